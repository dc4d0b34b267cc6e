/*
 * Callbacks GLAnimationTarget calls: onAnimationStart when an animation is started, and
 * onAnimationEnd each time a pass finishes.
 */
package jp.co.weldero.app.opengl;

/**********************************************************************
 [処理内容]	アニメーションリスナークラス
 [備考]		インターフェースで、中身は継承先で定義すること

 ***********************************************************************/
public interface AnimationListenerInterface  {
	public abstract void onAnimationStart();
	public abstract void onAnimationEnd();
	public abstract void onAnimationRepeat();
}
