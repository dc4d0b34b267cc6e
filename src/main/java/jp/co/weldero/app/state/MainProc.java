package jp.co.weldero.app.state;

import java.util.HashMap;
import java.util.LinkedList;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData.Event;
import jp.co.weldero.app.state.StateData.State;

public class MainProc {
	public static final String TAG = "MainProc";
	private static State state = State.NON_SCENE;
	/**
	 * Every State that can be entered needs a scene registered here, or next throws on the null
	 * lookup.
	 */
	public static HashMap<State, GLScene> scene_map = new HashMap<State, GLScene>();
	public static LinkedList<GLEvent> event_array = new LinkedList<GLEvent>();
	
	private MainProc(){
		//nothing
	}
	
	/**
	 * Also switches the scene MyRenderer draws to match the new state.
	 */
	public static void set_state(State s ){
		state = s;
		MyRenderer.m_Scene = scene_map.get(state);
		Log.v(TAG, "set_state");
	}
	
	public static void addGLScene(State k, GLScene c){
		scene_map.put(k, c);
		Log.v(TAG, "addGLScene");
	}
	
	public static void post(Event event){
		GLEvent glevent = new GLEvent();
		glevent.event = event;
		glevent.o = null;
		post(glevent);
	}
	
	public static void post(Event event, Object o){
        Log.v(TAG, "post1B " + event);
		GLEvent glevent = new GLEvent();
		glevent.event = event;
		glevent.o = o;
		if(glevent.o == null){
			Log.v(TAG, "glevent.o==null");
		}
		post(glevent);
	}

	/**
	 * The queue is drained at once, so each event is handled synchronously on the posting thread.
	 * Touches and the GL thread both post, so one event is handled at a time.
	 */
	public static synchronized void post(GLEvent glevent){
		event_array.offer(glevent);
		GLEvent e2 = event_array.poll();
		if(e2 != null){
	        next(e2);
		}
	}
	
    static void next(GLEvent e){
        // The current scene handles the event and returns the state to enter next.
        state = scene_map.get(state).CallBack(e);
        MyRenderer.m_Scene = scene_map.get(state);
	}
}
