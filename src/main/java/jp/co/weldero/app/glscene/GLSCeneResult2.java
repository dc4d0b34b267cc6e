/*
 * Builds the result screen shown after a round: background, window, logo, two message images, a
 * two-part rank display, three buttons and a score panel. draw paints them every frame and touch
 * hands input to the buttons. Button releases post events through MainProc, and CallBack maps them
 * to the next state: menu and replay leave this scene, while EV_ResultStart refreshes the score
 * and rank in place. The score panel starts from GameScore.score and is later refilled from the
 * static count and totalCount.
 */
package jp.co.weldero.app.glscene;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.form.EnterNameActivity;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.score.GameLevel;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.score.ResultCount;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;
import jp.co.weldero.app.tweet.TweetKOBATOActivity;
import jp.co.weldero.app.tweet.TweetROUNDActivity;

public class GLSCeneResult2 extends GLScene {

	private static final String TAG = "GLSCeneTopMenu";

	TexturePacker m_tp;

	private GLFixObj fob_bg;
	private GLFixObj fob_window;
	private GLFixObj fob_hitokoto;
	private GLFixObj fob_hitokoto2;
	private GLFixObj title;

	private GLFixObj fob_level1, fob_level2;

	private GLFixObj bg, table, glass, champagne, title_eff, cork;

	private String t_score;
	/**
	 * Score panel. Each fill follows the order init, then add or set, then update, before it is
	 * drawn.
	 */
	private ResultCount resultScore;

	private GLButton b_twitter;
	private GLButton b_menu;
	private GLButton b_start;
	private GLButton b_score_send;

	/* BG位置 */
	public int[] BG = { 320, 480, 0, 640, 960, };

	public static int[] WIN = { 30, 33, 0, 664, 903, };

	public static int[] HIT = { 54, 239, 0, 610, 269, };
	public static int[] HIT2 = { 326, 330, 0, 505, 190, };

	public static int[] TITLE = { 190, 122, 0, 290, 144, };

	public static int[] B1 = { 319, 518, 0, 444, 60, };
	public static int[] B2 = { 375, 560, 0, 270, 68, };
	public static int[] B3 = { 319, 621, 0, 262, 71, };
	public static int[] B4 = { 319, 737, 0, 418, 75, };

	/* 段位 */
	public int[] F_LEVEL1 = { 537, 120, 0, 129, 120, };
	public int[] F_LEVEL2 = { 408, 120, 0, 129, 120, };

	/**
	 * Texture names indexed by setLevel: fob_level1 gets index 0, 10 or 11, and fob_level2 gets 1
	 * to 9 or 11.
	 */
	private String level[] = { "kyu.png", "kansuji_1.png", "kansuji_2.png", "kansuji_3.png", "kansuji_4.png",
			"kansuji_5.png", "kansuji_6.png", "kansuji_7.png", "kansuji_8.png", "kansuji_9.png", "dan.png",
			"meijin.png", };

	public static boolean postFlag = false;
	/**
	 * Nothing in this class assigns count or totalCount. Their values when EV_ResultStart arrives
	 * decide the score shown, and count also goes into the tweet text.
	 */
	public static int count = 0;

	public static int totalCount = 0;

	public GLSCeneResult2(GL10 gl, Resources res) {
		String filename;

		/* テクスチャマネージャの取得 */
		m_tp = MyRenderer.tp1;
		Log.v(TAG, "GLSCeneResult");

		t_score = Global.t_level;
		// 結果表示
		resultScore = new ResultCount();
		resultScore.init();
		resultScore.add(GameScore.score);
		resultScore.update();

		/* BG */
		filename = Global.tx_bg;
		fob_bg = GLHelper.CreateMyFixObjINT(m_tp, filename, BG[0], BG[1], BG[2], BG[3], BG[4]);

		/* 窓 */
		filename = "window.png";
		fob_window = GLHelper.CreateMyFixObjINT2(m_tp, filename, WIN[0], WIN[1], WIN[2], WIN[3], WIN[4]);

		/* ロゴ */
		filename = "title_logo.png";
		title = GLHelper.CreateMyFixObjINT(m_tp, filename, TITLE[0], TITLE[1], TITLE[2], TITLE[3], TITLE[4]);

		// 級
		filename = level[0];
		// Both rank images start from level[0]. The setLevel(2) call at the end of the constructor
		// replaces them.
		fob_level1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename, F_LEVEL1[0], F_LEVEL1[1], F_LEVEL1[2], F_LEVEL1[3], F_LEVEL1[4]);
		// 段
		fob_level2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename, F_LEVEL2[0], F_LEVEL2[1], F_LEVEL2[2], F_LEVEL2[3], F_LEVEL2[4]);

		// 一言
		filename = "hitokoto.png";
		fob_hitokoto = GLHelper.CreateMyFixObjINT2(m_tp, filename, HIT[0], HIT[1], HIT[2], HIT[3], HIT[4]);

		/* 一言 */
		filename = "result.png";
		fob_hitokoto2 = GLHelper.CreateMyFixObjINT(m_tp, filename, HIT2[0], HIT2[1], HIT2[2], HIT2[3], HIT2[4]);

		/* ボタン */
		filename = "logo_twitter2.png";
		b_twitter = GLHelper.CreateGLButton(m_tp, filename, B1[0], B1[1], B1[2], B1[3], B1[4]);
		b_twitter.setTexture(filename, filename);

		/* ボタン */
		filename = "logo_menu.png";
		b_menu = GLHelper.CreateGLButton(m_tp, filename, B3[0], B3[1], B3[2], B3[3], B3[4]);
		b_menu.setTexture(filename, filename);

		/* ボタン */
		filename = "logo_replay.png";
		b_start = GLHelper.CreateGLButton(m_tp, filename, B4[0], B4[1], B4[2], B4[3], B4[4]);
		b_start.setTexture(filename, filename);

		b_twitter.setListener(new ButtonListenerInterface() {

			@Override
			public void MoveButton() {
				Log.v(TAG, "b_twitter MoveButton");

			}

			@Override
			public void UpButton() {
				Log.v(TAG, "b_twitter UpButton");
				Intent intent;
				// t_score, taken from Global.t_level, is used as a format string that gets the
				// current level's name and count.
				String s = String.format(t_score, Global.level_str[GameLevel.level], count);
				Log.v(TAG, "s = " + s);
				// アクティビティタイプの判断
				if (Global.gameBrand == Global.GameBrand.ROUND) {
					intent = new Intent(Global.baseActivity, TweetROUNDActivity.class);
				} else {
					intent = new Intent(Global.baseActivity, TweetKOBATOActivity.class);
				}
				intent.putExtra("message", s);
				Global.baseActivity.startActivity(intent);

			    BaseActivity.m_tracker.trackEvent("ui_action", GLSCeneResult2.class.getSimpleName(), "tweet", 1);
			}

			@Override
			public void DownButton() {
				Log.v(TAG, "b_twitter DownButton");

			}

		});

		b_menu.setListener(new ButtonListenerInterface() {

			@Override
			public void MoveButton() {
				Log.v(TAG, "b_menu MoveButton");
			}

			@Override
			public void UpButton() {
				Log.v(TAG, "b_menu UpButton");
				MainProc.post(EventData.Event.EV_MenuButton);

			    BaseActivity.m_tracker.trackEvent("ui_action", GLSCeneResult2.class.getSimpleName(), "menu", 1);
			}

			@Override
			public void DownButton() {
				Log.v(TAG, "b_menu DownButton");
			}

		});

		// fob9
		b_start.setListener(new ButtonListenerInterface() {

			@Override
			public void MoveButton() {
				Log.v(TAG, "fob9 MoveButton");

			}

			@Override
			public void UpButton() {
				Log.v(TAG, "fob9 UpButton");
				// Both events are posted in this order. CallBack here only maps EV_StartButton, to
				// PLAY_SCENE2.
				MainProc.post(EventData.Event.EV_StartButton);
				MainProc.post(EventData.Event.EV_PlayStart);

			    BaseActivity.m_tracker.trackEvent("ui_action", GLSCeneResult2.class.getSimpleName(), "start", 1);
			}

			@Override
			public void DownButton() {
				Log.v(TAG, "fob9 DownButton");
			}

		});

		// Shows rank 2 until EV_ResultStart supplies the real level. lv 2 gives level[0] and
		// level[7].
		setLevel(2);
	}

	private void input_name() {
		Intent intent;
		intent = new Intent(Global.baseActivity, EnterNameActivity.class);
		intent.putExtra("name", BaseActivity.m_name);
		Global.baseActivity.startActivityForResult(intent, 0);
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		// サーフェイスのクリア
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		// テクスチャの描画
		fob_bg.draw(gl, ctime);
		fob_window.draw(gl, ctime);

		fob_hitokoto.draw(gl, ctime);
		fob_hitokoto2.draw(gl, ctime);

		title.draw(gl, ctime);

		fob_level1.draw(gl, ctime);
		fob_level2.draw(gl, ctime);

		b_twitter.draw(gl, ctime);

		b_menu.draw(gl, ctime);
		b_start.draw(gl, ctime);

		resultScore.draw(gl, ctime);
	}

	@Override
	public void touch(final MotionEvent event, float x, float y) {

		b_twitter.touch(event, x, y);

		b_menu.touch(event, x, y);

		b_start.touch(event, x, y);

	}

	@Override
	public StateData.State CallBack(GLEvent e) {
		Log.v(TAG, "CallBack " + e.event);
		StateData.State new_state = StateData.State.RESULT_SCENE;
		switch (e.event) {
		case EV_StartButton:
			new_state = StateData.State.PLAY_SCENE2;
			break;
		case EV_MenuButton:
			new_state = StateData.State.TOPMENU_SCENE;
			break;
		case EV_ResultStart:
			new_state = StateData.State.RESULT_SCENE2;
			// Clears Global.postFlag, not the static postFlag declared in this class.
			Global.postFlag = false;
			// Same reset, fill, update order as the constructor, but the panel is filled with
			// count and totalCount instead of GameScore.score.
			resultScore.init();
			resultScore.set(count, totalCount);
			resultScore.update();
			setLevel(GameLevel.level);

            BaseActivity.m_tracker.trackEvent("CallBack", GLSCeneResult2.class.getSimpleName(), "EV_ResultStart", GameLevel.level);
            BaseActivity.m_tracker.trackEvent("level", "" + GameLevel.level, BaseActivity.m_uuid, GameLevel.level);
		    break;
		default:
		    break;
		}

		return new_state;
	}

	@Override
	public boolean key(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				MainProc.post(EventData.Event.EV_MenuButton);
				return false;

			}
		}
		return true;
	}

	/**
	 * lv must be at least 0 to keep lv2 inside the twelve names. Below 9 the left image is
	 * level[0] and the right one counts down: lv 5 gives level[0] and level[4]. From 9 to 17 the
	 * left image is level[10] and the right one counts up: lv 12 gives level[10] and level[4]. 18
	 * and above shows level[11] twice.
	 */
	public void setLevel(int lv) {
		int lv1 = 0;
		int lv2 = 0;
		if (lv >= 18) {
			lv1 = 11;
			lv2 = 11;
		} else {
			if (lv < 9) {
				lv1 = 0;
				lv2 = 9 - lv;
			} else {
				lv1 = 10;
				lv2 = lv + 1 - 9;
			}
		}
		fob_level1.setTextureFile(level[lv1]);
		fob_level2.setTextureFile(level[lv2]);
	}
}
