/*
 * A fixed sprite drawn with additive blending, so its colours brighten what is already on screen.
 */
package jp.co.weldero.app.opengl;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.texture.TexturePacker;

/**********************************************************************
 * [処理内容]	GL用配置変形なしクラス(オブジェクトが静止する.)
 * [備考]
 *
 ***********************************************************************/
public class GLFixObjADD extends GLFixObj {
    public GLFixObjADD(final TexturePacker tp, final String file_name_,
                       final float x, final float y, final float rotate, final float scaleX,
                       final float scaleY, final float w, final float h) {
        super(tp, file_name_, x, y, rotate, scaleX, scaleY, w, h);
        // GLFixObj.draw sets the blend function from this, so it must say ADD.
        setBlend(BLEND.ADD);
    }

    /**
     * GLFixObj.draw sets the blend function again from m_blend, and because the constructor made
     * that ADD, both calls set the same function.
     */
    @Override
    public void draw(GL10 gl, long ctime) {
        //加算合成きりかえ
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        super.draw(gl, ctime);
    }
}
