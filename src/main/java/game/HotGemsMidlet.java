/*
 * MIDlet entry point that builds the menu and game canvases and decides, at start and at exit,
 * whether full-screen ads are requested. The constructor reads application properties into
 * ConfigValue and checks a stored flag. When that flag is not "Yes", it also checks a server
 * response before choosing either the ad path or a loading screen that waits for a key. The static
 * display, midlet and isRFWP fields are shared with other screens. callMainCanvas and
 * callGameCanvas switch the visible screen, and startMainApp shows a loading screen that leads on
 * to the menu.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class HotGemsMidlet extends MIDlet implements FullScreenAdsObserver {

    public static Display display;
    public MainMenuCanvas menucanvas;
    
    public static HotGemsMidlet midlet;
    private String ourHomePageURL = "http://publisher.example/home";
    public static String pasString="Yes";
    public SoundHandler sound;
    private String Add="CheckADD";
    public static String isRFWP="";
    /** Set by each canvas's paint, 1 menu, 2 game: the canvas whose ad callbacks run. */
    public static int callBackJugaar;
    private boolean currentSessionFindValue=false;
    
     MainGameCanvas gameCanvas;
   
     
     private GetFullScreenAdd getFullScreenAdd;
     
     
    /**
     * All of this runs in the constructor, before startApp, so the blocking HTTP request below
     * happens while the MIDlet is still being created. Any exception is swallowed, which can leave
     * menucanvas and gameCanvas unset.
     */
    public HotGemsMidlet(){
        display = Display.getDisplay(this);
        
    
        // Must come first, because isOFi and the ad settings used below are filled in by it.
        readConfig();
        midlet = this;
     
        String str="";
        try {
             // When the IOF property is "No", the stored flag is forced to "Yes" and the server
             // check is skipped. A missing IOF leaves isOFi null, which throws here into the outer
             // catch.
             if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP=pasString;
                  Configuration.Set(Add,  pasString); 
            }
            // The branch below is decided by the value Configuration returns, not by the
            // assignment above.
            isRFWP=Configuration.Get(Add);
            // unless already marked as paid, ask the server whether the ad-free version was purchased
            if(!isRFWP.equalsIgnoreCase(pasString))
            {
                // Passing false keeps this screen from showing its prompt or reacting to keys
                // until flag is set below.
                LoadingCanvas loadingCanvas = new LoadingCanvas(this,false);
                display.setCurrent(loadingCanvas);
                try{
                    // A failed or null response is treated as an empty string and takes the else
                    // branch.
                    str=HTTPPost.instanse().HttpByPost();
                 
                }catch(Exception e){
                }
                if(str==null)
                    str="";
                  if(str.equalsIgnoreCase(pasString))
                  {   
                        // Marks that the "Yes" came from this session's server reply; startMainApp
                        // reads it.
                        currentSessionFindValue = true;
                       isRFWP = pasString;
                       Configuration.Set(Add,pasString);  
                        menucanvas = new MainMenuCanvas();
                        sound = new SoundHandler(this);
                        outerTemplateIntilization();
                        lunchAdd();
                  
                  }else{
                       menucanvas = new MainMenuCanvas();
                        sound = new SoundHandler(this);
                        outerTemplateIntilization();
                      // Lets the loading screen already on display show its prompt and go to the
                      // menu on a key or touch once its count passes the limit.
                      loadingCanvas.flag=true;
                  }
                
            }else{
                menucanvas = new MainMenuCanvas();
        sound = new SoundHandler(this);
        outerTemplateIntilization();
                // Both "Yes" paths build the canvases before requesting the start ad, since the
                // later screens lead to them.
                lunchAdd();
            }
           
        } catch (Exception ex) {
            
        }
        
       
    }

    public void startApp() {
    }

    /**
     * Calls notifyDestroyed whatever unconditional is, so shutdown is never refused.
     */
    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {
       
    }
    
    
   
    
    private void outerTemplateIntilization() {
 gameCanvas = new MainGameCanvas(this);
    }

    /**
     * Copies JAD or manifest attributes into ConfigValue. SMID is parsed last, so a missing or
     * non-numeric value leaves the other fields set and SmIdint untouched, and the exception is
     * ignored.
     */
    private void readConfig() {
        try {
            ConfigValue.AppVer="Version "+getAppProperty("MIDlet-Version");
             ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme= getAppProperty("MIDlet-Name");
            
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = getAppProperty("WWWD");
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception ex) {
        }
    }

    public void iOpenUrl(String URL) {
        System.out.println("iOpenUrl "+URL);
        // An empty URL, or one not starting with "http", is replaced by the home page. A null URL
        // throws NullPointerException here.
        if (URL.length() == 0 || !URL.startsWith("http"))
            URL = ourHomePageURL;
        try {
            System.out.println("iOpenUrl "+URL);
            // Failures from the platform request are ignored, so a failed open is silent.
            platformRequest(URL);
        } catch (Exception e) {
        }
    }
    
    public void callMainCanvas() {
        display.setCurrent(menucanvas);
    }
    
      public void callGameCanvas() {
          // The text field is rebuilt from the four textArr values on every entry, before
          // ResetAllValue runs.
          gameCanvas.firstName=new MyTextField("", 
                  gameCanvas.textArr[0],
                  gameCanvas.textArr[1],
                  gameCanvas.textArr[2],
                  gameCanvas.textArr[3]);
          gameCanvas.ResetAllValue();
          display.setCurrent(gameCanvas);
    }

  
    /**
     * If the stored flag is not "Yes", the app exits at once. Otherwise a new ad object is created
     * and asked for its end ad.
     */
    public void  midpStop()
    {
        if(!isRFWP.equalsIgnoreCase(pasString))
        {   
           
            destroyApp(true); 
          
        }else{
            getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            getFullScreenAdd.showAtEnd();
        }
       
    }
     /**
      * Builds the ad object from the parsed SMID and the STATS path, then requests the start ad.
      */
     private void lunchAdd() {
        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtStart();
    }
    /**
     * Called from the full screen ad class.
     */
    public void startMainApp() {
        
        if(isRFWP.equalsIgnoreCase(pasString)&&!currentSessionFindValue)
        {  
            LoadingCanvas loadingCanvas = new LoadingCanvas(this,true);
            display.setCurrent(loadingCanvas);
        }else{  
               LoadingCanvas loadingCanvas = new LoadingCanvas(this,true);
            display.setCurrent(loadingCanvas);
        }
    }
    
    public void ExisMainApp(){
        destroyApp(true);
    }
}
