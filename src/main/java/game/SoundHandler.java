/*
 * Creates and holds MIDP Player objects for the game's MIDI effects, each loaded from a resource
 * in the application JAR. Each load method prepares one player ahead of use, and stopSound halts
 * one.
 */
package game;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

class SoundHandler
{
  HotGemsMidlet md;
  Player  die_sound , end_sound , LevCom_sound,  moving_sound,  win_sound;
  Player st_snd,aarti_snd,mantrasnd;
  InputStream startingTune = null;
  byte[] startingBytes;
  int crossedbullet=0;
  public int isSound;
  public SoundHandler(HotGemsMidlet md)
  {
    this.md=md;
    isSound = 1;

  }
    public void test(){
System.out.println("Hi this is test");
    }


    // Playback is currently disabled; the flag check has no effect.
    public void playSound(int loop,Player snd)
    {

if(isSound == 1)
{
}
}
/**
 * Any exception from stop is caught and printed, including a NullPointerException for a player
 * that was never loaded, so callers never see a failure.
 */
public void stopSound(Player snd)
{
try
{
snd.stop();

 }catch(Exception ex)
    {
 System.out.println("stop ex==> "+ex);
    }
}

    void loadSounddie()
    {
      	try
      	{
          // Sets the player to play once, then realizes and prefetches it so a later start has
          // less work to do. If any step throws, the error is logged and die_sound is left null or
          // not fully prepared. The other load methods follow the same pattern with their own
          // field and file.
          die_sound = Manager.createPlayer(getClass().getResourceAsStream("/ammo.mid"), "audio/midi");
          die_sound.setLoopCount(1);
          die_sound.realize();
          die_sound.prefetch();
        }
        catch(Exception ex){
          ex.printStackTrace();
          System.out.println("MediaException in my sound ==>"+ex);
        }
    }
    void loadSounddend()
    {
      	try
      	{
          end_sound = Manager.createPlayer(getClass().getResourceAsStream("/end.mid"), "audio/midi");
          end_sound.setLoopCount(1);
          end_sound.realize();
          end_sound.prefetch();
        }
        catch(Exception ex){
          ex.printStackTrace();
          System.out.println("MediaException in my sound ==>"+ex);
        }
    }

    void loadSoundlev()
    {
      	try
      	{
          LevCom_sound = Manager.createPlayer(getClass().getResourceAsStream("/bone.mid"), "audio/midi");
          LevCom_sound.setLoopCount(1);
          LevCom_sound.realize();
          LevCom_sound.prefetch();
        }
        catch(Exception ex){
          ex.printStackTrace();
          System.out.println("MediaException in my sound ==>"+ex);
        }
    }
    void loadSoundwin()
    {
      	try
      	{
          win_sound = Manager.createPlayer(getClass().getResourceAsStream("/winner.mid"), "audio/midi");
          win_sound.setLoopCount(1);
          win_sound.realize();
          win_sound.prefetch();
        }
        catch(Exception ex){
          ex.printStackTrace();
          System.out.println("MediaException in my sound ==>"+ex);
        }
    }



}
