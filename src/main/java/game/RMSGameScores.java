/*
 * Persists high scores in an RMS record store, each record holding a long score followed by a
 * writeUTF player name. The compare method keeps enumerations ordered highest first. The
 * menu-canvas constructor seeds the store with placeholder entries. addScore writes a record only
 * when CheckScore admits the score, and printScores copies the top five into the menu canvas
 * arrays. isHScore tests a score against the top five without writing. Both constructors open, and
 * create if needed, the same store, and resetRecord deletes and recreates it.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RMSGameScores implements RecordFilter, RecordComparator
{
    
	MainGameCanvas gameCanvas;
    
	private RecordStore recordStore = null;
	/**
	 * Both constructors and resetRecord use this name, so every instance works on one shared
	 * store.
	 */
	private static final String STORE = "High12score";

	/**
	 * Set by printScores and isHScore to their latest sorted enumeration.
	 */
	public RecordEnumeration re;
	/**
	 * Filled by isHScoreHelper with each score it read, highest first, up to the point where it
	 * stopped.
	 */
	public long[] tempscore = new long[5];
	MainMenuCanvas menuCanvas; 
    /**
     * Static, so it is shared by all instances; matches accepts nothing while it is null.
     */
    public static String playerNameFilter = null;
	/**
	 * Set by CheckScoreHelper: true when the store had room (five or fewer records), false when
	 * the score instead beat a stored one.
	 */
	public boolean addnew = false;
	/**
	 * Record id of the first record, in descending order, whose score the checked score beat.
	 */
	int smalid ;

	/**
	 * Skips the leading long and compares the name with playerNameFilter; a record too short to
	 * hold a name leaves name null, which never equals the filter.
	 */
	public boolean matches(byte[] candidate) throws IllegalArgumentException	{
		if(playerNameFilter==null) return false;

		ByteArrayInputStream bais = new ByteArrayInputStream(candidate);
		DataInputStream inputStream = new DataInputStream(bais);

		String name=null;
		try {
			inputStream.readLong();
			name = inputStream.readUTF();
		}catch (EOFException eofe) {
			eofe.printStackTrace();
		}catch (IOException eofe) {
			eofe.printStackTrace();
		}

		return playerNameFilter.equals(name);
	}

	/**
	 * Orders records by their leading long, descending: 500 against 300 gives PRECEDES, so the
	 * highest score comes first. A failed read leaves that score, and any not yet read, at 0.
	 */
	public int compare(byte[] rec1, byte[] rec2)	{
		ByteArrayInputStream bais1 = new ByteArrayInputStream(rec1);
		DataInputStream inputStream1 = new DataInputStream(bais1);

		ByteArrayInputStream bais2 = new ByteArrayInputStream(rec2);
		DataInputStream inputStream2 = new DataInputStream(bais2);

		long score1=0;
		long score2=0;
		try {
			score1 = inputStream1.readLong();
			score2 = inputStream2.readLong();
		}catch (EOFException eofe)	{
			eofe.printStackTrace();
		}catch (IOException eofe) {
			eofe.printStackTrace();
		}

		if(score1 > score2) return RecordComparator.PRECEDES;
		else if(score1 < score2) return RecordComparator.FOLLOWS;
		else return RecordComparator.EQUIVALENT;

	}

          public RMSGameScores(MainGameCanvas gameCanvas)
    {

       this.gameCanvas=gameCanvas;
       try
       {
           // Opens the store, creating it if absent; on failure recordStore stays null.
           recordStore = RecordStore.openRecordStore(STORE , true);
       }
       catch(RecordStoreException rse)
       {
           rse.printStackTrace();
       }
    }

public RMSGameScores(MainMenuCanvas menuCanvas)
    {
		this.menuCanvas  = menuCanvas;
        
        try
        {
        
             
			recordStore = RecordStore.openRecordStore(STORE , true);

			RecordEnumeration re1 = recordStore.enumerateRecords(null, this, false);
			// With zero or one stored record, placeholders are added. Each addScore passes
			// CheckScore because the store still holds five or fewer records, so an empty store
			// ends with five records and a store holding one ends with six.
			if(re1.numRecords()<=1)
			{


			 addScore(0,"*******");
             addScore(0,"*******");
             addScore(0,"*******");
             addScore(0,"*******");
             addScore(0,"*******");

			}

        }
		catch(RecordStoreException rse)
        {
            rse.printStackTrace();
        }
    }

	/**
	 * Appends one record only when CheckScore admits the score; no record is removed, so the store
	 * grows by one for each admitted score.
	 */
	public void addScore(long score , String playerName)
   {
		if(!CheckScore(score))
		{
			return;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(baos);
		try
		{
			outputStream.writeLong(score);
			outputStream.writeUTF(playerName);
		}catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
   byte[] b = baos.toByteArray();
   try
   {
	   recordStore.addRecord(b,0,b.length);

   }catch(RecordStoreException rse)
   {
	   rse.printStackTrace();
   }
}

/**
 * Copies up to five records into menuCanvas.iScore and iFN, in slots 0 to 4 in enumeration order.
 * It needs menuCanvas, which only the menu constructor sets. A record too short to read is skipped
 * without using a slot.
 */
private void printScoresHelper(RecordEnumeration re)
{
	int i=0;
	try
	{
		while(re.hasNextElement() && i<=4)
		{
			int id = re.nextRecordId();
			ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(id));
			DataInputStream inputStream = new DataInputStream(bais);

			try
			{
				long score = inputStream.readLong();
				String playerName = inputStream.readUTF();
				menuCanvas.iScore[i]=score;
				menuCanvas.iFN[i]=playerName;
				i++;
			}
			catch(EOFException eofe)
			{
				eofe.printStackTrace();
			}
		}
	}
	catch(RecordStoreException rse)
	{
		rse.printStackTrace();
	}catch(IOException ioe)
	{
		ioe.printStackTrace();
	}
}

public void printScores()
{
	try
	{
		// No filter; sorted highest first by compare.
		re = recordStore.enumerateRecords(null, this, false);
		printScoresHelper(re);
	}
	catch(RecordStoreException rse)
	{
		rse.printStackTrace();
	}
}

/**
 * Admits any score while the store holds at most five records; otherwise the score must exceed
 * some stored score. With stored 900, 700, 500, 300, 100, 50 and iscore 200, it passes four
 * records, stops at 100, and saves that record's id in smalid.
 */
private boolean CheckScoreHelper(RecordEnumeration re , long iscore)
{
	int i=0;
	long temp =500 ;
	boolean isToadd = false;
	try
	{
		if(recordStore.getNumRecords()<=5)
		{
			isToadd=true;
			addnew=true;
			return isToadd;
		}
		while(re.hasNextElement())
	{


		int id  = re.nextRecordId();
      ByteArrayInputStream bais=new ByteArrayInputStream(recordStore.getRecord(id));
	  DataInputStream inputStream=new DataInputStream(bais);
     try
	 {
		long score=inputStream.readLong();
		String playerName = inputStream.readUTF();
		if(iscore>score)
           {
			   isToadd=true;
			smalid=id;
			addnew=false;
				return isToadd;
           }
		 }catch(EOFException eofe)
		 {
         eofe.printStackTrace();
		 }

      }
	}catch(RecordStoreException rse){
	  rse.printStackTrace( );
	}
	catch(IOException ioe)
	{
		ioe.printStackTrace( );
	}
          return isToadd;
}
public boolean CheckScore(long iscore)
{
     boolean istrue=false;
	try
	{
	RecordEnumeration re = recordStore.enumerateRecords(null, this, false);
	istrue=CheckScoreHelper(re , iscore);
	}catch(RecordStoreException rse){
	  rse.printStackTrace( );
	}
      return istrue;
}
	public void resetRecord()
	
{
	try
	{
		// Errors here are ignored, so the call never reports failure. The emptied store is opened
		// again for the next scores.
		recordStore.closeRecordStore();
		RecordStore.deleteRecordStore(STORE);
		recordStore = RecordStore.openRecordStore(STORE , true);
	}
	catch(RecordStoreException e){}
}
public boolean isHScore(long score)
{
	boolean temp=false;
	try
	{
		re = recordStore.enumerateRecords(null, this, false);
		temp = isHScoreHelper(score , re);
	}
   catch(RecordStoreException rse)
   {
		rse.printStackTrace();
   }
   return temp;

}
/**
 * Checks the first five records of the sorted enumeration and returns true at the first one the
 * score beats. With a top five of 900, 700, 500, 300, 100 and a score of 400, tempscore receives
 * 900, 700, 500, 300 and the result is true. With fewer than five records, nextRecordId throws for
 * the missing ones; the inner catch logs this and the loop goes on, so missing slots never make
 * the result true.
 */
public boolean isHScoreHelper(long score , RecordEnumeration re)
   {
     int i = 0;
     boolean check = false;
     try
     {
       for(int b=0;b<=4;b++)
       {
         try
         {
           int id = re.nextRecordId();
           ByteArrayInputStream bais = new ByteArrayInputStream(recordStore.getRecord(id));
  	       DataInputStream inputStream = new DataInputStream(bais);
           long sc = inputStream.readLong();
    	     tempscore[i] = sc;

           if(score>tempscore[i])
           {
             check= true;
  	         return check;
           }
  	       else
           {
             check = false;
			 i++;
           }
		 }
		 catch (Exception eofe)
         {
           eofe.printStackTrace();
         }
      }
	  }
	  catch (Exception e)
      {
	    e.printStackTrace();
      }
	   return check;
   	}
}
