// JAVA SVT FILE CONVERTION TYPE

public class Java_SVT_FnI
{
    public static void main(String[] args)
    {
         SVT_FnI_GUI mainWindow = new SVT_FnI_GUI();
    }
}
