/*
 * A GLFixObj subtype whose constructor and draw both pass straight through to GLFixObj, so it
 * builds and renders like its parent.
 */
package jp.co.weldero.app.opengl;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.texture.TexturePacker;

public class GLFixObjSUB extends GLFixObj {

	public GLFixObjSUB(TexturePacker tp,String file_name_,float x,float y,float rotate,float scaleX,float scaleY,float w,float h) {
		super(tp,file_name_,x,y,rotate,scaleX,scaleY,w,h);
	}
	
	@Override
	public void draw(GL10 gl, long ctime) {
		super.draw(gl, ctime);
	}

	
}
