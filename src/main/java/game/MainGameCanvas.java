/*
 * Runs one match-three game screen on a 10 by 12 grid of gem codes, drawn from paint through
 * mainGameScreen. Keys and touches move a pixel cursor and pick two cells. A second pick next to
 * the first is tested by IsMatch: a good swap is kept and cleared by Blast, a bad one is swapped
 * and later swapped back through timerAction. Blast adds to scoreCounter, and paint checks the
 * clock for game over and isLevelComplet for the next target. Two java.util.Timer objects run the
 * periodic tasks, and leaving for a new level or the main canvas goes through a full screen ad
 * whose skip callback acts on skipActionCode.
 */
package game;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * The canvas is its own CommandListener for the name form and is passed to the ads, whose skip
 * events come back through advertisementsCallBack.
 */
public class MainGameCanvas extends Canvas implements CommandListener, AdvertisementsListner {

	
	public HotGemsMidlet midlet;
   
    
    /**
     * Cell pitch in pixels. The constructor replaces these defaults with sizes scaled to the
     * screen, and every board coordinate is a multiple of them.
     */
    int cellH=21;
    int cellW=21;
    
    /**
     * i and j are loop counters shared by Blast and DropBall. x and y are the cursor's pixel
     * offset from the board origin, moved in whole steps of cellW and cellH.
     */
    int i,j,x,y;
  
    /**
     * t runs the 30 ms game task and tm the one-second animation task; each is null while stopped.
     */
    Timer t;
    Timer tm;
    
    int HH=320;
    int WW=240;
    
    /**
     * Half-width and half-height of the growing clip on level-complete screen 2; OK resets them to
     * 0.
     */
    int Xarea=0,Yarea=0;
    public  boolean pauseGame ;
    public int textType;
    public  boolean game_2 ;
    public Integer clock ;
    public int time=0 ;
    int countloop=0;
    
    /**
     * 0 while running and 1 while paused; the left soft key toggles it and hideNotify forces 1.
     */
    public int gamestate=0;
    /**
     * Slot 1 holds the first pick and slot 0 the second, as column and row indices into the board.
     */
    int Arrx[]=new int[2];
    int Arry[]=new int[2];
    boolean IsMovable=false;

    /**
     * 1 while a first pick waits for its partner, which makes FunctionNeedPaint draw the green
     * frame.
     */
    int ShowRect=0;
    /**
     * Its parity chooses the slot for the next pick: even stores slot 1, odd stores slot 0.
     * Starting from 2, the first press fills slot 1, the second slot 0, and so on.
     */
    int ShoeRectTime=2;
    int ValueOfArrx=0,xx;
    int ValueOfArry=0;
    public int tempvalue=0;
    public int imgmove=0;
    /**
     * 1 while a rejected swap is waiting to be undone; timerAction counts imgmove up only while it
     * is set.
     */
    public int ReplaceTime = 0;
    
    /**
     * Axis of the line IsMatch found: 1 along the row index j, 2 along the column index i, 0 for
     * none.
     */
    int Dirction=0;
    private Random random ;
    public boolean  isgameover;
    public boolean  isLevelComplet;
    public int no ;
    public int Sno =7;
    public int  BlinkTime = 0;
    /**
     * Gate for cursor and pick keys; cleared on pause, on hideNotify and on game over.
     */
    boolean KeyWork  =true;
    int loopcounter = 0;

    public boolean effectFlag;
    public int scoreCounter ;
    int img = 0;
    
    public MyTextField  firstName;
    /**
     * textWrite draws the side panel and the level text; textWrite1 draws the soft-key labels and
     * the other overlays.
     */
    TextWriter textWrite, textWrite1;
    /**
     * 1 while the game-over panel takes a high-score name, which sends most keys to firstName.
     */
    public int textyes = 0;
	public int[] textArr = new int[4];
	/**
	 * Target score per level, indexed by level - 1.
	 */
	public int[] levelArr = new int[20];
	public Image  enterName ;
	public Integer  scr;
	public int level = 1;
	boolean isLevComp = false;
	int m, n;
	/**
	 * Indexed [column][row]. A value of 0 marks a cleared cell and 1 to 7 select elements[1] to
	 * elements[7].
	 */
	int ScreenDivison[][] = new int[10][12];
	/**
	 * Seconds left on the clock when the last level was completed.
	 */
	int bTime ;
	 int img1 ;
	int imgblink = 0;
	/**
	 * count, screen, Xarea and Yarea sequence the level-complete animation drawn by imgBlinkig; OK
	 * resets them.
	 */
	int blink = 0, count = 0, screen = 0, Imgecount = 0;
	int startBoard[][] = {
			{3, 1, 1, 3, 1, 3,   4, 2, 4, 5, 4, 5},
            {2, 2, 1, 3, 2, 3,   1, 5, 6, 1, 5, 4},
            {3, 1, 5, 4, 1, 6,   4, 2, 2, 3, 3, 2},
            {6, 3, 3, 6, 3, 1,   3, 3, 2, 1, 2, 1},
            {3, 1, 4, 2, 4, 3,   3, 2, 5, 6, 3, 4},
            {6, 4, 1, 4, 1, 4,   1, 2, 4, 3, 5, 5},
            {1, 4, 6, 1, 3, 1,   3, 6, 1, 3, 5, 6},
            {4, 1, 2, 6, 5, 2,   4, 2, 5, 1, 7, 5},
            {3, 4, 3, 1, 3, 5,   5, 6, 2, 3, 5, 4},
			{4, 6, 2, 2, 5, 1,   4, 2, 3, 1, 2, 5}};
    
	
	
     /**
      * Slots 1 to 7 hold the gem images, 8 the full-screen background, 9 the centred panel, and 10
      * and 11 the game-over and pause overlays.
      */
     public Image[] elements=new Image[15];
     public Image [] effctimg=new Image[3];
     public Image [] effctimg1=new Image[3];
     
     private Advertisements advertisements;
     
	 Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	 
	 public static int selectedAdsColorCode = 0x008000;
	 /**
	  * Board origin on screen, added to i*cellW and j*cellH wherever a cell is drawn or
	  * hit-tested.
	  */
	 private int transX;
	 private int transY;
	
	 private int arrowCellSize;

	 private int _6Y;
	 private int _40X;
	 
    public static Image[] keyPad = new Image[5];
    
    /**
     * While true, paint shows only the full screen ad, and keys and touches are fed to it.
     */
    private boolean isFullAddScreen = false;
    
    /**
     * Row spacing of the side panel, a fifth of the screen height.
     */
    private int infoY = 0;
	private int _70PerW;
	
	/**
	 * What the ad skip does: 1 starts the next level, 2 returns to the main canvas, and -1 does
	 * nothing.
	 */
	private int skipActionCode = -1;
    
	public MainGameCanvas(HotGemsMidlet midlet) {

		// Full screen mode is set first so that getWidth and getHeight report the whole display
		// for every size derived below.
		setFullScreenMode(true);
		WW = getWidth();
		HH = getHeight();
		
		infoY = HH / 5;
		
		this.midlet = midlet;
		// The board is startBoard itself, not a copy, so gameplay changes startBoard too.
		ScreenDivison = startBoard;
		random = new Random();
		effectFlag = false;
		textWrite = new TextWriter(0);
		textWrite1 = new TextWriter(1);
		
		initilizeAdd();
		 
		
		
		try {
			
			// Sizes as percentages of the display: 8 percent of width per gem, 6 percent of height
			// per gem and for the bottom band, 14 percent of height for the top band, and 40 and
			// 70 percent of width for the touch zones and the right cursor limit.
			int _8X = CommanFunctions.getPercentage(8, WW);
			
			_40X = CommanFunctions.getPercentage(40, WW);
			
			_70PerW = CommanFunctions.getPercentage(70, WW);
			
			int _14Y = CommanFunctions.getPercentage(14, HH);
			
			_6Y = CommanFunctions.getPercentage(6, HH);
			
			int halfPer = (CommanFunctions.getPercentage(1, WW))/2;
			
			// Each cell is half a percent of width larger than its gem image in both directions,
			// which leaves a small gap between gems.
			cellW = _8X + halfPer;
			cellH = _6Y + halfPer;
			
			int _12CellH = (cellH*12);
			
			// Centres the 12 rows between the top and bottom bands. With HH 320, _14Y 44, _6Y 19
			// and cellH 20 it gives (320 - 19 - 44 - 240) / 2 + 44 = 52.
			transY = (HH-_6Y-_14Y-_12CellH)/2;
			transY += _14Y;
			transX = 0;
			
			System.out.println(" transY "+transY+" transX "+transX);
			
			elements[0] = Image.createImage("/1.png");
			
			elements[1] = Image.createImage("/aqua.png");
			elements[2] = Image.createImage("/blue.png");
			elements[3] = Image.createImage("/green.png");
			elements[4] = Image.createImage("/pink.png");
			elements[5] = Image.createImage("/purple.png");
			elements[6] = Image.createImage("/red.png");
			elements[7] = Image.createImage("/yellow.png");
			
			keyPad[0] = Image.createImage("/res/keypad/up.png");
			keyPad[1] = Image.createImage("/res/keypad/down.png");
			keyPad[2] = Image.createImage("/res/keypad/left.png");
			keyPad[3] = Image.createImage("/res/keypad/right.png");
			keyPad[4] = Image.createImage("/res/keypad/ok.png");
			
			arrowCellSize = CommanFunctions.getPercentage(WW, 15);
			
			keyPad[0] = CommanFunctions.scale(keyPad[0], arrowCellSize, arrowCellSize);
			keyPad[1] = CommanFunctions.scale(keyPad[1], arrowCellSize, arrowCellSize);
			keyPad[2] = CommanFunctions.scale(keyPad[2], arrowCellSize, arrowCellSize);
			keyPad[3] = CommanFunctions.scale(keyPad[3], arrowCellSize, arrowCellSize);
			keyPad[4] = CommanFunctions.scale(keyPad[4], arrowCellSize, arrowCellSize);
			
			// Gems are scaled to _8X by _6Y, not to the full cell size.
			for (int k = 1; k <= 7; k++) {
				
				elements[k] = CommanFunctions.scale(elements[k], _8X, _6Y);
				
			}
			
			
			elements[8] = 	Image.createImage("/inner.png");
			// The background is scaled to the whole screen so it also fills the level reveal on
			// screen 2.
			elements[8] = CommanFunctions.scale(elements[8], WW,HH);
			
			elements[9] = 	Image.createImage("/blank-menu.png");
			
			elements[10] = Image.createImage("/tover.png");
			elements[11] = Image.createImage("/paused.png");
			effctimg[0] = Image.createImage("/star.png");
			
			enterName  = Image.createImage("/enter_name.png");
			

		} catch (Exception e) {
		}

		// clock is the value the panel shows and isgameover tests; Times copies time into it.
		clock = new Integer(90);
		scoreCounter = 0;

		// Cumulative targets for levels 1 to 15, because scoreCounter is not reset between levels.
		levelArr[0] = 1500;
		levelArr[1] = 3500;
		levelArr[2] = 6000;
		levelArr[3] = 8500;
		levelArr[4] = 11000;
		levelArr[5] = 14000;
		levelArr[6] = 17000;
		levelArr[7] = 21000;
		levelArr[8] = 25000;
		levelArr[9] = 28000;
		levelArr[10] = 31000;
		levelArr[11] = 33000;
		levelArr[12] = 35000;
		levelArr[13] = 38000;
		levelArr[14] = 41000;

		// Name field box in 240 by 320 design units, scaled to the real screen by porting.
		textArr[0] = porting(78,WW,240);			//x
		textArr[1] = porting(208,HH,320);		//y
		textArr[2] = porting(80,WW,240);			//w
		textArr[3] = porting(25,HH,320);

		firstName = new MyTextField("", textArr[0], textArr[1], textArr[2],
				textArr[3]);
		
		midlet.sound.loadSoundlev();
		midlet.sound.loadSounddie();
	}
	
	private void initilizeAdd() {
		
			
		// Passes this canvas twice, then turns off the bottom ad for the game screen.
		advertisements = Advertisements.getInstanse(HotGemsMidlet.midlet, WW, HH,this,this,HotGemsMidlet.isRFWP);
		
		advertisements.setShowBottomAdd(false);
	
		
	}
	
	
	/**
	 * When the canvas leaves the screen, the timer stops and the game enters the paused state, as
	 * with the pause key, so it shows Resume on return.
	 */
	public void hideNotify() {
		endTimer();
		gamestate = 1;
		KeyWork = false;
	}
	
	protected void paint(Graphics g) {
		
		// Marks the game canvas as the one painting; advertisementsCallBack tests this value to
		// decide whether a callback belongs to the menu canvas.
		HotGemsMidlet.callBackJugaar = 2;
		
		if(isFullAddScreen) {
			
			
			advertisements.setShowFullScreenAdd(true);
		
			// If the full screen ad cannot be drawn, the skip path runs at once, so the pending
			// skipActionCode still takes effect.
			if(!advertisements.drawFullScreenAdd(g)) {
				
				advertisementsCallBack(Advertisements.skipAddCode);
				
			}
			
			
		} else {
		
			mainGameScreen(g);
		
		}
	}
	
	private void mainGameScreen(Graphics g) {
		// Layers in order: background, gems, cursor, first-pick frame, then the side panel,
		// soft-key labels, overlays and finally the ads on top.
		FunctionNeedPaint(g);
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		
		// Right-aligned side panel, with each label 10 pixels above its value, at steps of infoY.
		textWrite.paint(g, "Time", WW, infoY - 10, TextWriter.RIGHT, TextWriter.TOP);
		textWrite.paint(g, "" + clock, WW, infoY, TextWriter.RIGHT, TextWriter.TOP);
		
		textWrite.paint(g, "Level", WW, infoY * 2 - 10, TextWriter.RIGHT, TextWriter.TOP);
		textWrite.paint(g, "" + level, WW, infoY * 2, TextWriter.RIGHT, TextWriter.TOP);
		
		// scr snapshots the score for the game-over panel and for saving a high score.
		scr = new Integer(scoreCounter);
		textWrite.paint(g, "Score", WW, infoY * 3 - 10, TextWriter.RIGHT, TextWriter.TOP);
		textWrite.paint(g, "" + scoreCounter, WW, infoY * 3, TextWriter.RIGHT, TextWriter.TOP);
		
		textWrite.paint(g, "T Sc", WW, infoY * 4 - 10, TextWriter.RIGHT, TextWriter.TOP);
		textWrite.paint(g, "" + levelArr[level - 1], WW, infoY * 4, TextWriter.RIGHT, TextWriter.TOP);
		
		if (!isgameover()) {
			if (gamestate == 0) {
				textWrite1.paint(g, "Pause", porting(50,WW,240),
						porting(308,HH,320), TextWriter.HCENTER, TextWriter.VCENTER);
			} else if (gamestate == 1) {
				textWrite1.paint(g, "Resume ", porting(50,WW,240),
						porting(308,HH,320), TextWriter.HCENTER, TextWriter.VCENTER);
				resume(g);
			}
		}
		textWrite1.paint(g, "Back ", porting(195,WW,240), porting(308,HH,320),
				TextWriter.HCENTER, TextWriter.VCENTER);
		
		// While cleared cells still show stars, the game-over and level checks wait.
		if (!effectFlag) {
			// isLevelComplet runs first on each such paint and may advance the level. isLevComp
			// then keeps the level-complete screens showing until nextLevel.
			if (!isLevelComplet() && !isLevComp) {

				if (isgameover()) {
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
							Font.SIZE_SMALL));
					g.setColor(255, 255, 255);
					g.drawImage(elements[9], WW / 2, HH / 2,
							Graphics.HCENTER | Graphics.VCENTER);
					textWrite1.paint(g, "Score : " + scr, WW / 2,
							porting(175,HH,320), TextWriter.HCENTER, TextWriter.VCENTER);
					g.drawImage(elements[10], WW / 2, HH / 2 - 30,
							Graphics.HCENTER | Graphics.VCENTER);

					textWrite1.paint(g, "Ok ", porting(50,WW,240),
							porting(308,HH,320), TextWriter.HCENTER, TextWriter.VCENTER);

						// Without touch, the name is typed into firstName on the panel. With
						// touch, a hint appears when the score qualifies, and tapping the panel
						// opens the name form.
						if(!MainMenuCanvas.isTouchEnable)
							enterHScore(g);
						else {
							
							if(midlet.menucanvas.rmsgs.isHScore(scr.intValue())) {
							
								g.setColor(0);
								g.drawString("Touch Here To Submit Score", WW/2, HH/2,Graphics.TOP|Graphics.HCENTER);
								
							}
							
							
						}

				}
			
			} else {
				
				
				// Level complete: the animation screens are drawn and the game timer stops, on
				// every paint until nextLevel.
				imgBlinkig(g);
				endTimer();
			}

		}

		if (effectFlag) {
			effect(g);
		}
		
		
		// Normal ads are drawn last, over the game.
		advertisements.setShowFullScreenAdd(false);
		
		advertisements.drawAdds(g, 0, 0);
	
		if(!isgameover() && !isLevComp && MainMenuCanvas.isTouchEnable && gamestate == 0) {
		}
		
	}

	private void drawKeypad(Graphics g) {
		
		try {
			
			int fontHeight = 0;
        	
            g.drawImage(keyPad[1], WW/2, HH- (_6Y + fontHeight), Graphics.HCENTER|Graphics.BOTTOM);		//DOWN
            g.drawImage(keyPad[4], WW/2, HH- (_6Y + fontHeight + keyPad[1].getHeight()), Graphics.HCENTER|Graphics.BOTTOM);	//OK
            g.drawImage(keyPad[0], WW/2, HH- (_6Y + fontHeight + keyPad[1].getHeight()*2), Graphics.HCENTER|Graphics.BOTTOM);		//UP
            
            g.drawImage(keyPad[2], WW/2-keyPad[0].getWidth(), HH-(_6Y + font.getHeight() + keyPad[1].getHeight()), Graphics.HCENTER|Graphics.BOTTOM);	//LEFT
            
            g.drawImage(keyPad[3], WW/2+keyPad[0].getWidth(), HH-(_6Y + font.getHeight() + keyPad[1].getHeight()), Graphics.HCENTER|Graphics.BOTTOM);	//RIGHT

		} catch (Exception e) { }
		
	}

	/**
	 * Scales a coordinate from a 240 or 320 design size to the real size: value becomes a percent
	 * of baseTotal, then that percent of total. porting(120, 480, 240) gives about 240.
	 */
	private int porting(int value, int total, int baseTotal) {
		
		int per = CommanFunctions.getPercentageOf240_320(value, baseTotal);
		
		return CommanFunctions.getPercentage(total, per);
	}

	/**
	 * Restores a new game: level 1, 90 seconds, zero score, running state, a fresh game timer and
	 * no animation timer. The board is left as it is.
	 */
	void ResetAllValue() {
		effectFlag = false;
		isLevComp = false;
		KeyWork = true;
		i = 0;
		j = 0;
		x = 0;
		y = 0;
		count = 0;
		BlinkTime = 0;
		blink = 0;
		level = 1;
		gamestate = 0;

		screen = 1;
		time = 90;
		ShowRect = 0;
		textyes = 0;
		clock = new Integer(90);
		scoreCounter = 0;
		levelArr[0] = 1500;
		levelArr[1] = 3500;
		levelArr[2] = 6000;
		levelArr[3] = 8500;
		levelArr[4] = 11000;
		levelArr[5] = 14000;
		levelArr[6] = 17000;
		levelArr[7] = 21000;
		levelArr[8] = 25000;
		levelArr[9] = 28000;
		levelArr[10] = 31000;
		levelArr[11] = 33000;
		levelArr[12] = 35000;
		levelArr[13] = 38000;
		levelArr[14] = 41000;

		// endTimer runs before startTimer so that only one game task runs.
		endTimer();
		AnimationEndTimer();
		startTimer();

	}

	 /**
	  * Pause panel: a white rounded box in design units, with the pause image a little below
	  * centre.
	  */
	 void resume(Graphics g) {

		g.setColor(255, 255, 255);
		g.fillRoundRect(porting(35,WW,240), porting(67,HH,320),
				porting(167,WW,240), porting(209,HH,320), porting(16,WW,240),
				porting(16,HH,320));
		g.drawImage(elements[11], WW / 2, HH/2+10,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	void FunctionNeedPaint(Graphics g) {
		DrawBack(g);
		DrawBlock(g);
		GreenRect(g);
		// The green frame marks a first pick still waiting for its partner.
		if (ShowRect == 1)
			FalseRectangle(g, Arrx[1], Arry[1]);

	}

	/**
	 * Each call counts one tick. Every 40th call lowers time by one second, never below 0, and
	 * publishes it through clock for paint and isgameover.
	 */
	void Times() {
		countloop++;

		try {
			if (countloop == 40) {
				time--;
				if (time < 0) {
					time = 0;
				}
				clock = new Integer(time);
				countloop = 0;
				repaint();
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Draws every non-empty cell at its column and row offset. Cells holding 0 stay blank, so the
	 * stars from effect show there.
	 */
	void DrawBlock(Graphics g) {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 12; j++) {
				if (ScreenDivison[i][j] != 0) {
					g.drawImage(elements[ScreenDivison[i][j]],(i*cellW)+transX ,  (j*cellH)+transY,
							Graphics.TOP | Graphics.LEFT);
				}
			}
		}

	}

	void GreenRect(Graphics g) {
		g.setColor(0, 0, 0);
		// Black cursor outline, inset one pixel so it fits inside the cell.
		g.drawRect(x+transX,y+transY, cellW-1, cellH-1);

	}

	void DrawBack(Graphics g) {
		g.drawImage(elements[8], 0, 0, Graphics.TOP | Graphics.LEFT);

	}
	
	/**
	 * Three nested outlines form a frame 3 pixels thick that reaches 2 pixels outside the cell.
	 */
	void FalseRectangle(Graphics g, int a, int b) {

		int x = a * cellW, y = b * cellH;
		g.setColor(0, 150, 0);
		g.drawRect(x+transX - 2, y+transY - 2, cellW + 1, cellH + 1);
		g.drawRect(x+transX - 1, y+transY - 1, cellW, cellH);
		g.drawRect(x+transX, y+transY, cellW - 1, cellH - 1);
	}

	/**
	 * Also locks the keys as a side effect, and paint calls it several times per frame. A null
	 * clock counts as game over.
	 */
	public boolean isgameover() {
		try {
			if (clock.intValue() > 0) {
				return false;
			} else {
				KeyWork = false;
				return true;
			}
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Shows the name panel with firstName inside. Once firstName.isAdd is set, a non-empty name is
	 * saved with the snapshot score, and in either case the full screen ad follows with
	 * skipActionCode 2.
	 */
	public void enterHScore(Graphics g) {

		boolean isr = false;
		isr = midlet.menucanvas.rmsgs.isHScore(scr.intValue());
		
		isr = true;
		
		if (isr) {

			textyes = 1;
			
			int HScore = scr;

			g.drawImage(enterName, getWidth()/2,190, Graphics.TOP
							| Graphics.HCENTER);

			g.setColor(
					202,
					0,
					107);
			g.fillRoundRect(porting(75,WW,240), porting(208,HH,320), porting(90,WW,240),
					porting(25,HH,320),porting(12,WW,240),
					porting(12,HH,320));

			g.setColor(255, 255, 255);

			firstName.paint(g);

			if (firstName.isAdd) {

				// An empty name saves nothing.
				if (firstName.name.length() <= 0) {
					
					skipActionCode =  2;
					
					isFullAddScreen = true;
					
				} else {
					
					midlet.menucanvas.rmsgs.addScore(HScore, firstName.name);
					
					// Clearing isAdd and textyes means the score is saved only once.
					firstName.isAdd = false;

					textyes = 0;
					scoreCounter = 0;
					skipActionCode =  2;

					isFullAddScreen = true;

				}
			}

		}

	}

	void loadLevelImage() {

		

	}

	public boolean isLevelComplet() {
		// Called on every paint, so reaching the target changes state here. Leftover seconds add
		// time*10 (45 left gives 450), the clock restarts at 90, the level advances and the
		// animation timer starts. A level whose target is 0, past the table, is played until the
		// clock runs out.
		if (levelArr[level - 1] > 0 && (scoreCounter >= levelArr[level - 1])) {			//level

			scoreCounter += time * 10;
			bTime = time;
			time = 90;
			clock = new Integer(time);

			isLevComp = true;
			AnimationTimer();

			level++;

			return true;

		} else {
			return false;
		}
	}

 
	/**
	 * Prepares the next level: resets the animation counters, restarts the game timer and stops
	 * the animation timer.
	 */
	void OK() {

		count = 0;
		BlinkTime = 0;
		blink = 0;
		screen = 1;
		Xarea = 0;
		Yarea = 0;

		startTimer();
		AnimationEndTimer();
	}

	/**
	 * Draws the level-complete sequence chosen by screen. Screen 1 shows a panel with the text on
	 * even counts. Screen 2 reveals the background through a 2*Xarea by 2*Yarea clip around the
	 * centre. Screen 3 shows the background with the new target and the prompt.
	 */
	void imgBlinkig(Graphics g) {
		System.out.println("inside");
		

		if (screen == 1) {
			g.drawImage(elements[9], WW / 2, HH / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			if (count % 2 == 0) {
				textWrite.paint(g, "LEVEL COMPLETE ", WW / 2, HH / 2 - 15,
						TextWriter.HCENTER, TextWriter.VCENTER);
			}

		} else if (screen == 2) {
			g.setClip(WW / 2 - Xarea, HH / 2 - Yarea, Xarea * 2, Yarea * 2);
			g.drawImage(elements[8], WW / 2, HH / 2,
					Graphics.HCENTER | Graphics.VCENTER);

		} else if (screen == 3) {
			g.drawImage(elements[8], WW / 2, HH / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			textWrite1.paint(g, "NEW TARGET :  " + levelArr[level - 1], WW / 2,
					8, TextWriter.HCENTER, TextWriter.VCENTER);
			// The prompt shows after count 20 on three of every four counts: 21, 22 and 24 show it
			// and 23 hides it.
			if (count > 20 && count % 4 >= 0 && count % 4 <= 2) {
				textWrite1.paint(g, "Press * for next level ", WW / 2, 20,
						TextWriter.HCENTER, TextWriter.VCENTER);
			}

			textWrite1.paint(g, " Next Level ", porting(50,WW,240),
					porting(308,HH,320), TextWriter.HCENTER, TextWriter.VCENTER);

		}
	}

	/**
	 * Puts a star on every empty cell, marking what Blast just cleared.
	 */
	void effect(Graphics g) {

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 12; j++) {
				if (ScreenDivison[i][j] == 0) {
					g.drawImage(effctimg[0], (i*cellW)+transX, (j*cellH)+transY,
							Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
	
	/**
	 * A touch in the bottom band of height _6Y acts as the left soft key on the left _40X and as
	 * the right soft key on the right _40X. Any other touch goes to the board, then the game-over
	 * panel, then the ads.
	 */
	protected void pointerPressed(int x, int y) {
		
		if(y > HH-_6Y && y < HH) {
			
			System.out.println("inside y");
		
			if(x > 0 && x < _40X) {
			
				System.out.println("click on -6");
				keyPressed(Constants.LEFT_SOFT_KEY);
				return;
			
			} else if(x > WW-_40X && x < WW) {
			
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
			
		}
	
		
		
		// The board gets the touch first; a tap on a gem becomes a cursor move plus a pick.
		touchDimonds(x, y);
		
		
		if(isgameover()) {
			
			// After game over, a tap inside the centred panel opens the name form.
			if( (x > WW/2-elements[9].getWidth()/2 && x < WW/2+elements[9].getWidth()/2) 
				&& ( y > HH/2-elements[9].getHeight()/2 && y < HH/2+elements[9].getHeight()/2 ) ) {					
			
				enterName();								
			}
	
		}
		
		
		// The ads get the touch only while the full screen ad is up or when the touch is in the
		// top half.
		if(isFullAddScreen || y < HH/2)
			advertisements.pointerPressed(x, y);
		
		repaint();
		
	}
		
	
	/**
	 * Finds the gem under the touch, skipping cell edges and empty cells, moves the cursor there
	 * and replays it as the OK key. Two taps on neighbours therefore act like two OK presses.
	 */
	private void touchDimonds(int x, int y) {
	
		
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 12; j++) {
				if (ScreenDivison[i][j] != 0) {
					
					int x1 =  (i*cellW)+transX;
					int y1 = (j*cellH)+transY;
					
					if((x > x1 && x < x1+cellW) && (y > y1 && y < y1+cellH)) {
					
						System.out.println("x "+i+" y "+j);
					
						// The offsets leave out transX and transY, the same as the key-driven
						// cursor.
						this.y = (j*cellH);
						this.x = (i*cellW);
						
						keyPressed(Constants.OK_KEY);
						return ;
						
					}
				}
			}
		}
		
	}

	/**
	 * Replaces the canvas with a name form; commandAction switches back to the canvas.
	 */
	private void enterName() {
		Form form = new Form("Enter Name");
		t_name = new TextField("Enter Name", "", 50, TextField.ANY);
		ok = new Command("Ok", Command.ITEM, 1);
		back = new Command("Back", Command.ITEM, 2);
		
		form.append(t_name);
		form.addCommand(ok);
		form.addCommand(back);
		
		form.setCommandListener(this);		
		HotGemsMidlet.display.setCurrent(form);
	}
	
	TextField t_name;
	Command ok, back;
	/**
	 * Ok saves the snapshot score with the typed name, or with *** when the name is empty; Back
	 * saves nothing. Both return to the canvas and queue the full screen ad with skipActionCode 2.
	 */
	public void commandAction(Command c, Displayable d) {
		

		if (c == ok) {
			
			int HScore = scr;

			String name =  t_name.getString();

			if(name.length() == 0)
				name = "***";
				
			midlet.menucanvas.rmsgs.addScore(HScore, name);
			
			skipActionCode = 2;
			
			isFullAddScreen = true;
		
			HotGemsMidlet.display.setCurrent(this);
			
		} else if(c == back) {
			
			skipActionCode = 2;	
			
			isFullAddScreen = true;
		
			HotGemsMidlet.display.setCurrent(this);
		
		}
		
		mypaint();
		
	}



	protected void keyPressed(int keyCode) {
		
		// While a score name is typed and no full screen ad shows, every key except the right
		// soft key goes to the text field. That key leaves through the full screen ad with
		// skipActionCode 2.
		if (textyes == 1) {
			if (keyCode != Constants.RIGHT_SOFT_KEY && !isFullAddScreen) {
				firstName.keyPressed(keyCode);
			} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
				
				skipActionCode = 2;
				
				isFullAddScreen = true;
			
			} else if(keyCode == Constants.FOUR_KEY || keyCode == Constants.LEFT_KEY || keyCode == Constants.RIGHT_KEY || keyCode == Constants.SIX_KEY) {
				
				//key values for LEFT AND RIGHT
				
				if(isFullAddScreen)
					advertisements.keyPressed(keyCode);
			
			} else if(keyCode == Constants.OK_KEY || keyCode == Constants.FIVE_KEY) {
				
				//key values for FIRE
				advertisements.keyPressed(keyCode);
			
			}
			
		} else {
			

			// Number keys 4, 6, 8, 2 and 5 mirror the left, right, down, up and fire game keys.
			switch (keyCode) {
			
			// Back: resets the game, then leaves for the main canvas through the full screen ad.
			case Constants.RIGHT_SOFT_KEY: {
				
				ResetAllValue();
				
				skipActionCode =  2;
				
				isFullAddScreen = true;
				
				
			}
				break;

			case Constants.LEFT_SOFT_KEY: {
				
				// This key is also sent by a touch on the bottom-left band. After a level it continues
				// through the ad. Otherwise it toggles pause: gamestate 1 stops the timer and
				// locks cursor keys.
				if (isLevComp) {
					
					skipActionCode =  1;
					
					isFullAddScreen = true;
					
				} else if (gamestate == 1) {
					startTimer();
					gamestate = 0;
					KeyWork = true;
				} else if (gamestate == 0) {
					gamestate = 1;
					KeyWork = false;
					endTimer();
				}
			}
				break;

			case Constants.FOUR_KEY:
			case Constants.LEFT_KEY:
				if (KeyWork == true && !isLevComp) {
					// Column 0 blocks any further move to the left.
					if (x < cellW) {
					} else {
						y += 0;
						x += -cellW;
					}
				}
				
				// Left and right also steer the ad selection while the full screen ad is up.
				if(isFullAddScreen) {
					
					advertisements.keyPressed(keyCode);
				
				}
				
				break;
			case Constants.OK_KEY: 
			case Constants.FIVE_KEY: {
				if (KeyWork == true && !isLevComp) {
					if (ShoeRectTime % 2 == 0) {
						Arrx[1] = x / cellW;

						// The row is y / cellH, so with cellH 20 a y of 60 gives row 3.
						if (y > 0) {
							Arry[1] = y / cellH;
						}
						if (y == 0) {
							Arry[1] = 0;
						}
						ShowRect = 1;
					} else {
						Arrx[0] = x / cellW;

						if (y > 0) {
							Arry[0] = y / cellH;
						}
						if (y == 0) {
							Arry[0] = 0;
						}
						ShowRect = 0;
					}
					ShoeRectTime++;
					// Only a second pick that is an orthogonal neighbour is tested. A second pick
					// farther away is dropped, and the next press starts a new pair.
					IsReplaceble();
					if (IsMovable && ShowRect == 0) {
						// A swap that makes no line is shown and then undone by the timer; a swap
						// that makes a line is kept and cleared.
						if (!IsMatch()) {
							NotReplaceble();
						} else {
							Replace(Dirction);
							Blast();
						}
						IsMovable = false;
					}

				}
				advertisements.keyPressed(keyCode);
			}
				break;
			case Constants.SIX_KEY:
			case Constants.RIGHT_KEY:				//RIGHT
				if (KeyWork == true && !isLevComp) {
					
					// With cellW 20 and _70PerW 168, the last allowed step goes from 160 to 180,
					// which is column 9.
					if( x < _70PerW ) {
						
						y += 0;
						x += +cellW;
					}
				}
				
				if(isFullAddScreen) {
					
						advertisements.keyPressed(keyCode);
					
				}
				
				break;
			
			case Constants.EIGHT_KEY:
			case Constants.DOWN_KEY: 				//down
				if (KeyWork == true && !isLevComp) {
					// The last step goes to row 11, the bottom row.
					if(y < cellH * 11) {
						x += 0;
						y += +cellH;
						
						advertisements.selectAdds(false, false);
						
					}
				}
				
				advertisements.selectAdds(false, false);
				
				break;
			
			
			case Constants.TWO_KEY:
			case Constants.UP_KEY:				//up
				// At the top row, or while keys are locked, selectAdds is called with true instead
				// of false.
				if (KeyWork == true && !isLevComp) {
					if (y >= cellH) {
						x += 0;
						y += -cellH;
						
						advertisements.selectAdds(false, false);
					}
					else
						advertisements.selectAdds(true, false);
					
				
				}else
					advertisements.selectAdds(true, false);
				
				break;
			
			// It acts only after a level is complete, matching the "Press * for next level" prompt.
			case Canvas.KEY_STAR: {
				
				if (isLevComp) {
					
					skipActionCode =  1;
					
					isFullAddScreen = true;
					
				}
				
			}
				break;

			default:
				break;
			}
		}
		mypaint();
	}

	/**
	 * Ends the level-complete state after the ad is skipped, and play resumes on the same board.
	 */
	private void nextLevel() {
		
		isLevComp = false;
		OK();
		loadLevelImage();
		
		isFullAddScreen = false;
	}

	/**
	 * Runs effecttimer on tm every second, starting after 10 ms; AnimationEndTimer stops it.
	 */
	void AnimationTimer() {

		if (tm == null) {
			tm = new Timer();
		}
		tm.schedule(new effecttimer(this), 10L, 1000L);
	}

	void AnimationEndTimer() {
		if (tm != null) {
		
			tm.cancel();
			tm = null;
		}
	}

	/**
	 * Schedules the game task every 30 ms. A call while t is live adds a second task to it, which
	 * is why ResetAllValue and timerAction call endTimer first.
	 */
	void startTimer() {
		if (t == null) {
			t = new Timer();
		}
		t.schedule(new timer(this), 30L, 30L);
	}

	/**
	 * A cancelled Timer cannot schedule again, so t is dropped and the next startTimer makes a new
	 * one. It does not repaint: paint calls it once a level is complete.
	 */
	void endTimer() {
		if (t != null) {
			t.cancel();
			t = null;
		}
	}

	/**
	 * Clears every run of three or more equal non-zero codes, first down each column's rows, then
	 * across each row's columns. Each run scores 100, or 150 when it is four or longer. MAxmatch
	 * counts equal neighbour pairs, so a run of n cells ends with MAxmatch n - 1. The pass repeats
	 * while it cleared anything; cleared cells hold 0, which never matches, and nothing is
	 * refilled here.
	 */
	void Blast() {
		boolean isTrue = false;
		int MAxmatch = 0;

		do {
			isTrue = false;
			MAxmatch = 0;
			i = 0;

			while (i < 10) {
				MAxmatch = 0;
				j = 0;
				/* Horizontal */
				while (j < 11) {
					if ((ScreenDivison[i][j] == ScreenDivison[i][j + 1])
							&& (ScreenDivison[i][j] != 0)) {
						MAxmatch++;
					} else {
						// The run ended at j, so it covers j - MAxmatch to j. For example, 5,5,5,5
						// at rows 2 to 5 ends with MAxmatch 3 at j 5 and clears rows 2 to 5.
						if (MAxmatch >= 2) {
							isTrue = true;
							midlet.sound.stopSound(midlet.sound.LevCom_sound);
							midlet.sound.playSound(1, midlet.sound.die_sound);
							scoreCounter += 100;
							if (MAxmatch >= 3) {
								scoreCounter += 50;
								midlet.sound
										.stopSound(midlet.sound.LevCom_sound);
								midlet.sound.playSound(1,
										midlet.sound.die_sound);
							} else if (MAxmatch >= 4) {
								scoreCounter += 100;
								midlet.sound
										.stopSound(midlet.sound.LevCom_sound);
								midlet.sound.playSound(1,
										midlet.sound.die_sound);
							}

							for (int z = 0; z < (MAxmatch + 1); z++) {
								ScreenDivison[i][(j - MAxmatch) + z] = 0;
								effectFlag = true;
							}
						}

						MAxmatch = 0;
					}

					// A run still open at the last pair, j 10, ends at row 11, so it is cleared
					// from j - MAxmatch + 1 to 11.
					if (j == 10 && MAxmatch >= 2) {
						isTrue = true;
						midlet.sound.stopSound(midlet.sound.LevCom_sound);
						midlet.sound.playSound(1, midlet.sound.die_sound);
						scoreCounter += 100;
						if (MAxmatch >= 3) {
							scoreCounter += 50;
							midlet.sound.stopSound(midlet.sound.LevCom_sound);
							midlet.sound.playSound(1, midlet.sound.die_sound);
						} else if (MAxmatch >= 4) {
							scoreCounter += 100;
							midlet.sound.stopSound(midlet.sound.LevCom_sound);
							midlet.sound.playSound(1, midlet.sound.die_sound);
						}
						for (int z = 0; z < (MAxmatch + 1); z++) {
							ScreenDivison[i][j - MAxmatch + z + 1] = 0;
							effectFlag = true;
						}

						MAxmatch = 0;
					}
					j++;
				}
				i++;
			}
			j = 0;
			/* vertical */
			while (j < 12) {
				MAxmatch = 0;
				i = 0;
				// The same scan across the 10 columns of row j: 9 pairs, with i 8 as the last.
				while (i < 9) {
					if ((ScreenDivison[i][j] == ScreenDivison[i + 1][j])
							&& (ScreenDivison[i][j] != 0)) {
						MAxmatch++;
					} else {
						if (MAxmatch >= 2) {
							isTrue = true;
							midlet.sound.stopSound(midlet.sound.LevCom_sound);
							midlet.sound.playSound(1, midlet.sound.die_sound);
							scoreCounter += 100;
							if (MAxmatch >= 3) {
								scoreCounter += 50;
								midlet.sound
										.stopSound(midlet.sound.LevCom_sound);
								midlet.sound.playSound(1,
										midlet.sound.die_sound);
							} else if (MAxmatch >= 4) {
								scoreCounter += 100;
								midlet.sound
										.stopSound(midlet.sound.LevCom_sound);
								midlet.sound.playSound(1,
										midlet.sound.die_sound);
							}

							for (int z = 0; z < (MAxmatch + 1); z++) {
								ScreenDivison[(i - MAxmatch) + z][j] = 0;
								effectFlag = true;
							}
						}

						MAxmatch = 0;
					}
					// A run that reaches column 9 is cleared here, from i - MAxmatch + 1 to 9.
					if ((i == 8) && (MAxmatch >= 2)) {
						isTrue = true;
						midlet.sound.stopSound(midlet.sound.LevCom_sound);
						midlet.sound.playSound(1, midlet.sound.die_sound);
						scoreCounter += 100;
						if (MAxmatch >= 3) {
							midlet.sound.stopSound(midlet.sound.LevCom_sound);
							midlet.sound.playSound(1, midlet.sound.die_sound);
							scoreCounter += 50;
						} else if (MAxmatch >= 4) {
							midlet.sound.stopSound(midlet.sound.LevCom_sound);
							midlet.sound.playSound(1, midlet.sound.die_sound);
							scoreCounter += 100;
						}
						for (int z = 0; z < (MAxmatch + 1); z++) {
							ScreenDivison[(i - MAxmatch + z + 1)][j] = 0;
							effectFlag = true;
						}
						MAxmatch = 0;
					}
					i++;
				}
				j++;
			}

		} while (isTrue);

	}

	/**
	 * For each empty cell, taking each column from top to bottom, shifts every cell above it down
	 * one row and puts a new gem in row 0. The random values written at tempj - 1 on the way up
	 * are overwritten by the next step, so only row 0 keeps a new one. Because rows are visited
	 * downward, stacked gaps fill one after another. This uses the shared i and j fields.
	 */
	void DropBall() {
		for (i = 0; i < 10; i++) {
			for (j = 0; j < 12; j++) {
				if (ScreenDivison[i][j] == 0) {

					for (int tempj = j; tempj >= 0; tempj--) {
						if (tempj > 0) {
							ScreenDivison[i][tempj] = ScreenDivison[i][tempj - 1];
							ScreenDivison[i][tempj - 1] = randam();
						} else if (tempj == 0) {
							ScreenDivison[i][tempj] = randam();
						}
					}

				}

			}
		}

	}

	/**
	 * Picks a gem code as no % 7 + 1; a no of 20 gives 6 + 1 = 7.
	 */
	int randam() {

		no =  Math.abs(random .nextInt());
		Sno = 1 + (no % 7);

		return Sno;

	}

	/**
	 * Tests whether swapping the two picks would line up three equal codes, reading the cells
	 * around each pick's new place before anything moves; Dirction records the axis. The first
	 * block handles picks with the same row index and the second picks with the same column. The
	 * range test before each comparison keeps every offset inside the board.
	 */
	boolean IsMatch() {

			if (Arry[0] == Arry[1]) {
				// Example: first pick (3,5) and second pick (4,5). If the code at (4,5) equals
				// those at (3,4) and (3,6), moving it to (3,5) centres a line of three along j.
				if (Arry[0] > 0
						&& Arry[0] < 11
						&& ((ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] - 1] && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] + 1]) || (ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] - 1] && ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] + 1]))) {
					Dirction = 1;
					return true;
				}
				if (Arry[0] >= 0
						&& Arry[0] < 10
						&& ((ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] + 1] && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] + 2]) || (ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] + 1] && ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] + 2]))) {
					Dirction = 1;
					return true;
				}
				if (Arry[0] > 1
						&& Arry[0] < 12
						&& ((ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] - 1] && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] - 2]) || (ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] - 1] && ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] - 2]))) {
					Dirction = 1;
					return true;
				}
				if (Arrx[0] > 2
						&& ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] - 1][Arry[1]]
						&& ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] - 2][Arry[1]]) {
					Dirction = 2;
					return true;
				}
				if (Arrx[0] < 8
						&& ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] + 1][Arry[0]]
						&& ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] + 2][Arry[0]]) {
					Dirction = 2;
					return true;
				}
				if (Arrx[1] < 8
						&& ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] + 1][Arry[1]]
						&& ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] + 2][Arry[1]]) {
					Dirction = 2;
					return true;
				}
				if (Arrx[1] > 2
						&& ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] - 1][Arry[0]]
						&& ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] - 2][Arry[0]]) {
					Dirction = 2;
					return true;
				}
			}
			if (Arrx[0] == Arrx[1]) {
				if (Arrx[0] > 0
						&& Arrx[0] < 9
						&& ((ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] - 1][Arry[1]] && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] + 1][Arry[1]]) || (ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] - 1][Arry[0]] && ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] + 1][Arry[0]]))) {
					Dirction = 2;
					return true;
				}
				if (Arrx[0] >= 0
						&& Arrx[0] < 8
						&& ((ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] + 1][Arry[1]] && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] + 2][Arry[1]]) || (ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] + 1][Arry[0]] && ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] + 2][Arry[0]]))) {
					Dirction = 2;
					return true;
				}
				if (Arrx[0] > 1
						&& Arrx[0] < 10
						&& ((ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] - 1][Arry[1]] && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1] - 2][Arry[1]]) || (ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] - 1][Arry[0]] && ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0] - 2][Arry[0]]))) {
					Dirction = 2;
					return true;
				}
				if (Arry[0] > 2
						&& ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] - 1]
						&& ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] - 2]) {
					Dirction = 1;
					return true;
				}
				if (Arry[0] < 10
						&& ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] + 1]
						&& ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] + 2]) {
					Dirction = 1;
					return true;
				}
				if (Arry[1] > 2
						&& ((ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] - 1] && ScreenDivison[Arrx[1]][Arry[1]] == ScreenDivison[Arrx[0]][Arry[0] - 2]) || (Arry[1] < 10 && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] + 1] && ScreenDivison[Arrx[0]][Arry[0]] == ScreenDivison[Arrx[1]][Arry[1] + 2]))) {
					Dirction = 1;
					return true;
				}
			}
			Dirction = 0;
			return false;

	}

	/**
	 * Swaps the two picks; both axes use the same swap, so any non-zero Dirction applies it.
	 */
	void Replace(int Dirction) {
		if (Dirction == 1) {
			tempvalue = ScreenDivison[Arrx[1]][Arry[1]];
			ScreenDivison[Arrx[1]][Arry[1]] = ScreenDivison[Arrx[0]][Arry[0]];
			ScreenDivison[Arrx[0]][Arry[0]] = tempvalue;
		} else if (Dirction == 2) {
			tempvalue = ScreenDivison[Arrx[1]][Arry[1]];
			ScreenDivison[Arrx[1]][Arry[1]] = ScreenDivison[Arrx[0]][Arry[0]];
			ScreenDivison[Arrx[0]][Arry[0]] = tempvalue;
		}

	}

	/**
	 * While a rejected swap is pending, each call counts imgmove. On the 26th call it swaps the
	 * pair back through changepalse(26), clears the pending state and restarts the game timer.
	 */
	void timerAction() {
		if (ReplaceTime == 1) {
			imgmove++;
		}

		if (imgmove > 25) {

			endTimer();
			changepalse(imgmove);
			ReplaceTime = 0;
			imgmove = 0;
			startTimer();
		}

	}

	/**
	 * Sets IsMovable only for the four orthogonal neighbours.
	 */
	void IsReplaceble() {
		IsMovable = false;
		if (Arrx[0] - 1 == Arrx[1] && Arry[0] == Arry[1]) {

			IsMovable = true;
		} else if (Arrx[0] + 1 == Arrx[1] && Arry[0] == Arry[1]) {

			IsMovable = true;
		} else if (Arry[0] - 1 == Arry[1] && Arrx[0] == Arrx[1]) {

			IsMovable = true;
		} else if (Arry[0] + 1 == Arry[1] && Arrx[0] == Arrx[1]) {

			IsMovable = true;
		}
	}

	/**
	 * changepalse with imgmove below 25 shows the rejected swap at once, and ReplaceTime arms
	 * timerAction to undo it.
	 */
	void NotReplaceble() {

		startTimer();
		ReplaceTime = 1;
		changepalse(imgmove);

	}

	/**
	 * Both branches swap the same pair, so two calls restore the board, and a value of exactly 25
	 * changes nothing. It then paints at once.
	 */
	void changepalse(int imgmove) {

		if (imgmove < 25) {
			tempvalue = ScreenDivison[Arrx[1]][Arry[1]];
			ScreenDivison[Arrx[1]][Arry[1]] = ScreenDivison[Arrx[0]][Arry[0]];
			ScreenDivison[Arrx[0]][Arry[0]] = tempvalue;
			
			
		} else if (imgmove > 25) {
			
			tempvalue = ScreenDivison[Arrx[0]][Arry[0]];
			ScreenDivison[Arrx[0]][Arry[0]] = ScreenDivison[Arrx[1]][Arry[1]];
			ScreenDivison[Arrx[1]][Arry[1]] = tempvalue;
		}
		mypaint();
	}

	/**
	 * serviceRepaints makes the repaint finish before returning, so the state a key changed is on
	 * screen before the next key is handled.
	 */
	void mypaint() {
		repaint();
		serviceRepaints();
	}

	private int Icount = 1;

	public void doRepaint() {
		
	}
	

	/**
	 * When callBackJugaar is 1, the callback is handed to the menu canvas. Otherwise a skip runs
	 * the action queued in skipActionCode, and other ids are ignored.
	 */
	public void advertisementsCallBack(int id) {
		
		if(HotGemsMidlet.callBackJugaar == 1) {
			
			HotGemsMidlet.midlet.menucanvas.advertisementsCallBack(id);
			
			return;
		}
		
		if( id == Advertisements.skipAddCode ) {
			
			//skip add action code
			
			if(skipActionCode == 1) {
				
				
				isFullAddScreen = false;
			
				nextLevel();
			
			} else if(skipActionCode == 2) {
				
				isFullAddScreen = false;
				
				midlet.callMainCanvas();
				
			}
		
		}
		
	}
}
