package JalveDor;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It makes the params and the one GameCanvas, whose ScreenCanvas is
 * the menu (formScreen), and opens on that menu at the level stored by the last pause.
 */
public class Skelton extends MIDlet {

    Display display;
    Param param;
    GameCanvas gameCanvas;
    ScreenCanvas formScreen;
    // Soft-key codes sent by the emulator and most phones.
    int LSK = -6, RSK = -7;

    protected void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
            param = new Param(this);
            gameCanvas = new GameCanvas(this);
            gameCanvas.level = param.level;
            formScreen = gameCanvas.sc;
        }
        resumeMidlet();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Shows the main menu.
     */
    void resumeMidlet() {
        display.setCurrent(formScreen);
    }

    /**
     * Plays /sound{n}.wav; a phone or machine with no audio goes on without it.
     */
    void playSound(int n) {
        try {
            Manager.createPlayer(getClass().getResourceAsStream("/sound" + n + ".wav"), "audio/x-wav").start();
        } catch (Exception e) {
            System.out.println("ex in playSound " + e);
        }
    }
}
