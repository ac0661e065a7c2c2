/*
 * Boots FW in a headless emulator, then sends key events to M.T and checks M's fields and the
 * image's pixels. Name order matters: each test starts where the one before left off.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MTest {
    @BeforeClass
    public static void start() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "FW"});
        until(() -> M.T != null && M.curs != null && M.curs.getWidth() == 8);
    }

    static void until(BooleanSupplier c) throws Exception {
        // Polls at most 400 times at 25 ms each, about ten seconds, then fails if the condition
        // still does not hold.
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(c.getAsBoolean());
    }

    static int rgb(int x, int y) {
        int[] p = new int[1];
        M.I.getRGB(p, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte so results compare against plain 0xRRGGBB values.
        return p[0] & 0xffffff;
    }

    static void hold(int action, BooleanSupplier c) throws Exception {
        int k = M.T.getKeyCode(action);
        M.T.keyPressed(k);
        // The key stays down until the condition holds, so movement lasts as long as needed rather
        // than a fixed time.
        until(c);
        M.T.keyReleased(k);
    }

    @Test
    public void test1Start() throws Exception {
        assertEquals(100, M.x);
        assertEquals(100, M.y);
        until(() -> rgb(100, 100) == 0 && rgb(110, 100) == 0x808080);
    }

    @Test
    public void test2Move() throws Exception {
        hold(Canvas.RIGHT, () -> M.x >= 120);
        hold(Canvas.DOWN, () -> M.y >= 120);
        // The pause lets any motion still in progress settle before the position is read.
        Thread.sleep(100);
        int x = M.x, y = M.y;
        assertEquals(0, x % 5);
        assertEquals(0, y % 5);
        Thread.sleep(200);
        M.T.keyPressed(M.T.getKeyCode(Canvas.FIRE));
        Thread.sleep(200);
        M.T.keyReleased(0);
        assertEquals(x, M.x);
        assertEquals(y, M.y);
        // The expected right limit is the screen width less 8, the width the start-up check waits
        // for on M.curs.
        int r = M.T.getWidth() - 8;
        M.T.keyPressed(M.T.getKeyCode(Canvas.LEFT));
        until(() -> M.x <= 0);
        Thread.sleep(200);
        assertEquals(0, M.x);
        M.T.keyPressed(M.T.getKeyCode(Canvas.RIGHT));
        until(() -> M.x >= r);
        Thread.sleep(200);
        M.T.keyReleased(0);
        assertEquals(r, M.x);
    }

    @Test
    public void test3Band() throws Exception {
        hold(Canvas.UP, () -> M.h >= 10);
        Thread.sleep(100);
        int h = M.h;
        assertEquals(50, M.y);
        assertEquals(0, h % 5);
        hold(Canvas.DOWN, () -> M.h < h);
        assertEquals(200, M.y);
    }
}
