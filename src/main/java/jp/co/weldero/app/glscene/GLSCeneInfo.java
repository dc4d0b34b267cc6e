/*
 * Runs the help screen as a GLScene: the constructor builds the background and an exit button from
 * the shared texture packer, but nothing is drawn until a start event supplies the help packer and
 * moves the scene to S1. The exit button and the Back key both post EV_ReturnButton. CallBack
 * handles that event by deleting the help texture and choosing the next state: play when help was
 * opened by EV_HelpFromStart, and the top menu otherwise.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;

/**==============================================================
 * GLScene(ヘルプ画面)
 *
 *
 */
public class GLSCeneInfo extends GLScene {

	@SuppressWarnings("unused")
	private static final String TAG = "GLSCeneInfo";

	/**
	 * Only S0 and S1 are used: S0 draws nothing and S1 draws the whole screen.
	 */
	public enum CState {S0, S1, S2, S3, S4};

	//==============================================================
	// 画像表示データを生成・保持
	//==============================================================

	private GLFixObj fob_bg;
	/**
	 * Stays null until EV_HelpFromStart or EV_SCeneStart builds it from the packer carried in the
	 * event, which is why drawing waits for S1.
	 */
	private GLFixObj fob_info;
	private GLButton button;

	//----------------------------------------------------------------
	// フラグ管理

	private boolean helpFromStart = false;

	//----------------------------------------------------------------
	// 表示座標の定義[ 0:スタート位置 1:ゴール位置1  2:発動時間1 3:ゴール位置2 4:発動時間2 ]

	public int[] BG		=	{  320, 480, 0, 640,  960 };	//背景
	public int[] INFO	=	{  320, 480, 0, 589,  801 };	//infoタイトル

	//----------------------------------------------------------------
	// 状態遷移

	private CState cstate;
	/**
	 * Starts as MyRenderer.tp1 and is replaced by the packer carried in each start event;
	 * EV_ReturnButton deletes the texture whose id this holds.
	 */
	TexturePacker m_tp;

	//==============================================================
	//
	// コンストラクタ
	//
	//==============================================================
	public GLSCeneInfo(GL10 gl, Resources res){
		m_tp = MyRenderer.tp1;
		cstate = CState.S0;
		Log.v(TAG, "GLSCeneInfo");

		String filename;
		/** 背景------------------------------------------------------*/
		filename = Global.tx_bg;
		fob_bg = GLHelper.CreateMyFixObjINT(m_tp, filename, BG[0], BG[1], BG[2], BG[3], BG[4]);

		/**
		 * 終了ボタン
		 */
		filename = "icon_exit.png";
		// Its five coordinate values come from ObjData.B1.
		button = GLHelper.CreateGLButton(
				m_tp,							//テクスチャーパッカー
				filename, 						//デフォルト画像名
				ObjData.B1[0], 	ObjData.B1[1], 	ObjData.B1[2], 	ObjData.B1[3],	ObjData.B1[4]	//座標
		);
		button.setTexture(filename, filename);
		button.setListener(new ButtonListenerInterface() {
			public void DownButton() {Log.v(TAG, "icon01 DownButton");}
			public void MoveButton() {Log.v(TAG, "icon01 MoveButton");}
			// On release, sound effect 0 plays and the return is posted as an event, so leaving
			// the scene goes through CallBack just like the Back key.
			public void UpButton() {
				Log.v(TAG, "icon01 UpButton");
				Global.mySe.se_play(0);
				MainProc.post(EventData.Event.EV_ReturnButton);
			}
		});

	}

	//==============================================================
	//
	// 描画処理
	//
	//==============================================================
	public void draw(GL10 gl, long ctime) {

		switch (cstate) {
		case S0:
			//起動
			break;
		// Blending and the clear colour are set again on every S1 frame; glClearColor only sets
		// the colour and clears nothing by itself.
		case S1:
			// 1 進行中
			//ＡＬＰＨＡブレンディングＯＮ
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// 画面クリア
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

			/**
			 * リスト順に描画
			 */
			fob_bg.draw(gl, ctime);			//背景
			// Draw order is back to front: background, help image, then the button on top.
			fob_info.draw(gl, ctime);		//infoタイトル

			//-------------------------
			button.draw(gl, ctime);

			break;
		}

	}
	//==============================================================
	//
	//タッチイベント
	//
	//==============================================================
	public void touch(MotionEvent event, float x, float y){
		//タッチイベント
		button.touch(event, x, y);
	}

	//==============================================================
	//
	// イベント処理　※１
	//
	//==============================================================
	@Override
	public StateData.State CallBack(GLEvent e) {
		Log.v(TAG, "CallBack " + e.event);

		StateData.State ret;

		switch(e.event){
		case EV_HelpFromStart:
			//ゲーム開始前のヘルプの時だけ
			helpFromStart = true;
			// e.o must be a TexturePacker whose first file name is the help image; an empty name
			// list would make get(0) throw.
			m_tp = (TexturePacker)e.o;
			fob_info = GLHelper.CreateMyFixObjINT(
					m_tp, m_tp.file_nameList.get(0), INFO[0], INFO[1], INFO[2], INFO[3], INFO[4]);
			cstate = CState.S1;
			ret = StateData.State.INFO_SCENE;
			break;

		// Same as EV_HelpFromStart, except that helpFromStart is left as it was.
		case EV_SCeneStart:
			m_tp = (TexturePacker)e.o;
			fob_info = GLHelper.CreateMyFixObjINT(
					m_tp, m_tp.file_nameList.get(0), INFO[0], INFO[1], INFO[2], INFO[3], INFO[4]);
			cstate = CState.S1;
			ret = StateData.State.INFO_SCENE;
			break;
		case EV_ReturnButton:
			//テクスチャーの破棄
			int[] texId = new int[1];
			// Before any start event this holds the id of tp1.
			texId[0] = m_tp.m_id;
			MyRenderer.deleteTexture(texId);

			// Example: after EV_HelpFromStart this returns PLAY_SCENE and clears the flag, so a
			// later visit started by EV_SCeneStart returns TOPMENU_SCENE.
			if (helpFromStart) {
				helpFromStart = false;
				ret = StateData.State.PLAY_SCENE;
			} else {
				ret = StateData.State.TOPMENU_SCENE;
			}
			break;
		// Any other event keeps the scene where it is.
		default:
			ret = StateData.State.INFO_SCENE;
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
		// The release of Back acts the same as the exit button, through the event queue rather than
		// directly; other keys and key downs post nothing.
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			MainProc.post(EventData.Event.EV_ReturnButton);
		}
		// False is returned even when Back was handled.
		return false;
	}



}
