/*
 * Checks that replay, Back and the menu button each leave the result scene for the right scene,
 * and that each ended game stores one score. It also checks that the local table keeps only the
 * hundred fastest times when a new time arrives.
 */
package jp.co.weldero.app.glscene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.GameHost;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.score.GameScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultSceneTest {

	/** Ends the game as the last plate's success effect does. */
	private static void endGame(GameHost host) {
		Global.game.end();
		// One frame lets the scene switch after end().
		host.frame();
		assertTrue(host.scene() instanceof GLSCeneResult);
	}

	@Test
	public void replayMenuAndBackLeaveTheResult() throws Exception {
		GameHost host = new GameHost().play();
		endGame(host);
		host.tap(319, 737);
		host.until(host::plateReady, 5000);
		assertTrue(host.scene() instanceof GLSCenePlay);

		endGame(host);
		host.back();
		assertTrue(host.scene() instanceof GLSCeneTopMenu);

		host.tap(319, 587);
		host.until(host::plateReady, 5000);
		endGame(host);
		host.tap(323, 628);
		assertTrue(host.scene() instanceof GLSCeneTopMenu);
		// Three games ended, so three scores are stored.
		assertEquals(3, BaseActivity.m_scoreHelper.query_score());
	}

	@Test
	public void keepsTheHundredBestTimes() throws Exception {
		GameHost host = new GameHost().play();
		for (int i = 0; i < 100; i++) {
			// Fills the table with 100 slow times, 900.00 to 900.99 seconds.
			BaseActivity.m_scoreHelper.insert_score(90000 + i);
		}
		endGame(host);
		assertEquals(100, BaseActivity.m_scoreHelper.query_score());
		assertEquals(GameScore.score, BaseActivity.m_scoreHelper.query_score1ST());
		// The new, faster time goes to the top and pushes 900.99 out, so 900.98 is now the
		// hundredth row.
		assertTrue(BaseActivity.m_scoreHelper.m_result_array[99].contains("900.98"));
	}
}
