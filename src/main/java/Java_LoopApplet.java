public class Java_LoopApplet { 
    public static void main(String args[]) {
	LoopApplet mainWindow = new LoopApplet() ;
	mainWindow.start() ;
    }
}
