/*
 * Launches the app: on first start it fills M's static image, graphics and instance fields, shows
 * that instance and runs it on a new thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet {
    public static FW fw;

    public void startApp() {
        // A repeat startApp call, such as after a pause, skips setup so no second thread starts.
        if (fw == null) {
            fw = this;
            M.I = Image.createImage(240, 320);
            M.G = M.I.getGraphics();
            M.T = new M();
            Display.getDisplay(this).setCurrent(M.T);
            new Thread(M.T).start();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
