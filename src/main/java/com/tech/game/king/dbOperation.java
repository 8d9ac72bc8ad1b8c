/*
 * Wraps one SQLite connection to the game's database. Construct it with optional create
 * statements, call open() before any query, insert or update, and call close() when done. The
 * helper's onCreate and onUpgrade do nothing, so tables come only from the statements given to
 * open(). The query, insert and update methods pass straight to the SQLiteDatabase calls of the
 * same kind.
 */
package com.tech.game.king;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's database, GlobalClass.DBNAME. open() runs the given create statements each time, so
 * they must be safe to repeat (MyTable's is IF NOT EXISTS).
 */
public class dbOperation {
	private final Context context;
	private final String[] createQueries;
	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	/**
	 * With no statements, open() only opens the database.
	 */
	public dbOperation(Context context) {
		this(context, new String[0]);
	}

	public dbOperation(Context context, String[] createQueries) {
		this.context = context;
		this.createQueries = createQueries;
	}

	public void open() {
		helper = new SQLiteOpenHelper(context, GlobalClass.DBNAME, null,
				GlobalClass.DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// getWritableDatabase makes the file on first use, and the statements run after it.
		db = helper.getWritableDatabase();
		for (String query : createQueries) {
			db.execSQL(query);
		}
	}

	public void close() {
		helper.close();
	}

	public Cursor getTableRow(String table, String[] columns, String selection,
			String orderBy, String limit) {
		// selection is raw SQL with no bound arguments, and there is no groupBy or having.
		return db.query(table, columns, selection, null, null, null, orderBy, limit);
	}

	public long insertTableData(String table, ContentValues values) {
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert(table, null, values);
	}

	// the id of the last row inserted through this connection
	public long lastInsertedID(String table) {
		return DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
	}

	public int updateTable(String table, ContentValues values, String where, String... whereArgs) {
		// Returns how many rows changed; whereArgs fill the ? marks in where, in order.
		return db.update(table, values, where, whereArgs);
	}
}
