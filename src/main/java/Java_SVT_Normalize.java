/**
 * Entry point that only constructs an SVT_Normalize_GUI and keeps no reference.
 */
public class Java_SVT_Normalize
{
    public static void main(String[] args)
    {
         SVT_Normalize_GUI mainWindow = new SVT_Normalize_GUI();
    }
}
