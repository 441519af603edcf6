/**
 * Entry point that only constructs an SVT_Viz_GUI and keeps no reference.
 */
public class Java_SVT_Viz
{
    public static void main(String[] args)
    {
         SVT_Viz_GUI mainWindow = new SVT_Viz_GUI();
    }
}
