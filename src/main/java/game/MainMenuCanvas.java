/*
 * Draws and drives the game's start menu on a full-screen MIDP canvas, switching among menu, help,
 * disclaimer, score and about screens through the screen field. Picking any item other than play
 * or exit first sets screen to the full-screen ad and parks the target screen in skipActionCode.
 * paint then draws the ad, and advertisementsCallBack moves to the parked screen; it is reached
 * either from the ad library or from paint itself when no ad is drawn. Key presses change the
 * screen or the selection and are always forwarded to the advertisements object. Touches are
 * mapped onto the same key handling, or passed to the ads when they hit no menu control.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * The canvas is passed twice to Advertisements.getInstanse, so the ad library can both draw on it
 * and reach advertisementsCallBack.
 */
public class MainMenuCanvas extends Canvas implements
        AdvertisementsListner {

    /**
     * Static; set to true on the first pointer press, and nothing in this class sets it back to
     * false.
     */
    public static boolean isTouchEnable = false;
    /**
     * Five rows of high-score data; every loop here assumes exactly five entries, and resetData
     * fills them with placeholders.
     */
    public String[] iFN = new String[5];
    public String[] iSN = new String[5];
    public long[] iScore = new long[5];
    public RMSGameScores rmsgs;
    private int buttonWidth = 0;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    /**
     * Six label images, one per menu row in the order play, help, score, disclaimer, about, exit;
     * selectedIndex 0 to 5 indexes this array, and its length sets the number of rows drawn and
     * hit-tested.
     */
    private Image[] menuBacks = new Image[6];
    private Image selected, unselected, background, pPolicy, pPolicy_sel;
    public static Image background_transparent, backButton;
    /**
     * menyYcord is the top of the first menu row; ppYcord is the top of the privacy policy image
     * as last painted by drawAboutScreen, and pointerPressed reads it.
     */
    private int menyYcord = 0, ppYcord = 0;
    private int screenW, screenH, menuSpace = 5;
    Advertisements advertisements;
    /**
     * touchYcord holds the y of the last pointer press and touchCounter counts drag events since
     * that press.
     */
    private int touchYcord = 0, touchCounter = 0, topAddHeight, bottomAddHeight;
    private ScrollableTextFieldExt fieldExt;
    /**
     * True while the privacy policy image on the about screen has focus; the OK key opens the
     * policy link only in that state.
     */
    private boolean iPPolicySel = false;
    /*
     * screen ids: menu, help, disclaimer, score, about, full screen ad
     */
    private int selectedIndex = 0;
    /**
     * Values of screen; paint and both input handlers branch on them, and skipActionCode holds one
     * of them while the ad screen is up.
     */
    private final int PLAYSCREEN = 0;
    private final int MENUSCREEN = 1;
    private final int HELPSCREEN = 2;
    private final int DISCSCREEN = 3;
    private final int SCORESCREEN = 4;
    private final int ABOUTSCREEN = 5;
    private final int FULLADDSCREEN = 6;
    // screen shown once the full screen ad is skipped
    private int skipActionCode = 0;
    private final int EXIT = 6;
    private int screen = MENUSCREEN;

    /**
     * Order matters here: the screen size must be read before initilizeAdd passes it on, and
     * advertisements must exist before its colour and banner heights are used.
     */
    public MainMenuCanvas() {
        this.setFullScreenMode(true);
        screenW = this.getWidth();
        screenH = this.getHeight();
        rmsgs = new RMSGameScores(this);
        initilizeAdd();
        fieldExt = new ScrollableTextFieldExt();
        advertisements.setAddSelectedColor(0xffffff);
        int _10PerH = CommanFunctions.getPercentage(screenH, 10);
        int _9PerH = CommanFunctions.getPercentage(screenH, 9);
        // All images load in one try block with an empty catch, so a failed load leaves that image
        // and every later one in the block null.
        try {
            menuBacks[0] = Image.createImage("/res/menu/play.png");
            menuBacks[1] = Image.createImage("/res/menu/Help.png");
            menuBacks[2] = Image.createImage("/res/menu/Score.png");
            menuBacks[3] = Image.createImage("/res/menu/Disclamer.png");
            menuBacks[4] = Image.createImage("/res/menu/About.png");
            menuBacks[5] = Image.createImage("/res/menu/Exit.png");
            selected = Image.createImage("/res/menu/slct.png");
            background = Image.createImage("/inner.png");
            background = CommanFunctions.scale(background, screenW, screenH);
            // selected and unselected get the same _10PerH height, which the menu layout below
            // uses as its row height.
            selected = CommanFunctions.scale(selected, CommanFunctions
                    .getPercentage(screenW, 80), _10PerH);
            unselected = Image.createImage("/res/menu/unslct.png");
            backButton = Image.createImage("/res/game/back.png");
            backButton = CommanFunctions.scale(backButton, CommanFunctions
                    .getPercentage(screenW, 30), CommanFunctions
                    .getPercentage(screenH, 15));
            unselected = CommanFunctions.scale(unselected, CommanFunctions
                    .getPercentage(screenW, 80), _10PerH);
            background_transparent = getTransparentImg();
            // Taken from the scaled highlight image and used as the horizontal reach of the touch
            // hit test in getSelectedMenuItem.
            buttonWidth = (selected.getWidth());

            pPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            pPolicy_sel = Image.createImage("/res/menu/privacyPolicy_sel.png");
            for (int i = 0; i < menuBacks.length; i++) {
                menuBacks[i] = CommanFunctions.scale(menuBacks[i], CommanFunctions
                        .getPercentage(screenW, 65), _9PerH);
            }
        } catch (Exception e) {
        }
        topAddHeight = advertisements.getTopAddHeight();
        bottomAddHeight = advertisements.getBottomAddHeight();
        menuSpace = CommanFunctions.getPercentage(screenH, 2);
        // Height left between the top and bottom ad banners; the scrolling text field gets this
        // height less 10 and starts 6 pixels below the top banner.
        int gameArea = screenH - (topAddHeight + bottomAddHeight);
        fieldExt.setWidthHeight(CommanFunctions
                .getPercentage(screenW, 96), gameArea - 10);
        fieldExt.setXYCordinate(CommanFunctions
                .getPercentage(screenW, 2), topAddHeight + 6);
        // Each row needs its height plus one gap. The block is centred in the game area when it
        // fits: a game area of 280 and a menu area of 240 put the first row 20 pixels below the
        // top banner, otherwise the first row starts right at the banner.
        int menuArea = (_10PerH + menuSpace) * menuBacks.length;
        if (gameArea > menuArea) {
            menyYcord = (gameArea - menuArea) / 2;
            menyYcord = topAddHeight + menyYcord;
        } else {
            menyYcord = topAddHeight;
        }

        // Runs last, so the five score rows hold placeholders when the constructor returns.
        resetData();
    }

    /**
     * Uses screenW and screenH, so it must run after the constructor has set them.
     */
    private void initilizeAdd() {
        advertisements = Advertisements.getInstanse(HotGemsMidlet.midlet,
                screenW, screenH, this, this, HotGemsMidlet.isRFWP);
    }

    /**
     * Sets each of the five rows to first name "***", second name "***" and score 0.
     */
    void resetData() {
        for (int i = 0; i < 5; i++) {
            iFN[i] = "***";
            iSN[i] = "***";
            iScore[i] = 0;
        }
    }

    protected void paint(Graphics g) {
        // Setting callBackJugaar to 1 marks this canvas as active; advertisementsCallBack forwards
        // to the game canvas only when it is 2.
        HotGemsMidlet.callBackJugaar = 1;
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Layers from the bottom up: white fill, centred background, the translucent overlay, the
        // current screen, the ad banners, then the back button.
        g.drawImage(background, screenW / 2, screenH / 2,
                Graphics.VCENTER | Graphics.HCENTER);
        if (background_transparent != null)
            g.drawImage(background_transparent, screenW / 2, screenH / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        if (screen == MENUSCREEN) {
            drawMenuScreen(g);
        } else if (screen == HELPSCREEN) {
            drawHelpScreen(g);
            // The clip is reset to the whole screen so the banners and back button drawn
            // afterwards are not cut off.
            g.setClip(0, 0, screenW, screenH);
        } else if (screen == DISCSCREEN) {
            drawDiscScreen(g);
            g.setClip(0, 0, screenW, screenH);
        } else if (screen == SCORESCREEN) {
            drawScoreScreen(g);
        } else if (screen == ABOUTSCREEN) {
            drawAboutScreen(g);
            g.setClip(0, 0, screenW, screenH);
        } else if (screen == FULLADDSCREEN) {
            advertisements.setShowFullScreenAdd(true);
            // When no full-screen ad is drawn, the callback runs at once with the skip code and
            // switches to the parked screen during this same paint.
            if (!advertisements.drawFullScreenAdd(g)) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        }
        // On every screen except the ad screen the full-screen flag is cleared and the banners are
        // drawn over the content.
        if (screen != FULLADDSCREEN) {
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
        }
        if (screen != MENUSCREEN) {
            // Anchored at the bottom-right corner; pointerPressed tests the same corner for a back
            // tap.
            g.drawImage(backButton, screenW, screenH, Graphics.BOTTOM
                    | Graphics.RIGHT);
        }
    }

    /**
     * Rows start at menyYcord and step by the highlight height plus menuSpace. getSelectedMenuItem
     * walks the same steps, so both methods must change together. Each label is drawn over its
     * highlight or plain background image.
     */
    private void drawMenuScreen(Graphics g) {
        int yCord = menyYcord;
        for (int i = 0; i < menuBacks.length; i++) {
            if (i == selectedIndex) {
                g.drawImage(this.selected, screenW / 2, yCord,
                        Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawImage(this.unselected, screenW / 2, yCord,
                        Graphics.TOP | Graphics.HCENTER);
            }
            g.drawImage(menuBacks[i], screenW / 2, yCord, Graphics.TOP
                    | Graphics.HCENTER);
            yCord = yCord
                    + (this.selected.getHeight() + menuSpace);
        }
    }

    /**
     * Names of 15 or more characters are cut to their first 12 plus "...", so a 20-character name
     * shows as 15 characters; scores are right-aligned 5 pixels from the right edge.
     */
    private void drawScoreScreen(Graphics g) {
        int x = 5;
        int y = topAddHeight + 10;
        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString("Name", x, y, 0);
        g.drawString("Score", screenW - 5, y, Graphics.TOP
                | Graphics.RIGHT);
        y += (font.getHeight() + 10);
        for (int i = 0; i < 5; i++) {
            String temp1 = "";
            String temp2 = "";
            if (iFN[i].length() >= 15) {
                temp1 = iFN[i].substring(0, 12).concat("...");
            } else {
                temp1 = iFN[i];
            }
            if (iSN[i].length() >= 15) {
                temp2 = iSN[i].substring(0, 12).concat("...");
            } else {
                temp2 = iSN[i];
            }
            g.drawString(temp1, x, y, 0);
            g.drawString(iScore[i] + "", screenW - 5, y, Graphics.TOP
                    | Graphics.RIGHT);
            y = y + (font.getHeight() + menuSpace);
        }
    }

    /**
     * The block is centred around mid-screen. With the policy image present, it starts two font
     * heights plus the image height above the middle. Each of the four text lines sits one font
     * height plus 5 below the previous one, and the image takes the fifth slot.
     */
    private void drawAboutScreen(Graphics g) {
        if (this.pPolicy != null) {
            int abtYcord = screenH / 2 - (font.getHeight() * 2 + pPolicy.getHeight());
            g.drawString(ConfigValue.AppNAme, screenW / 2, abtYcord,
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString(ConfigValue.AppVer, screenW / 2, abtYcord
                    + (font.getHeight() + 5),
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString("Developed By", screenW / 2, abtYcord
                    + 2 * (font.getHeight() + 5),
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString(ConfigValue.VenderName, screenW / 2, abtYcord
                    + 3 * (font.getHeight() + 5),
                    Graphics.HCENTER | Graphics.TOP);
            // Saved for the touch hit test in pointerPressed, which therefore uses the position
            // from the most recent paint.
            ppYcord = abtYcord + 4 * (font.getHeight() + 5);
            if (iPPolicySel) {
                g.drawImage(pPolicy_sel, screenW / 2, abtYcord + 4 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawImage(pPolicy, screenW / 2, abtYcord + 4 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
            }

        } else {
            int abtYcord = screenH / 2 - font.getHeight() * 2;
            g.drawString(ConfigValue.AppNAme, screenW / 2, abtYcord,
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString(ConfigValue.AppVer, screenW / 2, abtYcord
                    + (font.getHeight() + 5),
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString("Developed By", screenW / 2, abtYcord
                    + 2 * (font.getHeight() + 5),
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString(ConfigValue.VenderName, screenW / 2, abtYcord
                    + 3 * (font.getHeight() + 5),
                    Graphics.HCENTER | Graphics.TOP);
        }
    }

    private void drawDiscScreen(Graphics g) {
        fieldExt.paint(g);
    }

    private void drawHelpScreen(Graphics g) {
        fieldExt.paint(g);
    }

    // full screen overlay of semi-transparent blue
    private Image getTransparentImg() {
        // Allocates one int per pixel, for example 76800 on a 240 by 320 screen; passing true to
        // createRGBImage keeps the alpha byte.
        int tmpArray[] = new int[screenW * screenH];
        int i = tmpArray.length;
        while (i-- != 0) {
            tmpArray[i] = 0x550000FF;
        }
        return Image.createRGBImage(tmpArray, screenW,
                screenH, true);
    }

    /**
     * Handles navigation for every screen, then always forwards the key to the ads and repaints,
     * even when no case matched.
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                if (this.screen != MENUSCREEN) {
                    this.screen = MENUSCREEN;
                }
                break;
            case Constants.OK_KEY:
                // Menu actions run only when getSelectedAdd returns -1; while an ad is selected,
                // OK reaches only advertisements.keyPressed below.
                if (this.screen == MENUSCREEN
                        && advertisements.getSelectedAdd() == -1) {

                    if (selectedIndex == 0) {

                        HotGemsMidlet.midlet.callGameCanvas();
                    } else if (selectedIndex == 1) {

                        // Help and disclaimer share fieldExt, so its text is set now and is ready
                        // when the ad screen hands over to the parked screen.
                        fieldExt.setText(Constants.helpText);
                        skipActionCode = HELPSCREEN;
                        screen = FULLADDSCREEN;

                    } else if (selectedIndex == 2) {
                        try {
                            // A fresh RMSGameScores is built on each visit and printScores is
                            // called; any exception is swallowed, and the ad screen still follows.
                            rmsgs = new RMSGameScores(this);
                            rmsgs.printScores();
                        } catch (Exception e) {
                        }
                        skipActionCode = SCORESCREEN;
                        screen = FULLADDSCREEN;
                    } else if (selectedIndex == 3) {
                        fieldExt.setText(Constants.disclaimer);
                        skipActionCode = DISCSCREEN;
                        screen = FULLADDSCREEN;
                    } else if (selectedIndex == 4) {
                        iPPolicySel = false;
                        skipActionCode = ABOUTSCREEN;
                        screen = FULLADDSCREEN;
                    } else if (selectedIndex == 5) {

                        HotGemsMidlet.midlet.midpStop();
                    }
                } else if (this.screen == ABOUTSCREEN && iPPolicySel) {
                    HotGemsMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
                }
                break;
            case Constants.DOWN_KEY:
                if (this.screen == MENUSCREEN) {
                    // Moving past the last row keeps the selection and calls selectAdds with its
                    // second flag set. UP at the first row sets the first flag instead, and moves
                    // within the menu clear both flags.
                    if (this.selectedIndex < this.menuBacks.length - 1) {
                        this.selectedIndex++;
                        advertisements.selectAdds(false, false);
                    } else {
                        advertisements.selectAdds(false, true);
                    }
                } else if (this.screen == HELPSCREEN || this.screen == DISCSCREEN) {
                    fieldExt.scrollDown();
                    advertisements.selectAdds(false, true);
                } else if (this.screen == SCORESCREEN) {
                    advertisements.selectAdds(false, true);
                } else if (this.screen == ABOUTSCREEN) {
                    // On the about screen, up and down both toggle the policy focus; leaving the
                    // focus passes the key's direction flag to selectAdds.
                    if (this.iPPolicySel) {
                        iPPolicySel = false;
                        advertisements.selectAdds(false, true);
                    } else {
                        iPPolicySel = true;
                        advertisements.selectAdds(false, false);
                    }
                }
                break;
            case Constants.UP_KEY:
                if (this.screen == MENUSCREEN) {
                    if (this.selectedIndex > 0) {
                        this.selectedIndex--;
                        advertisements.selectAdds(false, false);
                    } else {
                        advertisements.selectAdds(true, false);
                    }
                } else if (this.screen == HELPSCREEN || this.screen == DISCSCREEN) {
                    fieldExt.scrollUp();
                    advertisements.selectAdds(true, false);
                } else if (this.screen == SCORESCREEN) {
                    advertisements.selectAdds(true, false);
                } else if (this.screen == ABOUTSCREEN) {
                    if (this.iPPolicySel) {
                        iPPolicySel = false;
                        advertisements.selectAdds(true, false);
                    } else {
                        iPPolicySel = true;
                        advertisements.selectAdds(false, false);
                    }
                }
                break;
        }
        advertisements.keyPressed(keyCode);
        repaint();
    }

    /**
     * Every press records its y and restarts the drag count. goForAdd stays true only when the
     * touch hits no menu row, back button or policy image, and only then does the touch go to the
     * ads.
     */
    protected void pointerPressed(int x, int y) {
        isTouchEnable = true;
        this.touchYcord = y;
        touchCounter = 0;
        boolean goForAdd = true;
        if (this.screen == MENUSCREEN) {
            int touchIndex = getSelectedMenuItem(x, y);
            if (touchIndex != -1) {
                advertisements.selectAdds(false, false);
                // A first tap on a row only selects it; tapping the row that is already selected
                // runs the OK-key action for it.
                if (selectedIndex == touchIndex) {
                    this.keyPressed(Constants.OK_KEY);
                }
                selectedIndex = touchIndex;
                goForAdd = false;
            }
            repaint();
        } else {
            // The hit region is the bottom-right rectangle of backButton's size, which is where
            // paint anchors the button.
            if (x > screenW - backButton.getWidth() && y > screenH - backButton.getHeight()) {
                System.out.println(" Touch On Back Button ");
                this.keyPressed(Constants.RIGHT_SOFT_KEY);
                goForAdd = false;
                repaint();
            }
        }
        // Tested after the back button and independently of it, against the image centred on
        // screenW / 2 at the ppYcord from the last paint.
        if (this.screen == ABOUTSCREEN && pPolicy != null) {
            if (x > (screenW / 2 - pPolicy.getWidth() / 2) && x < (screenW / 2 + pPolicy.getWidth() / 2) && y > ppYcord && y < (ppYcord + this.pPolicy.getHeight())) {
                goForAdd = false;
                HotGemsMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
            }
        }
        if (goForAdd) {
            advertisements.pointerPressed(x, y);
        }
    }

    /**
     * Every fourth drag event becomes one UP or DOWN key press, chosen by whether the finger is
     * above or below the original press point; touchYcord is not updated while dragging, so a long
     * drag keeps its direction.
     */
    protected void pointerDragged(int x, int y) {
        touchCounter++;
        if (touchCounter % 4 == 0) {
            if (touchYcord > y) {
                this.keyPressed(Constants.UP_KEY);
            } else {
                this.keyPressed(Constants.DOWN_KEY);
            }
        }
    }

    /**
     * Walks the rows with the same start and step as drawMenuScreen. A hit needs x within
     * buttonWidth of the screen centre on either side and y strictly inside a row, so a point on a
     * row edge or in a gap returns -1, as does any exception.
     */
    private int getSelectedMenuItem(int x, int y) {
        try {
            byte i = 0;
            int yCord = menyYcord;
            for (i = 0; i < menuBacks.length; i++) {
                if (x > (screenW / 2 - buttonWidth)
                        && x < (screenW / 2 + buttonWidth)
                        && y > yCord
                        && y < (yCord + this.selected.getHeight())) {
                    return i;
                }
                yCord = yCord
                        + (this.selected.getHeight() + menuSpace);
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * When callBackJugaar is 2, the event belongs to the game canvas and is forwarded unchanged.
     * Otherwise the parked screen becomes current and skipActionCode drops to -1, so it must be
     * set again before the next trip through the ad screen.
     */
    public void advertisementsCallBack(int addCode) {
        System.out.println("advertisementsCallBack mainCanvas");
        if (HotGemsMidlet.callBackJugaar == 2) {
            HotGemsMidlet.midlet.gameCanvas
                    .advertisementsCallBack(addCode);
            return;
        }
        this.screen = skipActionCode;
        skipActionCode = -1;
        repaint();
    }

    public void doRepaint() {
        repaint();
    }
}
