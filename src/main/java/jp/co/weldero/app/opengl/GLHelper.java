/*
 * Static factories that turn integer pixel layout values into the normalized floats that the GL
 * objects take, then build sprite sheets, buttons, fixed objects and animation targets from them.
 * Each factory reads MyRenderer.m_portrait when it runs and uses it to pick the origin offsets.
 * The resulting floats are passed to the constructor, so a later orientation change does not move
 * objects that already exist. The constructor is private, so the class is used only through its
 * static methods.
 */
package jp.co.weldero.app.opengl;

import android.graphics.Rect;
import android.graphics.RectF;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.animationl.MyAlphaAnimation;
import jp.co.weldero.app.animationl.MyAnimationSet;
import jp.co.weldero.app.animationl.MyRotateAnimation;
import jp.co.weldero.app.animationl.MyScaleAnimation;
import jp.co.weldero.app.animationl.MyTranslateAnimation;
import jp.co.weldero.app.animationl.Transitions;
import jp.co.weldero.app.texture.TexturePacker;

public class GLHelper {
	
	
	private GLHelper(){}
	
	/**
	 * Divides each edge by 320, shifts x left, and flips y so that larger pixel y goes down;
	 * portrait spans 640 pixels across -1..1 and landscape 960 pixels across -1.5..1.5.
	 */
	public static RectF GLConvRect(Rect r){
		RectF rf = new RectF();
		// Portrait example: left 320 gives 320/320-1 = 0, and top 480 gives -480/320+1.5 = 0, so
		// pixel (320,480) lands at the origin.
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
	public static GLAnimationTarget CreateGLAnimationTarget(TexturePacker tp,String filename
			,float time
			,Rect r
			,int[] s
			,float from_r
			,float to_r
			,float falpha
			,float talpha
			){
	        // The four converted fields are passed to the translate animation in left, right, top,
	        // bottom order, so the Rect's x and y pairs are not interpreted as a box.
	        RectF rf = GLConvRect(r);
			MyTranslateAnimation ta = new MyTranslateAnimation(
					time
					,rf.left
					,rf.right
					,rf.top
					,rf.bottom
					,Transitions.Transition.EASE_NONE
			);
			
			MyRotateAnimation ra = new MyRotateAnimation(
					time
					,from_r
					,to_r
					,0,0
					,Transitions.Transition.EASE_NONE
			);

			// The array s must hold at least four entries, and each one is divided by 320; for
			// example, 160 becomes a scale of 0.5.
			MyScaleAnimation sa = new MyScaleAnimation(
					time
					,(float)s[0]/320
					,(float)s[1]/320
					,(float)s[2]/320
					,(float)s[3]/320
					,Transitions.Transition.EASE_NONE
			);

			MyAlphaAnimation aa = new MyAlphaAnimation(
					time
					,falpha
					,talpha
					,Transitions.Transition.EASE_NONE
			);
			
			// The set gathers the four animations, and they share the same duration and the
			// EASE_NONE transition.
			MyAnimationSet set = new MyAnimationSet();
			set.setTranslateAnimation(ta);//平行移動設定
			set.setRotateAnimation(ra);//回転設定
			set.setScaleAnimation(sa);//拡大設定
			set.setAlphaAnimation(aa);//透明度設定
			// The target is created at 0,0 with unit scale, which leaves placement and size to the
			// animation set; every target made here gets the same tag.
			GLAnimationTarget at = new GLAnimationTarget(tp,filename,0,0,1.0f,1.0f,set);
			at.setTag("at1");
			at.setCycle(1);//サイクル有効
			at.setStartDrawFlag(true);
			at.setEndDrawFlag(true);
			return at;
	}
	
	/**
	 * Position uses the same mapping as GLConvRect; isx and isy become scale by dividing by 320,
	 * and w and h stay at 1, so the scale alone sets the drawn size.
	 */
	public static GLSpriteSheet CreateGLSpriteSheet(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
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

	/**
	 * Same mapping as the overload above, with alpha passed on to the GLSpriteSheet constructor.
	 */
	public static GLSpriteSheet CreateGLSpriteSheet(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy,float alpha){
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
		GLSpriteSheet fob = new GLSpriteSheet(tp,filename,x,y,rotate,scaleX,scaleY,w,h,alpha);
		return fob;
	}

	
	public static GLButton CreateGLButton(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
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
	 * Shifts the position by half the size, then multiplies position and size by 0.888 before the
	 * usual mapping.
	 */
	public static GLButton CreateGLButton2(TexturePacker tp,String filename,int ix_,int iy_,int ir,int isx_,int isy_){

		// isx_/2 is integer division, so an odd width drops half a pixel; for example, 101 gives
		// 50.
		float ix = (isx_/2+ix_);
		// Example: ix_=100 and isx_=80 give (40+100)*0.888=124.32, so portrait
		// x=124.32/320-1≈-0.6115, and scaleX=71.04/320=0.222.
		ix = (float)(ix * 0.888);
		float iy = (isy_/2+iy_);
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
		GLButton fob = new GLButton(tp,filename,x,y,rotate,scaleX,scaleY,w,h);
		return fob;
	}
	/**
	 * The same half-size shift and 0.888 factor as CreateGLButton2, but the result is a GLFixObj.
	 */
	public static GLFixObj CreateMyFixObjINT2(TexturePacker tp,String filename,int ix_,int iy_,int ir,int isx_,int isy_){
		float ix = (isx_/2+ix_);
		ix = (float)(ix * 0.888);
		float iy = (isy_/2+iy_);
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
	 * Uses the plain mapping with no shift or factor, so ix and iy are passed through unchanged
	 * apart from the conversion.
	 */
	public static GLFixObj CreateMyFixObjINT(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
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
	public static GLFixObj CreateMyFixObjINT(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy,float alpha){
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
		GLFixObj fob = new GLFixObj(tp,filename,x,y,rotate,scaleX,scaleY,w,h,alpha);
		return fob;
	}


	/**
	 * Same mapping as CreateMyFixObjINT; only the constructed type differs.
	 */
	public static GLFixObjSUB CreateMyFixObjSUBINT(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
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
	 * Same mapping again; this one returns a GLFixObjADD.
	 */
	public static GLFixObjADD CreateMyFixObjADDINT(TexturePacker tp,String filename,int ix,int iy,int ir,int isx,int isy){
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
}
