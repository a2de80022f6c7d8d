/*
 * Builds the item list fresh from param.isResumable on every paint, key and tap, so the menu
 * changes as soon as the game's resumable state does, and selected is read as an index into
 * whichever list is current. A pick starts or resumes the shared GameCanvas before showing it, or
 * ends the MIDlet.
 */
package JalveDor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Main menu: New Game, Resume while the game can be resumed, and Exit, drawn as plain boxes. UP
 * and DOWN move the selection, FIRE or a tap on an item picks it.
 */
public class ScreenCanvas extends Canvas {

    Skelton midlet;
    /**
     * Reset to 0 in showNotify, so every showing of the menu starts on New Game.
     */
    int selected;

    public ScreenCanvas(Skelton parent) {
        setFullScreenMode(true);
        midlet = parent;
    }

    /**
     * Exit sits at index 1 without Resume and at index 2 with it.
     */
    String[] items() {
        if (midlet.param.isResumable) {
            return new String[]{"New Game", "Resume", "Exit"};
        }
        return new String[]{"New Game", "Exit"};
    }

    protected void showNotify() {
        selected = 0;
    }

    protected void paint(Graphics g) {
        String[] items = items();
        g.setColor(0x000000);
        g.fillRect(0, 0, 240, 320);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        for (int i = 0; i < items.length; i++) {
            g.setColor(i == selected ? 0xe0a000 : 0x404040);
            // Box i covers y 100+50i to 139+50i, 40 high with a 10-pixel gap; pointerPressed tests
            // the same bounds.
            g.fillRect(40, 100 + 50 * i, 160, 40);
            g.setColor(0xffffff);
            g.drawString(items[i], 120, 110 + 50 * i, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int keyCode) {
        String[] items = items();
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // Adding length-1 before the modulo keeps the result non-negative: with three
                // items, 0 becomes (0+2)%3 = 2, so UP wraps to Exit.
                selected = (selected + items.length - 1) % items.length;
                break;
            case Canvas.DOWN:
                selected = (selected + 1) % items.length;
                break;
            case Canvas.FIRE:
                pick(items[selected]);
                break;
            default:
                break;
        }
        // Repaints after every key, including keys that change nothing.
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        String[] items = items();
        for (int i = 0; i < items.length; i++) {
            // A tap in a gap hits no box: y 145 is past box 0 (100–139) and before box 1
            // (150–189).
            if (x >= 40 && x < 200 && y >= 100 + 50 * i && y < 140 + 50 * i) {
                pick(items[i]);
            }
        }
    }

    void pick(String item) {
        GameCanvas gc = midlet.gameCanvas;
        if (item.equals("New Game")) {
            gc.startGame();
            midlet.display.setCurrent(gc);
        } else if (item.equals("Resume")) {
            gc.resumeGame();
            midlet.display.setCurrent(gc);
        } else {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        }
    }
}
