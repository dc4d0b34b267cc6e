/*
 * Groups up to four tracks, one of each kind. Each setter only stores its argument and replaces
 * any earlier track of that kind, and a track that is never set stays null in its public field.
 */
package jp.co.weldero.app.animationl;

/**
 * The four tracks that a GLAnimationTarget plays together.
 */
public class MyAnimationSet {
	public MyTranslateAnimation translateAnimation;
	public MyRotateAnimation rotateAnimation;
	public MyScaleAnimation scaleAnimation;
	public MyAlphaAnimation alphaAnimation;

	public void setTranslateAnimation(MyTranslateAnimation a) {
		translateAnimation = a;
	}

	public void setRotateAnimation(MyRotateAnimation a) {
		rotateAnimation = a;
	}

	public void setScaleAnimation(MyScaleAnimation a) {
		scaleAnimation = a;
	}

	public void setAlphaAnimation(MyAlphaAnimation a) {
		alphaAnimation = a;
	}
}
