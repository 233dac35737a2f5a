/*
 * Runs the menu screens as a small state machine on the static status: the opening logo, the main
 * menu, two pages of stage select, and scrolling help. Touch handling and drawing call the same
 * layout methods, so hit boxes match the boxes drawn. Best scores and stage locks are read from
 * shared preferences in the constructor and written back by saveScores and savelock. Starting a
 * stage only fills stagenum, xunhuan and snum and switches the canvas to Loading. Logic must run
 * once per frame for the logo to time out.
 */
package iec.spacejunkie.en;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

//菜单：开场画面、主菜单、选关、帮助、声音、存档
public class Menu {

	/**
	 * Current screen, one of the constants below; static, so it is shared across every Menu
	 * instance.
	 */
	static int status;
	/**
	 * Best results, stage s in s - 1 and the Ultimate Test in 21. Each is score / 10 * 10 plus
	 * the stars.
	 */
	static int[] scores = new int[22];
	/**
	 * Volume factor, 0 or 1 as toggled by sound(); static, so a new Menu starts Vol from it.
	 */
	static float XVol = 1;

	static final int Main = 0;
	static final int Help = 3;
	static final int StageSelect = 4;
	static final int Logo = 21;

	private MainCanvas mc;
	private int width = MainCanvas.width;
	private int height = MainCanvas.height;
	int maxVol = 100;
	int Vol = (int) (XVol * maxVol);

	Bitmap back, mainback, softiconback, zhizhu;
	private Bitmap logo, menubox, lock, xingxing;

	String helpStr;
	String[] s;
	int stringYOff;
	private int pressY, pressOff;

	int stagenum = 1;
	/**
	 * True while the run is the Ultimate Test, whose three stages are held in snum.
	 */
	boolean xunhuan = false;
	int[] snum = new int[3];
	int lock1, lock2;
	int modeye = 0;
	private int index = 0;
	/**
	 * Set by the first drawOther, so Logic's counter starts only once something is on screen.
	 */
	private boolean drawn;

	private String[] mainStr = { "Stage", "Ultimate Test", "Help", "Sound" };

	Menu(MainCanvas mc) {
		this.mc = mc;
		helpStr = new SetLanguage().helpStr;
		SharedPreferences sp = prefs();
		for (int i = 0; i < scores.length; i++)
			scores[i] = sp.getInt("score" + i, 0);
		lock1 = sp.getInt("lock1", 0);
		lock2 = sp.getInt("lock2", 0);
		back = load(R.drawable.back, R.drawable.back8);
		softiconback = load(R.drawable.softiconback, R.drawable.softiconback8);
		zhizhu = load(R.drawable.zhizhu, R.drawable.zhizhu8);
		loadRes();
	}

	private SharedPreferences prefs() {
		return GameMID.gm.getSharedPreferences(GameMID.gm.sPrefName, Context.MODE_PRIVATE);
	}

	private Bitmap load(int id, int id8) {
		// Picks the id8 variant when the canvas is 800 density-scaled pixels wide, else the
		// default art.
		return BitmapFactory.decodeResource(GameMID.gm.getResources(),
				width == 800 * GameMID.dpiScale ? id8 : id);
	}

	// back, softiconback and zhizhu stay loaded; the run keeps using them.
	void loadRes() {
		mainback = load(R.drawable.mainback, R.drawable.mainback8);
		logo = load(R.drawable.logo, R.drawable.logo8);
		menubox = load(R.drawable.menubox, R.drawable.menubox8);
		lock = load(R.drawable.lock, R.drawable.lock8);
		xingxing = load(R.drawable.shifaniconstart, R.drawable.shifaniconstart8);
	}

	/**
	 * After this, Main, Logo and StageSelect can't be drawn until loadRes runs again; back() also
	 * reads a null mainback as the sign that Help was opened from the pause menu.
	 */
	void releaseRes() {
		mainback = null;
		logo = null;
		menubox = null;
		lock = null;
		xingxing = null;
	}

	void saveScores(int i) {
		prefs().edit().putInt("score" + i, scores[i]).commit();
	}

	void savelock() {
		prefs().edit().putInt("lock1", lock1).putInt("lock2", lock2).commit();
	}

	// 随机关卡，三关互不相同
	void getRandomstage(int i) {
		// Redraws until slot i differs from both other slots as they stand now; filling 0, 1, 2 in
		// that order leaves three distinct stages, whatever the slots held before.
		do {
			snum[i] = Func.getRandom(1, 21);
		} while (snum[i] == snum[(i + 1) % 3] || snum[i] == snum[(i + 2) % 3]);
	}

	void Logic() {
		// Counted from the first drawn frame: about two seconds at the 35 ms frame.
		if (drawn)
			index++;
		// index also times the spider's two-frame animation in drawMain.
		if (status == Logo && index > 60)
			openMain();
	}

	private void openMain() {
		status = Main;
		// Checked on the UI thread, so a tap and the timeout together still ask once.
		GameMID.gm.hr.post(new Runnable() {
			public void run() {
				// Asks only after at least one earlier counted run, when Rate was never stored and
				// isHasRateIt is still false.
				if (GameMID.gm.runActTimes > 0 && !prefs().getBoolean("Rate", false)
						&& !GameMID.gm.isHasRateIt)
					GameMID.gm.RateIt(GameMID.gm);
			}
		});
	}

	void menuKey(int keyCode) {
		if (keyCode == Set.SOFT_R)
			back();
	}

	private void back() {
		// Main has no case, so the key does nothing there.
		switch (status) {
		case Logo:
			openMain();
			break;
		case StageSelect:
			status = Main;
			break;
		case Help:
			// Opened from the pause menu, the run's art is loaded and mainback is not.
			if (mainback == null)
				mc.status = mc.Gamemenu;
			else
				status = Main;
			break;
		}
	}

	private void startStage(int n) {
		stagenum = n;
		xunhuan = false;
		mc.status = mc.Loading;
	}

	private void startUltimate() {
		xunhuan = true;
		for (int i = 0; i < 3; i++)
			getRandomstage(i);
		stagenum = 1;
		mc.status = mc.Loading;
	}

	private void openHelp() {
		// Rewraps the help text at the box width on every open and scrolls back to the top.
		s = Func.getSubsection(helpStr, SetValues.textW, " ");
		stringYOff = 0;
		status = Help;
	}

	private void sound() {
		if (Vol > 0) {
			Vol = 0;
			XVol = 0;
		} else {
			Vol = maxVol;
			XVol = 1;
		}
	}

	/********* 布局 *********/
	private int boxW() {
		return width / 3;
	}

	private int boxH() {
		return height / 6;
	}

	// Main menu entries 0 Stage, 1 Ultimate Test, 2 Help, 3 Sound in two rows of two.
	private int boxX(int i) {
		// Example at width 800: boxW is 266, the left column sits at x 101 and the right at 433
		// (one box plus a quarter further), both plus mainStrX; the pair spans 101 to 699,
		// centred.
		return width / 2 - boxW() * 9 / 8 + i % 2 * boxW() * 5 / 4 + SetValues.mainStrX;
	}

	private int boxY(int i) {
		return height / 2 + SetValues.menuStrY + SetValues.mainStrY + i / 2 * boxH() * 5 / 4;
	}

	private int cols() {
		return 3 + modeye;
	}

	// Stage slot k (0 based) of the page: 3 columns on page 0, 4 on page 1, 3 rows.
	private int slotX(int k) {
		int w = width / 6;
		// Centres the whole grid: at width 800 with three columns, w 133 and gaps of 66 give a
		// left edge of 167 plus modex, then a step of 166 per column.
		return (width - cols() * w - (cols() - 1) * w / 4) / 2 + SetValues.modex + k % cols() * w * 5 / 4;
	}

	private int slotY(int k) {
		return height / 6 + SetValues.modey + k / cols() * height / 6 * 5 / 4;
	}

	// Slot k shows stage k + 1 of its page, open when k + 1 <= lock + 1.
	private boolean isOpen(int k) {
		// Example: lock1 1 opens slots 0 and 1 on page 0, which are stages 1 and 2.
		return k <= (modeye == 0 ? lock1 : lock2);
	}

	// Soft keys at the top corners: Back on the left, Next (page) on the right.
	private int softX(int cell) {
		return cell == 4 ? SetValues.softjx : width - width / 8 - SetValues.softjx;
	}

	private int helpX() {
		return (width - SetValues.textW) / 2 + SetValues.textX;
	}

	private boolean in(int px, int py, int x, int y, int w, int h) {
		return px > x && px < x + w && py > y && py < y + h;
	}

	/********* 触屏 *********/
	protected void pointerPressed(int px, int py) {
		switch (status) {
		case Logo:
			openMain();
			break;
		case Main:
			for (int i = 0; i < 4; i++)
				if (in(px, py, boxX(i), boxY(i), boxW(), boxH()))
					mainSelect(i);
			break;
		case StageSelect:
			// The two soft keys are tested before the slots, so they win where they overlap a
			// slot.
			if (in(px, py, softX(4), 0, width / 8, height / 8))
				back();
			else if (in(px, py, softX(0), 0, width / 8, height / 8))
				modeye = 1 - modeye;
			else
				for (int k = 0; k < 9 + modeye * 3; k++)
					if (in(px, py, slotX(k), slotY(k), width / 6, height / 6) && isOpen(k))
						startStage(modeye * 9 + k + 1);
			break;
		case Help:
			if (in(px, py, softX(4), 0, width / 8, height / 8))
				back();
			pressY = py;
			pressOff = stringYOff;
			break;
		}
	}

	private void mainSelect(int i) {
		switch (i) {
		case 0:
			status = StageSelect;
			break;
		case 1:
			startUltimate();
			break;
		case 2:
			openHelp();
			break;
		case 3:
			sound();
			break;
		}
	}

	protected void pointerDragged(int px, int py) {
		if (status == Help) {
			// Line height is 4/3 of the font size. Example: at Fontsize 24, lh is 32, and a drag
			// of 200 px upward scrolls 6 lines, clamped between 0 and the last full page. When the
			// text is shorter than one page, the upper bound is negative and the max keeps 0.
			int lh = SetValues.Fontsize * 4 / 3;
			stringYOff = Math.max(0, Math.min(s.length - SetValues.textH / lh, pressOff + (pressY - py) / lh));
		}
	}

	protected void pointerReleased(int px, int py) {
	}

	/********* 绘制 *********/
	void drawBack(Canvas g, Paint paint) {
		g.drawBitmap(back, null, new RectF(0, 0, width, height), paint);
	}

	void drawOther(Canvas g, Paint paint) {
		drawn = true;
		paint.setColor(Color.WHITE);
		switch (status) {
		case Logo:
			g.drawBitmap(logo, null, new RectF(SetValues.LogoCol, SetValues.LogoRow,
					width - SetValues.LogoCol, height - SetValues.LogoRow), paint);
			break;
		case Main:
			drawMain(g, paint);
			break;
		case StageSelect:
			drawStages(g, paint);
			break;
		case Help:
			drawHelp(g, paint);
			break;
		}
	}

	private void drawMain(Canvas g, Paint paint) {
		g.drawBitmap(mainback, null, new RectF(0, 0, width, height), paint);
		// zhizhu holds two frames side by side; index / 8 % 2 switches between them every eight
		// frames.
		int w = zhizhu.getWidth() / 2;
		g.drawBitmap(zhizhu, new Rect(index / 8 % 2 * w, 0, index / 8 % 2 * w + w, zhizhu.getHeight()),
				rect(width / 16, 0, width / 12, height / 6), paint);
		for (int i = 0; i < 4; i++) {
			g.drawBitmap(menubox, null, rect(boxX(i), boxY(i), boxW(), boxH()), paint);
			drawLabel(g, paint, i < 3 ? mainStr[i] : mainStr[i] + (Vol > 0 ? ": On" : ": Off"),
					boxX(i), boxY(i) + SetValues.menuY, boxW(), boxH());
		}
	}

	private void drawStages(Canvas g, Paint paint) {
		g.drawBitmap(menubox, null, rect((width - boxW()) / 2, 0, boxW(), height / 8), paint);
		drawLabel(g, paint, "Page " + (modeye + 1) + "/2", (width - boxW()) / 2, 0, boxW(), height / 8);
		// ss is a star's side, a third of the slot height; xingxing has four cells, of which cell
		// 2 draws an earned star and cell 3 an empty one.
		int w = width / 6, h = height / 6, ss = h / 3, cw = xingxing.getWidth() / 4;
		for (int k = 0; k < 9 + modeye * 3; k++) {
			int x = slotX(k), y = slotY(k);
			g.drawBitmap(menubox, null, rect(x, y, w, h), paint);
			if (!isOpen(k)) {
				int l = h / 2;
				x += (w - l) / 2 + SetValues.modelockOff;
				y += (h - l) / 2 + SetValues.modelockOff;
				g.drawBitmap(lock, null, rect(x, y, l, l), paint);
				continue;
			}
			drawLabel(g, paint, "" + (k + 1), x, y, w, h * 2 / 3);
			// Stars are the last digit of the stored best, so 1232 shows two.
			int stars = scores[modeye * 9 + k] % 10;
			x += (w - ss * 3) / 2 + SetValues.xingxingx;
			y += h - ss - h / 12;
			for (int i = 0; i < 3; i++) {
				int c = i < stars ? 2 : 3;
				g.drawBitmap(xingxing, new Rect(c * cw, 0, c * cw + cw, xingxing.getHeight()),
						rect(x + i * ss, y, ss, ss), paint);
			}
		}
	}

	private void drawHelp(Canvas g, Paint paint) {
		int x = helpX(), y = SetValues.textY, lh = SetValues.Fontsize * 4 / 3;
		paint.setColor(0xA0000000);
		g.drawRect(x, y, x + SetValues.textW, y + SetValues.textH, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(SetValues.Fontsize);
		g.save();
		g.clipRect(x, y, x + SetValues.textW, y + SetValues.textH);
		// Stops at the first line whose top lies below the box; the clip hides whatever part of
		// the last line overflows.
		for (int i = stringYOff; i < s.length && (i - stringYOff) * lh < SetValues.textH; i++)
			g.drawText(s[i], x, y + (i - stringYOff + 1) * lh - lh / 4, paint);
		g.restore();
	}

	private RectF rect(int x, int y, int w, int h) {
		return new RectF(x, y, x + w, y + h);
	}

	// The label centred in the box, shrunk to fit.
	private void drawLabel(Canvas g, Paint paint, String t, int x, int y, int w, int h) {
		paint.setTextSize(SetValues.Fontsize);
		float tw = paint.measureText(t);
		// Example: Fontsize 24 and w 266 give a limit of 239; a label measuring 300 is redrawn at
		// about 19.1 and counted as 239 wide for centring.
		if (tw > w * 9 / 10) {
			paint.setTextSize(SetValues.Fontsize * w * 9 / 10 / tw);
			tw = w * 9 / 10;
		}
		g.drawText(t, x + (w - tw) / 2 + SetValues.menuStrX, y + h / 2 + paint.getTextSize() / 3, paint);
	}

	void drawSoftkey(Canvas g, Paint paint) {
		if (status == Help || status == StageSelect)
			drawSoft(g, paint, 4);
		if (status == StageSelect)
			drawSoft(g, paint, 0);
	}

	private void drawSoft(Canvas g, Paint paint, int cell) {
		// softiconback has seven cells; cell 4 is Back and cell 0 the page key, each drawn one
		// eighth of the screen in both directions.
		int cw = softiconback.getWidth() / 7, x = softX(cell);
		g.drawBitmap(softiconback, new Rect(cell * cw, 0, cell * cw + cw, softiconback.getHeight()),
				rect(x, 0, width / 8, height / 8), paint);
	}
}
