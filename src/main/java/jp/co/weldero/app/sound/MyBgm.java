package jp.co.weldero.app.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MyBgm {
	private static final String TAG = "MyBgm";
	private MediaPlayer mBgm;

	public MyBgm(Context context, int uri) {
		mBgm = MediaPlayer.create(context, uri);
		mBgm.setLooping(true);// ループ設定
		mBgm.setVolume(1.0f, 1.0f);// 音量設定
	}

	public void start() {
		Log.v(TAG, "start1");
		if (mBgm.isPlaying() == false) {
			Log.v(TAG, "start2");
			// Rewinds so a stopped or paused track always restarts from the beginning.
			mBgm.seekTo(0);
			mBgm.start();
		}
	}

	public void stop() {
		Log.v(TAG, "stop1");
		if (mBgm.isPlaying() == true) {
			Log.v(TAG, "stop2");
			mBgm.stop();
			// After stop() the player must be prepared again before the next start() can play it;
			// prepared here and now, so a start() right after this one finds it ready.
			try {
				mBgm.prepare();
			} catch (IOException e) {
				Log.v(TAG, "prepare " + e);
			}
		}
	}
}
