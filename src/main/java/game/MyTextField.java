/*
 * Single-line text entry for number keypads. Digit keys cycle through character groups, multi-tap
 * style. The text is held in txtString with a trailing "|" that marks the cursor; while typing at
 * the end, cursorIndx equals the buffer length. scrollCharacter inserts or replaces the character
 * just before the cursor, and deleteCharacter removes it. paint draws the label, then the text
 * clipped to the box and shifted left once it overflows. OK or the left soft key copies the text,
 * minus the cursor, into name and sets isAdd.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MyTextField {

    /**
     * Set from getString, together with isAdd, when OK or the left soft key is pressed.
     */
    public String name;
    public boolean isAdd;
    private int color = 0xea7bea;
    private int txtPos = 0;
    /**
     * Window in milliseconds: repeating the same key within it changes the last character instead
     * of adding one.
     */
    private long scrollTime = 1000;
    private long startTime = 0;
    private String toDraw = "";
    /**
     * Starts as the lone cursor "|"; getString drops the last character, so text given to
     * setString needs the trailing cursor too.
     */
    private StringBuffer txtString = new StringBuffer("|");
    private int lastKeyCode = 0;
    private Font font = null;
    private boolean isEdit = false;
    private int xPos = 0;
    private int yPos = 0;
    private int width = 0;
    private int height = 0;
    private String label = "";
    private int clipX = 0;
    private boolean isScroll = false;
    /**
     * Position just past the cursor; starts at 1 for the lone "|". scrollCharacter replaces at
     * cursorIndx - 2 and inserts at cursorIndx - 1.
     */
    private int cursorIndx = 1;
    private boolean isRight = false;
    /**
     * A digit is accepted only while the buffer, cursor included, is at most this long, so up to
     * 15 characters can be typed.
     */
    private int maxNum = 15;
    /**
     * Start offsets into SMALL_LATTER; a key's group is the slice between two neighbouring
     * entries.
     */
    public static final int[] CHARACTER_POSITION_ARRAY = {0, 2, 32, 36, 40,
        44, 48, 52, 57, 61, 66, 69, 74, 76};
    public static final String SMALL_LATTER =
            " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";

    public MyTextField() {
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * Text starts 5 pixels right of the label, and clipping starts at the same x so typed text
     * never covers the label.
     */
    public MyTextField(String labelParam, int xParam, int yParam, int widthParam, int heightParam) {
        label = labelParam;
        xPos = xParam;
        yPos = yParam;
        width = widthParam;
        height = heightParam;
        font = Font.getDefaultFont();
        txtPos = xPos + font.stringWidth(label) + 5;
        clipX = txtPos;
    }

    public MyTextField(String labelParam, int xParam, int yParam, int widthParam, int heightParam, int colorParam) {
        label = labelParam;
        xPos = xParam;
        yPos = yParam;
        width = widthParam;
        height = heightParam;
        color = colorParam;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        txtPos = xPos + font.stringWidth(label) + 5;
        clipX = txtPos;
     }

    /**
     * Returns the entered text without the trailing cursor character.
     */
    public String getString() {
        System.out.println("getString "+ txtString.toString().substring(0, txtString.toString().length() - 1));
        // On an empty buffer, substring(0, -1) throws.
        return txtString.toString().substring(0, txtString.toString().length() - 1);
    }

    public void setString(String txt) {
        txtString = new StringBuffer(txt);
    }

    public void paint(Graphics g) {
        g.drawString(label, xPos,yPos, Graphics.LEFT | Graphics.TOP);
          drawStringInTextBox(g);
    }

    private void drawStringInTextBox(Graphics g) {
        String drawString = txtString.toString();
        g.setGrayScale(0);
        g.setFont(font);
        
        int txtFiledYcord =1;
        g.setClip(clipX, yPos, width-2 , height);
        int strWidth = font.stringWidth(drawString);
        // Text narrower than the box is drawn from txtPos unshifted.
        if(strWidth < width){
            g.drawString(drawString, txtPos, yPos + txtFiledYcord+1, Graphics.LEFT | Graphics.TOP);

        }else{
            // text wider than the box: shift it left so its end stays visible
            int startAt = strWidth - width ;
            // For example, a width of 100 and a text width of 130 give startAt 30, so the text is
            // drawn 35 pixels left of txtPos and its end stays inside the box.
            g.drawString(drawString, txtPos - startAt -5, yPos + txtFiledYcord +2 , Graphics.LEFT | Graphics.TOP);
            
        }
        // Resets the clip to a fixed 240 by 320 area, not to the canvas size.
        g.setClip(0, 0, 240, 320);

    }

    public int getColor() {
        return color;
    }

    public static int getStringWidth(String str) {

        return Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(str);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 
     * @param keyCode
     */
    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.LEFT_SOFT_KEY:
            // Both keys commit the text, then still run the cursor and digit checks below, which
            // ignore them.
            case Constants.OK_KEY:
                name = getString();
                isAdd=true;
                break;
            default:
                break;
        }
        isRight = false;
        // isEdit is true whenever the cursor is not at the end of the buffer.
        if (cursorIndx != txtString.length()) {
            isEdit = true;
        } else {
            isEdit = false;
        }
        // Relies on MIDP's KEY_NUM0 to KEY_NUM9 being consecutive codes.
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            if (txtString.length() <= maxNum) {
                scrollCharacter(keyCode);
            }

        } else if (keyCode == Constants.CLEAR_KEY || keyCode == Constants.LEFT_KEY) {
            deleteCharacter();
        }
    }

    /**
     * to Delete a character
     */
    private void deleteCharacter() {

        // Removes the character before the trailing cursor, so "ab|" becomes "a|", and moves
        // cursorIndx back one; a lone "|" is left as it is.
        if (txtString.length() > 1) {
            txtString.deleteCharAt(txtString.length() - 2);
            cursorIndx--;
            // the next key press starts a new character
            startTime = 0;
        } else {
            // An empty field has no character before the cursor to read.
            if (txtString.length() > 1 && txtPos < getStringWidth(txtString.toString())) {
                txtPos = txtPos - txtString.charAt(txtString.length() - 2);
            }
        }
    }

    /**
     * Cycles through the characters of the pressed number key, multi-tap style.
     * @param keyCode
     */
    private void scrollCharacter(int keyCode) {
        // With KEY_NUM0 at 48, key runs from 1 for the 0 key to 10 for the 9 key. The 2 key gives
        // key 3, which selects slice 32 to 36, "abc2".
        int subtractValue = 47;
        int key = keyCode - subtractValue;
        int startPosition = CHARACTER_POSITION_ARRAY[key - 1];
        int endPosition = CHARACTER_POSITION_ARRAY[key];
        String SMALL_LATTER_StringArray = SMALL_LATTER.substring(startPosition, endPosition);
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - startTime;
        // A repeat within scrollTime advances the last character to the next in its group and
        // wraps, so "a" becomes "b" and "2" returns to "a". The first press after startTime 0
        // never takes this branch, because its interval is the whole clock value.
        if ((interval < scrollTime) && ((lastKeyCode == keyCode) || (lastKeyCode == 0))) {
            startTime = System.currentTimeMillis();
            int position = SMALL_LATTER_StringArray.indexOf(toDraw);
            if (position != -1) {
                if (position < SMALL_LATTER_StringArray.length() - 1) {
                    toDraw = SMALL_LATTER_StringArray.substring(position + 1, position + 2);
                } else {
                    toDraw = SMALL_LATTER_StringArray.substring(0, 1);
                }
            }
            isScroll = true;
            // Replaces the character before the cursor in place, so cursorIndx does not move.
            txtString.deleteCharAt(cursorIndx - 2);
            txtString.insert(cursorIndx - 2, toDraw);
        } else if (lastKeyCode != keyCode) {
            isScroll = false;
            toDraw = SMALL_LATTER_StringArray.substring(0, 1);
            txtString.insert(cursorIndx - 1, toDraw);
            startTime = System.currentTimeMillis();
            lastKeyCode = keyCode;
            cursorIndx++;
        } else if ((lastKeyCode == keyCode) && (interval > scrollTime)) {
            isScroll = false;
            toDraw = SMALL_LATTER_StringArray.substring(0, 1);
            txtString.insert(cursorIndx - 1, toDraw);
            startTime = System.currentTimeMillis();
            lastKeyCode = keyCode;
            cursorIndx++;
        }
    }

    /**
     * Move the Cursor to left
     */
    private void moveLeft() {
        // Swaps "|" with the character before it, with cursorIndx clamped at 1. When the text
        // after the cursor is at least the box width, txtPos moves right by that character's
        // width.
        isEdit = true;

        cursorIndx--;
        if (cursorIndx < 1) {
            cursorIndx = 1;
        }
        
        String txtFieldStr = txtString.toString().substring(cursorIndx, txtString.length());
        if (font.stringWidth(txtFieldStr) >= width && cursorIndx >= 1 && !txtString.toString().startsWith("|")) {
            int wid = font.charWidth(txtString.charAt(cursorIndx));
            txtPos += wid;
        }
        if (!txtString.toString().startsWith("|")) {
            txtString.deleteCharAt(cursorIndx);
            txtString.insert(cursorIndx - 1, "|");
        }

    }

    /**
     * Move the Cursor to right
     */
    private void moveRight() {
        // Advances cursorIndx, never past the buffer length, and moves the "|" only while
        // cursorIndx is still below that length.
        isEdit = true;
        cursorIndx++;
        if (cursorIndx > txtString.length()) {
            cursorIndx = txtString.length();
        }
        String txtFieldStr = txtString.toString().substring(cursorIndx, txtString.length());
        if (font.stringWidth(txtFieldStr) >= width && cursorIndx >= 1) {
            txtPos = txtPos - font.charWidth(txtString.charAt(cursorIndx));
        }
        if (cursorIndx < txtString.length()) {
            txtString.deleteCharAt(cursorIndx - 1);
            txtString.insert(cursorIndx, "|");
        }
    }
}
