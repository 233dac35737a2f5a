/*
 * Runs the game under Robolectric as a scripted phone. The game is launched first, then the script
 * named by the "play" property is read line by line and each command is dispatched to touch, key,
 * wait, screenshot, dialog or relaunch handling. After every line it advances one more frame and
 * prints one status line built from GameMID.sc, Menu and any started intent or open alert. The
 * fields ctl and gm always point at the latest launch, and GameMID.sc is read afresh each time, so
 * a relaunch mid-script is picked up by the later commands.
 */
package iec.spacejunkie.en;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: stands in for the phone and plays the game from a script (-Dplay=FILE), one command a
 * line: down|move|up|tap X Y, key back|menu|volup|voldown, wait MS, shot FILE.png, dialog yes|no,
 * launch (closes the game as the phone does and opens it again, its saved data kept).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	/**
	 * Replaced by every launch(), so the pause/stop/destroy on the "launch" command acts on the
	 * instance being closed.
	 */
	ActivityController<GameMID> ctl;
	GameMID gm;

	@Test
	public void play() throws Exception {
		// Applied before the first launch so the activity is built with the overriding qualifiers
		// rather than the class-level ones.
		if (System.getProperty("screen") != null)
			RuntimeEnvironment.setQualifiers(System.getProperty("screen"));
		// An hour-long track: a short one, looping, floods the main looper with playback events.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		launch();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			// Splitting a blank line yields a single empty token, which is why the next check
			// tests a[0].isEmpty().
			String[] a = line.trim().split("\\s+");
			if (a[0].isEmpty() || a[0].startsWith("#"))
				continue;
			// An unknown command matches no case, but it still gets the 35 ms step and a status
			// line below.
			switch (a[0]) {
			case "down": touch(MotionEvent.ACTION_DOWN, a); break;
			case "move": touch(MotionEvent.ACTION_MOVE, a); break;
			case "up": touch(MotionEvent.ACTION_UP, a); break;
			// run(70) loops in 35 ms steps, so roughly two frames separate the down from the up.
			case "tap": touch(MotionEvent.ACTION_DOWN, a); run(70); touch(MotionEvent.ACTION_UP, a); break;
			case "key": key(a[1]); break;
			case "wait": run(Long.parseLong(a[1])); break;
			case "shot": shot(a[1]); break;
			// Any word other than "yes" presses the negative button.
			case "dialog":
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(a[1].equals("yes")
						? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				break;
			case "launch":
				ctl.pause().stop().destroy();
				launch();
				break;
			}
			// One more frame lets the game react to the command before its state is printed.
			run(35);
			MainCanvas sc = GameMID.sc;
			// peekNextStartedActivity does not consume the intent, so once an activity is started
			// the same intent is reported on every later line.
			Intent started = shadowOf(gm).peekNextStartedActivity();
			Dialog d = ShadowDialog.getLatestDialog();
			// A null sc.over is printed as 0 stars, and the dialog text only appears while the
			// latest dialog is an AlertDialog that is still showing.
			System.out.println(line.trim() + " -> status " + sc.status + " menu " + Menu.status + " stage "
					+ sc.stage + " coins " + sc.corn + " total " + sc.totalscore
					+ " stars " + (sc.over == null ? 0 : sc.over.starnum) + " ended " + sc.failure
					+ (started == null ? "" : " intent " + started.getData())
					+ (d instanceof AlertDialog && d.isShowing() ? " dialog \"" + shadowOf((AlertDialog) d).getTitle()
							+ "\" \"" + shadowOf((AlertDialog) d).getMessage() + "\"" : ""));
		}
		GameMID.sc.hided = true;
	}

	/**
	 * setup() drives the activity through create, start and resume before gm is taken from it.
	 */
	void launch() {
		ctl = Robolectric.buildActivity(GameMID.class).setup();
		gm = ctl.get();
	}

	void touch(int action, String[] a) {
		// The event goes straight to the canvas's onTouchEvent, not through the view tree; down
		// and event times are both set to now.
		long now = SystemClock.uptimeMillis();
		GameMID.sc.onTouchEvent(MotionEvent.obtain(now, now, action,
				Float.parseFloat(a[1]), Float.parseFloat(a[2]), 0));
	}

	void key(String name) {
		// Any name other than back, menu or volup falls through to volume down.
		int code = name.equals("back") ? KeyEvent.KEYCODE_BACK : name.equals("menu") ? KeyEvent.KEYCODE_MENU
				: name.equals("volup") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN;
		// Only the key-down is sent; no matching key-up follows.
		gm.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Runs the main looper and draws the window every 35 ms, as a screen would. */
	void run(long ms) throws InterruptedException {
		// The do-while runs at least once, so "wait 0" still idles the looper and draws one frame.
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			draw();
			Thread.sleep(35);
		} while (System.currentTimeMillis() < end);
	}

	Bitmap draw() {
		View v = gm.getWindow().getDecorView();
		// The bitmap matches the decor view's current size, so screenshots follow the screen
		// qualifiers.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	void shot(String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
