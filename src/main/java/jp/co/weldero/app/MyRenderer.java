/*
 * Drives the game through GLSurfaceView renderer callbacks. Each frame it sets a 2-by-3
 * orthographic projection, clears the screen, and hands drawing to the current scene in m_Scene.
 * On a surface change it fits and centres the largest 2:3 viewport, saves the GL handle in
 * Global.gl, and queues init on the GL thread. init loads the main texture, initialises both game
 * objects, registers seven scenes with MainProc and starts on the splash scene. Touches are mapped
 * from pixels into that same coordinate space, and the static texture helpers queue GL work onto
 * the render thread, reporting back through MainProc events.
 */
package jp.co.weldero.app;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Debug;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Util.GraphicUtil;
import jp.co.weldero.app.glscene.GLSCeneInfo;
import jp.co.weldero.app.glscene.GLSCenePlay;
import jp.co.weldero.app.glscene.GLSCenePlay2;
import jp.co.weldero.app.glscene.GLSCeneResult;
import jp.co.weldero.app.glscene.GLSCeneResult2;
import jp.co.weldero.app.glscene.GLSCeneSplash;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;

public class MyRenderer implements GLSurfaceView.Renderer {

	public static final  String	TAG = "MyRenderer";

	public static boolean m_portrait = true;

    /**
     * Static, so the static loadTexture can reach resources; it is set by the constructor.
     */
    public static Context mContext;
	private static GLSurfaceView m_glSurfaceView;
	private int texture1;
	private int texture2;
	private int frameCounter = 0;	//回したフレームのカウントを入れる変数   

    public static TexturePacker tp1;
    public static TexturePacker tp2;
	long nowTime;
	long difference;
	private long mFpsCountStartTime = System.currentTimeMillis(); 
	private int mFramesInSecond = 0;
	private int mFps = 0;
	/**
	 * The scene drawn each frame and given touches and keys. While it is null, frames are only
	 * cleared and touches are dropped.
	 */
	public static GLScene m_Scene;

	public enum State {
	    S0,
	    S1,
	    S2,
	    S3,
	    S4,
	};
	private State state = State.S0;

	public MyRenderer(Context context){
		android.util.Log.v(TAG,"MyRenderer");
		mContext = context;
		state = State.S0;
	}
	
    /**
     * Runs on the GL thread through the stored view, so setGLSurfaceView and onSurfaceChanged must
     * have run first. On success it posts ev1, then ev2 with the new packer; if the texture id is
     * 0 it posts neither event.
     */
    public static void loadTexture(final int resid, final String plist, final EventData.Event ev1, final EventData.Event ev2) {
    	android.util.Log.v(TAG,"loadTexture");
    	
    	m_glSurfaceView.queueEvent(new Runnable() {
            public void run() {
            	  Resources res = mContext.getResources();
            	  int t = GraphicUtil.loadTexture(Global.gl, res, resid);
            	  if(t == 0) {
              		android.util.Log.v(TAG,"loadTexture info error!!"); 
            	  } else {
              		android.util.Log.v(TAG,"loadTexture info ok"); 
            		  TexturePacker tp = new TexturePacker(t, mContext, plist);
            		  MainProc.post(ev1);
            		  MainProc.post(ev2,tp);
             	    logHeap();
            	  }
            }
        });
	}
	
    /**
     * Only the first id in the array is deleted.
     */
    public static void deleteTexture(final int[] texId) {
    	android.util.Log.v(TAG,"deleteTexture");
    	
    	m_glSurfaceView.queueEvent(new Runnable() {
            public void run() {
            	Global.gl.glDeleteTextures(1, texId, 0); 
         	    System.gc();
         	    logHeap();
            }
        });
	}

	/**
	 * Runs on the GL thread. Textures are loaded first, then the game objects, then the scenes;
	 * EV_InitEnd2 is posted only after the splash state is set. A failed load leaves tp1
	 * unchanged.
	 */
	private void init(GL10 gl) {
		android.util.Log.v(TAG,"init");

		Resources res = mContext.getResources();

        texture1 = GraphicUtil.loadTexture(gl, res, Global.resid1);
        if(texture1 == 0) {
        	android.util.Log.v(TAG,"load texture error! texture1"); 
        } else {
          tp1 = new TexturePacker(texture1, mContext, Global.plist1);
        }

        Global.game.init();
        Global.game2.init();
        if(Global.bk!=null){
        	Global.bk.init();
        }

		GLScene scene_splash = new GLSCeneSplash(gl,res);
		MainProc.addGLScene(StateData.State.SPLASH_SCENE,scene_splash);
		GLScene scene_top = new GLSCeneTopMenu(gl,res);
		MainProc.addGLScene(StateData.State.TOPMENU_SCENE,scene_top);
		GLScene scene_play = new GLSCenePlay(gl,res);
		MainProc.addGLScene(StateData.State.PLAY_SCENE,scene_play);
		GLScene scene_play2 = new GLSCenePlay2(gl,res);
		MainProc.addGLScene(StateData.State.PLAY_SCENE2,scene_play2);
		GLScene scene_result = new GLSCeneResult(gl,res);
		MainProc.addGLScene(StateData.State.RESULT_SCENE,scene_result);
		GLScene scene_result2 = new GLSCeneResult2(gl,res);
		MainProc.addGLScene(StateData.State.RESULT_SCENE2,scene_result2);
		GLScene scene_info = new GLSCeneInfo(gl,res);
		MainProc.addGLScene(StateData.State.INFO_SCENE,scene_info);
		
		MainProc.set_state(StateData.State.SPLASH_SCENE);

		android.util.Log.v(TAG,"init end");
		MainProc.post(EventData.Event.EV_InitEnd2);
	}
	public void renderMain(GL10 gl) {
		nowTime = System.currentTimeMillis();
		difference = nowTime - mFpsCountStartTime;
		// For example, if 58 frames are drawn before 1000 ms have passed, mFps becomes 58 and the
		// count restarts from the current time.
		if (difference >= 1000) {
			mFps = mFramesInSecond;
			mFramesInSecond = 0;
			mFpsCountStartTime = nowTime;
		}
		mFramesInSecond++;
		

		if(m_Scene != null) {
			m_Scene.draw(gl,nowTime);
		} else {
		    gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		}
	}
	@Override
	public void onDrawFrame(GL10 gl) {
		frameCounter++;  
 
   	    gl.glMatrixMode(GL10.GL_PROJECTION);
       	gl.glLoadIdentity();
       	// The x range of 2 against the y range of 3 matches the 2:3 viewport chosen in
       	// onSurfaceChanged, so drawing is not stretched.
       	gl.glOrthof(-1.0f, 1.0f, -1.5f, 1.5f, 0.5f, -0.5f);
       	gl.glMatrixMode(GL10.GL_MODELVIEW);
       	gl.glLoadIdentity();
 
       	gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
 
        renderMain(gl);

	}
	int m_w;
	int m_h;
	int m_w_offset;
	int m_h_offset;
	int	onSurChaCount = 1;
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		android.util.Log.v(TAG,"onSurfaceChanged " + onSurChaCount++ );
		
		// largest 2:3 area that fits the surface
		m_w = 0;
		m_h = 0;

		// For a 480×800 surface the loop stops at 480×720, because a further step would exceed the
		// width. That gives offsets of 0 and 40, which centre the area vertically.
		while(m_w + 2 <= width && m_h + 3 <= height){
			m_w += 2;
			m_h += 3;
		}

		m_w_offset = (width - m_w)/2;
		m_h_offset = (height - m_h)/2;
		
       	gl.glViewport(m_w_offset, m_h_offset, m_w, m_h); //画面に表示されるズームの範囲の設定

       	// Stored so the queued init and the static texture helpers can use it later on the GL
       	// thread.
       	Global.gl = gl;
       	
	    m_glSurfaceView.queueEvent(new Runnable() {
	        public void run() {
	       	 	MyRenderer.this.init(Global.gl);
	        }
	    });

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		android.util.Log.v(TAG,"onSurfaceCreated");
	}

	public void touched(MotionEvent event) {
		// Pixel position inside the viewport maps to -1..1 across and 1.5..-1.5 down, so the
		// viewport centre gives 0,0 and its top edge gives y 1.5.
		float x1 = 2.0f*(event.getX()-m_w_offset)/m_w-1.0f;
		float y1 = -3.0f*(event.getY()-m_h_offset)/m_h+1.5f;
		if(m_Scene != null) {
			m_Scene.touch(event,x1,y1);
		}
	}
	
    public void setGLSurfaceView(MyGLSurfaceView glSurfaceview) {
    	m_glSurfaceView = glSurfaceview;
    }
    
	// ハードキーをCallBack
	public boolean dispatchKeyEvent (KeyEvent event) {
	    if(m_Scene != null) {
	    	return m_Scene.key(event);
	    }
	
		// With no scene every key goes on to the activity.
		return true;
	}

    /**
     * Sizes are divided by 1024 with integer division, so 2,560,000 bytes appears as 2500kb.
     */
    static void logHeap() {
 	   final String text =
          "Free=" + Long.toString(Debug.getNativeHeapFreeSize() / 1024)   + "kb, " +
          "Allocated="  + Long.toString(Debug.getNativeHeapAllocatedSize() / 1024) + "kb, "
          + "Size="  + Long.toString(Debug.getNativeHeapSize() / 1024) + "kb";
 	   android.util.Log.v(TAG,"logHeap "+text );
    }
}
