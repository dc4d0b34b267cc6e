/*
 * Shows a logo for a fixed time, then moves to the top menu. When EV_InitEnd2 arrives, CallBack
 * calls start, which sets a deadline three seconds ahead. draw stays in state 0 for eleven frames,
 * clearing to black, then clears to white and draws the logo. On each of those later frames, delay
 * checks the frame time against the deadline and posts EV_Splash_end once it has passed. CallBack
 * answers that event with the rate dialog and TOPMENU_SCENE.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;

public class GLSCeneSplash extends GLScene {

	private static final String TAG = "GLSCeneSplash";

	TexturePacker m_tp;

	private GLFixObj fob_logo;

	/* BG位置 */
	public int[] BG = { 320, 480, 0, 576, 128, };

	private int state = 0;
	private int frameCount = 0;

	private long m_ctime;

	private long d_ctime1;

	/**
	 * コンストラクタ
	 * 
	 * @param res リソース
	 */
	public GLSCeneSplash(GL10 gl, Resources res) {
		String filename;

		/* テクスチャマネージャの取得 */
		m_tp = MyRenderer.tp1;
		Log.v(TAG, "GLSCeneSplash");

		// -1 means no deadline, so delay never posts before start runs.
		d_ctime1 = -1;

		/* BG */
		filename = Global.txlogo;
		fob_logo = GLHelper.CreateMyFixObjINT(m_tp, filename, BG[0], BG[1], BG[2], BG[3], BG[4]);
	}

	public void start() {

		Log.v(TAG, "start");
		state = 0;
		frameCount = 0;

		m_ctime = System.currentTimeMillis();
		// The ctime passed to draw must be on the same clock as System.currentTimeMillis for this
		// deadline to fire three seconds later.
		d_ctime1 = m_ctime + 3000;
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		// サーフェイスのクリア
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		Log.v(TAG, "draw " + state);

		switch (state) {
		case 0:
			frameCount++;
			// The 11th frame sets state 1 but still clears to black. The logo first appears on the
			// 12th frame.
			if (frameCount > 10) {
				state = 1;
			}

			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			break;
		case 1:
			delay(ctime);
			gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
			fob_logo.draw(gl, ctime);
			break;
		default:
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			break;
		}
	}

	private void delay(long ctime) {
		m_ctime = ctime;
		if (d_ctime1 != -1) {
			if (ctime > d_ctime1) {
				Log.v(TAG, "d_ctime1");
				MainProc.post(EventData.Event.EV_Splash_end);
				// Resetting to -1 stops the event from being posted again on the frames that
				// follow.
				d_ctime1 = -1;
			}
		}
	}

	@Override
	public void touch(final MotionEvent event, float x, float y) {

	}

	@Override
	public StateData.State CallBack(GLEvent e) {
		Log.v(TAG, "CallBack " + e.event);
		StateData.State new_state = StateData.State.SPLASH_SCENE;
		switch (e.event) {
		// Restarting also resets state and frameCount, so the black frames repeat from zero.
		case EV_InitEnd2:// 初期化が終わったら呼び出される
			start();
			new_state = StateData.State.SPLASH_SCENE;
			break;
		case EV_Splash_end:
			// 評価とタイトル初期化
			Global.baseActivity.showRateDialog();
			new_state = StateData.State.TOPMENU_SCENE;
			break;

		}

		return new_state;
	}

	@Override
	public boolean key(KeyEvent event) {
		// Every key returns false.
		return false;
	}
}
