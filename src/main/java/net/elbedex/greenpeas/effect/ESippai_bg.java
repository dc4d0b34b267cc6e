/*
 * Builds a background effect from one sippai_bg.png sprite, stretched to scale 2 across and 3
 * down. Over the full given time it slides from y 1.5 down to 0 without rotating. Its alpha stays
 * 1 throughout, so it does not fade by itself. The constructor builds the sprite, start launches
 * it, and draw forwards each frame's time to it.
 */
package net.elbedex.greenpeas.effect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.animationl.MyAlphaAnimation;
import jp.co.weldero.app.animationl.MyAnimationSet;
import jp.co.weldero.app.animationl.MyRotateAnimation;
import jp.co.weldero.app.animationl.MyScaleAnimation;
import jp.co.weldero.app.animationl.MyTranslateAnimation;
import jp.co.weldero.app.animationl.Transitions;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.texture.TexturePacker;

public class ESippai_bg extends Effect {
    private final String TAG = "ESippai_bg";

    /** テクスチャ */
    private TexturePacker tp;
    /** 移動にかかる時間 */
    private float tT;
    /** ファイル名 */
    private String fileName;
    public ESippai_bg(float time){
        super();
        // Must come before the createGLAT2 call below, which reads tp from this field.
        tp = MyRenderer.tp1;
        fileName = "sippai_bg.png";
        tT = time;
        // Starts above at y 1.5 and moves the whole 1.5 units over tT; for example, time 2 gives
        // 0.75 per unit of time.
        atBg = createGLAT2(tT, fileName,
                0f, 0f, 1.5f, 0f,
                0f, 0f, 2f, 2f, 3f, 3f,
                1.0f, 1f);
    }
    /**
     * Public and without an initializer, so the constructor's assignment stands and other code can
     * reach the sprite directly.
     */
    public GLAnimationTarget atBg;
    @Override
    public void start(){
        atBg.StartAnimation();
    }

    /**
     * The tT parameter shadows the field, so the caller's value sets the length of all four
     * animations.
     */
    public GLAnimationTarget createGLAT2(float tT, String fileName,
                                         float initX, float endX,
                                         float initY, float endY,
                                         float initAngle, float endAngle,
                                         float initScaleX, float endScaleX,
                                         float initScaleY, float endScaleY,
                                         float initAlpha, float endAlpha){
        MyTranslateAnimation ta = new MyTranslateAnimation(tT, initX, endX, initY, endY, Transitions.Transition.EASE_NONE);
        MyRotateAnimation ra = new MyRotateAnimation(tT, initAngle, endAngle, 0, 0, Transitions.Transition.EASE_NONE);
        MyScaleAnimation sa = new MyScaleAnimation(tT, initScaleX, endScaleX, initScaleY, endScaleY);
        MyAlphaAnimation aa = new MyAlphaAnimation(tT, initAlpha, endAlpha, Transitions.Transition.EASE_NONE);
        MyAnimationSet set = new MyAnimationSet();
        set.setTranslateAnimation(ta);
        set.setRotateAnimation(ra);
        set.setScaleAnimation(sa);
        set.setAlphaAnimation(aa);
        GLAnimationTarget at = new GLAnimationTarget(tp, fileName, 0f, 0f, 1.0f, 1.0f, set);
        at.setCycle(0);
        at.setStartDrawFlag(false);
        at.setEndDrawFlag(false);
        return at;
    }

    @Override
    public void draw(GL10 gl, long ctime){
        atBg.draw(gl, ctime);
    }
}
