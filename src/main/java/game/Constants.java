/*
 * Shared key codes and display text for the game's screens. The key codes are plain ints to
 * compare with the codes a Canvas receives. The text fields are mutable static strings.
 */
package game;

public class Constants {
    /**
     * MIDP leaves keys outside its standard set to negative, handset-specific codes, so these
     * navigation, select, soft and clear values depend on the device.
     */
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
     public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    /**
     * Digit keys use the MIDP standard codes, which equal the characters '0' to '9'; 48 is '0'.
     */
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY=117;
    /**
     * 35 matches the MIDP code for the '#' key.
     */
    public static final int HASH_KEY=35;
    public static final int CLEAR_KEY = -8;
    public static String privacy_Policy_URL = "http://privacy.example/privacypolicy.html";
     //Help Data
    public static String HelpUS = "If you like our application please support us, by "
    + "clicking the ads, to provide you with these kind of lovely application "
    + "in future also. Please click on ads and enable us to keep you provide"
    + " more application.";
    public static String disclaimer = "This game is developed purely for fun"+
            " by Sample Studio.";
    /**
     * getTextRows splits only at spaces, so where a full stop has no space after it, the words on
     * either side stay one token.
     */
    public static String helpText="Use arrow keys/touch to move between "
            + "the blocks.Your objective in this fantastic puzzle game is"+
            " to try to match similar fruits in groups. Every time you do that, "+
            "you will get points.Once you grouped enough fruits, you will"+
            " move to the next level.";
    public static String LevelComText = "Level Successfully Completed."+
    "You will automatically redirect to next level";
    
    public static String GameOverText = "Game Over . Please try again to"+
            " achieved your target";
    public static String GameComText="You have successfully achieved your"+
            " target.Please give your valuable time to write your Feedback/Comment.";
    
    /**
     * The "!" separators are plain text. getTextRows would force a row break only at a "#" after a
     * space.
     */
    public static String GameStory =
            "Run on Line is inspired from steeplechase. Here you need to clear an obstacle course by making the character jump over various obstacles at the right time. or you can also avoid by sliding Beware of the barrier or otherwise you might get yourself hurt end this will result in game over. ! Tap on the screen or press up arrow key to make the character jump over the obstacle. ! If you fall from Line your game will be over. ! Collect energy boosters to keep up your energy, otherwise you will slow down in the obstacle race.";
    
}
