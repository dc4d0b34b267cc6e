/*
 * Holds one move's duration, its end points and the change on each axis, with the Transitions that
 * turns elapsed time into a position.
 */
package jp.co.weldero.app.animationl;

/**
 * Moves from (fromX, fromY) to (toX, toY) over d seconds.
 */
public class MyTranslateAnimation {
	public float d;
	public float fromX, toX, fromY, toY;
	public float dTranslateX, dTranslateY;
	public Transitions transitions;

	public MyTranslateAnimation(float d, float fromX, float toX, float fromY, float toY, Transitions.Transition transition) {
		this.d = d;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		// A move from (10, 0) to (4, 6) stores changes of -6 and 6.
		this.dTranslateX = toX - fromX;
		this.dTranslateY = toY - fromY;
		this.transitions = new Transitions(transition);
	}
}
