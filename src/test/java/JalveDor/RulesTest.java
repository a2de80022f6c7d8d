package JalveDor;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RulesTest {

    Skelton midlet;
    GameCanvas gc;

    @Before
    public void start() throws InterruptedException {
        midlet = Phone.start("memory");
        gc = Phone.play(midlet, 0);
    }

    @Test
    public void walkScrollsUntilTheUpTileStopsIt() {
        gc.keyPressed(Phone.RIGHT);
        Phone.frames(gc, 1);
        assertEquals(-15, gc.bgx1);
        assertEquals(225, gc.bgx2);
        assertEquals(185, gc.coinX);
        assertEquals(385, gc.starX);
        assertEquals(225, gc.hurdleX);
        for (int i = 0; i < 20 && !gc.isColliding; i++) {
            Phone.frames(gc, 1);
            assertTrue(gc.playerMoveCount < 6);
        }
        assertTrue(gc.isColliding);
        int bgx1 = gc.bgx1;
        Phone.frames(gc, 3);
        assertEquals(bgx1, gc.bgx1);
        assertEquals(10, gc.heroLifeCount);
        gc.keyReleased(Phone.RIGHT);
        assertFalse(gc.isWalking);
    }

    @Test
    public void jumpClearsHurdlesAndLandsOnTheUpTile() {
        gc.hurdleType = 1;
        gc.hurdleX = 90;
        gc.keyPressed(Phone.UP);
        int[] ys = {133, 83, 133, 183, 183};
        for (int y : ys) {
            Phone.frames(gc, 1);
            assertEquals(y, gc.playerY);
        }
        assertFalse(gc.isJump);
        assertEquals(10, gc.heroLifeCount);

        gc.hurdleType = 0;
        gc.hurdleX = 120;
        gc.keyPressed(Phone.UP);
        Phone.frames(gc, 5);
        assertEquals(145, gc.playerY);
        // on the tile the player walks over it, and drops back to 183 past its right part
        gc.keyPressed(Phone.RIGHT);
        for (int i = 0; i < 10 && gc.playerY == 145; i++) {
            Phone.frames(gc, 1);
            assertFalse(gc.isColliding);
        }
        assertEquals(183, gc.playerY);
        assertTrue(gc.hurdleX < 0);
    }

    @Test
    public void aHurdleCostsOneLifeAndNoLivesEndsTheGame() {
        gc.hurdleType = 2;
        gc.hurdleX = 60;
        Phone.frames(gc, 3);
        assertEquals(9, gc.heroLifeCount);
        // the next hurdle comes once this one is past the left edge
        gc.hurdleX = -50;
        Phone.frames(gc, 1);
        gc.hurdleType = 6;
        gc.hurdleX = 60;
        gc.heroLifeCount = 1;
        Phone.frames(gc, 1);
        assertEquals(0, gc.heroLifeCount);
        assertFalse(gc.gameOverFlag);
        Phone.frames(gc, 1);
        assertTrue(gc.gameOverFlag);
    }

    @Test
    public void pickUps() {
        // coins one each, once: the first three of the row are under the player
        gc.coinX = 40;
        Phone.frames(gc, 2);
        assertEquals(3, gc.totalCoinsCollected);

        // ten stars buy a life only below 10 lives
        gc.totalStarsCollected = 10;
        Phone.frames(gc, 1);
        assertEquals(10, gc.totalStarsCollected);
        gc.heroLifeCount = 8;
        Phone.frames(gc, 1);
        assertEquals(0, gc.totalStarsCollected);
        assertEquals(9, gc.heroLifeCount);

        // the power life and the big star are reached at the top of a jump
        gc.powerLifeX = 100;
        gc.bigstarX = 100;
        gc.keyPressed(Phone.UP);
        Phone.frames(gc, 5);
        assertTrue(gc.ispowerLifeCollected);
        assertEquals(10, gc.heroLifeCount);
        assertTrue(gc.isBigStarCollected);
        gc.hurdleType = 2;
        gc.hurdleX = 60;
        Phone.frames(gc, 1);
        assertEquals(10, gc.heroLifeCount);
        // the big star wears off after 40 frames
        Phone.frames(gc, 40);
        assertFalse(gc.isBigStarCollected);
        gc.hurdleX = 60;
        Phone.frames(gc, 1);
        assertEquals(9, gc.heroLifeCount);
        // a second big star in the level lasts as long
        gc.bigstarX = 100;
        gc.keyPressed(Phone.UP);
        Phone.frames(gc, 5);
        assertTrue(gc.isBigStarCollected);
    }

    @Test
    public void levelCompleteReplaysOrGoesOnToTheNextLevel() throws InterruptedException {
        gc.totalCoinsCollected = 999;
        Phone.frames(gc, 1);
        assertFalse(gc.levelCompleteFlag);
        gc.totalCoinsCollected = 1000;
        Phone.frames(gc, 1);
        assertTrue(gc.levelCompleteFlag);
        // Yes replays the level
        gc.keyPressed(midlet.LSK);
        assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        assertEquals(1, gc.level);
        assertEquals(0, gc.totalCoinsCollected);
        // Next goes through the five targets and from 5 back to 1; New Game or Resume plays it
        int[] targets = {1000, 2000, 5000, 8000, 12000, 1000};
        for (int level = 1; level <= 6; level++) {
            Phone.play(midlet, level % 2);
            assertEquals(level > 5 ? 1 : level, gc.level);
            assertEquals(targets[level - 1], gc.noOfCoinstoCollect);
            gc.totalCoinsCollected = targets[level - 1];
            Phone.frames(gc, 2);
            assertTrue(gc.levelCompleteFlag);
            gc.keyPressed(midlet.RSK);
            assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        }
    }

    @Test
    public void gameOverYesResetsTheLevelAndNoHidesResume() throws InterruptedException {
        Thread first = gc.gameThread;
        gc.heroLifeCount = 0;
        Phone.frames(gc, 2);
        assertTrue(gc.gameOverFlag);
        gc.keyPressed(midlet.LSK);
        assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        assertEquals(10, gc.heroLifeCount);
        assertFalse(gc.gameOverFlag);
        // the hidden game's thread ends, so a new game is not repainted twice as often
        first.join(2000);
        assertFalse(first.isAlive());

        Phone.play(midlet, 0);
        gc.heroLifeCount = 0;
        Phone.frames(gc, 2);
        gc.keyPressed(midlet.RSK);
        assertTrue(Phone.waitFor(midlet, midlet.formScreen));
        assertFalse(midlet.param.isResumable);
        assertArrayEquals(new String[] {"New Game", "Exit"}, midlet.formScreen.items());
    }
}
