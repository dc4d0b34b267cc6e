package net.elbedex.greenpeas;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.common.R;
import jp.co.weldero.app.sound.MyBgm;
import jp.co.weldero.app.sound.MySe;

import net.elbedex.greenpeas.game.GreenPeas;

/**
 * Launcher activity: sets this game's settings in Global, then lets BaseActivity build the rest.
 */
public class GreenPeasActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Global.m_game_id = Global.G_GREENPEASE;
		Global.game = new GreenPeas();
		// This game has one mode.
		Global.game2 = Global.game;
		Global.resid1 = R.drawable.greenpeas_all;
		Global.plist1 = "greenpeas_all.plist";
		Global.resid_help = R.drawable.help;
		Global.resid_info = R.drawable.info;
		Global.tx_bg = "bg.png";
		Global.tx_title_logo = "title_logo.png";
		Global.txlogo = "logo.png";
		Global.myBgm = new MyBgm(this, R.raw.greenpeas_bgm);
		// se_play(2) is the success sound and se_play(5) the failure sound.
		Global.mySe = new MySe(this, new int[] { R.raw.se_seikou2, R.raw.se_seikou3, R.raw.se_seikou1,
				R.raw.se_sippai2, R.raw.se_sippai2, R.raw.se_sippai1 });
		// One line a 20 s bucket of the time: under 20 s, under 40 s, then the rest.
		Global.hitokoto_a = new String[] { "hitokoto1.png", "hitokoto2.png", "hitokoto3.png" };
		// Scores are in hundredths of a second, so 2000 is 20 s. A score of 3456 (34.56 s) falls
		// in the second bucket.
		Global.hitokoto_div = 2000;
		// %.2f takes the score in seconds, which is score / 100: 1234 prints as 12.34.
		Global.t_score = "I ate every green pea in %.2f seconds!";
		Global.t_hiscore = "My best time at eating the green peas: %.2f seconds!";
		// The score is a time, so a lower score ranks higher.
		Global.use_asc_score = true;
		Global.dialog = R.layout.rate_dialog;
		Global.b1 = R.id.button1;
		Global.b2 = R.id.button2;
		Global.b3 = R.id.button3;
		Global.uri_osusume = Uri.parse("market://search?q=pub:elbedex");
		// super.onCreate comes last, after every Global above has been set.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music restarts on resume only when Global.m_vol is 1.
		if (Global.m_vol == 1) {
			Global.myBgm.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The music stops on every pause, whatever the volume setting.
		Global.myBgm.stop();
	}

	/**
	 * The current scene sees each key first; false means it handled the key.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (!mRenderer.dispatchKeyEvent(event)) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
}
