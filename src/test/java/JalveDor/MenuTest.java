/*
 * Starts a fresh MIDlet with an in-memory record store for each test, then checks the launch
 * screen, what New Game sets up and that Exit ends the MIDlet.
 */
package JalveDor;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    Skelton midlet;

    @Before
    public void start() throws InterruptedException {
        midlet = Phone.start("memory");
    }

    @Test
    public void launchShowsTheMenuWithoutResume() {
        assertSame(midlet.formScreen, midlet.display.getCurrent());
        assertArrayEquals(new String[] {"New Game", "Exit"}, midlet.formScreen.items());
    }

    @Test
    public void newGamePlaysLevelOneWithTenLives() throws InterruptedException {
        // Item 0 is New Game, giving level 1 with its 1000-coin target and ten lives.
        GameCanvas gc = Phone.play(midlet, 0);
        assertSame(gc, midlet.display.getCurrent());
        assertEquals(1, gc.level);
        assertEquals(1000, gc.noOfCoinstoCollect);
        assertEquals(10, gc.heroLifeCount);
        // every image loaded: the last one createGameImage asks for is there
        assertNotNull(gc.gameOverimg);
        assertTrue(gc.gameThread.isAlive());
    }

    @Test
    public void exitEndsTheMidlet() throws InterruptedException {
        // Without Resume there are two items, so one DOWN selects Exit.
        midlet.formScreen.keyPressed(Phone.DOWN);
        midlet.formScreen.keyPressed(Phone.FIRE);
        // Polls up to 100 times 20 ms, about 2 s, since ending the MIDlet is not seen at once.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(20);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
