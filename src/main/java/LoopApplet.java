/*
 * Applet that fetches one fixed audio clip during init, loops it from start and halts it in stop;
 * start and stop do nothing when no clip was loaded.
 */
import java.applet.Applet;
import java.applet.AudioClip;

public class LoopApplet extends Applet {
    AudioClip theSound;

    public void init() {
	String soundFile = "/data/warp/user_warp/java.dir/Audio/test_sound.au";
	if (soundFile != null) 
	    theSound = getAudioClip(getDocumentBase(), soundFile) ;
    }

    public void start() {
	if (theSound != null) 
	    theSound.loop() ;
    }

    public void stop() {
	if (theSound != null) 
	    theSound.stop() ;
    }

}
