/**
 * Entry point that only constructs an SVT_Warps_GUI and keeps no reference.
 */
public class Java_SVT_warps
{
    public static void main(String[] args)
    {
         SVT_Warps_GUI mainWindow = new SVT_Warps_GUI();
    }
}
