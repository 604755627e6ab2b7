/*
 * Opens the level database file at schema version 1 and creates the level table on first open. It
 * records that creation in a flag, which LevelDatabase checks before seeding default rows.
 */
package com.lordazo.bumbletaxilite.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordazo.bumbletaxilite.level.LevelProgress;

import java.util.ArrayList;

class LevelDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Rows read by onUpgrade before the table is dropped.
	 */
	private ArrayList levels;
	/**
	 * Stays false unless onCreate ran on this instance during the opening of a connection.
	 */
	private boolean tableCreated;

	LevelDatabaseHelper(Context context) {
		super(context, "bumbletaxilite.db", null, 1);
	}

	public boolean isTableCreated() {
		return this.tableCreated;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(
			"CREATE TABLE IF NOT EXISTS level (" +
			"id INTEGER PRIMARY KEY, " +
			"filename TEXT, " +
			"highscore INTEGER," +
			"trophy INTEGER," +
			"locked INTEGER" +
			");"
		);
		
		this.tableCreated = true;
	}

	/**
	 * Reads all rows into levels, drops the table and rebuilds it empty through onCreate. That
	 * call also sets tableCreated, so LevelDatabase seeds defaults again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		levels = new ArrayList();
		
		Cursor cursor = db.query("level", new String[] { "id", "filename", "highscore", "trophy", "locked" }, null, null, null, null, "id asc", null);
		
		if (cursor.moveToFirst()) {
			do {
				LevelProgress objL = new LevelProgress();

				objL.id = cursor.getLong(0);
				objL.levelId = cursor.getString(1);
				objL.score = cursor.getInt(2);
				objL.stars = cursor.getInt(3);
				objL.locked = (cursor.getInt(4)==1);
				
				levels.add(objL);
			} while (cursor.moveToNext());
		}
		
		db.execSQL("DROP TABLE IF EXISTS level");
		cursor.close();
		
		onCreate(db);
	}
	
}
