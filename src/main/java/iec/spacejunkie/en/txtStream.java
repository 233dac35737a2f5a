/*
 * Reads level maps from the app's assets as UTF-8 text and parses them into rows of ints;
 * read3File joins three files with newlines so their rows follow one another.
 */
package iec.spacejunkie.en;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

//读取关卡地图
public class txtStream {

	static String readFile(String path) {
		try {
			InputStream in = GameMID.gm.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable asset gives an empty string, which read2 turns into zero
			// rows.
			return "";
		}
	}

	static String read3File(String a, String b, String c) {
		return readFile(a) + "\n" + readFile(b) + "\n" + readFile(c);
	}

	/**
	 * One row per non-blank line, the line's comma-separated ints.
	 */
	static int[][] read2(String text) {
		ArrayList<int[]> rows = new ArrayList<int[]>();
		for (String line : text.split("\n")) {
			line = line.trim();
			if (line.length() == 0)
				continue;
			String[] cols = line.split(",");
			int[] row = new int[cols.length];
			for (int i = 0; i < cols.length; i++)
				row[i] = Integer.parseInt(cols[i].trim());
			rows.add(row);
		}
		return rows.toArray(new int[rows.size()][]);
	}
}
