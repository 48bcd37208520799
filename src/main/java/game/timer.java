/*
 * On each tick, drives MainGameCanvas: it calls Times, and after more than 50 ticks also calls
 * timerAction; while effectFlag is set, it runs Effect.
 */
package game;

import java.util.TimerTask;

class timer extends TimerTask
{
    MainGameCanvas mv;
    int effectloop=0;
    int temp=0;
    public timer(MainGameCanvas mv)
    {
          this.mv = mv;
    }
    public void run()
    {
    	mv.loopcounter++;
    	if(mv.loopcounter>50)
    		mv.timerAction();
    	mv.Times();
    	if(mv.effectFlag)
    		Effect();
    }
    
    void Effect()
    {
    	effectloop++;
    		// Acts on every other run: img cycles through three steps, and on the fourth acting
    		// run the effect ends with DropBall and Blast.
    		if(effectloop%2==0)
    		{
    			if(temp>=3)
    			{
    				temp = 0 ;
    				mv.img = 0 ;
    				mv.effectFlag = false ;
    				mv.DropBall();
    				mv.Blast();
    			}
    			else 
    			{
    				temp++;
					mv.img++;
					if(mv.img>=3)
						mv.img = 0;
    			}
    			effectloop=0;
    		}
    }
}
