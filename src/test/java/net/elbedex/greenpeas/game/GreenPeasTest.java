/*
 * Plays the game through GameHost.play and checks its rules. A plate holds three peas, and
 * clearing it lowers the count from 15 and refills the plate. A tap on empty space is a miss that
 * shows the bad sign and blocks taps for a time. Eating every plate stores the time as the score,
 * and back returns to the menu with nothing stored.
 */
package net.elbedex.greenpeas.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.media.SoundPool;

import java.util.List;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.GameHost;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.common.R;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.sound.MySe;

import net.elbedex.greenpeas.effect.EImouto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreenPeasTest {

	/**
	 * Reads MySe's static mSoundPool, passing a null instance, so Robolectric's shadow can report
	 * which sound resources were played.
	 */
	private static SoundPool sounds() throws Exception {
		return (SoundPool) GameHost.field(MySe.class, null, "mSoundPool");
	}

	@Test
	public void wholeGameEndsAtResultWithTimeStored() throws Exception {
		GameHost host = new GameHost().play();
		assertEquals(15, GameHost.field(Global.game, "count"));
		List<Point> peas = host.peas();
		assertEquals(3, peas.size());
		for (Point p : peas) {
			host.tap(p.x, p.y);
		}
		assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.se_seikou1));
		assertEquals(14, GameHost.field(Global.game, "count"));
		host.until(host::plateReady, 5000);
		assertEquals(3, host.peas().size());

		host.eatAll();
		int time = GameScore.score;
		// The score is in hundredths of a second, so the bounds 900 and 6000 mean from 9 s up to
		// just under 60 s.
		assertTrue("time " + time, time >= 15 * 60 && time < 60 * 100);
		assertEquals(1, BaseActivity.m_scoreHelper.query_score());
		assertEquals(time, BaseActivity.m_scoreHelper.query_score1ST());
		// The comment image follows the time band time / hitokoto_div, capped at 2, so any time of
		// at least twice hitokoto_div picks the third entry.
		assertTrue(host.drawn(Global.hitokoto_a[Math.min(time / Global.hitokoto_div, 2)]));
		assertTrue(host.drawn("sec.png"));
	}

	@Test
	public void missShowsBadAndBlocksTapsForHalfASecond() throws Exception {
		GameHost host = new GameHost().play();
		GLFixObj bad = (GLFixObj) GameHost.field(Global.game, "fob_bad");
		Point pea = host.peas().get(0);
		host.tap(600, 900);
		assertEquals(1f, bad.mInitAlpha, 0f);
		assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.se_sippai1));
		// The miss face, 284 by 194 at 320 a unit, over the base.
		EImouto face = (EImouto) GameHost.field(Global.game, "eImouto");
		assertTrue(GameHost.glCalls(gl -> face.draw(gl, 0)).contains("glScalef[0.8875, 0.60625, 1.0]"));
		host.tap(pea.x, pea.y);
		assertEquals(3, host.peas().size());
		// The earlier tap on the pea fell inside the block after the miss, so no pea went; after
		// frames(600) the same tap eats it.
		host.frames(600);
		host.tap(pea.x, pea.y);
		assertEquals(2, host.peas().size());
	}

	@Test
	public void backDuringPlayReturnsToMenuAndStoresNothing() throws Exception {
		GameHost host = new GameHost().play();
		host.back();
		host.frame();
		assertTrue(host.scene() instanceof GLSCeneTopMenu);
		assertFalse(host.activity.isFinishing());
		assertEquals(0, BaseActivity.m_scoreHelper.query_score());
	}
}
