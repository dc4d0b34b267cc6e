/*
 * Declares the events passed to each scene's callback; the trailing comments tie some of them to a
 * scene, such as EV_Splash_end for leaving the splash.
 */
package jp.co.weldero.app.state;

public class EventData {

	public static enum Event {
		EV_NON, EV_InitEnd, EV_InitEnd2, 

		EV_StartButton, //Splash
		
		EV_Splash_end, // SPLASH_SCENE -> TOPMNU
		
	    EV_PlayStart, //TOPMNU
		
	    EV_PlayEnd, //PLAY
	    EV_InfoButton, 
	
	    EV_SCeneStart,
	    EV_ReturnButton, 
	
	    EV_MenuButton, //RESULT
	    EV_ResultStart,
	    EV_StartButton2,//RESULT
	    
	    EV_HelpFromStart,
	    
	    EV_XXX
	};
}
