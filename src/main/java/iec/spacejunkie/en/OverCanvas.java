/*
 * Draws the end-of-stage results screen: up to three stars, rows of counts with their points, the
 * total score and a new-record badge, using bitmaps chosen by screen width. loadRes must run
 * before any draw call, because it fills every bitmap and the FontNumber f. logic advances the
 * star and badge animation state that drawxingxing and drawtotal read, and initOver resets that
 * state for a new screen.
 */
package iec.spacejunkie.en;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

//结束提示部分，以及数字绘制功能

public class OverCanvas {				
	
	Bitmap shifannum2;
	Bitmap shifannum;
	Bitmap shifannum3;
	Bitmap shifannum4;

	Bitmap score;
	
	Bitmap xingxing;		//星星

	Bitmap jinbi;			//金币
	
	Bitmap shifanicon;
	
	/**
	 * Copied from Set when the object is built, so Set.width and Set.height must be set first;
	 * later changes to Set are not seen here.
	 */
	int width = Set.width;
	
	int height = Set.height;
	
	/**
	 * Anchors for the results rows: the rows sit right of x = width/3 and above y = height/2.
	 */
	int scorex1 = width / 3;
	int scorey1 = height / 2;
	int scorejx = SetValues.scorejx;
	
	FontNumber f;

	/**
	 * nhsscale starts at 4 and shrinks toward 1, nhsAlpha fades the badge in by a step nhsadd that
	 * itself grows, and shownhs holds the badge back until every earned star has finished.
	 */
	float nhsscale = 4;
	int nhsAlpha = 0;
	int nhsadd = 1;
	boolean shownhs = false;
	/**
	 * One slot per star: starscale is its drawn size from 0 to 1, starindex counts the calls it
	 * has stayed at full size, and starnum is the star now animating.
	 */
	float starscale[] = new float[3];
	float starindex[] = new float[3];
	int starnum = 0;
	
	OverCanvas(){
		nhsscale = 4.0f;
		for(int i=0;i<3;i++){
			starscale[i] = 0;
			starindex[i] = 0;
		}
	}
	
	/**
	 * Puts every animation value back to its starting point; without it a new result would start
	 * with its stars and badge already finished.
	 */
	public void initOver(){
		nhsscale = 4.0f;
		nhsAlpha = 0;
		shownhs = false;
		starnum = 0;
		nhsadd = 1;
		for(int i=0;i<3;i++){
			starscale[i] = 0;
			starindex[i] = 0;
		}
	}
	
	public void drawtotal(Canvas g,int totalscore,Paint paint,int guan){
		float result_x1;
		float result_y1;	
									
		int scorew;
		int scoreh;
		int tempw;
		int temph;
		float tempx;
		float tempy;
		//总成绩		
		scorew = score.getWidth();
		scoreh = score.getHeight();										
		//我的分数
		result_y1 = scorey1 + SetValues.scoreY1;
		// Centres the number on the screen using one tenth of shifannum3's width: with width 480
		// and a 200-pixel strip, (480 - 20) / 2 + 10 = 240, then scoreXoff shifts it.
		result_x1 = ((width - shifannum3.getWidth() / 10) / 2) + shifannum3.getWidth() / 10 / 2 + SetValues.scoreXoff;
		// The digits are scaled by the height ratio of shifannum3 to shifannum4.
		float scale = (float)shifannum3.getHeight() / shifannum4.getHeight(); 
		f.drawNumberAt(g, totalscore, result_x1, result_y1, paint, scale, true);
		//最高分
		tempw = hs.getWidth();
		temph = hs.getHeight();								
		tempx = (width - tempw - shifannum4.getWidth() * 2.0f / 5) / 2 + tempw;
		tempy = result_y1 - (scoreh * 3.0f / 2 + SetValues.hsy);
		int mymax = 0;
		// In xunhuan mode the score is compared with Menu.scores[21] alone. Otherwise it uses the
		// 1-based stage guan, so guan must be at least 1.
		if(MainCanvas.menu.xunhuan && totalscore < Menu.scores[21])
			mymax = Menu.scores[21];
		else if (!MainCanvas.menu.xunhuan && totalscore < Menu.scores[guan - 1])
			mymax = Menu.scores[guan - 1];
		else//是新纪录
		{
			// Reached when the total equals or beats the stored score, so a tie also shows the
			// badge; nothing is drawn until logic has set shownhs.
			if(!shownhs) return;
			tempw = nhs.getWidth();
			temph = nhs.getHeight();						
			// The badge is anchored at its top-left, so as nhsscale shrinks from 4 to 1 it
			// contracts toward that corner.
			tempx = width * 3 / 5 + tempw / 3.0f + SetValues.nhsx;
			tempy = (height - temph) * 2.0f / 5 + SetValues.nhsy;
			
			g.save();
			// Alpha is set on the shared paint for this one draw and put back to 255 so that later
			// draws stay opaque.
			paint.setAlpha(nhsAlpha);
			g.drawBitmap(nhs, new Rect(0,0,tempw,temph), 
				new RectF(tempx,tempy,(tempx+nhsscale*tempw),(tempy+nhsscale*temph)), paint);
			paint.setAlpha(255);
			g.restore();				
		}	
	}
	
	/**
	 * Draws one results row (0 distance, 1 boost time, 2 coins): its icon, the count and the
	 * points it earned. The coin row sits where MainCanvas slides its coin counter.
	 */
	public void drawobject(Canvas g,int count,int points,int row,Paint paint){
		int rowh = jinbi.getHeight() + scorejx;
		// Rows stack upward from the middle: with scorey1 240, a 30-pixel coin and scorejx 0, rows
		// 0, 1 and 2 sit at y 120, 150 and 180.
		int y = scorey1 - rowh * (4 - row);
		Bitmap icon = row == 2 ? jinbi : shifanicon;
		// Each icon bitmap holds three equal cells; the coin row uses cell 0 of jinbi, and rows 0
		// and 1 use cells 0 and 1 of shifanicon.
		int w = icon.getWidth() / 3;
		int cell = row == 2 ? 0 : row;
		g.save();
		// Clipping to one cell and shifting the bitmap left by cell * w shows just that cell at
		// scorex1.
		g.clipRect(scorex1, y, scorex1 + w, y + icon.getHeight());
		g.drawBitmap(icon, scorex1 - cell * w, y, paint);
		g.restore();
		// Digits are sized to 80% of the coin height; the count sits half a cell right of the icon
		// and the points at two thirds of the width.
		float scale = jinbi.getHeight() * 0.8f / shifannum3.getHeight();
		f.drawNumberAt(g, count, scorex1 + w * 3 / 2, y, paint, scale);
		f.drawNumberAt(g, points, width * 2 / 3, y, paint, scale);
	}
	
	/**
	 * Takes allju but ignores it, drawing exactly as the five-argument form does.
	 */
	public void drawobject(Canvas g,int count,int points,int row,int allju,Paint paint){
		drawobject(g, count, points, row, paint);
	}	
	
	public void drawxingxing(Canvas g,Paint paint){
		int tempx = 0;
		int temp = 0;
		// The star bitmap holds four equal cells: cell 3 is drawn as the empty slot and cell 2,
		// scaled by starscale, as the earned star over it.
		int tempw = xingxing.getWidth() / 4;
		int temph = xingxing.getHeight();								
		// Slots step by two thirds of a cell, so the three span tempw * 7/3 and this centres them:
		// with width 480 and tempw 60, x starts at (480 - 60 - 80) / 2 = 170 and the slots sit at
		// 170, 210 and 250.
		tempx = (width - tempw - tempw * 4 / 3) / 2;
		temp = height / 8 + SetValues.xingxingy;		
		
		for(int i = 0;i < 3;i++)
		{
			g.save();
			g.clipRect(tempx, temp, tempx + tempw, temp + temph);
			g.drawBitmap(xingxing, tempx - tempw * 3, temp, paint);
			g.restore();		
					
			g.save();
			// With starscale 0 the target rectangle is empty, so a star not yet earned shows only
			// its slot; a growing star expands from its top-left corner.
			g.drawBitmap(xingxing, new Rect(2 * tempw, 0, 2 * tempw + tempw, temph), new RectF(tempx, temp, tempx + tempw * starscale[i], temp + temph * starscale[i]), paint);
			g.restore();
			tempx += tempw * 2 / 3;
		}		
	}
	
	public void loadRes(){
		// Screens exactly 800 * dpiScale wide get the bitmaps whose names end in 8; any other
		// width gets the default set.
		if(width == 800 * GameMID.dpiScale) {
			shifannum2 = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum28);								
			shifannum = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum18);
			shifannum3 = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum38);
			shifannum4 = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum48);

			score = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.score8);
			xingxing = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifaniconstart8);
			shifanicon = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifanicon8);
			jinbi = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.gold8);
			hs = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.hs8);	
			nhs = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.nhs8);
		} else {
			shifannum2 = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum2);								
			shifannum = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum1);
			shifannum3 = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum3);
			shifannum4 = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum4);

			score = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.score);
			xingxing = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifaniconstart);
			shifanicon = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.shifanicon);
			jinbi = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.gold);
			hs = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.hs);	
			nhs = BitmapFactory.decodeResource(GameMID.gm.getResources(), R.drawable.nhs);
		}
		// The font is built from shifannum3, which is why drawtotal and drawobject scale against
		// that bitmap's height.
		f = new FontNumber(shifannum3);
	}
	
	Bitmap hs;								//最高成绩
	Bitmap nhs;

	/**
	 * Advances the animation one step, with gResult as the number of stars earned, capped at 3.
	 * The current star grows by 0.2 per call to full size, then holds for two more calls while
	 * starindex counts to 3, so each star takes about seven calls. A gResult of 0 or less skips
	 * the stars and sets shownhs on the first call.
	 */
	public void logic(int gResult){
		if(gResult > 3) gResult = 3;
		if(starnum < gResult)
		{
			starscale[starnum] += 0.2;
			if(starscale[starnum] >= 1)
			{
				starscale[starnum] = 1;
				starindex[starnum]++;
				if(starindex[starnum] >= 3)
				{
					starindex[starnum] = 0;
					if(starnum < gResult)
						starnum++;
				}
			}
		}
		//新纪录图片
		else shownhs = true;
		// The badge scale and alpha advance on every call, even while the stars are still growing.
		if(nhsscale > 1.0f)
			nhsscale -= 0.4;
		else nhsscale = 1.0f;
		if(nhsAlpha < 255)
		{
			// The step grows by 3 each call, so alpha runs 1, 5, 12, 22 and after n calls equals
			// n(3n - 1)/2: 247 at call 13, then 287, clamped to 255, at call 14.
			nhsAlpha += nhsadd;
			nhsadd += 3;
		}
		if(nhsAlpha > 255)
			nhsAlpha = 255;
	}
}
