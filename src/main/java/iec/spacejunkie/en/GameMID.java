/*
 * Hosts the game in one activity: init keeps the instance in the static gm, reads the rate-it
 * counters from shared preferences, runs sizeEvent to fill the static Set and SetValues fields,
 * and then builds MainCanvas and makes it the content view. sizeEvent picks a single branch,
 * either from a scale factor taken from the background image or from the display width, and writes
 * fixed sizes and offsets for that branch. Key presses are routed by Menu.status and the canvas
 * status: Back either saves and leaves a running game, forwards to the canvas, or asks to exit
 * from the main menu. Resume, pause and destroy are passed on to the canvas.
 */
package iec.spacejunkie.en;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import iec.utils.UtilsMrkt;

/**
 * Most state here is static, so values outlive a single instance; each call to init reassigns gm
 * and sc.
 */
public class GameMID extends Activity {
    
    static GameMID gm;// 当前实体 
    static MainCanvas sc;// 显示平面
     
    static boolean netavaliable = false;
    /**
     * Both defaults are overwritten by sizeEvent with the real display size.
     */
    static int MyHeight = 320;
    static int MyWidth = 480; 
    /**
     * Set to true while the exit dialog is showing and cleared again only by its No button.
     */
    static boolean pause = false;
    
    public void setAdHidden(boolean isHide) {
    	 
    }
    
    /**
     * Stays 1 unless the decoded background is wider than 800 px; sizeEvent can raise it but never
     * resets it.
     */
    public static float dpiScale = 1;
    
    /**
     * h1 to h7 are upper bounds on the display width in pixels; sizeEvent uses them to pick a
     * branch, and each branch covers the range just above the previous bound.
     */
    static int h1 = 320;
	
    static int h2 = 400;
    
    static int h3 = 480;
    
    static int h4 = 800;
	
	static int h5 = 854;
	
	static int h6 = 960;
	
	static int h7 = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup happens here, so it runs again each time the system recreates the activity.
        init();
    }

    /**
     * 游戏初始化
     */
    public void init() {

        // Assigned first so that gm is usable by everything below, including the preference reads.
        gm = this;
        
        hr = new Handler();
        
        // Runs before MainCanvas is built, so Set and SetValues already hold their values when the
        // canvas constructor runs.
        sizeEvent();
        
        // Both counters fall back to 0 when their keys are absent, as on a first run.
        runActTimes = gm.getSharedPreferences(sPrefName, MODE_PRIVATE).getInt("rate_it_runActTimes", 0);
        rateTimes = gm.getSharedPreferences(sPrefName, MODE_PRIVATE).getInt("rate_it_rateTimes", 0);
        // Reset on every init, so it only records whether the rating prompt was shown by this
        // instance.
        isHasRateIt = false;

        // layout holds the canvas and is itself wrapped by layoutAll, which becomes the content
        // view.
        layout = new RelativeLayout(this);
        layoutAll = new RelativeLayout(this);
        
        sc = new MainCanvas(this);
        
    	layout.addView(sc);
    	
        RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        LP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        LP.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        // Reuses an ImageView left from an earlier init on the same instance instead of creating a
        // new one.
        if(localIECBanner == null)
        	localIECBanner = new ImageView(this);
        localIECBanner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        localIECBanner.setImageResource(R.drawable.iec_banner);
        localIECBanner.setOnClickListener(new View.OnClickListener(){

 
			@Override
			public void onClick(View v) {
				// An ACTION_VIEW intent with an https URI lets the system choose which app opens
				// the store page.
				Intent InsertInstall = new Intent("android.intent.action.VIEW");
				InsertInstall.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=iec.funtextportrait.photocollage"));
				startActivity(InsertInstall);
			}
        	
        });
        
    	layoutAll.addView(layout);
    	setContentView(layoutAll);
        setAdHidden(true);
        // Kept for the volume-key handling in onKeyDown.
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("event:" + keyCode);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Menu.Main shows the exit dialog. Any other Menu.status routes Back into the game.
                if (Menu.status != Menu.Main) {
                        // Saves and switches to Loading1 without touching menuselect. The plain
                        // Newgame case below also sets menuselect to 3.
                        if (sc.status == sc.Newgame
                                && sc.over.shownhs) {
                                // Back from a running game always saves before switching to
                                // Loading1, so progress is written before the loading screen takes
                                // over.
                                gm.setAdHidden(false);
                                sc.save();
                                sc.status = sc.Loading1;
                                break;
                        }
                        if (sc.status == sc.Newgame) {
                                gm.setAdHidden(false);
                                sc.menuselect = 3;
                                sc.save();
                                sc.status = sc.Loading1;
                                break;
                        } else if (sc.status != sc.Newgame) {
                                // Any other status forwards Back to the canvas as SOFT_R.
                                sc.keyPressed(MainCanvas.SOFT_R);
                        }
                } else {
                        // Flags the game as paused before the dialog appears; setCancelable(false)
                        // below means only Yes or No can close it, so pause is cleared by No or
                        // the activity ends.
                        pause = true;
                        // The title joins the app name with the result of getVersionName, which is
                        // empty if the version lookup fails, leaving a bare " v".
                        new AlertDialog.Builder(this)
                                        .setIcon(R.drawable.icon)
                                        .setTitle(
                                                        this.getString(R.string.app_name)
                                                                        + " v"
                                                                        + getVersionName(gm))
                                        .setMessage("Do you want to exit?")
                                        .setPositiveButton("Yes",
                                                        new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                                DialogInterface dialog,
                                                                                int which) {
                                                                        // Only a running game is saved on exit; from other
                                                                        // statuses nothing is written.
                                                                        if (sc.status == sc.Newgame) {
                                                                                sc.save();
                                                                        }
                                                                        // The confirmed-exit count is written with commit,
                                                                        // which blocks until stored, so the new value is on
                                                                        // disk before finish runs.
                                                                        runActTimes++;
                                                                        gm.getSharedPreferences(sPrefName, MODE_PRIVATE).edit().putInt("rate_it_runActTimes", runActTimes).commit();
                                                                        finish();
                                                                }

                                                        })
                                        .setNegativeButton("No",
                                                        new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                                DialogInterface dialog,
                                                                                int whichButton) {

                                                                        pause = false;
                                                                }
                                                        }).setCancelable(false)
                                        .show();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
            	
            	// Only acts in Newgame: it switches to Gamemenu, records the stop time and sets
            	// stop to 1.
            	if (sc.status == sc.Newgame) {

               	  // Resets the in-game menu cursor to its first entry before switching status.
               	  sc.menuselect = 0;
               	  sc.status = sc.Gamemenu;

               	  // stoptime is the wall-clock moment the game was suspended.
               	  sc.stoptime = System.currentTimeMillis();

               	  sc.stop = 1;
               	  gm.setAdHidden(false);
	               }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Always adjusts the music stream.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Mirrors the volume-down case with ADJUST_RAISE.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;

        }
        // Returning true for every key means the system never applies its own handling, which is
        // why the volume keys are adjusted by hand above.
        return true;
    }

    @Override
    public void onResume() {

            // The superclass call must come first; the canvas is then told it is visible again.
            super.onResume();
            startApp();

    }

    @Override
    public void onPause() {
            super.onPause();
            // Runs after the superclass pause so the canvas can stop its work when the activity
            // leaves the foreground.
            pauseApp();
    }

    public void pauseApp() {

            sc.hideNotify();

    }

    protected void startApp() {
            sc.showNotify();
    }

    protected void sizeEvent() {
   		//获取当前显示的宽高
    	
    	Display d=getWindowManager().getDefaultDisplay();

    	// Width and height come from the default display; width is what selects the branch below.
    	int width=d.getWidth();

    	MyHeight = d.getHeight();

    	MyWidth = d.getWidth();

	  Log.d("xiaofu", "MyHeight----------"+MyHeight);

	  Log.d("xiaofu", "MyWidth----------"+MyWidth);

       // The image is decoded only to read its width; its size in pixels depends on which density
       // resource the platform picks.
       Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.back8);
       
       //背景图以800px宽为基准，解码后的宽度大于800px时按比例缩放
       
       if(back.getWidth() > 800)
       {
    	   // For example, a decoded width of 1200 px gives dpiScale = 1200 / 800 = 1.5.
    	   dpiScale = back.getWidth() / 800.0F;
       }
       
        System.out.println("width:" + width);
        
        // This branch takes precedence over all width branches: with dpiScale above 1, the display
        // width only feeds the scale factors.
        if(dpiScale > 1)
   		{
        	 Log.d("xiaofu", "dpiScale > 1------ok----");
    		// With width 1920 and dpiScale 1.5, scaleTimeX = 1920 / 800 / 1.5 = 1.6; scaleTimeY
    		// works the same way on a 480 base.
    		SetValues.scaleTimeX = width / 800.f / dpiScale;
    		SetValues.scaleTimeY = MyHeight / 480.f / dpiScale;
    		
    		// The 800 by 480 base is scaled and truncated: at dpiScale 1.5 this gives 720 by 1200,
    		// and Fontsize below becomes (int) 49.5 = 49.
    		Set.height = (int) (480 *dpiScale);
    		Set.width = (int) (800 *dpiScale);
    		
    		SetValues.jcspeed = -1;
    		SetValues.menuStrY = (int) (25*dpiScale);
    		SetValues.bigsize =  (int) (150*dpiScale);
    		SetValues.addspeed =  (int) (60*dpiScale);
    		SetValues.menuStrX = (int) (2*dpiScale);
    		SetValues.textW = (int) (340 *dpiScale);
    		SetValues.textH = (int) (250 *dpiScale);
    		SetValues.textY =  (int) (40*dpiScale);
    		SetValues.Fontsize = (int) (33*dpiScale);
    		SetValues.eyeX = (int) (-10 *dpiScale);
    		SetValues.caonum =  (int) (11*dpiScale);
    		SetValues.maxnum =  (int) (9*dpiScale);
    		SetValues.speed = 12;
    		SetValues.jindux =  (int) (3*dpiScale);
    		SetValues.plainX =  (int) (40*dpiScale);
    		SetValues.xingxingx =  (int) (-12*dpiScale);
    		SetValues.xingxingy =  (int) (10*dpiScale);
    		SetValues.hsy =  (int) (0*dpiScale);
    		SetValues.nhsy = (int) (-80 *dpiScale);
    		SetValues.nhsx = (int) (10 *dpiScale);
    		SetValues.scoreY1 = (int) (0 *dpiScale);
    		SetValues.modey = (int) (30 *dpiScale);
    		SetValues.modex = (int) (0 *dpiScale);
    		SetValues.softYoff = (int) (-10 *dpiScale);
   		}
   		else if(width<=h1)
   		{
   			Log.d("xiaofu", "height <= h1------ok----");
   			// Each branch assigns only some fields, so any field it skips keeps its declared
   			// default or an earlier value.
   			Set.width = 320;
   			
   			Set.height = 240;
   			
   			SetValues.modey = 32;
   			
   			SetValues.modex = 0;
   			
   			SetValues.modelockOff = 0;
   			
   			SetValues.menuStrY = 28;
   			
   			SetValues.menuStrX = 0;
   			
   			SetValues.mainStrY = 0;

   			SetValues.eyeX = -3;
   			
   			// xingxingy is assigned again further down in this branch, so it ends up 0.
   			SetValues.xingxingy = 10;
   			
   			SetValues.xingxingx = -6;
   			
   			SetValues.nhsy = -30;

   			SetValues.nhsx = 15;
   			
   			SetValues.hsy = 5;
   			SetValues.softX = 0;
   			
   			SetValues.softjx = 29;
   			
   			SetValues.scoreX1 = -16;
   			SetValues.scoreY1 = -10;
   			SetValues.shifankuangY = -8;
   			SetValues.addspeed = 15;
   			
   			SetValues.zhongli = 450;
   			
   			SetValues.textH = 120;
   			
   			SetValues.textY = 15;
   			SetValues.xingxingy = 0;
   			
   			SetValues.menuY = 10;
   			SetValues.softYoff = -20;
   		}
   		else if(width>h1&&width<=h2)
   		{
   			Log.d("xiaofu", "height > h1 && height <= h2------ok----");
   			Set.width = 400;
   			Set.height = 240;
   			
   			SetValues.modey = 35;
   			SetValues.modex = 0;
   			SetValues.modelockOff = -1;
   			
   			SetValues.plainX = 15;
   			
   			SetValues.menuStrX = 0;
   			SetValues.menuStrY = 20;
   			SetValues.menuY = 10;
   			SetValues.eyeX = -5;
   			SetValues.softX = 6;
   			
   			SetValues.scoreX1 = -5;
   			SetValues.shifankuangY = -8;
   			SetValues.textH = 130;
   			SetValues.textY = 15;
   			SetValues.xingxingy = -7;
   			SetValues.scoreY1 = -10;
   			SetValues.mainStrY = 0;
   			SetValues.nhsx = 20;
   			SetValues.nhsy = -40;
            SetValues.softYoff = -20;
   		}
   		else if(width>h2&&width<=h3)
   		{
   			Log.d("xiaofu", "height > h2 && height <= h3-----ok-----");
			// A display 480 px wide falls in this branch (400 < 480 <= 480) and gets a 480 by 320
			// base.
			Set.width = 480;
			
			Set.height = 320;
			
			SetValues.jcspeed = -1;
			SetValues.eyeX = -12;
			SetValues.eyeY = 7;
			SetValues.menuStrY = 30;
			SetValues.menuStrX = 0;
			SetValues.menuY = 8;
			SetValues.textY = 20;
			SetValues.textH = 155;
			SetValues.textW = 230;
			SetValues.jindux = 4;
			SetValues.maxnum = 7;
			SetValues.bigsize = 60;
			SetValues.speed = 8;
			SetValues.plainX = 20;
			SetValues.softjx = 18;
			SetValues.softX = -11;
			SetValues.scoreX1 = 0;
			SetValues.shifankuangY = -12;
			SetValues.xingxingx = -6;
			SetValues.xingxingy = -10;
			
			SetValues.hsy = 0;
			SetValues.modey = 32;
			SetValues.modelockOff = -1;
			SetValues.nhsx = 20;
			SetValues.nhsy = -50;
			SetValues.scoreY1 = -20;
            SetValues.softYoff = -20;
   		}
   		else if(width>h3&&width<=h4)
   		{
   			Log.d("xiaofu", "height > h3 && height <= h4------ok----");
			// Widths 481 to 800 px use an 800 by 480 base with no scale factor.
			Set.width = 800;
			
			Set.height = 480;
			
			SetValues.jcspeed = -1;
			SetValues.menuStrY = 25;
			SetValues.bigsize = 100;
			SetValues.addspeed = 60;
			SetValues.menuStrX = 0;
			
			SetValues.textW = 360;
			SetValues.textH = 250;
			
			SetValues.textY = 25;
			SetValues.Fontsize = 33;
			
			SetValues.eyeX = -10;
			SetValues.caonum = 11;
			SetValues.maxnum = 9;
			SetValues.speed = 12;
			SetValues.jindux = 3;
			SetValues.softX = 10;
            SetValues.softYoff = -25;
			SetValues.plainX = 40;
			SetValues.scorejx = -3;
			SetValues.xingxingx = -16;
			SetValues.xingxingy = -16;
			SetValues.shifankuangY = -18;
			
			SetValues.modey = 30;
			SetValues.modelockOff = 2;
			SetValues.nhsx = 10;
			SetValues.nhsy = -70;
			SetValues.scoreY1 = -25;
   		} 
   		else if(width>h4&&width<=h5)
   		{
   			Log.d("xiaofu", "height > h4 && height <= h5----------");
			
			// Fixed scale factors are used here instead of values computed from the display size.
			SetValues.scaleTimeX = 0.88958335F;
			SetValues.scaleTimeY = 0.8888889F;
			
            // Widths 801 to 854 px and 855 to 960 px both use a 960 by 540 base but differ in
            // offsets.
            Set.height = 540;
            Set.width = 960;
            SetValues.jcspeed = -1;
			SetValues.modex = 20;
			SetValues.menuStrY = -20;
			SetValues.xingxingx = -15;
			SetValues.xingxingy = 20;
			SetValues.softX = 35;
			SetValues.bigsize = 150;
			SetValues.addspeed = 60;
			SetValues.menuStrX = -18;
			SetValues.textW = 280;
			SetValues.textH = 305;
			
			SetValues.Fontsize = 33;
			SetValues.eyeX = -9;
			SetValues.eyeY = -8;
			
			SetValues.caonum = 11;
			SetValues.maxnum = 9;
			SetValues.speed = 12;
			SetValues.jindux = 3;
			SetValues.plainX = 40;
   		}
   		else if (width > h5&& width <= h6) 
   		{
   			Log.d("xiaofu", "height > h5 && height <= h6-------ok---");
   			
            Set.height = 540;
            Set.width = 960;
            SetValues.jcspeed = -1;
            SetValues.menuStrY = 16;
            SetValues.xingxingx = -15;
            SetValues.xingxingy = 0;
            SetValues.softX = 0;
            SetValues.bigsize = 150;
            SetValues.addspeed = 60;
            SetValues.menuStrX = 0;
            SetValues.textW = 360;
            SetValues.textH = 265;
            SetValues.textY = 45;
            SetValues.Fontsize = 33;
            SetValues.eyeX = 0;
            SetValues.eyeY = 0;
            SetValues.caonum = 11;
            SetValues.maxnum = 9;
            SetValues.speed = 12;
            SetValues.jindux = 3;
            SetValues.plainX = 40;
            SetValues.modelockOff = -2;
            SetValues.nhsx = 20;
            SetValues.nhsy = -80;
            SetValues.modey = 20;
            SetValues.jc3x = 20;
            SetValues.gamemenuYoff = 10;
            SetValues.scoreX1 = 20;
		} else if (width > h6 && width <= h7) 
		{
			Log.d("xiaofu", "height > h6 && height <= h7----------");
			// Both axes use the same factor, 1400 / 1050, which is about 1.333.
			SetValues.scaleTimeX = 1400.f / 1050;
   		    SetValues.scaleTimeY = 1400.f / 1050;
			// This branch sets height 960 and width 540, the reverse order of the two branches
			// above.
			Set.height = 960;
   			Set.width = 540;
			
			SetValues.jcspeed = -1;
			SetValues.menuStrY = -6;
			SetValues.bigsize = 150;
			SetValues.addspeed = 60;
			SetValues.menuStrX = -25;
			SetValues.textW = 280;
			SetValues.textH = 305;
			
			SetValues.Fontsize = 33;
			SetValues.eyeX = -20;
			SetValues.caonum = 11;
			SetValues.maxnum = 9;
			SetValues.speed = 12;
			SetValues.jindux = 3;
			SetValues.plainX = 40;
		}
    }

    /**
     * Reads versionName for the calling package through PackageManager.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                            context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    @Override
	protected void onDestroy() {

		// Canvas and menu resources are released before the superclass destroy runs.
		sc.releaseRes();
		sc.menu.releaseRes();

		// Only asks the runtime to collect garbage; it does not force a collection.
		System.gc();
		super.onDestroy();
	}

    RelativeLayout layout, layoutAll;
    
    ImageView localIECBanner; 
    
    /**
     * Count of exits confirmed through the dialog, kept under rate_it_runActTimes.
     */
    int runActTimes ;
    AudioManager audio;
    Handler hr;
    boolean isHide = false;
    boolean isAdViewLoaded = false;
    
    /**
     * Name of the preferences file that holds every rate-it key used here.
     */
    final String sPrefName = "rate_it";
    
    /**
     * Number of RateIt calls, kept under rate_it_rateTimes.
     */
    int rateTimes;
    
    // 是否已弹出评分提示
    boolean isHasRateIt = false;
    /**
     * Shows a rating prompt; the counter is incremented and saved before the dialog appears, so
     * dismissing the dialog still counts as a prompt.
     */
    public void RateIt(final Context context) {
        rateTimes ++;
        context.getSharedPreferences(sPrefName, MODE_PRIVATE).edit().putInt("rate_it_rateTimes", rateTimes).commit();		
         
        // Both resources are format strings that get the app name inserted.
        String str_title = String.format(
				context.getString(R.string.rate_it_title),
				context.getString(R.string.app_name));
		String str_message = String.format(
				context.getString(R.string.rate_it_message),
				context.getString(R.string.app_name));

		new AlertDialog.Builder(context)
				.setTitle(str_title)
				.setMessage(str_message)

				.setPositiveButton(R.string.rate_it,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								// The market URI is built from the running package's name, so it
								// always points to this app.
								String rated_url = "market://details?id="
										+ context.getPackageName();
								UtilsMrkt.ConnectGooglePlay(context, rated_url);
								SharedPreferences sp = context
										.getSharedPreferences(
												sPrefName, MODE_PRIVATE);
								SharedPreferences.Editor editor = sp
										.edit();
								// Only the rate button writes Rate; choosing later or cancelling
								// leaves it unset.
								editor.putBoolean("Rate", true);
								editor.commit();
							}
						})
				.setNegativeButton(R.string.rate_it_later,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						}).setCancelable(true).show();
		
		// show does not block, so this flag becomes true as soon as the dialog is displayed,
		// before any button is pressed.
		isHasRateIt = true;
    }
        
}
