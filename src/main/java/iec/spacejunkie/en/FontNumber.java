/*
 * Draws a non-negative int with glyphs cut from a bitmap strip of ten equal cells, digit d taken
 * from cell d and each glyph scaled; the centring overload moves x left by half the drawn width
 * and then delegates.
 */
package iec.spacejunkie.en;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

//图片数字，数字表为0到9十个等宽格
public class FontNumber {

	Bitmap num;
	int w, h;

	FontNumber(Bitmap digits) {
		num = digits;
		w = num.getWidth() / 10;
		h = num.getHeight();
	}

	/**
	 * Draws n from x, y with each glyph scaled, and returns the width drawn.
	 */
	int drawNumberAt(Canvas g, int n, float x, float y, Paint paint, float scale) {
		String s = String.valueOf(n);
		float gw = w * scale;
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			g.drawBitmap(num, new Rect(d * w, 0, d * w + w, h),
					new RectF(x + i * gw, y, x + i * gw + gw, y + h * scale), paint);
		}
		// Example: w 20, scale 2 and n 125 give gw 40, three glyphs and a returned width of 120.
		return (int) (gw * s.length());
	}

	int drawNumberAt(Canvas g, int n, float x, float y, Paint paint, float scale, boolean centre) {
		if (centre)
			x -= w * scale * String.valueOf(n).length() / 2;
		return drawNumberAt(g, n, x, y, paint, scale);
	}
}
