/*
 * Full-screen splash shown while the app starts. A banner is drawn for the first two paints, then
 * the splash image with the application name. Once enough paints have passed and flag is set, a
 * prompt bar appears. A Timer runs a LoadingAnimation task with this canvas every second. A key or
 * touch after the limit stops the timer and hands over to the midlet's menu.
 */
package game;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;

public class LoadingCanvas extends Canvas {

    private int HH;
    private int WW;
    private Timer t;
    private Image spalsh;
    private Image smBanner;
    private Image applicationName;
    private HotGemsMidlet midlet;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Counts paints so far; it decides which image is drawn and when input is accepted.
     */
    private int count = 0;
    /**
     * Public so the midlet can enable the prompt on a canvas created with false.
     */
    public boolean flag = false;
    /**
     * The number of paints that must pass before the prompt shows and input is handled.
     */
    private int limit = 5;
   
    private int nameX ;
    private int nameY ;
    private int nameAnchor;
    public LoadingCanvas(HotGemsMidlet midlet,boolean flg) {
        setFullScreenMode(true);
        
        flag = flg;
        this.midlet = midlet;
        HH = this.getHeight();
        WW = this.getWidth();
        nameX=WW/2;
        nameY=HH/6;
        nameAnchor=Graphics.HCENTER|Graphics.TOP;
        try {
            spalsh = Image.createImage("/res/splash/Splash.png");
            smBanner = Image.createImage("/res/splash/main.png");
            applicationName = Image.createImage("/res/splash/name.png");
            // The images suit 240×320. On any other size the two full images are stretched to the
            // screen, and the name to WW-20 by HH/4, for example 156×52 on 176×208. A failed load
            // leaves the later images null, and paint checks for that.
            if (HH != 320 || WW != 240) {
                System.out.println("scale image");
                spalsh = CommanFunctions.scale(spalsh, WW, HH);
                smBanner = CommanFunctions.scale(smBanner, WW, HH);
                applicationName = CommanFunctions.scale(applicationName, WW-20, HH/4);
            }
        } catch (Exception e) {
        }
        startTimer();
    }
    
    public void setNameXYCord(int x,int y){
        nameX=x;
        nameY=y;
    }
    public void setNameAnchor(int anchr){
        nameAnchor=anchr;
    }

    private void startTimer() {
        // The null check stops a second call from starting another timer; endTimer clears it
        // again.
        if (t == null) {
            t = new Timer();
            t.schedule(new LoadingAnimation(this), 0, 1000);
        }
    }

    private void endTimer() {
        System.out.println("call logo");
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    public void paint(Graphics g) {
        g.setFont(font);
        // Counting here means any repaint, not only one from the timer, moves the sequence
        // forward.
        count++;
        g.setColor(0xffffff);
        g.fillRect(0, 0, WW, HH);
        if (spalsh != null&&count>2) {
            g.drawImage(spalsh, WW/2, HH/2, Graphics.VCENTER|Graphics.HCENTER);
            if(applicationName!=null){
            g.drawImage(applicationName, nameX, nameY,nameAnchor);
            }
        }
        if (count <= 2&&smBanner!=null) {
    
            g.drawImage(smBanner, WW/2, HH, Graphics.BOTTOM|Graphics.HCENTER);
        }
         
        if (flag&&count>limit) {
            // Screens wider than 128 get a taller bar and a longer prompt that mentions touch.
            if(WW>128){
            g.setColor(0);
            g.fillRect(0,HH-(font.getHeight()+20), WW, font.getHeight()+20);
                g.setColor(0xffffff);
                g.drawString("Press Any Key/Touch Screen", WW / 2, HH-(font.getHeight()+10), Graphics.TOP | Graphics.HCENTER);
            }else{
                 g.setColor(0);
            g.fillRect(0,HH-(font.getHeight()+5), WW, font.getHeight()+5);
                g.setColor(0xffffff);
                g.drawString("Press Any Key",WW/2,HH-(font.getHeight()+8), Graphics.TOP | Graphics.HCENTER);
            }
        }

    }

    protected void pointerPressed(int x, int y) {
        // Touch turns on touch mode for the menu and ads even while flag is false, but only flag
        // allows leaving this screen.
        if (count > limit) {
            MainMenuCanvas.isTouchEnable=true;
            Advertisements.setIsTouchSupport(true);
            if (flag) {
                endTimer();
                midlet.callMainCanvas();
            }
        }
    }

    protected void keyPressed(int keyCode) {
        if (count > limit&&flag) {
            endTimer();
            midlet.callMainCanvas();
        }
    }
    
    /**
     * Public so code outside the class, such as a timer task, can request a repaint.
     */
    public void myPaint(){
        repaint();
    }
}
