package iec.spacejunkie.en;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts GameMID as the phone would, then steps the game itself: the worker loop idles (hided) and
 * each tick runs logics() and draws the window, as the loop and the screen do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTest {

	ActivityController<GameMID> ctl;
	GameMID gm;
	MainCanvas sc;

	@Before
	public void launch() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Menu.XVol = 1;
		ctl = Robolectric.buildActivity(GameMID.class).setup();
		gm = ctl.get();
		sc = GameMID.sc;
		idle();
	}

	@After
	public void close() {
		if (!gm.isDestroyed())
			ctl.pause().stop().destroy();
	}

	/** Stops the worker loop so that the test steps the game alone. */
	void idle() throws InterruptedException {
		sc.hided = true;
		Thread.sleep(80);
	}

	void tick(int n) {
		for (int i = 0; i < n; i++) {
			sc.logics();
			frame();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	Bitmap frame() {
		View v = gm.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		sc.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		tick(1);
	}

	void key(int code) {
		gm.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opening screen, main menu, Stage, then stage n's slot, through Loading into the run. */
	void playStage(int n) {
		tap(400, 240);
		tap(230, 305);
		if (n > 9)
			tap(750, 30);
		int k = n > 9 ? n - 10 : n - 1;
		int cols = n > 9 ? 4 : 3;
		int sw = 800 / 6;
		int x = (800 - cols * sw - (cols - 1) * sw / 4) / 2 + SetValues.modex + k % cols * sw * 5 / 4;
		int y = 480 / 6 + SetValues.modey + k / cols * 480 / 6 * 5 / 4;
		tap(x + sw / 2, y + 40);
		tick(30);
	}
}
