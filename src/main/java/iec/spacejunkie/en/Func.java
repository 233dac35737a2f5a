package iec.spacejunkie.en;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

//工具方法
public class Func {

	static Random random = new Random();

	/**
	 * A random int from a to b, both included.
	 */
	static int getRandom(int a, int b) {
		return a + random.nextInt(b - a + 1);
	}

	static void slp(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cuts text into lines no wider than width pixels at the help font size, breaking at sep and
	 * at each "\n", and a word wider than that where the width ends. Blank lines stay.
	 */
	static String[] getSubsection(String text, int width, String sep) {
		Paint paint = new Paint();
		paint.setTextSize(SetValues.Fontsize);
		ArrayList<String> lines = new ArrayList<String>();
		for (String para : text.split("\n", -1)) {
			String line = "";
			for (String word : para.split(sep)) {
				String next = line.length() == 0 ? word : line + sep + word;
				if (line.length() > 0 && paint.measureText(next) > width) {
					lines.add(line);
					next = word;
				}
				while (next.length() > 1 && paint.measureText(next) > width) {
					int n = Math.max(1, paint.breakText(next, true, width, null));
					lines.add(next.substring(0, n));
					next = next.substring(n);
				}
				line = next;
			}
			lines.add(line);
		}
		return lines.toArray(new String[lines.size()]);
	}
}
