/*
 * Abstract base for GL scenes that supplies protected copies of the pixel-to-GL factories and
 * leaves key handling and event callbacks to subclasses. The factories read MyRenderer.m_portrait
 * each time they are called. They must use the same formulas as GLHelper, or objects built through
 * a scene and through the helper will not line up.
 */
package jp.co.weldero.app.opengl;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;

//
// Sub Class must override : key,CallBack
//
public abstract class GLScene extends GLBase {
	

	
	/**
	 * Portrait maps pixel x 0..640 to -1..1 and pixel y 0..960 to 1.5..-1.5, while landscape swaps
	 * the offsets; for example, landscape pixel (480,320) becomes (0,0).
	 */
	protected RectF GLConvRect(Rect r){
		RectF rf = new RectF();
		if(MyRenderer.m_portrait){
		rf.left   = r.left   / 320.0f - 1.0f;
		rf.right  = r.right  / 320.0f - 1.0f;
		rf.top    = r.top    / 320.0f * -1 + 1.5f;
		rf.bottom = r.bottom / 320.0f * -1 + 1.5f;
		} else {
			rf.left   = r.left   / 320.0f - 1.5f;
			rf.right  = r.right  / 320.0f - 1.5f;
			rf.top    = r.top    / 320.0f * -1 + 1.0f;
			rf.bottom = r.bottom / 320.0f * -1 + 1.0f;
		}
		return rf;
	}

	/**
	 * Builds a sprite sheet with the rectangle mapping; width and height stay at 1, so isx/320 and
	 * isy/320 alone size the quad.
	 */
	protected GLSpriteSheet CreateGLSpriteSheet(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
        float x,y,rotate,scaleX,scaleY,w,h;
		if(MyRenderer.m_portrait){
		x = ix/320.0f-1.0f;
		y = -1*iy/320.0f+1.5f;
		} else {
			x = ix/320.0f-1.5f;
			y = -1*iy/320.0f+1.0f;
		}

		rotate = 0.0f;
		scaleX = isx/320.0f;
		scaleY = isy/320.0f;
		w = 1.0f;
		h = 1.0f;
		GLSpriteSheet fob = new GLSpriteSheet(tp,filename,x,y,rotate,scaleX,scaleY,w,h);
		return fob;
	}

	protected GLButton CreateGLButton(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
        float x,y,rotate,scaleX,scaleY,w,h;
		if(MyRenderer.m_portrait){
		x = ix/320.0f-1.0f;
		y = -1*iy/320.0f+1.5f;
		} else {
			x = ix/320.0f-1.5f;
			y = -1*iy/320.0f+1.0f;
		}

		rotate = 0.0f;
		scaleX = isx/320.0f;
		scaleY = isy/320.0f;
		w = 1.0f;
		h = 1.0f;
		GLButton fob = new GLButton(tp,filename,x,y,rotate,scaleX,scaleY,w,h);
		return fob;
	}
	/**
	 * Adds half the size to the position and then scales by 0.888, in a different order from
	 * GLHelper but with the same results; isx_/2 still truncates because it is integer division.
	 */
	protected GLFixObj CreateMyFixObjINT2(TexturePacker tp,String filename,int ix_,int iy_,int ir,int isx_,int isy_){
		float ix = (isx_/2+ix_);
		float iy = (isy_/2+iy_);
		ix = (float)(ix * 0.888);
		iy = (float)(iy * 0.888);
		float isx = (float)(isx_ * 0.888);
		float isy = (float)(isy_ * 0.888);
		
        float x,y,rotate,scaleX,scaleY,w,h;
		if(MyRenderer.m_portrait){
		x = ix/320.0f-1.0f;
		y = -1*iy/320.0f+1.5f;
		} else {
			x = ix/320.0f-1.5f;
			y = -1*iy/320.0f+1.0f;
		}

		rotate = 0.0f;
		scaleX = isx/320.0f;
		scaleY = isy/320.0f;
		w = 1.0f;
		h = 1.0f;
		GLFixObj fob = new GLFixObj(tp,filename,x,y,rotate,scaleX,scaleY,w,h);
		return fob;
	}
	/**
	 * Plain mapping with no shift; scale is size/320, so 320 pixels gives a scale of 1.0.
	 */
	protected GLFixObj CreateMyFixObjINT(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
        float x,y,rotate,scaleX,scaleY,w,h;
		if(MyRenderer.m_portrait){
		x = ix/320.0f-1.0f;
		y = -1*iy/320.0f+1.5f;
		} else {
			x = ix/320.0f-1.5f;
			y = -1*iy/320.0f+1.0f;
		}

		rotate = 0.0f;
		scaleX = isx/320.0f;
		scaleY = isy/320.0f;
		w = 1.0f;
		h = 1.0f;
		GLFixObj fob = new GLFixObj(tp,filename,x,y,rotate,scaleX,scaleY,w,h);
		return fob;
	}

	/**
	 * Same mapping as CreateMyFixObjINT; only the returned subtype differs.
	 */
	protected GLFixObjSUB CreateMyFixObjSUBINT(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
        float x,y,rotate,scaleX,scaleY,w,h;
		if(MyRenderer.m_portrait){
		x = ix/320.0f-1.0f;
		y = -1*iy/320.0f+1.5f;
		} else {
			x = ix/320.0f-1.5f;
			y = -1*iy/320.0f+1.0f;
		}

		rotate = 0.0f;
		scaleX = isx/320.0f;
		scaleY = isy/320.0f;
		w = 1.0f;
		h = 1.0f;
		GLFixObjSUB fob = new GLFixObjSUB(tp,filename,x,y,rotate,scaleX,scaleY,w,h);
		return fob;
	}
	/**
	 * Same mapping; the return type is GLFixObjADD.
	 */
	protected GLFixObjADD CreateMyFixObjADDINT(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
        float x,y,rotate,scaleX,scaleY,w,h;
		if(MyRenderer.m_portrait){
		x = ix/320.0f-1.0f;
		y = -1*iy/320.0f+1.5f;
		} else {
			x = ix/320.0f-1.5f;
			y = -1*iy/320.0f+1.0f;
		}

		rotate = 0.0f;
		scaleX = isx/320.0f;
		scaleY = isy/320.0f;
		w = 1.0f;
		h = 1.0f;
		GLFixObjADD fob = new GLFixObjADD(tp,filename,x,y,rotate,scaleX,scaleY,w,h);
		return fob;
	}

	

	/**
	 * Subclasses return whether they handled the key event.
	 */
	public abstract boolean key(KeyEvent event);
	
	/**
	 * Subclasses map a GLEvent to the next state value.
	 */
	public abstract StateData.State CallBack(GLEvent e);
	

	
}
