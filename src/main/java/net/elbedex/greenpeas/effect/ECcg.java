/*
 * Wraps one GL animation target built from a caller-chosen image file that slides horizontally
 * over 2 seconds and is hidden until started. An integer state gates drawing: 0 draws nothing, 1
 * draws the animation, and 2 becomes 3 on the next frame without drawing. Values with no case,
 * such as 3, also draw nothing.
 */
package net.elbedex.greenpeas.effect;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLHelper;

public class ECcg extends Effect {
	private static final String TAG = "EDish";
	public Point ORG1 = new Point(320, 700);
	public Point S_suika1 = new Point(361, 361);
	public int count;
	public GLAnimationTarget at_dish;
	private int state = 0;

	public ECcg(String filename,int x,int y) {
		float time = 2.0f;
		// The rect pairs a start x of x+960 with an end x of 320+x, and both y values are 700+y;
		// x=0, y=0 gives 960 to 320 at 700.
		Rect r = new Rect(x+960,ORG1.y + y, ORG1.x + x, ORG1.y + y);
		float deg = 0.0f;
		// The same size value, 20, is passed for all four size entries.
		int s[] = { 20, 20, 20,20 };
		at_dish = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename,
				time, r, s, deg, deg, 1.0f, 1.0f);
		at_dish.setStartDrawFlag(false);
		state = 0;
	}

	public void startDT(float dt) {
		Log.v(TAG, "startDT" + dt);

		state = 1;
		at_dish.StartAnimationDT(dt);
	}
	@Override
	public void start() {
		state = 1;
		at_dish.StartAnimation();
	}
	
	public void setState(int s)
	{
		state=s;
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		switch (state) {
		case 0:
			break;
		case 1:
			at_dish.draw(gl, ctime);
			break;
		case 2:
			state=3;
			break;
		}
	}
}
