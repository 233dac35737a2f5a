/*
 * Runs the gameplay screen of a side-scrolling game as an Android View with its own loop thread:
 * the constructor loads the player sprite and sounds, then starts run(), which calls logics() and
 * postInvalidate() about every 35 ms, while onDraw paints through drawBack, drawOther and
 * drawSoftkey. The int field status picks the phase. The three loading states step loadindex by 20
 * per tick and, at fixed values, release or load bitmaps and call initgame; Newgame advances
 * scrolling, coins, obstacles, boost and the end tally; Gamemenu is the pause menu; MainMenu hands
 * logic, drawing and input to Menu. Touches are scaled to logical coordinates and turned into the
 * negative key codes that keyPressed and gameKey handle. Almost all state is plain fields, used by
 * the loop thread and by the UI thread's draw and touch callbacks with no locking. loadRes and
 * loadRes1 must run before initgame, which reads bitmap sizes and calls into the OverCanvas that
 * loadRes creates.
 */
package iec.spacejunkie.en;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import iec.utils.ULog;

import java.util.HashMap;

/**
 * The View is also the Runnable for the loop thread started at the end of the constructor; its
 * run() has no exit.
 */
public class MainCanvas extends View implements Runnable {
	 /**
	  * Key codes handled by keyPressed and gameKey; the touch handlers produce SOFT_R, SOFT_L,
	  * KEY_FIRE, KEY_LEFT and KEY_RIGHT from taps and drags.
	  */
	 static final int KEY_UP = -1;
	 static final int KEY_DOWN = -2;
	
	 static final int KEY_LEFT = -3;
	 static final int KEY_RIGHT = -4;
	 static final int KEY_FIRE = -5;
	 static final int SOFT_L = -6;
	 static final int SOFT_R = -7;
	 static final int SOFT_C = -8;
	 static final int SOFT_BACK = -11;

	/**
	 * Created in the constructor; it also holds the stage locks, saved scores, volumes and the
	 * loop-mode flag xunhuan that this class reads and writes.
	 */
	static Menu menu;
	Bitmap back;
	Bitmap loadingback;
	/**
	 * Progress counter of the loading states. logics adds 20 per tick, so it passes 20, 40, 60 and
	 * so on, hitting each exact value the loading steps test for, and resets to 0 once it reaches
	 * height.
	 */
	int loadindex=0;
	/**
	 * Values of status; logics, onDraw, drawBack, drawOther, drawSoftkey and the input handlers
	 * each switch on them.
	 */
	final int MainMenu = 0;
	final int Newgame = 1;
	final int Gamemenu = 2;
	final int StageMode = 10;
	final int Loading = 12;
	final int Loading1 = 13;
	final int Loading2 = 14;
	int status;


	/**
	 * One Sprite per za bitmap, rebuilt by loadRes1 with a frame size chosen per index.
	 */
	static Sprite[] z;
	Sprite splain;
	static final int jinduxIndex = SetValues.jindux;

	OverCanvas over;

	final static int width = Set.width;
	final static int height = Set.height;
	/**
	 * Obstacle bitmaps, zhangainum of them; indexes 0 to 6 are decoded in loadRes1 for the screen
	 * width and index 7 is taken from menu.zhizhu.
	 */
	static Bitmap[] za;
	final static int caonum = SetValues.caonum;
	final static int XunHuanAddSpeed = width * 1 / 320;



	/**
	 * Vertical acceleration step. initgame resets it to height/8 plus SetValues.addspeed, logics
	 * copies it into accelStep each tick, and zhangai applies ten times it as a kick.
	 */
	static int addspeed = 150 ;
	static int zhangainum = 8;
	Bitmap plain;
	int plainH, plainW;

	Bitmap gameback, gameback1, gameback2, gamebackcao, gamebackcao_ding,
			gamebackshu, gamemenu, failnum, juli, daoju,
			jiantou;
	static Bitmap score, shifankuan, shifannum3, jinbi, togo, shifannum,
			shifannum4, lizi, xingxing;
	Bitmap shouzhi, move, loading, lu, guang, ste,
			speedud,backicon1,backicon,gamebackspeed,stagearrow;
	int jc4za1,jc4za2,daojuindex=0,daojuspeed=8;
	boolean getflag,showad,cleanscore;
	int flagx, flagy;
	static int caoH;
	int timeAlpha=255,scorex1=width/3+SetValues.scoreX1,scorey1=height/2,scoreW1=width/50,scoreW2=width/40,
			cornnum=10,fcornnum=20,cornspeed=SetValues.speed*2;
	float Maxlength,scaleTimeX = SetValues.scaleTimeX ,scaleTimeY = SetValues.scaleTimeY;

	/**
	 * Obstacle kinds compared with obstacle.maparray entries in zhangai and passed to drawObstacle
	 * by the pre-start demos.
	 */
	final int UpChili = 6;
	final int UpYinli = 7;
	final int DownChili = 8;
	final int DownYinli = 9;

	/**
	 * stop is 0 while running and 1 while paused; the Newgame tick only advances the run when it
	 * is 0.
	 */
	int stop, maxspeed, maxplainspeed;
	int[][] map;
	boolean softappear = true, sappear = false, jinduappear = false, startgame=false,
			startfailure=false, failure;
	/**
	 * 1 lets hideNotify switch a running game to the pause menu; ContinueGame sets it to 3, after
	 * which hideNotify leaves status alone.
	 */
	int state_failureAlertDialog = 1;
	/**
	 * aspeed is the step by which KEY_RIGHT and KEY_LEFT change obstacle.speed; hylong is the
	 * spacing kept between the player and each of its two trail images.
	 */
	int aspeed = height * 2 / 240, hylong = width / 40;

	/**
	 * Parts of the end tally: addtimescore comes from boost seconds, totalscore is filled 400 per
	 * tick, and scorejx widens the gap above scorey1 where the coin counter stops.
	 */
	int addtimescore = 0, scorejx = 0, totalscore = 0, addtime = 0, addtimeindex = 0;
	float addtimescale = 0;
	long timestart = 0;
	long stoptime=0;
	Obstacle obstacle;
	/**
	 * plainspeed is the vertical speed in hundredths of a pixel per tick; logics adds
	 * plainspeed/100 to plainy.
	 */
	int plainx, plainy, plainspeed,jc3x=SetValues.jc3x;

	/**
	 * zhongli is the vertical speed the player eases toward while not pressing, and its negative
	 * while pressing, so its sign decides which way the player drifts at rest.
	 */
	final int zhongli = SetValues.zhongli;
	int fireli = zhongli * -2;
	final int up = -zhongli;
	final int down = zhongli * 2;
	int accelStep;
	int shuOff = 3;
	int plainxx, plainyy,plainxx1,plainyy1;
	int backspeed, jdx, jdy, fevernum,jds;
	int softY,softH,jdscore,cornsetx,cornsety,cornindex;
	/**
	 * unlock drives the new-stage banner; fever is the phase after five seconds of boost, in which
	 * coins come from coinChain and obstacle collisions are not checked.
	 */
	boolean unlock = false,uxmove=false,fever=false;
	boolean upli,downli;
	int jdspeed=4,menuselect=0;
	int corn,cornW,cornH;
	/**
	 * jindux grows by jinduxIndex times the scroll speed each tick, and jindux*2/height is the
	 * distance shown on screen; the Thousands, Hundreds and Tens fields hold the digits of the
	 * current distance banner.
	 */
	int ux,uy,jinduscore,jindux,jinduThousands,jinduHundreds,jinduTens,cornrun,cornstop;
	int fjdy;
	long frameStart=0;
	long Taketime=0;
	/**
	 * Target tick length in milliseconds for run().
	 */
	long slptime=35;
	boolean jdxmove;
	/**
	 * Indexed by stage-1, so it covers stages 1 to 21; the end tally uses it to scale the coin and
	 * boost-time divisors.
	 */
	int[] onfevernum = {1,2,3,2,2,3,3,3,2,2,2,2,1,1,2,2,2,1,3,3,3};
	corn coinChain;
	FontNumber f;
	/**
	 * speedchieve is when the current boost began, moved forward by the paused time on unpause;
	 * speedtime marks the start of the current boost second.
	 */
	long speedchieve=0,speedtime=0;
	boolean add=false;
	/**
	 * Volume passed to SoundPool.play, recomputed from Menu.XVol and menu.maxVol in initgame and
	 * when resuming from the pause menu.
	 */
	float audioMaxVolume=Menu.XVol;
	long scorestar;
	/**
	 * Slot of the obstacle whose failure outcome 0 was hit, so that ContinueGame can clear its
	 * flag; -1 when there is none.
	 */
	int failureI=-1;
	/**
	 * -1 means obstacle collisions are checked, 0 means a continue has armed protection, and a
	 * positive value is the time protection started.
	 */
	long protectedMode = -1;
	/**
	 * After a continue the player blinks for rebornTime ms counted from rebornMil, as drawn in
	 * drawOther.
	 */
	int rebornTime = 2000;
	int protectedTime = 1000;
	long rebornMil = -1;
	/**
	 * True while a finger is down in Newgame; logics then eases toward -zhongli instead of
	 * zhongli.
	 */
	boolean fire = false;
	/**
	 * While plainfantan is set, the player is drawn at plainfantanx and plainfantany and moves
	 * away from failx and faily until it leaves the screen.
	 */
	int plainfantanx, plainfantany, faily, failx;
	boolean plainfantan;
	boolean plainappear;
	boolean ScreenRotate=false;
	int cornscore;
	int stage;
	/**
	 * Scroll state of the background tiles: caox and cao for caonum ground tiles, shux for
	 * caonum/2 upper tiles.
	 */
	int[] caox,shux,cao;
	int[] cornx,corny,cornspeedx,cornspeedy,fcornx,fcorny;
	boolean[] fgetcorn,getcorn;
	/**
	 * Three guang items, set up and moved only on stage 9 and stages 18 to 21.
	 */
	int[] guangAlpha;
	float[] guangscale;
	int[] guangx,guangy,guangmovex,guangmovey;
	boolean[] getguang;
	Paint paint;
	long unlockstar,starttime;
	txtStream txt;
	MusicPlayer music;
	int cornstyle;
	/**
	 * plainnum is the animation counter; pspeed is how many ticks each of the two flap frames
	 * lasts, 1 while pressing and 3 after release.
	 */
	int plainnum=0,pspeed=4;
	int[] starindex;
	/**
	 * Set by hideNotify; while it is true, run() skips logic and repainting.
	 */
	boolean hided=false;
	int trySuperSonic=0;
	
	SoundPool soundPool;
	/**
	 * Maps keys 1 to 4 to the SoundPool sample ids loaded in the constructor.
	 */
	HashMap<Integer, Integer> spMap;
	int getVideoNumbers=0;
	boolean isLoadSuperSonic=false;
	boolean isWaitSuperSonic=false;
	boolean isWatchSuperSonicComplete=false;
	int pointx;

	/**
	 * Array sizes come from the constants, loading() decodes the player strip that the loading
	 * screens draw, and the loop thread starts last so the first logics call sees every array
	 * allocated. The game bitmaps are decoded later, during the Loading status.
	 */
	protected MainCanvas(Activity activity) {
		super(activity);
		menu = new Menu(this);
		za = new Bitmap[zhangainum];
		z = new Sprite[zhangainum];
		caox = new int[caonum];
		shux = new int[caonum/2];
		cao = new int[caonum];
		cornx = new int[cornnum];
		corny = new int[cornnum];
		cornspeedx = new int[cornnum];
		cornspeedy = new int[cornnum];
		fcornx = new int[fcornnum];
		fcorny = new int[fcornnum];
		fgetcorn = new boolean[fcornnum];
		getcorn = new boolean[cornnum];
		guangAlpha = new int[3];
		guangscale = new float[3];
		guangx =  new int[3];
		getguang =  new boolean[3];
		guangy =  new int[3];
		guangmovex =  new int[3];
		guangmovey =  new int[3];
		paint = new Paint();
		loading();
		txt = new txtStream();
		status = MainMenu;
		Menu.status = Menu.Logo;

		music = new MusicPlayer(GameMID.gm, R.raw.bg);
		// Up to five sounds at once on the music stream; the four samples are keyed 1 to 4 in
		// spMap and played at audioMaxVolume.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		spMap = new HashMap<Integer, Integer>();
		spMap.put(1, soundPool.load(GameMID.gm,
				R.raw.wing, 1));
		spMap.put(2, soundPool.load(GameMID.gm,
				R.raw.end, 1));
		spMap.put(3, soundPool.load(GameMID.gm,
                R.raw.flychicken_thchuewp, 1));
		spMap.put(4, soundPool.load(GameMID.gm,
                 R.raw.sdk_star, 1));

		new Thread(this).start();
	}

	/**
	 * Routes a key by status: menu keys go to Menu, play keys to gameKey, and the pause menu is
	 * handled here, with menuselect as the highlighted row from 0 to 3.
	 */
	public void keyPressed(int keyCode) {
		switch (status) {
		case MainMenu:
			menu.menuKey(keyCode);
			break;
		case Newgame:
		case StageMode:
			gameKey(keyCode);
			break;
		case Gamemenu:
			switch (keyCode) {
			// Leaving the pause menu resumes play; the ad is hidden again only if the run had
			// already failed.
			case SOFT_R:
				if(failure){
				    GameMID.gm.setAdHidden(true);
				}
				status = Newgame;
				audioMaxVolume=Menu.XVol*100/menu.maxVol;
				break;
			case KEY_FIRE:
				switch (menuselect) {
				// Restart: save a better score, reload the demo bitmaps, then reset the run; in
				// loop mode it always restarts at stage 1.
				case 0:
					save();
					jiaocheng();
					if (menu.xunhuan) {
						  ULog.debug("initgame----1--------");
						initgame(1);
					} else {
					       ULog.debug("initgame----2--------");
						initgame(stage);
					}
					status = Newgame;
					break;
				case 1:
                    GameMID.gm.setAdHidden(true);
					status = Newgame;
					audioMaxVolume=Menu.XVol*100/menu.maxVol;
					break;
				case 2:
					// Splits the help text into lines for Menu and hands control to Menu's help
					// screen.
					menu.s = Func.getSubsection(menu.helpStr, SetValues.textW,
							" ");
					menu.stringYOff = 0;
					status = MainMenu;

					Menu.status = Menu.Help;
					break;
				// Quit: save, then go through Loading1, which frees the game bitmaps and reloads
				// the menu ones before returning to stage select.
				case 3:
					save();
					status = Loading1;

					break;
				}
				break;
			// The selection wraps around: down from 3 gives 0 and up from 0 gives 3.
			case KEY_DOWN:
				menuselect++;
				if (menuselect>3) {
					menuselect = 0;
				}
				break;
			case KEY_UP:
				menuselect--;
				if (menuselect<0) {
					menuselect = 3;
				}
				break;
				
			}
			break;
			
			
		}
	}

	/**
	 * Applies one play action: SOFT_R and SOFT_L come from the start, end-screen and retry
	 * buttons, KEY_LEFT and KEY_RIGHT from horizontal drags, KEY_FIRE from keyPressed.
	 */
	private void gameKey(int keyCode) {

		switch (keyCode) {
		// After a failure SOFT_R saves and returns to stage select. Before the start it launches
		// the obstacle run, stamps obstacle.stagetime, puts the player a quarter of the way across
		// at mid height, and clears failure state the pre-start demos may have set.
		case SOFT_R:
			if (failure) {
				save();
				status = Loading1;
			}
			if (!startgame) {
				obstacle.stargame();
				startgame = true;
				obstacle.stagetime = System.currentTimeMillis();
				plainx = (width - plainW) / 4;
				plainy = (height - plainH) / 2;
				obstacle.failure[0]=false;
				obstacle.failend=false;
				obstacle.failnum=4;
				plainfantan=false;
			}
			break;
		case SOFT_L:
			// Retry is taken only once the end screen reports shownhs.
			if (failure && over.shownhs) {
				save();
				ULog.debug("initgame----3--------");
				initgame(stage);
			}
			break;
		case KEY_FIRE:
			// KEY_FIRE can only pause; unpausing goes through the on-screen button or pauseGame,
			// both of which also move speedchieve forward.
			if(stop==0)stop=1;
			break;
		// Each press adds aspeed until the speed reaches standardspeed plus two steps; the next
		// press at that cap starts a boost, stamping speedchieve only if add was still off. With
		// standardspeed 10 and aspeed 2 the presses give 10, 12, 14 and then the boost.
		case KEY_RIGHT:
			if (failure || obstacle.end || !startgame || stop == 1) 
				break;
			if (obstacle.speed < obstacle.standardspeed + aspeed * 2){
				obstacle.speed += aspeed;
			backspeed=obstacle.speed/2;}
			else {
				if(!add)
			{speedchieve = System.currentTimeMillis();
			speedtime = 0;}
			add = true;
			}
			break;
		case KEY_LEFT:
			// Slows by aspeed while above standardspeed and ends any boost; ignored during fever
			// or after a failure.
			if (!failure && !fever) {
			if (obstacle.speed > obstacle.standardspeed) {
				obstacle.speed -= aspeed;
				backspeed=obstacle.speed/2;
			}
			add=false;
			}
			break;
		}
	}

	/**
	 * Writes the run to Menu.scores only if it beats the saved value: totalscore rounded down to
	 * tens plus over.starnum, so a total of 1234 with starnum 2 stores 1232. Loop mode uses slot
	 * 21, a stage uses slot stage-1, and savelock runs either way.
	 */
	void save() {
		if (menu.xunhuan) {
			if (Menu.scores[21] < totalscore /10*10+over.starnum) {
				Menu.scores[21] = totalscore /10*10+over.starnum;
				menu.saveScores(21);
			}
		} else if (Menu.scores[stage - 1] < totalscore /10*10+over.starnum) {
			Menu.scores[stage - 1] = totalscore /10*10+over.starnum;
			menu.saveScores(stage - 1);
		}
		menu.savelock();
	}

	// 初始化关卡信息
	void initgame(int s) {
	    // Resets every per-run field and builds the level. It reads za, jinbi, gamebackcao,
	    // gamebackshu and over, so loadRes and loadRes1 must have run first. Stages below 10 then
	    // wait on the pre-start screen for SOFT_R, while later stages start at once.
	    GameMID.gm.setAdHidden(true);
		stage = s;
		protectedMode=-1;
		startfailure = false;
		fever = false;
		addtimescore = 0;
		jdscore=0;
		speedtime=0;
		cornindex=0;
		corn=0;
		cornscore=0;
		cornstyle=-1;
		
		totalscore=0;
		fevernum=1;
		addtime=0;
		addtimeindex=0;
		addtimescale=0;
		cornrun=0;
		cornstop=0;
		// Starting offsets for the two sliding obstacles of the stage 4 demo, two thirds of their
		// bitmap heights.
		jc4za1=za[2].getHeight()*2/3;
    	jc4za2=za[5].getHeight()*2/3;
		getflag = false;
		showad=false;
		cleanscore=false;
		// The end flag starts one and a half screens to the right; logics only scrolls it once
		// obstacle.end is set.
		flagx = width * 3 / 2;
		flagy = Func.getRandom(0, height - jinbi.getHeight());
		timeAlpha=255;
		maxspeed=0;maxplainspeed=0;plainspeed=0;
		downli=false;upli=false;
		addspeed=height/8+SetValues.addspeed;
		fire=false;
		// Grows by 10 for every five stages, so stage 12 gives addspeed+20; logics sets it back to
		// addspeed on every tick of play.
		accelStep = addspeed + stage / 5 * 10;
		audioMaxVolume = Menu.XVol * 100 / menu.maxVol;
		jds = 0;
		jindux = 0;
		daojuindex=0;
		uxmove = false;jdxmove=false;uy=0;jdy=0;ux=0;jdx=0;fjdy=0;stop = 0;
		add=false;
		unlock = false;
		jinduscore=0;
		over.initOver();
		for (int i=0;i<caonum;i++) {
			// Ground tiles are half a bitmap wide and overlap by i pixels: for a 100-pixel bitmap
			// the x values start 0, 49, 98, 147. cao picks which half of the bitmap a tile shows,
			// 0 or half the width.
			caox[i]=gamebackcao.getWidth()/2*i-i;
			if(i<caonum/2)
			shux[i]=gamebackshu.getWidth()*i;
			cao[i]=Func.getRandom(0, 1)*gamebackcao.getWidth()/2;
			// The guang items are set up only on stage 9 and stages 18 to 21; item 0 is put back
			// at the fixed start and drift that the stage 9 demo also uses.
			if(stage>=18&&stage<=21||stage==9)
			if(i<3){
				guangx[i]=Func.getRandom(width, width*3/2);
				guangy[i]=Func.getRandom(0, height/2);
				guangAlpha[i]=255;
				guangscale[i]=1;
				getguang[i]=false;
				guangmovex[i]=Func.getRandom(-15,-11);
				guangmovey[i]=Func.getRandom(1, 2);
				guangx[0]=width*2/3;guangy[0]=height/4;guangmovex[0]=-7;guangmovey[0]=3;
			}
		}

		// In loop mode the map is the three stages named by menu.snum, read together; otherwise it
		// is map/<stage>.txt.
		if (menu.xunhuan) {
			String m = txtStream.read3File("map/" + menu.snum[0] + ".txt",
					"map/" + menu.snum[1] + ".txt", "map/" + menu.snum[2]
							+ ".txt");
			map = txtStream.read2(m);
		} else {
			String m = txtStream.readFile("map/" + stage + ".txt");
			map = txtStream.read2(m);
		}
		obstacle = null;
		obstacle = new Obstacle(map,stage);
		obstacle.s = true;
		failure = false;
		state_failureAlertDialog = 1;
		// Maxlength is in the same units as the shown distance jindux*2/height and covers the map
		// plus one screen width; the intro shows it as the distance to go and the tally divides by
		// it.
		Maxlength = (obstacle.maplong+width) * jinduxIndex*2.0f / height;
		// plainfantanx starts at the player's spot; stage 2 moves the player left by a sixth of
		// its width, the spot its demo also resets to.
		plainx = plainfantanx = (width - plainW) / 4 + SetValues.plainX;
		if(stage==2)plainx-=plainW/6;
		// The trail images start half a hylong and a whole hylong behind the player.
		plainxx = plainx - hylong / 2;
		plainxx1 = plainxx - hylong / 2;
		plainyy1 = plainyy = plainfantany = plainy = (height - plainH) / 2;
		splain.setPosition(plainx, plainy);
		jinduappear = false;
		plainappear = false;
		plainfantan = false;
		// Position of the coin counter icon near the bottom right; collected coins fly here, and
		// the end tally slides it toward the score panel.
		cornsetx=width-jinbi.getWidth()/3-shifannum.getWidth()*2/12;
		cornsety=height-jinbi.getHeight()*2/3;
		coinChain=new corn(jinbi,cornsetx,cornsety);
		coinChain.cornstart=true;
		// Each coin takes the next spawn slot; cornindex was reset to 0 above, so the coins fill
		// the slots in order.
		for(int i=0;i<cornnum;i++){
		   cornx(i);
		   getcorn[i]=false;
		   cornspeedx[i]=0;
		   cornspeedy[i]=0;
		}
		for(int i=0;i<fcornnum;i++){
		    fcornx[i]=-width;
		    fgetcorn[i]=false;
		}
		// Background tiles scroll at half the obstacle speed.
		backspeed=obstacle.speed/2;
		// Stages 1 to 9 wait for the start button; from stage 10 play begins now, and starttime
		// holds off the first collision check for 700 ms.
		if(stage<10)startgame=false;
		else {startgame=true;starttime=System.currentTimeMillis();}
	}

	// 与障碍物重叠且未收集的金币移出屏幕
	private void cornposition() {
		// A coin moved to -width is respawned by unfevercorn on its next step, because its x is
		// then at or below 0.
		for (int i = 0; i < cornnum; i++) {
			if(obstacle.cornx(cornx[i],corny[i],cornW,cornH)&&!getcorn[i]){
			  cornx[i] = -width;
			}
		}
	}

	/**
	 * Places coin i in slot cornindex of cornnum equal slots spread over the two screen widths
	 * right of the screen, at a random height in the middle third. With width 800 and ten coins
	 * each slot is 160 wide, so slot 3 gives x from 1280 up to 1440 less one coin frame. cornindex
	 * then moves on cyclically.
	 */
	private void cornx(int i){
		cornx[i] =Func.getRandom(width+cornindex*(width*2/cornnum), width+(cornindex+1)*(width*2/cornnum)-jinbi.getWidth()/3);
        corny[i] = Func.getRandom(height / 3, height *2/ 3);
        cornindex=(cornindex+1)%cornnum;
	}

	/**
	 * One game tick: the loading states are stepped first, then Newgame, then MainMenu. A loading
	 * state that finishes this tick switches status, and the new state's block runs in the same
	 * call.
	 */
	void logics() {

		// Entering a stage: the menu bitmaps are freed at 60, the game bitmaps loaded at 80 and
		// 100, the demo bitmaps at 160, and the run is set up for menu.stagenum at 200; once
		// loadindex reaches height the music starts and play begins.
		if (status == Loading) {

			loadindex+=20;


			if (loadindex == 60)
				menu.releaseRes();
			if (loadindex == 80)
				loadRes();
			if (loadindex == 100)
				loadRes1();
			if (loadindex == 160)
				jiaocheng();
			if (loadindex == 200) {
				ULog.debug("initgame----4--------");
				initgame(menu.stagenum);
			}

			if (loadindex>=height) {

				status = Newgame;
				 music.setLevel(menu.Vol * 100 / menu.maxVol);
				 music.setLooping(true);
				 music.play();
				 GameMID.gm.setAdHidden(true);
				 // Stages from 10 have no start button, so their stage timer starts here.
				 if (menu.stagenum > 9) {
					 obstacle.stagetime = System.currentTimeMillis();
					 }
				loadindex = 0;
			}
		} // status == Loading

		// 加载页面
		if (status == Loading1) {
			// Leaving a stage: mute, free the game bitmaps at 100 and reload the menu ones at 200,
			// then show stage select.
			music.setLevel(0);
			loadindex+=20;
			if (loadindex == 100) {
				releaseRes();
			}
			if(loadindex == 200){
				menu.loadRes();
				}
            if (loadindex>=height) {
				Menu.status = Menu.StageSelect;
				status = MainMenu;
 				GameMID.gm.setAdHidden(true);
 				loadindex = 0;
			}
		} // status == Loading1
		// Restart without reloading bitmaps; only the run is reset, at 200.
		if (status == Loading2) {

			loadindex+=20;

			if (loadindex == 200) {
				if (menu.xunhuan) {
					  ULog.debug("initgame----5--------");
					initgame(1);
				} else {
					  ULog.debug("initgame----6--------");
					initgame(stage);
				}
			}
			if (loadindex>=height) {

				status = Newgame;
				loadindex = 0;
			}
		}
		if (status == Newgame) {
			// Only a started run that has not failed advances here; otherwise the else branch
			// plays the pre-start demo or the end tally.
			if (!failure&&startgame) {
				if (stop == 0) {
					/******************* 里程条 ******************/
					if ((jindux * 2 / height) % 50 == 0&&jindux * 2 / height>10){
						jinduappear = true;
						jinduscore=jindux * 2 / height;
						jinduThousands = jinduscore/1000;
						jinduscore %= 1000;
						jinduHundreds = jinduscore/100;
						jinduscore %= 100;
						jinduTens = jinduscore/10;
						jinduscore %=10;
					}
					// The banner rises jdspeed pixels per tick to a third of the height, then
					// slides right four times as fast until half the width, and resets.
					if(jinduappear){
						jdy += jdspeed;
						if (jdy >= height / 3) {
							jdxmove = true;
							jdy = height / 3 ;
						}
					}
					if (jdxmove) {
						jdx += jdspeed*4;
						if (jdx >= width / 2) {
							jinduappear = false;
							jdxmove = false;
							jdy = 0;
							jdx = 0;
						}
					}
					// Boost timing from speedchieve: during the first five seconds addtimescale
					// grows 0.2 per tick, each completed second adds 1 to addtime (6 once past
					// four seconds) and sets addtimeindex to the whole seconds elapsed, and
					// timeAlpha hides the digit after 600 ms of each second. Past five seconds,
					// unless the player is down or bouncing off, fever starts and the speed drops
					// to half of SetValues.speed.
					if (add ) {
						long taketime=System.currentTimeMillis()-speedchieve;
						if(taketime>5000&&!plainappear&&!plainfantan){fever=true;
						  obstacle.speed=SetValues.speed/2;
							if (System.currentTimeMillis() - speedtime >= 1000) {
								addtimescale = 0;
								speedtime = System.currentTimeMillis();
							}
						}
						else if (taketime>0&&taketime<=5000) {
							addtimescale+=0.2;
							if (System.currentTimeMillis() - speedtime >= 1000) {
								addtime += 1;
								timeAlpha = 255;
								addtimescale = 0;
								speedtime = System.currentTimeMillis();
								// At 4200 ms addtimeindex is 4 and addtime grows by 6; drawOther
								// shows column 5-addtimeindex, so the digit counts down.
								addtimeindex=(int) (taketime/1000);
								if(taketime>4000)addtime += 5;
							}else if(System.currentTimeMillis() - speedtime > 600){
								timeAlpha = 0;
							}
						}
					}
					// Coins only move and are collected while the player is flying and still left
					// of the end flag.
					if(!plainfantan&&!plainappear&&plainx < flagx){
						cornposition();
						if(fever){
							fevercorn();
						}else unfevercorn();
					}
					// Touching a guang item marks it collected, worth 1 addtime during fever; a
					// collected item loses 15 alpha and gains 0.2 scale per tick, 17 ticks from
					// 255, then is parked at -width, where the scroll loop respawns it.
					if(stage>=18&&stage<=21||stage==9)
					for(int i=0;i<3;i++){
						if (splain.collidesWith(guang,guangx[i] ,guangy[i] , true)){
							
							if(fever&&getguang[i]==false)addtime+=1;
							getguang[i]=true;
						}
						if(getguang[i]){
							if (guangAlpha[i] > 0){
								guangAlpha[i] -=15;
								guangscale[i] +=0.2;
							}else {
								guangx[i]=-width;
								getguang[i]=false;
								guangAlpha[i]=255;
								guangscale[i]=1;
							}
						}
						
					}
                    
					// Past the end of the map the flag scrolls in; touching it bursts cornnum
					// coins out from the flag toward random targets in four groups and adds them
					// all to corn at once.
					if (obstacle.end) {
						flagx -= obstacle.speed;
						if (splain.collidesWith(jinbi,flagx , flagy, jinbi.getWidth()/3, jinbi.getHeight(), true) && !getflag) {
							// audio
							this.soundPool.play(spMap.get(4),
									audioMaxVolume, audioMaxVolume, 1, 0, 1);
							for (int i = 0; i < cornnum; i++) {
								if (i < cornnum / 4) {
									fcornx[i] = Func.getRandom(-width / 3, (width + width / 3) / 2);
									fcorny[i] = Func.getRandom(-height / 3, height + height / 3);
								} else if (i >= cornnum / 4 && i < cornnum / 2) {
									fcornx[i] = Func.getRandom((width + width / 3) / 2, width + width / 3);
									fcorny[i] = Func.getRandom(-height / 3, height + height / 3);
								} else if (i >= cornnum / 2 && i < cornnum * 3 / 4) {
									fcornx[i] = Func.getRandom(-width / 3, (width + width / 3) / 2);
									fcorny[i] = Func.getRandom(-height / 3, (height + height / 3) / 2);
								} else {
									fcornx[i] = Func.getRandom((width + width / 3) / 2, width + width / 3);
									fcorny[i] = Func.getRandom((height + height / 3) / 2, height + height / 3);
								}
								cornx[i] = flagx;
								corny[i] = flagy;
								getcorn[i] = false;
								fgetcorn[i] = false;
								float juli = (float) Math.sqrt((fcornx[i] - cornx[i]) * (fcornx[i] - cornx[i])
										+ (fcorny[i] - corny[i]) * (fcorny[i] - corny[i]));
								// Each coin moves width/20 pixels per tick along the line to its
								// target: with width 800 and a target 300 right and 400 down, that
								// is 40 over a distance of 500, so the step is (24, 32).
								cornspeedx[i] = (int) (width / 20 * (fcornx[i] - cornx[i]) / juli);
								cornspeedy[i] = (int) (width / 20 * (fcorny[i] - corny[i]) / juli);
							}
							getflag = true;
							corn += cornnum;
						}
					
						// Burst coins move until within one step of the target on either axis,
						// then snap and count as arrived. Once cornstop, a single counter shared
						// by all coins, has counted 100 ticks, arrived coins fly to the counter
						// icon at width/20 per tick and snap onto it.
						if (getflag) {
							cornrun = (cornrun+1) % 4;
							for (int i = 0; i < cornnum; i++) {
								if (!getcorn[i]) {
									if (Math.abs(cornx[i] - fcornx[i]) < Math
											.abs(cornspeedx[i])) {
										cornx[i] = fcornx[i];
										getcorn[i] = true;
									} else {
										cornx[i] += cornspeedx[i];
									}
									if (Math.abs(corny[i] - fcorny[i]) < Math
											.abs(cornspeedy[i])) {
										corny[i] = fcorny[i];
										getcorn[i] = true;
									} else {
										corny[i] +=cornspeedy[i];
									}
								} else if (cornx[i]!=cornsetx) {
									if (cornstop<100) {
										cornstop++;
									}else{
									float juli = (float) Math.sqrt((cornsetx - cornx[i]) * (cornsetx - cornx[i])
											+ (cornsety - corny[i]) * (cornsety - corny[i]));
									float xspeed = width / 20 * (cornsetx - cornx[i]) / juli;
									float yspeed = width / 20 * (cornsety - corny[i]) / juli;
									cornx[i] +=xspeed;
									corny[i] +=yspeed;
									if(Math.abs(cornx[i]-cornsetx)<Math.abs(xspeed)||Math.abs(corny[i]-cornsety)<Math.abs(yspeed)){
									  
										cornx[i]=cornsetx;
									  corny[i]=cornsety;
                                    }
									}
								}
							}
						}

					}
					// The trail images follow only during a boost that has not reached fever.
					if(add&&!fever){huanyin();
					}  
					
					// plainnum runs 0 to 4 once and then cycles 4, 5, 6, 7; failure() resets it to
					// 0, so the bounce-off frames drawn from it start over.
					if (plainnum < 4) {plainnum++;}
					else plainnum=(plainnum+1)%4+4;
					if (obstacle.failend) {
						failure = true;
					}
					// Normal flight: distance grows, the background scrolls, then vertical motion
					// and the end-of-map checks run, and the tick returns before the bounce-off
					// branch.
					if(!plainappear&&!plainfantan){
						jindux+=jinduxIndex*obstacle.speed;	
							
								for (int i = 0; i < caonum; i++) {
									caox[i]-=backspeed;
									// A tile that has scrolled fully off the left moves to just
									// after its predecessor in index order, wrapping from the last
									// tile to the first, and picks a new random half; the -i
									// overlap matches initgame.
									if(caox[i]<-gamebackcao.getWidth()/2){
										if(i==0)caox[i]=caox[(caonum+i-1)%caonum]+gamebackcao.getWidth()/2-backspeed*3;
										else caox[i]=caox[(caonum+i-1)%caonum]+gamebackcao.getWidth()/2-i;
										cao[i]=Func.getRandom(0, 1)*gamebackcao.getWidth()/2;
									}
									// Upper tiles move at half backspeed and wrap the same way
									// among caonum/2 tiles.
									if(i<caonum/2){
									shux[i]-=backspeed/2;
									if(shux[i]<-gamebackshu.getWidth())
										shux[i]=shux[(caonum/2+i-1)%(caonum/2)]+gamebackshu.getWidth()-backspeed/2;
									}
									if(stage>=18&&stage<=21||stage==9)
									if(i<3) {
										guangx[i]+=guangmovex[i];
										guangy[i]+=guangmovey[i];
										// guang items drift left and down and respawn past the
										// right edge once they leave the screen.
										if(guangx[i]<0||guangy[i]>height){
											guangx[i]=Func.getRandom(width, width*3/2);
										    guangy[i]=Func.getRandom(0, height);	
											guangmovex[i]=Func.getRandom(-15,-11);
											guangmovey[i]=Func.getRandom(1, 2);
											}
									}
								}
								
							// Vertical speed eases toward zhongli, or -zhongli while pressing, by
							// accelStep per tick, and zhangai may then add a kick. plainy moves by
							// plainspeed/100, truncated toward zero, so 350 moves 3 pixels down
							// and -350 moves 3 up; vertical motion stops once the player reaches
							// the flag's centre.
							upli=false;downli=false;
							maxplainspeed=zhongli;accelStep=addspeed;
							obstacle.logic();
							if(fire){maxplainspeed = -zhongli;accelStep=addspeed;}
							if(plainspeed<maxplainspeed)plainspeed+=accelStep;
							if(plainspeed>maxplainspeed)plainspeed-=accelStep;
							if(!fever) zhangai();
							if(plainx<flagx+jinbi.getWidth()/3/2)
	                           plainy+=plainspeed/100;
							// Finishing a map unlocks the next stage: stages 1 to 8 raise lock1 to
							// stage, stages 10 to 20 raise lock2 to stage-9, and any other stage
							// picks three random stages and turns on loop mode.
							if (obstacle.end) {

								if (stage < 9) {
									if (menu.lock1 < stage) {
										menu.lock1 = stage;
										unlock = true;
									}
								} else if (stage > 9 && stage < 21) {
									if (menu.lock2 < stage - 9) {
										menu.lock2 = stage - 9;
										unlock = true;
									}
								} else {
									for (int i = 0; i < 3; i++) {
										menu.getRandomstage(i);
									}
									menu.xunhuan = true;
								}

								// The background stops. Once the player passes the flag's left
								// edge it flies off to the right, boost and fever end, and the
								// speed steps back toward standardspeed; leaving the right edge
								// sets failure, which is how a finished map also reaches the end
								// tally.
								backspeed=0;
								if(plainx>=flagx-jinbi.getWidth()/3){
								plainx += obstacle.speed;
								fever=false;
								add=false;
								 if(obstacle.speed> obstacle.standardspeed){
								 obstacle.speed -= aspeed;
								backspeed=obstacle.speed/2;}
								}
								if (plainx >= width + plainW) {
									failure = true;
								}
							}
							// The unlock banner rises to two thirds of the height, then slides
							// right like the distance banner.
							if (unlock) {
								uy += jdspeed;
								if (uy >= height * 2 / 3) {
									uxmove = true;
									uy = height * 2 / 3;
								}
							}
							if (uxmove) {
								ux += jdspeed*4;
								if (ux >= width / 2) {
									unlock = false;
									uxmove = false;
									uy = 0;
									ux = 0;
								}
							}
							// Collisions are checked only from 700 ms after starttime; for stages
							// from 10 that is a grace period after initgame.
							if(System.currentTimeMillis()-starttime>700)failure();
							
							return;
					}
					// Bounce-off: the player moves away from faily vertically and from failx
					// horizontally at 1.5 times the scroll speed. Leaving the top or bottom by
					// three sprite heights sets failure; leaving sideways sets plainfantany to
					// -height, which meets that test on the next tick when the screen is taller
					// than three sprites.
					if(plainfantan){
						if (faily > height / 2) {
							plainfantany -= obstacle.speed * 3 / 2;
						} else if (faily < height / 2) {
							plainfantany += obstacle.speed * 3 / 2;
						}
						if (plainfantany < -plainH * 3
								|| plainfantany > height + plainH * 3) {
							failure = true;
						}
						if (plainfantanx < failx) {
							plainfantanx -= obstacle.speed * 3 / 2;
						} else {
							plainfantanx += obstacle.speed * 3 / 2;
						}
						if (plainfantanx < -plainW * 3
								|| plainfantanx > width)  {
							plainfantany = -height;
						}
					}
						
				}
			}
			else {
				// Pre-start demo: daojuindex cycles 0 to 79 with daojuspeed 8, each stage scripts
				// the player over that cycle, mostly resetting it at tick 72, and the matching jc
				// drawing reads the same counter.
				if(!startgame){daojuindex=(daojuindex+1)%(daojuspeed*10);
				switch(stage){
				case 1:
						break;
				// Stage 2: the player moves right, twice as fast with trail images during ticks 17
				// to 56, and jumps back at tick 72.
				case 2:plainx+=width/200+SetValues.jcspeed;
				     if (daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*7) {
							huanyin();
							plainx+=width/200+SetValues.jcspeed;
					}
				     else if(daojuindex==daojuspeed*9){plainx=(width-plainW)/4+SetValues.plainX-plainW/6;daojuindex=0;}
					break;
				case 3:
					// Stages 3, 4, 7 and 8 sink by height/160 per tick and climb during a window,
					// resetting to mid height less 12 pixels at tick 72; stage 4 also lowers
					// jc4za1 and jc4za2 so its two obstacles slide into view.
					plainx+=width/160+SetValues.jcspeed;
					plainy+=height/(daojuspeed*20);
					if (daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*5) {
						plainy-=height*2/(daojuspeed*15);
				}
					else if(daojuindex==daojuspeed*9){plainx=(width-plainW)/4+SetValues.plainX;plainy=(height-plainH)/2-12;daojuindex=0;}
                     break;
				case 4:plainx+=width/160+SetValues.jcspeed;
				plainy+=height/(daojuspeed*20);
				if (daojuindex>daojuspeed*2+1&&daojuindex<=daojuspeed*7) {
					plainy-=height*2/(daojuspeed*15);
				}else if(daojuindex==daojuspeed*9){plainx=(width-plainW)/4+SetValues.plainX;plainy=(height-plainH)/2-12;
				jc4za1=za[2].getHeight()*2/3;
		    	jc4za2=za[5].getHeight()*2/3;
				daojuindex=0;
				}
				if(daojuindex<daojuspeed*2&&jc4za1>0){jc4za1-=daojuspeed*1;}
				if(daojuindex>daojuspeed*4&&daojuindex<daojuspeed*5&&jc4za2>daojuspeed*5){jc4za2-=daojuspeed/2;}
                break;
				case 5:
					// Stage 5: the player drops during ticks 17 to 24, is thrown below the screen
					// at tick 25 with obstacle slot 0 marked failed, skips to tick 64 once the
					// obstacle reports failend, and is reset at tick 72 while daojuindex wraps on
					// its own.
					obstacle.logiclizi(za[6].getWidth()/5,za[6].getHeight()/2);
					plainx+=width/(daojuspeed*20);
					if (daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*3) {
						plainy+=height/(daojuspeed*10);
				}
					if(daojuindex==daojuspeed*3+1){plainy += height; 
					obstacle.failure[0]=true;}
					else if(obstacle.failend){daojuindex=daojuspeed*8;}
					if(daojuindex==daojuspeed*9){plainx=(width-plainW)/4;plainy=(height-plainH)/2-12;obstacle.failure[0]=false;obstacle.failend=false;obstacle.failnum=4;}
						break;
				// Stage 6: the player climbs during ticks 17 to 40, then at tick 41 starts a
				// bounce-off away from the edge on its side of mid-screen and a random failx,
				// moving at three times backspeed until the reset at tick 72.
				case 6:plainnum=(plainnum+1)%(4*2);
					obstacle.logiclizi(za[5].getWidth()/6,za[5].getHeight()/2);
					plainx+=width/(daojuspeed*20);
					if (daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*5) {
						plainy-=height/(daojuspeed*4);
				}
					if(daojuindex==daojuspeed*5+1){failx = Func.getRandom(0, width);if (plainy > height / 2) {
						faily = height;}
					if (plainy < height / 2) {faily = 0;}plainfantanx=plainx;plainfantany=plainy;plainfantan =true;}
					if(daojuindex==daojuspeed*9){plainx=(width-plainW)/4;plainy=(height-plainH)/2-12;plainfantan=false;}
					 if (plainfantan) {
							if (faily > height / 2) {
								plainfantany -=backspeed*3;
							} else if (faily < height / 2) {
								plainfantany +=backspeed*3;
							}
							if (plainfantanx < failx) {
								plainfantanx -=backspeed*3;
							} else if(plainfantanx > failx){
								plainfantanx +=backspeed*3;
							}

						}
					break;
				case 7:
					// Stage 7 calls obstacle.logiczhizhu each tick; the player rises during the
					// first 33 ticks and sinks after.
					obstacle.logiczhizhu();
				     plainx+=width/160+SetValues.jcspeed;
				     plainy+=height/(daojuspeed*20);
					if (daojuindex<daojuspeed*4+1) {
						plainy-=height*2/(daojuspeed*20);
				}
					else if(daojuindex==daojuspeed*9){plainx=(width-plainW)/4+SetValues.plainX;plainy=(height-plainH)/2-12;jc4za1=za[2].getHeight()*2/3;
			    	jc4za2=za[5].getHeight()*2/3;daojuindex=0;}
                     break;
				case 8:
					// Stage 8 steps two demo obstacles with logiclizi; the player rises during
					// ticks 16 to 40 and sinks faster during 49 to 56.
					obstacle.logiclizi(za[6].getWidth()/5,za[6].getHeight()/2,1);
					obstacle.logiclizi(za[6].getWidth()/5,za[6].getHeight()/2,2);
					plainx+=width/160+SetValues.jcspeed;
					plainy+=height/(daojuspeed*20);
					if (daojuindex<daojuspeed*5+1&&daojuindex>=daojuspeed*2) {
						plainy-=height*2/(daojuspeed*15);
				}
					else if(daojuindex>daojuspeed*6&&daojuindex<=daojuspeed*7){
						plainy+=height/(daojuspeed*15);
					}else if(daojuindex==daojuspeed*9){plainx=(width-plainW)/4+SetValues.plainX;
					plainy=(height-plainH)/2-12;jc4za1=za[2].getHeight()*2/3;
			    	jc4za2=za[5].getHeight()*2/3;daojuindex=0;}
                     break;
				case 9:
					// Stage 9 moves guang item 0 along its drift, marks it collected during ticks
					// 25 to 32 so it fades, and resets it and the player at tick 72.
					plainx+=width/160+SetValues.jcspeed;
					huanyin();
					guangx[0]+=guangmovex[0];
                    guangy[0]+=guangmovey[0];
                    if (daojuindex>daojuspeed*3&&daojuindex<=daojuspeed*4) {
						getguang[0]=true;
				}
					else if(daojuindex==daojuspeed*9){
						guangx[0]=width*2/3;guangy[0]=height/4;guangmovex[0]=-7;guangmovey[0]=3;
				plainx=(width-plainW)/4+SetValues.plainX;daojuindex=0;}
					if (getguang[0]) {
						if (guangAlpha[0] > 0){
							guangAlpha[0] -=15;
							guangscale[0] +=0.2;
						}else {
							guangx[0]=-width;
							getguang[0]=false;
							guangAlpha[0]=255;
							guangscale[0]=1;
						}
					}
				    break;
				case 10:
					break;
				case 11:
					break;
				case 12:
					break;
				case 13:
					break;
				case 14:
					break;
				case 15:
					break;
				case 16:
					break;
				case 17:
					break;
				case 18:
					break;
				case 19:
					break;
				case 20:
					break;
				case 21:
					break;
				}
				}
            else{
					// End tally: the coin counter slides left and up by a tenth of the screen per
					// tick, stopping at scorex1 and above scorey1.
					if(cornsetx>scorex1)
					cornsetx-=width/10;else cornsetx=scorex1;
					cornsety-=height/10;
					if(cornsety<scorey1-(jinbi.getHeight()+scorejx)*2)cornsety=scorey1-(jinbi.getHeight()+scorejx)*2;
					softY = 0;
					// jindux is capped so the shown distance never exceeds Maxlength.
					if (obstacle != null && jindux > Maxlength * height / 2.0f) {
						jindux = (int)(Maxlength * height / 2.0f);
					}
					jinduscore = jindux * 2 / height;
					// s scales scores by stage; stage 3 gives 17000/3 = 5666. While fjdy climbs to
					// scorey1 the parts are recomputed: a full map's distance is worth s, coins
					// are divided by Maxlength/2 plus 24 times onfevernum, and boost seconds by 34
					// times onfevernum.
					int s=(14000+stage*1000)/3;
					if (fjdy < scorey1) {
						if (!showad) {
							showad = true;
						}
						if(failure)GameMID.gm.setAdHidden(true);
						fjdy += jdspeed*2;
						jdscore=(int)(jinduscore*s/Maxlength);
						cornscore=(int)(corn*s/(Maxlength/2.0f+onfevernum[stage-1]*24));
						addtimescore=(addtime*s)/(onfevernum[stage-1]*34);
					} else if (fjdy >= scorey1) {
						fjdy = scorey1;
						// Then the parts move into totalscore at 400 per tick, in the order
						// distance, boost time, coins, so a 1000-point part takes three ticks:
						// 400, 400, 200. cleanscore stops the transfer.
						if (jdscore > 0&&!cleanscore) {
							if (jdscore > 400) {
								jdscore -= 400;
								totalscore += 400;
							} else {
								totalscore += jdscore;
								jdscore = 0;
							}
							
						} else if (addtimescore > 0&&!cleanscore) {
							if(addtimescore > 400){
								addtimescore -= 400;
								totalscore += 400;
							}else{
								totalscore +=addtimescore;
								addtimescore =0;
							}
						} else if (cornscore > 0&&!cleanscore) {
							if(cornscore>400){
								cornscore-=400;
								totalscore += 400;
							}else{
								totalscore += cornscore;
								cornscore = 0;
							}
						} else {
						// With all parts moved, the rating is totalscore*3 over 2.1 s, capped at
						// 3; for s 5666, e is 11898, and a total of 8000 gives 2.
						float e =s*21/10;
							int t = (int) (totalscore*3/e);	
						if (t > 3) {
							t = 3;
						}
						over.logic(t);
					}
				}
			}
			}
		} // status == Newgame

		if (status == MainMenu) {
			menu.Logic();
		}

	}

	/**
	 * Moves the two trail images as a chain: the first is pulled to within hylong of a point
	 * hylong/2 left of the player, the second to within hylong of a point hylong/2 left of the
	 * first.
	 */
	private void huanyin() {
	    int[] pos ;
	    pos = getPosByHead(plainx - hylong / 2, plainy, plainxx, plainyy,hylong);
	    plainxx = pos[0];
	    plainyy = pos[1];
	    
	   
	    pos = getPosByHead(plainxx - hylong / 2, plainyy, plainxx1, plainyy1,hylong);
 	    plainxx1 = pos[0];
        plainyy1 = pos[1];
	}

	/**
	 * Keeps the tail at most length from the head: a farther tail is moved along the head-to-tail
	 * line to length away, in integer steps. Head (0,0), tail (30,40), length 20: the distance is
	 * 50, so the tail becomes (12,16).
	 */
	int[] getPosByHead(int hx, int hy, int tx, int ty, int length) {

		int[] posT = new int[] { tx, ty };
		// 长度<拖尾长度时不做处理
		if ((tx - hx) * (tx - hx) + (ty - hy) * (ty - hy) > length * length) {
		    int L = (int) Math.sqrt((tx - hx) * (tx - hx) + (ty - hy)
				* (ty - hy));
		    posT[0] = (tx - hx) * length / L + hx;
		    posT[1] = (ty - hy) * length / L + hy;
		}
		return posT;
	}

	/**
	 * During fever coins come from coinChain: each overlapping coin not yet collected adds 1 to
	 * corn and 1 to addtime. When coinChain.cornsetnum reaches 0, fever ends, the speed returns to
	 * SetValues.speed, the boost is cleared and cornsetnum is set back to 2.
	 */
	private void fevercorn() {
		coinChain.logic();
		
		for (int i = 0;i < coinChain.Maxnum;i++) {
		    if (splain.collidesWith(jinbi, 
		    		coinChain.cornx[i],coinChain.corny[i] , jinbi.getWidth()/3, jinbi.getHeight(), true)) {
		    	if(coinChain.getcorn[i]==false){
		    		corn +=1;
		    		addtime += 1;
		    	}
		    	 this.soundPool.play(spMap.get(4),
							audioMaxVolume/2, audioMaxVolume/2, 1, 0, 1);
				coinChain.getcorn[i] = true;
		    }
		}
		
		//    fever最后一个金币收集完毕
		if(coinChain.cornsetnum==0){					
	     fever=false;
		 obstacle.speed=SetValues.speed;
		 coinChain.cornsetnum=2;
		 add=false;
		}
	}
 
	/**
	 * Normal coins scroll with the obstacles and respawn through cornx(i) once at or left of x 0.
	 * A touched coin counts once, then flies toward the counter icon at width/20 per tick; once
	 * past it on either axis it is parked at minus one frame width, so the next call respawns it.
	 */
	private void unfevercorn() {
		cornrun = (cornrun+1) % 4;
		for (int i = 0; i < cornnum; i++) {
		    cornx[i]-=obstacle.speed;
		    if(cornx[i]<=0){
		    	cornx(i);
		    }
			
		    if (splain.collidesWith(jinbi,cornx[i],corny[i] , jinbi.getWidth()/3, jinbi.getHeight(), true)) {

				// 金币收集
		    	if(getcorn[i]==false){
		    		corn +=1;
		    	}
				 this.soundPool.play(spMap.get(4),
							audioMaxVolume/2, audioMaxVolume/2, 1, 0, 1);
					getcorn[i] = true;
			}
			if (getcorn[i]) {
				float juli= (float) Math.sqrt((cornsetx - cornx[i]) * (cornsetx - cornx[i])
						+ (cornsety - corny[i]) * (cornsety - corny[i]));
				cornx[i]+= width / 20 * (cornsetx - cornx[i]) / juli;
				corny[i]+= width / 20 * (cornsety - corny[i]) / juli;
				if(cornx[i]>=cornsetx||corny[i]>=cornsety){
					getcorn[i] = false;
					cornx[i]=-jinbi.getWidth()/3;
				}
			}
		}
	}
	/**
	 * Coin bitmaps are 3-frame strips clipped to one frame; collected coins are offset by cornrun
	 * frames, and coins parked on the counter are skipped. The counter shows the coin icon, column
	 * 11 of shifannum and corn drawn by f at shifannum's height; after a failure the coin line of
	 * the end screen is drawn instead.
	 */
	private void drawcorn(Canvas g) {
		float w = jinbi.getWidth()/3,h = jinbi.getHeight();
		if(!failure){
			if(!fever&&(getflag||!getflag&&plainx<flagx)){
			for(int i=0;i<cornnum;i++){
					if(cornx[i]!=cornsetx){
					
						g.save();
						g.clipRect(cornx[i] , corny[i] ,
								cornx[i] + w , corny[i] + h);
					if(getcorn[i])
						g.drawBitmap(jinbi,cornx[i]-cornrun*w, corny[i],
								paint);
					else g.drawBitmap(jinbi, cornx[i], corny[i],
							paint);
					g.restore();
					}
			}
			}
			if(fever){
				coinChain.drawcorn(g,paint);
			}
		}
			if(!failure){
			float x=cornsetx,y=cornsety;	
			w = jinbi.getWidth()/3;h = jinbi.getHeight();
            g.save();
            g.clipRect(x, y, x + w, y + h);
			g.drawBitmap(jinbi, x, y,
					paint);
			 g.restore();
			x+=jinbi.getWidth()/3*3/4;
			w = shifannum.getWidth()/12.0f;h = shifannum.getHeight();y+=(jinbi.getHeight()-h)/2.0f;
			g.save();
			g.clipRect(x, y, x + w, y + h);
			g.drawBitmap(shifannum,x-w*11, y,
					paint);
			 g.restore();  x+=w;
			 float scale =  shifannum.getHeight()/(float)shifannum3.getHeight();
			 f.drawNumberAt(g,corn,x, y, paint, scale);
			}
			else{
			over.drawobject(g, corn,cornscore, 2,
					paint);}	
	}

	/**
	 * For each obstacle slot, when the player's reference x, (plainx+plainW)*2/3, lies within one
	 * tick's scroll past the obstacle's x, plainspeed changes by ten times addspeed. Positive
	 * values push down: UpChili and DownYinli add, UpYinli and DownChili subtract. With zhangaix
	 * 300 and speed 12 the window is 300 to 312.
	 */
	private void zhangai() {
        for(int i= 0;i<Obstacle.Maxnum;i++){
    		switch(obstacle.maparray[obstacle.Obstacle[i]][1]){
    		case UpChili:
    			if((plainx+plainW)*2/3>=obstacle.zhangaix[i]&&(plainx+plainW)*2/3<=obstacle.zhangaix[i]+obstacle.speed){
    				plainspeed+=addspeed*10;
    			} 
    			break;
    		case UpYinli:
    			if((plainx+plainW)*2/3>=obstacle.zhangaix[i]&&(plainx+plainW)*2/3<=obstacle.zhangaix[i]+obstacle.speed){
    				plainspeed-=addspeed*10;
    			}
    			break;
    		case DownChili:
    			if((plainx+plainW)*2/3>=obstacle.zhangaix[i]&&(plainx+plainW)*2/3<=obstacle.zhangaix[i]+obstacle.speed){
    				plainspeed-=addspeed*10;
    			} 
    			break;
    		case DownYinli:
    			if((plainx+plainW)*2/3>=obstacle.zhangaix[i]&&(plainx+plainW)*2/3<=obstacle.zhangaix[i]+obstacle.speed){
    				plainspeed+=addspeed*10;
    			}
    			break;
    		}
        }
	}

	/**
	 * Starts a bounce-off when the player leaves the top or bottom while on screen, then checks
	 * obstacles unless protection or fever is on.
	 */
	private void failure() {
		if ((plainy < 0 || plainy > height - plainH)&&plainx<width) {
			failx = Func.getRandom(0, width);
			this.soundPool.play(spMap.get(2),
					audioMaxVolume, audioMaxVolume, 1, 0, 1);
			// faily records the edge on the player's side: the bottom when plainy is below
			// mid-screen, the top when above; the bounce-off branch in logics then moves away from
			// it.
			if (plainy > height / 2) {
				faily = height;
			}
			if (plainy < height / 2) {
				faily = 0;
			}
			plainfantanx=plainx;plainfantany=plainy;plainfantan=true;plainnum=0;
		}

		// 检测有障碍块
		if (protectedMode >= 0) {

			// After a continue, protectedMode is 0. The first unpaused tick stamps the time, and
			// collisions stay off for protectedTime (1000 ms) before it returns to -1. Fever also
			// skips obstacle collisions.
			if (stop == 0 && protectedMode == 0) {
				protectedMode = System.currentTimeMillis();
			}

			if (System.currentTimeMillis() - protectedMode > protectedTime
					&& protectedMode > 0) {
				protectedMode = -1;
			}
		} else if(!fever){
			for (int i = 0; i < Obstacle.Maxnum; i++) {
				if (splain.collidesWith(obstacle.z[i].s(), true)){
					// obstacle.failure(i) picks the outcome: 0 hides the player through
					// plainappear, which stops scrolling in logics, and records the slot; 1 starts
					// a bounce-off from the obstacle's own failx and faily.
					switch(obstacle.failure(i)){
					case 0:
						 this.soundPool.play(spMap.get(3),
								audioMaxVolume, audioMaxVolume, 1, 0, 1);
						obstacle.failure[i]=true;
						failureI=i;
						obstacle.f=true;
						plainappear=true;
						break;	
					case 1:
						failx=obstacle.failx(i);
						faily=obstacle.faily(i);
						this.soundPool.play(spMap.get(2),
								audioMaxVolume, audioMaxVolume, 1, 0, 1);
						plainfantanx=plainx;plainfantany=plainy;plainfantan=true;
					    break;
					}					    	
				}
					
			}
		}
	}

	@Override
	public void run() {
		while(true){
			// Each pass runs the logic and requests a repaint, then sleeps for whatever is left of
			// slptime when the work took less.
			if(!hided){
				frameStart=System.currentTimeMillis();
		  logics();
		  postInvalidate();
			}
		  Taketime=System.currentTimeMillis()-frameStart;
		  if( Taketime<slptime){
			  Func.slp(slptime-Taketime);
		  }
		}
	}

	/**
	 * Draws the full-screen background by status, and by stage during play: gameback2 for stages
	 * up to 13 except 9, gameback1 for 14 to 17, gameback for 9 and 18 to 21. loadRes decodes the
	 * matching bitmap over the same ranges.
	 */
	void drawBack(Canvas g) {
		g.save();
		g.clipRect(0,0,width,height);
		switch (status) {
		// 加载界面
		case Loading:
		case Loading1:
		case Loading2:
			g.drawBitmap(loadingback, 0, 0,paint);
			g.restore();
			break;
		case Gamemenu:
			g.drawBitmap(back, 0, 0,paint);
			g.restore();
			break;
		default:
			if (stage <= 13&&stage!=9) {
				g.drawBitmap(gameback2, 0, 0,paint);
				g.restore();
			} else if (stage>13&&stage<=17) {
				g.drawBitmap(gameback1, 0, 0,paint);
				g.restore();
			} else if(stage>=18&&stage<=21||stage==9) {
				g.drawBitmap(gameback, 0, 0,paint);
				g.restore();
			}else {
				g.drawBitmap(gameback2, 0, 0,paint);
				g.restore();
			}
		}

	} // drawBack(Graphics g) end

	/**
	 * Draws soft buttons from backicon, a 7-column strip: the start button before the start, the
	 * pause toggle at the top right while running (column 2 running, column 1 paused), and three
	 * end-screen buttons after a failure, in the rectangles pointerPressed tests.
	 */
	void drawSoftkey(Canvas g) {
		switch (status) {
			case Newgame:
			case StageMode: {
				int x, y,w,h;
				if (!startgame) {
					w = backicon.getWidth()/7;h = backicon.getHeight();
					x=width-w;y = height - h * 3 / 2;
					g.save();
					g.clipRect(x, y, x + w, y + h);
					g.drawBitmap(backicon,  x-w,y, paint);
					g.restore();
				} else if (!failure) {
						w = backicon.getWidth()/7;h = backicon.getHeight();
						x=width-w;y = h/3;
						g.save();
						g.clipRect(x, y, x + w, y + h);
						g.drawBitmap(backicon,  x-(2-stop)*w,y, paint);
						g.restore();
				}
					if(failure){
						w = backicon.getWidth()/7;h = backicon.getHeight();
						x=(width-w*3-w)/2+SetValues.softX;y=height*13/20+SetValues.softYoff;
							g.save();
							g.clipRect(x, y, x + w, y + h);
							g.drawBitmap(backicon,  x-w*5,y, paint);
							g.restore();
							x+=w*3/2;
							g.save();
							g.clipRect(x, y, x + w, y + h);
						g.drawBitmap(backicon,  x-w*3,y, paint);
						g.restore();
							x+=w*3/2;
							g.save();
							g.clipRect(x, y, x + w, y + h);
							// The third button uses backicon1 in loop mode or while the finished
							// stage is beyond the unlock level, the cases in which pointerPressed
							// will not load the next stage.
							if(stage <=9) {
								if(menu.xunhuan||failure == false||menu.lock1 < stage){
									g.drawBitmap(backicon1,  x,y, paint);
								}else {
									g.drawBitmap(backicon,  x,y, paint);
								}
							} else {
								if(menu.xunhuan||failure == false||menu.lock2 < stage - 9){
									g.drawBitmap(backicon1,  x,y, paint);
								} else {
									g.drawBitmap(backicon,  x,y, paint);
								}
							}
							g.restore();
						}
				break;
			}
		        case Gamemenu: {
			int w = backicon.getWidth() / 7;
			int h = backicon.getHeight();
			int x = width - w;
			int y = height-h;
			g.save();
			g.clipRect(x, y, x + w, y + h);
			g.drawBitmap(backicon, x-w*4,y, paint);
			g.restore();
				break;
		        }
		}
	}

	void drawOther(Canvas g) {
		
       switch (status) {
			case Newgame: {// 游戏界面
				// Draw order, back to front: upper tiles, ground tops, obstacles, ground, fever
				// overlay, player and trail, guang items, end panel, boost digit, coins, totals,
				// banners, intro text, flag, then the pre-start overlay.
				int w = gamebackshu.getWidth();
                int h = gamebackshu.getHeight();
                int w1 = gamebackcao_ding.getWidth()/2;
                int h1 = gamebackcao_ding.getHeight();
                int x;
                int y = 0;
				for(int i=0;i<caonum/2;i++){
					g.save();
					// Upper decorations alternate za[1] and za[2], each shifted by half its width
					// times the index.
					g.clipRect(shux[i]+za[i%2+1].getWidth()*i/2, y, shux[i]+za[i%2+1].getWidth()*i/2+za[i%2+1].getWidth(),
							y+za[i%2+1].getHeight());
					g.drawBitmap(za[i%2+1], shux[i]+za[i%2+1].getWidth()*i/2, y, paint);
					g.restore();
					g.save();
					g.clipRect(shux[i], height-h, shux[i]+w/2, height-h+h);
					g.drawBitmap(gamebackshu, shux[i], height-h, paint);
					g.clipRect(shux[i]+gamebackshu.getWidth()*shuOff/2, height-h, shux[i]+gamebackshu.getWidth()*shuOff/2+w/2, height-h+h);
					g.drawBitmap(gamebackshu, shux[i]+gamebackshu.getWidth()*shuOff/2-w/2, height-h, paint);
					g.restore();
				}
				for(int i=0;i<caonum;i++){
					g.save();
					g.clipRect(caox[i], y, caox[i]+w1, y+h1);
					g.drawBitmap(gamebackcao_ding,caox[i]-cao[i], y-h1/4, paint);
					g.restore();
				}
				for(int i=0;i<Obstacle.Maxnum;i++){
					obstacle.drawObstacle(g, i, paint);
				}

				w = gamebackcao.getWidth()/2;
                h = gamebackcao.getHeight();
                y=height-h;
				for(int i=0;i<caonum;i++){
					g.save();
					g.clipRect(caox[i], y, caox[i]+w, y+h);
					g.drawBitmap(gamebackcao, caox[i]-cao[i], y, paint);
					g.restore();
				}

				 if(fever&&!failure&&plainx<flagx){
					  w = gamebackspeed.getWidth();
	                  h = gamebackspeed.getHeight()/2;
					  x = 0;
	                  y = 0;
					  g.save();
					  g.clipRect(x, y, x + w, y + h);
					  // The fever overlay is a two-row strip; the parity of plainnum picks the
					  // row, so it changes every tick.
					  g.drawBitmap(gamebackspeed, x, y-plainnum%2*h,paint);
					  g.restore();
				 }

				 
				if(!plainappear&&!plainfantan){
				   // The flap frame is plainnum%(2*pspeed)/pspeed: with pspeed 3 and plainnum
				   // cycling 4 to 7 the frames are 1, 1, 0, 0; with pspeed 1 they alternate every
				   // tick.
				   if(plainnum%(pspeed*2)/pspeed==0){
						if (add&&!fever){
							g.save();
							paint.setAlpha(50);
							g.clipRect(plainxx1, plainyy1, plainxx1
									+ plainW, plainyy1 + plainH);
							g.drawBitmap(plain, plainxx1, plainyy1, paint);
							paint.setAlpha(255);
							g.restore();
							
							g.save();
							paint.setAlpha(150);
							g.clipRect(plainxx, plainyy, plainxx
									+ plainW, plainyy + plainH);
							g.drawBitmap(plain, plainxx, plainyy, paint);
							paint.setAlpha(255);
							g.restore();
							
						}
						splain.setFrame(0);
						splain.setPosition(plainx, plainy);
						int alpha = 255;
						// Blink after a continue: the 2000 ms are cut into ten 200 ms steps; steps
						// 0 and 1 use alpha 100, steps 2, 3, 5, 6 and 8 use 170, and the rest use
						// full alpha.
						if (rebornMil > 0 && System.currentTimeMillis()-rebornMil <= rebornTime) {
								int timeindex = (int) ((System.currentTimeMillis() - rebornMil) * 10 / rebornTime);

								switch (timeindex) {
								case 0:
								case 1:
									alpha = 100;
									break;
								case 2:
								case 3:
								case 5:
								case 6:
								case 8:
									alpha = 170;
									break;
								default:
									alpha = 255;
									break;
								}
						}
						paint.setAlpha(alpha);
						splain.paint(g, paint);
						paint.setAlpha(255);
				   }
				   if (plainnum%(pspeed*2)/pspeed==1){
						if (add&&!fever){
							g.save();
							paint.setAlpha(50);
							g.clipRect(plainxx1, plainyy1, plainxx1
									+ plainW, plainyy1 + plainH);
							g.drawBitmap(plain, plainxx1-plainW, plainyy1, paint);
							paint.setAlpha(255);
							g.restore();
							
							g.save();
							paint.setAlpha(150);
							g.clipRect(plainxx, plainyy, plainxx
									+ plainW, plainyy + plainH);
							g.drawBitmap(plain, plainxx-plainW, plainyy, paint);
							paint.setAlpha(255);
							g.restore();
							
						}
						splain.setFrame(1);
						splain.setPosition(plainx, plainy);
						splain.paint(g, paint);
				   }
				}
				else if(plainfantan){ 
					// Bounce-off frames come straight from plainnum, 0 to 7.
					splain.setFrame(plainnum);
					splain.setPosition(plainfantanx, plainfantany);
					splain.paint(g, paint);
				}
				if(stage>=18&&stage<=21||stage==9){
					w = guang.getWidth();h = guang.getHeight();
				for (int i = 0; i < 3; i++) {
					g.save();
					// Each guang item is drawn scaled by guangscale from its top-left corner and
					// faded by guangAlpha.
					paint.setAlpha(guangAlpha[i]);
					g
					.drawBitmap(guang,new Rect(0,0,w,h),
							new RectF(guangx[i] , guangy[i] , guangx[i]+guangscale[i]*w,guangy[i]+guangscale[i]*h),paint);
					paint.setAlpha(255);
					g.restore();
					}
				}
				if (failure) {
					w = shifankuan.getWidth();h =shifankuan.getHeight();y=(height-h)*2/5+SetValues.shifankuangY;
					x = (width - w) / 2;
					g.save();
					g.clipRect(x, y, x + w,
							y + h);
					g.drawBitmap(shifankuan, x,y,paint);
					g.restore();
					over.drawobject(g, jinduscore,jdscore, 0, 0,
							paint);
    
					over.drawxingxing(g,paint);
				}
				// Boost digit: column 5-addtimeindex of the 11-column failnum strip, scaled by
				// addtimescale about the screen centre.
				if(!failure&&add){
					w = failnum.getWidth()/11;h = failnum.getHeight();
					x=(int)((width-w*addtimescale)/2);
					y=(int)((height-h*addtimescale)/2);
				    g.save();
				    paint.setAlpha(timeAlpha);
				    
					g.drawBitmap(failnum,new Rect((5-addtimeindex)*w,0,(5-addtimeindex)*w+w,h),new RectF(x,y,x+w*addtimescale,y+h*addtimescale),paint);
					paint.setAlpha(255);
					g.restore();
				}
				drawcorn(g);
				if (failure) {
					over.drawobject(g, addtime,addtimescore, 1,
							paint);
					
					over.drawtotal(g, totalscore,paint,stage);
				}
			// Unlock banner: row 0 of lu, the number of the stage just opened, then row 1. Below
			// stage 18 that is one digit, stage%9+1, so stage 3 shows 4 and stage 12 also shows 4;
			// from stage 18 it is 1 followed by (stage+2)%10, so stage 18 shows 10.
			if (unlock&&!failure) {
					w = lu.getWidth();h = lu.getHeight()/3;
					x = (width - w*3/2) / 2 -ux;
					y = height -uy;

					g.save();
					g.clipRect(x, y, x + w,
							y + h);
					g.drawBitmap(lu, x, y,paint);
					g.restore();
				
				
					x+= w / 2;
					w = failnum.getWidth()/11;h = failnum.getHeight();
					x +=  w / 2;
					int e=x-5;
					if (stage < 18) {
						g.save();
						g.clipRect(e, y, e + w,
								y + h);
						g.drawBitmap(failnum, e-(stage%9+1)*w, y,
								paint);
						g.restore();
					} else {
						g.save();
						g.clipRect(e , y ,
								e  + w,y  + h);
						g.drawBitmap(failnum, e-w, y,
								paint);
						g.restore();
						x +=  w;
						g.save();
						g.clipRect(e , y ,
								e  + w,y  + h);g.drawBitmap(failnum, e-(stage+2)%10*w, y,
								paint);
						g.restore();
					}
					x +=  w;
					w = lu.getWidth();h = lu.getHeight()/3;
					g.save();
					g.clipRect(x, y, x + w,
							y + h);
					g.drawBitmap(lu, x, y-h,
							paint);
					g.restore();
				}
				// Distance banner: leading zero digits are dropped, the remaining 5, 4 or 3 glyphs
				// are centred, and column 10 of the juli strip comes last.
				if (jinduappear&&!failure) {

					w = juli.getWidth()/11;h = juli.getHeight();
					if(jinduThousands!=0){
					 x = (width - w*5) / 2 - jdx;
					 y = height - jdy;
					
					 g.save();
					 g.clipRect(x, y, x + w,  y + h);
					 g.drawBitmap(juli, x-jinduThousands*w , y, paint);
					 g.restore();x+= w;
					 
					 g.save();
					 g.clipRect(x, y, x + w,  y + h);
					 g.drawBitmap(juli, x-jinduHundreds*w , y, paint);
					 g.restore();x+=w;
					 
					 g.save();
					 g.clipRect(x, y, x + w,  y + h);
					 g.drawBitmap(juli, x-jinduTens*w , y, paint);
					 g.restore();x+=w;
					 
					 g.save();
					 g.clipRect(x, y, x + w,  y + h);
					 g.drawBitmap(juli, x-jinduscore*w , y, paint);
					 g.restore();x+=w;
					 
					 g.save();
					 g.clipRect(x, y, x + w,  y + h);
					 g.drawBitmap(juli, x -w*10 , y, paint);
					 g.restore();
					}
					if(jinduHundreds!=0&&jinduThousands==0){
						 x = (width - w*4) / 2 - jdx;
						 y = height - jdy;
						
						 g.save();
						 g.clipRect(x, y, x + w,  y + h);
						 g.drawBitmap(juli, x-jinduHundreds*w , y, paint);
						 g.restore();x+=w;
						 
						 g.save();
						 g.clipRect(x, y, x + w,  y + h);
						 g.drawBitmap(juli, x-jinduTens*w , y, paint);
						 g.restore();x+=w;
						 
						 g.save();
						 g.clipRect(x, y, x + w,  y + h);
						 g.drawBitmap(juli, x-jinduscore*w , y, paint);
						 g.restore();x+=w;
						 
						 g.save();
						 g.clipRect(x, y, x + w,  y + h);
						 g.drawBitmap(juli, x -w*10 , y, paint);
						 g.restore();	
					}
					if(jinduHundreds==0&&jinduTens!=0&&jinduThousands==0){
						 x = (width - w*3) / 2 - jdx;
						 y = height - jdy;
						 
						 g.save();
						 g.clipRect(x, y, x + w,  y + h);
						 g.drawBitmap(juli, x-jinduTens*w , y, paint);
						 g.restore();x+=w;
						 
						 g.save();
						 g.clipRect(x, y, x + w,  y + h);
						 g.drawBitmap(juli, x-jinduscore*w , y, paint);
						 g.restore();x+=w;
						 
						 g.save();
						 g.clipRect(x, y, x + w,  y + h);
						 g.drawBitmap(juli, x -w*10 , y, paint);
						 g.restore();
				}
					}
				
 
				// Intro, shown while obstacle.s is set and no boost runs: the stage number (less 9
				// when menu.modeye is 1), or row 2 of lu in loop mode, then Maxlength followed by
				// column 10 of failnum and togo.
				if (obstacle.s&&!failure&&!add&&startgame) {

					float scale = failnum.getHeight()/(float)shifannum3.getHeight();
					
				
					if (!menu.xunhuan) {
						w = failnum.getWidth() / 11;
						h = failnum.getHeight();
						x = (width - lu.getWidth()) / 2 + lu.getWidth() / 2 + w + SetValues.stageNumOff;
						y = (height - h) / 2;
						int modestage = stage;
						if (menu.modeye == 1) {
							modestage = stage - 9;
						}
						
						f.drawNumberAt(g,modestage,x,y,paint,scale);
						x += w*2;
						w = stagearrow.getWidth();h = stagearrow.getHeight();
						y = (height - h) / 2;
						g.save();
						g.clipRect(x, y, x + w,
								y + h);
						g.drawBitmap(stagearrow, x, y,
								paint);
						g.restore();
						w = lu.getWidth();h = lu.getHeight()/3;
						x = (width - w) / 2;
						y = (height -h) / 2;
						g.save();
						g.clipRect(x, y, x + w,
								y + h);
						g.drawBitmap(lu, x, y,
								paint);
						g.restore();
						
					} else {
						w = lu.getWidth();h = lu.getHeight()/3;
						x = width / 2 - w/2;
						y = (height -h) / 2;
						g.save();
						g.clipRect(x, y, x + w,
								y + h);
						g.drawBitmap(lu, x, y-h*2,
								paint);
						g.restore();
						
						x+= w + failnum.getWidth() / 11;
						w = stagearrow.getWidth();h = stagearrow.getHeight();
						y = (height - h) / 2;
						g.save();
						g.clipRect(x, y, x + w,
								y + h);
						g.drawBitmap(stagearrow, x, y,
								paint);
						g.restore();
					}
					x = width / 2 - togo.getWidth();
					y += h*2;
					// The value drawNumberAt returns moves x past the number.
					int l= f.drawNumberAt(g,(int) Maxlength, x,y,paint,scale);
					x+=l;
					
					 w = failnum.getWidth() / 11;h = failnum.getHeight();
						x =x+w/2;
						g.save();
						g.clipRect(x , y,
								x + w,
								y + h);
						g.drawBitmap(failnum, x-w*10,y,
								paint);
						g.restore();
						x+=w*2;
					
					g.save();
					g.drawBitmap(togo, x,y,
							paint);
					g.restore();	
				}
					
				// The uncollected end flag uses a 3-frame jinbi strip stepped by obstacle.frame.
				if (obstacle.end && !getflag&&!failure) {
						w = jinbi.getWidth()/3;h = jinbi.getHeight();
						g.save();
						g.clipRect(flagx , flagy ,
								flagx + w,
								flagy + h);
						g.drawBitmap(jinbi, flagx-obstacle.frame%3*w, flagy,
								paint);
						g.restore();
				}
				// Before the start the ad is shown with the shifankuan panel and the demo drawing
				// for stages 1 to 9.
				if (!startgame) {
					GameMID.gm.setAdHidden(false);
					w = shifankuan.getWidth();h =shifankuan.getHeight();x=(width-w)/2;y=(height-h)/2;
					g.save();
					g.clipRect(x, y, x + w,
							y + h);
					g.drawBitmap(shifankuan, x,y,paint);
					g.restore();
					switch(stage){
					case 1:
						jc1(g);
						break;
					case 2:
						jc2(g);
						break;
					case 3:
						jc3(g);
						break;
					case 4:
						jc4(g);
						break;
					case 5:
						jc5(g);
						break;
					case 6:
						jc6(g);
						break;
					case 7:
						jc7(g);
						break;
					case 8:
						jc8(g);
						break;
					case 9:
						jc9(g);
						break;
					}
				   }
				break;
			}
			case Gamemenu: {
				GameMID.gm.setAdHidden(false);
				// Pause menu: the four rows of the gamemenu strip, spaced one and a half rows
				// apart.
				int w = gamemenu.getWidth();
				int h = gamemenu.getHeight()/4;
				int x = (width - w) / 2;
				int y = (height - h*4-h*3/2) / 2+SetValues.gamemenuYoff;
				for (int i = 0; i < 4; i++) {
					g.save();
					g.clipRect(x, y, x + w, y
							+ h);
					g.drawBitmap(gamemenu, x, y - i * h,
							paint);
					g.restore();
					y += h*3/2;
				}
				break;
			}
			case Loading:
			case Loading1:
			case Loading2: {
				// On loading screens the player flaps: loadindex%8/4 gives 1, 0, 1, 0 as loadindex
				// goes 20, 40, 60, 80.
				int x = (width - plainW) / 2 + 5;
				int y = (height - plainH) * 3 / 8;
				if (loadindex % 8 / 4 == 0) {
					splain.setFrame(0);
				} else {
					splain.setFrame(1);
				}
				splain.setPosition(x, y);
				splain.paint(g, paint);
				break;
			}
		}

	} // drawOther(Graphics g) end
	/**
	 * Stage 1 demo, timed by daojuindex: shouzhi changes frame and place across the cycle, the
	 * player shows flap frame 0 on every fourth tick and frame 1 otherwise, and during ticks 17 to
	 * 32 and 56 to 72 it is dimmed to alpha 50, with a copy and daoju frames drawn above it in the
	 * first window and below it in the second.
	 */
	private void jc1(Canvas g) {
		int x=width*3/5,y=height/2,w=daoju.getWidth()/9,h=daoju.getHeight();
		if(daojuindex>=daojuspeed*2&&daojuindex<=daojuspeed*4){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(daoju, x-(daojuindex%3+6)*w, y, paint);
			g.restore();
		}
		y+=h/2;w=shouzhi.getWidth()/5;x+=w/3;h=shouzhi.getHeight();
		if(daojuindex<=daojuspeed*2){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x, y, paint);
			g.restore();
		}else if(daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*4){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x-w, y, paint);
			g.restore();
		}else{y+=h;
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x, y, paint);
			g.restore();}
		if(daojuindex%(daojuspeed/2)==0){
			g.save();
			g.clipRect(plainx, plainy, plainx+plainW, plainy+plainH);
			if((daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*4)||(daojuindex>=daojuspeed*7&&daojuindex<=daojuspeed*9))
				paint.setAlpha(50);
			g.drawBitmap(plain, plainx, plainy, paint);
			paint.setAlpha(255);
			g.restore();
			if(daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*4){
			   g.save();
			   g.clipRect(plainx+plainW*3/2, plainy-plainH*3/2, plainx+plainW+plainW*3/2, plainy-plainH/2);
			   g.drawBitmap(plain, plainx+plainW*3/2, plainy-plainH*3/2, paint);
			   g.restore();
			   w=daoju.getWidth()/9;h=daoju.getHeight();
			   x=plainx+plainW*2+w/4;y=plainy-plainH*3/2-plainH/3;
			   g.save();
			   g.clipRect(x, y, x+w, y+h);
			   g.drawBitmap(daoju, x-w*4, y, paint);
			   g.restore();
			}
			else if(daojuindex>=daojuspeed*7&&daojuindex<=daojuspeed*9){
				   g.save();
				   g.clipRect(plainx+plainW*3/2, plainy+plainH*3/2, plainx+plainW+plainW*3/2, plainy+plainH*3/2+plainH);
				   g.drawBitmap(plain, plainx+plainW*3/2, plainy+plainH*3/2, paint);
				   g.restore();
				   w=daoju.getWidth()/9;h=daoju.getHeight();
				   x=plainx+plainW*2+w/4;y=plainy+plainH*3/2-plainH/3;
				   g.save();
				   g.clipRect(x, y, x+w, y+h);
				   g.drawBitmap(daoju, x-w*4, y, paint);
				   g.restore();
			}
		}
		if(daojuindex%(daojuspeed/2)!=0){
			g.save();
			g.clipRect(plainx, plainy, plainx+plainW, plainy+plainH);
			if((daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*4)||(daojuindex>=daojuspeed*7&&daojuindex<=daojuspeed*9))
				paint.setAlpha(50);
			g.drawBitmap(plain, plainx-plainW, plainy, paint);
			paint.setAlpha(255);
			g.restore();
			if(daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*4){
			   g.save();
			   g.clipRect(plainx+plainW*3/2, plainy-plainH*3/2, plainx+plainW+plainW*3/2, plainy-plainH/2);
			   g.drawBitmap(plain, plainx+plainW/2, plainy-plainH*3/2, paint);
			   g.restore();
			   w=daoju.getWidth()/9;h=daoju.getHeight();
			   x=plainx+plainW*2+w/4;y=plainy-plainH*3/2-plainH/3;
			   g.save();
			   g.clipRect(x, y, x+w, y+h);
			   g.drawBitmap(daoju, x-w*5, y, paint);
			   g.restore();
			}
			else if(daojuindex>=daojuspeed*7&&daojuindex<=daojuspeed*9){
				   g.save();
				   g.clipRect(plainx+plainW*3/2, plainy+plainH*3/2, plainx+plainW+plainW*3/2, plainy+plainH*3/2+plainH);
				   g.drawBitmap(plain, plainx+plainW/2, plainy+plainH*3/2, paint);
				   g.restore();
				   w=daoju.getWidth()/9;h=daoju.getHeight();
				   x=plainx+plainW*2+w/4;y=plainy+plainH*3/2-plainH/3;
				   g.save();
				   g.clipRect(x, y, x+w, y+h);
				   g.drawBitmap(daoju, x-w*5, y, paint);
				   g.restore();
			}
		}
		if(daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*4){
			x=plainx+plainW;
			y=plainy-plainH/2;
			w=daoju.getWidth()/9;h=daoju.getHeight();
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(daoju, x, y, paint);
			g.restore();
		}else if(daojuindex>=daojuspeed*7&&daojuindex<=daojuspeed*9){x=plainx+plainW;
		y=plainy+plainH/2;
		w=daoju.getWidth()/9;h=daoju.getHeight();
		g.save();
		g.clipRect(x, y, x+w, y+h);
		g.drawBitmap(daoju, x-w, y, paint);
		g.restore();
	}
	}

	/**
	 * Stage 2 demo: shouzhi frames 2 and 4 with matching daoju frames during ticks 17 to 39 and 57
	 * to 71, the player with its trail images during ticks 17 to 56, and the two rows of speedud
	 * in those windows.
	 */
	private void jc2(Canvas g) {
		int x,y=height/2,w=shouzhi.getWidth()/5,h=shouzhi.getHeight();
		 x=width*2/3-w;y+=h;
		if(daojuindex>daojuspeed*2&&daojuindex<daojuspeed*5){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x-w*2, y, paint);
			g.restore();
		}else if(daojuindex>daojuspeed*7&&daojuindex<daojuspeed*9){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x-w*4, y, paint);
			g.restore();}else{g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x, y, paint);
			g.restore();}
		w=daoju.getWidth()/9;h=daoju.getHeight();
		y -=h;
		if(daojuindex>daojuspeed*2&&daojuindex<daojuspeed*5){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(daoju, x-w*3, y, paint);
			g.restore();
		}else if(daojuindex>daojuspeed*7&&daojuindex<daojuspeed*9){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(daoju, x-w*2, y, paint);
			g.restore();}
		x=plainx;y=plainy;
		if(daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*7){
			if((daojuindex%daojuspeed)<(daojuspeed/2)){
				
				g.save();
				paint.setAlpha(50); 
				g.clipRect(plainxx1, plainyy1, plainxx1
						+ plainW, plainyy1 + plainH);
				g.drawBitmap(plain, plainxx1, plainyy1, paint);
				paint.setAlpha(255);
				g.restore();
				
				g.save();
				paint.setAlpha(150);
				g.clipRect(plainxx, plainyy, plainxx
						+ plainW, plainyy + plainH);
				g.drawBitmap(plain, plainxx, plainyy, paint);
				paint.setAlpha(255);
				g.restore();
				
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x, y, paint);
				g.restore();}
			else{
				g.save();
				paint.setAlpha(50);
				g.clipRect(plainxx1, plainyy1, plainxx1
						+ plainW, plainyy1 + plainH);
				g.drawBitmap(plain, plainxx1-plainW, plainyy1, paint);
				paint.setAlpha(255);
				g.restore();
				
				g.save();
				paint.setAlpha(150);
				g.clipRect(plainxx, plainyy, plainxx
						+ plainW, plainyy + plainH);
				g.drawBitmap(plain, plainxx-plainW, plainyy, paint);
				paint.setAlpha(255);
				g.restore();
				
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainW, y, paint);
				g.restore();}
		}else
		if((daojuindex%daojuspeed)<(daojuspeed/2)){
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			g.drawBitmap(plain, x, y, paint);
			g.restore();}
			else{
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainW, y, paint);
				g.restore();}
		w=speedud.getWidth();h=speedud.getHeight()/2;
		x=(width-w)*2/3;
		y=(height-h)/3;
		g.save();
		g.clipRect(x, y, x+w, y+h);
		if(daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*7){
			g.drawBitmap(speedud, x, y, paint);
		}else if(daojuindex>daojuspeed*7&&daojuindex<daojuspeed*9){
			g.drawBitmap(speedud, x, y-h, paint);
		}
		g.restore();
	}

	/**
	 * Stage 3 demo: two fixed obstacles drawn through drawObstacle, shouzhi timed as in stage 1,
	 * and the player switching flap frame every 4 ticks.
	 */
	private void jc3(Canvas g) {
		int w=za[1].getWidth(),h=za[1].getHeight(),x,y;
		x=(width-w)/2-w*7/3+jc3x+plainW/2;y=(height-shifankuan.getHeight())/2+h/6-90;
		obstacle.drawObstacle(g, x, y, w, h, paint,2);
		y+=h+70;w=za[4].getWidth()*2;h=za[4].getHeight();
		x=(width-w)/2+w/2;
		obstacle.drawObstacle(g, x, y, w, h, paint,4);
		x=width*3/5;y=height/2;w=daoju.getWidth()/9;h=daoju.getHeight();
		if(daojuindex>=daojuspeed*2&&daojuindex<=daojuspeed*4){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(daoju, x-(daojuindex%3+6)*w, y, paint);
			g.restore();
		}
		y+=h/2;w=shouzhi.getWidth()/5;x+=w/3;h=shouzhi.getHeight();
		if(daojuindex<=daojuspeed*2){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x, y, paint);
			g.restore();
		}else if(daojuindex>daojuspeed*2&&daojuindex<=daojuspeed*4){
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x-w, y, paint);
			g.restore();
		}else{y+=h;
			g.save();
			g.clipRect(x, y, x+w, y+h);
			g.drawBitmap(shouzhi, x, y, paint);
			g.restore();}
		x=plainx;y=plainy;
		if((daojuindex%daojuspeed)<(daojuspeed/2)){
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			g.drawBitmap(plain, x, y, paint);
			g.restore();}
			else{
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainW, y, paint);
				g.restore();}
	}

	/**
	 * Stage 4 demo: each obstacle is clipped to its slot and drawn shifted by jc4za1 or jc4za2, so
	 * lowering those offsets in logics slides them into view.
	 */
	private void jc4(Canvas g) {
		int w=za[2].getWidth(),h=za[2].getHeight(),x,y;
		x=(width-w)/2-w*7/3+jc3x;y=(height-shifankuan.getHeight())/2+h/6;
        g.save();
		g.clipRect(x, y, x+w, y+h);
		obstacle.drawObstacle(g, x, y-jc4za1, w, h, paint,2);
		g.restore();
		y=height/7;w=za[5].getWidth();h=za[5].getHeight();
		x=(width-w)/2+w/2;
		g.save();
		g.clipRect(x, y, x+w, h*2/3+y);
		obstacle.drawObstacle(g, x, y+jc4za2, w, h, paint,5);
		g.restore();
		x=plainx;y=plainy;
		if((daojuindex%daojuspeed)<(daojuspeed/2)){
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			g.drawBitmap(plain, x, y, paint);
			g.restore();}
			else{
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainW, y, paint);
				g.restore();}
	}
	/**
	 * Stage 5 demo: a DownYinli obstacle near the bottom with three jiantou copies above it, and
	 * the player changing frame every fourth tick.
	 */
	private void jc5(Canvas g) {
		int w=za[6].getWidth()/5,h=za[6].getHeight()/2,x,y;
		x=(width-w)/2;y=height-h*5/4;
		obstacle.drawObstacle(g, x, y, w, h, paint,DownYinli);
		w=jiantou.getWidth()/2;
		h=jiantou.getHeight();
		y-=h;x+=w/2;
		for(int i=0;i<3;i++){
			g.save();
			g.clipRect(i*w*3/2+x, y, i*w*3/2+x+w, y+h);
			g.drawBitmap(jiantou, i*w*3/2+x, y, paint);
			g.restore();
		}
		x=plainx;y=plainy;
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			if(daojuindex%4==0)g.drawBitmap(plain, x, y, paint);
			else g.drawBitmap(plain, x-plainW, y, paint);
			g.restore();
	}
	/**
	 * Stage 6 demo: a DownChili obstacle with three jiantou copies, and the player drawn at its
	 * bounce-off position with frame plainnum once plainfantan is set.
	 */
	private void jc6(Canvas g) {
		int w=za[5].getWidth()/6,h=za[5].getHeight()/2,x,y;
		x=(width-w)/2;y=height-h;
		obstacle.drawObstacle(g, x, y, w, h, paint,DownChili);
		w=jiantou.getWidth()/2;
		h=jiantou.getHeight();
		y-=h;x+=w;
		for(int i=0;i<3;i++){
			g.save();
			g.clipRect(i*w*3/2+x, y, i*w*3/2+x+w, y+h);
			g.drawBitmap(jiantou, i*w*3/2+x-w, y, paint);
			g.restore();
		}
		if(!plainfantan){
		x=plainx;y=plainy;
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			if(daojuindex%4==0)g.drawBitmap(plain, x, y, paint);
			else g.drawBitmap(plain, x-plainW, y, paint);
			g.restore();}
		else{
			x=plainfantanx;y=plainfantany;
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainnum*plainW, y, paint);
				g.restore();
		}
	}
	/**
	 * Stage 7 demo: obstacle kind 10 sized from one frame of z[7], then the flapping player.
	 */
	private void jc7(Canvas g) {
		int w=z[7].getWidth()/2,h=z[7].getHeight(),x,y;
		x=(width-w)/2+jc3x;y=(height-shifankuan.getHeight())/2+h;
		obstacle.drawObstacle(g,x, y, w, h, paint,10);
		x=plainx;y=plainy;
		if((daojuindex%daojuspeed)<(daojuspeed/2)){
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			g.drawBitmap(plain, x, y, paint);
			g.restore();}
			else{
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainW, y, paint);
				g.restore();}
	}
	/**
	 * Stage 8 demo: an UpYinli obstacle above and a DownYinli obstacle below, then the flapping
	 * player.
	 */
	private void jc8(Canvas g) {
		int w=za[6].getWidth()/5,h=za[6].getHeight()/2,x,y;
		x=(width-w)/2-w;y=(height-shifankuan.getHeight())/2-h/4;
		obstacle.drawObstacle(g, x, y, w, h, paint,UpYinli);x+=w*2;y=height-h-h/8;
		obstacle.drawObstacle(g, x, y, w, h, paint,DownYinli);
		
		x=plainx;y=plainy;
		if((daojuindex%daojuspeed)<(daojuspeed/2)){
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			g.drawBitmap(plain, x, y, paint);
			g.restore();}
			else{
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainW, y, paint);
				g.restore();}
	}
	/**
	 * Stage 9 demo: guang item 0 faded and scaled, then the player with both trail images.
	 */
	private void jc9(Canvas g) {
		float w,h,x,y;
		w=guang.getWidth();h=guang.getHeight();
		g.save();
		paint.setAlpha(guangAlpha[0]);
		g.drawBitmap(guang
				,new Rect(0,0,(int)w,(int)h),
				new RectF(guangx[0] , guangy[0] ,
		guangx[0]+guangscale[0]*w,
		guangy[0]+guangscale[0]*h),paint);
		paint.setAlpha(255);
		g.restore();
		x=plainx;y=plainy;
		if((daojuindex%daojuspeed)<(daojuspeed/2)){
			g.save();
			paint.setAlpha(50);
			g.clipRect(plainxx1, plainyy1, plainxx1
					+ plainW, plainyy1 + plainH);
			g.drawBitmap(plain, plainxx1, plainyy1, paint);
			paint.setAlpha(255);
			g.restore();
			
			g.save();
			paint.setAlpha(150);
			g.clipRect(plainxx, plainyy, plainxx
					+ plainW, plainyy + plainH);
			g.drawBitmap(plain, plainxx, plainyy, paint);
			paint.setAlpha(255);
			g.restore();
			
			g.save();
			g.clipRect(x, y, plainW+x, plainH+y);
			g.drawBitmap(plain, x, y, paint);
			g.restore();}
			else{
				g.save();
				paint.setAlpha(50);
				g.clipRect(plainxx1, plainyy1, plainxx1
						+ plainW, plainyy1 + plainH);
				g.drawBitmap(plain, plainxx1-plainW, plainyy1, paint);
				paint.setAlpha(255);
				g.restore();
				
				g.save();
				paint.setAlpha(150);
				g.clipRect(plainxx, plainyy, plainxx
						+ plainW, plainyy + plainH);
				g.drawBitmap(plain, plainxx-plainW, plainyy, paint);
				paint.setAlpha(255);
				g.restore();
				
				g.save();
				g.clipRect(x, y, plainW+x, plainH+y);
				g.drawBitmap(plain, x-plainW, y, paint);
				g.restore();}
	}
	/**
	 * Decodes the demo bitmaps, using the 8-suffixed set when width equals 800 times
	 * GameMID.dpiScale; daoju is decoded only while it is still null, the others on every call.
	 */
	void jiaocheng(){
			if(width == 800*GameMID.dpiScale){
				if(daoju==null)
				daoju = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.daoju8);
				jiantou = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.jiantou8);
								
				shifankuan = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.shifankuan8);
				shouzhi = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.shouzhi8);
				 speedud = BitmapFactory.decodeResource(GameMID.gm.getResources(),
								 R.drawable.speed8);
		}else{
			if(daoju==null)
			daoju = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.daoju);
			jiantou = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.jiantou);
							
			shifankuan = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.shifankuan);
			shouzhi = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.shouzhi);
			 speedud = BitmapFactory.decodeResource(GameMID.gm.getResources(),
							 R.drawable.speed);
		}
	}
	/**
	 * Drops the references to three demo bitmaps without recycling them; daoju and shifankuan stay
	 * loaded.
	 */
	void releasejiaocheng(){
		jiantou = null;
		shouzhi = null;
		speedud = null;
	}
	/**
	 * Decodes the loading background and the player strip for the screen width; the strip holds 8
	 * frames side by side, which covers the 0 to 7 range of plainnum.
	 */
	void loading(){
	
        System.out.println("------------------------------------->here is running");
		if (width == 400) {
			loadingback = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.loadingback400);
		}else if(width == 800*GameMID.dpiScale){
			loadingback = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.loadingback8);
			System.out.println( "----------------------------------->here is running 800" );
		} else {
			loadingback = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.loadingback);
		}
		if(width == 800*GameMID.dpiScale){
			plain = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.plain8);
		}else{ plain = BitmapFactory.decodeResource(GameMID.gm.getResources(),
				R.drawable.plain);
		}
		plainH=plain.getHeight();
	
		plainW=plain.getWidth()/8;
		splain=new Sprite(plain,plainW,plainH);
		back=menu.back;
	}
	
	/**
	 * back, back1 and back2 decode one background each for the screen width, back2 also guang;
	 * each release method recycles a bitmap that is not yet recycled and then clears the field.
	 */
	void back2() {

		if (width == 400) {
			gameback = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gameback2400);
		} else if(width == 800*GameMID.dpiScale){
			gameback = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gameback28);
		}else{
				gameback = BitmapFactory.decodeResource(GameMID.gm.getResources(),
							R.drawable.gameback2);
		}
		if(width == 800*GameMID.dpiScale){
			guang= BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.guang8);  
			
		}else{ guang= BitmapFactory.decodeResource(GameMID.gm.getResources(),
				R.drawable.guang);
		}
	}
	void releaseback2() {
		if (gameback != null) {
			if (!gameback.isRecycled()) {
				gameback.recycle();
				gameback = null;
			}

		}
		if (guang != null) {
			if (!guang.isRecycled()) {
				guang.recycle();
				guang = null;
			}
       }
	}
	void back1() {

		if (width == 400) {
			gameback1 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gameback3400);
		} else if(width == 800*GameMID.dpiScale){
			gameback1 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gameback38);
		}else{
				gameback1 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
							R.drawable.gameback3);
		}
	}

	void releaseback1() {
		if (gameback1 != null) {
			if (!gameback1.isRecycled()) {
				gameback1.recycle();
				gameback1 = null;
			}
		}
	}
	void back() {
		 if(width == 400){
			 gameback2 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.gameback400);
		 }else if(width == 800*GameMID.dpiScale){
			gameback2 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gameback8); 
		}else{
			gameback2 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gameback); 
		}
	}

	void releaseback() {
		if (gameback2 != null) {
			if (!gameback2.isRecycled()) {
				gameback2.recycle();
				gameback2= null;
			}
		}
	}

	/**
	 * Decodes the game bitmaps for menu.stagenum and the screen width, then builds the digit font
	 * and a fresh OverCanvas. The background follows the same stage ranges as drawBack, and
	 * gamebackspeed is recycled and decoded again on every call.
	 */
	void loadRes() {

		if (menu.stagenum <= 13&&menu.stagenum!=9)
			back();
		else if (menu.stagenum <= 17&&menu.stagenum>13){
			back1();
		}else back2();
		if(width==400){
			if(gamebackspeed!= null&&!gamebackspeed.isRecycled()){gamebackspeed.recycle();gamebackspeed=null;}
			if(gamebackspeed == null)
				gamebackspeed=BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.gamebackspeed400);
			
		}else if(width == 800*GameMID.dpiScale){
			if(gamebackspeed!= null&&!gamebackspeed.isRecycled()){gamebackspeed.recycle();gamebackspeed=null;}
			if(gamebackspeed == null)
				gamebackspeed=BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.gamebackspeed8);

		}
		else {
			if(gamebackspeed!= null&&!gamebackspeed.isRecycled()){gamebackspeed.recycle();gamebackspeed=null;}
			if(gamebackspeed == null)
				gamebackspeed=BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.gamebackspeed);
			
		}
		if (width == 800*GameMID.dpiScale) {
			
			gamebackcao = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamebackcao8);
			gamebackcao_ding = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamebackcao_ding8);
			caoH=gamebackcao.getHeight();
			gamebackshu = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamebackshu8);
			gamemenu = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamemenu8);
			ste = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.ste8);
			lu = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.lu8);
			jinbi = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gold8);
			// Coin bitmaps are 3-frame strips, so cornW is one frame's width.
			cornW=jinbi.getWidth()/3;cornH=jinbi.getHeight();
			shifannum = BitmapFactory
					.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum18);
			shifannum4 = BitmapFactory
					.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum48);
			shifannum3 = BitmapFactory
					.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum38);
		} else {
			gamebackcao = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamebackcao);
			gamebackcao_ding = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamebackcao_ding);
			caoH=gamebackcao.getHeight();
			gamebackshu = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamebackshu);
			gamemenu = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gamemenu);
			ste = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.ste);
			lu = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.lu);
			jinbi = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.gold);
			cornW=jinbi.getWidth()/3;cornH=jinbi.getHeight();
			shifannum = BitmapFactory
					.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum1);
			shifannum4 = BitmapFactory
					.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum4);
			shifannum3 = BitmapFactory
					.decodeResource(GameMID.gm.getResources(), R.drawable.shifannum3);
		}
		// initgame calls over.initOver, so this has to run before it.
		f = new FontNumber(shifannum3);
		over = null;
		over = new OverCanvas();
		over.loadRes();
	
	}
	/**
	 * Decodes icons, digit strips and obstacle bitmaps for the screen width, then builds one
	 * Sprite per obstacle bitmap.
	 */
	void loadRes1() {
		backicon=menu.softiconback;
		if (width == 800*GameMID.dpiScale){
			backicon1 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.softiconback18);
			stagearrow = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.stagearrow8);
                    juli = BitmapFactory
                    .decodeResource(GameMID.gm.getResources(), R.drawable.juli8); 
			togo= BitmapFactory.decodeResource(GameMID.gm.getResources(),
                    R.drawable.togo8);
		    failnum = BitmapFactory.decodeResource(GameMID.gm.getResources(),
                    R.drawable.failnum8);
		}
		else{ 
			backicon1 = BitmapFactory.decodeResource(GameMID.gm.getResources(),
							R.drawable.softiconback1);
			stagearrow = BitmapFactory.decodeResource(GameMID.gm.getResources(),
					R.drawable.stagearrow);
					 juli = BitmapFactory
		                .decodeResource(GameMID.gm.getResources(), R.drawable.juli); 
							 togo= BitmapFactory.decodeResource(GameMID.gm.getResources(),
				                    R.drawable.togo);
		                   failnum = BitmapFactory.decodeResource(GameMID.gm.getResources(),
				                    R.drawable.failnum);
			
		}
		if (width == 400) {
			// Entries that are not recycled are cleared first, so the null checks below decode a
			// fresh bitmap into them.
			for (int i = 0; i < za.length; i++) {
				if (za[i] != null
						&& !za[i].isRecycled()) {
					za[i] = null;
				}
			}
			if (za[0] == null)
				za[0] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za1400);
			if (za[1] == null)
				za[1] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za2400);
			if (za[2] == null)
				za[2] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za3400);
			if (za[3] == null)
				za[3] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za4400);
			if (za[4] == null)
				za[4] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za5400);
			if (za[5] == null)
				za[5] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.chili400);
			if (za[6] == null)
				za[6] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.yinli400);
		} 
	else if(width == 800*GameMID.dpiScale){
			for (int i = 0; i < za.length; i++) {
				if (za[i] != null
						&& !za[i].isRecycled()) {
					za[i] = null;
				}
			}
			if (za[0] == null)
				za[0] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za18);
			if (za[1] == null)
				za[1] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za28);
			if (za[2] == null)
				za[2] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za38);
			if (za[3] == null)
				za[3] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za48);
			if (za[4] == null)
				za[4] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za58);
			if (za[5] == null)
				za[5] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.chili8);
			if (za[6] == null)
				za[6] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.yinli8);
	} else {
			for (int i = 0; i < za.length; i++) {
				if (za[i] != null
						&& !za[i].isRecycled()) {
					za[i] = null;
				}
			}
			if (za[0] == null)
				za[0] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za1);
			if (za[1] == null)
				za[1] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za2);
			if (za[2] == null)
				za[2] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za3);
			if (za[3] == null)
				za[3] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za4);
			if (za[4] == null)
				za[4] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.za5);
			if (za[5] == null)
				za[5] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.chili);
			if (za[6] == null)
				za[6] = BitmapFactory.decodeResource(GameMID.gm.getResources(),
						R.drawable.yinli);
		}
	if(width == 800*GameMID.dpiScale){
		lizi = BitmapFactory.decodeResource(GameMID.gm.getResources(),
				R.drawable.lizi8);
	}
	else lizi = BitmapFactory.decodeResource(GameMID.gm.getResources(),
			R.drawable.lizi);
	za[7]=menu.zhizhu;
	// Frame sizes per index: za[0] to za[4] are single images, za[5] is split 6 by 2, za[6] 5 by
	// 2, and za[7] 2 by 1.
	for (int i = 0; i < zhangainum; i++) {
		if(i<5)
		z[i] = new Sprite(za[i],
				za[i].getWidth(), za[i]
						.getHeight());
		else if(i==5)z[i] = new Sprite(za[i],
				za[i].getWidth()/6, za[i]
						.getHeight()/2);
		else if(i==6)z[i] = new Sprite(za[i],
				za[i].getWidth()/5, za[i]
						.getHeight()/2);
		else  z[i] = new Sprite(za[i],
				za[i].getWidth()/2, za[i]
						.getHeight());
	}
	}

	/**
	 * Frees the game bitmaps when leaving for the menu; Loading1 calls it before menu.loadRes.
	 * Some bitmaps are recycled, the rest only have their references cleared.
	 */
	void releaseRes() { 
		releaseback1();
		releaseback2();
		releaseback();
		over = null;
		stagearrow = null;
		gameback = null;
		gameback1 = null;
		gameback2 = null;
		if(gamebackspeed!= null&&!gamebackspeed.isRecycled()){gamebackspeed.recycle();}
		   gamebackspeed=null;
		guang = null;
		if(gamebackcao!= null&&!gamebackcao.isRecycled()){gamebackcao.recycle();}
		obstacle = null;
		gamebackcao = null;
		gamebackcao_ding = null;
		ste = null;
		score = null;
		jinbi = null;
		shifannum = null;
		failnum = null;
		juli = null;
		xingxing = null;
		gamemenu = null;
		togo = null;
		for (int i = 0; i < za.length; i++) {
			if (za[i] != null
					&& !za[i].isRecycled()) {
				za[i] = null;
			}
		}
		za[0] = null;
		za[1] = null;
		za[2] = null;
		za[3] = null;
		za[4] = null;
		lizi = null;
		za[5] = null;
		za[6] = null;
		za[7] = null;
     }

	/**
	 * Called when the game goes to the background: the loop stops working, the music is muted, and
	 * a running game with dialog state 1 switches to the pause menu.
	 */
	protected void hideNotify() {
		 this.hided=true;
		 music.setLevel(0);
		 if (status == Newgame) {
			 if(!failure)
			  if(state_failureAlertDialog == 1){
			   status = Gamemenu;
			  }
			}
		 
	}

	/**
	 * Lets the loop work again and restores the music volume when returning to the pause menu or
	 * while menu.mainback is null.
	 */
	protected void showNotify() {
	    this.hided=false;
	   if(status==Gamemenu||menu.mainback==null)
		   {music.setLevel(menu.Vol*100/menu.maxVol);
	  	   music.setLooping(true);}
	}

	/**
	 * A drag anywhere on screen counts as pressing. A horizontal move more than a sixth of the
	 * width from the press point, 133 pixels at width 800, acts as KEY_RIGHT or KEY_LEFT; pointx
	 * is only set on press, so each further move event past that distance repeats the key.
	 */
	protected void pointerDragged(int px, int py) {
		switch (status) {
		case MainMenu:
			menu.pointerDragged(px, py);
			break;
		case Newgame:
			if (px > 0 && px < width && py > 0 && py < height) {
				fire = true;
			}
			if (Math.abs(px -pointx) > width / 6){
			  	if(px -pointx > width / 6)
					gameKey(KEY_RIGHT);
			  else if(px -pointx < -width / 6)gameKey(KEY_LEFT);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * In Newgame a tap presses (faster flap, and sound 1 while play runs), then the pause toggle,
	 * start button and three end-screen buttons are tested in the rectangles drawSoftkey uses.
	 */
	protected void pointerPressed(int px, int py) {
		switch (status) {
		case MainMenu:
			menu.pointerPressed(px, py);
			break;
		case Newgame: {
			 pointx=px;
			if (px > 0 && px < width && py > 0 && py < height&&!failure) {
				fire = true;pspeed=1;
				if(stop!=1&&startgame)
				this.soundPool.play(spMap.get(1),
						audioMaxVolume, audioMaxVolume, 1, 0, 1);
			}
			/*********菜单*********/
			int w = backicon.getWidth()/7;
			int h = backicon.getHeight();
			int x = width - w;
			int y = h / 3;
			if (px > x && px < x + w && py > y && py < y + h) {
				// Unpausing moves speedchieve forward by the paused time, so time spent paused
				// does not count toward fever.
				if(stop==0){stop=1;stoptime=System.currentTimeMillis();}
				else {stop=0;speedchieve+=System.currentTimeMillis()-stoptime;stoptime=-1;}
			}

			w = backicon.getWidth()/7;
			h = backicon.getHeight();
			x = width - w;
			y = height - h * 3 / 2;
			if (px > x && px < x + w && py > y && py < height&&!failure) {
				gameKey(SOFT_R);
			}
			
			/*********结界面*********/
		    x=(width-w*3-w)/2+SetValues.softX;y=height*13/20+SetValues.softYoff;
		    // End-screen buttons from left to right: stage select, retry through gameKey(SOFT_L),
		    // and next stage, which needs the next stage unlocked outside loop mode and reloads
		    // through Loading with menu.stagenum raised by one.
		    if (px > x && px < x + w && py > y && py < y + h&&failure&&over.shownhs) {
				save();
				status=Loading1;
				GameMID.gm.setAdHidden(false);
				 } x+= w * 3 / 2;
		    if (px > x && px < x + w && py > y && py < y + h) {
				gameKey(SOFT_L);
				 } x+= w * 3 / 2;
					if (px > x && px < x + w && py > y && py < height&&!menu.xunhuan&&failure&&over.shownhs
					&&(stage<=9&&menu.lock1>=stage||menu.lock2>=stage-9&&stage>9)) {
						 save();
						 menu.stagenum++;  
						 status=Loading;
						 GameMID.gm.setAdHidden(false);
				}
					x+= w * 3 / 2;
			break;
		}
			
		case Gamemenu: {
			int w = backicon.getWidth()/7;
			int h = backicon.getHeight();
		    int x = width - w;
		    int y = height-h+softY;
			if (px > x && px < x + w && py > y && py < height) {
				keyPressed(SOFT_R);
			}
			w = gamemenu.getWidth();h = gamemenu.getHeight()/4;
			 x = (width - w) / 2;
			 y = (height - h*4-h*3/2) / 2+SetValues.gamemenuYoff;
			 w = ste.getWidth();
            h = ste.getHeight();
          
            
           x -= w;
           y += -((h*2 - gamemenu.getHeight()/4) / 2+h);
      
			
			// A first tap on a row selects it; a second tap on the already selected row activates
			// it through KEY_FIRE.
			for (int i = 0; i < 4; i++) {
				if (px > x && px < x + gamemenu.getWidth()&& py > y + gamemenu.getHeight() * i / 2 && py < y + (i + 1) * gamemenu.getHeight() / 2) {
					if(menuselect!=i)
					menuselect=i;
					else keyPressed(KEY_FIRE);
					break;
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Releasing ends the press and sets the flap back to 3 ticks per frame.
	 */
	protected void pointerReleased(int px, int py) {
		if(status==Newgame){
		fire=false;pspeed=3;}
		else if (status == MainMenu) {
			menu.pointerReleased(px, py);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Touch coordinates are divided by the scale onDraw applies, giving the logical
		// width-by-height space the game uses; returning true keeps the following move and up
		// events coming to this view.
		int px = (int)(event.getX()/scaleTimeX);
		int py = (int)(event.getY()/scaleTimeY);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pointerPressed(px,py);
				break;
			case MotionEvent.ACTION_UP:
				pointerReleased(px,py);
				break;
			case MotionEvent.ACTION_MOVE:
				pointerDragged(px,py);
				break;
		}
				
		return true;
	}
 
	@Override
	protected void onDraw(Canvas g) {
		// Scales to the logical size, turns on anti-aliasing and bitmap filtering, clears to
		// black, then draws either the menu layers or the game layers back to front.
		g.scale(SetValues.scaleTimeX,SetValues.scaleTimeY);
		g.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		super.onDraw(g);
		g.clipRect(0,0,width,height);
		paint.setColor(Color.BLACK);
		g.drawRect(0, 0, width, height,paint);
		if (status == MainMenu) {
			menu.drawBack(g,paint);
			menu.drawOther(g,paint);
			menu.drawSoftkey(g,paint);
		} else {
			drawBack(g);
			drawOther(g);
			drawSoftkey(g);
		}
	}

	public void pauseGame(boolean pause){
		// Pausing applies only while running, unpausing only while paused. Unpausing shifts the
		// boost start by the paused time, as the pause button does.
		if(stop==0&&pause){
			{stop=1;stoptime=System.currentTimeMillis();}
		} 
		else if(!pause&&stop==1)
		{stop=0;speedchieve+=System.currentTimeMillis()-stoptime;stoptime=-1;}
	}
	
	/**
	 * Revives the player after a failure: clears the obstacle failure flags and plainappear, puts
	 * the player two sprite widths from the left near mid height with no vertical speed, arms
	 * protectedMode and the blink timer, unpauses, and sets dialog state 3 so hideNotify no longer
	 * opens the pause menu.
	 */
	public void ContinueGame()
	{
		GameMID.gm.startApp();
		plainfantanx=(width-plainW)/4+SetValues.plainX;plainfantany=(height-plainH)/2-12;
		obstacle.failure[0]=false;obstacle.failend=false;obstacle.failnum=4;
		if(failureI>=0)obstacle.failure[failureI]=false;
		failureI=-1;obstacle.f=false;plainappear=false;
		plainfantanx=-1;plainfantany=-1;plainfantan=false;
		protectedMode = 0;
		plainx = plainW * 2;
		plainy = (height - plainH) / 2-12;
		plainspeed=0;
		rebornMil=System.currentTimeMillis();
		pauseGame(false);
		state_failureAlertDialog=3;
		
	}
}
