package jp.co.weldero.app.animationl;

/**
 * Easing of one animation track.
 */
public class Transitions {
	public enum Transition {
		EASE_NONE
	}

	private Transition transition;

	public Transitions(Transition transition) {
		this.transition = transition;
	}

	/**
	 * The value at time t of a track that goes from begin to begin + change over duration; it
	 * holds begin + change once t passes the duration.
	 */
	public float transition(float t, float begin, float change, float duration) {
		// Holding the end value stops an overrunning clock from passing it. With a duration of 0,
		// any t of 0 or more returns without dividing.
		if (t >= duration) {
			return begin + change;
		}
		// EASE_NONE, the only transition, is linear.
		return begin + change * t / duration;
	}
}
