/*
 * Runs a full-screen canvas loop in which the arrow keys move a cursor image over a background
 * image that scrolls vertically. The key callbacks store the key in static fields, and the loop
 * polls them once per frame. Each frame draws through the static G, repaints and then sleeps 50
 * ms. T must already hold the canvas, since it supplies game actions, width and repaints.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {
    public static Image I;
    public static Graphics G;
    public static Random RNG;
    public static M T;
    public static int KC;
    /**
     * KP holds the key now held and is 0 when none is held; KC keeps the last key pressed.
     */
    public static int KP;
    public static int[] IC;
    public static int x;
    public static int y;
    public static int w;
    public static int h;
    public static Image ss;
    public static Image curs;

    public M() {
        super(false);
        setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        g.drawImage(I, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public void run() {
        try {
            gameLoop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void keyPressed(int k) {
        KC = k;
        KP = k;
    }

    public void keyReleased(int k) {
        // Any release clears KP, even while another key is still down, so the cursor stops moving.
        KP = 0;
    }

    public static void gameLoop() throws Exception {
        RNG = new Random();
        IC = new int[25];
        KC = 0;
        KP = 0;
        x = 0;
        y = 0;
        w = 0;
        h = 0;
        ss = Image.createImage(1, 1);
        curs = Image.createImage(1, 1);
        x = 100;
        y = 100;
        w = 0;
        h = 0;
        // If either image fails to load, the exception leaves through run, which prints it and
        // ends the loop.
        ss = Image.createImage("/ss.png");
        curs = Image.createImage("/curs.png");
        while (true) {
            G.setColor(0xffffff);
            G.fillRect(0, 0, 240, 320);
            G.drawImage(ss, w, h, Graphics.LEFT | Graphics.TOP);
            G.drawImage(curs, x, y, Graphics.LEFT | Graphics.TOP);
            // move the cursor with the held key's game action
            int key = KP;
            // KP is reread before each test. A value of 0 maps to action 0, which matches no
            // direction.
            if ((key != 0 ? T.getGameAction(key) : 0) == Canvas.UP) {
                y = y - 5;
            }
            key = KP;
            if ((key != 0 ? T.getGameAction(key) : 0) == Canvas.DOWN) {
                y = y + 5;
            }
            key = KP;
            if ((key != 0 ? T.getGameAction(key) : 0) == Canvas.RIGHT) {
                x = x + 5;
            }
            key = KP;
            if ((key != 0 ? T.getGameAction(key) : 0) == Canvas.LEFT) {
                x = x - 5;
            }
            // keep the cursor on the screen
            if (x < 0) {
                x = 0;
            }
            // If getWidth is 240 and the cursor is 16 wide, x is capped at 224.
            if (x > T.getWidth() - curs.getWidth()) {
                x = T.getWidth() - curs.getWidth();
            }
            // keep the cursor in its band and scroll the image instead
            if (y < 50) {
                // For example, y at 48 is clamped to 50 and h grows by 5, so the background is
                // drawn 5 pixels lower; h has no bound.
                y = 50;
                h = h + 5;
            }
            if (y > 200) {
                y = 200;
                h = h - 5;
            }
            T.repaint();
            // This waits for the pending paint to finish, so the frame is shown before the sleep.
            T.serviceRepaints();
            Thread.sleep(50);
            if (false) {
                FW.fw.destroyApp(true);
                return;
            }
        }
    }
}
