/*
 * Runs the result screen shown after a round. The constructor builds a background, a message
 * window, a one-line comment image and four buttons from the shared texture sheet, and gives each
 * button a listener that acts on release by starting an activity or posting a MainProc event.
 * MainProc later sends events to CallBack. EV_ResultStart picks the comment image, stores the
 * score, trims old database rows and refreshes the on-screen score; the menu and start events
 * return the next scene state. draw and touch are called per frame and per touch, and key turns a
 * released back key into the menu event.
 */
package jp.co.weldero.app.glscene;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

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
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.score.ResultScore;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;
import jp.co.weldero.app.tweet.TweetKOBATOActivity;
import jp.co.weldero.app.tweet.TweetROUNDActivity;

/**
 * リザルト（スコア表示など）。
 */
public class GLSCeneResult extends GLScene {
    private static final String TAG = "GLSCeneTopMenu";
    /**
     * Each layout array holds five ints that are passed, in order, as the last five arguments of
     * the GLHelper factory calls below.
     */
    public int[] BG = {320, 480, 0, 640, 960};
    public static int[] WIN = {30, 33, 0, 664, 903};
    public static int[] HIT = {54, 239, 0, 610, 269};
    public static int[] B1 = {98, 560, 0, 225, 68};
    public static int[] B2 = {375, 560, 0, 270, 68};
    public static int[] B3 = {216, 667, 0, 296, 81};
    public static int[] B4 = {319, 737, 0, 418, 75};

    TexturePacker m_tp;
    public static boolean postFlag = false;

    private GLFixObj bg;
    private GLFixObj champagne;
    private GLFixObj cork;
    private GLFixObj glass;
    private GLFixObj table;
    private GLFixObj title;
    private GLFixObj title_eff;

    // ボタン
    private GLButton b_twitter;
    private GLButton b_score_send;
    private GLButton b_menu;
    private GLButton b_start;

    // オブジェクト
    private GLFixObj fob_bg;
    private GLFixObj fob_window;
    private GLFixObj fob_hitokoto;

    // ユーティリティ
    private ResultScore resultScore;

    /**
     * Format string copied from Global once, in the constructor; the tweet button formats the
     * score with it.
     */
    private String t_score;

    /**
     * Uses startActivityForResult with request code 0, so the entered name goes back to
     * Global.baseActivity rather than to this scene.
     */
    private void input_name() {
        Intent intent = new Intent(Global.baseActivity, EnterNameActivity.class);
        intent.putExtra("name", BaseActivity.m_name);
        Global.baseActivity.startActivityForResult(intent, 0);
    }
    public GLSCeneResult(GL10 gl, Resources res) {
        m_tp = MyRenderer.tp1;
        Log.v(TAG, "GLSCeneResult");

        // Later changes to Global.t_score are not seen by this scene.
        t_score = Global.t_score;

        // リザルトに表示するためにスコアを登録
        resultScore = new ResultScore();
        // Fills the score display with whatever GameScore.score holds at construction; CallBack
        // repeats this sequence with the final score when the result starts.
        resultScore.init();
        resultScore.add(GameScore.score);
        resultScore.update();

        // ----------------------------------------------
        // フィールド情報の生成
        // ----------------------------------------------
        // 背景
        String filename = Global.tx_bg;
        fob_bg = GLHelper.CreateMyFixObjINT( m_tp, filename, BG[0], BG[1], BG[2], BG[3], BG[4] );
        filename = "window.png";
        fob_window = GLHelper.CreateMyFixObjINT2( m_tp, filename, WIN[0], WIN[1], WIN[2], WIN[3], WIN[4] );

        filename = "hitokoto.png";
        fob_hitokoto = GLHelper.CreateMyFixObjINT2( m_tp, filename, HIT[0], HIT[1], HIT[2], HIT[3], HIT[4] );
        // Placeholder image until EV_ResultStart picks one from Global.hitokoto_a.
        fob_hitokoto.setTextureFile("hitokoto1.png");

        filename = "logo_twitter.png";
        b_twitter = GLHelper.CreateGLButton2( m_tp, filename, B1[0], B1[1], B1[2], B1[3], B1[4] );
        b_twitter.setTexture(filename, filename);
        filename = "scoresend.png";
        b_score_send = GLHelper.CreateGLButton2( m_tp, filename, B2[0], B2[1], B2[2], B2[3], B2[4] );
        b_score_send.setTexture(filename, filename);
        filename = "logo_menu.png";
        b_menu = GLHelper.CreateGLButton2( m_tp, filename, B3[0], B3[1], B3[2], B3[3], B3[4] );
        b_menu.setTexture(filename, filename);
        filename = "logo_replay.png";
        b_start = GLHelper.CreateGLButton( m_tp, filename, B4[0], B4[1], B4[2], B4[3], B4[4] );
        b_start.setTexture(filename, filename);

        // 各ボタンに対してリスナークラスを登録する。
        b_twitter.setListener(new ButtonListenerInterface() {
            @Override
            public void DownButton() {
                Log.v(TAG, "b_twitter DownButton");
            }
            @Override
            public void UpButton() {
                Log.v(TAG, "b_twitter UpButton");
                float score = GameScore.score;
                // The score is turned into a float and divided by 100, so t_score must use a float
                // conversion such as %.2f; for example, 12345 gives 123.45. A %d conversion would
                // make String.format throw.
                String s = String.format(t_score, score/100);
                Log.v(TAG, "s = " + s);
                Intent i;
                // The brand decides which tweet activity receives the message under the "message"
                // extra.
                if (Global.gameBrand == Global.GameBrand.ROUND) {
                    i = new Intent(Global.baseActivity, TweetROUNDActivity.class);
                }
                else {
                    i = new Intent(Global.baseActivity, TweetKOBATOActivity.class);
                }
                i.putExtra("message", s);
                Global.baseActivity.startActivity(i);

				BaseActivity.m_tracker.trackEvent( "ui_action", "GLSCeneResult", "tweet", 1);
            }
            @Override
            public void MoveButton() {
                Log.v(TAG, "b_twitter MoveButton");
            }
        });
        b_score_send.setListener(new ButtonListenerInterface() {
            @Override
            public void DownButton() {
                Log.v(TAG, "b_score_send DownButton");
            }
            @Override
            public void UpButton() {
                Log.v(TAG, "b_score_send UpButton");
                // CallBack sets Global.postFlag to false on EV_ResultStart; while it is true this
                // button does nothing.
                if (Global.postFlag == false) {
                    input_name();
					BaseActivity.m_tracker.trackEvent( "ui_action", "GLSCeneResult", "send_score", 1);
                }
            }
            @Override
            public void MoveButton() {
                Log.v(TAG, "b_score_send MoveButton");
            }
        });
        b_menu.setListener(new ButtonListenerInterface() {
            @Override
            public void DownButton() {
                Log.v(TAG, "b_menu DownButton");
            }
            @Override
            public void UpButton() {
                Log.v(TAG, "b_menu UpButton");
                // The scene does not change here; it changes when MainProc delivers the event to
                // CallBack, which returns TOPMENU_SCENE.
                MainProc.post(EventData.Event.EV_MenuButton);

				BaseActivity.m_tracker.trackEvent( "ui_action", "GLSCeneResult", "menu", 1);
            }
            @Override
            public void MoveButton() {
                Log.v(TAG, "b_menu MoveButton");
            }
        });
        b_start.setListener(new ButtonListenerInterface() {
            @Override
            public void DownButton() {
                Log.v(TAG, "fob9 DownButton");
            }
            @Override
            public void UpButton() {
                Log.v(TAG, "fob9 UpButton");
                // Posted in this order. EV_StartButton makes this scene's CallBack return
                // PLAY_SCENE, and EV_PlayStart is queued after it; in this scene's CallBack it
                // falls to the default case.
                MainProc.post(EventData.Event.EV_StartButton);
                MainProc.post(EventData.Event.EV_PlayStart);

				BaseActivity.m_tracker.trackEvent( "ui_action", "GLSCeneResult", "start", 1);
            }
            @Override
            public void MoveButton() {
                Log.v(TAG, "fob9 MoveButton");
            }
        });
    }

    // 描画メソッド
    @Override
    public void draw(GL10 gl, long ctime) {
        // Alpha blending is set every frame so transparent parts of the PNGs show what was drawn
        // before them.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Only sets the colour used by a later clear; it does not clear the screen itself.
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        // ----------------------------------------------
        // オブジェクトの描画
        // ----------------------------------------------
        // 背景
        fob_bg.draw(gl, ctime);
        // Objects are drawn back to front, so buttons and then the score appear on top of the
        // window.
        fob_window.draw(gl, ctime);
        fob_hitokoto.draw(gl, ctime);
        b_twitter.draw(gl, ctime);
        b_score_send.draw(gl, ctime);
        b_menu.draw(gl, ctime);
        b_start.draw(gl, ctime);

        // リザルトスコアの描画
        resultScore.draw(gl, ctime);
    }

    // タッチ
    @Override
    public void touch(MotionEvent event, float vx, float vy) {
        // タッチ処理を行う
        b_twitter.touch(event, vx, vy);
        // Every button receives each event and checks the touch against its own area, so one touch
        // can be handled by more than one button if their areas overlap.
        b_score_send.touch(event, vx, vy);
        b_menu.touch(event, vx, vy);
        b_start.touch(event, vx, vy);
    }

    // MainProcからのイベントを受け取る
    @Override
    public StateData.State CallBack(GLEvent e) {
        Log.v(TAG, "CallBack " + e.event);
        // Any event not handled below keeps this scene active.
        StateData.State ret = StateData.State.RESULT_SCENE; // 戻り値のシーン

        switch (e.event) {
            case EV_ResultStart:
                Global.postFlag = false;

                // A divisor of 0 means a random image; this branch also keeps the division below
                // from dividing by zero.
                if (Global.hitokoto_div == 0) {
                    Random rnd = new Random();
                    int ranint = rnd.nextInt(Global.hitokoto_a.length);
                    fob_hitokoto.setTextureFile(Global.hitokoto_a[ranint]);
                }
                else {
                    // 0 から Global.hitokoto_a.length-1までにしたい
                    int ranint = GameScore.score/Global.hitokoto_div;
                    if (ranint > Global.hitokoto_a.length-1) {
                        ranint = Global.hitokoto_a.length-1;
                    }
                    fob_hitokoto.setTextureFile(Global.hitokoto_a[ranint]);
                }

                // スコアをデータベースに登録
                BaseActivity.m_scoreHelper.insert_score(GameScore.score);
                BaseActivity.m_scoreHelper.query_score(); /* DEBUG:debug */
                // 件数が100を超えている間、古いスコアを削除する
                for(int r_num = BaseActivity.m_scoreHelper.query_score(); r_num > 100; r_num = BaseActivity.m_scoreHelper.query_score()) {
                    int id = BaseActivity.m_scoreHelper.query_score2();
                    BaseActivity.m_scoreHelper.delete_score(id);
                }
                
                // Rebuilds the display from scratch so the previous round's value does not carry
                // over.
                resultScore.init();
                resultScore.add(GameScore.score);
                resultScore.update();
                resultScore.setDotPosition();
                resultScore.updateTime();

				BaseActivity.m_tracker.trackEvent( "CallBack", "GLSCeneResult", "EV_ResultStart", GameScore.score);
				// The score is sent both as the label string and as the value, together with the
				// device uuid.
				BaseActivity.m_tracker.trackEvent( "scoresend", "" + GameScore.score, BaseActivity.m_uuid, GameScore.score);
                break;
            case EV_MenuButton:
                ret = StateData.State.TOPMENU_SCENE;
                break;
            case EV_StartButton:
                ret = StateData.State.PLAY_SCENE;
                break;
            default:
                break;
        }
        return ret;
    }

    // キーイベント
    @Override
    public boolean key(KeyEvent event) {
        // Any other key event returns true. Only the release of the back key is handled, so one
        // press posts the menu event once; its ACTION_DOWN also returns true.
        boolean ret = true;

        if ( event.getAction() == KeyEvent.ACTION_UP ) {
            // バックキー
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // アプリを終了しないようにreturnする
                    MainProc.post(EventData.Event.EV_MenuButton);
                    ret = false;
                    break;
                default:
                    break;
            }
        }
        return ret;
    }
}
