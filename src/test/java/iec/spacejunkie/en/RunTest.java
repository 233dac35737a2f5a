/*
 * Drives real flights through the GameTest harness with taps, touches and ticks, and checks the
 * game's state and drawn frames. Small helpers steer or hold the plane: fly aims at the nearest
 * obstacle ahead, pin forces a height, over waits for the results screen, and seed relaunches with
 * a stored lock1. The tests cover loading and tutorials, flight controls, obstacles, coins,
 * hyperspeed, stage clear and results, the pause menu, and continue/pause. Func.random is reseeded
 * where coin placement must repeat between runs.
 */
package iec.spacejunkie.en;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.util.Random;

import org.junit.Test;

public class RunTest extends GameTest {

	/**
	 * Picks the obstacle with the smallest zhangaix still ahead of plainx - 90. It aims for height
	 * 380 if that obstacle's map row has 500 as its third entry, else 245. It then holds or
	 * releases for one tick.
	 */
	void fly() {
		Obstacle o = sc.obstacle;
		int t = 245, m = 9999;
		for (int i = 0; i < Obstacle.Maxnum; i++)
			if (o.zhangaix[i] > sc.plainx - 90 && o.zhangaix[i] < m) {
				m = o.zhangaix[i];
				int[] r = o.maparray[o.Obstacle[i]];
				t = r.length > 2 && r[2] == 500 ? 380 : 245;
			}
		// Screen y grows downward, so plainy above t means the plane is below its target, and
		// holding makes it climb.
		touch(sc.plainy > t ? ACTION_DOWN : ACTION_UP, 100, 300);
		tick(1);
	}

	/**
	 * Releases the touch so the plane falls, then waits at most 400 ticks for the badge to show;
	 * the run must have ended in failure.
	 */
	void over() {
		touch(ACTION_UP, 100, 300);
		for (int k = 0; k < 400 && !sc.over.shownhs; k++)
			tick(1);
		assertTrue(sc.failure);
	}

	/**
	 * A 300 by 180 crop from the middle of the frame, used to detect whether the drawn screen
	 * changed.
	 */
	Bitmap mid() {
		return Bitmap.createBitmap(frame(), 250, 150, 300, 180);
	}

	/**
	 * Stores lock1 = 8, then closes and relaunches so the new game reads it.
	 */
	void seed() throws Exception {
		gm.getSharedPreferences("rate_it", 0).edit().putInt("lock1", 8).commit();
		close();
		launch();
	}

	void pin(int y, int n) {
		for (int k = 0; k < n; k++) {
			// plainy is overwritten before every tick, holding the plane at height y whatever the
			// controls do.
			sc.plainy = y;
			tick(1);
		}
	}

	// Loading runs its steps; stages 1-9 wait on the tutorial for Start, 10+ begin at once.
	@Test
	public void loadingAndTutorials() {
		tap(400, 240);
		tap(230, 305);
		tap(230, 150);
		// Status 12 lasts 22 ticks and changes to 1 on the 23rd.
		assertEquals(12, sc.status);
		tick(22);
		assertEquals(12, sc.status);
		tick(1);
		assertEquals(1, sc.status);
		assertEquals(1, sc.stage);
		tick(20);
		assertFalse(sc.startgame);
		assertEquals(0, sc.jindux);
		// While waiting for Start, the tutorial panel's pixel appears on screen and progress
		// jindux stays at 0.
		assertEquals(MainCanvas.shifankuan.getPixel(30, 30), frame().getPixel(130, 90));
		tap(770, 430);
		assertTrue(sc.startgame);
		tick(3);
		assertTrue(sc.jindux > 0);
		assertNotEquals(MainCanvas.shifankuan.getPixel(30, 30), frame().getPixel(130, 90));
		key(KeyEvent.KEYCODE_BACK);
		tick(24);
		assertEquals(4, Menu.status);
		// Stage 10 starts without a Start tap.
		tap(750, 30);
		tap(150, 150);
		tick(24);
		assertEquals(10, sc.stage);
		assertTrue(sc.startgame);
	}

	// Hold climbs, release falls, banners, swipes change speed, pause button, leaving the top ends the run.
	@Test
	public void flight() {
		playStage(1);
		tap(770, 430);
		assertTrue(sc.obstacle.s);
		Bitmap b = mid();
		// Moving stagetime 3000 ms back ends the banner flag s on the next tick.
		sc.obstacle.stagetime -= 3000;
		tick(1);
		assertFalse(sc.obstacle.s);
		assertFalse(b.sameAs(mid()));
		// The pause button toggles stop; while it is 1, neither plainy nor jindux moves.
		tap(750, 50);
		assertEquals(1, sc.stop);
		int y = sc.plainy, j = sc.jindux;
		tick(5);
		assertEquals(y, sc.plainy);
		assertEquals(j, sc.jindux);
		tap(750, 50);
		assertEquals(0, sc.stop);
		y = sc.plainy;
		touch(ACTION_DOWN, 100, 300);
		tick(8);
		assertTrue(sc.plainy < y);
		y = sc.plainy;
		touch(ACTION_UP, 100, 300);
		tick(15);
		assertTrue(sc.plainy > y);
		int v = sc.obstacle.speed;
		touch(ACTION_DOWN, 100, 300);
		// A rightward swipe raises speed, and an equal leftward swipe brings it back to v.
		touch(ACTION_MOVE, 300, 300);
		assertTrue(sc.obstacle.speed > v);
		touch(ACTION_DOWN, 600, 300);
		touch(ACTION_MOVE, 400, 300);
		assertEquals(v, sc.obstacle.speed);
		// The jinduappear flag switches on only with the fly after jindux passes 12000, with
		// jinduTens then 5.
		while (sc.jindux < 12000)
			fly();
		assertFalse(sc.jinduappear);
		fly();
		assertTrue(sc.jinduappear);
		assertEquals(5, sc.jinduTens);
		// Holding keeps the plane climbing until it leaves the top; plainfantan is set with faily
		// 0, but failure only follows about 40 ticks later.
		touch(ACTION_DOWN, 100, 300);
		for (int k = 0; k < 60 && !sc.plainfantan; k++)
			tick(1);
		assertTrue(sc.plainfantan);
		assertEquals(0, sc.faily);
		assertFalse(sc.failure);
		tick(40);
		assertTrue(sc.failure);
	}

	// The course scrolls in from map/5.txt; a block throws the plane back, a field kicks it, an attraction field swallows it.
	@Test
	public void obstacles() throws Exception {
		seed();
		playStage(5);
		tap(770, 430);
		assertArrayEquals(txtStream.read2(txtStream.readFile("map/5.txt")), sc.obstacle.maparray);
		int x = sc.obstacle.zhangaix[0];
		tick(1);
		// The first obstacle scrolls 12 units left per tick.
		assertEquals(x - 12, sc.obstacle.zhangaix[0]);
		// Holding the plane at 60 makes it hit a block, which sets faily to 48 and then pushes
		// plainfantanx behind plainx.
		for (int k = 0; k < 200 && !sc.plainfantan; k++)
			pin(60, 1);
		assertEquals(48, sc.faily);
		tick(3);
		assertTrue(sc.plainfantanx < sc.plainx);
		tick(30);
		assertTrue(sc.failure);
		// Menu, then two taps on the top item, restarts the stage; tapping 770,430 starts it
		// again.
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 90);
		tap(400, 90);
		tap(770, 430);
		int p = 0;
		// Stops once plainspeed jumps by 1000 or more in one tick; the jump must be exactly
		// addspeed * 10.
		for (int k = 0; k < 300 && sc.plainspeed - p < 1000; k++) {
			p = sc.plainspeed;
			pin(220, 1);
		}
		assertEquals(p + MainCanvas.addspeed * 10, sc.plainspeed);
		for (int k = 0; k < 5 && !sc.plainappear; k++)
			pin(400, 1);
		assertTrue(sc.plainappear);
		// Calling logics directly 40 times does not end the run, but 20 full ticks do, without a
		// throw-back.
		for (int k = 0; k < 40; k++)
			sc.logics();
		assertFalse(sc.failure);
		tick(20);
		assertTrue(sc.failure);
		assertFalse(sc.plainfantan);
	}

	// Coins wait in the band ahead, leave obstacles, are collected and fly to the counter; the end coin gives 10.
	@Test
	public void coins() {
		// A fixed seed makes coin positions repeat between runs.
		Func.random = new Random(9);
		playStage(1);
		for (int i = 0; i < 10; i++)
			assertTrue(sc.cornx[i] >= 800 && sc.cornx[i] < 2400 && sc.corny[i] >= 160 && sc.corny[i] <= 320);
		// Coin 0 is put on the first obstacle and high up, to check that starting the flight moves
		// it back into the band.
		sc.cornx[0] = sc.obstacle.zhangaix[0];
		sc.corny[0] = 20;
		tap(770, 430);
		assertTrue(sc.corny[0] >= 160);
		int k = 0, c = 0;
		while (sc.corn == 0 && k++ < 300)
			fly();
		assertEquals(1, sc.corn);
		int i = 0;
		// After the first pickup, the collected coin's x grows on the next fly as it heads for the
		// counter.
		while (!sc.getcorn[i])
			i++;
		int x = sc.cornx[i];
		fly();
		assertTrue(sc.cornx[i] > x);
		// k keeps counting from the first loop, so both loops together are capped at 800 flies;
		// the end coin adds exactly 10.
		while (!sc.getflag && k++ < 800) {
			c = sc.corn;
			fly();
		}
		assertEquals(c + 10, sc.corn);
	}

	// A swipe at top speed starts the countdown, then fever: coin chain, no hits, ends by itself.
	@Test
	public void hyperspeed() {
		playStage(1);
		tap(770, 430);
		for (int k = 0; k < 60; k++)
			fly();
		// Two moves reach speed 20 without setting add; a third move plus the release sets it.
		touch(ACTION_DOWN, 100, 300);
		touch(ACTION_MOVE, 300, 300);
		touch(ACTION_MOVE, 300, 300);
		assertEquals(20, sc.obstacle.speed);
		assertFalse(sc.add);
		touch(ACTION_MOVE, 300, 300);
		touch(ACTION_UP, 300, 300);
		assertTrue(sc.add);
		tick(2);
		assertFalse(sc.fever);
		// Moving speedchieve 6000 ms back ends the countdown; during fever, even pinned at 60, the
		// plane is neither thrown back nor swallowed.
		sc.speedchieve -= 6000;
		for (int k = 0; k < 50; k++) {
			pin(60, 1);
			assertTrue(sc.fever);
			assertFalse(sc.plainfantan || sc.plainappear);
		}
		assertTrue(sc.coinChain.cornx[0] < 800);
		for (int k = 0; k < 300 && sc.fever; k++)
			fly();
		assertFalse(sc.fever);
		assertFalse(sc.add);
		assertEquals(sc.obstacle.standardspeed, sc.obstacle.speed);
	}

	// Clearing stage 1 unlocks stage 2, the plane flies off; results total, stars, badge; Next, Retry, Menu; Ultimate's own best.
	@Test
	public void stageClearAndResults() {
		Func.random = new Random(9);
		playStage(1);
		tap(770, 430);
		boolean u = false;
		// unlock is OR-ed over every tick so that a brief true is still seen.
		for (int k = 0; k < 600 && !sc.failure; k++) {
			fly();
			u |= sc.unlock;
		}
		assertTrue(u);
		assertEquals(1, MainCanvas.menu.lock1);
		assertTrue(sc.plainx > 800);
		// Waits until fjdy reaches scorey1 before summing the three score parts that the total
		// must equal.
		while (sc.fjdy < sc.scorey1)
			tick(1);
		int t = sc.jdscore + sc.addtimescore + sc.cornscore;
		assertTrue(sc.jdscore > 0 && sc.cornscore > 0);
		over();
		assertEquals(t, sc.totalscore);
		// For stage 1 the three-star total is 10500, so for example t = 7000 gives 21000 / 10500 =
		// 2 stars.
		assertEquals(Math.min(3, t * 3 / 10500), sc.over.starnum);
		// After a clear the button spot shows backicon, and tapping it goes to status 12 and then
		// stage 2.
		assertEquals(sc.backicon.getPixel(35, 20), frame().getPixel(545, 307));
		tap(560, 317);
		assertEquals(12, sc.status);
		tick(24);
		assertEquals(2, sc.stage);
		tap(770, 430);
		over();
		// After a run that did not clear, the same spot shows backicon1, and tapping it returns to
		// status 1.
		assertEquals(sc.backicon1.getPixel(35, 20), frame().getPixel(545, 307));
		tap(560, 317);
		assertEquals(1, sc.status);
		tap(410, 317);
		assertFalse(sc.failure);
		assertFalse(sc.startgame);
		tap(770, 430);
		over();
		// The third button leads through status 13 to Menu.status 4.
		tap(260, 317);
		assertEquals(13, sc.status);
		tick(24);
		assertEquals(4, Menu.status);
		tap(50, 30);
		tap(500, 300);
		tick(24);
		assertTrue(MainCanvas.menu.xunhuan);
		tap(770, 430);
		over();
		tick(14);
		Bitmap b = sc.over.nhs;
		int h = b.getHeight();
		// The badge is expected at x 480 + width/3 + nhsx, y (480 - h) * 2/5 + nhsy; the pixel 10
		// in from its left edge at mid-height is compared.
		assertEquals(b.getPixel(10, h / 2), frame().getPixel(480 + b.getWidth() / 3 + SetValues.nhsx + 10, (480 - h) * 2 / 5 + SetValues.nhsy + h / 2));
		assertEquals(sc.backicon1.getPixel(35, 20), frame().getPixel(545, 307));
		tap(560, 317);
		assertEquals(1, sc.status);
	}

	// Menu key and leaving the app open the pause menu; Resume, Help, Restart, Save-and-return; Back saves to the menu.
	@Test
	public void pauseMenu() throws Exception {
		playStage(1);
		tap(770, 430);
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(2, sc.status);
		// A pause-menu item takes two taps: after the first, status is still 2.
		tap(400, 190);
		assertEquals(2, sc.status);
		tap(400, 190);
		assertEquals(1, sc.status);
		// Pausing the activity alone puts the game into the pause menu.
		ctl.pause();
		assertEquals(2, sc.status);
		ctl.resume();
		// idle lets work posted during resume run before the next tap.
		idle();
		tap(400, 290);
		tap(400, 290);
		assertEquals(3, Menu.status);
		tap(50, 30);
		assertEquals(2, sc.status);
		tap(400, 90);
		tap(400, 90);
		assertEquals(1, sc.status);
		assertFalse(sc.startgame);
		tap(770, 430);
		// Back during a flight goes through status 13 to the menu, with status ending at 0.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(13, sc.status);
		tick(24);
		assertEquals(4, Menu.status);
		assertEquals(0, sc.status);
		tap(230, 150);
		tick(24);
		key(KeyEvent.KEYCODE_MENU);
		tap(400, 400);
		tap(400, 400);
		assertEquals(13, sc.status);
		tick(24);
		assertEquals(0, sc.status);
	}

	// ContinueGame brings a swallowed plane back blinking and safe for protectedTime; pauseGame stops and resumes.
	@Test
	public void continueAndPause() throws Exception {
		seed();
		playStage(5);
		tap(770, 430);
		for (int k = 0; k < 300 && !sc.plainappear; k++)
			pin(400, 1);
		assertTrue(sc.plainappear);
		sc.ContinueGame();
		idle();
		assertFalse(sc.plainappear);
		// Waits for the first half of the blink cycle; if pspeed were 3, plainnum 0..2 gives 0 and
		// 3..5 gives 1.
		while (sc.plainnum % (sc.pspeed * 2) / sc.pspeed != 0)
			tick(1);
		// Setting the rebirth 100 ms ago versus 3100 ms ago changes the pixel drawn at the plane,
		// so the blink depends on rebornMil.
		sc.rebornMil = System.currentTimeMillis() - 100;
		int a = frame().getPixel(sc.plainx + 35, sc.plainy + 20);
		sc.rebornMil -= 3000;
		assertNotEquals(a, frame().getPixel(sc.plainx + 35, sc.plainy + 20));
		// While paused, pinned ticks leave jindux unchanged; after unpausing, the plane at 400 is
		// not swallowed until protectedMode is moved 2000 ms back.
		sc.pauseGame(true);
		int j = sc.jindux;
		pin(400, 3);
		assertEquals(j, sc.jindux);
		sc.pauseGame(false);
		pin(400, 8);
		assertTrue(sc.jindux > j);
		assertFalse(sc.plainappear);
		sc.protectedMode -= 2000;
		pin(400, 3);
		assertTrue(sc.plainappear);
	}
}
