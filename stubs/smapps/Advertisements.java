/*
 * Stand-in for the smapps ad library's banner and full screen ads, which can't be had. It shows
 * no ad: no ad bands, nothing selected, and no full screen ad drawn, so the canvases take their
 * own skip path.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static final int skipAddCode = 1;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height,
            AdvertisementsListner listener, Canvas canvas, String isRFWP) {
        return new Advertisements();
    }

    public static void setIsTouchSupport(boolean isTouch) {
    }

    public void setAddSelectedColor(int color) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public int getTopAddHeight() {
        return 0;
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public int getSelectedAdd() {
        return -1;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    /** Returns false: no full screen ad was drawn. */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }
}
