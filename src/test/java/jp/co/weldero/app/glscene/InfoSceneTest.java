/*
 * Drives the help and info scene from the top menu. The help and info buttons each show their
 * frame from the scene's own atlas, and the exit tap deletes that texture on the way back to the
 * menu. Only the first start in a run shows the help before play. While the help is up, keys other
 * than Back leave it in place, and Back goes on to play.
 */
package jp.co.weldero.app.glscene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import jp.co.weldero.app.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoSceneTest {

	/** Taps the menu button at (x, y), checks that frame shows, then taps exit; returns the texture. */
	private int showAndExit(GameHost host, float x, float y, String frame) {
		host.tap(x, y);
		host.until(() -> host.scene() instanceof GLSCeneInfo, 5000);
		GLSCeneInfo info = (GLSCeneInfo) host.scene();
		// drawn matches texture coordinates, so this proves the frame came from this scene's atlas
		// m_tp and not the shared one.
		assertTrue(host.drawn(info.m_tp, frame));
		// The texture exists while the scene shows, so the callers' later check that it is gone
		// shows that exit deleted it.
		assertTrue(host.device.textures.contains(info.m_tp.m_id));
		host.tap(110, 70);
		return info.m_tp.m_id;
	}

	@Test
	public void helpButtonShowsHelpAndExitDeletesIt() throws Exception {
		GameHost host = new GameHost().toMenu();
		int texture = showAndExit(host, 250, 70, "help.png");
		host.until(() -> host.scene() instanceof GLSCeneTopMenu && !host.device.textures.contains(texture), 5000);
	}

	@Test
	public void infoButtonShowsInfoAndExitDeletesIt() throws Exception {
		GameHost host = new GameHost().toMenu();
		int texture = showAndExit(host, 390, 70, "info.png");
		host.until(() -> host.scene() instanceof GLSCeneTopMenu && !host.device.textures.contains(texture), 5000);
	}

	@Test
	public void firstStartShowsHelpThenPlays() throws Exception {
		GameHost host = new GameHost().toMenu();
		// The first start shows the help; its exit leads on to play, not to the menu.
		showAndExit(host, 319, 587, "help.png");
		host.until(() -> host.scene() instanceof GLSCenePlay, 5000);
		host.until(host::plateReady, 5000);
		assertTrue(host.drawn("rice.png"));
		// Only the first start of a run shows the help.
		host.back();
		host.until(() -> host.scene() instanceof GLSCeneTopMenu, 5000);
		host.tap(319, 587);
		host.until(host::plateReady, 5000);
		assertFalse(host.scene() instanceof GLSCeneInfo);
	}

	@Test
	public void otherKeysKeepTheHelpAndBackReturnsToPlayOnce() throws Exception {
		GameHost host = new GameHost().toMenu();
		host.tap(319, 587);
		host.until(() -> host.scene() instanceof GLSCeneInfo, 5000);
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		// One frame lets the scene act on the volume key before the check that it stayed.
		host.frame();
		assertTrue(host.scene() instanceof GLSCeneInfo);
		host.back();
		host.until(host::plateReady, 5000);
		assertTrue(host.scene() instanceof GLSCenePlay);
	}
}
