package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's tracker (not rebuilt here): keeps the session's hits in
 * memory and logs them; it sends nothing.
 */
public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> hits = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void startNewSession(String accountId, int dispatchPeriod, Context context) {
		hits.clear();
		Log.v(TAG, "session " + accountId);
	}

	public void trackPageView(String page) {
		hit("page " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		hit("event " + category + " " + action + " " + label + " " + value);
	}

	private synchronized void hit(String hit) {
		hits.add(hit);
		Log.v(TAG, hit);
	}
}
