package iec.spacejunkie.en;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Test;

public class RunRulesTest extends GameTest {

	void end(int n) {
		playStage(n);
		tap(770, 430);
		for (int k = 0; k < 5; k++) {
			for (int i = 0; i < Obstacle.Maxnum; i++)
				sc.obstacle.zhangaix[i] = -2000;
			tick(1);
		}
		assertTrue(sc.obstacle.end);
	}

	void back() {
		key(KeyEvent.KEYCODE_BACK);
		tick(24);
	}

	// A stage's end raises lock1 (1-8) or lock2 as stage-9 (10-20); 9 and 21 switch to Ultimate Test with three stages.
	@Test
	public void unlockAtEnd() throws Exception {
		gm.getSharedPreferences("rate_it", 0).edit().putInt("lock1", 8).putInt("lock2", 11).commit();
		close();
		launch();
		Menu m = MainCanvas.menu;
		m.lock1 = 4;
		end(5);
		assertEquals(5, m.lock1);
		assertEquals(11, m.lock2);
		assertTrue(sc.unlock);
		back();
		tap(50, 30);
		m.lock1 = 8;
		end(9);
		assertEquals(8, m.lock1);
		assertTrue(m.xunhuan);
		back();
		tap(50, 30);
		m.lock2 = 5;
		end(15);
		assertEquals(6, m.lock2);
		assertEquals(8, m.lock1);
		assertFalse(m.xunhuan);
		back();
		tap(750, 30);
		tap(50, 30);
		m.lock2 = 11;
		end(21);
		assertEquals(11, m.lock2);
		assertFalse(sc.unlock);
		assertTrue(m.xunhuan);
		int[] s = m.snum;
		assertTrue(s[0] != s[1] && s[1] != s[2] && s[0] != s[2]);
		for (int v : s)
			assertTrue(v >= 1 && v <= 21);
	}

	void results() {
		tap(770, 430);
		sc.starttime -= 1000;
		for (int k = 0; k < 300 && !sc.over.shownhs; k++)
			tick(1);
	}

	void stars(int t, int n) {
		sc.over.initOver();
		sc.totalscore = t;
		tick(25);
		assertEquals(n, sc.over.starnum);
	}

	// Stars = totalscore*3 / (s*21/10), s = (14000+stage*1000)/3, at most 3.
	@Test
	public void starsFromTotal() {
		playStage(1);
		results();
		stars(3499, 0);
		stars(3500, 1);
		stars(10499, 2);
		stars(10500, 3);
		stars(99999, 3);
		back();
		tap(50, 30);
		playStage(10);
		results();
		stars(5599, 0);
		stars(5600, 1);
		stars(11200, 2);
	}

	// GetPosByHead pulls a tail farther than length onto the circle around the head, else leaves it.
	@Test
	public void posByHead() {
		assertArrayEquals(new int[] { 12, 16 }, sc.getPosByHead(0, 0, 30, 40, 20));
		assertArrayEquals(new int[] { -5, -10 }, sc.getPosByHead(10, 10, -20, -30, 25));
		assertArrayEquals(new int[] { 12, 16 }, sc.getPosByHead(0, 0, 12, 16, 20));
		assertArrayEquals(new int[] { 3, 4 }, sc.getPosByHead(0, 0, 3, 4, 20));
	}

	// OverCanvas.logic grows each star 0.2 a call, holds 3 calls, then the next; the badge after the stars; nhsAlpha 1,4,7.. to 255.
	@Test
	public void overTiming() {
		OverCanvas o = new OverCanvas();
		int[] a = { 1, 5, 12, 22, 35, 51, 70, 92, 117, 145, 176, 210, 247, 255, 255 };
		for (int n = 1; n <= 15; n++) {
			o.logic(2);
			assertEquals(a[n - 1], o.nhsAlpha);
			assertEquals(n == 15, o.shownhs);
			assertEquals(n < 7 ? 0 : n < 14 ? 1 : 2, o.starnum);
			if (n < 5)
				assertEquals(n * 0.2f, o.starscale[0], 1e-4);
			if (n == 8)
				assertEquals(0.2f, o.starscale[1], 1e-4);
		}
		assertEquals(1f, o.starscale[1], 0);
		assertEquals(0f, o.starscale[2], 0);
		for (int n = 0; n < 30; n++)
			o.logic(5);
		assertEquals(3, o.starnum);
	}

	// In the pause menu KEY_DOWN past 3 wraps to 0 and KEY_UP past 0 to 3.
	@Test
	public void pauseMenuKeysWrap() {
		playStage(1);
		tap(770, 430);
		key(KeyEvent.KEYCODE_MENU);
		sc.keyPressed(MainCanvas.KEY_UP);
		assertEquals(3, sc.menuselect);
		sc.keyPressed(MainCanvas.KEY_DOWN);
		assertEquals(0, sc.menuselect);
		sc.keyPressed(MainCanvas.KEY_DOWN);
		sc.keyPressed(MainCanvas.KEY_DOWN);
		assertEquals(2, sc.menuselect);
		sc.keyPressed(MainCanvas.KEY_UP);
		assertEquals(1, sc.menuselect);
	}

	// Every course file map/1..21.txt reads into an Obstacle with maplong > 0.
	@Test
	public void coursesLoad() {
		playStage(1);
		for (int n = 1; n <= 21; n++) {
			int[][] m = txtStream.read2(txtStream.readFile("map/" + n + ".txt"));
			assertTrue(m.length > 7);
			assertTrue(new Obstacle(m, n).maplong > 0);
		}
	}
}
