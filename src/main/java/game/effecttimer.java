/*
 * On each tick, steps MainGameCanvas's blink through three screen phases, widening Xarea and Yarea
 * during ticks 7 to 20, then repaints.
 */
package game;

import java.util.TimerTask;

class effecttimer extends TimerTask
{
    MainGameCanvas tm;
    public effecttimer(MainGameCanvas tm)
    {
      this.tm = tm;
    }
    public void run()
    {
      tm.count++;
      tm.blink++;
      if(tm.blink<=6)
      {
      tm.screen=1;
       }
     else if(tm.blink<=20)
      {
      tm.screen=2;
      tm.Xarea+=8;
      tm.Yarea+=12;
      } else if(tm.blink>20)
      {
      tm.screen=3;
     }
      tm.mypaint();
    }
}
