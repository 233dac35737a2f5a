/*
 * Lays out chains of ten coins and moves them: untouched coins scroll left at twice the stage
 * speed, and coins flagged in getcorn fly toward cornsetx, cornsety and vanish there. logic() runs
 * once per frame, and drawcorn reads the same arrays.
 */
package iec.spacejunkie.en;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

// The Hyperspeed coin chain.
public class corn {

	Bitmap jinbi;
	boolean cornstart;
	int Maxnum = 10, cornsetx, cornsety, cornsetnum = 2, run;
	int[] cornx = new int[Maxnum], corny = new int[Maxnum];
	boolean[] getcorn = new boolean[Maxnum];

	corn(Bitmap jinbi, int cornsetx, int cornsety) {
		this.jinbi = jinbi;
		this.cornsetx = cornsetx;
		this.cornsety = cornsety;
		for (int i = 0; i < Maxnum; i++)
			cornx[i] = -MainCanvas.width;
	}

	// A wave is a wavy chain entering from the right; once all its coins are gone the next is due.
	void logic() {
		int w = jinbi.getWidth() / 3, h = jinbi.getHeight();
		if (cornstart) {
			int a = Func.getRandom(-MainCanvas.height / 4, MainCanvas.height / 4);
			for (int i = 0; i < Maxnum; i++) {
				cornx[i] = MainCanvas.width + i * w * 3 / 2;
				// Random amplitude of up to a quarter of the height; a step of π/4 per coin gives
				// one full wave every eight coins.
				corny[i] = (MainCanvas.height - h) / 2 + (int) (a * Math.sin(i * Math.PI / 4));
				getcorn[i] = false;
			}
			cornstart = false;
		}
		run = (run + 1) % 3;
		boolean gone = true;
		for (int i = 0; i < Maxnum; i++) {
			if (getcorn[i]) {
				float juli = (float) Math.sqrt((cornsetx - cornx[i]) * (cornsetx - cornx[i])
						+ (cornsety - corny[i]) * (cornsety - corny[i]));
				if (juli <= MainCanvas.width / 20) {
					getcorn[i] = false;
					cornx[i] = -MainCanvas.width;
				} else {
					// Moves a twentieth of the width per frame along the line to the target, and
					// is removed once within that step.
					cornx[i] += MainCanvas.width / 20 * (cornsetx - cornx[i]) / juli;
					corny[i] += MainCanvas.width / 20 * (cornsety - corny[i]) / juli;
				}
			} else
				cornx[i] -= SetValues.speed * 2;
			if (cornx[i] > -w)
				gone = false;
		}
		// On a fresh object every coin starts at -width, so the first call already counts a wave:
		// cornsetnum goes from 2 to 1 and a chain is laid out on the next frame.
		if (gone) {
			cornsetnum--;
			cornstart = true;
		}
	}

	void drawcorn(Canvas g, Paint paint) {
		int w = jinbi.getWidth() / 3, h = jinbi.getHeight();
		for (int i = 0; i < Maxnum; i++) {
			g.save();
			g.clipRect(cornx[i], corny[i], cornx[i] + w, corny[i] + h);
			g.drawBitmap(jinbi, cornx[i] - (getcorn[i] ? run : 0) * w, corny[i], paint);
			g.restore();
		}
	}
}
