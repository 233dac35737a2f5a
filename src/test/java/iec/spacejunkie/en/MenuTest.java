/*
 * Drives the menu through GameTest's helpers on an 800 by 480 screen, tapping fixed points and
 * checking Menu.status, the canvas status, pixel colours and the rate_it preferences file. Taps at
 * x 230 and 560 hit the left and right main-menu columns, and y 305 and 405 the first and second
 * rows. A stage start leaves the canvas in status 12. Tests that relaunch call close and launch to
 * show that values come back from preferences.
 */
package iec.spacejunkie.en;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends GameTest {

	SharedPreferences p() {
		return gm.getSharedPreferences("rate_it", 0);
	}

	static boolean near(int c, int r, int g, int b) {
		// Colours match when the three channel differences add up to less than 40.
		return Math.abs(Color.red(c) - r) + Math.abs(Color.green(c) - g) + Math.abs(Color.blue(c) - b) < 40;
	}

	// 800 band, canvas and menu built, loop runs the opening (logo drawn) into the main menu.
	@Test
	public void start() throws Exception {
		assertEquals(800, Set.width);
		assertEquals(480, Set.height);
		assertEquals(360, SetValues.textW);
		assertSame(sc, gm.layout.getChildAt(0));
		assertNotNull(MainCanvas.menu);
		assertEquals(0, sc.status);
		assertEquals(21, Menu.status);
		assertTrue(near(frame().getPixel(30, 30), 255, 255, 255));
		sc.hided = false;
		// Lets the real worker loop run the logo timeout, polling at most 200 times at 50 ms.
		for (int i = 0; i < 200 && Menu.status != 0; i++)
			Thread.sleep(50);
		idle();
		assertEquals(0, Menu.status);
		assertFalse(near(frame().getPixel(30, 30), 255, 255, 255));
	}

	// Four entries, Back's exit dialog, No stays, Yes counts the run and finishes.
	@Test
	public void mainMenu() {
		tap(400, 240);
		tap(230, 405);
		assertEquals(3, Menu.status);
		key(KeyEvent.KEYCODE_BACK);
		// Back returns from Help to the main menu; Sound, the second row's right box, toggles Vol
		// off here and on again below.
		tap(560, 405);
		assertEquals(0, sc.menu.Vol);
		tap(560, 405);
		tap(230, 305);
		assertEquals(4, Menu.status);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, Menu.status);
		key(KeyEvent.KEYCODE_BACK);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Space Junkie v1.0", shadowOf(d).getTitle().toString());
		// The exit dialog pauses the game; No resumes it without finishing.
		assertTrue(GameMID.pause);
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		tick(1);
		assertFalse(GameMID.pause);
		assertFalse(gm.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tick(1);
		// Yes counts one run in the preferences before the activity finishes.
		assertEquals(1, p().getInt("rate_it_runActTimes", 0));
		assertTrue(gm.isFinishing());
		tap(560, 305);
		assertEquals(12, sc.status);
	}

	// Two pages, stars from scores, locks drawn and closed, an open stage starts.
	@Test
	public void stageSelect() throws Exception {
		p().edit().putInt("score0", 1232).putInt("lock1", 1).commit();
		close();
		launch();
		tap(400, 240);
		tap(230, 305);
		android.graphics.Bitmap f = frame();
		// score0 1232 gives two gold stars and one grey, 26 px apart, in the first slot.
		assertTrue(near(f.getPixel(191, 171), 255, 215, 0));
		assertTrue(near(f.getPixel(217, 171), 255, 215, 0));
		assertTrue(near(f.getPixel(243, 171), 74, 74, 74));
		assertTrue(near(f.getPixel(567, 138), 201, 162, 39));
		assertFalse(near(f.getPixel(650, 338), 201, 162, 39));
		// Slot 2, stage 3, is locked when lock1 is 1, so the tap changes nothing.
		tap(560, 150);
		assertEquals(0, sc.status);
		tap(750, 30);
		assertTrue(near(frame().getPixel(650, 338), 201, 162, 39));
		tap(750, 30);
		tap(400, 150);
		assertEquals(12, sc.status);
		assertEquals(2, sc.menu.stagenum);
	}

	// Best score and locks survive a relaunch; a lower score keeps the higher one.
	@Test
	public void savedProgress() throws Exception {
		playStage(1);
		// 1234 with 2 stars should come back as 1232, keeping the tens and putting the stars in
		// the last digit.
		sc.totalscore = 1234;
		sc.over.starnum = 2;
		sc.menu.lock1 = 1;
		key(KeyEvent.KEYCODE_BACK);
		close();
		// scores is static, so it is cleared to show that the relaunch reads preferences.
		Arrays.fill(Menu.scores, 0);
		launch();
		assertEquals(1232, Menu.scores[0]);
		assertEquals(1, sc.menu.lock1);
		playStage(1);
		sc.totalscore = 500;
		key(KeyEvent.KEYCODE_BACK);
		close();
		launch();
		assertEquals(1232, Menu.scores[0]);
	}

	// Ultimate Test: three stages joined into one longer course, best in slot 21, saved by the exit dialog's Yes.
	@Test
	public void ultimate() {
		tap(400, 240);
		tap(560, 305);
		tick(30);
		int[] n = sc.menu.snum;
		assertTrue(sc.menu.xunhuan);
		assertEquals(1, sc.status);
		// The three stages differ, and their rows are joined into one map that is longer than any
		// of the three alone.
		assertEquals(3, Arrays.stream(n).distinct().count());
		int rows = 0;
		for (int s : n) {
			int[][] m = txtStream.read2(txtStream.readFile("map/" + s + ".txt"));
			rows += m.length;
			assertTrue(sc.obstacle.maplong > new Obstacle(m, s).maplong);
		}
		assertEquals(rows, sc.obstacle.maparray.length);
		sc.totalscore = 995;
		sc.over.starnum = 1;
		key(KeyEvent.KEYCODE_BACK);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tick(1);
		assertTrue(gm.isFinishing());
		// 995 with one star becomes 991 in slot 21; stage 1's slot stays untouched.
		assertEquals(991, p().getInt("score21", 0));
		assertEquals(0, p().getInt("score0", 0));
	}

	// Help wrapped to the box, drag scrolls, Back returns to main menu or pause menu.
	@Test
	public void help() {
		tap(400, 240);
		tap(230, 405);
		Paint pt = new Paint();
		pt.setTextSize(SetValues.Fontsize);
		assertTrue(sc.menu.s.length > 6);
		for (String l : sc.menu.s)
			assertTrue(l, pt.measureText(l) <= SetValues.textW);
		touch(MotionEvent.ACTION_DOWN, 400, 400);
		touch(MotionEvent.ACTION_MOVE, 400, 200);
		assertTrue(sc.menu.stringYOff > 0);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, Menu.status);
		tap(230, 305);
		tap(230, 150);
		tick(30);
		key(KeyEvent.KEYCODE_MENU);
		tap(300, 300);
		tap(300, 300);
		// Help opened from the pause menu leaves the run's art loaded instead of the menu art, so
		// Back goes to canvas status 2 rather than to the main menu.
		assertEquals(3, Menu.status);
		assertEquals(0, sc.status);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, sc.status);
	}

	// Sound entry sets menu/run/music volume; volume keys move the music stream.
	@Test
	public void sound() throws Exception {
		playStage(1);
		java.lang.reflect.Field f = MusicPlayer.class.getDeclaredField("mediaPlayer");
		f.setAccessible(true);
		MediaPlayer mp = (MediaPlayer) f.get(sc.music);
		// With sound on at the start, the run and the music player are at full volume.
		assertEquals(1f, sc.audioMaxVolume, 0);
		assertEquals(1f, shadowOf(mp).getLeftVolume(), 0);
		key(KeyEvent.KEYCODE_BACK);
		tick(30);
		key(KeyEvent.KEYCODE_BACK);
		tap(560, 405);
		assertEquals(0, sc.menu.Vol);
		assertEquals(0f, Menu.XVol, 0);
		tap(230, 305);
		tap(230, 150);
		tick(30);
		// With sound turned off in the menu, the next run starts silent.
		assertEquals(0f, sc.audioMaxVolume, 0);
		assertEquals(0f, shadowOf(mp).getLeftVolume(), 0);
		AudioManager am = (AudioManager) gm.getSystemService(AudioManager.class);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_UP);
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(8, am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	// Not on first launch; later asked once; Later stores nothing; Rate opens the store.
	@Test
	public void ratePrompt() throws Exception {
		tap(400, 240);
		// The first launch has no counted run, so there is no prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		p().edit().putInt("rate_it_runActTimes", 1).commit();
		close();
		launch();
		tap(400, 240);
		tick(70);
		// The logo tap and the timeout within 70 frames together show the prompt only once.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		tick(1);
		assertFalse(p().contains("Rate"));
		close();
		launch();
		tap(400, 240);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tick(1);
		Intent i = shadowOf(gm).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=iec.spacejunkie.en", i.getDataString());
		assertTrue(p().getBoolean("Rate", false));
		close();
		launch();
		tap(400, 240);
		// After Rate the next launch asks no more, so the shown count stays at two.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	// Destroying the activity releases menu and run art.
	@Test
	public void leaving() throws Exception {
		assertNotNull(sc.menu.mainback);
		close();
		// Destroying the activity drops the menu art and, after a run, the run's objects and
		// sheets.
		assertNull(sc.menu.mainback);
		launch();
		playStage(1);
		assertNotNull(MainCanvas.za[0]);
		close();
		assertNull(sc.over);
		assertNull(sc.obstacle);
		for (Object b : MainCanvas.za)
			assertNull(b);
	}
}
