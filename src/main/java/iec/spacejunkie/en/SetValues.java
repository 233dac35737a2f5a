/*
 * Gathers layout offsets, sizes, speeds and switches as mutable static fields that drawing and
 * game code read directly.
 */
package iec.spacejunkie.en;

public class SetValues {	
	
	static boolean scoreVersion = true;
	static int stringRate = 8;
			
	//帮助文本框的位置、宽度和高度
	static int textY = 15;
	static int textX = 0;
	static int textW = 155;
	static int textH = 150;
	//菜单上文本框文字的偏移
	static int menuStrY = 0;
	static int menuY = 0;
	static int menuStrX = 0;
	//主菜单上文本框文字的偏移
	static int mainStrY = 0;
	static int mainStrX = 0;
	//软键框的位置偏移
	static int softX = 0;
	static int softYoff = 0;
	static int softjx = 0;
	//分数顶部的成绩部分的间隔
	static int scoreX1 = 0;
	static int scoreXoff = 0;
	//分数顶部的成绩部分的纵坐标偏移
	static int scoreY1 = 0;
	//官方图标的起始坐标
	static int LogoCol = 19;
	static int LogoRow = 15;
	//状态框的偏移
	static int shifankuangY = 0;
	//角色进度条的偏移
	static int jindux = 5;
	//角色的速度
	static int speed = 4;
	//分数成绩部分的图片
	static int nhsy = 0;	
	/**
	 * nhsx and nhsy are added to the new-record badge position in OverCanvas.drawtotal.
	 */
	static int nhsx = -10;
	static int hsy = 10;
	//分数顶部的字的字号
	static int Fontsize = 15;
	//过关星星的X坐标偏移和Y坐标
	static int xingxingx = -8;
	/**
	 * xingxingy moves the row of stars down from height/8 in OverCanvas.drawxingxing.
	 */
	static int xingxingy = 0;
	//角色前进的加速度
	static int addspeed = 40; 
	static boolean openf = true; 
	//斜线绘制的基本单位像素
	static int eyeX = 2;
	static int eyeY = 0;
	//背景图的数量
	static int maxnum = 8;
	static int caonum = 9;
	//角色的翻转偏移
	static int modex = 0;
	static int modey = 0;
	//按键槽的锁开启的偏移
	static int modelockOff = -6;
	//当前所在阶段的纵坐标偏移
	static int stageNumOff = 0;
	//大字体的大小
	static int bigsize = 0;	
	//状态框文本的偏移
	static int plainX = 0;
	//触屏控制时候的悬停速度
	static int jcspeed = 0;
	//进度条纵坐标的偏移
	static int gamemenuYoff = 0;
	//两个值是数字字体大小
	static float scaleTimeX = 1.0f;
	static float scaleTimeY = 1.0f;
	static int zhongli = 1000;
	static boolean lowerVersion = false;
	static boolean midMusic = true;
	
	static int FrameRate = 10;
	
	/**
	 * OverCanvas copies scorejx when it is built, so a later change does not move the rows of an
	 * existing instance; scoreXoff, scoreY1, nhsx, nhsy and xingxingy are read on every draw.
	 */
	static int scorejx = 0;
	static int jc3x = 0;
}
