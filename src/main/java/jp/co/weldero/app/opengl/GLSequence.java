/*
 * Plays a list of animation targets one after another by giving each target an end listener that
 * starts the next. start() wires the listeners, sets which targets draw before and after running,
 * resets them all and starts the first. At the end of the last target, cycleMAX decides whether
 * the chain restarts or the outer listener is told. draw renders every target in list order on
 * each frame.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;

public class GLSequence extends GLBase {
	
	private static final String TAG = "GLSequence";
	/**
	 * Set true when the last target ends, and set back to false when any other target starts.
	 */
	public boolean endflg = false;
	private AnimationListenerInterface listener = null;

	ArrayList<GLAnimationTarget> list = new ArrayList<GLAnimationTarget>();
	/**
	 * 0 plays the chain once and notifies the listener, n above 0 plays it n times, and -1 repeats
	 * it with no limit.
	 */
	public int cycleMAX = 0;
	public int cycleCounter = 0;
	public GLSequence(){
		Log.v(TAG, "GLSequence");
	}
	public void add(GLAnimationTarget at){
		list.add(at);
	}
	public void setCycle(int c){
			cycleMAX = c;
	}
	public void setAnimationListener(AnimationListenerInterface l){
		listener = l;
	}

	/**
	 * The list must not be empty, or list.get(-1) throws. With a single target the loop is
	 * skipped, and the later flag calls override the earlier ones, so that target ends with its
	 * start-draw flag false and its end-draw flag true.
	 */
	public void start(){
		int i;
		for(i=0;i<list.size()-1;i++){
			final GLAnimationTarget a1 = list.get(i);
			final GLAnimationTarget a2 = list.get(i+1);
			// Middle targets are hidden both before and after they run, so only the running target
			// is visible.
			a1.setStartDrawFlag(false);
			a1.setEndDrawFlag(false);
			a1.setAnimationListener(new AnimationListenerInterface() {
				@Override
				public void onAnimationStart() {
					endflg = false;
				}
				@Override
				public void onAnimationEnd() {
					a2.StartAnimation();
				}
				@Override
				public void onAnimationRepeat() {
				}
			});
		}
		final GLAnimationTarget a1 = list.get(list.size()-1);
		a1.setAnimationListener(new AnimationListenerInterface() {
			@Override
			public void onAnimationStart() {
			}
			@Override
			public void onAnimationEnd() {
				endflg = true;
				// Example with cycleMAX=3: the counter reaches 1 and then 2, restarting each time,
				// and at 3 the chain stops, so it plays three times; the outer listener is called
				// only when cycleMAX is 0.
				if(cycleMAX != 0){
					cycleCounter++;
					if(cycleCounter < cycleMAX){
					    Log.v(TAG,"START1");
						for(int i=0;i<list.size();i++){
							list.get(i).init();
						}
						list.get(0).StartAnimation();
					}else if(cycleMAX == -1){
						Log.v(TAG,"START2");
						for(int i=0;i<list.size();i++){
							list.get(i).init();
						}
						list.get(0).StartAnimation();
					}
				} else {
					if(listener != null){
						listener.onAnimationEnd();
					}
				}
			}
			@Override
			public void onAnimationRepeat() {
			}
		});
		list.get(0).setStartDrawFlag(true);
		list.get(0).setEndDrawFlag(false);
		list.get(list.size()-1).setStartDrawFlag(false);
		list.get(list.size()-1).setEndDrawFlag(true);
		// Each target is reset before the first one is started, so a restart begins from a clean
		// state.
		for(i=0;i<list.size();i++){
			list.get(i).init();
		}
		list.get(0).StartAnimation();
	}
	
	@Override
	public void draw(GL10 gl,long ctime) {
		int i;
		for(i=0;i<list.size();i++){
			GLAnimationTarget a = list.get(i);
			if(a != null){
				a.draw(gl,ctime);
			}else{
				Log.v(TAG,"a == null");
			}
		}
		
	}
	
	@Override
	public void touch(MotionEvent event, float x, float y) {
		
	}
	
	/**
	 * Passes the end request to every target in list order.
	 */
	public void endAnimation(){
		int i;
		for(i = 0; i < list.size(); i++) {
			list.get(i).endAnimation();
		}
	}

}
