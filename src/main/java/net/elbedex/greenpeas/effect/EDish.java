/*
 * Builds the dish.png plate as a 640x381 animation target that slides horizontally from startX to
 * endX at y 714 over 2 seconds. It stays hidden until startDT or start sets state 1 and begins the
 * animation. Draw follows the same state gate as the other effects: only state 1 draws, and state
 * 2 turns into 3.
 */
package net.elbedex.greenpeas.effect;

import android.graphics.Point;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLHelper;

public class EDish extends Effect {
	private static final String TAG = "EDish";
	public Point ORG1 = new Point(320, 714);
	public Point S_suika1 = new Point(640, 381);

	public int[] F_SUIKA1 = { 320, 880, 0, 361, 361 };
	public int[] F_SUIKA2 = { 320, 880, 0, 436, 361 };
	public int count;
	public GLAnimationTarget at_dish;
	private int state = 0;

	public EDish(int startX,int endX) {
		float time = 2.0f;
		Rect r = new Rect(startX,ORG1.y, endX, ORG1.y);
		float deg = 0.0f;
		String filename = "dish.png";

		// Width and height are each given twice, giving {640, 640, 381, 381}.
		int s[] = { (int) (S_suika1.x * 1.0), (int) (S_suika1.x * 1.0),
				(int) (S_suika1.y * 1.0), (int) (S_suika1.y * 1.0) };
		at_dish = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename,
				time, r, s, deg, deg, 1.0f, 1.0f);
		at_dish.setStartDrawFlag(false);

		state = 0;
	}

	/**
	 * dt is passed to StartAnimationDT, while start() calls StartAnimation without it; both also
	 * set the end-draw flag.
	 */
	public void startDT(float dt) {
		state = 1;
		at_dish.StartAnimationDT(dt);
		at_dish.setEndDrawFlag(true);
	}

	@Override
	public void start() {
		state = 1;
		at_dish.StartAnimation();
		at_dish.setEndDrawFlag(true);
	}
	/**
	 * Delegates to the animation target so ECook can end each plate separately.
	 */
	public void endAnimation() {
		at_dish.endAnimation();
	}

	public void setState(int s) {
		state = s;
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
			state = 3;
			break;
		}
	}
}
