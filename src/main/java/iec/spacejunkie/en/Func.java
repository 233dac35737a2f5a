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
	 * at each "\n". Blank lines stay.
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
					line = word;
				} else {
					line = next;
				}
			}
			lines.add(line);
		}
		return lines.toArray(new String[lines.size()]);
	}
}
