/*
 * Checks that choosing the menu's last row on an unpaid start destroys the MIDlet at once, reading
 * its private destroyed flag through Host.get.
 */
package game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitFromTheMenuDestroysTheUnpaidMidletAtOnce() throws Exception {
        Host.start("HotGems.jad");
        MainMenuCanvas menu = HotGemsMidlet.midlet.menucanvas;
        HotGemsMidlet.midlet.callMainCanvas();
        // Five DOWN presses from the top row reach row 5, the last one.
        for (int i = 0; i < 5; i++) {
            Host.on(() -> menu.keyPressed(Constants.DOWN_KEY));
        }
        Host.on(() -> menu.keyPressed(Constants.OK_KEY));
        assertTrue((Boolean) Host.get(HotGemsMidlet.midlet, "destroyed"));
    }
}
