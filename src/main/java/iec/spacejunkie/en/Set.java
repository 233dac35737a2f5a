package iec.spacejunkie.en;

//API定义
public class Set {

	/**
	 * Arrow and soft keys are negative, so they cannot collide with the positive character codes
	 * below.
	 */
	static final int KEY_SPACE   = 32;

	static final int KEY_UP		 = -1;						//上
	static final int KEY_DOWN	 = -2;						//下
	static final int KEY_LEFT 	 = -3;						//左
	static final int KEY_RIGHT	 = -4;						//右
	static final int KEY_FIRE 	 = -5;						//中
	
	static final int SOFT_L 	 = -6;						//左软键
	static final int SOFT_R 	 = -7;						//右软键	
	
	/**
	 * The UP_ constants hold lowercase letters and the LOWER_ ones uppercase. Go by the values.
	 */
	static final int UP_A        = 'a'; 
	static final int UP_B        = 'b'; 
	static final int UP_C        = 'c'; 
	static final int UP_D        = 'd'; 
	static final int UP_E        = 'e'; 
	static final int UP_F        = 'f'; 
	static final int UP_G        = 'g'; 
	static final int UP_H        = 'h'; 
	static final int UP_I        = 'i'; 
	static final int UP_J        = 'j'; 
	static final int UP_K        = 'k'; 
	static final int UP_L        = 'l'; 
	static final int UP_M        = 'm'; 
	static final int UP_N        = 'n'; 
	static final int UP_O        = 'o'; 
	static final int UP_P        = 'p'; 
	static final int UP_Q        = 'q'; 
	static final int UP_R        = 'r'; 
	static final int UP_S        = 's'; 
	static final int UP_T        = 't'; 
	static final int UP_U        = 'u'; 
	static final int UP_V        = 'v'; 
	static final int UP_W        = 'w'; 
	static final int UP_X        = 'x'; 
	static final int UP_Y        = 'y'; 
	static final int UP_Z        = 'z'; 
	static final int LOWER_A 	 = 'A';
	static final int LOWER_B 	 = 'B';
	static final int LOWER_C 	 = 'C';
	static final int LOWER_D 	 = 'D';
	static final int LOWER_E 	 = 'E';
	static final int LOWER_F 	 = 'F';
	static final int LOWER_G 	 = 'G';
	static final int LOWER_H 	 = 'H';
	static final int LOWER_I 	 = 'I';
	static final int LOWER_J 	 = 'J';
	static final int LOWER_K 	 = 'K';
	static final int LOWER_L 	 = 'L';
	static final int LOWER_M 	 = 'M';
	static final int LOWER_N 	 = 'N';
	static final int LOWER_O 	 = 'O';
	static final int LOWER_P 	 = 'P';
	static final int LOWER_Q 	 = 'Q';
	static final int LOWER_R 	 = 'R';
	static final int LOWER_S 	 = 'S';
	static final int LOWER_T 	 = 'T';
	static final int LOWER_U 	 = 'U';
	static final int LOWER_V 	 = 'V';
	static final int LOWER_W 	 = 'W';
	static final int LOWER_X 	 = 'X';
	static final int LOWER_Y 	 = 'Y';
	static final int LOWER_Z 	 = 'Z';

	
	/**
	 * ASCII backspace.
	 */
	static final int KEY_DEL 	 = 8;
	
	static final int SOFT_C      = -8;
	
	static final int SOFT_BACK	 = -11;						//BACK键
	
	/**
	 * These are the defaults until the screen size is assigned. OverCanvas copies both when it is
	 * constructed.
	 */
	static int width = 320;
	
	static int height = 240;
}
