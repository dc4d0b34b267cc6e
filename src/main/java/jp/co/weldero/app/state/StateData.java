/*
 * Lists the scenes that MainProc maps to GLScene objects and switches between as callbacks return
 * new states.
 */
package jp.co.weldero.app.state;

public class StateData {
	public static enum State {
		NON_SCENE,
		SPLASH_SCENE,
		TOPMENU_SCENE,
		PLAY_SCENE,
		PLAY_SCENE2, 
		
		RESULT_SCENE,
		RESULT_SCENE2,
		
		INFO_SCENE,
		DRAW_TEST_SCENE,
		CHAMPAGNE_EFFECT_TEST,
		CHAMPAGNE_EFFECT_TEST2,
		XXX_SCENE, 
		
	};
}
