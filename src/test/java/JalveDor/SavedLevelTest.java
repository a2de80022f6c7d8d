/*
 * Keeps record stores in files so the level outlives the MIDlet: completing level 1, taking Next,
 * then pausing saves level 2, and a second start plays level 2 with its 2000-coin target.
 */
package JalveDor;

import static org.junit.Assert.*;

import java.nio.file.Files;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class SavedLevelTest {

    @Test
    public void thePausedLevelIsPlayedAtTheNextStart() throws Exception {
        // record stores kept in files, under a home of this test's own
        System.setProperty("user.home", Files.createTempDirectory("jalvedor").toString());
        Skelton midlet = Phone.start("file");
        GameCanvas gc = Phone.play(midlet, 0);
        assertEquals(1, gc.level);
        gc.totalCoinsCollected = 1000;
        Phone.frames(gc, 1);
        // On the level-complete screen RSK takes the next level.
        gc.keyPressed(midlet.RSK);
        Phone.waitFor(midlet, midlet.formScreen);
        Phone.play(midlet, 0);
        // This pause is what stores level 2.
        gc.keyPressed(midlet.RSK);
        assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        // With Resume listed, two DOWNs reach Exit.
        midlet.formScreen.keyPressed(Phone.DOWN);
        midlet.formScreen.keyPressed(Phone.DOWN);
        midlet.formScreen.keyPressed(Phone.FIRE);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

        Skelton next = Phone.start("file");
        assertEquals(2, Phone.play(next, 0).level);
        assertEquals(2000, next.gameCanvas.noOfCoinstoCollect);
    }
}
