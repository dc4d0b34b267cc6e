package jp.co.weldero.app.game;

import android.view.KeyEvent;

import jp.co.weldero.app.opengl.GLBase;

/**
 * ゲーム用抽象クラス
 * ゲームケームごとにクラスを実装し、サウンドのインスタンスのみグローバルに保持する
 *
 */
public abstract class Game extends GLBase {

	/**
	 * Each game is its own subclass; only the sound instances are meant to be held globally.
	 */
	@Override
	public abstract void init();

	/** ゲーム開始 */
	abstract public void start();

	/** ゲーム終了処理 */
	abstract public void end();

	/** 次のレベル画面に行く */
	abstract public void next();

	/**========
	 * コンボ時のアニメーション
	 * @param comb コンボ数
	 */
	abstract public void startCOMB(int comb);

	/**========
	 * エフェクト(歓声・ブーイング)の表示
	 * @param effect(0:歓声, 1:ブーイング)
	 */
	abstract public void startEffect(int effect);

	/**========
	 * スコア更新
	 * @param score スコア
	 */
	abstract public void updateScore(int score);

	/**========
	 * 戻るキーの通知
	 * @param event
	 */
	abstract public boolean key(KeyEvent event);

}
