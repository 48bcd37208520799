/*
 * Static helpers for the game's screens: integer percentage arithmetic, nearest-neighbour image
 * resizing, word wrapping of text into rows that fit a pixel width, drawing a soft-key footer bar
 * and picking a random integer in a range. The static methods keep no state and do not call one
 * another. Callers pass in the fonts, sizes and Graphics they use.
 */
package game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CommanFunctions {

    
    private Command cmdExit;

    /**
     * Measures with the platform default font, not the font a caller may have set on its Graphics,
     * so the width can differ from text drawn in another font.
     */
    public static int getStringWidth(String text) {
        return Font.getDefaultFont().stringWidth(text);
    }

    

    /**
     * Integer result, truncated: getPercentage(240, 50) gives 120, and getPercentage(15, 10) gives
     * 1.
     */
    public static int getPercentage(int total, int per) {
        return (total * per) / 100;
    }
    
    /**
     * Inverse of getPercentage, truncated: (120, 240) gives 50. A total of zero throws
     * ArithmeticException.
     */
    public static int getPercentageOf240_320(int value,int total)
    {
        return (value*100)/total;
    }
    
    
    /**
     * Each target pixel copies the source pixel at the proportionally scaled row and column, and
     * alpha is kept. Any Exception or Error, such as running out of memory for the two pixel
     * buffers, returns the source image unchanged.
     */
    public static Image scale(Image src, int width, int height) {
        try {
            int i, j;
            int scanline = src.getWidth();
            int srcw = src.getWidth();
            int srch = src.getHeight();
            int[] buf = new int[srcw * srch];
            src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
            int[] buf2 = new int[width * height];
            for (i = 0; i < height; i++) {
                int c1 = i * width;
                // This is the offset of the source row for target row i. When shrinking a 320-high
                // image to 160, row 10 reads source row 20.
                int c2 = ((i * srch) / height) * scanline;
                for (j = 0; j < width; j++) {
                    // Columns map the same way: with srcw 240 and width 120, j = 10 reads source
                    // column 20.
                    buf2[c1 + j] = buf[c2 + (j * srcw) / width];
                }
            }
            return Image.createRGBImage(buf2, width, height, true);
        }catch (Exception e) { 
            return src;
        } catch (Error e) {
            return src;
        }
    }

    /**
     * Splits text at single spaces and packs the words into rows whose measured width, counting
     * one space between words, stays within width minus 5. A word wider than the limit still gets
     * a row of its own. A "#" right after a space ends the row after the preceding word and is
     * dropped, so "ab #cd" yields "ab" and "cd".
     */
    public static String[] getTextRows(String text, Font font, int width) {
        char spaceChar = ' ';
        String afterSpace = "";
        String breakMark = "#";
        width = width - 5;
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        int currIndex = text.indexOf(spaceChar);
        if (currIndex == -1) {
            currIndex = text.length();
        }
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;
        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);
            afterSpace = "";
            // The mark is only looked for when the space comes before the last three characters,
            // so a "#" near the end stays ordinary text.
            if (currIndex < text.length() - 3) {
                afterSpace = text.substring(currIndex + 1, currIndex + 2);
            }
            tokenWidth = font.stringWidth(currentToken);
            rowWidth += tokenWidth;
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }
            // a "#" after a space forces a line break
            if (((currentRowText.length() > 0) && (rowWidth > width)) || (breakMark.equalsIgnoreCase(afterSpace))) {
               // On a forced break the current word finishes this row. On an overflow the word is
               // held back and starts the next row.
               if (breakMark.equalsIgnoreCase(afterSpace)) {
                    if (currentRowText.length() > 0) {
                        currentRowText.append(spaceChar);
                    }
                    currentRowText.append(currentToken);
                }
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);
                if (!breakMark.equalsIgnoreCase(afterSpace)) {
                    currentRowText.append(currentToken);
                }
                rowWidth = tokenWidth;
             } else {
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                currentRowText.append(currentToken);
            }
            
            // currIndex equals the length only for the final token, because a -1 from indexOf is
            // replaced by the length.
            if (currIndex == text.length()) {
                break;
            }
            if (breakMark.equalsIgnoreCase(afterSpace)) {
                // Skips both the space and the "#" so the mark never reaches a row.
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(spaceChar, prevIndex);
            if (currIndex == -1) {
                currIndex = text.length();
            }
        }
        
        // An empty text gives one empty token, which leaves the row empty, so an empty array is
        // returned.
        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }
        String rowsArray[] = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }

    public static void showAlert(String message) {
        Alert alert = new Alert("Info");
        alert.setString(message);
    }

    /**
     * Draws a dark bar one font2 line high ending at HH, with a white divider at mid-width. The
     * left label is anchored bottom-left and the right label bottom-right, and font1 is restored
     * on g afterwards. Nothing is drawn when both labels are empty.
     */
    public static void drawFooter(Graphics g, String leftSoftKey,
            String rightSoftKey, int ScreenWidth, int HH, Font font2, Font font1) {
        if (leftSoftKey.length() > 0 || rightSoftKey.length() > 0) {
            g.setColor(51, 51, 70);
            g.fillRect(0, HH - font2.getHeight(), ScreenWidth, font2.getHeight());
            g.setColor(255, 255, 255);
            g.drawLine(ScreenWidth / 2, HH - font2.getHeight(), ScreenWidth / 2, HH);
            g.setFont(font2);
            if (leftSoftKey.length() > 0) {
                g.drawString(leftSoftKey, 0, HH, Graphics.LEFT | Graphics.BOTTOM);
            }
            if (rightSoftKey.length() > 0) {
                g.drawString(rightSoftKey, ScreenWidth, HH, Graphics.RIGHT | Graphics.BOTTOM);
            }
            g.setFont(font1);
        }
    }

    /**
     * Returns a value from start up to end - 1: randam(3, 7) adds 3 to a non-negative random
     * number modulo 4. end must exceed start, because equal values divide by zero. A new Random is
     * created on every call.
     */
    public static int randam(int start,int end) {
        Random random = new Random();
        int no = Math.abs(random.nextInt());
        return start + no % (end - start);
    }
}
