/*
 * A GL view that stays focusable, keeps its renderer as a MyRenderer, and forwards every touch to
 * it. It also records the surface size on each change.
 */
package jp.co.weldero.app;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class MyGLSurfaceView extends GLSurfaceView {
	private static final  String	TAG	= MyGLSurfaceView.class.getSimpleName();
	
	private MyRenderer mMyRenderer;
	private float mWidth;
	private float mHeight;
	
	public MyGLSurfaceView(Context context) {
		super(context);
		Log.v(TAG,"MyGLSurfaceView");
		this.setFocusable(true);
	}
	
	@Override public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		Log.v(TAG,"setRenderer");
		// The cast means only a MyRenderer can be passed here; any other renderer throws
		// ClassCastException.
		mMyRenderer = (MyRenderer) renderer;
	}
	
	@Override public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		super.surfaceChanged(holder, format, w, h);
		Log.v(TAG,"surfaceChanged");
		mWidth = w;
		mHeight = h;
	}
	
	@Override public boolean onTouchEvent(final MotionEvent event) {
	           // Runs on the UI thread, not the GL thread. Returning true keeps later move and up
	           // events in the same gesture coming here.
	           mMyRenderer.touched(event);
		return true;
	}

}
