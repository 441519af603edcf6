/**
 * Entry point that only constructs an SVT_Makeaheader_GUI and keeps no reference.
 */
public class Java_SVT_Makeaheader
{
    public static void main(String[] args)
    {
         SVT_Makeaheader_GUI mainWindow = new SVT_Makeaheader_GUI();
    }
}
