/*
 * Base for all effects: each subclass supplies start and a per-frame draw, and al starts as null.
 */
package net.elbedex.greenpeas.effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.opengl.AnimationListenerInterface;

public abstract class Effect{
	AnimationListenerInterface al=null;
	abstract public void start();
	abstract public void draw(GL10 gl, long ctime);
}
