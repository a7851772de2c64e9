package com.common;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * Reads the name dictionary (table NAMES) of the bundled htmldatabase.db, which SplashScreen has
 * copied into the app's databases directory. opendatabase must be called before getnamesData.
 */
public class SQLiteNAMEDBContent {

	private String DB_PATH;

	private static String DB_NAME = "htmldatabase.db";

	public SQLiteDatabase myDataBase;

	public SQLiteNAMEDBContent(Context context) throws IOException {
		this.DB_PATH = "/data/data/"
				+ context.getApplicationContext().getPackageName()
				+ "/databases/";
	}

	public void opendatabase() throws SQLException {
		String mypath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(mypath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Columns _id, NAME, MEANING, sorted by name.
	 */
	public Cursor getnamesData() {
		return myDataBase.rawQuery("SELECT _id,NAME,MEANING FROM NAMES ORDER BY NAME", null);
	}

}
