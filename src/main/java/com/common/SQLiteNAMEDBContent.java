package com.common;

import android.content.Context;
import android.database.Cursor;

import com.solririx.bible.free.SQLiteAdapterContent;

import java.io.IOException;

/**
 * Reads the name dictionary (table NAMES) of the bundled htmldatabase.db, which
 * SQLiteAdapterContent serves. opendatabase must be called before getnamesData.
 */
public class SQLiteNAMEDBContent extends SQLiteAdapterContent {

	public SQLiteNAMEDBContent(Context context) throws IOException {
		super(context);
	}

	/**
	 * Columns _id, NAME, MEANING, sorted by name.
	 */
	public Cursor getnamesData() {
		return myDataBase.rawQuery("SELECT _id,NAME,MEANING FROM NAMES ORDER BY NAME", null);
	}

}
