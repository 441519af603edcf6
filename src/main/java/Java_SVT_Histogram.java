/**
 * Entry point that only constructs an SVT_Histogram_GUI and keeps no reference.
 */
public class Java_SVT_Histogram
{
    public static void main(String[] args)
    {
         SVT_Histogram_GUI mainWindow = new SVT_Histogram_GUI();
    }
}
