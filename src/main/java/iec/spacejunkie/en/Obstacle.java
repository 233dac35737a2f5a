/*
 * Scrolls a level map past the screen through ten recycled slots. The constructor turns the row
 * distances into cumulative x offsets and the course length. Each slot holds one row; when its
 * obstacle leaves on the left, set() loads the next row, placed from the distance travelled so
 * far. logic() must run once per frame: it advances that distance, moves and animates each active
 * slot, and sets end when no row or slot is left. Drawing, hit blinking and the overlap test all
 * read the same slot arrays.
 */
package iec.spacejunkie.en;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

// Map row: distance from the previous obstacle in per mille of width, type, and for types 0-5 the
// centre y, for 10 the lowest centre y, in per mille of height. Types: 0-4 blocks za[0-4], 5 a
// repulsion field in mid-air, 6/8 repulsion and 7/9 attraction fields at the top/bottom, 10 spider.
public class Obstacle {

	static int Maxnum = 10;
	int[][] maparray;
	int[] Obstacle = new int[Maxnum];
	int[] zhangaix = new int[Maxnum];
	Slot[] z = new Slot[Maxnum];
	boolean[] failure = new boolean[Maxnum];
	int speed, standardspeed, maplong, failnum = 4, frame, stage;
	boolean end, s, f, failend;
	long stagetime;
	private boolean[] on = new boolean[Maxnum];
	private int[] rowx, zy = new int[Maxnum], zv = new int[Maxnum];
	private int[][] lizix = new int[Maxnum][4], liziy = new int[Maxnum][4];
	private int next, juli, hitstep;

	Obstacle(int[][] map, int stage) {
		maparray = map;
		this.stage = stage;
		rowx = new int[map.length];
		int x = 0;
		for (int r = 0; r < map.length; r++) {
			// Example at width 800: rows with distances 500 and 250 land at x 400 and 600 from the
			// start.
			x += map[r][0] * MainCanvas.width / 1000;
			rowx[r] = x;
			maplong = Math.max(maplong, x + sp(map[r][1]).getWidth());
		}
		speed = standardspeed = SetValues.speed;
		stagetime = System.currentTimeMillis();
		for (int i = 0; i < Maxnum; i++) {
			z[i] = new Slot(i);
			set(i);
		}
	}

	class Slot {
		int i;
		SimpleSprite sp = new SimpleSprite(MainCanvas.z[0]);

		Slot(int i) {
			this.i = i;
		}

		// The shared Sprite gets this slot's frame too, as the plane's collision reads its CURRENT.
		SimpleSprite s() {
			int fr = fr(i, type(i));
			sp.setFrame(fr);
			sp.setPosition(zhangaix[i], y(i));
			sp.sp.setFrame(fr);
			return sp;
		}
	}

	private static int sheet(int t) {
		if (t == 10)
			return 7;
		if (t == 7 || t == 9)
			return 6;
		return t == 6 || t == 8 ? 5 : t;
	}

	private static Sprite sp(int t) {
		return MainCanvas.z[sheet(t)];
	}

	private int type(int i) {
		return maparray[Obstacle[i]][1];
	}

	private void set(int i) {
		on[i] = next < maparray.length;
		if (on[i]) {
			Obstacle[i] = next;
			// rowx minus juli is where the row would stand had it started at the right edge and
			// scrolled the whole way, so rows loaded late keep their map spacing.
			zhangaix[i] = MainCanvas.width + rowx[next++] - juli;
			z[i].sp = new SimpleSprite(sp(type(i)));
			reset(i);
		} else
			zhangaix[i] = -MainCanvas.width * 2;
	}

	private void reset(int i) {
		failure[i] = false;
		zy[i] = 0;
		zv[i] = Math.max(1, MainCanvas.height / 60);
		for (int j = 0; j < 4; j++) {
			lizix[i][j] = Func.getRandom(0, 1000);
			// Particles start staggered above the field, a twentieth of the height apart, and lizi
			// skips them until they enter.
			liziy[i][j] = -j * MainCanvas.height / 20;
		}
	}

	private int y(int i) {
		int t = type(i), h = sp(t).getHeight();
		if (t == 6 || t == 7)
			return 0;
		if (t == 8 || t == 9)
			return MainCanvas.height - h;
		if (t == 10)
			return zy[i] - h;
		// Example: 500 per mille at height 480 with a 60 px sprite gives y 210, so the row value
		// is the centre.
		return maparray[Obstacle[i]][2] * MainCanvas.height / 1000 - h / 2;
	}

	// Fields: row 0 faces down from the top edge, row 1 up from the bottom; the columns animate.
	private int fr(int k, int t) {
		if (t == 10)
			return failure[k] ? 1 : 0;
		if (t < 5)
			return 0;
		int c = MainCanvas.za[sheet(t)].getWidth() / sp(t).getWidth();
		// c is the sheet's column count; bottom fields use the second row, and the column advances
		// every two frames.
		return (t == 8 || t == 9 ? c : 0) + frame / 2 % c;
	}

	void logic() {
		frame++;
		juli += speed;
		// Starts true while rows remain unloaded; then any active slot keeps the level going.
		boolean left = next < maparray.length;
		for (int i = 0; i < Maxnum; i++) {
			if (!on[i])
				continue;
			int t = type(i);
			Sprite p = sp(t);
			zhangaix[i] -= speed;
			if (t == 10)
				zhizhu(i, maparray[Obstacle[i]][2] * MainCanvas.height / 1000 + p.getHeight() / 2);
			else if (t > 4)
				logiclizi(p.getWidth(), p.getHeight(), i);
			if (zhangaix[i] + p.getWidth() < 0)
				set(i);
			left |= on[i];
		}
		end = !left;
		if (s && System.currentTimeMillis() - stagetime > 2000)
			s = false;
	}

	void stargame() {
		for (int i = 0; i < Maxnum; i++)
			reset(i);
	}

	int failure(int i) {
		int t = type(i);
		// 0 for attraction fields and the spider, 1 for blocks and repulsion fields.
		return t == 7 || t == 9 || t == 10 ? 0 : 1;
	}

	int failx(int i) {
		return zhangaix[i] + sp(type(i)).getWidth() / 2;
	}

	int faily(int i) {
		int t = type(i);
		if (t == 6 || t == 7)
			return 0;
		// Fields report the middle point of the edge they hang from.
		if (t == 8 || t == 9)
			return MainCanvas.height;
		return y(i) + sp(t).getHeight() / 2;
	}

	void logiclizi(int w, int h) {
		logiclizi(w, h, 0);
	}

	void logiclizi(int w, int h, int k) {
		for (int j = 0; j < 4; j++) {
			// Particles fall a twelfth of the field height per frame, at least 1 px, and restart
			// at the top with a new x once past the bottom.
			liziy[k][j] += Math.max(1, h / 12);
			if (liziy[k][j] > h - MainCanvas.lizi.getHeight()) {
				liziy[k][j] = 0;
				lizix[k][j] = Func.getRandom(0, 1000);
			}
		}
	}

	void logiczhizhu() {
		zhizhu(0, MainCanvas.z[7].getHeight());
	}

	private void zhizhu(int i, int low) {
		zy[i] += zv[i];
		// Bounces between 0 and low by flipping the sign of the step.
		if (zy[i] >= low || zy[i] <= 0)
			zv[i] = -zv[i];
	}

	boolean cornx(int x, int y, int w, int h) {
		for (int i = 0; i < Maxnum; i++) {
			if (!on[i])
				continue;
			Sprite p = sp(type(i));
			int oy = y(i);
			// Strict overlap: boxes that only touch do not collide.
			if (x < zhangaix[i] + p.getWidth() && x + w > zhangaix[i] && y < oy + p.getHeight() && y + h > oy)
				return true;
		}
		return false;
	}

	void drawObstacle(Canvas g, int i, Paint paint) {
		if (on[i] && zhangaix[i] < MainCanvas.width) {
			Sprite p = sp(type(i));
			draw(g, i, type(i), zhangaix[i], y(i), p.getWidth(), p.getHeight(), paint);
		}
	}

	// Tutorial look at its own size; w by h bounds the particles, as in logiclizi.
	void drawObstacle(Canvas g, int x, int y, int w, int h, Paint paint, int type) {
		// Stage 8 keeps separate state per kind: types 5 and 6 use slot 0, types 7 and 8 slot 1,
		// and types 9 and 10 slot 2.
		int k = stage == 8 ? (type - 5) / 2 : 0;
		draw(g, k, type, x, type == 10 ? y + zy[k] : y, w, h, paint);
	}

	private void draw(Canvas g, int k, int t, int x, int y, int w, int h, Paint paint) {
		paint.setAlpha(hit(k));
		Sprite p = sp(t);
		Bitmap b = MainCanvas.za[sheet(t)];
		int fw = p.getWidth(), fh = p.getHeight(), fr = fr(k, t), c = b.getWidth() / fw;
		g.save();
		g.clipRect(x, y, x + fw, y + fh);
		// The clip keeps one frame; shifting the whole sheet left by its column and up by its row
		// puts frame fr inside the clip.
		g.drawBitmap(b, x - fr % c * fw, y - fr / c * fh, paint);
		g.restore();
		if (t > 4 && t < 10)
			lizi(g, k, t, x, y, w, h, paint);
		paint.setAlpha(255);
	}

	// Attraction fields draw their particles toward their edge, repulsion fields away from it.
	private void lizi(Canvas g, int k, int t, int x, int y, int w, int h, Paint paint) {
		Bitmap l = MainCanvas.lizi;
		boolean down = t == 6 || t == 9;
		for (int j = 0; j < 4; j++) {
			if (liziy[k][j] < 0)
				continue;
			int lx = x + lizix[k][j] * (w - l.getWidth()) / 1000;
			int ly = down ? y + liziy[k][j] : y + h - l.getHeight() - liziy[k][j];
			g.drawBitmap(l, lx, ly, paint);
		}
	}

	// A swallowing slot blinks for failnum steps of four draws, then sets failend.
	private int hit(int k) {
		if (!failure[k])
			return 255;
		if (failnum > 0 && ++hitstep % 4 == 0 && --failnum == 0)
			failend = true;
		return failnum % 2 == 0 ? 255 : 100;
	}
}
