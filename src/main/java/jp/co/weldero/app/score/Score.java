/*
 * Abstract contract the result digit displays implement: init, add, update, draw.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

public abstract class Score {
	abstract public void init();
	abstract public void add(int a);
	abstract public void update();
	abstract public void draw(GL10 gl,long t);
}
