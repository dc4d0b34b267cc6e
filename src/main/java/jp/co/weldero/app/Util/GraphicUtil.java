package jp.co.weldero.app.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class GraphicUtil {

	private GraphicUtil(){}

	/**
	 * Uploads a drawable unscaled as a new GL texture and returns its name, or 0 when the image
	 * can't be decoded.
	 */
	public static int loadTexture(GL10 gl, Resources res, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this the decoder scales the image to the screen density, and the texture would
		// not keep the pixel size of the drawable.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
		if (bitmap == null) {
			return 0;
		}
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already copied the pixels to GL, so the bitmap can be freed here.
		bitmap.recycle();
		return textures[0];
	}
}
