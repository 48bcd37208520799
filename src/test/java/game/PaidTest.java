/*
 * Serves a one word reply from a temporary HTTP server on a loopback port. The test copies
 * HotGems.jad to a temp file whose WWWD line points at that server. It then checks that the
 * purchase answer is kept and stored, the start ad object exists, the loading screen finishes, and
 * midpStop makes a new ad object before destroying the MIDlet.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The paid path, which only a test takes: its own loopback server answers "Yes". */
public class PaidTest {

    @Test
    public void paidStartGoesThroughTheStartAdAndExitThroughTheEndAd() throws Exception {
        // Port 0 lets the system choose a free port. A backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length of 3 matches the "Yes" body.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("Yes".getBytes());
            exchange.close();
        });
        server.start();
        File jad = File.createTempFile("paid", ".jad");
        jad.deleteOnExit();
        String properties = new String(Files.readAllBytes(Paths.get("HotGems.jad")));
        // In the regex, . does not match a line break, so only the rest of the WWWD line is
        // replaced.
        Files.write(jad.toPath(), properties.replaceAll("WWWD: .*",
                "WWWD: http://localhost:" + server.getAddress().getPort() + "/").getBytes());

        Host.start(jad.getPath());
        HotGemsMidlet midlet = HotGemsMidlet.midlet;
        assertEquals("Yes", HotGemsMidlet.isRFWP);
        // The answer is also saved under the CheckADD key in the settings store.
        assertEquals("Yes", Configuration.Get("CheckADD"));
        Object startAd = Host.get(midlet, "getFullScreenAdd");
        assertNotNull("the start ad", startAd);
        Host.waitFor(() -> Host.current() instanceof LoadingCanvas && ((LoadingCanvas) Host.current()).flag);

        midlet.midpStop();
        // A different object after stopping shows that a second ad was made for the exit.
        assertTrue("the end ad", startAd != Host.get(midlet, "getFullScreenAdd"));
        assertTrue((Boolean) Host.get(midlet, "destroyed"));
        server.stop(0);
    }
}
