/*
 * Stores and reads game scores, opening a new ScoreDB for each call and closing it in a finally
 * block. Scores are integers in hundredths of a second, and the default ascending sort puts the
 * smallest first. Exceptions are caught and dropped, so callers see 0 or an unchanged field
 * instead of an error.
 */
package jp.co.weldero.app.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.sqlite.ScoreDB.DataColumns;

public class ScoreHelper {
	private static final String TAG = "ScoreHelper";
	private Context mContext;
	private Long m_id;
	/**
	 * Filled by query_score with up to 100 ranked lines, or with a single "No Data" line when the
	 * table is empty.
	 */
	public String[] m_result_array;
	private int m_rank;
	private int m_result1st_flag;
	private int m_result100_flag;

	public ScoreHelper(Context context) {
		mContext = context;
	}


	/**
	 * Saves score with the shared player name and the current time as text. The new row id is kept
	 * in m_id, which stays unchanged if the insert fails.
	 */
	public void insert_score(int score) {
		Date d = new Date();
		// create database
		ScoreDB scoreDB = new ScoreDB(mContext);
		try {
			ContentValues values = new ContentValues();
			values.put(DataColumns.PLAYER_NAME, BaseActivity.m_name);
			values.put(DataColumns.DATA, score);
			values.put(DataColumns.DATE_TIME, d.toString());
			Long id = scoreDB.insert(values);
			m_id = id;
			Log.v(TAG, "insert_score " + id);
		} catch(Exception e) {
		} finally {
			scoreDB.close();
	 	}
    }
	
	/**
	 * Removes the row with this _id; nothing happens when no row matches.
	 */
	public void delete_score(int id) {
		Log.v(TAG, "delete_score id= " + id);
		ScoreDB scoreDB = new ScoreDB(mContext);
		try {
			scoreDB.delete(id, null, null);
		} catch(Exception e) {
		} finally {
			scoreDB.close();
		 }
    }

	/**
	 * Returns the _id of the row with the largest DATA value, the last place that the result
	 * scene deletes, or 0 when the table is empty or the query fails.
	 */
	public int query_score2() {
		ScoreDB scoreDB;
		Cursor c = null;
		int id = 0;

		// create database
		scoreDB = new ScoreDB(mContext);
		try {
			// Descending order puts the largest DATA in the first row.
			c = scoreDB.query(null, null, null, DataColumns.DATA + " desc");
			if (c.moveToFirst()) {
				id = c.getInt(c.getColumnIndex(DataColumns._ID));
				c.moveToNext();
			}
			Log.v(TAG, "query_score2_desc id= " + id);
		} catch(Exception e) {
		} finally {
			if(c != null)
				c.close();
			scoreDB.close();
		}
		return id;
	}	

	/**
	 * Returns the smallest DATA under the ascending sort, or 0 when the table is empty.
	 */
	public int query_score1ST() {
		Log.v(TAG, "query_score1ST");
		ScoreDB scoreDB;
		Cursor c = null;
		int iTime = 0;
		// create database
		scoreDB = new ScoreDB(mContext);
		try {
			c = scoreDB.query(null, null, null, DataColumns.DATA);
			if (c.moveToFirst()) {
				iTime = c.getInt(c.getColumnIndex(DataColumns.DATA));
				c.close();
				scoreDB.close();
			}
		} catch(Exception e) {
		} finally {
			if(c != null)
				c.close();
			scoreDB.close();
		 }
		return iTime;
	}	

	/**
	 * Builds m_result_array from all scores in ascending order and returns the total row count,
	 * which can be larger than the 100 lines kept.
	 */
	public int query_score() {
		ScoreDB scoreDB;
		Cursor c = null;
		int result = 0;
		int i;
		int iTime;
		String player_name;
		
		List<String> list = new ArrayList<String>();
		Log.v(TAG, "query_score");
		// create database
		scoreDB = new ScoreDB(mContext);
		try {
			c = scoreDB.query(null, null, null, DataColumns.DATA);
			m_result1st_flag = 0;
			m_rank = 999;
			if (c.moveToFirst()) {
				i = 0;
				do {
					i++;
					c.getInt(c.getColumnIndex(DataColumns._ID));
					iTime = c.getInt(c.getColumnIndex(DataColumns.DATA));
					// DATA holds hundredths, so 1234 for player A in first place formats as " 1  :
					// 12.34秒 A ".
					float fTime = iTime / 100.0f;
					player_name = c.getString(c.getColumnIndex(DataColumns.PLAYER_NAME));
					String format = " %d  :  %.2f秒 %s ";
					String tmp = String.format(format, i, fTime,  player_name);
					list.add(tmp);
				} while (c.moveToNext());
			}
			int len;
			// Only the first 100 ranks are kept for display.
			if (list.size() > 100)
				len = 100;
			else
				len = list.size();
			
			if (len > 0) {
				m_result_array = new String[len];
				for (i = 0; i < len; i++) {
					m_result_array[i] = list.get(i);
					Log.v(TAG, "m_result_array[i] = " + m_result_array[i]);
				}
			} else {
				m_result_array = new String[1];
				m_result_array[0] = "No Data";				
			}
			c.close();
			scoreDB.close();
			result = list.size();
			m_result100_flag = 0;
			Log.v(TAG, "query_score list.size= " + result);
		} catch(Exception e) {
		} finally {
			if(c != null)
				c.close();
			scoreDB.close();
		}
		return result;
	}
}
