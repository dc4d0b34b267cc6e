/*
 * Checks the rating prompt across launches. Six launches leave Global.showRateFlag false, and the
 * seventh sets it and shows fragment dialog1. The prompt's buttons are then clicked in turn: b1
 * opens a market details page, b3 only closes the prompt, and b2 sets rateNeverShow, after which a
 * later launch leaves rateCount unchanged.
 */
package jp.co.weldero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateFragmentDialogTest {

	/** Shows the prompt as the splash's end does and clicks one of its buttons. */
	private static DialogFragment click(GameHost host, int button) {
		host.activity.showRateDialog();
		// Runs the pending show transaction now so the fragment and its dialog can be found at
		// once.
		host.activity.getSupportFragmentManager().executePendingTransactions();
		DialogFragment dialog = (DialogFragment) host.activity.getSupportFragmentManager().findFragmentByTag("dialog1");
		assertTrue(dialog.getDialog().isShowing());
		dialog.getView().findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the click the dialog is either gone or hidden; both count as closed.
		assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
		return dialog;
	}

	@Test
	public void seventhLaunchPromptsAndEachButtonDoesItsPart() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		for (int launch = 1; launch < 7; launch++) {
			// Each launch is torn down fully, but preferences persist within one test, so the
			// launches add up toward the prompt.
			new GameHost().launch().controller.pause().stop().destroy();
			assertFalse(Global.showRateFlag);
		}
		GameHost host = new GameHost().toMenu();
		assertTrue(Global.showRateFlag);
		assertTrue(host.activity.getSupportFragmentManager().findFragmentByTag("dialog1") != null);

		click(host, Global.b1);
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://details?id="));

		click(host, Global.b3);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		assertFalse(prefs.getBoolean("rateNeverShow", false));

		click(host, Global.b2);
		assertTrue(prefs.getBoolean("rateNeverShow", false));
		// rateCount is read before the next launch; with rateNeverShow set, that launch must not
		// change it.
		int count = prefs.getInt("rateCount", -1);
		new GameHost().launch();
		assertEquals(count, prefs.getInt("rateCount", -1));
	}
}
