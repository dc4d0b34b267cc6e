/*
 * Builds a background effect from a single GLSequence of three seikou_bg.png steps, each lasting a
 * third of the given time and drawn with ADD blending. The sprite is stretched to scale 2 across
 * and 3 down. The first step slides it from y -1.5 up to 0, the second holds it there, and the
 * third fades it from alpha 1 to 0. The constructor builds the sequence, start launches it, draw
 * forwards each frame's time to it, and endAnimation ends it.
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
import jp.co.weldero.app.opengl.GLSequence;
import jp.co.weldero.app.texture.TexturePacker;

public class ESeikou_bg extends Effect {
    private final String TAG = "EBg";

    /** テクスチャ */
    private TexturePacker tp;
    /** 移動にかかる時間 */
    private float tT;
    /** ファイル名 */
    private String fileName;

    public ESeikou_bg(float time){
        super();
        seqBg = new GLSequence();
        // Set before the createGLAT2 calls, since the factory reads the tp field.
        tp = MyRenderer.tp1;
        fileName = "seikou_bg.png";
        tT = time;
        // Only this step moves; for example, time 1.5 gives it 0.5 to travel 1.5 units from below
        // to y 0.
        GLAnimationTarget atBg = createGLAT2(tT/3, fileName,
                0f, 0f, -1.5f, 0f,
                0f, 0f, 2f, 2f, 3f, 3f,
                1.0f, 1f);
        GLAnimationTarget atBg2 = createGLAT2(tT/3, fileName,
                0f, 0f, 0f, 0f,
                0f, 0f, 2f, 2f, 3f, 3f,
                1.0f, 1f);
        // The only step whose alpha changes, so the sprite stays fully opaque until the last
        // third.
        GLAnimationTarget atBg3 = createGLAT2(tT/3, fileName,
                0f, 0f, 0f, 0f,
                0f, 0f, 2f, 2f, 3f, 3f,
                1.0f, 0f);
        // Blend mode is applied to each step's target separately, so a step added later without
        // this call would draw differently.
        atBg.setBlend(GLAnimationTarget.BLEND.ADD);
        atBg2.setBlend(GLAnimationTarget.BLEND.ADD);
        atBg3.setBlend(GLAnimationTarget.BLEND.ADD);
        seqBg.add(atBg);
        seqBg.add(atBg2);
        seqBg.add(atBg3);
    }
    /**
     * Declared without an initializer, so the sequence assigned in the constructor is kept; it is
     * public, so other code can reach it directly.
     */
    public GLSequence seqBg;
    @Override
    public void start(){
        seqBg.start();
    }
    public void endAnimation(){
        seqBg.endAnimation();
    }
    /**
     * The tT parameter shadows the field, so each call sets its own duration. Translate, rotate
     * about 0,0 and alpha use EASE_NONE, while scale is given no easing argument.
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
        seqBg.draw(gl, ctime);
    }
}
