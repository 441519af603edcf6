/**
 * Entry point that only constructs an SVT_Bootstrap_GUI and keeps no reference.
 */
public class Java_SVT_Bootstrap
{
    public static void main(String[] args)
    {
         SVT_Bootstrap_GUI mainWindow = new SVT_Bootstrap_GUI();
    }
}
