/*
 * Loads the tweet web intent into its web view, with the "message" extra URL-encoded as UTF-8 for
 * the text parameter.
 */
package jp.co.weldero.app.tweet;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.co.weldero.app.common.R;

/**
 * Opens the tweet web intent with the "message" extra as its text.
 */
public class TweetKOBATOActivity extends Activity {
	private static final String URL_TWEET = "https://twitter.com/intent/tweet?text=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tweet);
		WebView webView = (WebView) findViewById(R.id.webView1);
		try {
			// Encoding keeps spaces, & and other reserved characters inside the text parameter;
			// UTF-8 is always supported, so the catch only meets the checked exception.
			webView.loadUrl(URL_TWEET + URLEncoder.encode(getIntent().getStringExtra("message"), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			finish();
		}
	}
}
