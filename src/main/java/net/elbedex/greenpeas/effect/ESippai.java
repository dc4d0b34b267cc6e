/*
 * Builds an effect from three sippai_ase.png sprites at scale 0.35, each running for the full
 * given time. The sprites sit at fixed x positions of -0.85, -0.3 and 0.8 and do not rotate. Each
 * one drops 0.4 in y while fading from alpha 1 to 0. The constructor builds all three, start
 * launches them together, and draw forwards every frame's time to each.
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

public class ESippai extends Effect {
    private final String TAG = "ESippai";

    private float tT;
    private TexturePacker tp;

    GLAnimationTarget atSippai_ase1, atSippai_ase2, atSippai_ase3;
    public ESippai(float time){
        super();
        // Set before createGLAT2 runs, because the factory reads this field.
        tp = MyRenderer.tp1;
        tT = time;

        float scale = 0.35f;
        String fileName = "sippai_ase.png";
        // The starting heights of 1.4, 1.7 and 1.1 differ, so the three sprites fall out of step
        // with each other even though they share one duration.
        atSippai_ase1 = createGLAT2(tT, fileName, -0.85f, -0.85f, 1.4f, 1.0f,
                0f, 0f, scale, scale, scale, scale, 1.0f, 0f);
        atSippai_ase2 = createGLAT2(tT, fileName, -0.3f, -0.3f, 1.7f, 1.3f,
                0f, 0f, scale, scale, scale, scale, 1.0f, 0f);
        atSippai_ase3 = createGLAT2(tT, fileName, 0.8f, 0.8f, 1.1f, 0.7f,
                0f, 0f, scale, scale, scale, scale, 1.0f, 0f);

    }

    @Override
    public void start(){
        atSippai_ase1.StartAnimation();
        atSippai_ase2.StartAnimation();
        atSippai_ase3.StartAnimation();
    }

    /**
     * Every sprite gets the same linear translate, rotate and alpha plus a scale animation, all of
     * length tT. The tT parameter shadows the field of the same name.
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
        atSippai_ase1.draw(gl, ctime);
        atSippai_ase2.draw(gl, ctime);
        atSippai_ase3.draw(gl, ctime);
    }
}
