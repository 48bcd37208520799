/*
 * Tests MainMenuCanvas: moving through its six rows by key, tap and drag, the Help and Disclaimer
 * text, the score table and the About screen with its policy link. Private state such as screen,
 * selectedIndex and the layout offsets is read through Host.get. Screens are checked by painting
 * onto a Host.Recorder and comparing the drawn strings. A listener on the emulator's message log
 * gathers the texts it reports, such as platform requests for a URL.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

public class MenuTest {

    /**
     * These are the values the menu's private screen field takes for each view.
     */
    static final int MENU = 1, HELP = 2, DISCLAIMER = 3, SCORE = 4, ABOUT = 5, AD = 6;
    static MainMenuCanvas menu;
    static final List<String> messages = new ArrayList<>();

    @BeforeClass
    public static void start() {
        // The listener is added before start, so messages from startup are caught as well.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        Host.start("HotGems.jad");
        menu = HotGemsMidlet.midlet.menucanvas;
        HotGemsMidlet.midlet.callMainCanvas();
    }

    static int screen() {
        return (Integer) Host.get(menu, "screen");
    }

    static int selected() {
        return (Integer) Host.get(menu, "selectedIndex");
    }

    static int rowY(int row) {
        int height = ((Image) Host.get(menu, "selected")).getHeight();
        // Gives the centre y of a row: the menu's top offset, plus row times (row image height +
        // spacing), plus half an image.
        return (Integer) Host.get(menu, "menyYcord") + row * (height + (Integer) Host.get(menu, "menuSpace")) + height / 2;
    }

    /** Opens a row with the keys; the paint passes the full screen ad step. */
    static Host.Recorder open(int row) throws Exception {
        // RIGHT_SOFT first returns from any submenu to the menu. The loop then steps one row at a
        // time toward the target.
        Host.on(() -> menu.keyPressed(Constants.RIGHT_SOFT_KEY));
        while (selected() != row) {
            Host.on(() -> menu.keyPressed(selected() > row ? Constants.UP_KEY : Constants.DOWN_KEY));
        }
        Host.on(() -> menu.keyPressed(Constants.OK_KEY));
        Host.waitFor(() -> screen() != AD);
        Host.Recorder screen = new Host.Recorder();
        Host.on(() -> menu.paint(screen));
        return screen;
    }

    @Test
    public void keysTapsDragAndBackMoveThroughTheMenu() throws Exception {
        open(0);
        Host.waitFor(() -> Host.current() instanceof MainGameCanvas);
        HotGemsMidlet.midlet.callMainCanvas();
        Host.waitFor(() -> Host.current() == menu);
        // UP on row 0 stays on row 0, and seven DOWN presses stop at row 5.
        Host.on(() -> menu.keyPressed(Constants.UP_KEY));
        assertEquals(0, selected());
        for (int i = 0; i < 7; i++) {
            Host.on(() -> menu.keyPressed(Constants.DOWN_KEY));
        }
        assertEquals(5, selected());

        // The first tap on a row only selects it; a second tap on the selected row opens it.
        Host.on(() -> menu.pointerPressed(120, rowY(3)));
        assertEquals(3, selected());
        assertEquals(MENU, screen());
        Host.on(() -> menu.pointerPressed(120, rowY(3)));
        Host.waitFor(() -> screen() == DISCLAIMER);
        Host.on(() -> menu.keyPressed(Constants.RIGHT_SOFT_KEY));
        assertEquals(MENU, screen());

        open(4);
        assertEquals(ABOUT, screen());
        // A tap at the bottom right corner acts as Back.
        Host.on(() -> menu.pointerPressed(235, 315));
        assertEquals(MENU, screen());

        // A press at y 300 followed by drags to y 250 ends with row 3 selected.
        Host.on(() -> menu.pointerPressed(120, 300));
        for (int i = 0; i < 4; i++) {
            Host.on(() -> menu.pointerDragged(120, 250));
        }
        assertEquals(3, selected());
    }

    @Test
    public void helpAndDisclaimerShowTheirTextWrappedAndScrolled() throws Exception {
        List<String> drawn = open(1).strings;
        assertEquals(HELP, screen());
        ScrollableTextFieldExt field = (ScrollableTextFieldExt) Host.get(menu, "fieldExt");
        String[] rows = (String[]) Host.get(field, "rows");
        assertTrue(rows.length > 3);
        // Joining the rows with single spaces gives back the help text, so wrapping splits only at
        // spaces.
        assertEquals(Constants.helpText, String.join(" ", rows));
        // The first paint draws every row, so the whole help text fits the box at this screen
        // size.
        assertEquals(Arrays.asList(rows), drawn);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        for (String row : rows) {
            assertTrue(row, font.stringWidth(row) <= (Integer) Host.get(field, "width"));
        }

        Host.on(() -> menu.keyPressed(Constants.DOWN_KEY));
        Host.on(() -> menu.keyPressed(Constants.DOWN_KEY));
        Host.Recorder scrolled = new Host.Recorder();
        Host.on(() -> menu.paint(scrolled));
        // Two DOWN presses scroll the field two rows.
        assertEquals(rows[2], scrolled.strings.get(0));
        // Three UP presses, one more than needed, leave firstRow clamped at 0.
        for (int i = 0; i < 3; i++) {
            Host.on(() -> menu.keyPressed(Constants.UP_KEY));
        }
        assertEquals(0, Host.get(field, "firstRow"));

        // The disclaimer screen draws only its wrapped rows, which rejoin into the full text.
        assertEquals(Constants.disclaimer, String.join(" ", open(3).strings));
        assertEquals(DISCLAIMER, screen());
    }

    @Test
    public void scoreShowsTheFiveBestFirst() throws Exception {
        List<String> fresh = open(2).strings;
        assertEquals(SCORE, screen());
        // An empty store shows five placeholder rows scored 0 below the headers.
        assertEquals(Arrays.asList("Name", "Score", "*******", "0", "*******", "0", "*******", "0",
                "*******", "0", "*******", "0"), fresh);
        // Scores are added out of order and listed highest first.
        menu.rmsgs.addScore(300, "ann");
        menu.rmsgs.addScore(900, "bob");
        menu.rmsgs.addScore(500, "cy");
        assertEquals(Arrays.asList("Name", "Score", "bob", "900", "cy", "500", "ann", "300",
                "*******", "0", "*******", "0"), open(2).strings);
    }

    @Test
    public void aboutShowsThePropertiesAndOpensThePrivacyPolicy() throws Exception {
        List<String> drawn = open(4).strings;
        assertEquals(ABOUT, screen());
        // The screen shows the name, version and vendor from the properties file.
        assertEquals(Arrays.asList("Hot Gems", "Version 1.0.0", "Developed By", "Sample Studio"), drawn);
        String request = "MIDlet requests that the device handle the following URL: " + Constants.privacy_Policy_URL;
        Host.on(() -> menu.keyPressed(Constants.OK_KEY));
        Host.on(() -> menu.keyPressed(Constants.DOWN_KEY));
        Host.Recorder selected = new Host.Recorder();
        // After OK and DOWN, the paint uses the selected policy image.
        Host.on(() -> menu.paint(selected));
        assertTrue(selected.images.contains(Host.get(menu, "pPolicy_sel")));
        Host.on(() -> menu.keyPressed(Constants.OK_KEY));
        // OK on the link makes a platform request, which the emulator reports as this message.
        Host.waitFor(() -> messages.contains(request));
        // Clearing the list lets the tap's request be counted on its own.
        messages.clear();
        // The tap lands 10 px below the link's top.
        Host.on(() -> menu.pointerPressed(120, (Integer) Host.get(menu, "ppYcord") + 10));
        Host.waitFor(() -> messages.contains(request));
        assertArrayEquals(new Object[]{request}, messages.toArray());
    }
}
