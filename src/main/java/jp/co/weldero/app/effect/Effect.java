package jp.co.weldero.app.effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.opengl.AnimationListenerInterface;

/**
 * エフェクト用抽象クラス
 *
 */
public abstract class Effect {

	/** アニメーションイベントを通知するためのリスナー */
	AnimationListenerInterface al = null;

	/**
	 * エフェクトを開始する
	 */
	abstract public void start();

	/**
	 * 現在のフレームにおける座標を更新して描画を行う
	 *
	 * @param gl
	 * @param ctime
	 */
	abstract public void draw(GL10 gl, long ctime);

}
