/*
 * Shows a short eff_touch.png sprite at a given point: over a fixed 0.25 it grows from scale 0 to
 * 1 while fading from alpha 1 to 0. The sprite is built once at the origin, and start(x, y) moves
 * it to the given point and starts it. The inherited no-argument start does nothing, so callers
 * must use the two-argument form. draw forwards each frame's time to the sprite, and endAnimation
 * ends it.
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

public class ETouch extends Effect {
    private final String TAG = "ETouch";

    /** テクスチャ */
    private TexturePacker tp;
    /** 移動にかかる時間 */
    private float tT;
    /** ファイル名 */
    private String fileName;

    GLAnimationTarget atTouch;
    public ETouch(){
        super();
        tp = MyRenderer.tp1;
        fileName = "eff_touch.png";
        // Fixed here rather than passed in, unlike the other effects; start(x, y) reuses this
        // value for the move.
        tT = 0.25f;
        atTouch = createGLAT(tT, fileName,
                0f, 0f, 0f, 0f,
                0f, 0f, 0f, 1f, 1f, 0f);
    }

    @Override
    public void start(){

    }
    /**
     * Start and end x are equal, and so are start and end y, so the sprite holds still at the
     * given point instead of travelling.
     */
    public void start(float x, float y){
        atTouch.setMove(tT, x, x, y, y);
        atTouch.StartAnimation();
    }
    public void endAnimation(){
        atTouch.endAnimation();
    }

    /**
     * Takes one scale pair and uses it for both axes, so the sprite always grows uniformly. The tT
     * parameter shadows the field.
     */
    public GLAnimationTarget createGLAT(float tT, String fileName,
                                        float initX, float endX,
                                        float initY, float endY,
                                        float initAngle, float endAngle,
                                        float initScale, float endScale,
                                        float initAlpha, float endAlpha) {
        MyTranslateAnimation ta = new MyTranslateAnimation(tT, initX, endX, initY, endY, Transitions.Transition.EASE_NONE);
        MyRotateAnimation ra = new MyRotateAnimation(tT, initAngle, endAngle, 0, 0, Transitions.Transition.EASE_NONE);
        MyScaleAnimation sa = new MyScaleAnimation(tT, initScale, endScale, initScale, endScale);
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
        atTouch.draw(gl, ctime);
    }
}
