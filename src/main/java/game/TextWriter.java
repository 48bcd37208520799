/*
 * Draws strings with a bitmap font: a character's position in CharLine is its frame in a sheet of
 * 6x7 cells, and setXY turns the anchor into a top-left corner.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter
{
public static final int TOP = 1;
public static final int BOTTUM = 2;
public static final int LEFT = 3;
public static final int RIGHT = 4;
public static final int HCENTER = 5;
public static final int VCENTER = 6;
public static final int CELLH = 7;
public static final int CELLW = 6;
public Sprite sprite;
public static Image Text_Image;
public static Image Text_Image1;
private String CharLine = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^&*()~_+-\\|{}[]:;\"\"<>,./?=@ 0123456789";
int X,Y;
int type;
public TextWriter(int type)
{
try{
    Text_Image=Image.createImage("/Text1.png");
    Text_Image1=Image.createImage("/Text.png");
}
catch(Exception e){}
// Type 0 selects Text1.png and type 1 Text.png; any other type leaves sprite null.
if(type==0)
sprite=new Sprite(Text_Image,CELLW,CELLH);
else if(type==1)
sprite=new Sprite(Text_Image1,CELLW,CELLH);
}
public void paint(Graphics g,String text,int Xco,int Yco,int XANCOR,int YANCOR)
{
	int s;
    setXY(text.length(),Xco,Yco,XANCOR,YANCOR);
    for(int i=0;i<text.length();i++)
	{
    // Text may use only characters found in CharLine; otherwise indexOf gives -1, and setFrame
    // rejects it.
    s=CharLine.indexOf(text.charAt(i));

    sprite.setRefPixelPosition(X+(i*CELLW),Y);
	sprite.setFrame(s);
	sprite.paint(g);
	}
}
	int searchchar(char ch)
	{
		int i;
		// The loop stops before the last character, so a miss and a match on that character both
		// return length-1.
		for( i=0;i<CharLine.length()-1;i++)
		{
		if(CharLine.charAt(i)==ch)
		return i;
		}
		return i;
	}
	/**
	 * For five characters at Xco 100, RIGHT gives X 70 and HCENTER gives 85; VCENTER gives Yco-3.
	 * An unknown anchor keeps the earlier X or Y.
	 */
	void setXY(int len,int Xco,int Yco,int XANCOR,int YANCOR)
	{
	if(YANCOR==TOP)
	{
    Y=Yco;
    }
	else if(YANCOR==BOTTUM)
	{
    Y=Yco-CELLH;
    }
    else if(YANCOR==VCENTER)
    {
    Y=Yco-(CELLH/2);
    }
	if(XANCOR==LEFT)
	{
	X=Xco;
	}
	else if(XANCOR==RIGHT)
	{
	X=Xco-(len*CELLW);
	}
	else if(XANCOR==HCENTER)
	{
	X=Xco-(len*CELLW)/2;
	}
	}
	}
