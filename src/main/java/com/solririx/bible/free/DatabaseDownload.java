/*
 * Opens a prepared SQLite file by name from the app's folder on external storage and reads rows
 * from the table of the same name. Both query methods call openDB first. getAllSendDataAccs closes
 * the database when it is done, so the next call opens it again.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

public class DatabaseDownload  extends SQLiteOpenHelper {

	static final String PACKAGE_NAME = "com.solririx.bible.free";
	String DATABASE_NAME = "";
	String TABLENAME = "";
	String DATABASE_PATH = null;
	// Database Version
	static final int DATABASE_VERSION = 1;

	SQLiteDatabase db;


	public DatabaseDownload(Context ctx, String dbname) {
		super(ctx, dbname, null, DATABASE_VERSION);
		DATABASE_NAME = dbname;
		TABLENAME = dbname;
		// Example: dbname "kjv" gives <external
		// storage>/Android/data/com.solririx.bible.free/databases/kjv.dbt.
		DATABASE_PATH = getDatabaseFolder() + dbname + ".dbt";
		// DATABASE_PATH must be set before this call because the overridden getWritableDatabase
		// opens that file; if the open fails, db stays null and openDB tries again later.
		db = getWritableDatabase();
	}

	public static String getDatabaseFolder() {

		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/" + PACKAGE_NAME + "/databases/";
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		try {
			// Opens the file directly instead of through the helper's create and upgrade path, so
			// the empty onCreate and onUpgrade are not reached here; any failure returns null.
			if (db != null && db.isOpen()){ return db;}
			return SQLiteDatabase.openDatabase(DATABASE_PATH, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public synchronized void close() {
		// Setting db to null lets openDB and getWritableDatabase open a new connection later.
		if (db != null) {
			db.close();
			db = null;
		}
		super.close();
	}

	public void openDB() {
		// Open the database
		try {
			if (db == null || !db.isOpen()) {
				db = SQLiteDatabase.openDatabase(DATABASE_PATH, null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// the query that follows would otherwise run on a null db
			throw new SQLiteException("Cannot open " + DATABASE_PATH, e);
		}
	}

	public void CloseDB() {
		try {
			// Errors, including a null db, are swallowed, so a second call has no effect.
			db.close();
		} catch (Exception e) {
		}
	}




	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public Cursor getAllSendData() {
		openDB();
		// Returns at most five rows, and the caller must close the cursor.
		String queryClient = "SELECT * FROM " + "'" + DATABASE_NAME + "'"
				+ " limit 5";
		System.out.println("----rawquery " + queryClient);
		Cursor c = db.rawQuery(queryClient, null);

		return c;
	}

	public Cursor getAllSendDataAcc(String book, String chapter) {
		openDB();
		String queryClient = "SELECT * FROM " + "'" + DATABASE_NAME + "'"
				+ " where book" + " =? and " + "chapter" + " =?";
		System.out.println("----rawquery " + queryClient);
		Cursor c = db.rawQuery(queryClient, new String[] { book, chapter });
		return c;
	}

	public String getAllSendDataAccs(String book, String chapter) {
		String st  = null;
		openDB();
		String queryClient ="";
		// For the name "strongs" (any case, outer spaces ignored), the query reads table kjv
		// instead of a table named after the database.
		if(DATABASE_NAME.trim().equalsIgnoreCase("strongs"))
		{
			queryClient = "SELECT * FROM " + "kjv"
					+ " where book" + " =? and " + "chapter" + " =?";
		}
		else
		{
			queryClient = "SELECT * FROM " + "'" + DATABASE_NAME + "'"
					+ " where book" + " =? and " + "chapter" + " =?";
		}
		System.out.println("----rawquery " + queryClient);
		Cursor c = db.rawQuery(queryClient, new String[] { book, chapter });
		try {

			st ="";
			c.moveToFirst();
			while ( !c.isAfterLast() ) {

				// Each row's content is appended after a space, so rows "a" and "b" give " a b",
				// and no rows give "".
				st = st +" "+ c.getString(c
						.getColumnIndex("content"));
				System.out.println("===>ss" + st);
				c.moveToNext();
			}

			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(db.isOpen())
		{
			CloseDB();
		}
		return st;

	}
}
