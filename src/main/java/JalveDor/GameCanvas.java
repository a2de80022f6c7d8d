/*
 * Runs a side-scrolling game in which the player walks right and jumps over hurdles while
 * collecting coins, stars, a big star and a power life. A separate thread calls repaint about
 * every 150 ms while the game is not paused. Each paint moves the game forward one step: backAnim
 * handles collisions, the jump and scrolling, then the draw methods move and draw the
 * collectables, hurdle and player. All state is kept in shared fields, which the key handlers
 * change by setting isJump and isWalking or by acting on the end screens. showNotify must load the
 * images and start the thread, and startGame or levelSetting must reset the level before play.
 */
package JalveDor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Both a Canvas and the Runnable for its own repaint thread. The thread only requests repaints,
 * while paint and the key callbacks read and change the same fields.
 */
public class GameCanvas extends Canvas implements Runnable {

    /**
     * run keeps looping only while the current thread is this one, so setting this to null in
     * hideNotify ends the loop at its next check.
     */
    Thread gameThread;
    /**
     * Supplies the pause and resume flags in param, sound, the display, the soft-key codes and the
     * form screen that end-of-level actions return to.
     */
    Skelton midlet;
    RandomNum random_num;
    ScreenCanvas sc;
    /**
     * createGameImage loads these single images and nullImage releases them.
     */
    Image backgd, bgBase, upTile, lifeBar, lifeGreen, lifeRed;
    Image playerStand, playerWalk, playerJump, playerCollideRed;
    /**
     * nullImage does not clear these arrays; createGameImage builds new ones every time it runs.
     */
    Image[] hurdlesArray, collectable, bgItems;
    Image buttonbg, pausebt, menubackgd, block, okButton, yesButton, noButton, nextButton, levelComplete, levelImg, winnerImg, gameOverimg;
    /**
     * gameOverFlag or levelCompleteFlag switches paint from the game to the end screen until a
     * soft key clears them.
     */
    boolean imageCreated, gameOverFlag, levelCompleteFlag, playerWinFlag;
    /**
     * threadFlag lets run repaint, and it is set in showNotify. saving is set by pauseGame so that
     * run saves params once the pause ends its inner loop.
     */
    boolean threadFlag = false, saving;
    /**
     * Worked out again every frame in backAnim. While it is set, walking stops the scrolling but
     * jumping does not.
     */
    boolean isColliding = false;
    /**
     * Fixed at 240 by 320 in setValue rather than read from the canvas, and used for all layout
     * and wrap points.
     */
    int width, height;
    int speed;
    int threadTime;
    /**
     * Chooses the coin target in levelSetting. The right soft key cycles it from 1 to 5 and back
     * to 1.
     */
    int level;
    /**
     * playerY 183 is the resting height on the ground and 145 is the height when standing on the
     * up tile. hurdleBaseY 255 is the ground line that hurdles and background items sit on.
     */
    int startTime, time, playerX, playerY, playerMoveCount, hurdleX, hurdleBaseY;
    /**
     * hurdleType 0 is the up tile and 1 to 6 are hurdlesArray[0] to [5]. heroLifeCount stays
     * between 0 and 10.
     */
    int hurdleType, heroLifeCount, tenstime, onestime, noOfCoinstoCollect;
    /**
     * isJump starts a five-frame jump that jumpCount steps through in backAnim.
     */
    boolean isWalking = false, isJump = false;
    int jumpCount = 0;
    //BG move//
    int bgx1 = 0, bgx2 = 240, bgMove = 20;
    //Big Star//
    int bigstarX = 1000, bigstarY = 100, bigstarFrame = 0;
    //POWER LIFE //
    int powerLifeX = 4000, powerLifeY = 100, powerLifeFrame = 0;
    /**
     * While isBigStarCollected is set, hurdles 1 to 6 cannot hit the player.
     */
    boolean isBigStarCollected, ispowerLifeCollected;
    /**
     * Index into bgItems for the one background item that scrolls past.
     */
    int bgitemType, bgItemX = 100;
    //Coins//
    int totalCoinsCollected = 0, totalStarsCollected = 0, bigStarSaveCount = 0;
    /**
     * coinX is the left edge of a row of six coins, each one frame width apart.
     */
    int coinX = 200, coinY = 180, coinFrame = 0;
    /**
     * There is one flag per coin in the row, and all are cleared together when the row comes back
     * at the right edge.
     */
    boolean isCoin1Collected, isCoin2Collected, isCoin3Collected, isCoin4Collected, isCoin5Collected, isCoin6Collected;
    //Stars//
    int starX = 400, starY = 130, starFrame = 0, coinAniCount = 0;
    /**
     * One flag per star in the row of five, cleared when the row comes back.
     */
    boolean isStar1Collected, isStar2Collected, isStar3Collected, isStar4Collected, isStar5Collected;
    //Fire Animation//
    int fireHurdleFrame = 0;
    /**
     * True only when the player is not jumping and is at height 183. Hurdle hits are tested only
     * in that state.
     */
    boolean isGrounded = true;
    /**
     * isLifeReduced keeps one hurdle to at most one lost life. isLifeIncreased keeps one
     * power-life pickup to one extra life.
     */
    boolean isLifeReduced = false, isLifeIncreased;

    /**
     * Only sets up the screen mode and helpers. Images are loaded later in showNotify, not here.
     */
    public GameCanvas(Skelton parent) {
        setFullScreenMode(true);
        midlet = parent;
        random_num = new RandomNum();
        sc = new ScreenCanvas(parent);
        setValue();
    }

    /**
     * Resets the fixed screen size and clears playerWinFlag. levelSetting calls it at the start of
     * every level.
     */
    void setValue() {
        width = 240;
        height = 320;
        playerWinFlag = false;
        threadTime = 110;
    }

    /**
     * Releases the single images so they can be reclaimed while the canvas is hidden. The hurdle,
     * collectable and background-item arrays are left as they are.
     */
    void nullImage() {
        backgd = null;
        bgBase = null;
        upTile = null;
        playerStand = null;
        playerCollideRed = null;
        playerWalk = null;
        playerJump = null;
        lifeBar = null;
        lifeGreen = null;
        lifeRed = null;
        buttonbg = null;
        pausebt = null;
        nextButton = null;
        menubackgd = null;
        block = null;
        yesButton = null;
        noButton = null;
        okButton = null;
        levelComplete = null;
        levelImg = null;
        winnerImg = null;
        gameOverimg = null;
    }

    /**
     * imageCreated stays false while loading, so run does not repaint and paint draws nothing.
     * Each single image is loaded only when its field is null, so loading it again after nullImage
     * brings all of them back.
     */
    void createGameImage() {
        imageCreated = false;
        try {
            if (backgd == null) {
                backgd = Image.createImage("/bg.jpg");
            }
            if (bgBase == null) {
                bgBase = Image.createImage("/base.png");
            }
            if (upTile == null) {
                upTile = Image.createImage("/up-tile.png");
            }
            if (playerStand == null) {
                playerStand = Image.createImage("/man/0.png");
            }
            if (playerWalk == null) {
                playerWalk = Image.createImage("/man/1.png");
            }
            if (playerJump == null) {
                playerJump = Image.createImage("/man/2.png");
            }
            if (playerCollideRed == null) {
                playerCollideRed = Image.createImage("/man/3.png");
            }
            if (lifeBar == null) {
                lifeBar = Image.createImage("/game/lifebar.png");
            }
            if (lifeGreen == null) {
                lifeGreen = Image.createImage("/game/life.png");
            }
            if (lifeRed == null) {
                lifeRed = Image.createImage("/game/lifeRed.png");
            }
            // The files h0 to h5 fill slots 0 to 5, and slot i is drawn for hurdleType i + 1.
            hurdlesArray = new Image[6];
            for (int i = 0; i < hurdlesArray.length; i++) {
                hurdlesArray[i] = Image.createImage("/h" + i + ".png");
            }
            // From its use in the drawing code: slot 0 is an 8-frame coin strip, 1 is a 5-frame
            // big-star strip, 2 is a 9-frame star strip and 3 is the power-life image.
            collectable = new Image[4];
            for (int i = 0; i < collectable.length; i++) {
                collectable[i] = Image.createImage("/collect" + i + ".png");
            }
            // Six background items, one of which is picked at random each time the item scrolls
            // off the screen.
            bgItems = new Image[6];
            for (int i = 0; i < bgItems.length; i++) {
                bgItems[i] = Image.createImage("/bgitem" + i + ".png");
            }
            if (buttonbg == null) {
                buttonbg = Image.createImage("/game/s_button.png");
            }
            if (pausebt == null) {
                pausebt = Image.createImage("/game/pause.png");
            }
            if (nextButton == null) {
                nextButton = Image.createImage("/game/next.png");
            }
            if (menubackgd == null) {
                menubackgd = Image.createImage("/game/bg.jpg");
            }
            if (block == null) {
                block = Image.createImage("/game/data.png");
            }
            if (yesButton == null) {
                yesButton = Image.createImage("/game/yes.png");
            }
            if (noButton == null) {
                noButton = Image.createImage("/game/no.png");
            }
            if (okButton == null) {
                okButton = Image.createImage("/game/ok.png");
            }
            if (levelComplete == null) {
                levelComplete = Image.createImage("/game/levelCompleteIText.png");
            }
            if (levelImg == null) {
                levelImg = Image.createImage("/game/Levels.png");
            }
            if (winnerImg == null) {
                winnerImg = Image.createImage("/game/winner.png");
            }
            if (gameOverimg == null) {
                gameOverimg = Image.createImage("/game/game-over.png");
            }
        } catch (Exception e) {
            System.out.println("ex in createimage");
        }
        imageCreated = true;
    }

    /**
     * The images are released and then loaded again, so every time the canvas is shown it starts
     * from freshly loaded images. A new thread starts only when none is current, and hideNotify
     * clears it.
     */
    protected void showNotify() {
        nullImage();
        createGameImage();
        threadFlag = true;
        if (gameThread == null) {
            System.out.println("thread created in ShowNotify of gc");
            gameThread = new Thread(this);
            gameThread.start();
        }
        midlet.playSound(5);
    }

    /**
     * Clearing gameThread ends run's loops, and the next showNotify starts a new thread.
     */
    protected void hideNotify() {
        gameThread = null;
        threadFlag = false;
        nullImage();
    }

    /**
     * Called first in backAnim each frame. It only ever sets the end flags; keyPressed is what
     * clears them.
     */
    void checkLevelComplete() {
        if (heroLifeCount <= 0) {
            if (gameOverFlag == false) {
                gameOverFlag = true;
            }
        } else {
            // Reaching the target completes the level: level 1 at 1000 coins. Zero or fewer
            // lives takes precedence over the coin total in the same frame.
            if (totalCoinsCollected >= noOfCoinstoCollect) {
                System.out.println("You WON");
                if (levelCompleteFlag == false) {
                    levelCompleteFlag = true;
                }
            }
        }
    }

    /**
     * Marks the game as resumable and not paused, then resets all level state. The level number
     * itself is left unchanged.
     */
    public void startGame() {
        midlet.param.isResumable = true;
        midlet.param.ispaused = false;
        levelCompleteFlag = false;
        gameOverFlag = false;
        levelSetting();
    }

    /**
     * Only clears the pause flag. run's inner loop starts repainting again on its next pass.
     */
    public void resumeGame() {
        System.out.println("Game Resume called");
        midlet.param.ispaused = false;
    }

    /**
     * Resets every position, counter and flag for the current level. The images are released here
     * and loaded again by showNotify; in keyPressed, each call is followed by switching the
     * display to the form screen.
     */
    public void levelSetting() {
        nullImage();
        setValue();
        playerX = 45;
        playerY = 183;
        heroLifeCount = 10;
        hurdleType = 0;
        hurdleX = width;
        hurdleBaseY = 255;
        isWalking = false;
        isJump = false;
        jumpCount = 0;
        bgx1 = 0;
        bgx2 = width;
        bgMove = 15;
        bigstarX = 1000;
        bigstarY = 100;
        bigstarFrame = 0;
        // The power life starts 400 pixels in, closer than the big star at 1000.
        powerLifeX = 400;
        powerLifeY = 100;
        powerLifeFrame = 0;
        isBigStarCollected = false;
        ispowerLifeCollected = false;
        bgitemType = 0;
        bgItemX = 100;
        totalCoinsCollected = 0;
        totalStarsCollected = 0;
        bigStarSaveCount = 0;
        coinX = 200;
        coinY = 180;
        coinFrame = 0;
        isCoin6Collected = false;
        isCoin5Collected = false;
        isCoin4Collected = false;
        isCoin3Collected = false;
        isCoin2Collected = false;
        isCoin1Collected = false;
        starX = 400;
        starY = 130;
        starFrame = 0;
        isStar5Collected = false;
        isStar4Collected = false;
        isStar3Collected = false;
        isStar2Collected = false;
        isStar1Collected = false;
        fireHurdleFrame = 0;
        isGrounded = true;
        isLifeReduced = false;

        // A level outside 1 to 5 matches no case and leaves noOfCoinstoCollect at its earlier
        // value.
        switch (level) {
            case 1:
                noOfCoinstoCollect = 1000;
                break;
            case 2:
                noOfCoinstoCollect = 2000;
                break;
            case 3:
                noOfCoinstoCollect = 5000;
                break;
            case 4:
                noOfCoinstoCollect = 8000;
                break;
            case 5:
                noOfCoinstoCollect = 12000;
                break;
            default:
                break;
        }
    }

    /**
     * The game moves forward one step per paint, so its speed depends on how often it repaints.
     * State is updated in backAnim before anything is drawn, and the draw methods also move and
     * collect items as they draw. Exceptions are caught so a failed frame does not stop later
     * paints.
     */
    public void paint(Graphics g) {
        if (imageCreated) {
            try {
                if (!gameOverFlag && !levelCompleteFlag) {
                    backAnim();
                    drawBackGround(g);
                    drawEnemy(g);
                    createAnim();
                    drawPlayer(g);
                    timeCalculate();
                } else {
                    drawEndGame(g);
                }
            } catch (Exception e) {
                System.out.println("ex in game paint " + e);
            }
        }
    }

    /**
     * Two copies of the background, at bgx1 and bgx2, sit side by side and swap places as they
     * scroll. They wrap in backAnim.
     */
    void drawBackGround(Graphics g) {
        //backgd creation//
        g.drawImage(backgd, bgx1, 0, 0);
        g.drawImage(bgBase, bgx1, height - bgBase.getHeight(), 0);
        g.drawImage(backgd, bgx2, 0, 0);
        g.drawImage(bgBase, bgx2, height - bgBase.getHeight(), 0);

        // && binds more tightly than ||, so this reads (!isColliding && isWalking) || isJump, and
        // a jump scrolls even while colliding. The same test guards every scrolling move.
        if (!isColliding && isWalking || isJump) {
            bgItemX -= bgMove;
        }
        // Once the item is fully off the left edge it comes back at the right edge as a random
        // type. bgItems has six entries, so the type must stay between 0 and 5.
        if (bgItemX + bgItems[bgitemType].getWidth() < 0) {
            bgItemX = width;
            bgitemType = random_num.next(0, 5);
        }
        // The item's bottom edge sits on the ground line.
        g.drawImage(bgItems[bgitemType], bgItemX, hurdleBaseY - bgItems[bgitemType].getHeight(), 0);

        //move and pause button//
        g.drawImage(buttonbg, width - buttonbg.getWidth(), height - buttonbg.getHeight(), 0);
        // The pause icon is centred in the bottom-right button area, which pointerPressed maps to
        // the right soft key.
        g.drawImage(pausebt, width - buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        // Hero Life
        for (int i = 0; i < 10; i++) {
            g.drawImage(lifeRed, 31 + lifeGreen.getWidth() * i, 10, 0);
        }

        for (int i = 0; i < heroLifeCount; i++) {
            g.drawImage(lifeGreen, 31 + lifeGreen.getWidth() * i, 10, 0);
        }
        // The bar frame is drawn last so it sits on top of the slots.
        g.drawImage(lifeBar, 0, 0, 0);

        //Show Coins//
        drawCoin(g);
        // Show Stars//
        drawStar(g);
        //Show Big Star
        if (!isBigStarCollected) {
            // The star strip has five frames. bigstarFrame goes up while it is 3 or less, so it
            // runs 0, 1, 2, 3, 4 and then back to 0.
            cropImage(g, collectable[1], collectable[1].getWidth() / 5, collectable[1].getHeight(), bigstarX, bigstarY, bigstarFrame);
            if (bigstarFrame <= 3) {
                bigstarFrame++;
            } else {
                bigstarFrame = 0;
            }
        }

        // Every pickup test uses the standing image's size plus 5 pixels of width as the player's
        // box, even while walking or jumping.
        if (!isBigStarCollected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), bigstarX, bigstarY, collectable[1].getWidth() / 5, collectable[1].getHeight())) {
            isBigStarCollected = true;
        }

        //Show Power Life//
        if (!ispowerLifeCollected) {
            // The power life is drawn whole, but its pickup box below is only half the image's
            // width.
            g.drawImage(collectable[3], powerLifeX, powerLifeY, 0);
        }

        // Clearing isLifeIncreased lets manageStars give exactly one life for this pickup.
        if (!ispowerLifeCollected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), powerLifeX, powerLifeY, collectable[3].getWidth() / 2, collectable[3].getHeight())) {
            ispowerLifeCollected = true;
            isLifeIncreased = false;
        }

        //Maintain STARS//
        manageStars();

    }

    /**
     * Trades 10 stars for one life only when below 10 lives, and makes at most one trade per
     * frame. For example, 23 stars and 8 lives become 13 and 9, then 3 and 10 on the next frame.
     * At 10 lives the stars keep adding up.
     */
    void manageStars() {
        if (totalStarsCollected >= 10) {
            if (heroLifeCount < 10) {
                totalStarsCollected = totalStarsCollected - 10;
                heroLifeCount++;
            }
        }

        // While this flag is set, hurdles 1 to 6 do not collide and the big star is not drawn; it
        // clears, and the count starts again, once bigStarSaveCount passes 40.
        if (isBigStarCollected == true) {
            bigStarSaveCount++;
            if (bigStarSaveCount > 40) {
                isBigStarCollected = false;
                bigStarSaveCount = 0;
            }
        }

        // ispowerLifeCollected stays set until backAnim brings the power life back, and
        // isLifeIncreased limits the reward to one increase in that time.
        if (ispowerLifeCollected == true) {
            System.out.println("Power LifeCollected");
            if (!isLifeIncreased) {
                if (heroLifeCount < 10) {
                    heroLifeCount++;
                }
                isLifeIncreased = true;
            }
        }

    }

    /**
     * Moves, draws and collects a row of six coins from one 8-frame strip. The row comes back once
     * coinX is 180 pixels past the left edge, a fixed amount rather than the row's measured width.
     */
    void drawCoin(Graphics g) {
        if (!isColliding && isWalking || isJump) {
            coinX -= bgMove;
        }
        if (coinX + 180 < 0) {
            isCoin6Collected = false;
            isCoin5Collected = false;
            isCoin4Collected = false;
            isCoin3Collected = false;
            isCoin2Collected = false;
            isCoin1Collected = false;
            // One of three heights is picked; the default branch covers 2 and any other value.
            switch (random_num.next(0, 2)) {
                case 0:
                    coinY = 200;
                    break;
                case 1:
                    coinY = 180;
                    break;
                default:
                    coinY = 160;
                    break;
            }
            // The row comes back at the right edge with all six coins showing again.
            coinX = width;
        }

        // Runs 0 to 7, matching the strip's eight frames.
        if (coinFrame <= 6) {
            coinFrame++;
        } else {
            coinFrame = 0;
        }

        // Coin i is drawn at coinX plus i frame widths, and the pickup tests below use the same
        // offsets.
        if (!isCoin1Collected) {
            cropImage(g, collectable[0], collectable[0].getWidth() / 8, collectable[0].getHeight(), coinX + (collectable[0].getWidth() / 8) * 0, coinY, coinFrame);
        }
        if (!isCoin2Collected) {
            cropImage(g, collectable[0], collectable[0].getWidth() / 8, collectable[0].getHeight(), coinX + (collectable[0].getWidth() / 8) * 1, coinY, coinFrame);
        }
        if (!isCoin3Collected) {
            cropImage(g, collectable[0], collectable[0].getWidth() / 8, collectable[0].getHeight(), coinX + (collectable[0].getWidth() / 8) * 2, coinY, coinFrame);
        }
        if (!isCoin4Collected) {
            cropImage(g, collectable[0], collectable[0].getWidth() / 8, collectable[0].getHeight(), coinX + (collectable[0].getWidth() / 8) * 3, coinY, coinFrame);
        }
        if (!isCoin5Collected) {
            cropImage(g, collectable[0], collectable[0].getWidth() / 8, collectable[0].getHeight(), coinX + (collectable[0].getWidth() / 8) * 4, coinY, coinFrame);
        }
        if (!isCoin6Collected) {
            cropImage(g, collectable[0], collectable[0].getWidth() / 8, collectable[0].getHeight(), coinX + (collectable[0].getWidth() / 8) * 5, coinY, coinFrame);
        }

        // Tests come after drawing, so a coin picked up this frame is still drawn this frame. Its
        // flag makes it count only once per pass of the row.
        if (!isCoin1Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), coinX + (collectable[0].getWidth() / 8) * 0, coinY, collectable[0].getWidth() / 8, collectable[0].getHeight())) {
            isCoin1Collected = true;
            totalCoinsCollected++;
        }

        if (!isCoin2Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), coinX + (collectable[0].getWidth() / 8) * 1, coinY, collectable[0].getWidth() / 8, collectable[0].getHeight())) {
            isCoin2Collected = true;
            totalCoinsCollected++;
        }
        if (!isCoin3Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), coinX + (collectable[0].getWidth() / 8) * 2, coinY, collectable[0].getWidth() / 8, collectable[0].getHeight())) {
            isCoin3Collected = true;
            totalCoinsCollected++;
        }
        if (!isCoin4Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), coinX + (collectable[0].getWidth() / 8) * 3, coinY, collectable[0].getWidth() / 8, collectable[0].getHeight())) {
            isCoin4Collected = true;
            totalCoinsCollected++;
        }
        if (!isCoin5Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), coinX + (collectable[0].getWidth() / 8) * 4, coinY, collectable[0].getWidth() / 8, collectable[0].getHeight())) {
            isCoin5Collected = true;
            totalCoinsCollected++;
        }
        if (!isCoin6Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), coinX + (collectable[0].getWidth() / 8) * 5, coinY, collectable[0].getWidth() / 8, collectable[0].getHeight())) {
            isCoin6Collected = true;
            totalCoinsCollected++;
        }

        // The coin icon in the top-right corner always uses frame 7, and the count is
        // right-aligned beside it.
        cropImage(g, collectable[0], collectable[0].getWidth() / 8, collectable[0].getHeight(), width - collectable[0].getWidth() / 8 - 5, 30, 7);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString("" + totalCoinsCollected, 215, 28, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Moves, draws and collects a row of five stars from a 9-frame strip. Once 300 pixels past the
     * left edge, the row is reset to x 2000 so it stays off screen for a long stretch.
     */
    void drawStar(Graphics g) {
        if (!isColliding && isWalking || isJump) {
            starX -= bgMove;
        }
        if (starX + 300 < 0) {
            starX = 2000;
            isStar5Collected = false;
            isStar4Collected = false;
            isStar3Collected = false;
            isStar2Collected = false;
            isStar1Collected = false;
        }
        // Runs 0 to 8, matching the strip's nine frames.
        if (starFrame <= 7) {
            starFrame++;
        } else {
            starFrame = 0;
        }

        //Show Stars//
        if (!isStar1Collected) {
            cropImage(g, collectable[2], collectable[2].getWidth() / 9, collectable[2].getHeight(), starX + (collectable[2].getWidth() / 9) * 0, starY, starFrame);
        }
        if (!isStar2Collected) {
            cropImage(g, collectable[2], collectable[2].getWidth() / 9, collectable[2].getHeight(), starX + (collectable[2].getWidth() / 9) * 1, starY, starFrame);
        }
        if (!isStar3Collected) {
            cropImage(g, collectable[2], collectable[2].getWidth() / 9, collectable[2].getHeight(), starX + (collectable[2].getWidth() / 9) * 2, starY, starFrame);
        }
        if (!isStar4Collected) {
            cropImage(g, collectable[2], collectable[2].getWidth() / 9, collectable[2].getHeight(), starX + (collectable[2].getWidth() / 9) * 3, starY, starFrame);
        }
        if (!isStar5Collected) {
            cropImage(g, collectable[2], collectable[2].getWidth() / 9, collectable[2].getHeight(), starX + (collectable[2].getWidth() / 9) * 4, starY, starFrame);
        }

        // Each star's flag limits it to one count per pass, and every 10 stars are traded for a
        // life in manageStars.
        if (!isStar1Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), starX + (collectable[2].getWidth() / 9) * 0, starY, collectable[2].getWidth() / 8, collectable[2].getHeight())) {
            isStar1Collected = true;
            totalStarsCollected++;
        }
        if (!isStar2Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), starX + (collectable[2].getWidth() / 9) * 1, starY, collectable[2].getWidth() / 8, collectable[2].getHeight())) {
            isStar2Collected = true;
            totalStarsCollected++;
        }
        if (!isStar3Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), starX + (collectable[2].getWidth() / 9) * 2, starY, collectable[2].getWidth() / 8, collectable[2].getHeight())) {
            isStar3Collected = true;
            totalStarsCollected++;
        }
        if (!isStar4Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), starX + (collectable[2].getWidth() / 9) * 3, starY, collectable[2].getWidth() / 8, collectable[2].getHeight())) {
            isStar4Collected = true;
            totalStarsCollected++;
        }
        if (!isStar5Collected && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), starX + (collectable[2].getWidth() / 9) * 4, starY, collectable[2].getWidth() / 8, collectable[2].getHeight())) {
            isStar5Collected = true;
            totalStarsCollected++;
        }

        // The star icon in the top-right corner always shows frame 0.
        cropImage(g, collectable[2], collectable[2].getWidth() / 9, collectable[2].getHeight(), width - collectable[2].getWidth() / 9, 0, 0);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString("" + totalStarsCollected, 208, 4, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Takes at most one life per hurdle, because isLifeReduced stays set until backAnim spawns the
     * next hurdle. The count never goes below 0, and checkLevelComplete turns 0 into game over.
     */
    void reduceHeroLife() {
        if (!isLifeReduced) {
            isLifeReduced = true;
            if (heroLifeCount > 0) {
                heroLifeCount--;
            } else {
                System.out.println("Game Over hero life finish");
            }
        }
    }

    /**
     * Moves the game forward one frame: end check, grounded state, hurdle respawn, collision, the
     * jump or walk step, height snapping, then scrolling. Collision uses the grounded state from
     * the start of this frame, before the jump step changes playerY.
     */
    void backAnim() {
        checkLevelComplete();
        // Standing on the up tile at 145 does not count as grounded, so the tile cannot block the
        // player while they are on it.
        if (isJump == false && playerY == 183) {
            isGrounded = true;
        } else {
            isGrounded = false;
        }

        // Reads as (tile off screen && type 0) || (type not 0 && that hurdle off screen). The new
        // hurdleType may be 0 to 6, and 1 to 6 map to hurdlesArray[type - 1].
        if ((hurdleX + upTile.getWidth() < 0) && hurdleType == 0 || (hurdleType != 0 && hurdleX + hurdlesArray[hurdleType - 1].getWidth() < 0)) {
            hurdleType = random_num.next(0, 6);
            hurdleX = width;
            // Every new hurdle can take a life again, and a fire hurdle starts at its first frame.
            isLifeReduced = false;
            fireHurdleFrame = 0;
        }

        // Hits count only while grounded, so any jump clears a hurdle. The up tile blocks walking
        // without costing a life; the other hurdles also cost one, and are ignored while
        // isBigStarCollected is set. The tile's y here must match the +75 offset in drawEnemy.
        if (hurdleType == 0 && isGrounded && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), hurdleX, (hurdleBaseY - upTile.getHeight() + 75), upTile.getWidth(), upTile.getHeight())) {
            System.out.println("Collded with wall " + playerX + " " + playerY);
            isColliding = true;
        } else if (!isBigStarCollected && hurdleType == 1 && isGrounded && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), hurdleX, (hurdleBaseY - hurdlesArray[0].getHeight()), bgMove, hurdlesArray[0].getHeight())) {
            System.out.println("Collded with hurdle 0 " + playerX + " " + playerY);
            isColliding = true;
            reduceHeroLife();
        } else if (!isBigStarCollected && hurdleType == 2 && isGrounded && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), hurdleX, (hurdleBaseY - hurdlesArray[1].getHeight()), bgMove, hurdlesArray[1].getHeight())) {
            System.out.println("Collded with hurdle 1 " + playerX + " " + playerY);
            isColliding = true;
            reduceHeroLife();
        } else if (!isBigStarCollected && hurdleType == 3 && isGrounded && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), hurdleX, (hurdleBaseY - hurdlesArray[2].getHeight()), bgMove, hurdlesArray[2].getHeight())) {
            System.out.println("Collded with hurdle 2 " + playerX + " " + playerY);
            isColliding = true;
            reduceHeroLife();
        } else if (!isBigStarCollected && hurdleType == 4 && isGrounded && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), hurdleX, (hurdleBaseY - hurdlesArray[3].getHeight()), bgMove, hurdlesArray[3].getHeight())) {
            System.out.println("Collded with hurdle 3 " + playerX + " " + playerY);
            isColliding = true;
            reduceHeroLife();
        } else if (!isBigStarCollected && hurdleType == 5 && isGrounded && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), hurdleX, (hurdleBaseY - hurdlesArray[4].getHeight()), bgMove, hurdlesArray[4].getHeight())) {
            System.out.println("Collded with hurdle 4 " + playerX + " " + playerY);
            isColliding = true;
            reduceHeroLife();
        } else if (!isBigStarCollected && hurdleType == 6 && isGrounded && isCollision(playerX, playerY, playerStand.getWidth() + 5, playerStand.getHeight(), hurdleX, (hurdleBaseY - hurdlesArray[5].getHeight()), bgMove, hurdlesArray[5].getHeight())) {
            System.out.println("Collded with hurdle 5 " + playerX + " " + playerY);
            isColliding = true;
            reduceHeroLife();
        } else {
            isColliding = false;
        }

        // Traced from the ground: jumpCount 1 and 2 take y from 183 to 133 to 83, 3 brings it back
        // to 133, 4 lands at 145 on the tile or at 183, and 5 ends the jump. Scrolling continues
        // through all five frames.
        if (isJump) {
            jumpCount++;
            if (jumpCount <= 2) {
                playerY = playerY - 50;
            } else if (jumpCount == 3) {
                playerY = playerY + 50;
            } else if (jumpCount == 4) {
                // Counts as over the tile when the player overlaps it, with the tile's right edge
                // pulled in by 20 pixels.
                if (hurdleType == 0 && (hurdleX < playerX + playerStand.getWidth() && playerX < hurdleX + upTile.getWidth() - 20)) {
                    playerY = 145;
                } else {
                    playerY = 183;
                }
            } else {
                isJump = false;
                jumpCount = 0;
            }
            System.out.println("JumpCount " + jumpCount + " Player y " + playerY);
        } else if (isWalking) {
            playerMoveCount++;
            if (playerMoveCount > 5) {
                playerMoveCount = 0;
            }
        }
        // When not over the tile, a player who is not jumping is set back to 183, so walking off
        // the tile drops them at once. Over the tile, the height is left as it is, for example 145
        // after landing there.
        if (hurdleType != 0 || hurdleX >= playerX + playerStand.getWidth() || playerX >= hurdleX + upTile.getWidth() - 20) {
            if (!isJump) {
                playerY = 183;
            }
        }
        // All scrolled x positions move left by bgMove together, which is 15 after levelSetting.
        if (!isColliding && isWalking || isJump) {
            bgx1 -= bgMove;
            bgx2 -= bgMove;
            // Each copy moves to the right edge once it is fully off the left. For example, with
            // bgMove 15 and width 240, bgx1 reaches -240 after 16 frames and becomes 240, while
            // bgx2 has reached 0.
            if (bgx1 <= -width) {
                bgx1 = width;
            }
            if (bgx2 <= -width) {
                bgx2 = width;
            }
            hurdleX = hurdleX - bgMove;
            bigstarX = bigstarX - bgMove;
            powerLifeX = powerLifeX - bgMove;
            System.out.println("Power Life X " + powerLifeX);
            // Once off the left edge, the big star and power life both come back at 5000, and the
            // power life can be picked up again.
            if (bigstarX + collectable[1].getWidth() / 5 < 0) {
                bigstarX = 5000;
            }
            if (powerLifeX + collectable[3].getWidth() / 2 < 0) {
                powerLifeX = 5000;
                ispowerLifeCollected = false;
            }
        }
    }

    /**
     * Draws only the current hurdle type. The up tile is drawn 75 pixels lower than the others,
     * which the collision test in backAnim matches.
     */
    void drawEnemy(Graphics g) {
        if (hurdleType == 0) {
            g.drawImage(upTile, hurdleX, (hurdleBaseY - upTile.getHeight() + 75), 0);
        }
        if (hurdleType == 1) {
            // The type-1 hurdle uses a four-frame strip whose frame runs 0 to 3, and
            // fireHurdleFrame only moves on while that hurdle is shown.
            cropImage(g, hurdlesArray[0], hurdlesArray[0].getWidth() / 4, hurdlesArray[0].getHeight(), hurdleX, (hurdleBaseY - hurdlesArray[0].getHeight()), fireHurdleFrame);
            if (fireHurdleFrame <= 2) {
                fireHurdleFrame++;
            } else {
                fireHurdleFrame = 0;
            }
        }
        if (hurdleType == 2) {
            g.drawImage(hurdlesArray[1], hurdleX, (hurdleBaseY - hurdlesArray[1].getHeight()), 0);
        }
        if (hurdleType == 3) {
            g.drawImage(hurdlesArray[2], hurdleX, (hurdleBaseY - hurdlesArray[2].getHeight()), 0);
        }
        if (hurdleType == 4) {
            g.drawImage(hurdlesArray[3], hurdleX, (hurdleBaseY - hurdlesArray[3].getHeight()), 0);
        }
        if (hurdleType == 5) {
            g.drawImage(hurdlesArray[4], hurdleX, (hurdleBaseY - hurdlesArray[4].getHeight()), 0);
        }
        if (hurdleType == 6) {
            g.drawImage(hurdlesArray[5], hurdleX, (hurdleBaseY - hurdlesArray[5].getHeight()), 0);
        }
    }

    void createAnim() {
    }

    /**
     * startTime goes up by 1 per call and resets when it passes 12, so time drops by 1 every 13
     * calls and is split into tens and ones digits. For example, 47 becomes 46, giving tenstime 4
     * and onestime 6.
     */
    void timeCalculate() {
        startTime++;
        if (startTime > 12) {
            startTime = 0;
            time = time - 1;
            tenstime = time / 10;
            onestime = time % 10;
        }
    }

    /**
     * Jumping is drawn first, then walking, then the red hit image, then standing. The jump strip
     * shows frame 0 while rising, at jumpCount up to 2, and frame 1 after that.
     */
    void drawPlayer(Graphics g) {
        if (isJump) {
            System.out.println("JumpCount " + jumpCount + " Player y " + playerY);
            if (jumpCount <= 2) {
                cropImage(g, playerJump, playerJump.getWidth() / 2, playerJump.getHeight(), playerX, playerY, 0);
            } else {
                cropImage(g, playerJump, playerJump.getWidth() / 2, playerJump.getHeight(), playerX, playerY, 1);
            }
        } else if (isWalking) {
            // Walk frames are drawn 5 pixels higher, and the single-frame images 10 pixels further
            // right.
            cropImage(g, playerWalk, playerWalk.getWidth() / 6, playerWalk.getHeight(), playerX, playerY - 5, playerMoveCount);
        } else if (isColliding && hurdleType != 0) {
            g.drawImage(playerCollideRed, playerX + 10, playerY, 0);
        } else {
            g.drawImage(playerStand, playerX + 10, playerY, 0);
        }
    }

    void drawpanel(Graphics g) {
    }

    /**
     * Fills the screen in the current colour, then draws the level-complete or game-over screen.
     * Its two bottom buttons line up with the areas pointerPressed maps to the soft keys.
     */
    void drawEndGame(Graphics g) {
        g.fillRect(0, 0, width, height);
        if (levelCompleteFlag) {
            if (menubackgd != null) {
                g.drawImage(menubackgd, 0, 0, 0);
            }
            if (block != null) {
                g.drawImage(block, width / 2, height / 2 + 10, Graphics.HCENTER | Graphics.VCENTER);
            }
            // Levels 1 to 4 show frame level - 1 of the five-frame level strip, and level 5 shows
            // the winner image instead.
            if (level <= 4) {
                g.drawImage(levelComplete, width / 2 - 10, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                cropImage(g, levelImg, levelImg.getWidth() / 5, levelImg.getHeight(), 155, 125, level - 1);
            } else {
                g.drawImage(winnerImg, width / 2, height / 2 + 10, Graphics.HCENTER | Graphics.VCENTER);
            }
            g.setColor(0xffffff);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.drawString("Run Again ?", width / 2, 210, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
            g.drawImage(buttonbg, width - buttonbg.getWidth(), height - buttonbg.getHeight(), 0);
            g.drawImage(yesButton, buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(nextButton, width - buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (gameOverFlag) {
            if (menubackgd != null) {
                g.drawImage(menubackgd, 0, 0, 0);
            }
            if (block != null) {
                g.drawImage(block, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            g.drawImage(gameOverimg, width / 2, 80, Graphics.HCENTER | Graphics.TOP);
            
            g.setColor(0xffffff);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.drawString("Run Again ?", width / 2, 216, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(buttonbg, 0, height - buttonbg.getHeight(), 0);
            g.drawImage(buttonbg, width - buttonbg.getWidth(), height - buttonbg.getHeight(), 0);
            g.drawImage(yesButton, buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(noButton, width - buttonbg.getWidth() / 2, height - buttonbg.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Sets saving along with the pause so that, once run's inner loop sees the pause, it saves
     * params and calls resumeMidlet once.
     */
    public void pauseGame() {
        if (!midlet.param.ispaused) {
            saving = true;
            midlet.param.ispaused = true;
        }
    }

    /**
     * The bottom-left button area acts as the left soft key and the bottom-right as the right. The
     * tests are strict, so a tap on an edge pixel does nothing.
     */
    protected void pointerPressed(int x, int y) {
        if (x > 0 && x < buttonbg.getWidth() && y < height && y > height - buttonbg.getHeight()) {
            keyPressed(midlet.LSK);
        } else if (x > width - buttonbg.getWidth() && x < width && y < height && y > height - buttonbg.getHeight()) {
            keyPressed(midlet.RSK);
        }
    }

    /**
     * The soft keys are checked first, and then the game-action switch runs for every key code,
     * including the soft keys.
     */
    protected void keyPressed(int keyCode) {
        if (keyCode == midlet.LSK) {
            System.out.println("GameCanva Left Key Press By tester");
            // On either end screen the left key resets the current level without changing level,
            // so the same level is played again from the form screen.
            if (levelCompleteFlag) {
                levelSetting();
                levelCompleteFlag = false;
                gameOverFlag = false;
                midlet.display.setCurrent(midlet.formScreen);
            }
            if (gameOverFlag) {
                levelSetting();
                levelCompleteFlag = false;
                gameOverFlag = false;
                midlet.display.setCurrent(midlet.formScreen);
            }
        }
        if (keyCode == midlet.RSK) {
            if (levelCompleteFlag) {
                // Moves on to the next level, and after level 5 goes back to 1, before resetting
                // for it.
                if (level < 5) {
                    level++;
                } else {
                    level = 1;
                }
                levelSetting();
                levelCompleteFlag = false;
                gameOverFlag = false;
                midlet.display.setCurrent(midlet.formScreen);
            } else if (gameOverFlag) {
                // After game over the right key marks the session as not resumable before handing
                // control back to the MIDlet.
                midlet.param.isResumable = false;
                midlet.resumeMidlet();
            } else {
                System.out.println("Right key pressss" + midlet.param.isResumable);
                if (!levelCompleteFlag && !gameOverFlag) {
                    pauseGame();
                }
            }
        }

        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // A new jump starts only when none is running, so pressing up again mid-air does
                // nothing.
                if (isJump == false) {
                    isJump = true;
                    playerMoveCount = 0;
                }
                break;
            case Canvas.RIGHT:
                // Walking continues until keyReleased sees the RIGHT action.
                isWalking = true;
                playerMoveCount = 0;
                break;
            default:
                break;
        }

    }

    /**
     * Only releasing the RIGHT action stops walking; a jump runs to its end no matter what.
     */
    protected void keyReleased(int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.RIGHT:
                isWalking = false;
                playerMoveCount = 0;
                break;
            default:
                break;
        }
    }

    // Horizontal overlap only counts within bgMove pixels of the hurdle's left edge
    boolean isCollision(int playerX, int playerY, int playerWidth, int playerHeight,
            int hurdleX, int hurdleY, int hurdleWidth, int hurdleHeight) {
        // The player's right edge must reach hurdleX, the player's left edge must be before
        // hurdleX + bgMove, and the vertical ranges must touch, ends included. For example, with
        // bgMove 15, hurdleX 60, playerX 45 and width 40: 85 >= 60, 45 < 75 and 60 < 85, so the
        // horizontal test is met.
        if (playerX + playerWidth >= hurdleX && playerX < hurdleX + bgMove && hurdleX < playerX + playerWidth
                && playerY <= hurdleY + hurdleHeight && hurdleY <= playerY + playerHeight) {
            return true;
        }
        return false;
    }

    /**
     * Draws one frame of a horizontal strip by clipping to a single frame box and moving the strip
     * left by frame * frameWidth. For example, with frameWidth 30 and frame 3 the strip is drawn
     * at x - 90. The clip is then set back to the whole screen so later drawing is not cut off.
     */
    public void cropImage(Graphics g, Image img, int frameWidth, int frameHeight, int x, int y, int frame) {
        g.setClip(x, y, frameWidth, frameHeight);
        g.drawImage(img, x - frame * frameWidth, y, 0);
        g.setClip(0, 0, width, height);
    }

    /**
     * While not paused, it sleeps 150 ms and then repaints once the images are ready. When a pause
     * ends the inner loop, any save requested by pauseGame is done once, and the outer loop keeps
     * running until hideNotify clears gameThread.
     */
    public void run() {
        while (Thread.currentThread() == gameThread) {
            if (threadFlag) {
                while (!midlet.param.ispaused && Thread.currentThread() == gameThread) {
                    try {
                        if (imageCreated) {
                            Thread.sleep(150);
                            repaint();
                        }
                    } catch (Exception e) {
                        System.out.println("ex in Game run " + e);
                    }
                }
                if (saving) {
                    midlet.param.saveParamsToDB();
                    midlet.resumeMidlet();
                    saving = false;
                }
            }
        }
    }
}
