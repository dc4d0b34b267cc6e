/*
 * Wraps a writable SQLite database that holds one score table. The constructor opens it through
 * DatabaseHelper, and the other methods act on that table until close() is called.
 */
package jp.co.weldero.app.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

public class ScoreDB {
	private static final String DATABASE_TABLE = "score";
	private SQLiteDatabase scoreDB;

	public interface DataColumns extends BaseColumns {
		public static final String _ID = "_id";
		public static final String PLAYER_NAME = "player_name";
		public static final String DATA = "data";
		public static final String DATE_TIME = "date_time";
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private static final String DATABASE_NAME = "ScoreDB";
		private static final int DATABASE_VERSION = 3;
		/**
		 * DATA and DATE_TIME are not null, so every insert must supply both; PLAYER_NAME may be
		 * left null.
		 */
		private static final String DATABASE_CREATE = "create table score ("
				+ DataColumns._ID + " integer primary key autoincrement, "
				+ "_count integer," + DataColumns.PLAYER_NAME + " text,"
				+ DataColumns.DATA + " integer not null,"
				+ DataColumns.DATE_TIME + " text not null);";

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// version番号を変えれば新しいテーブルが作り直される
			Log.w("Content provider database", "Upgrading database from version "
					+ oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			// Dropping first means the table is rebuilt with whatever schema DATABASE_CREATE now
			// holds.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	/**
	 * Deletes the row whose _id equals id, narrowed further by where when it is non-empty; for
	 * example, id 5 with where "data > ?" gives "_id = 5 AND (data > ?)". Returns the number of
	 * deleted rows, which is 0 or 1.
	 */
	public int delete(long id, String where, String[] whereArgs) {
        int count = 0 ;
        count = scoreDB.delete(DATABASE_TABLE, 
                   DataColumns._ID + " = " + id +
                   (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
                   whereArgs);

        return count;
	}

	public long insert(ContentValues initialValues) {
		// SQLiteDatabase.insert returns -1 on failure, so any non-positive id is turned into an
		// SQLException for the caller.
		long rowID = scoreDB.insert(DATABASE_TABLE, "", initialValues);
		if (rowID > 0) {
			return rowID;
		}

		throw new SQLException("Failed to insert row");
	}

	/**
	 * Opening a writable database runs onCreate or onUpgrade as needed, so the table exists before
	 * any other call.
	 */
	public ScoreDB(Context context) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		scoreDB = dbHelper.getWritableDatabase();
	}

	/**
	 * When sortOrder is null, rows come back ascending by DATA. The caller must close the returned
	 * cursor.
	 */
	public Cursor query(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
	    SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
	    sqlBuilder.setTables(DATABASE_TABLE);
		String orderBy;
		// If no sort order is specified use the default
		if (sortOrder == null || sortOrder == "") {
			orderBy = DataColumns.DATA;
		} else {
			orderBy = sortOrder;
		}
        Cursor c = sqlBuilder.query(
                scoreDB,	// The database to query
                projection,	// The columns to return from the query
                selection,	// The columns for the where clause
                selectionArgs,	// The values for the where clause
                null,		// don't group the rows
                null,		// don't filter by row groups
                orderBy		// The sort order
        );

        return c;
	}

	/**
	 * Uses the same _id match and optional where clause as delete, and returns the number of rows
	 * changed.
	 */
	public int update(long id, ContentValues values, String where, String[] whereArgs) {
		
        int count = 0 ;
        count = scoreDB.update(DATABASE_TABLE, values,
                DataColumns._ID + " = " + id +
                (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
                whereArgs);

        return count;
	}
	
	/**
	 * The database can't be used after this; ScoreHelper opens a fresh ScoreDB for each operation.
	 */
	public void close() {
		scoreDB.close();
	}
}
