package jp.co.weldero.app.animationl;

/**
 * Scales from (fromX, fromY) to (toX, toY) over d seconds; linear unless a Transition is given.
 */
public class MyScaleAnimation {
	public float d;
	public float fromX, toX, fromY, toY;
	public float dScaleX, dScaleY;
	public Transitions transitions;

	public MyScaleAnimation(float d, float fromX, float toX, float fromY, float toY) {
		// EASE_NONE is linear, so this track scales at an even rate.
		this(d, fromX, toX, fromY, toY, Transitions.Transition.EASE_NONE);
	}

	public MyScaleAnimation(float d, float fromX, float toX, float fromY, float toY, Transitions.Transition transition) {
		this.d = d;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		// The changes are stored for Transitions.transition: going from 1 to 0.5 gives dScaleX
		// -0.5.
		this.dScaleX = toX - fromX;
		this.dScaleY = toY - fromY;
		this.transitions = new Transitions(transition);
	}
}
