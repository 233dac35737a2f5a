/*
 * Paints or tests a collision by first pushing this handle's frame and transform, plus its
 * position when painting, onto the wrapped Sprite, then working from the Sprite's CURRENT bitmap.
 * Collision tests intersect the two boxes through getCol. When checking pixels, they compare the
 * pixels inside the shared area and return on the first pair where both are non-zero.
 */
package iec.spacejunkie.en;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A light handle holding its own frame, transform and position. It pushes them onto the wrapped
 * Sprite only when painting or testing a collision, so several handles can share one Sprite.
 */
public class SimpleSprite {

	Sprite sp;
	int frame = 0;
	int trans = 0;
	
	int x = 0;
	int y = 0;
	
	int fw = 0;
	int fh = 0;
	
    /**
     * Starts from the Sprite's current position and cell size, but frame and transform start at 0
     * rather than at the Sprite's values.
     */
    public SimpleSprite(Sprite s) {
    	sp = s;
    	
    	x = sp.getX();
        y = sp.getY();
        fw = sp.getWidth();
        fh = sp.getHeight();
    }

    public void setFrame(int frame) {
    	this.frame = frame;
    }

    public void setTransform(int trans) {	
    	this.trans = trans;
    }
    
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * All three values are pushed before painting because another handle may have left different
     * ones on the shared Sprite.
     */
    public void paint(Canvas g, Paint paint) {
    	sp.setFrame(frame);
    	sp.setPosition(x, y);
    	sp.setTransform(trans);
    	sp.paint(g, paint);
	}
	
    public boolean collidesWith(SimpleSprite other, boolean pixelLevel) {
        // Reads the other Sprite's CURRENT as it stands, which reflects whichever handle last
        // pushed a frame and transform onto it, but uses the other handle's own x and y.
        return collidesWith(other.sp.CURRENT, other.x, other.y, pixelLevel);
    }
    
    public boolean collidesWith(Bitmap image, int x, int y, boolean pixelLevel) {
        // This handle's frame and transform go onto the shared Sprite before its pixels are read.
        sp.setFrame(frame);
        sp.setTransform(trans);
        // Boxes are {x, y, width, height}; CURRENT's size is used because a 90 or 270 degree
        // transform swaps width and height.
        int []rectA = {this.x, this.y, sp.CURRENT.getWidth(), sp.CURRENT.getHeight()};
        int []rectB = {x, y, image.getWidth(), image.getHeight()};
        // Example: A at (10,10) sized 20x20 and the image at (25,5) sized 10x10 overlap in a 5x5
        // area at (25,10), read from offset (15,0) in A and (0,5) in the image.
        int []rectC = getCol(rectA, rectB);  
        // Without pixel checking any positive overlap is a hit; boxes that only touch give a
        // zero-size area and no hit.
        if (!pixelLevel) {
            return rectC[2] > 0 && rectC[3] > 0;
        }
        if(rectC[2] > 0 && rectC[3] > 0) {

        	int[] argb1 = new int[rectC[2] * rectC[3]];
        	int[] argb2 = new int[rectC[2] * rectC[3]];
            sp.CURRENT.getPixels(argb1, 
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
                // A pixel counts as filled when its whole ARGB value is non-zero.
                if((argb1[i] != 0) && (argb2[i] != 0)) {
                    return true;
                }
            }
            return false;
        }  else {
            return false;
        }
    }
    
    public boolean collidesWith(Bitmap image, int x, int y, int fw,int fh, boolean pixelLevel) {
        // This handle's frame and transform go onto the shared Sprite before its pixels are read.
        sp.setFrame(frame);
        sp.setTransform(trans);
        int []rectA = {this.x, this.y, sp.CURRENT.getWidth(), sp.CURRENT.getHeight()};
        // The box uses fw and fh instead of the image size, but pixels are still read at offsets
        // from the image's top-left, so the overlap must fit inside the image or getPixels throws.
        int []rectB = {x, y, fw, fh};
        int []rectC = getCol(rectA, rectB);   
        if (!pixelLevel) {
            return rectC[2] > 0 && rectC[3] > 0;
        }
        if(rectC[2] > 0 && rectC[3] > 0) {

        	int[] argb1 = new int[rectC[2] * rectC[3]];
        	int[] argb2 = new int[rectC[2] * rectC[3]];
            sp.CURRENT.getPixels(argb1, 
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
     * Rewrites both {x, y, w, h} arrays in place into {x1, y1, x2, y2} and returns their
     * intersection as {x, y, w, h}, or all zeros when they do not overlap or an array is shorter
     * than 4; callers read only the left and top of the rewritten arrays afterwards.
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
    
}
