/*
 * Builds a timed effect from two standalone sprites of seikou_hana.png and two three-step
 * GLSequences of seikou_onpu2.png and seikou_onpu1.png, all cut from the shared packer
 * MyRenderer.tp1. The standalone sprites stay in place, turning half a turn in opposite directions
 * and fading out over the full time. Each sequence step lasts a third of that time, bobbing
 * vertically and tilting by up to 30 degrees. The constructor builds every part, start launches
 * all four at once, draw hands each frame's time to all four, and endAnimation ends the same four.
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

public class ESeikou extends Effect {
    private final String TAG = "ESeikou";

    private float tT;
    private TexturePacker tp;

    GLAnimationTarget atSeikou_hana1, atSeikou_hana2;
    GLSequence seq_renpu,seq_onpu;
    public ESeikou(float time){
        super();
        // Must be set before the createGLAT2 calls below, because the factory reads this field
        // rather than taking the packer as a parameter.
        tp = MyRenderer.tp1;
        tT = time;

        float scale = 0.7f;
        String fileName = "seikou_hana.png";
        // Held at x -0.75, y 0.5 and scale 0.7 while rotating from 0 to 180 degrees and fading
        // from alpha 1 to 0 over the full tT.
        atSeikou_hana1 = createGLAT2(tT, fileName, -0.75f, -0.75f, 0.5f, 0.5f,
                0f, 180f, scale, scale, scale, scale, 1.0f, 0f);
        scale = 0.5f;
        atSeikou_hana2 = createGLAT2(tT, fileName, 0.80f, 0.80f, 0.2f, 0.2f,
                0f, -180f, scale, scale, scale, scale, 1.0f, 0f);

        scale = 0.35f;

        fileName = "seikou_onpu2.png";
        // A third of the total, so three steps span the same time as the hana sprites; for
        // example, time 1.5 gives 0.5 per step.
        float unit_tT = tT/3;
        // Across the three steps y goes 1.00, 1.10, 1.00, 1.10 and the angle goes -30, 0, 30, 0,
        // each step starting where the last ended; alpha stays 1 until the third step fades it to
        // 0.
        GLAnimationTarget atSeikou_onpu1 = createGLAT2(unit_tT, fileName, -0.80f, -0.80f, 1.00f, 1.10f,
                -30f, 0f, scale, scale, scale, scale, 1.0f, 1f);
        GLAnimationTarget atSeikou_onpu2 = createGLAT2(unit_tT, fileName, -0.80f, -0.80f, 1.10f, 1.00f,
                0f, 30f, scale, scale, scale, scale, 1.0f, 1f);
        GLAnimationTarget atSeikou_onpu3 = createGLAT2(unit_tT, fileName, -0.80f, -0.80f, 1.00f, 1.10f,
                30f, 0f, scale, scale, scale, scale, 1.0f, 0f);
        seq_onpu = new GLSequence();
        seq_onpu.add(atSeikou_onpu1);
        seq_onpu.add(atSeikou_onpu2);
        seq_onpu.add(atSeikou_onpu3);

        fileName = "seikou_onpu1.png";
        // Mirrors the onpu steps on the right at x 0.80, with y going 0.90, 1.00, 0.90, 1.00 and
        // the angle going 0, -30, 0, 30.
        GLAnimationTarget atSeikou_renpu1 = createGLAT2(unit_tT, fileName, 0.80f, 0.80f, 0.90f, 1.00f,
                0f, -30f, scale, scale, scale, scale, 1.0f, 1f);
        GLAnimationTarget atSeikou_renpu2 = createGLAT2(unit_tT, fileName, 0.80f, 0.80f, 1.00f, 0.90f,
                -30f, 0f, scale, scale, scale, scale, 1.0f, 1f);
        GLAnimationTarget atSeikou_renpu3 = createGLAT2(unit_tT, fileName, 0.80f, 0.80f, 0.90f, 1.00f,
                0f, 30f, scale, scale, scale, scale, 1.0f, 0f);
        seq_renpu = new GLSequence();
        seq_renpu.add(atSeikou_renpu1);
        seq_renpu.add(atSeikou_renpu2);
        seq_renpu.add(atSeikou_renpu3);
    }

    @Override
    public void start(){
        atSeikou_hana1.StartAnimation();
        atSeikou_hana2.StartAnimation();
        seq_onpu.start();
        seq_renpu.start();
    }

    public void endAnimation(){
        atSeikou_hana1.endAnimation();
        atSeikou_hana2.endAnimation();
        seq_onpu.endAnimation();
        seq_renpu.endAnimation();
    }

    /**
     * The tT parameter shadows the field, so each caller picks the duration shared by all four
     * animations.
     */
    public GLAnimationTarget createGLAT2(float tT, String fileName, float initX, float endX, float initY, float endY, float initAngle, float endAngle, float initScaleX, float endScaleX, float initScaleY, float endScaleY, float initAlpha, float endAlpha) {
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
        atSeikou_hana1.draw(gl, ctime);
        atSeikou_hana2.draw(gl, ctime);
        seq_onpu.draw(gl, ctime);
        seq_renpu.draw(gl, ctime);
    }
}
