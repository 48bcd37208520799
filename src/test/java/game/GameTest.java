/*
 * Drives MainGameCanvas inside a headless MIDlet that is started once for the class. The tests
 * cover cursor keys, swaps and clears, the countdown clock, level completion, pause, reset, and
 * saving a high score at game over. play returns to the menu, starts a game, then overwrites the
 * board with a fixed pattern, so results never depend on the random board. Input goes through
 * Host.on so it runs on the event thread, while most checks read the game's public fields
 * directly.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.IntStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

    static HotGemsMidlet midlet;
    static MainGameCanvas game;

    @BeforeClass
    public static void start() {
        Host.start("HotGems.jad");
        midlet = HotGemsMidlet.midlet;
        game = midlet.gameCanvas;
    }

    /** Play from the menu on a board with no two equal neighbours. */
    static void play() throws Exception {
        midlet.callMainCanvas();
        Host.waitFor(() -> Host.current() == midlet.menucanvas);
        Thread.sleep(300); // the game's hideNotify comes after
        midlet.callGameCanvas();
        Host.waitFor(() -> Host.current() == game);
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 12; j++) {
                // Moving one step along i changes the value by 1 mod 7, and one step along j by 2
                // mod 7, so no two neighbours match. Values stay within 1..7, for example (0,0)=1,
                // (1,0)=2, (0,1)=3.
                game.ScreenDivison[i][j] = 1 + (i + 2 * j) % 7;
            }
        }
    }

    static int[][] board() {
        int[][] copy = new int[10][];
        for (int i = 0; i < 10; i++) {
            // Each column is cloned, because cloning only the outer array would share the columns
            // with the live board.
            copy[i] = game.ScreenDivison[i].clone();
        }
        return copy;
    }

    static void tap(int i, int j) {
        // Cells are 20 px and the board starts at y 52. Adding 10 hits a cell's centre, so
        // tap(1,0) presses (30, 62).
        Host.on(() -> game.pointerPressed(i * 20 + 10, 52 + j * 20 + 10));
    }

    static void keys(int code, int times) {
        Host.keys(game, code, times);
    }

    @Test
    public void cursorMovesToTheEdgesAndPicksSwapClearAndDrop() throws Exception {
        play();
        keys(Constants.LEFT_KEY, 1);
        keys(Constants.UP_KEY, 1);
        // LEFT and UP leave the cursor at the origin.
        assertEquals(0, game.x + game.y);
        keys(Constants.RIGHT_KEY, 1);
        keys(Constants.SIX_KEY, 1);
        keys(Constants.DOWN_KEY, 1);
        keys(Constants.EIGHT_KEY, 1);
        // SIX and EIGHT step right and down like the arrow keys, by 20 px each.
        assertEquals(40, game.x);
        assertEquals(40, game.y);
        keys(Constants.FOUR_KEY, 1);
        keys(Constants.TWO_KEY, 1);
        assertEquals(20, game.x);
        assertEquals(20, game.y);
        keys(Constants.RIGHT_KEY, 12);
        keys(Constants.DOWN_KEY, 14);
        // Twelve RIGHT and fourteen DOWN presses stop at the last column (9 x 20 = 180) and the
        // last row (11 x 20 = 220), so the cursor is clamped.
        assertEquals(180, game.x);
        assertEquals(220, game.y);

        // a line along i at row 5 once (4,6) moves up
        game.ScreenDivison[2][5] = 4;
        game.ScreenDivison[3][5] = 4;
        game.ScreenDivison[4][6] = 4;
        // The timer is stopped so that no tick changes the board while the swap is set up.
        game.endTimer();
        // x 80 and y 100 select cell (4,5). OK picks it, DOWN moves to (4,6), and FIVE picks that
        // cell, so the 4 moves up and completes 2..4 along row 5.
        game.x = 80;
        game.y = 100;
        Host.on(() -> game.keyPressed(Constants.OK_KEY));
        keys(Constants.DOWN_KEY, 1);
        Host.on(() -> game.keyPressed(Constants.FIVE_KEY));
        // A run of three scores 100.
        assertEquals(100, game.scoreCounter);
        assertEquals(0, game.ScreenDivison[2][5] + game.ScreenDivison[3][5] + game.ScreenDivison[4][5]);
        assertTrue("stars", game.effectFlag);
        // Restarting the timer lets the star effect finish and the refill run.
        game.startTimer();
        Host.waitFor(() -> !game.effectFlag);
        for (int[] column : game.ScreenDivison) {
            for (int gem : column) {
                assertTrue(gem >= 1 && gem <= 7);
            }
        }
        // Refills may set off more runs, but runs of three and four score 100 and 150, so the
        // total stays a multiple of 50.
        assertEquals(0, game.scoreCounter % 50);

        // no line: shown swapped, then swapped back
        play();
        int[][] before = board();
        tap(0, 0);
        tap(1, 0);
        // The swap is shown at once, before it is undone because it makes no line.
        assertEquals(before[1][0], game.ScreenDivison[0][0]);
        assertEquals(before[0][0], game.ScreenDivison[1][0]);
        Host.waitFor(() -> game.ScreenDivison[0][0] == before[0][0]);
        assertArrayEquals(before, board());

        // picks that are not neighbours do nothing
        tap(2, 0);
        tap(7, 9);
        assertArrayEquals(before, board());
    }

    @Test
    public void clockCountsDownFromNinetyToGameOverWithThePanelDrawn() throws Exception {
        play();
        // The clock starts at 90.
        assertEquals(90, game.clock.intValue());
        Host.waitFor(() -> game.clock.intValue() == 89);
        Host.Recorder panel = new Host.Recorder();
        Host.on(() -> game.paint(panel));
        StringBuilder text = new StringBuilder();
        // CharLine is private. Each recorded cell's frame index is an offset into it, which turns
        // the panel back into text.
        String charLine = (String) Host.get(game.textWrite, "CharLine");
        for (int[] cell : panel.cells) {
            text.append(charLine.charAt(cell[0]));
        }
        // The panel's labels and values come out joined with no separators, including the clock at
        // 89 and the score 0.
        assertEquals("Time89Level1Score0T Sc1500PauseBack ", text.toString());
        // the font sheet draws the clock's text in the column beside the board
        Image screen = Image.createImage(240, 320);
        Host.on(() -> game.paint(screen.getGraphics()));
        int[] column = new int[40 * 17];
        // This reads the 40x17 area at (200,54), just right of the 200 px wide board. More than
        // one distinct colour there shows the clock text was drawn.
        screen.getRGB(column, 0, 40, 200, 54, 40, 17);
        assertTrue(IntStream.of(column).distinct().count() > 1);
        assertFalse(game.isgameover());
        // With time at 1, the next tick reaches 0 and ends the game.
        game.time = 1;
        Host.waitFor(() -> game.isgameover());
        assertEquals(0, game.clock.intValue());
    }

    @Test
    public void levelCompleteGivesTheBonusAndStarOrLeftSoftStartsTheNextLevel() throws Exception {
        play();
        game.endTimer();
        // The timer is stopped, so mypaint is called by hand to run a single frame.
        game.scoreCounter = 1500;
        game.time = 45;
        game.mypaint();
        // 1500 with 45 seconds left becomes 1950, a bonus of 10 per second. The clock resets to 90
        // and the target moves to 3500.
        assertEquals(1950, game.scoreCounter);
        assertEquals(90, game.clock.intValue());
        assertEquals(2, game.level);
        assertEquals(3500, game.levelArr[game.level - 1]);
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // stderr is captured because a failure inside the level complete animation would only
        // print a trace there.
        System.setErr(new PrintStream(errors));
        game.mypaint();
        System.setErr(err);
        assertEquals("the animation paints", "", errors.toString());
        // While the level complete screen is up, arrow keys do not move the cursor.
        keys(Constants.RIGHT_KEY, 1);
        assertEquals(0, game.x);
        // 42 is the MIDP star key code.
        Host.on(() -> game.keyPressed(42));
        Host.waitFor(() -> !game.isLevComp);

        game.endTimer();
        game.scoreCounter = 3500;
        game.time = 10;
        game.mypaint();
        // 10 seconds left gives 3500 + 100.
        assertEquals(3600, game.scoreCounter);
        Host.on(() -> game.keyPressed(Constants.LEFT_SOFT_KEY));
        Host.waitFor(() -> !game.isLevComp);
        assertEquals(3, game.level);

        game.endTimer();
        // Level 15 completes with 41000. The second mypaint, at level 16, must not complete the
        // level again.
        game.level = 15;
        game.scoreCounter = 41000;
        game.mypaint();
        Host.on(() -> game.keyPressed(42));
        Host.waitFor(() -> !game.isLevComp);
        game.mypaint();
        assertEquals("no target past the table: played until the clock runs out", 16, game.level);
    }

    @Test
    public void leftSoftPausesAndResumesAndLeavingPauses() throws Exception {
        play();
        Host.on(() -> game.keyPressed(Constants.LEFT_SOFT_KEY));
        // gamestate 1 means paused, and the timer t is released.
        assertEquals(1, game.gamestate);
        assertNull(game.t);
        keys(Constants.RIGHT_KEY, 1);
        assertEquals(0, game.x);
        Host.on(() -> game.keyPressed(Constants.LEFT_SOFT_KEY));
        assertEquals(0, game.gamestate);
        keys(Constants.RIGHT_KEY, 1);
        assertEquals(20, game.x);
        // Leaving for the menu pauses the game too, and showing the game again does not resume it.
        midlet.callMainCanvas();
        Host.waitFor(() -> game.gamestate == 1 && game.t == null);
        HotGemsMidlet.display.setCurrent(game);
        Host.waitFor(() -> Host.current() == game);
        int[][] before = board();
        tap(0, 0);
        tap(1, 0);
        assertArrayEquals("no pick while paused", before, board());
        assertNull(game.t);
    }

    @Test
    public void rightSoftResetsAndReturnsToTheMenu() throws Exception {
        play();
        // A level and score other than the defaults show that RIGHT_SOFT resets them to 1 and 0.
        game.level = 3;
        game.scoreCounter = 700;
        Host.on(() -> game.keyPressed(Constants.RIGHT_SOFT_KEY));
        Host.waitFor(() -> Host.current() == midlet.menucanvas);
        assertEquals(1, game.level);
        assertEquals(0, game.scoreCounter);
        play();
        assertEquals("playing, not paused", 0, game.gamestate);
    }

    /**
     * Touch mode decides how the name is asked for. Setting time and clock to 0 and running one
     * frame triggers game over.
     */
    static void gameOver(int score, boolean touch) throws Exception {
        play();
        MainMenuCanvas.isTouchEnable = touch;
        game.scoreCounter = score;
        game.time = 0;
        game.clock = new Integer(0);
        game.mypaint();
    }

    static int records() throws Exception {
        // This counts the records in the menu's private score store.
        return ((RecordStore) Host.get(midlet.menucanvas.rmsgs, "recordStore")).getNumRecords();
    }

    static void assertBest(String name, long score) {
        // printScores loads the stored scores into iFN and iScore, best first.
        midlet.menucanvas.rmsgs.printScores();
        assertEquals(name, midlet.menucanvas.iFN[0]);
        assertEquals(score, midlet.menucanvas.iScore[0]);
    }

    @Test
    public void gameOverSavesTheNameTypedOnTheKeypad() throws Exception {
        gameOver(700, false);
        // textyes 1 means the keypad name entry is showing.
        Host.waitFor(() -> game.textyes == 1);
        // Two presses of TWO give "b", THREE adds "d", CLEAR removes it, and THREE adds it again,
        // giving "bd".
        for (int key : new int[]{Constants.TWO_KEY, Constants.TWO_KEY, Constants.THREE_KEY,
                Constants.CLEAR_KEY, Constants.THREE_KEY}) {
            Host.on(() -> game.keyPressed(key));
        }
        assertEquals("bd", game.firstName.getString());
        Host.on(() -> game.keyPressed(Constants.OK_KEY));
        Host.waitFor(() -> Host.current() == midlet.menucanvas);
        assertBest("bd", 700);

        int saved = records();
        gameOver(900, false);
        Host.waitFor(() -> game.textyes == 1);
        // OK with an empty name leaves the score store unchanged.
        Host.on(() -> game.keyPressed(Constants.OK_KEY));
        Host.waitFor(() -> Host.current() == midlet.menucanvas);
        assertEquals("an empty name saves nothing", saved, records());
    }

    /** A tap on the game-over panel opens the Enter Name form; Ok or Back answers it. */
    static void enterName(int score, String name, boolean ok) throws Exception {
        gameOver(score, true);
        // (120,160) is the centre of the 240x320 screen, on the game over panel.
        Host.on(() -> game.pointerPressed(120, 160));
        Host.waitFor(() -> Host.current() instanceof Form);
        game.t_name.setString(name);
        Host.on(() -> game.commandAction(ok ? game.ok : game.back, Host.current()));
        Host.waitFor(() -> Host.current() == midlet.menucanvas);
    }

    @Test
    public void gameOverOnATouchScreenSavesFromTheEnterNameForm() throws Exception {
        // Back does not save "amy" at 1300. Ok with an empty name saves "***".
        enterName(1200, "zed", true);
        assertBest("zed", 1200);
        enterName(1300, "amy", false);
        assertBest("zed", 1200);
        enterName(1400, "", true);
        assertBest("***", 1400);

        // The game started after the form must still be current 300 ms after a frame, so the game
        // over path does not leave it again.
        midlet.callGameCanvas();
        game.mypaint();
        Thread.sleep(300);
        assertTrue("the next game stays on screen", Host.current() == game);
    }
}
