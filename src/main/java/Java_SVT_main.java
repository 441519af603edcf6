/**
 * Entry point constructing SVT_MAIN_GUI, whose constructor sizes, shows and populates the frame.
 */
public class Java_SVT_main
{
    public static void main(String[] args)
    {
         SVT_MAIN_GUI mainWindow = new SVT_MAIN_GUI();
    }
}
