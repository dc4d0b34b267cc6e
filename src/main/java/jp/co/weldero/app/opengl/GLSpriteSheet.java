/*
 * Frame-by-frame sprite animation that swaps GLFixObj's file_name through an array on a fixed time
 * step. start() moves the sheet from WAIT_START to START, and the first draw sets the first
 * deadline and enters RUN. Later draws move to the next frame after each deadline and enter END on
 * the last one, and nothing is drawn in WAIT_START or END. setTexture must be called before
 * drawing in RUN.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.texture.TexturePacker;

public class GLSpriteSheet extends GLFixObj {
	private static final String TAG = "GLSpriteSheet";

	private int count;

	private long m_ctime;
	private String[] files;
	/**
	 * Duration of each frame, in the same units as the ctime values passed to draw.
	 */
	long ctime_d;
	long ctime_next;
	public boolean visible_flag = false;
	private AnimationListenerInterface animationListener = null;
	private int countMAX;
	private int m_frameCount;

	private int mState;
    static final int WAIT_START = 0;
    static final int START = 1;
    static final int RUN = 2;
    static final int END = 3;
	public GLSpriteSheet(TexturePacker tp,String file_name_,float x,float y,float rotate,float scaleX,float scaleY,float w,float h) {
		super(tp,file_name_,x,y,rotate,scaleX,scaleY,w,h);
		Log.v(TAG, "GLSpriteSheet");
		m_frameCount = 1;
		mState = WAIT_START;
	}
	public GLSpriteSheet(TexturePacker tp,String file_name_,float x,float y,float rotate,float scaleX,float scaleY,float w,float h,float a) {
		super(tp,file_name_,x,y,rotate,scaleX,scaleY,w,h,a);
		m_frameCount = 1;
		mState = WAIT_START;
	}
	/**
	 * Resets count to 0, so setInitCount takes effect only if it is called after this.
	 */
	public void start(){
		count = 0;
		mState = START;
		
		if(animationListener != null) {
			animationListener.onAnimationStart();
		}
		
	}
	public void setAnimationListener(AnimationListenerInterface listener){
        animationListener = listener;
	}

	/**
	 * The array must not be empty, because files[count] is read at once to pick the first image.
	 */
	public void setTexture(String[] strArrayList,int time){
		files = strArrayList;
		ctime_d = time;
		countMAX = strArrayList.length;
		file_name = files[count];
	}

	@Override
	public void draw(GL10 gl, long ctime) {
	    m_ctime = ctime;
	    switch(mState) {
	    case START://開始処理
	        ctime_next = ctime_d+ctime;
	        mState = RUN;
	        super.draw(gl, ctime);
	        break;
	    case RUN://ループ
	            // Picks the image before advancing, so a frame that advances still draws the
	            // previous image.
	            file_name = files[count];
	            
	            if(ctime > ctime_next){
	                ctime_next = ctime_d+ctime;
	                count++;//次の絵の番号
	                // With 3 files, count goes 0, 1, 2 and then reaches 3; it is clamped back to
	                // 2, the state becomes END and the listener fires, and files[2] is drawn for
	                // one last frame before drawing stops.
	                if(count >= countMAX)
	                {
	                	count = countMAX-1;
	                    mState = END;
		                if(animationListener != null) {
		                	animationListener.onAnimationEnd();
		                }
	                }
	            }
	        super.draw(gl, ctime);
	        break;
	    case END://終了処理
	        break;
	    case WAIT_START://開始待ち
	        break;
	    }
	}

	@Override
	public void touch(MotionEvent event, float x, float y) {
		
	}
	
	public void setInitCount(int ran){
		this.count = ran;
	}
}
