/*
 * Keeps text already split into rows that fit the set width, and paints them from firstRow down
 * until the box's height is full. setWidthHeight must come before setText, because wrapping uses
 * the width held at that moment. Scrolling moves firstRow by one, staying between 0 and
 * rows.length - 1.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of wrapped text that scrolls one row at a time.
 */
public class ScrollableTextFieldExt {

    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int x, y, width, height;
    private String[] rows = new String[0];
    private int firstRow = 0;

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setText(String text) {
        // New text always starts scrolled to the top.
        rows = CommanFunctions.getTextRows(text, font, width);
        firstRow = 0;
    }

    public void paint(Graphics g) {
        g.setClip(x, y, width, height);
        g.setFont(font);
        g.setColor(0xffffff);
        int rowY = y;
        // The loop stops after the last row, or once the next row would start at or below the
        // box's bottom edge. A row that only partly fits is drawn but cut by the clip.
        for (int i = firstRow; i < rows.length && rowY < y + height; i++) {
            g.drawString(rows[i], x, rowY, Graphics.TOP | Graphics.LEFT);
            rowY += font.getHeight();
        }
    }

    public void scrollUp() {
        if (firstRow > 0) {
            firstRow--;
        }
    }

    public void scrollDown() {
        // The last row can scroll up to the top. With no rows the limit is -1, so nothing scrolls.
        if (firstRow < rows.length - 1) {
            firstRow++;
        }
    }
}
