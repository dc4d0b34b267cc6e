/*
 * Sets up the game's one full-screen activity: a GL surface driven by MyRenderer with a banner ad
 * over its bottom edge, then the stored player name, UUID and volume, read back or created with
 * defaults. It then opens the score helper and an analytics session, and advances a launch counter
 * that decides whether the rate dialog may appear. The activity and this shared state are
 * published through static fields so scene code and the static startRanking can reach them, which
 * means onCreate must run before startRanking. Results come back in onActivityResult: request 0
 * carries a new player name, and request 1 marks the ranking screen closed.
 */
package jp.co.weldero.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.UUID;

import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.http.HttpRanking;
import jp.co.weldero.app.ranking.RankingActivity;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.sqlite.ScoreHelper;

public class BaseActivity extends FragmentActivity {
	private static final  String	TAG	= BaseActivity.class.getSimpleName();

	public static GoogleAnalyticsTracker m_tracker;

	public static String m_uuid;
	public static String m_name;
	
	protected MyRenderer mRenderer;
	
	public static ScoreHelper  m_scoreHelper;

	/**
	 * Ranking lists passed to RankingActivity; startRanking swaps a null list for a one-entry "no
	 * data" list.
	 */
	public static String[] m_result_total_array;
	public static String[] m_result_daily_array;
	public static final Handler handler = new Handler();

	public void onCreate(Bundle savedInstanceState) {
		Log.v(TAG,"onCreate");
	    super.onCreate(savedInstanceState);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A window feature can only be requested before content is set, so this has to stay ahead
        // of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		// The hardware volume keys then change the music stream instead of the ringer.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The activity is published first, so static code reached during the rest of setup can
		// find it.
		Global.baseActivity = this;
		
		mRenderer = new MyRenderer(this);
		final MyGLSurfaceView glSurfaceView =  new MyGLSurfaceView(this);
		// The renderer must hold the view before rendering starts, because onSurfaceChanged and
		// the static texture helpers queue their GL work through it.
		mRenderer.setGLSurfaceView(glSurfaceView);
		glSurfaceView.setRenderer(mRenderer);
		
        FrameLayout f = new FrameLayout(this);

        AdView adView = new AdView(this, AdSize.BANNER, Global.AdMobKey);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        		FrameLayout.LayoutParams.FILL_PARENT,
        		FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        
        // The GL view fills the frame, and the ad, added after it, is drawn on top, centred along
        // the bottom.
        f.addView(glSurfaceView, p);
        f.addView(adView, params);
        setContentView(f);

		String s0 = get_name();
		// On first run no name is stored, so the default is saved for later launches to read back.
		if (s0 == null) {
			s0 = "PlayerName";
			put_name(s0);
		}
		m_name = s0;
		
		s0 = get_uuid();
		// A random UUID is made once and kept, so the same id goes with every later score post.
		if(s0 == null) {
			UUID uuid = UUID.randomUUID();
			s0 = uuid.toString();
			Log.v(TAG,"uuid gen "+s0);
			put_uuid(s0);
		}
		m_uuid = s0;
		Log.v(TAG,"m_uuid "+m_uuid);
		
		Global.m_vol = get_volume();
		// A stored -1 means no volume was ever saved; full volume 1 becomes the default.
		if(Global.m_vol == -1){
			Global.m_vol = 1;
			put_volume(Global.m_vol);
		}

		m_scoreHelper = new ScoreHelper(this); 
		
		m_tracker = GoogleAnalyticsTracker.getInstance();
		m_tracker.startNewSession(Global.trackingID, 120, this);
		m_tracker.trackPageView("/onCreate");
		
	    // initialize rate flag
	    if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("rateNeverShow", false)){
		    // The count defaults to 4, so launches 1 to 6 read 4 through 9, and at 9 the count
		    // wraps to 0. Launch 7 then reads 0 and sets the flag, and after that it is set on
		    // every tenth launch.
		    int cnt = PreferenceManager.getDefaultSharedPreferences(this).getInt("rateCount", 4);
		    if(cnt == 0){
		    	Global.showRateFlag = true;
		    } else {
		    	Global.showRateFlag = false;
		    }
		    cnt++;
		    if(cnt >= 10) cnt = 0;
			// These counters live in the default shared preferences, where RateFragmentDialog also
			// writes rateNeverShow. Name, UUID and volume use the activity's own private
			// preferences instead.
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putInt("rateCount", cnt);
			editor.commit();
	    }
			
		Log.v(TAG,"onCreate end");
	}
	
	public void showRateDialog(){
		// The flag is decided once per launch in onCreate.
		if(Global.showRateFlag){
			DialogFragment newFragment = new RateFragmentDialog();
		    FragmentManager fm = getSupportFragmentManager();
		    newFragment.show(fm,"dialog1");
	    }
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0 ) {
			if(resultCode == RESULT_OK) {
	            Log.v(TAG,"RESULT_OK");
	            // On RESULT_OK the returned intent is used directly, so it must carry a "name"
	            // extra.
	            String s0 = data.getStringExtra("name");
	            Log.v(TAG,"name = "+s0);
	            m_name = s0;
	    		put_name(m_name);
	    	    // The new name is saved before the current score is posted in the background under
	    	    // the stored UUID and game id.
	    	    HttpRanking.postResultInBackground(m_name, GameScore.score, m_uuid, Global.m_game_id);
	    	} else {
	            Log.v(TAG,"not RESULT_OK");
	    	}
		} else 	if(requestCode == 1) {
			// Request 1 is the ranking screen opened by startRanking, and it clears the busy flag
			// whatever the result code.
			GLSCeneTopMenu.ranking_busy_flag = false;
		}
	}

	protected void put_uuid(String uuid){
		Log.v(TAG,"put_uuid "+uuid);
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putString("jp.co.weldero.app.uuid", uuid);
		// commit writes the change before returning.
		e.commit();
	}

	protected String get_uuid(){
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		// Returns null until put_uuid has stored a value.
		String str = pref.getString("jp.co.weldero.app.uuid", null);
		if (str == null) {
			Log.v(TAG,"get_uuid null");
		} else {
			Log.v(TAG,"get_uuid "+str);
		}
		return str;
	}
	
	protected void put_name(String name) {
		Log.v(TAG,"put_name "+name);
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putString("jp.co.weldero.app.name", name);
		e.commit();
	}

	protected String get_name(){
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		String str = pref.getString("jp.co.weldero.app.name", null);
		if (str == null) {
			Log.v(TAG,"get_name null");
		} else {
			Log.v(TAG,"get_name "+str);
		}
		return str;
	}

	protected void put_volume(int flag) {
		Log.v(TAG,"put_volume "+flag);
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();
		e.putInt("jp.co.weldero.app.volume", flag);
		e.commit();
	}

	protected int get_volume(){
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		// Returns -1 when no volume has been stored.
		int flag = pref.getInt("jp.co.weldero.app.volume", -1);
		Log.v(TAG,"get_volume "+flag);
		return flag;
	}

	/**
	 * Static, so it depends on onCreate having set m_scoreHelper, m_tracker and
	 * Global.baseActivity.
	 */
	public static void startRanking() {
        
		// The query fills m_result_array, and any list still null is given a single "no data"
		// entry so all three extras are present.
		m_scoreHelper.query_score();
        if(m_scoreHelper.m_result_array == null){
        	m_scoreHelper.m_result_array = new String[1];
        	m_scoreHelper.m_result_array[0] = "no data";
        }
        if(m_result_total_array == null){
        	m_result_total_array = new String[1];
        	m_result_total_array[0] = "no data";
        }
        if(m_result_daily_array == null){
        	m_result_daily_array = new String[1];
        	m_result_daily_array[0] = "no data";
        }
        
        Intent i = new Intent(Global.baseActivity, RankingActivity.class);
		i.putExtra("private",m_scoreHelper.m_result_array);
		i.putExtra("total",m_result_total_array);
		i.putExtra("daily", m_result_daily_array);
        // Request code 1 is matched in onActivityResult.
        Global.baseActivity.startActivityForResult(i,1);
        m_tracker.trackEvent("ui_action", "GLSCeneTopMenu", "ranking", 1);
	}

}
