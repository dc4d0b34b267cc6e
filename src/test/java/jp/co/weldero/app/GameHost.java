package jp.co.weldero.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import host.DeviceGL;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.glscene.GLSCenePlay;
import jp.co.weldero.app.glscene.GLSCeneResult;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.texture.TexturePacker;

import net.elbedex.greenpeas.GreenPeasActivity;
import net.elbedex.greenpeas.effect.CCGPoint;
import net.elbedex.greenpeas.effect.ECook;
import net.elbedex.greenpeas.effect.EFood;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the device for the game: builds the launcher activity, drives the GL surface with the
 * GL stand-in and sends touches to the GL view, in the 640x960 frame the scenes use.
 */
public class GameHost {
	public final DeviceGL device = new DeviceGL();
	public ActivityController<GreenPeasActivity> controller;
	public GreenPeasActivity activity;
	public MyGLSurfaceView view;

	/** Builds the launcher activity with the state a new process has. */
	public GameHost launch() throws Exception {
		// Every media file reports 500 ms and no preparation delay. Without media info, the shadow
		// player cannot open the music.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Statics outlive an activity inside one test JVM, so each launch resets them to the
		// values a new process has.
		MainProc.scene_map.clear();
		MyRenderer.m_Scene = null;
		GLSCeneTopMenu.ranking_busy_flag = false;
		BaseActivity.m_result_total_array = null;
		BaseActivity.m_result_daily_array = null;
		Global.postFlag = false;
		// first set to true makes the next start show the help, as on a fresh install.
		setStatic(GLSCenePlay.class, "first", true);
		controller = Robolectric.buildActivity(GreenPeasActivity.class).setup();
		activity = controller.get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// This depends on the layout: the GL view is the first child of the content view's first
		// child.
		view = (MyGLSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		return this;
	}

	/** The first surface change; returns once the scenes are built. */
	public GameHost surface() {
		// 640x960 is the frame that every tap coordinate in the tests is written for.
		activity.mRenderer.onSurfaceChanged(device.gl, 640, 960);
		until(() -> MyRenderer.m_Scene != null, 10000);
		return this;
	}

	/** Launch, surface, splash: returns at the top menu. */
	public GameHost toMenu() throws Exception {
		launch().surface();
		until(() -> MyRenderer.m_Scene instanceof GLSCeneTopMenu, 8000);
		return this;
	}

	/** From the menu's start button to the first plate taking taps, the help already seen. */
	public GameHost play() throws Exception {
		toMenu();
		// Clearing first skips the help, so the start tap goes straight to play.
		setStatic(GLSCenePlay.class, "first", false);
		tap(319, 587);
		until(this::plateReady, 5000);
		return this;
	}

	/** Eats the peas of every plate left; returns at the result scene. */
	public void eatAll() throws Exception {
		while (!(scene() instanceof GLSCeneResult)) {
			until(() -> plateReady() || scene() instanceof GLSCeneResult, 5000);
			// Taps happen only while the plate takes them. Otherwise the loop waits again, and the
			// pea list is read once per plate.
			for (Point p : plateReady() ? peas() : new ArrayList<Point>()) {
				tap(p.x, p.y);
			}
		}
	}

	/** Presses and releases Back. */
	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Runs the work the key handling posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frame() {
		activity.mRenderer.onDrawFrame(device.gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws frames for ms milliseconds of real time. */
	public void frames(long ms) {
		// Counts wall-clock time, not frames, with a 5 ms sleep after each frame.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frame();
			sleep(5);
		}
	}

	/** Draws frames until cond holds; fails after timeoutMs. */
	public void until(BooleanSupplier cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; scene " + scene());
			}
			// No frame is drawn until m_Scene exists. Until then only the main looper runs.
			if (MyRenderer.m_Scene != null) {
				frame();
			} else {
				shadowOf(Looper.getMainLooper()).idle();
			}
			sleep(5);
		}
		// One more frame after cond holds, so drawn() sees the state cond reached.
		frame();
	}

	public GLScene scene() {
		return MyRenderer.m_Scene;
	}

	public void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart.
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True when the last frame drew the atlas frame name. */
	public boolean drawn(String name) {
		return drawn(MyRenderer.tp1, name);
	}

	public boolean drawn(TexturePacker tp, String name) {
		// A fresh GL records only this draw's texture coordinates. The match ignores position and
		// size, so a draw of name anywhere counts.
		DeviceGL one = new DeviceGL();
		tp.drawTexturePK(one.gl, name, 0, 0, 1, 1, 1, 1, 1, 1);
		for (float[] c : device.texCoords) {
			if (Arrays.equals(c, one.texCoords.get(0))) {
				return true;
			}
		}
		return false;
	}

	/** The GL calls that draw makes, each as its name and arguments. */
	public static List<String> glCalls(Consumer<GL10> draw) {
		List<String> calls = new ArrayList<String>();
		// Every call returns null, so a GL method with a primitive return type would throw here;
		// only calls returning void or an object can be recorded.
		draw.accept((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					calls.add(method.getName() + Arrays.toString(args));
					return null;
				}));
		return calls;
	}

	/** The screen pixels of the peas not yet eaten on the plate in front of the player. */
	public List<Point> peas() throws Exception {
		EFood food = ((ECook) field(Global.game, "eCook")).getFood1();
		List<Point> peas = new ArrayList<Point>();
		for (CCGPoint p : food.p_ccg) {
			if (p.get_fileName().equals("greenpea.png") && p.get_exist()) {
				// The rice sprite's current scale and offset carry the pea from plate space into
				// GL space.
				float x = food.at_rice.mCurrentScaleX * p.getGLX() + food.at_rice.mCurrentX;
				float y = food.at_rice.mCurrentScaleY * p.getGLY() + food.at_rice.mCurrentY;
				// GL x from -1 to 1 spans 640 px, and y from 1.5 down to -1.5 spans 960 px. GL (0,
				// 0) is pixel (320, 480).
				peas.add(new Point(Math.round((x + 1) * 320), Math.round((1.5f - y) * 320)));
			}
		}
		return peas;
	}

	/** True once the plate has stopped and takes taps. */
	public boolean plateReady() {
		try {
			// RUN2 is the game state in which the plate takes taps.
			return field(Global.game, "state").toString().equals("RUN2");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static Object field(Object o, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		return field(o.getClass(), o, name);
	}

	public static Object field(Class<?> c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	public static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		// A null target sets a static field.
		f.set(null, value);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
