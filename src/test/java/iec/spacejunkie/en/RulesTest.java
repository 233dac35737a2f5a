/*
 * Tests game rules by calling game classes directly inside the GameTest harness. The rules covered
 * are MainCanvas.save against the "rate_it" preferences and Menu.scores, Sprite and SimpleSprite
 * overlap and transforms on solid-colour bitmaps, and MusicPlayer volume levels observed through
 * the shadow MediaPlayer.
 */
package iec.spacejunkie.en;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class RulesTest extends GameTest {

	// Save keeps score/10*10 + stars per slot (21 for Ultimate Test), never lower, in preferences.
	@Test
	public void save() {
		playStage(1);
		android.content.SharedPreferences p = gm.getSharedPreferences("rate_it", 0);
		sc.totalscore = 7234;
		sc.over.starnum = 2;
		sc.save();
		// 7234 rounds down to 7230, plus 2 stars gives 7232.
		assertEquals(7232, Menu.scores[0]);
		sc.totalscore = 7229;
		sc.over.starnum = 3;
		sc.save();
		// 7229 with 3 stars gives 7223, which is lower than the stored 7232, so the stored value
		// is kept.
		assertEquals(7232, p.getInt("score0", 0));
		sc.totalscore = 7239;
		sc.stage = 12;
		sc.save();
		// Stage 12 stores into slot 11: 7239 becomes 7230, plus the 3 stars still set, giving
		// 7233.
		assertEquals(7233, p.getInt("score11", 0));
		sc.menu.xunhuan = true;
		sc.totalscore = 58;
		sc.menu.lock1 = 4;
		sc.save();
		// With xunhuan set the score goes to slot 21: 58 becomes 50, plus 3 gives 53; slot 0 is
		// left untouched.
		assertEquals(53, p.getInt("score21", 0));
		assertEquals(4, p.getInt("lock1", 0));
		assertEquals(7232, Menu.scores[0]);
	}

	/**
	 * eraseColor fills every pixel, so colour 0 gives a fully transparent bitmap.
	 */
	static Bitmap bm(int w, int h, int c) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(c);
		return b;
	}

	// Overlap tests, rectangle vs pixel, Sprite's >200 pixels for a Bitmap, getCol; a mirror flips, a turned frame keeps its turned box.
	@Test
	public void overlap() {
		Bitmap r = bm(20, 20, Color.RED), t = bm(20, 20, 0);
		Sprite a = new Sprite(r, 20, 20);
		SimpleSprite s = new SimpleSprite(a);
		// At offset 5,5 the boxes overlap; with the flag false that alone counts, while with it
		// true the transparent pixels of t do not.
		assertTrue(a.collidesWith(t, 5, 5, false));
		assertFalse(a.collidesWith(t, 5, 5, true));
		// At x 20 the two 20-wide boxes only share an edge.
		assertFalse(a.collidesWith(r, 20, 0, false));
		assertFalse(a.collidesWith(r, 0, 10, true));
		assertTrue(a.collidesWith(r, 0, 9, true));
		assertTrue(a.collidesWith(r, 19, 19, 20, 20, true));
		assertFalse(a.collidesWith(t, 19, 19, 20, 20, true));
		assertTrue(s.collidesWith(r, 19, 19, true));
		assertFalse(s.collidesWith(t, 0, 0, true));
		assertTrue(s.collidesWith(t, 0, 0, false));
		assertFalse(s.collidesWith(r, 0, 20, 5, 5, false));
		// The overlap of 0..10 and 5..15 across, and 0..10 and 8..18 down, is x 5, y 8, width 5,
		// height 2.
		assertArrayEquals(new int[] { 5, 8, 5, 2 }, a.getCol(new int[] { 0, 0, 10, 10 }, new int[] { 5, 8, 10, 10 }));
		// Boxes that only touch at x 10 give an all-zero result.
		assertArrayEquals(new int[4], s.getCol(new int[] { 0, 0, 10, 10 }, new int[] { 10, 0, 5, 5 }));
		Bitmap l = bm(40, 20, 0);
		l.setPixel(0, 0, Color.RED);
		Sprite q = new Sprite(l, 40, 20);
		q.setTransform(Sprite.TRANS_MIRROR);
		// Mirroring the 40-wide frame moves the pixel at column 0 to column 39.
		assertEquals(Color.RED, q.CURRENT.getPixel(39, 0));
		Sprite w = new Sprite(bm(40, 20, Color.RED), 40, 20);
		w.setTransform(Sprite.TRANS_ROT90);
		// After the turn, the 40 by 20 frame has a box tall enough to reach a bitmap placed at y
		// 20.
		assertTrue(w.collidesWith(r, 0, 20, true));
	}

	// MusicPlayer level 0 mutes without pausing; leaving 0 rewinds, other changes do not.
	@Test
	public void musicLevels() throws Exception {
		// curVol is static and shared with other tests, so it is restored in the finally block.
		int cv = MusicPlayer.curVol;
		try {
			MusicPlayer.curVol = 0;
			MusicPlayer m = new MusicPlayer(gm, R.raw.bg);
			// mediaPlayer is private, so it is read by reflection to reach its shadow.
			java.lang.reflect.Field f = MusicPlayer.class.getDeclaredField("mediaPlayer");
			f.setAccessible(true);
			MediaPlayer mp = (MediaPlayer) f.get(m);
			ShadowMediaPlayer s = shadowOf(mp);
			m.setLevel(50);
			assertTrue(mp.isPlaying());
			assertEquals(0.5f, s.getLeftVolume(), 0);
			s.setCurrentPosition(120);
			m.setLevel(80);
			assertEquals(120, mp.getCurrentPosition());
			m.setLevel(0);
			assertTrue(mp.isPlaying());
			assertEquals(0f, s.getRightVolume(), 0);
			assertEquals(120, mp.getCurrentPosition());
			m.setLevel(60);
			// The rewind to position 0 only shows up after the main looper has run.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(0, mp.getCurrentPosition());
			assertEquals(0.6f, s.getLeftVolume(), 0);
		} finally {
			MusicPlayer.curVol = cv;
		}
	}
}
