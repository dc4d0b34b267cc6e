/*
 * Builds and runs the top-menu scene: on construction it creates the background, title logo,
 * optional logo-glow polygon, sound indicator and eight buttons, all from the shared texture
 * packer in MyRenderer.tp1. Each button gets a listener whose UpButton does the work: it toggles
 * sound, loads the help or info textures, opens the tweet screen, posts start events, starts a
 * ranking request or opens the recommended-apps URI. draw() renders everything each frame once the
 * constructor has set state to 1. touch() passes every touch to all buttons. CallBack() maps
 * events posted to MainProc onto the next scene.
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
import jp.co.weldero.app.http.HttpRanking;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;
import jp.co.weldero.app.tweet.TweetKOBATOActivity;
import jp.co.weldero.app.tweet.TweetROUNDActivity;

/**
 * トップメニュークラス<br>
 ******************************************************************************
 */
public class GLSCeneTopMenu extends GLScene {

    private static final String TAG = "GLSCeneTopMenu";           // ログ用TAG文字列
    /**
     * Texture packer that every polygon and button in this scene is cut from; the constructor
     * takes it from MyRenderer.tp1.
     */
    TexturePacker m_tp;

    public enum CState {
        S0, S1, S2, S3, S4
    }

    private CState cstate = CState.S0;

    // ------------------- ゲーム情報 ---------------------------------------
    public static final int WIDTH = 640; // 画面サイズ(ポリゴンを置く基準となる画面ｻｲｽﾞ)
    public static final int HEIGHT = 960;
    /**
     * With WIDTH 640 and HEIGHT 960, the centre is (320, 480), which is where BG places the
     * background.
     */
    public static final int CENTER_W = WIDTH / 2; // 画面センター
    public static final int CENTER_H = HEIGHT / 2;

    // ----------------------------------------------------------------------
    // メイン画面背景用のWIDTH, HEIGHT, 指定
    // ----------------------------------------------------------------------
    public int[] BG = {

            CENTER_W,
            CENTER_H,

            0,

            WIDTH, HEIGHT,   // W H が ポリゴンサイズ

    };

    /**
     * Uses the same five-slot layout as BG: centre x, centre y, a third value, then width and
     * height. The constructor passes the slots to CreateMyFixObjINT in index order.
     */
    public static int[] TITLE_EFF = {

            319,
            301,

            0,

            639, 497
    };

    public static final int TITLE_WIDTH = 561;
    public static final int TITLE_HEIGHT = 228;
    public static final int TITLE_EFF_WIDTH = 639;
    public static final int TITLE_EFF_HEIGHT = 496;

    public static final float SCALE_FACTOR = 0.888f; // 1/1.125

    /**
     * Logo placement in the BG layout; its centre y of 339 sits 38 below the glow's 301.
     */
    public static int[] TITLE = {

            319,
            339,

            0,

            639, 365
    };

    /**
     * Draw gate. It stays 0 until the constructor finishes building every object and sets it to 1,
     * and draw() renders only while it is 1.
     */
    private int state = 0;

    // --- ここからボタン類 ---
    private GLFixObj fob_bg; // 背景画像用のポリゴン

    private GLFixObj title_eff; // タイトルロゴ光エフェクト用のポリゴン
    private GLFixObj title; // タイトルロゴ用のポリゴン
    /**
     * Sound indicator polygon. Its texture is switched between on.png and off.png each frame in
     * draw() to match Global.m_vol.
     */
    private GLFixObj fob_on_off;
    private GLButton b_volume;
    private GLButton b_help;
    private GLButton b_info;
    private GLButton b_tweet;
    private GLButton b_start;
    private GLButton b_endless; // エンドレスモード
    private GLButton b_ranking;
    private GLButton b_osusume;

    private GL10 m_gl;
    private Resources m_res;

    /**
     * Static, so it is shared by every instance of this scene. It stops a second ranking request
     * from starting while one is pending.
     */
    public static boolean ranking_busy_flag = false; // ランキング通信中
    /**
     * Format string for the tweet text, copied once from Global.t_hiscore; the tweet listener
     * fills it with the score.
     */
    private String t_hiscore;

    /**
     * コンストラクタ
     * 画面遷移の処理はmainprocにまかせます。ここでは画面のロード、画面遷移先チェックだけで十分です。<br>
     * 
     * @param gl
     *            OpenGLオブジェクト
     * @param res
     *            リソースオブジェクト
     */
    public GLSCeneTopMenu(GL10 gl, Resources res) {

        // Every asset below is looked up by file name in m_tp, so each name must exist in that
        // packer.
        Log.v(TAG, "GLSCeneTopMenu");

        // ---------------------------------------------------------

        m_tp = MyRenderer.tp1;

        m_gl = gl;
        m_res = res;

        // ハイスコア投稿用の書式
        t_hiscore = Global.t_hiscore;


        // メインメニュー背景
        String filename = Global.tx_bg;

        // ポリゴン（背景）
        fob_bg = GLHelper.CreateMyFixObjINT(m_tp, filename, BG[0], BG[1],
                BG[2], BG[3], BG[4]);

        // --------------------------------------------
        // ロゴ光エフェクト
        // --------------------------------------------
        filename = Global.tx_title_eff;
        // The logo glow is optional. With no file configured, title_eff stays null and draw()
        // skips it.
        if (filename != null) {
            title_eff = GLHelper.CreateMyFixObjINT(m_tp, filename, TITLE_EFF[0],
                    TITLE_EFF[1], TITLE_EFF[2], TITLE_EFF[3], TITLE_EFF[4], 1.0f);
            title_eff.setBlend(GLFixObj.BLEND.PNG_ALPHA);

        } else {
            title_eff = null;
        }

        // -------------------------------------------------------
        // ロゴ本体
        // -------------------------------------------------------
        filename = Global.tx_title_logo;
        title = GLHelper.CreateMyFixObjINT(m_tp, filename, TITLE[0], TITLE[1],
                TITLE[2], TITLE[3], TITLE[4], 1.0f);
        title.setBlend(GLFixObj.BLEND.PNG_ALPHA);

        // --------------------------------------------
        // 音量 ON/OFF 表示
        // --------------------------------------------

        filename = "on.png";
        // Starts with on.png. draw() replaces the texture every frame, so this starting choice is
        // not visible for long.
        fob_on_off = GLHelper.CreateMyFixObjINT(m_tp, filename, ObjData.ON_OFF[0],
                ObjData.ON_OFF[1], ObjData.ON_OFF[2], ObjData.ON_OFF[3], ObjData.ON_OFF[4]);

        // --------------------------------------------
        // ボタン
        // --------------------------------------------

        filename = "icon_volume.png";
        b_volume = GLHelper.CreateGLButton(m_tp, filename, ObjData.B1[0], ObjData.B1[1],
                ObjData.B1[2], ObjData.B1[3], ObjData.B1[4]);
        // The same file is given for both texture arguments, and each button below does the same.
        b_volume.setTexture(filename, filename);

        filename = "icon_hatena.png";
        b_help = GLHelper.CreateGLButton(m_tp, filename, ObjData.B2[0], ObjData.B2[1],
                ObjData.B2[2], ObjData.B2[3], ObjData.B2[4]);
        b_help.setTexture(filename, filename);

        filename = "icon_info.png";
        b_info = GLHelper.CreateGLButton(m_tp, filename, ObjData.B3[0], ObjData.B3[1],
                ObjData.B3[2], ObjData.B3[3], ObjData.B3[4]);
        b_info.setTexture(filename, filename);

        filename = "icon_twitter.png";
        b_tweet = GLHelper.CreateGLButton(m_tp, filename, ObjData.B4[0], ObjData.B4[1],
                ObjData.B4[2], ObjData.B4[3], ObjData.B4[4]);
        b_tweet.setTexture(filename, filename);

        filename = "logo_start.png";
        b_start = GLHelper.CreateGLButton(m_tp, filename, ObjData.ST[0], ObjData.ST[1],
                ObjData.ST[2], ObjData.ST[3], ObjData.ST[4]);
        b_start.setTexture(filename, filename);

        filename = "title_endless.png";
        b_endless = GLHelper.CreateGLButton(m_tp, filename, ObjData.ST2[0], ObjData.ST2[1],
                ObjData.ST2[2], ObjData.ST2[3], ObjData.ST2[4]);
        b_endless.setTexture(filename, filename);


        filename = "title_ranking.png";
        b_ranking = GLHelper.CreateGLButton(m_tp, filename, ObjData.R[0], ObjData.R[1], ObjData.R[2],
                ObjData.R[3], ObjData.R[4]);
        b_ranking.setTexture(filename, filename);

        filename = "osusume.png";
        b_osusume = GLHelper.CreateGLButton(m_tp, filename, ObjData.O[0], ObjData.O[1], ObjData.O[2],
                ObjData.O[3], ObjData.O[4]);
        b_osusume.setTexture(filename, filename);

        // Every listener does its work in UpButton, on release; MoveButton and DownButton only
        // log.
        b_volume.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "b_volume MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "b_volume DownButton");
            }

            @Override
            public void UpButton() {
                Log.v(TAG, "b_volume UpButton");
                Global.mySe.se_play(0);
                // Toggles between 1 and 0. A value of 1 becomes 0 and stops the BGM; any other
                // value becomes 1 and starts it. The indicator picks up the change on the next
                // draw().
                if (Global.m_vol == 1) {
                    Log.v(TAG, "ON->OFF");
                    Global.m_vol = 0;
                    Global.myBgm.stop();
                } else {
                    Log.v(TAG, "OFF->ON");
                    Global.m_vol = 1;
                    Global.myBgm.start();
                }
                BaseActivity.m_tracker.trackEvent("ui_action", TAG, "volume", 1);
            }
        });

        b_help.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "b_help MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "b_help DownButton");
            }

            @Override
            public void UpButton() {
                Log.v(TAG, "b_help UpButton");
                Global.mySe.se_play(1);

                // Loads the help textures and names EV_InfoButton as the first event, the same
                // event CallBack maps to INFO_SCENE, so help and info share one scene type.
                MyRenderer.loadTexture(Global.resid_help, "help.plist",
                        EventData.Event.EV_InfoButton,
                        EventData.Event.EV_SCeneStart);
                BaseActivity.m_tracker.trackEvent("ui_action", TAG, "help", 1);
            }
        });

        b_info.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "fob8 MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "fob8 DownButton");
            }

            @Override
            public void UpButton() {
                Log.v(TAG, "fob8 UpButton");
                Global.mySe.se_play(0);

                // Same call as the help button, but with the info resource and plist.
                MyRenderer.loadTexture(Global.resid_info, "info.plist",
                        EventData.Event.EV_InfoButton,
                        EventData.Event.EV_SCeneStart);
                BaseActivity.m_tracker.trackEvent("ui_action", TAG, "info", 1);
            }
        });

        b_tweet.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "fob9 MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "fob9 DownButton");
            }

            @Override
            public void UpButton() {
                Log.v(TAG, "fob9 UpButton");
                Global.mySe.se_play(1);

                // The stored score is divided by 100 to get the shown value. For example, a stored
                // 12345 becomes 123.45f, which is then formatted into t_hiscore.
                float data = (BaseActivity.m_scoreHelper.query_score1ST()) / 100.0f;

                Intent i;
                // Both branches build the same message under the "message" extra; only the target
                // activity depends on the game brand.
                if (Global.gameBrand == Global.GameBrand.ROUND) {

                    i = new Intent(Global.baseActivity,
                            TweetROUNDActivity.class);

                    // Twitterに投稿する文字列
                    String s = String.format(t_hiscore, data);
                    Log.v(TAG, "s = " + s);
                    i.putExtra("message", s);

                } else {

                    i = new Intent(Global.baseActivity,
                            TweetKOBATOActivity.class);
                    String s = String.format(t_hiscore, data);
                    Log.v(TAG, "s = " + s);
                    i.putExtra("message", s);
                }

                // Launches the tweet screen through the base activity, because this scene is not
                // an Activity itself.
                Global.baseActivity.startActivity(i);
                BaseActivity.m_tracker.trackEvent("ui_action", TAG, "tweet", 1);
            }
        });

        b_start.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "スタート MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "スタート DownButton");
            }

            @Override
            public void UpButton() {
                Log.v(TAG, "スタート UpButton");
                // EV_StartButton is posted first; CallBack maps it to PLAY_SCENE. EV_PlayStart has
                // no case in CallBack, so it falls to the default.
                MainProc.post(EventData.Event.EV_StartButton);
                MainProc.post(EventData.Event.EV_PlayStart);

                BaseActivity.m_tracker.trackEvent("ui_action", TAG, "start", 1);
            }
        });

        b_endless.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "スタート2 MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "スタート2 DownButton");
            }

            @Override
            public void UpButton() {
            }
        });

        b_ranking.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "ランキング MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "ランキング DownButton");
            }

            @Override
            public void UpButton() {
                Log.v(TAG, "ランキング UpButton");
                // Checks the flag and sets it inside the same block. Later taps do nothing until
                // something outside this block clears the flag, so only one getJSON request is
                // started at a time.
                if ( ranking_busy_flag == false) {
                    Log.v(TAG, "ランキング UpButton2");

                    // 通信中フラグ
                    ranking_busy_flag = true;

                    HttpRanking.getJSON();
                }
            }

        });

        b_osusume.setListener(new ButtonListenerInterface() {
            @Override
            public void MoveButton() {
                Log.v(TAG, "おすすめアプリ MoveButton");
            }

            @Override
            public void DownButton() {
                Log.v(TAG, "おすすめアプリ DownButton");

            }

            @Override
            public void UpButton() {
                Log.v(TAG, "おすすめアプリ UpButton");
                // Any exception from building or starting the view intent is caught and ignored.
                // If no app can open the URI, for example, the menu stays as it is.
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW, Global.uri_osusume);
                    // FLAG_ACTIVITY_NEW_TASK lets the outside viewer start in its own task.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.baseActivity.startActivity(it);
                    BaseActivity.m_tracker.trackEvent("ui_action", TAG, "osusume", 1);
                } catch (Exception e) {
                }
            }
        });

        // ----------------------------------------------------
        // 最後に、ゲーム実行中にする
        // ----------------------------------------------------
        state = 1;

    }

    /**
     * Opens the name-entry screen with the current BaseActivity.m_name under "name". It uses
     * request code 0, so the result comes back to the base activity's result handler under that
     * code.
     */
    private void input_name() {
        // 名前をセットする画面
        Intent i = new Intent(Global.baseActivity, EnterNameActivity.class);
        i.putExtra("name", BaseActivity.m_name);

        // 画面遷移
        Global.baseActivity.startActivityForResult(i, 0);
    }

    /**
     * 毎回呼ばれる draw()関数. OpenGLの描画関数<br>
     * 
     * @param gl
     * @param ctime
     */
    @Override
    public void draw(GL10 gl, long ctime) {
        // Sets standard alpha blending every frame, so PNG transparency in the logo and icons
        // blends over the layers beneath.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glClearColor(0, 0, 0, 1.0f);
        //
        // ----------------------------------------------------
        // シーンの状態に応じて描画するものを変える
        // ----------------------------------------------------

        if (state == 1) // 実行中?
        {
            // 背景（海）
            fob_bg.draw(gl, ctime);

            // Optional layer drawn over the background when Global.bk has been set; it is skipped
            // when null.
            if (Global.bk != null) {
                Global.bk.draw(gl, ctime);
            }

            b_volume.draw(gl, ctime);
            b_help.draw(gl, ctime);
            b_info.draw(gl, ctime);
            b_tweet.draw(gl, ctime);
            // Picks the indicator texture each frame from the current volume: on.png when m_vol is
            // 1, off.png for any other value.
            if (Global.m_vol == 1) {
                fob_on_off.setTextureFile("on.png");
            } else {
                fob_on_off.setTextureFile("off.png");
            }
            fob_on_off.draw(gl, ctime);

            // エフェクト -> title_eff
            if (title_eff != null) {
                // The glow is drawn before the logo, so the logo lands on top of it.
                title_eff.draw(gl, ctime);
            }
            title.draw(gl, ctime);

            // Start, ranking, recommended and endless buttons are drawn last, after the logo.
            b_start.draw(gl, ctime);
            b_ranking.draw(gl, ctime);
            b_osusume.draw(gl, ctime);
            b_endless.draw(gl, ctime);
        }
    }

    /**
     * タッチしたときに呼ばれる。タッチ座標を各ボタンに渡します。<br>
     * 
     * @param event
     * @param x
     * @param y
     */
    @Override
    public void touch(MotionEvent event, float x, float y) {

        // Every button receives every event with the same coordinates, and the scene does no
        // hit-testing of its own. All eight buttons get the event no matter what state holds.
        b_volume.touch(event, x, y);
        b_help.touch(event, x, y);
        b_info.touch(event, x, y);
        b_tweet.touch(event, x, y);
        b_start.touch(event, x, y);
        b_ranking.touch(event, x, y);
        b_osusume.touch(event, x, y);
        b_endless.touch(event, x, y);
    }

    /**
     * イベントに応じて次の状態（画面）を返す。<br>
     * 
     * @param e
     */
    @Override
    public StateData.State CallBack(GLEvent e) {
        // Called with each GLEvent and returns the scene to move to. It never returns null,
        // because the switch has a default.
        StateData.State state2 = null;

        Log.v(TAG, "CallBack " + e.event);

        // ----------------------------------------------------------
        // イベントに応じて状態（画面）をきりかえ
        // ----------------------------------------------------------
        switch (e.event) {
            // Posted by the start button's UpButton.
            case EV_StartButton:
                state2 = StateData.State.PLAY_SCENE;
                break;
            // Named by both the help and info buttons when they load textures.
            case EV_InfoButton:
                state2 = StateData.State.INFO_SCENE;
                break;

            case EV_StartButton2:
                state2 = StateData.State.PLAY_SCENE2;
                break;

            // Any other event, including EV_PlayStart, keeps the top menu as the current scene.
            default:
                state2 = StateData.State.TOPMENU_SCENE;
                break;
        }

        return state2;

    }



    /**
     * キーを押したときに呼ばれる
     * <br>
     * @param keyEvent
     */
    @Override
    public boolean key(KeyEvent keyEvent) {
        // Returning true hands every key, Back included, on to the activity, so Back closes the app.
        return true;
    }
}
