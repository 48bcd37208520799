/*
 * Starts the game on a 176x208 screen, opens the game canvas and moves its cursor by key presses,
 * checking the cursor's pixel position after each step.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SmallScreenTest {

    /** At 176x208 a cell is 14 by 12 pixels. */
    @Test
    public void cursorReachesTheFirstCellsAndStopsAtTheBottomRow() throws Exception {
        Host.start("HotGems.jad", "176", "208");
        MainGameCanvas game = HotGemsMidlet.midlet.gameCanvas;
        HotGemsMidlet.midlet.callGameCanvas();
        // Keys are sent only once the game canvas is the current screen.
        Host.waitFor(() -> Host.current() == game);
        Host.keys(game, Constants.RIGHT_KEY, 1);
        Host.keys(game, Constants.DOWN_KEY, 1);
        assertEquals(14, game.x);
        assertEquals(12, game.y);
        Host.keys(game, Constants.LEFT_KEY, 1);
        Host.keys(game, Constants.UP_KEY, 1);
        assertEquals(0, game.x + game.y);
        // Fourteen presses down from the top would pass the last row, so y stops at row 11, that
        // is 11 * 12 = 132 pixels.
        Host.keys(game, Constants.DOWN_KEY, 14);
        assertEquals(11 * 12, game.y);
    }
}
