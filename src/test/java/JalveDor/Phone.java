package JalveDor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless runner and plays it through its keys. Headless
 * never paints, so one game frame is one paint on an image's Graphics.
 */
class Phone {

    static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5;

    /** Starts the MIDlet; rms is "memory" or "file". */
    static Skelton start(String rms) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "--resizableDevice", "240", "320", "JalveDor.Skelton"});
        Skelton midlet = (Skelton) MIDletBridge.getCurrentMIDlet();
        waitFor(midlet, midlet.formScreen);
        return midlet;
    }

    /**
     * Waits up to 2 s for d to be on the screen, then for the events queued behind the change,
     * such as the hidden screen's hideNotify; true when d is shown.
     */
    static boolean waitFor(Skelton midlet, Displayable d) throws InterruptedException {
        for (int i = 0; i < 100 && midlet.display.getCurrent() != d; i++) {
            Thread.sleep(20);
        }
        CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(done::countDown);
        done.await(2, TimeUnit.SECONDS);
        return midlet.display.getCurrent() == d;
    }

    /**
     * Picks menu item 0 (New Game) or 1 (Resume) with DOWN and FIRE; returns the game screen once
     * it is shown.
     */
    static GameCanvas play(Skelton midlet, int item) throws InterruptedException {
        for (int i = 0; i < item; i++) {
            midlet.formScreen.keyPressed(DOWN);
        }
        midlet.formScreen.keyPressed(FIRE);
        waitFor(midlet, midlet.gameCanvas);
        return midlet.gameCanvas;
    }

    static void frames(GameCanvas gc, int n) {
        for (int i = 0; i < n; i++) {
            gc.paint(Image.createImage(240, 320).getGraphics());
        }
    }
}
