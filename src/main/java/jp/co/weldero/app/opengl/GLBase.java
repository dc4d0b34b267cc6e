/*
 * Common base for drawable GL objects: callers use init to reset, draw on each frame with the
 * current time, and touch for input events.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**********************************************************************
[処理内容]	GLオブジェクトドローの基底クラス
[備考]

***********************************************************************/

public abstract class GLBase
{
    public void init() {};
    public abstract void draw(GL10 gl,long ctime);
	public abstract void touch(MotionEvent event, float x ,float y);
}
