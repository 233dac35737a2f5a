/*
 * Holds key codes and the screen size as static fields shared by the game's classes.
 */
package iec.spacejunkie.en;

//API定义
public class Set {

	/**
	 * Character keys use their ASCII codes: KEY_SPACE is 32, KEY_DEL is 8 (backspace), LOWER_A to
	 * LOWER_Z are 97 to 122 and UP_A to UP_Z are 65 to 90.
	 */
	static final int KEY_SPACE   = 32;

	/**
	 * Direction, fire and soft keys use negative codes, which cannot clash with the positive
	 * character codes.
	 */
	static final int KEY_UP		 = -1;						//上
	static final int KEY_DOWN	 = -2;						//下
	static final int KEY_LEFT 	 = -3;						//左
	static final int KEY_RIGHT	 = -4;						//右
	static final int KEY_FIRE 	 = -5;						//中
	
	static final int SOFT_L 	 = -6;						//左软键
	static final int SOFT_R 	 = -7;						//右软键	
	
	static final int LOWER_A     = 'a'; 
	static final int LOWER_B     = 'b'; 
	static final int LOWER_C     = 'c'; 
	static final int LOWER_D     = 'd'; 
	static final int LOWER_E     = 'e'; 
	static final int LOWER_F     = 'f'; 
	static final int LOWER_G     = 'g'; 
	static final int LOWER_H     = 'h'; 
	static final int LOWER_I     = 'i'; 
	static final int LOWER_J     = 'j'; 
	static final int LOWER_K     = 'k'; 
	static final int LOWER_L     = 'l'; 
	static final int LOWER_M     = 'm'; 
	static final int LOWER_N     = 'n'; 
	static final int LOWER_O     = 'o'; 
	static final int LOWER_P     = 'p'; 
	static final int LOWER_Q     = 'q'; 
	static final int LOWER_R     = 'r'; 
	static final int LOWER_S     = 's'; 
	static final int LOWER_T     = 't'; 
	static final int LOWER_U     = 'u'; 
	static final int LOWER_V     = 'v'; 
	static final int LOWER_W     = 'w'; 
	static final int LOWER_X     = 'x'; 
	static final int LOWER_Y     = 'y'; 
	static final int LOWER_Z     = 'z'; 
	static final int UP_A 	 = 'A';
	static final int UP_B 	 = 'B';
	static final int UP_C 	 = 'C';
	static final int UP_D 	 = 'D';
	static final int UP_E 	 = 'E';
	static final int UP_F 	 = 'F';
	static final int UP_G 	 = 'G';
	static final int UP_H 	 = 'H';
	static final int UP_I 	 = 'I';
	static final int UP_J 	 = 'J';
	static final int UP_K 	 = 'K';
	static final int UP_L 	 = 'L';
	static final int UP_M 	 = 'M';
	static final int UP_N 	 = 'N';
	static final int UP_O 	 = 'O';
	static final int UP_P 	 = 'P';
	static final int UP_Q 	 = 'Q';
	static final int UP_R 	 = 'R';
	static final int UP_S 	 = 'S';
	static final int UP_T 	 = 'T';
	static final int UP_U 	 = 'U';
	static final int UP_V 	 = 'V';
	static final int UP_W 	 = 'W';
	static final int UP_X 	 = 'X';
	static final int UP_Y 	 = 'Y';
	static final int UP_Z 	 = 'Z';

	
	static final int KEY_DEL 	 = 8;
	
	/**
	 * SOFT_C and SOFT_BACK continue the negative range used by the other soft keys.
	 */
	static final int SOFT_C      = -8;
	
	static final int SOFT_BACK	 = -11;						//BACK键
	
	/**
	 * width and height are mutable, with defaults of 320 by 240; OverCanvas copies them when it is
	 * built, so any resize must be written here before then.
	 */
	static int width = 320;
	
	static int height = 240;
}
