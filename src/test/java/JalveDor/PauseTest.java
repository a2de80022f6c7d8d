/*
 * Starts each test from New Game on a fresh in-memory MIDlet and checks pausing through the right
 * soft key or a tap on the bottom right, resuming to the same game, and the bottom-left tap at
 * game over.
 */
package JalveDor;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class PauseTest {

    Skelton midlet;
    GameCanvas gc;

    @Before
    public void start() throws InterruptedException {
        midlet = Phone.start("memory");
        gc = Phone.play(midlet, 0);
    }

    /** Pauses with the right soft key and waits for the game's thread to end. */
    void pause() throws InterruptedException {
        // Taken before the key press, so the join waits on the thread that was running rather than
        // any made later.
        Thread running = gc.gameThread;
        gc.keyPressed(midlet.RSK);
        assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        running.join(2000);
        assertFalse(running.isAlive());
    }

    @Test
    public void rightSoftKeyPausesAndTheMenuOffersResume() throws InterruptedException {
        pause();
        assertTrue(midlet.param.ispaused);
        assertFalse(gc.saving);
        assertArrayEquals(new String[] {"New Game", "Resume", "Exit"}, midlet.formScreen.items());
        // a second pause while paused does nothing
        gc.pauseGame();
        assertFalse(gc.saving);
    }

    @Test
    public void resumeContinuesTheSameGame() throws InterruptedException {
        // Each walking frame scrolls by 15, so after two frames bgx1 is -30 and starX 370, the
        // values checked after resuming.
        gc.keyPressed(Phone.RIGHT);
        Phone.frames(gc, 2);
        gc.keyReleased(Phone.RIGHT);
        gc.totalCoinsCollected = 7;
        gc.totalStarsCollected = 3;
        gc.heroLifeCount = 8;
        pause();
        // Item 1 is Resume, listed because the game is now resumable.
        Phone.play(midlet, 1);
        assertFalse(midlet.param.ispaused);
        assertTrue(gc.gameThread.isAlive());
        assertEquals(7, gc.totalCoinsCollected);
        assertEquals(3, gc.totalStarsCollected);
        assertEquals(8, gc.heroLifeCount);
        assertEquals(-30, gc.bgx1);
        assertEquals(370, gc.starX);
    }

    @Test
    public void tapsActAsSoftKeys() throws InterruptedException {
        // A tap at (210,305) pauses just as the right soft key does.
        gc.pointerPressed(210, 305);
        assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        assertTrue(midlet.param.ispaused);

        Phone.play(midlet, 1);
        gc.heroLifeCount = 0;
        Phone.frames(gc, 2);
        // At game over, a tap at (30,305) acts as Yes: back to the menu with ten lives and the
        // game-over flag cleared.
        gc.pointerPressed(30, 305);
        assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        assertFalse(gc.gameOverFlag);
        assertEquals(10, gc.heroLifeCount);
    }

    @Test
    public void tapsOnTheButtonEdgesDoNothing() throws InterruptedException {
        gc.heroLifeCount = 0;
        Phone.frames(gc, 2);
        // Each point lies on or just past an edge of a corner button, so none may act as a soft
        // key.
        int[][] edges = {{0, 305}, {60, 305}, {30, 290}, {180, 305}, {210, 290}, {240, 305}, {210, 320}};
        for (int[] tap : edges) {
            gc.pointerPressed(tap[0], tap[1]);
        }
        assertTrue(gc.gameOverFlag);
        assertTrue(midlet.param.isResumable);
    }
}
