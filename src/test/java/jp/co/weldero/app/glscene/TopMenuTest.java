/*
 * Checks the top menu's buttons through taps on the GL view in its 640x960 frame. Volume turns
 * music and sound effects off and back on and swaps its icon. The tweet buttons send the best time
 * from the menu and this game's time from the result, both through the tweet screen. The
 * recommended button opens the store search, and Back first closes the help and then the app.
 */
package jp.co.weldero.app.glscene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.webkit.WebView;

import java.net.URLEncoder;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.GameHost;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.common.R;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.sound.MySe;
import jp.co.weldero.app.tweet.TweetKOBATOActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TopMenuTest {

	@Test
	public void volumeButtonTurnsMusicAndEffectsOffAndOn() throws Exception {
		GameHost host = new GameHost().toMenu();
		// Reads the private player out of MyBgm to check whether it is playing.
		MediaPlayer bgm = (MediaPlayer) GameHost.field(Global.myBgm, "mBgm");
		assertTrue(bgm.isPlaying());
		assertTrue(host.drawn("on.png"));

		// Music that takes a while to prepare again after it stops, played as a device plays it.
		shadowOf(bgm).getMediaInfo().setPreparationDelay(100);
		// EMULATE makes a call in the wrong player state behave as on a device instead of being
		// ignored, so restarting the music after a stop is held to the player's state rules.
		shadowOf(bgm).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		host.tap(110, 70);
		host.frame();
		assertFalse(bgm.isPlaying());
		assertTrue(host.drawn("off.png"));
		assertFalse(host.drawn("on.png"));
		Global.mySe.se_play(2);
		// se_play(2) plays the third id, se_seikou1, so with the volume off that resource must not
		// be played.
		assertFalse(shadowOf((SoundPool) GameHost.field(MySe.class, null, "mSoundPool")).wasResourcePlayed(R.raw.se_seikou1));

		host.tap(110, 70);
		host.frame();
		assertTrue(bgm.isPlaying());
		assertTrue(host.drawn("on.png"));
	}

	/** The tweet screen that the game opened, and the text its web view tweets. */
	private static String tweeted(GameHost host) throws Exception {
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(TweetKOBATOActivity.class.getName(), intent.getComponent().getClassName());
		// Building the tweet screen from the same intent shows what its web view loads.
		TweetKOBATOActivity tweet = Robolectric.buildActivity(TweetKOBATOActivity.class, intent).setup().get();
		String message = intent.getStringExtra("message");
		assertEquals("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(message, "UTF-8"),
				shadowOf((WebView) tweet.findViewById(R.id.webView1)).getLastLoadedUrl());
		return message;
	}

	@Test
	public void tweetButtonsTweetBestAndThisTime() throws Exception {
		GameHost host = new GameHost().play();
		host.back();
		// Scores are hundredths of a second and rank ascending, so 1234 is the best and tweets as
		// 12.34 seconds.
		BaseActivity.m_scoreHelper.insert_score(2000);
		BaseActivity.m_scoreHelper.insert_score(1234);
		// The menu's tweet button sends the best stored time.
		host.tap(530, 70);
		assertEquals(String.format(Global.t_hiscore, 12.34f), tweeted(host));

		host.tap(319, 587);
		host.until(host::plateReady, 5000);
		Global.game.end();
		host.frame();
		// The result's tweet button sends this game's time, GameScore.score divided by 100.
		host.tap(186, 527);
		assertEquals(String.format(Global.t_score, GameScore.score / 100f), tweeted(host));
	}

	@Test
	public void recommendedAppsOpensTheStore() throws Exception {
		GameHost host = new GameHost().toMenu();
		host.tap(319, 790);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Global.uri_osusume, intent.getData());
	}

	@Test
	public void backLeavesHelpThenClosesTheApp() throws Exception {
		GameHost host = new GameHost().toMenu();
		host.tap(250, 70);
		host.until(() -> host.scene() instanceof GLSCeneInfo, 5000);
		host.back();
		// A frame lets the help scene act on Back before the scene is checked.
		host.frame();
		assertTrue(host.scene() instanceof GLSCeneTopMenu);
		assertFalse(host.activity.isFinishing());
		host.back();
		// At the menu, Back finishes the activity instead of changing scene.
		assertTrue(host.activity.isFinishing());
	}
}
