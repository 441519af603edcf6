/**
 * Entry point that only constructs an SVT_StatAnal_GUI and keeps no reference.
 */
public class Java_SVT_StatAnal
{
    public static void main(String[] args)
    {
         SVT_StatAnal_GUI mainWindow = new SVT_StatAnal_GUI();
    }
}
