/*
 * Stores each level's progress (score, star count, lock flag) in one SQLite table and reads it
 * back as LevelProgress objects. The constructor opens the database through the helper and, right
 * after the table has been created, seeds eighteen rows with only level "1" unlocked. Both read
 * paths also set nextUnlocked from the row of the following level.
 */
package com.lordazo.bumbletaxilite.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lordazo.bumbletaxilite.level.LevelProgress;

import java.util.ArrayList;

public class LevelDatabase {
	
	/**
	 * Writable connection opened once in the constructor and shared by every query and write until
	 * close.
	 */
	private SQLiteDatabase database;
	private LevelDatabaseHelper openHelper;
	
	public LevelDatabase(Context context) {
		openHelper		= new LevelDatabaseHelper(context);
		database		= openHelper.getWritableDatabase();
		
		// The helper sets this flag only in onCreate, which runs inside getWritableDatabase when
		// the table is new, so seeding must follow that call; on later opens it stays false and
		// stored progress is kept.
		if (openHelper.isTableCreated() == true) {
			insertLevel(new LevelProgress("1", 0, 0, false));
			insertLevel(new LevelProgress("2", 0, 0, true));
			insertLevel(new LevelProgress("3", 0, 0, true));
			insertLevel(new LevelProgress("4", 0, 0, true));
			insertLevel(new LevelProgress("5", 0, 0, true));
			insertLevel(new LevelProgress("6", 0, 0, true));
			insertLevel(new LevelProgress("7", 0, 0, true));
			insertLevel(new LevelProgress("8", 0, 0, true));
			insertLevel(new LevelProgress("9", 0, 0, true));
			insertLevel(new LevelProgress("10", 0, 0, true));
			insertLevel(new LevelProgress("11", 0, 0, true));
			insertLevel(new LevelProgress("12", 0, 0, true));
			insertLevel(new LevelProgress("13", 0, 0, true));
			insertLevel(new LevelProgress("14", 0, 0, true));
			insertLevel(new LevelProgress("15", 0, 0, true));
			insertLevel(new LevelProgress("16", 0, 0, true));
			insertLevel(new LevelProgress("17", 0, 0, true));
			insertLevel(new LevelProgress("18", 0, 0, true));
		}
	}
	
	/**
	 * If a row with this filename already exists, its id is returned and nothing is written, so
	 * seeding twice cannot duplicate rows; otherwise it returns the new row id, -1 if insert
	 * fails, or 0 if an SQLException is caught.
	 */
	public long insertLevel(LevelProgress level) {
		if (level == null || level.levelId == null) {
			throw new IllegalArgumentException("Error, level cannot be null, and must have a unique filename");
		}
		
		long result = 0;
		LevelProgress objL = getLevelByFilename(level.levelId);
		
		if (objL != null) {
			result = objL.id;
		} else {
			database.beginTransaction();
			
			try {
				ContentValues values = new ContentValues();

				values.put("filename", level.levelId);
				values.put("highscore", level.score);
				values.put("trophy", level.stars);
				// Booleans are stored as 1 or 0, and readers treat only 1 as locked.
				values.put("locked", (level.locked ? 1 : 0));

				result = database.insert("level", null, values);

				database.setTransactionSuccessful();
			} catch (SQLException e) {
			} finally {
				database.endTransaction();
			}
		}

		return result;
	}
	
	/**
	 * Loads a row by primary key, then checks the row whose filename is this filename plus one, so
	 * the filename must parse as an integer. For "3" it reads "4" and sets nextUnlocked when that
	 * row's locked is 0; for "18" no row matches and the field is left unchanged.
	 */
	public LevelProgress getLevelById(long id) {
		Cursor cursor = database.query("level", new String[] { "filename", "highscore", "trophy", "locked" }, "id=" + id, null, null, null, null, "1");
		LevelProgress objL = null;

		if (cursor.moveToFirst()) {
			objL = new LevelProgress();
		}
		
		objL.id = id;
		objL.levelId = cursor.getString(0);
		objL.score = cursor.getInt(1);
		objL.stars = cursor.getInt(2);
		objL.locked = (cursor.getInt(3)==1);
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		// Lock state of the level whose filename is the next number
		Cursor cursor2 = database.query("level", new String[] { "locked" }, "filename=" + String.valueOf(Integer.parseInt(objL.levelId) + 1), null, null, null, null,"1");

		if (cursor2.moveToFirst()) {
			objL.nextUnlocked = (cursor2.getInt(0)==0);
		}
		
		if (cursor2 != null && !cursor2.isClosed()) {
			cursor2.close();
		}
		
		return objL;
	}
	
	/**
	 * Resolves the filename to an id with a bound argument, then delegates so the result also
	 * carries nextUnlocked; returns null when no row matches.
	 */
	public LevelProgress getLevelByFilename(String filename) {
		Cursor cursor = database.query("level", new String[] { "id" }, "filename=?", new String[] { filename }, null, null, null, "1");

		LevelProgress objL = null;
        
        if (cursor.moveToFirst()) {
            objL = getLevelById(cursor.getLong(0));
        }
        
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        
        return objL;
	}
	
	public void close() {
		if (database != null && database.isOpen()) database.close();
	}

	/**
	 * Overwrites all four columns of the row whose id equals level.id. Returns the number of rows
	 * changed, which is 0 when no id matches or when an SQLException is logged.
	 */
	public int updateLevel(LevelProgress level) {
		if (level == null) {
			throw new IllegalArgumentException("Error, level cannot be null");
		}
		
		int result = 0;
		database.beginTransaction();
		
		try {
			ContentValues values = new ContentValues();

			values.put("filename", level.levelId);
			values.put("highscore", level.score);
			values.put("trophy", level.stars);
			values.put("locked", (level.locked ? 1 : 0));

			result = database.update("level", values, "id = ?", new String[] { String.valueOf(level.id) });

			database.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Database", e.toString());
		} finally {
			database.endTransaction();
		}

		return result;
	}
	
	/**
	 * Here nextUnlocked comes from the next entry in id order, not from filenames, so it agrees
	 * with getLevelById while ids follow level numbers, as the seeding order makes them.
	 */
	public ArrayList getAllLevels() {
		ArrayList levels	= new ArrayList<LevelProgress>();
		Cursor cursor		= database.query("level", new String[] { "id", "filename", "highscore", "trophy", "locked" }, null, null, null, null, "id asc", null);
		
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
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		int s = levels.size();
		
		// Flag each level by whether the following one is unlocked; the last gets false
		for (int i = 0; i < s; i++) {
			// With s = 3, entries 0 and 1 take the inverse of the next entry's lock flag, and
			// entry 2 has no successor.
			if ((i+1) < s) {
				LevelProgress objL = (LevelProgress) levels.get(i+1);
				((LevelProgress) levels.get(i)).nextUnlocked = !objL.locked;
			} else {
				((LevelProgress) levels.get(i)).nextUnlocked = false;
			}
		}
		
		return levels;
	}
	
}
