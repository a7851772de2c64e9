package com.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the English (KJV) and Amharic verses of the bundled htmldatabase.db, which SplashScreen
 * has copied into the app's databases directory. opendatabase must be called before any query.
 */
public class SQLiteAdapterKJV {

	private String DB_PATH;

	private static String DB_NAME = "htmldatabase.db";

	public SQLiteDatabase myDataBase;

	public SQLiteAdapterKJV(Context context) throws IOException {
		this.DB_PATH = "/data/data/"
				+ context.getApplicationContext().getPackageName()
				+ "/databases/";
	}

	public void opendatabase() throws SQLException {
		String mypath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(mypath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	public void close() {
		myDataBase.close();
	}

	/**
	 * English text, verse number and highlight colour of every verse of the chapter, in verse order.
	 */
	public Cursor getContentByBook(int bookNumber, int pageNumber) {
		return myDataBase.rawQuery("SELECT CONTENT_EN,VERSE_NUMBER,COLOR_CODE FROM VERSE where BOOK_NUMBER=? and CHAPTER_NUMBER=? order by VERSE_NUMBER",
				new String[] { String.valueOf(bookNumber), String.valueOf(pageNumber) });
	}

	/**
	 * Amharic text, verse number and highlight colour of every verse of the chapter, in verse order.
	 */
	public Cursor getAmharicContentByBook(int bookNumber, int pageNumber) {
		return myDataBase.rawQuery("SELECT CONTENT,VERSE_NUMBER,COLOR_CODE FROM VERSE where BOOK_NUMBER=? and CHAPTER_NUMBER=? order by VERSE_NUMBER",
				new String[] { String.valueOf(bookNumber), String.valueOf(pageNumber) });
	}

	public void updateData(int book, int chapter, String verse, String colorCode) {
		ContentValues values = new ContentValues();
		values.put("COLOR_CODE", colorCode);
		myDataBase.update("VERSE", values, "BOOK_NUMBER=? and CHAPTER_NUMBER=? and VERSE_NUMBER=?",
				new String[] { String.valueOf(book), String.valueOf(chapter), verse });
	}

	public Cursor getVerseofdayTextList() {
		return myDataBase.rawQuery("SELECT BOOK_NUMBER,CHAPTER_NUMBER,VERSE_NUMBER,CONTENT,verse_of_the_day_flag,is_added_for_verse_of_day,is_added_for_verse_of_day_image FROM VERSE WHERE verse_of_the_day_flag = '1' AND is_added_for_verse_of_day = '0'", null);
	}

	public String gettitle(int book) {
		String temp = "";
		Cursor c = myDataBase.rawQuery("select english from maptable where book=?",
				new String[] { String.valueOf(book) });
		if (c.moveToFirst()) {
			temp = c.getString(0);
		}
		c.close();
		return temp;
	}

	/**
	 * Three verse-of-the-day answers, as title -> chapter, in random order, one per title, none
	 * equal to rightAnswer ("title chapter").
	 */
	public Map<String, String> wrongAns(String rightAnswer) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Cursor c = myDataBase.rawQuery("SELECT m.english, v.CHAPTER_NUMBER FROM VERSE v, maptable m WHERE m.book = v.BOOK_NUMBER AND v.verse_of_the_day_flag = '1' ORDER BY RANDOM()", null);
		while (c.moveToNext() && map.size() < 3) {
			String title = c.getString(0);
			if (!map.containsKey(title) && !(title + " " + c.getString(1)).equals(rightAnswer)) {
				map.put(title, c.getString(1));
			}
		}
		c.close();
		return map;
	}

}
