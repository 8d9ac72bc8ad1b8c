/*
 * Supplies the names of a score table and its columns, and builds the SQL that creates it with an
 * integer primary key, an integer score and a required text name; IF NOT EXISTS lets the statement
 * run again on an existing database.
 */
package com.tech.game.king;

public class MyTable {
	private String TABLE_NAME = "my_table";
	int DATABASE_VERSION = 1;
	private String _ID = "id";
	private String _SCORE = "score";
	private String _NAME = "name";

	public String getTableName() {
		return TABLE_NAME;
	}

	public int getDatabaseVersion() {
		return DATABASE_VERSION;
	}

	public String getID() {
		return _ID;
	}

	public String getScore() {
		return _SCORE;
	}

	public String getName() {
		return _NAME;
	}

	
	public String getDatabaseCreateQuery() {

		String DATABASE_CREATE = "create table IF NOT EXISTS " + TABLE_NAME +
				" (" + _ID + " INTEGER PRIMARY KEY" + "," + _SCORE +
				" INTEGER, " + _NAME + " TEXT NOT NULL" + ")";

		return DATABASE_CREATE;

	}

}
