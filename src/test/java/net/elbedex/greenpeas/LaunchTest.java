/*
 * Launches the activity through GameHost and checks the preferences written on first run. It then
 * drives the GL surface from the splash scene to the top menu, checks that both logos were drawn,
 * and checks that pausing the activity stops the background music.
 */
package net.elbedex.greenpeas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.GameHost;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.glscene.GLSCeneSplash;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstLaunchStoresIdentityAndSplashLeadsToMenu() throws Exception {
		GameHost host = new GameHost().launch();
		SharedPreferences prefs = host.activity.getPreferences(android.content.Context.MODE_PRIVATE);
		assertEquals("PlayerName", prefs.getString("jp.co.weldero.app.name", null));
		assertNotNull(prefs.getString("jp.co.weldero.app.uuid", null));
		assertEquals(BaseActivity.m_uuid, prefs.getString("jp.co.weldero.app.uuid", null));
		// The -1 default tells a missing key apart from the stored volume of 1.
		assertEquals(1, prefs.getInt("jp.co.weldero.app.volume", -1));

		host.surface();
		assertTrue(host.scene() instanceof GLSCeneSplash);
		long start = System.currentTimeMillis();
		host.until(() -> MyRenderer.m_Scene instanceof GLSCeneTopMenu, 8000);
		// The splash must stay up for at least 3000 ms before the menu appears; the 8000 ms passed
		// to until only limits how long the test waits.
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertTrue(host.drawn("title_logo.png"));
		assertTrue(host.drawn("logo_start.png"));

		MediaPlayer bgm = (MediaPlayer) GameHost.field(Global.myBgm, "mBgm");
		assertTrue(bgm.isPlaying());
		host.controller.pause();
		assertFalse(bgm.isPlaying());
	}
}
