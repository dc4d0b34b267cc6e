/*
 * Plays short sound effects through one SoundPool shared by all instances, loading each resource
 * of the constructor's table under its index in that table.
 */
package jp.co.weldero.app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;

//effect sounds
public class MySe {
	public final static String TAG = "MySe";
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> soundPoolMap;
	static int streamID;
	static int m_sid;
	
    public MySe(Context context, int[] se_res_tbl){
        // The pool of an earlier instance is released before it is replaced.
        if (mSoundPool != null) mSoundPool.release();
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<Integer, Integer>();
        for(int i = 0; i < se_res_tbl.length; i++){
        	  soundPoolMap.put(i, mSoundPool.load(context, se_res_tbl[i], 1));
        }
    }

    /**
     * Plays only when Global.m_vol is 1. The last stream is stopped first, so a new effect cuts
     * off the one before it. no must be an index of the constructor's table.
     */
    public void se_play(int no){
        Log.v(TAG, "se_play " + no);
        float volume = 1.0f;
        if (Global.m_vol == 1){
            mSoundPool.stop(streamID);
            m_sid = soundPoolMap.get(no);
            streamID = mSoundPool.play(m_sid, volume, volume, 1, 0, 1.0f);
        }
    }
}
