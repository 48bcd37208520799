/*
 * Calls the rule methods of MainGameCanvas and RMSGameScores directly on the objects the headless
 * MIDlet built, and also tests MyTextField, CommanFunctions.getTextRows and TextWriter. board is
 * the canvas's own array, not a copy, so fill and single writes change the game's grid. match
 * loads the two picks into slots 0 and 1 of Arrx and Arry before calling IsMatch, which reads them
 * along with the board.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game's rules, through the parts the running MIDlet made. */
public class RulesTest {

    static MainGameCanvas game;
    static int[][] board;

    @BeforeClass
    public static void start() {
        Host.start("HotGems.jad");
        game = HotGemsMidlet.midlet.gameCanvas;
        board = game.ScreenDivison;
    }

    /** A board with no two equal neighbours. */
    static void fill() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 12; j++) {
                // A step along i adds 1 mod 7 and a step along j adds 2 mod 7, so no neighbours
                // are equal.
                board[i][j] = 1 + (i + 2 * j) % 7;
            }
        }
    }

    static boolean match(int i0, int j0, int i1, int j1) {
        game.Arrx[0] = i0;
        game.Arry[0] = j0;
        game.Arrx[1] = i1;
        game.Arry[1] = j1;
        return game.IsMatch();
    }

    @Test
    public void isMatchFindsTheLineTheSwapWouldMakeInEitherPickOrder() {
        fill();
        assertFalse(match(0, 0, 1, 0));
        assertEquals(0, game.Dirction);
        // A swap in the bottom two rows makes no line.
        assertFalse("bottom rows", match(4, 10, 4, 11));
        // After swapping (4,2) and (4,1), rows 0 and 1 of column 4 are equal. A pair at the top
        // edge is not a line.
        board[4][0] = board[4][2];
        assertFalse("top rows", match(4, 2, 4, 1));

        fill();
        // Moving the gem at (5,5) to (4,5) makes three equal cells from (4,4) to (4,6).
        board[4][4] = board[5][5];
        board[4][6] = board[5][5];
        assertTrue(match(5, 5, 4, 5));
        assertEquals(1, game.Dirction);
        int moved = board[5][5];
        // Replace takes the direction IsMatch found and moves the picked gem into (4,5).
        game.Replace(game.Dirction);
        assertEquals(moved, board[4][5]);

        fill();
        // Swapping (4,3) and (4,4) moves the upper gem down beside the two equal ones at (4,5) and
        // (4,6).
        board[4][5] = board[4][3];
        board[4][6] = board[4][3];
        assertTrue("the upper gem moves down", match(4, 3, 4, 4));
        assertTrue("picked the other way", match(4, 4, 4, 3));
        assertEquals(1, game.Dirction);
    }

    @Test
    public void blastScoresEachRunAndClearsRunsThatEndAtTheEdge() {
        fill();
        game.scoreCounter = 0;
        // This makes a run of three in column 0 that ends at the last row, 11.
        for (int j = 9; j < 12; j++) {
            board[0][j] = 4;
        }
        // This makes a run of four along row 0 that ends at the last column, 9.
        for (int i = 6; i < 10; i++) {
            board[i][0] = 7;
        }
        game.Blast();
        // Three in a row scores 100 and four in a row scores 150.
        assertEquals(100 + 150, game.scoreCounter);
        for (int j = 9; j < 12; j++) {
            assertEquals(0, board[0][j]);
        }
        for (int i = 6; i < 10; i++) {
            assertEquals(0, board[i][0]);
        }
        // The cells just outside each run keep their pattern values, 1+5 at (5,0) and 1+16%7 = 3
        // at (0,8), so clearing stops at the run's end.
        assertEquals(1 + 5, board[5][0]);
        assertEquals(1 + 16 % 7, board[0][8]);
    }

    @Test
    public void dropBallMovesGemsDownAndLeavesNoEmptyCell() {
        fill();
        int[] column = board[3].clone();
        board[3][5] = 0;
        board[3][6] = 0;
        board[0][0] = 0;
        game.DropBall();
        // With (3,5) and (3,6) emptied, the gems above fall two cells, so j grows downward. (3,7),
        // below the gap, keeps its gem.
        assertEquals(column[4], board[3][6]);
        assertEquals(column[3], board[3][5]);
        assertEquals(column[7], board[3][7]);
        // Every cell being within 1..7 shows that the cells emptied at the top, and (0,0), were
        // refilled.
        for (int[] c : board) {
            for (int gem : c) {
                assertTrue(gem >= 1 && gem <= 7);
            }
        }
    }

    static byte[] record(long score) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // This matches the layout compare reads: the score as a long, then the name in UTF.
        out.writeLong(score);
        out.writeUTF("x");
        return bytes.toByteArray();
    }

    @Test
    public void scoresKeepTheBestFirstAndOnlyTakeScoresThatBeatOne() throws Exception {
        RMSGameScores scores = HotGemsMidlet.midlet.menucanvas.rmsgs;
        // A higher score PRECEDES, so sorting puts the best score first.
        assertEquals(RecordComparator.PRECEDES, scores.compare(record(500), record(300)));
        assertEquals(RecordComparator.FOLLOWS, scores.compare(record(300), record(500)));
        assertEquals(RecordComparator.EQUIVALENT, scores.compare(record(300), record(300)));

        assertTrue("five placeholders: any score is taken", scores.CheckScore(0));
        scores.addScore(100, "a");
        // A single real score of 100 plus placeholders: 0 beats nothing, while 50 is accepted.
        assertFalse("beats none", scores.CheckScore(0));
        assertTrue(scores.CheckScore(50));
        assertFalse(scores.addnew);

        assertTrue(scores.isHScore(50));
        for (int score = 200; score <= 500; score += 100) {
            scores.addScore(score, "b" + score);
        }
        // With 100 to 500 stored, 50 no longer ranks but 150 beats the lowest, 100.
        assertFalse(scores.isHScore(50));
        assertTrue(scores.isHScore(150));
        scores.printScores();
        assertArrayEquals(new long[]{500, 400, 300, 200, 100}, HotGemsMidlet.midlet.menucanvas.iScore);
        assertTrue("the game canvas's store", new RMSGameScores(game).isHScore(450));

        scores.resetRecord();
        // resetRecord leaves the store with no records.
        assertEquals(0, ((RecordStore) Host.get(scores, "recordStore")).getNumRecords());
    }

    @Test
    public void myTextFieldCyclesLettersOnOneKeyAndDeletes() throws Exception {
        MyTextField field = new MyTextField("", 78, 208, 80, 25);
        // Five quick presses of the same key cycle back to "a".
        for (int i = 0; i < 5; i++) {
            field.keyPressed(Constants.TWO_KEY);
        }
        assertEquals("a", field.getString());
        field.keyPressed(Constants.THREE_KEY);
        assertEquals("ad", field.getString());
        field.keyPressed(Constants.CLEAR_KEY);
        // After a delete, the same key starts a new letter instead of cycling the removed one.
        field.keyPressed(Constants.THREE_KEY);
        assertEquals("a new letter after a delete", "ad", field.getString());
        field.keyPressed(Constants.LEFT_KEY);
        field.keyPressed(Constants.LEFT_KEY);
        field.keyPressed(Constants.CLEAR_KEY);
        assertEquals("", field.getString());
        // Pausing over a second between presses commits the letter, so the second THREE adds
        // another "d".
        Thread.sleep(1100);
        field.keyPressed(Constants.THREE_KEY);
        Thread.sleep(1100);
        field.keyPressed(Constants.THREE_KEY);
        assertEquals("dd", field.getString());
        // Twenty alternating presses stop at 15 characters.
        for (int i = 0; i < 20; i++) {
            field.keyPressed(i % 2 == 0 ? Constants.FOUR_KEY : Constants.FIVE_KEY);
        }
        assertEquals(15, field.getString().length());
        // LEFT_SOFT sets isAdd and copies the text into name.
        field.keyPressed(Constants.LEFT_SOFT_KEY);
        assertTrue(field.isAdd);
        assertEquals(field.getString(), field.name);

        // CLEAR on an empty field must not throw.
        new MyTextField().keyPressed(Constants.CLEAR_KEY);
        Host.Recorder g = new Host.Recorder();
        new MyTextField("Name", 0, 0, 80, 25, 0).paint(g);
        assertEquals("Name", g.strings.get(0));
    }

    @Test
    public void getTextRowsWrapsToTheWidthAndBreaksAfterAHash() {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // A " #" in the text forces a row break, and the # is not shown.
        assertArrayEquals(new String[]{"one two", "three four", "five"},
                CommanFunctions.getTextRows("one two #three four #five", font, 1000));
        assertArrayEquals(new String[]{"a", "b c"}, CommanFunctions.getTextRows("a #b c", font, 1000));
        // A width of "one two" plus 5 px cannot hold "three four", so each word gets its own row.
        int width = font.stringWidth("one two") + 5;
        assertArrayEquals(new String[]{"one two", "three", "four"},
                CommanFunctions.getTextRows("one two three four", font, width));
    }

    static int[][] cells(TextWriter writer, String text, int xAnchor, int yAnchor) {
        Host.Recorder g = new Host.Recorder();
        writer.paint(g, text, 60, 100, xAnchor, yAnchor);
        return g.cells.toArray(new int[0][]);
    }

    @Test
    public void textWriterPlacesCellsByItsAnchors() {
        TextWriter writer = game.textWrite;
        // At LEFT/TOP, cells start at x 60 and advance 6 px each.
        assertArrayEquals(new int[][]{{0, 60, 100}, {1, 66, 100}},
                cells(writer, "AB", TextWriter.LEFT, TextWriter.TOP));
        // At RIGHT, two 6 px cells end at 60, so they start at 48.
        assertArrayEquals(new int[][]{{34, 48, 100}, {92, 54, 100}},
                cells(writer, "i7", TextWriter.RIGHT, TextWriter.TOP));
        // At HCENTER, the 12 px text centred on 60 starts at 54. At VCENTER the cells move up by 3
        // to y 97.
        assertArrayEquals(new int[][]{{84, 54, 97}, {27, 60, 97}},
                cells(writer, " b", TextWriter.HCENTER, TextWriter.VCENTER));
    }
}
