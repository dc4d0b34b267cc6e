/*
 * Hosts the mini game held in Global.game as a GLScene, passing it each frame after setting the
 * clear colour, and passing it every touch and key. CallBack restarts the game on EV_PlayStart,
 * maps EV_PlayEnd to the result state and EV_InfoButton to the help state, and stays in play on
 * any other event.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.StateData;

/**==============================================================
 * GLScene(ミニゲームを呼び出し)
 *
 */
public class GLSCenePlay extends GLScene {

	@SuppressWarnings("unused")
	private static final String TAG = "GLSCenePlay";

	/**
	 * Static, so the one-time help step runs on the first EV_PlayStart across all instances of
	 * this class in the process, not once per scene.
	 */
	private static boolean first = true;
	private Game game;

	//==============================================================
	//
	//コンストラクタ
	//
	//==============================================================
	public GLSCenePlay(GL10 gl, Resources res){
		Log.v(TAG, "GLSCenePlay");
		game = Global.game;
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
			if (first) {
				Global.mySe.se_play(1);
				// The two events passed here are the ones that send this scene to INFO_SCENE and
				// that make the help scene return to play once it is closed.
				MyRenderer.loadTexture(Global.resid_help, "help.plist", EventData.Event.EV_InfoButton, EventData.Event.EV_HelpFromStart);
				BaseActivity.m_tracker.trackEvent("ui_action", "GLSCenePlay", "help", 1);
				first = false;
			}
			// The game is read again from Global before start, so a game placed there after
			// construction is the one that is started and then drawn.
			game = Global.game;
			game.start();
			ret = StateData.State.PLAY_SCENE;
			break;
		case EV_PlayEnd:
			ret = StateData.State.RESULT_SCENE;
			break;
		case EV_InfoButton:
			ret = StateData.State.INFO_SCENE;
			break;
		default:
			ret = StateData.State.PLAY_SCENE;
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
		// The game decides whether the key was consumed.
		return game.key(event);
	}
}
