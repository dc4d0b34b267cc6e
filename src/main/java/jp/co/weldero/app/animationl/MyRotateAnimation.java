package jp.co.weldero.app.animationl;

/**
 * Turns from one angle to another, in degrees, over d seconds.
 */
public class MyRotateAnimation {
	public float d;
	public float from, to;
	public float dRotate;
	public Transitions transitions;

	public MyRotateAnimation(float d, float from, float to, float pivotX, float pivotY, Transitions.Transition transition) {
		this.d = d;
		this.from = from;
		this.to = to;
		// This is the signed change: turning from 90 to 0 gives -90, a turn the other way.
		this.dRotate = to - from;
		this.transitions = new Transitions(transition);
	}
}
