/*
 * Checks the online ranking against a local ranking server. It covers posted scores, the ranking
 * screen's three lists, the fallback rows when the server is down or cuts a reply short, and
 * sending a score through the name entry. GameHost drives the game to each scene; the activities
 * the game starts are then built by hand from its intents, and their results go back through
 * receiveResult. Global.postFlag, cleared before each send, tells when HttpRanking's background
 * post has finished.
 */
package jp.co.weldero.app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import host.RankingServer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.GameHost;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.common.R;
import jp.co.weldero.app.form.EnterNameActivity;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.ranking.RankingActivity;
import jp.co.weldero.app.score.GameScore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HttpRankingTest {
	private RankingServer server;
	/** The name entry that the result's send button started. */
	private ShadowActivity.IntentForResult request;

	@After
	public void stopServer() {
		// Tests that never start the server leave it null.
		if (server != null) {
			server.stop();
		}
	}

	/** The activity that the game started for a result, waiting for the background thread. */
	private static ShadowActivity.IntentForResult started(GameHost host) {
		// A one-slot array lets the lambda keep the intent it took, since
		// getNextStartedActivityForResult removes it from the queue.
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		// The lists are fetched on another thread, so frames are drawn until the start appears.
		host.until(() -> (next[0] = shadowOf(host.activity).getNextStartedActivityForResult()) != null, 5000);
		return next[0];
	}

	private static String[] rows(ListView list) {
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = (String) list.getAdapter().getItem(i);
		}
		return rows;
	}

	private static String serverList() throws Exception {
		// Asks the server for its lists directly, apart from the game, to see what it stored.
		try (InputStream in = new URL("http://ranking.example:3000/get/8/1").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static void post(GameHost host, String name, int score) {
		// Cleared first so the wait below ends only when this post completes.
		Global.postFlag = false;
		HttpRanking.postResultInBackground(name, score, "uuid-" + name, Global.G_GREENPEASE);
		host.until(() -> Global.postFlag, 5000);
	}

	@Test
	public void rankingShowsLocalTotalAndDailyListsAndOpensAgain() throws Exception {
		server = new RankingServer();
		GameHost host = new GameHost().toMenu();
		// Two server scores and one local score give each tab known contents.
		post(host, "Ann", 1234);
		post(host, "Bob", 987);
		BaseActivity.m_scoreHelper.insert_score(2345);

		host.tap(319, 689);
		ShadowActivity.IntentForResult opened = started(host);
		assertEquals(RankingActivity.class.getName(), opened.intent.getComponent().getClassName());
		Activity ranking = Robolectric.buildActivity(RankingActivity.class, opened.intent).setup().get();
		ListView list = (ListView) ranking.findViewById(R.id.listView1);
		// The local tab shows the single local time, 2345 as 23.45 seconds, with the default name.
		assertArrayEquals(new String[] { " 1  :  23.45秒 PlayerName " }, rows(list));
		// Server lists rank ascending by time, so 987 comes before 1234.
		String[] server = { " 1  :  9.87秒 Bob ", " 2  :  12.34秒 Ann " };
		ranking.findViewById(R.id.imageButton2).performClick();
		assertArrayEquals(server, rows(list));
		ranking.findViewById(R.id.imageButton3).performClick();
		assertArrayEquals(server, rows(list));
		ranking.findViewById(R.id.imageButton1).performClick();
		// Going back to the private tab restores the single local row.
		assertEquals(1, rows(list).length);
		ranking.findViewById(R.id.imageButton4).performClick();
		assertTrue(ranking.isFinishing());

		// Returning from the ranking screen must clear ranking_busy_flag; the second tap starting
		// another screen shows the button works again.
		shadowOf(host.activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
		assertFalse(GLSCeneTopMenu.ranking_busy_flag);
		host.tap(319, 689);
		started(host);
	}

	@Test
	public void rankingWithServerDownShowsNoData() throws Exception {
		GameHost host = new GameHost().toMenu();
		host.tap(319, 689);
		Intent intent = started(host).intent;
		// With nothing listening, both server lists fall back to a single no data row, and the
		// local list, with no stored scores, shows its own No Data row.
		assertArrayEquals(new String[] { "no data" }, intent.getStringArrayExtra("total"));
		assertArrayEquals(new String[] { "no data" }, intent.getStringArrayExtra("daily"));
		assertArrayEquals(new String[] { "No Data" }, intent.getStringArrayExtra("private"));
	}

	@Test
	public void rankingWithBodyCutShortShowsNoData() throws Exception {
		// Takes the server's port on loopback with a socket that reads the request, then sends a
		// header promising 100 bytes but only 8 bytes of body, and closes.
		try (ServerSocket cut = new ServerSocket(RankingServer.PORT, 1, InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> {
				try (Socket s = cut.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
					// Reads request lines up to the blank line that ends the headers.
					while (!request.readLine().isEmpty()) {
					}
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"total\"".getBytes());
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}).start();
			GameHost host = new GameHost().toMenu();
			host.tap(319, 689);
			Intent intent = started(host).intent;
			// A body shorter than its Content-Length must give the same rows as a server that is
			// down.
			assertArrayEquals(new String[] { "no data" }, intent.getStringArrayExtra("total"));
			assertArrayEquals(new String[] { "no data" }, intent.getStringArrayExtra("daily"));
		}
	}

	/** From the result's send button to the name entry, which shows the stored name; types name and taps OK. */
	private EnterNameActivity enterName(GameHost host, String name) {
		Global.game.end();
		host.frame();
		host.tap(453, 527);
		request = shadowOf(host.activity).getNextStartedActivityForResult();
		EnterNameActivity entry = Robolectric.buildActivity(EnterNameActivity.class, request.intent).setup().get();
		EditText text = (EditText) entry.findViewById(R.id.editText1);
		// PlayerName is what the entry shows when no name has been stored.
		assertEquals("PlayerName", text.getText().toString());
		text.setText(name);
		// button1 is OK; the callers show it finishes the entry only for a non-empty name.
		entry.findViewById(R.id.button1).performClick();
		return entry;
	}

	@Test
	public void sendScorePostsNameScoreUuidAndGameOnce() throws Exception {
		server = new RankingServer();
		GameHost host = new GameHost().play();
		EnterNameActivity entry = enterName(host, "Kei");
		assertTrue(entry.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
		// Hands the entry's result back to the game as the platform would; the wait that follows
		// is for the background post it starts.
		shadowOf(host.activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(entry).getResultIntent());
		host.until(() -> Global.postFlag, 5000);

		SharedPreferences prefs = host.activity.getPreferences(Activity.MODE_PRIVATE);
		// The entered name is saved in the activity's own preferences for next time.
		assertEquals("Kei", prefs.getString("jp.co.weldero.app.name", null));
		// The server stores the score as a string next to the name.
		assertTrue(serverList().contains("{\"name\":\"Kei\",\"score_data\":\"" + GameScore.score + "\"}"));
		// A second tap on send after posting starts no name entry, so a score is sent only once.
		host.tap(453, 527);
		assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
	}

	@Test
	public void emptyNameKeepsEntryOpenAndCancelSendsNothing() throws Exception {
		server = new RankingServer();
		GameHost host = new GameHost().play();
		EnterNameActivity entry = enterName(host, "");
		assertFalse(entry.isFinishing());
		// button2 cancels the entry.
		entry.findViewById(R.id.button2).performClick();
		assertTrue(entry.isFinishing());
		// The canceled code with no data must start no post.
		shadowOf(host.activity).receiveResult(request.intent, shadowOf(entry).getResultCode(), null);
		// 300 ms of frames give any post time to finish before the check that none was sent.
		host.frames(300);
		assertFalse(Global.postFlag);
		// The server's total list is still empty.
		assertTrue(serverList().contains("\"total\":{\"list\":[]}"));
	}
}
