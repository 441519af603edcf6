/*
 * Draws a text as stacked lines: the constructor splits the label at its newlines into lines,
 * getPreferredSize takes the widest line plus both margins, and paint draws each line one font
 * height below the last.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

// Shows a text split at its newlines, one line under another, inside the given margins
class MultiLineLabel extends Canvas {
    protected String[] lines;
    protected int margin_width, margin_height;

    public MultiLineLabel(String label, int margin_width, int margin_height) {
        // StringTokenizer treats a run of newlines as one break and drops leading and trailing
        // ones, so "a\n\nb\n" yields two lines.
        StringTokenizer t = new StringTokenizer(label, "\n");
        lines = new String[t.countTokens()];
        for (int i = 0; i < lines.length; i++) lines[i] = t.nextToken();
        this.margin_width = margin_width;
        this.margin_height = margin_height;
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        int max_width = 0;
        for (int i = 0; i < lines.length; i++) max_width = Math.max(max_width, fm.stringWidth(lines[i]));
        return new Dimension(max_width + 2 * margin_width, lines.length * fm.getHeight() + 2 * margin_height);
    }

    public void paint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        // Strings are drawn at their baseline, so the first line sits one ascent below the top
        // margin.
        int y = margin_height + fm.getAscent();
        for (int i = 0; i < lines.length; i++, y += fm.getHeight()) g.drawString(lines[i], margin_width, y);
    }
}
