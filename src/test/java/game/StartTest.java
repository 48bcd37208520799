/*
 * Starts the purchase server, which answers every request "No", then starts the game and checks
 * the unpaid start: one request, empty settings, and a loading screen that ignores an early key
 * but opens the menu on a later one.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import purchase.PurchaseServer;

public class StartTest {

    @Test
    public void unpaidStartShowsLoadingThenMenuOnAKey() throws Exception {
        PurchaseServer.start();
        Host.start("HotGems.jad");
        // Exactly one request reaches the server while the game starts.
        assertEquals(1, PurchaseServer.requests);
        assertEquals("", HotGemsMidlet.isRFWP);
        assertEquals("", Configuration.Get("CheckADD"));
        assertEquals("Version 1.0.0", ConfigValue.AppVer);
        LoadingCanvas loading = (LoadingCanvas) Host.current();
        assertTrue(loading.flag);
        Host.on(() -> loading.keyPressed(Constants.FIVE_KEY));
        assertSame("too early for a key", loading, Host.current());
        // Waits 6.5 seconds so the loading screen, which ignored the key above, now accepts one.
        Thread.sleep(6500);
        Host.on(() -> loading.keyPressed(Constants.FIVE_KEY));
        Host.waitFor(() -> Host.current() == HotGemsMidlet.midlet.menucanvas);
    }
}
