package net.elbedex.greenpeas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import host.RankingServer;

import jp.co.weldero.app.GameHost;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.glscene.GLSCeneInfo;
import jp.co.weldero.app.glscene.GLSCenePlay;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.score.GameScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the game in its host, not part of the test suite: the ranking server stand-in runs,
 * Robolectric builds the launcher activity, and the GL surface is driven with the GL stand-in
 * through splash, menu, help, one whole game, the result, sending the score and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static void say(GameHost host, String what) {
		System.out.println("=== " + what + " (scene " + host.scene().getClass().getSimpleName() + ")");
	}

	@Test
	public void play() throws Exception {
		RankingServer server = new RankingServer();
		try {
			GameHost host = new GameHost().launch().surface();
			say(host, "launched, splash");
			host.until(() -> host.scene() instanceof GLSCeneTopMenu, 8000);
			say(host, "top menu");
			host.tap(319, 587);
			host.until(() -> host.scene() instanceof GLSCeneInfo, 5000);
			say(host, "start: help before the first game");
			host.tap(110, 70);
			host.until(() -> host.scene() instanceof GLSCenePlay, 5000);
			say(host, "playing");
			host.eatAll();
			// GameScore.score counts hundredths of a second, so 1534 prints as 15.34 s.
			say(host, "result: " + GameScore.score / 100f + " s");
			host.tap(453, 527);
			ShadowActivity.IntentForResult entry = shadowOf(host.activity).getNextStartedActivityForResult();
			// Answers the name entry that the result tap started, as if the player typed Player
			// and confirmed.
			shadowOf(host.activity).receiveResult(entry.intent, Activity.RESULT_OK, entry.intent.putExtra("name", "Player"));
			// Wait until the score has been sent before moving on.
			host.until(() -> Global.postFlag, 5000);
			say(host, "score sent as Player");
			host.tap(323, 628);
			host.tap(319, 689);
			// The ranking opens as an activity for result, and its intent carries the rows under
			// total.
			host.until(() -> shadowOf(host.activity).peekNextStartedActivityForResult() != null, 5000);
			for (String row : shadowOf(host.activity).getNextStartedActivityForResult().intent.getStringArrayExtra("total")) {
				System.out.println("=== ranking:" + row);
			}
		} finally {
			// Stopping in finally frees port 3000 even when a step fails, so the next run can bind
			// it.
			server.stop();
		}
	}
}
