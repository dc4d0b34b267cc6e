/*
 * Draws one textured quad whose position, rotation, scale and alpha change over time, with
 * optional child quads drawn inside its transform. The constructors copy start values, deltas,
 * durations, easing objects and end values out of a MyAnimationSet, and setMove, setScale and
 * setAlpha can replace the start, delta and duration later. The caller passes the current time to
 * draw, which steps a state machine. WAIT_START shows the start pose until StartAnimation selects
 * START, the START frame records the time, RUN evaluates each track through its Transitions
 * object, and END shows the end pose. A listener hears when a run starts and when each pass ends.
 */
package jp.co.weldero.app.opengl;

import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.animationl.MyAnimationSet;
import jp.co.weldero.app.animationl.Transitions;
import jp.co.weldero.app.texture.TexturePacker;

/**********************************************************************
 [処理内容]	GLアニメーションオブジェクトの描画クラス
 [備考]
 : コンストラクターでTexturePacket、テクスチャファイル名、X座標、Y座標、w、h,アニメーションオブジェクトをセットする
 : テクスチャファイル名はGLFixedと異なりString ver1,2を用意した。
 ***********************************************************************/
public class GLAnimationTarget extends GLBase {


    /**
     * Values of state: WAIT_START until StartAnimation or StartAnimationDT sets START, START lasts
     * one frame before RUN, and RUN goes back to START or on to END when a pass finishes.
     */
    static final int WAIT_START = 0, START = 1, RUN = 2, END = 3;

    /**
     * Blend modes applied by draw: ALPHA is ordinary source-alpha blending, ADD adds the source
     * onto the destination, and PNG_ALPHA treats colours as already multiplied by alpha.
     */
    public enum BLEND {
        ALPHA, ADD, PNG_ALPHA
    }

    final private static String TAG = "GLAnimationTarget";
    /**
     * Capacity given to initChildList; childIndex is the next free slot that addChild fills.
     */
    private int childListSize;
    private int childIndex;
    private Child[] childList;
    /**
     * When false, the END state draws nothing; endAnimation clears it.
     */
    public boolean endDrawFlag = true;
    /**
     * When false, the WAIT_START state draws nothing.
     */
    public boolean startDrawFlag = true;
    /**
     * Number of passes to play: 0 stops after one pass, -1 repeats forever, and a positive n stops
     * after n passes.
     */
    public int cycleMAX = 0;
    /**
     * Counts finished passes; reset to 0 whenever an animation is started.
     */
    public int cycleCounter = 0;
    private int state;
    private String file_name = null;
    private String file_name2 = null;
    protected float mr = 1.0f, mg = 1.0f, mb = 1.0f;
    private TexturePacker texturePacker;
    private AnimationListenerInterface al = null;
    private BLEND m_blend = BLEND.ALPHA;
    private boolean m_AddFlag = false;

    public float mInitX, mInitY;//Translate初期x,y
    private float mW, mH;//テクスチャサイズ
    public MyAnimationSet aset;

    //Translate
    public float dTranslateX, dTranslateY;
    /**
     * Duration of the translate track, compared against t_Translate, which is in seconds when
     * ctime is in milliseconds.
     */
    public float dt_Translate;//いずれもdはdelta のつもり
    //回転
    public float mInitRotate;
    public float dRotate;
    public float dt_Rotate;
    //スケール
    public float mInitScaleX, mInitScaleY;//初期スケール
    public float dScaleX, dScaleY;//t変化した場合のスケール量
    public float dt_Scale;//t
    //透明度
    public float mInitAlpha;
    public float dAlpha;
    public float dt_Alpha;
    //遷移track
    private Transitions transitions_Translate;
    private Transitions transitions_Rotate;
    private Transitions transitions_Scale;
    private Transitions transitions_Alpha;
    //開始時刻
    private long startTime_Translate;
    private long startTime_Rotate;
    private long startTime_Scale;
    private long startTime_Alpha;
    //
    public float mCurrentX;//現在のx,y座標
    public float mCurrentY;
    public float mCurrentRotate;
    public float mCurrentScaleX;
    public float mCurrentScaleY;
    public float mCurrentAlpha;
    //
    private float t_Translate;//移動のt
    private float t_Rotate;//回転のt
    private float t_Scale;//スケールのt
    private float t_Alpha;//透明度のt
    //
    public float mEndX, mEndY;//Translate最大到達位置
    public float mEndRotate;
    public float mEndScaleX, mEndScaleY;//最大到達位置スケール
    public float mEndScaleAlpha;//最大到達位置透明度

    public String tag;//識別のため使用

    /**
     * When tp or file_name_ is null this only logs, and every field keeps its Java default,
     * including aset and the Transitions fields. Otherwise aset and all four of its sub-animations
     * must be non-null, since each is dereferenced here.
     */
    public GLAnimationTarget(TexturePacker tp, String file_name_, float x, float y, float w, float h, MyAnimationSet aset_) {
        if (tp == null) {
            Log.v(TAG, "StartAnimation tp error");
        } else if (file_name_ == null) {
            Log.v(TAG, "StartAnimation file_name_ error");
        } else {
            this.state = WAIT_START;
            this.texturePacker = tp;
            this.file_name = file_name_;
            this.file_name2 = null;
            // These x and y values are replaced a few lines below by the translate animation's
            // fromX and fromY, so the start position comes from aset.
            this.mInitX = x;
            this.mInitY = y;
            this.mW = w;
            this.mH = h;
            aset = aset_;
            //書き込み
            this.mInitX = aset.translateAnimation.fromX;
            this.mInitY = aset.translateAnimation.fromY;
            this.dTranslateX = aset.translateAnimation.dTranslateX;
            this.dTranslateY = aset.translateAnimation.dTranslateY;
            this.dt_Translate = aset.translateAnimation.d;
            this.mInitRotate = aset.rotateAnimation.from;
            this.dRotate = aset.rotateAnimation.dRotate;
            this.dt_Rotate = aset.rotateAnimation.d;
            this.mInitScaleX = aset.scaleAnimation.fromX;
            this.mInitScaleY = aset.scaleAnimation.fromY;
            this.dScaleX = aset.scaleAnimation.dScaleX;
            this.dScaleY = aset.scaleAnimation.dScaleY;
            this.dt_Scale = aset.scaleAnimation.d;
            this.mInitAlpha = aset.alphaAnimation.fromAlpha;
            this.dAlpha = aset.alphaAnimation.dAlpha;
            this.dt_Alpha = aset.alphaAnimation.d;
            //初期遷移の選択

            this.transitions_Translate = aset.translateAnimation.transitions;
            this.transitions_Rotate = aset.rotateAnimation.transitions;
            this.transitions_Scale = aset.scaleAnimation.transitions;//初期遷移の選択
            this.transitions_Alpha = aset.alphaAnimation.transitions;
            //
            this.mEndX = aset.translateAnimation.toX;
            this.mEndY = aset.translateAnimation.toY;
            this.mEndRotate = aset.rotateAnimation.to;
            this.mEndScaleX = aset.scaleAnimation.toX;
            this.mEndScaleY = aset.scaleAnimation.toY;
        }
    }

    /**
     * Same as the first constructor, but also requires a second texture name and stores it in
     * file_name2; drawRoutine draws only file_name.
     */
    public GLAnimationTarget(TexturePacker tp, String file_name1_, String file_name2_, float x, float y, float w, float h, MyAnimationSet aset_) {
        if (tp == null) {
            Log.v(TAG, "StartAnimation tp error");
        } else if (file_name1_ == null) {
            Log.v(TAG, "StartAnimation file_name1_ error");
        } else if (file_name2_ == null) {
            Log.v(TAG, "StartAnimation file_name2_ error");
        } else {
            this.state = WAIT_START;
            this.texturePacker = tp;
            this.file_name = file_name1_;
            this.file_name2 = file_name2_;
            this.mInitX = x;
            this.mInitY = y;

            this.mW = w;
            this.mH = h;
            aset = aset_;
            //書き込み
            this.mInitX = aset.translateAnimation.fromX;
            this.mInitY = aset.translateAnimation.fromY;
            this.dTranslateX = aset.translateAnimation.dTranslateX;
            this.dTranslateY = aset.translateAnimation.dTranslateY;
            this.dt_Translate = aset.translateAnimation.d;
            this.mInitRotate = aset.rotateAnimation.from;
            this.dRotate = aset.rotateAnimation.dRotate;
            this.dt_Rotate = aset.rotateAnimation.d;
            this.mInitScaleX = aset.scaleAnimation.fromX;
            this.mInitScaleY = aset.scaleAnimation.fromY;
            this.dScaleX = aset.scaleAnimation.dScaleX;
            this.dScaleY = aset.scaleAnimation.dScaleY;
            this.dt_Scale = aset.scaleAnimation.d;
            this.mInitAlpha = aset.alphaAnimation.fromAlpha;
            this.dAlpha = aset.alphaAnimation.dAlpha;
            this.dt_Alpha = aset.alphaAnimation.d;
            //初期遷移の選択
            this.transitions_Translate = aset.translateAnimation.transitions;
            this.transitions_Rotate = aset.rotateAnimation.transitions;
            this.transitions_Scale = aset.scaleAnimation.transitions;//初期遷移の選択
            this.transitions_Alpha = aset.alphaAnimation.transitions;
            //
            this.mEndX = aset.translateAnimation.toX;
            this.mEndY = aset.translateAnimation.toY;
            this.mEndRotate = aset.rotateAnimation.to;
            this.mEndScaleX = aset.scaleAnimation.toX;
            this.mEndScaleY = aset.scaleAnimation.toY;
        }
    }

    /*アニメーション変更*/
    //スケール変更
    public void setScale(float dt, float from_sizeX, float to_sizeX, float from_sizeY, float to_sizeY) {
        this.mInitScaleX = from_sizeX;
        this.mInitScaleY = from_sizeY;
        this.dScaleX = to_sizeX - from_sizeX;
        this.dScaleY = to_sizeY - from_sizeY;
        this.dt_Scale = dt;
    }

    //移動変更
    public void setMove(float dt, float fromX, float toX, float fromY, float toY) {
        this.mInitX = fromX;
        this.mInitY = fromY;
        this.dTranslateX = toX - fromX;
        this.dTranslateY = toY - fromY;
        this.dt_Translate = dt;
    }

    //アルファ変更
    public void setAlpha(float dt, float fromAlpha, float toAlpha) {
        this.mInitAlpha = fromAlpha;
        this.dAlpha = toAlpha - fromAlpha;
        this.dt_Alpha = dt;
    }

    /**
     * num must index a slot already filled by addChild, or the lookup throws.
     */
    public boolean get_childExist(int num) {
        return childList[num].get_exist();
    }

    /**
     * Must run before addChild. Calling it again drops every child and restarts filling at slot 0.
     */
    public void initChildList(int size) {
        childListSize = size;
        childList = new Child[childListSize];
        childIndex = 0;
    }

    //子インスタンス処理
    public void addChild(Child child, boolean bool) {
        childList[childIndex] = child;
        childList[childIndex].set_exist(bool);
        childIndex++;
    }

    /**
     * Hides the child without removing it; reviveChild shows it again. Both follow the same index
     * rule as get_childExist.
     */
    public void disappearChild(int num) {
        childList[num].set_exist(false);
    }

    public void reviveChild(int num) {
        childList[num].set_exist(true);
    }

    /*テクスチャファイル設定*/
    public void set_file_name(String file_name_) {
        this.file_name = file_name_;
    }

    public void setFileName2(String file_name_) {
        this.file_name2 = file_name_;
    }

    public void setBlend(BLEND b) {
        m_blend = b;
    }

    public void setStartDrawFlag(boolean b) {//スタートフラグ
        startDrawFlag = b;
    }

    public void setEndDrawFlag(boolean b) {//エンドフラグ
        endDrawFlag = b;
    }

    public void setTag(String t) {
        tag = t;
    }

    /*アニメーションリスナー*/
    public void setAnimationListener(AnimationListenerInterface l) {
        al = l;
    }

    /**
     * See cycleMAX for how 0, -1 and positive counts behave.
     */
    public void setCycle(int c) {
        cycleMAX = c;
    }

    /**
     * Returns to the start pose without resetting cycleCounter and without calling the listener.
     */
    @Override
    public void init() {
        this.state = WAIT_START;
    }

    /**
     * Only marks START. The start times are taken on the next draw call, so the clock starts at
     * the first frame drawn, not at this call.
     */
    public void StartAnimation() {
        this.state = START;
        if (al != null) al.onAnimationStart();
        this.cycleCounter = 0;
    }

    /**
     * Like StartAnimation, but first gives all four tracks the same duration dt, replacing the
     * durations from aset or the set methods.
     */
    public void StartAnimationDT(float dt) {
        this.dt_Translate = dt;
        this.dt_Rotate = dt;
        this.dt_Scale = dt;
        this.dt_Alpha = dt;
        this.state = START;
        if (al != null) al.onAnimationStart();
        this.cycleCounter = 0;
    }

    /**
     * Stops wherever the run is, and clearing endDrawFlag hides the object until the flag is set
     * again; the listener is not called.
     */
    public void endAnimation() {
        this.state = END;
        this.endDrawFlag = false;
    }

    /*描画関連関数*/
    @Override
    public void draw(GL10 gl, long ctime) {
        //ブレンド方式の切り替え
        switch (m_blend) {
            // The blend function is set on each call because it is shared GL state that other
            // objects drawn in the same frame may change.
            case ALPHA:
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                break;
            case ADD:
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
                break;
            case PNG_ALPHA:
                gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                break;
        }
        // Advances one state step per draw call, so the caller must keep calling draw with a
        // rising ctime.
        switch (state) {
            case WAIT_START:
                if (startDrawFlag) drawWAIT_START(gl, ctime);
                break;
            case START:
                // All tracks share the start time taken on this frame, and the pose is drawn at
                // elapsed 0 before switching to RUN.
                startTime_Translate = ctime;//＠開始時の時間を記録→変化分を調べる
                startTime_Rotate = ctime;
                startTime_Scale = ctime;
                startTime_Alpha = ctime;
                drawRUN(gl, ctime);
                state = RUN;
                break;
            case RUN:
                // A pass ends only when all four tracks are past their durations, so the longest
                // track sets its length. Nothing is drawn on the frame where this is detected.
                if ((t_Translate > dt_Translate) && (t_Rotate > dt_Rotate) && (t_Scale > dt_Scale) && (t_Alpha > dt_Alpha)) {
                    // With cycleMAX 3, the counter reaches 1 and 2 and the pass restarts, then at
                    // 3 it goes to END, giving three passes. With -1 the counter keeps rising and
                    // the pass always restarts.
                    if (cycleMAX != 0) {
                        cycleCounter++;
                        if (cycleCounter < cycleMAX) {
                            state = START;
                        } else if (cycleMAX == -1) {
                            state = START;
                        } else {

                            state = END;
                        }
                    } else state = END;
                    // Fires after every pass, including passes that restart, not only after the
                    // last one.
                    if (al != null) al.onAnimationEnd();
                } else drawRUN(gl, ctime);
                break;
            case END:
                if (endDrawFlag) drawEND(gl, ctime);
                break;
        }
    }

    /**
     * Draws the start pose from the mInit fields.
     */
    public void drawWAIT_START(GL10 gl, long ctime) {
        drawRoutine(gl, 0);
    }

    /**
     * Elapsed times are ctime minus each track's start, divided by 1000, so they are seconds when
     * ctime is in milliseconds. Each current value is what that track's Transitions object returns
     * for the elapsed time, given the start, delta and duration.
     */
    public void drawRUN(GL10 gl, long ctime) {
        t_Translate = (ctime - startTime_Translate) / 1000.0f;//移動量のtime
        t_Rotate = (ctime - startTime_Rotate) / 1000.0f;//回転量のtime
        t_Scale = (ctime - startTime_Scale) / 1000.0f;//スケール量のtime
        t_Alpha = (ctime - startTime_Alpha) / 1000.0f;//α値のtime
        //変化したX,Y,RotateAngle,ScaleX,ScaleY
        mCurrentX = transitions_Translate.transition(t_Translate, mInitX, dTranslateX, dt_Translate);
        mCurrentY = transitions_Translate.transition(t_Translate, mInitY, dTranslateY, dt_Translate);
        mCurrentRotate = transitions_Rotate.transition(t_Rotate, mInitRotate, dRotate, dt_Rotate);
        mCurrentScaleX = transitions_Scale.transition(t_Scale, mInitScaleX, dScaleX, dt_Scale);
        mCurrentScaleY = transitions_Scale.transition(t_Scale, mInitScaleY, dScaleY, dt_Scale);
        mCurrentAlpha = transitions_Alpha.transition(t_Alpha, mInitAlpha, dAlpha, dt_Alpha);
        drawRoutine(gl, 1);
    }

    /**
     * Draws the end pose from the mEnd fields.
     */
    public void drawEND(GL10 gl, long ctime) {
        drawRoutine(gl, 2);
    }


    //共通部分切り分け
    public void drawRoutine(GL10 gl, int state) {
        // The state parameter picks the pose (0 start, 1 current, 2 end) and hides the state field
        // inside this method. The texture is drawn at offset 0,0 with size mW by mH and the tint
        // mr, mg, mb.
        float alpha;
        gl.glPushMatrix();
        // Every pose uses mCurrentAlpha, the value from the last drawRUN, which is 0 until drawRUN
        // has run once.
        alpha = mCurrentAlpha;
        // Calls go translate, rotate about z, then scale, so the quad is scaled first, then
        // rotated, then placed.
        if (state == 0) {
            gl.glTranslatef(mInitX, mInitY, 0);
            gl.glRotatef(mInitRotate, 0.0f, 0.0f, 1.0f);
            gl.glScalef(mInitScaleX, mInitScaleY, 1);
        } else if (state == 1) {
            gl.glTranslatef(mCurrentX, mCurrentY, 0);
            gl.glRotatef(mCurrentRotate, 0.0f, 0.0f, 1.0f);
            gl.glScalef(mCurrentScaleX, mCurrentScaleY, 1);
        } else if (state == 2) {
            gl.glTranslatef(mEndX, mEndY, 0);
            gl.glRotatef(mEndRotate, 0.0f, 0.0f, 1.0f);
            gl.glScalef(mEndScaleX, mEndScaleY, 1);
        }
        float offx = 0.0f, offy = 0.0f;
        texturePacker.drawTexturePK(gl, file_name, offx, offy, mW, mH, mr, mg, mb, alpha);
        //子の処理
        if (childList != null) {
            for (int i = 0; i < childList.length; i++) if (childList[i] != null) if (childList[i].get_exist()) {
                gl.glPushMatrix();
                gl.glTranslatef(childList[i].get_x(), childList[i].get_y(), 0);
                gl.glRotatef(0, 0.0f, 0.0f, 1.0f);
                gl.glScalef(childList[i].get_sizeX(), childList[i].get_sizeY(), 1);
                if (childList[i] != null)
                    texturePacker.drawTexturePK(gl, childList[i].get_fileName(), offx, offy, mW, mH, mr, mg, mb, alpha);
                gl.glPopMatrix();
            }
        }
        gl.glPopMatrix();
    }

    /**
     * Touch input is ignored.
     */
    @Override
    public void touch(MotionEvent event, float x, float y) {
    }

}
