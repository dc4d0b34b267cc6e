/*
 * A sprite that stays where it is placed: its texture name, position, rotation, scale, size and
 * alpha are set at construction and change only through the setters. draw enables GL blending,
 * sets the blend function for the chosen mode and calls drawFIX, which applies the transform
 * between a matrix push and pop and asks the TexturePacker to draw the texture. Subclasses reuse
 * the protected fields: GLButton swaps file_name and reads the position and scale for hit tests.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.texture.TexturePacker;

/**********************************************************************
 [処理内容]	GL用配置変形なしクラス(オブジェクトが静止する.)
 [備考]
 : コンストラクターでTexturePacket、テクスチャファイル名、X座標、Y座標、回転角、Xスケール、Yスケール、w、hをセットする
 : 色はデフォルトでもとの色
 : blendを加えた
 ***********************************************************************/
public class GLFixObj extends GLBase {
    public enum BLEND {
        ALPHA, ADD, PNG_ALPHA
    }

    final private static String TAG = "GLFixObj";
    /**
     * Name of the texture region that is drawn; subclasses may replace it before each draw.
     */
    protected String file_name;
    /**
     * Tint multipliers passed with every draw; no method in this class changes them.
     */
    protected float mr = 1.0f, mg = 1.0f, mb = 1.0f;
    protected TexturePacker texturePacker;
    // 初期x,y,回転角、xy拡縮率
    public float mInitX, mInitY;
    public float mInitRotate;
    public float mInitScaleX, mInitScaleY;
    public float mInitAlpha;
    /**
     * Quad size passed to drawTexturePK; the size on screen is this multiplied by the scale
     * factors.
     */
    protected float mW, mH;
    private BLEND m_blend = BLEND.ALPHA;

    // コンストラクタ
    public GLFixObj(final TexturePacker tp, final String file_name_,
                    final float x, final float y, final float rotate, final float scaleX,
                    final float scaleY, final float w, final float h) {
        this.texturePacker = tp;
        this.file_name = file_name_;
        this.mInitX = x;
        this.mInitY = y;
        this.mInitRotate = rotate;
        this.mInitScaleX = scaleX;
        this.mInitScaleY = scaleY;
        this.mW = w;
        this.mH = h;
        // Fully opaque unless the second constructor or setAlpha gives another value.
        this.mInitAlpha = 1.0f;
    }

    public GLFixObj(final TexturePacker tp, final String file_name_,
                    final float x, final float y, final float rotate, final float scaleX,
                    final float scaleY, final float w, final float h, final float alpha) {
        this.texturePacker = tp;
        this.file_name = file_name_;
        this.mInitX = x;
        this.mInitY = y;
        this.mInitRotate = rotate;
        this.mInitScaleX = scaleX;
        this.mInitScaleY = scaleY;
        this.mW = w;
        this.mH = h;
        this.mInitAlpha = alpha;
    }

    /**
     * テクスチャファイル設定
     */

    public void setTextureFile(String file_name_) {
        this.file_name = file_name_;
    }

    /**
     * Same effect as setTextureFile.
     */
    public void change_file_name(String file_name_) {
        this.file_name = file_name_;
    }

    public void setBlend(BLEND b) {
        m_blend = b;
    }

    /**
     * GL_BLEND is enabled on every draw so the blend function below takes effect even if other
     * code turned blending off.
     */
    @Override
    public void draw(GL10 gl, long ctime) {
        //アルファブレンド有効化
        gl.glEnable(GL10.GL_BLEND);
        //ブレンド方式の切り替え
        switch (m_blend) {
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
        drawFIX(gl, ctime);
    }

    /**
     * 描画
     */

    public void drawFIX(GL10 gl, long ctime) {
        // The push and pop keep this object's translate, rotate and scale from leaking into later
        // draws. Rotation is in degrees about the z axis, and because scale is the last call it
        // acts on the quad before rotation and translation.
        gl.glPushMatrix();
        gl.glTranslatef(mInitX, mInitY, 0);
        gl.glRotatef(mInitRotate, 0.0f, 0.0f, 1.0f);
        gl.glScalef(mInitScaleX, mInitScaleY, 1);
        texturePacker.drawTexturePK(gl, file_name, 0.0f, 0.0f, mW, mH, mr, mg, mb, mInitAlpha);
        gl.glPopMatrix();
    }

    /**
     * アルファ値セット
     */

    public void setAlpha(float alpha) {
        // Takes effect on the next draw; the value is not range-checked.
        this.mInitAlpha = alpha;
    }

    /**
     * Fixed objects ignore touches; GLButton overrides this.
     */
    @Override
    public void touch(MotionEvent event, float x, float y) {
    }
}
