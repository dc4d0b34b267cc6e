/*
 * Holds one fade's duration, start alpha and signed change, in the form Transitions.transition
 * takes them; a fade from 1 to 0.25 stores -0.75.
 */
package jp.co.weldero.app.animationl;

/**
 * Fades from fromAlpha to toAlpha over d seconds.
 */
public class MyAlphaAnimation {
	public float d;
	public float fromAlpha;
	public float dAlpha;
	public Transitions transitions;

	public MyAlphaAnimation(float d, float fromAlpha, float toAlpha, Transitions.Transition transition) {
		this.d = d;
		this.fromAlpha = fromAlpha;
		this.dAlpha = toAlpha - fromAlpha;
		this.transitions = new Transitions(transition);
	}
}
