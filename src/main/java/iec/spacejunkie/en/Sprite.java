/*
 * Cuts a sprite sheet into fw by fh cells and shows one cell at a time, optionally rotated or
 * mirrored, with collision tests against other sprites and bitmaps. Each frame and transform pair
 * is built once with Bitmap.createBitmap and cached in Frame at index frame * 8 + transform.
 * setFrame and setTransform switch CURRENT only when their value changes. CURRENT is the bitmap
 * that paint draws and that the collision tests read, including those made through SimpleSprite.
 */
package iec.spacejunkie.en;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

//精灵类
public class Sprite {

	//初始状态，完全不变的图片
	public static final int TRANS_NONE = 0;
	//相对于初始状态，旋转90度
	public static final int TRANS_ROT90 = 1;
	//相对于初始状态，旋转180度
	public static final int TRANS_ROT180 = 2;
	//相对于初始状态，旋转270度
	public static final int TRANS_ROT270 = 3;
	//相对于初始状态，左右镜像
	public static final int TRANS_MIRROR = 4;
	//相对于左右镜像的图片状态，相对于初始状态，旋转90度
	public static final int TRANS_MIRROR_ROT90 = 5;
	//相对于左右镜像的图片状态，相对于初始状态，旋转180度
	public static final int TRANS_MIRROR_ROT180 = 6;
	//相对于左右镜像的图片状态，相对于初始状态，旋转270度
	public static final int TRANS_MIRROR_ROT270 = 7;
	
	//工作图片
	Bitmap CURRENT;
	//原始图片
	private Bitmap MAP;
	//当前处理过的图片
	private Bitmap Frame[];
	
	//当前处理状态
	private int myTran = TRANS_NONE;
	//每个宽为fw的图片占据其中几列
    private int col = 0;
    //每个高为fh的图片占据其中几行
    private int row = 0;
    //当前显示的帧
	public int frame = 0;
	//图片坐标
	private int pos_x = 0;
	private int pos_y = 0;
	//每帧宽高	
	private final int fw;
    private final int fh;
    
    //总的帧数计数
    static int frameCount = 0;
	
	public Sprite(Bitmap image, int fw, int fh) {
		this.fw = fw;
		this.fh = fh;
	    
		// Cells are counted by integer division, so leftover pixels at the right or bottom edge
		// are never used: a 256x128 sheet with 64x64 cells gives 4 columns, 2 rows, 8 frames and
		// 64 cache slots.
		col = image.getWidth() / this.fw;
	    row = image.getHeight() / this.fh;
	    
	    MAP = image;
	    
	    // Eight slots per cell, one per TRANS_ value; frame must stay below col * row and the
	    // transform within 0 to 7, or the index falls outside this array.
	    Frame = new Bitmap[col * row * 8];
	    
		//默认帧：第一帧
	    frame = 0;
	    
	    initFrame();
	}
	
	public void setTransform( int trans) {
		
		if(trans != myTran) {
			myTran = trans;
			
			initFrame();
		}
	}

	/**
	 * Returns the cell size given at construction, not CURRENT's size, which differs after a 90 or
	 * 270 degree transform.
	 */
	public int getWidth() {
		return fw;
	}
	
	public int getHeight() {
		return fh;
	}

	public void setFrame(int frame) {
		if(this.frame != frame) {
			this.frame = frame;
			
			initFrame();
		}
	}

	public int getFrame() {
		return frame;
	}
	
	public int getX() {
		return pos_x;
	}
	
	public int getY() {
		return pos_y;
	}

	public void setPosition(int x, int y) {
		pos_x = x;
		pos_y = y;
	}
	
	private void initFrame() {
		//旋转和截图
		
		if(Frame[frame * 8 + myTran] != null) {
			CURRENT = Frame[frame * 8 + myTran];
		} else {
			frameCount++;
			
			//先旋转
			Matrix m = new Matrix();
            
            // Transform 1 turns 90 degrees, 2 turns 180 and 3 turns 270; 4 to 7 mirror left to
            // right first.
            if(myTran >= TRANS_MIRROR) m.postScale(-1, 1);
            // Scaling before rotating makes the mirrored transforms flip the cell first and then
            // turn it.
            m.postRotate(90 * (myTran % 4));
            
            //再截图
            CURRENT = Frame[frame * 8 + myTran] = 
            	Bitmap.createBitmap(MAP, 
            		       fw * ((frame) % (col)), 
            		       fh * ((frame) / (col)), 
            		       fw, 
            		       fh,
                           m,
                           true);
		}
	}
	
	//两个Sprite间的碰撞
	public boolean collidesWith(Sprite other, boolean pixelLevel) {
        // Uses the other Sprite's current bitmap and position, so that Sprite's frame and
        // transform must already be set.
        return collidesWith(other.CURRENT, other.getX(), other.getY(), pixelLevel);
    }
	
	//Sprite和SimpleSprite间的碰撞
    public boolean collidesWith(SimpleSprite other, boolean pixelLevel) {
        return collidesWith(other.sp.CURRENT, other.x, other.y, pixelLevel);
    }
    
    //Sprite和图片的碰撞
    public boolean collidesWith(Bitmap image, int x, int y, boolean pixelLevel) {
        int []rectA = {this.pos_x, this.pos_y, CURRENT.getWidth(), CURRENT.getHeight()};
        int []rectB = {x, y, image.getWidth(), image.getHeight()};
        int []rectC = getCol(rectA, rectB);  
        if (!pixelLevel) {
            return rectC[2] > 0 && rectC[3] > 0;
        }
        if(rectC[2] > 0 && rectC[3] > 0) {

        	int[] argb1 = new int[rectC[2] * rectC[3]];
        	int[] argb2 = new int[rectC[2] * rectC[3]];
            CURRENT.getPixels(argb1, 
            		0, 
            		rectC[2], 
            		Math.abs(rectC[0] - rectA[0]), 
            		Math.abs(rectC[1] - rectA[1]), 
            		rectC[2], 
            		rectC[3]);

            image.getPixels(argb2, 
            		0, 
            		rectC[2], 
            		Math.abs(rectC[0] - rectB[0]), 
            		Math.abs(rectC[1] - rectB[1]), 
            		rectC[2], 
            		rectC[3]);

            int len = argb1.length;
            // Unlike the other collision tests, this one counts the shared non-zero pixels and
            // reports a hit only past 200, so at least 201 are needed.
            int count0 = 0;
            for(int i = 0; i < len; i++) {
                if((argb1[i] != 0) && (argb2[i] != 0)) {
                	count0++;
                	if(count0 > 200)
                    return true;
                }
            }
            return false;
        }  else {
            return false;
        }
    }
    
    public boolean collidesWith(Bitmap image, int x, int y, int fw,int fh, boolean pixelLevel) {
        int []rectA = {this.pos_x, this.pos_y, CURRENT.getWidth(), CURRENT.getHeight()};
        // Uses fw and fh for the image's box and returns on the first shared non-zero pixel; the
        // overlap must lie within the image or getPixels throws.
        int []rectB = {x, y, fw, fh};
        int []rectC = getCol(rectA, rectB);   
        if (!pixelLevel) {
            return rectC[2] > 0 && rectC[3] > 0;
        }
        if(rectC[2] > 0 && rectC[3] > 0) {

        	int[] argb1 = new int[rectC[2] * rectC[3]];
        	int[] argb2 = new int[rectC[2] * rectC[3]];
            CURRENT.getPixels(argb1, 
            		0, 
            		rectC[2], 
            		Math.abs(rectC[0] - rectA[0]), 
            		Math.abs(rectC[1] - rectA[1]), 
            		rectC[2], 
            		rectC[3]);

            image.getPixels(argb2, 
            		0, 
            		rectC[2], 
            		Math.abs(rectC[0] - rectB[0]), 
            		Math.abs(rectC[1] - rectB[1]), 
            		rectC[2], 
            		rectC[3]);


            int len = argb1.length;
            for(int i = 0; i < len; i++) {
                if((argb1[i] != 0) && (argb2[i] != 0)) {
                    return true;
                }
            }
            return false;
        }  else {
            return false;
        }
    }
    
    /**
     * Works like SimpleSprite.getCol: both inputs are rewritten to corner form, and the overlap
     * comes back as {x, y, w, h} or as zeros.
     */
    public int[] getCol(int[] rectA, int[] rectB) {
		int []rectC = new int[4];
		if(rectA.length >= 4 && rectB.length >= 4) {
			rectA[2] = rectA[0] + rectA[2];
			rectA[3] = rectA[1] + rectA[3];
			rectB[2] = rectB[0] + rectB[2];
			rectB[3] = rectB[1] + rectB[3];
			rectC[0] = (rectA[0] > rectB[0] ? rectA[0] : rectB[0]);
			rectC[1] = (rectA[1] > rectB[1] ? rectA[1] : rectB[1]);
			rectC[2] = (rectA[2] < rectB[2] ? rectA[2] : rectB[2]);
			rectC[3] = (rectA[3] < rectB[3] ? rectA[3] : rectB[3]);

			if(rectC[2] > rectC[0] && rectC[3] > rectC[1]) {
				rectC[2] = rectC[2] - rectC[0];
				rectC[3] = rectC[3] - rectC[1];
			} else {
				rectC[0] = 0;
				rectC[1] = 0;
				rectC[2] = 0;
				rectC[3] = 0;
			}   	
		}
		return rectC;
	}

    public void paint(Canvas g, Paint paint) {
    	// Draws whatever CURRENT holds with its top-left at the stored position, rotated frames
    	// included.
    	g.drawBitmap(CURRENT, pos_x, pos_y, paint);
    }
    
    
}
