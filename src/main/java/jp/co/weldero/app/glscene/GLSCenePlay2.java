/*
 * Follows the same pattern as the play scene but is bound to Global.game2 and to the PLAY_SCENE2
 * and RESULT_SCENE2 states, with no first-start help step or info event. Drawing, touches and keys
 * go straight to the game, and CallBack reacts only to the start and end of play.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.StateData;

/**==============================================================
 * GLScene(ミニゲームを呼び出し)
 *
 */
public class GLSCenePlay2 extends GLScene {

	@SuppressWarnings("unused")
	private static final String TAG = "GLSCenePlay2";

	private Game game;

	//==============================================================
	//
	//コンストラクタ
	//
	//==============================================================
	public GLSCenePlay2(GL10 gl, Resources res){
		Log.v(TAG, "GLSCenePlay2");
		// Until EV_PlayStart arrives, draw, touch and key use whatever Global.game2 held when the
		// scene was built.
		game = Global.game2;
	}

	//==============================================================
	//
	// 描画処理
	//
	//==============================================================
	public void draw(GL10 gl, long ctime) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		game.draw(gl, ctime);
	}
	//==============================================================
	//
	//タッチイベント
	//
	//==============================================================
	@Override
	public void touch(MotionEvent event, float x, float y) {
		//--------------------------------------------------------------
		//タッチイベント
		game.touch(event, x, y);
	}

	//==============================================================
	//
	// イベント処理　※１
	//
	//==============================================================
	@Override
	public StateData.State CallBack(GLEvent e) {
		Log.v(TAG, "CallBack " + e.event);

		StateData.State ret = null;

		switch(e.event){
		case EV_PlayStart:
			// Re-reading Global.game2 here lets each start use the current game instance.
			game = Global.game2;
			game.start();
			ret = StateData.State.PLAY_SCENE2;
			break;
		case EV_PlayEnd:
			ret = StateData.State.RESULT_SCENE2;
			break;
		// Every other event, EV_InfoButton included, keeps the scene in PLAY_SCENE2.
		default:
			ret = StateData.State.PLAY_SCENE2;
			break;
		}

        return ret;
    }

	//==============================================================
	//
	// キーイベント
	//
	//==============================================================
	public boolean key(KeyEvent event) {
		// Returns the game's own answer on whether the key was handled.
		return game.key(event);
	}
}
