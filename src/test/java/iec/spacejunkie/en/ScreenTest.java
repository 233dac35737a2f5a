/*
 * Checks how screen size picks layout values and art. Before each test, keep records every static
 * non-final field of Set and SetValues, and restore writes them back after it, because sizeEvent
 * rewrites those statics. The tests set Robolectric qualifiers, call gm.sizeEvent, and compare the
 * resulting widths, heights, text sizes and loaded bitmaps with expected tables.
 */
package iec.spacejunkie.en;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScreenTest extends GameTest {

	/**
	 * Each entry pairs a Field with the value it held before the test.
	 */
	List<Object[]> kept = new ArrayList<>();

	@Before
	public void keep() throws Exception {
		// Final fields are skipped since they cannot be set back.
		for (Class<?> c : new Class<?>[] { Set.class, SetValues.class })
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
					kept.add(new Object[] { f, f.get(null) });
	}

	@After
	public void restore() throws Exception {
		for (Object[] k : kept)
			((Field) k[0]).set(null, k[1]);
	}

	void screen(int w, int h) {
		// Builds a landscape mdpi qualifier from the given dp width and height.
		RuntimeEnvironment.setQualifiers("w" + w + "dp-h" + h + "dp-land-mdpi");
	}

	// Each band picks its size and art family (8 only at 800); the plain art of its
	// density fits it; touches scaled at 854.
	@Test
	public void families() throws Exception {
		String[] q = { "w427dp-h320dp-land-ldpi", "w533dp-h320dp-land-ldpi", "w480dp-h320dp-land-mdpi",
				"w800dp-h480dp-land-mdpi", "w569dp-h320dp-land-hdpi", "w640dp-h360dp-land-hdpi",
				"w640dp-h360dp-land-xhdpi" };
		// Each row gives the expected Set.width and the shifannum3 width for the matching
		// qualifier.
		int[][] t = { { 320, 130 }, { 400, 130 }, { 480, 170 }, { 800, 260 }, { 960, 290 }, { 960, 290 }, { 540, 387 } };
		for (int i = 0; i < q.length; i++) {
			RuntimeEnvironment.setQualifiers(q[i]);
			gm.sizeEvent();
			assertEquals(t[i][0], Set.width);
			OverCanvas o = new OverCanvas();
			o.loadRes();
			assertEquals(t[i][1], o.shifannum3.getWidth());
			Bitmap panel = BitmapFactory.decodeResource(gm.getResources(), R.drawable.shifankuan);
			Bitmap back = BitmapFactory.decodeResource(gm.getResources(), R.drawable.back);
			// Rows 3 and 6 are left out of the check that the panel is smaller than the screen
			// while the background covers it.
			if (i != 3 && i != 6)
				assertTrue(panel.getWidth() < Set.width && panel.getHeight() < Set.height
						&& back.getWidth() >= Set.width && back.getHeight() >= Set.height);
		}
		close();
		screen(854, 480);
		// Relaunching at 854 dp checks that touch coordinates are scaled, so the tap at 93,231
		// still reaches Menu.status 4.
		launch();
		tap(400, 240);
		tap(93, 231);
		assertEquals(4, Menu.status);
	}

	// SizeEvent bands, each edge width in its band; past h7 nothing changes.
	@Test
	public void bands() {
		// Each row gives the dp width, then the expected Set.width, Set.height and
		// SetValues.textH; the height is always 240.
		int[][] t = { { 320, 320, 240, 120 }, { 321, 400, 240, 130 }, { 400, 400, 240, 130 }, { 480, 480, 320, 155 },
				{ 800, 800, 480, 250 }, { 854, 960, 540, 305 }, { 960, 960, 540, 265 }, { 1280, 540, 960, 305 } };
		for (int[] r : t) {
			screen(r[0], 240);
			gm.sizeEvent();
			assertEquals(r[0], GameMID.MyWidth);
			assertEquals(r[1], Set.width);
			assertEquals(r[2], Set.height);
			assertEquals(r[3], SetValues.textH);
			if (r[0] == 854)
				assertEquals(0.88958335f, SetValues.scaleTimeX, 0);
		}
		// Setting the fields to 7 shows that a 1300 dp screen updates MyWidth but leaves the three
		// fields unchanged.
		Set.width = Set.height = SetValues.textH = 7;
		screen(1300, 240);
		gm.sizeEvent();
		assertEquals(1300, GameMID.MyWidth);
		assertArrayEquals(new int[] { 7, 7, 7 }, new int[] { Set.width, Set.height, SetValues.textH });
	}
}
