/*
 * Serves a prebuilt database of verses and book titles that ships as the raw resource amharic_db.
 * The constructor copies that resource into the app's databases folder as htmldatabase.db when the
 * file is missing or SplashScreen.isNewUpdate is set, and opens an existing copy read-write in
 * myDataBase. Because the file is copied in, the helper's onCreate and onUpgrade are empty. The
 * query methods read maptable (book number, english title, main text) and the VERSE table (book,
 * chapter, verse, contents, colour and verse-of-the-day flags). String lookups return "no data",
 * "ans1" or "" instead of null when nothing matches.
 */
package com.solririx.bible.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteAdapterContent extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	private String DB_PATH;

	/**
	 * Must match the file name written by copydatabase.
	 */
	private static String DB_NAME = "htmldatabase.db";

	/**
	 * Set only by opendatabase; every query method reads it.
	 */
	public SQLiteDatabase myDataBase;

	private Context mycontext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public SQLiteAdapterContent(Context context) throws IOException {
		super(context, DB_NAME, null, 1);
		this.mycontext = context;
		// The database folder is derived from the package name and must match the path
		// copydatabase writes to.
		this.DB_PATH = "/data/data/"
				+ mycontext.getApplicationContext().getPackageName()
				+ "/databases/";

		// checkdatabase returns true only when the file exists and no update is pending.
		if (checkdatabase())
			opendatabase();
		else {
			System.out.println("Database doesn't exist");
			createdatabase();
		}
	}	
	/**
	 * Trace on an update: isNewUpdate is true and the file exists, so the constructor's
	 * checkdatabase deletes the file, clears the flag and returns false. This second call then
	 * sees no flag and no file, returns false, and the copy runs.
	 */
	public void createdatabase() throws IOException {

		boolean dbexist = checkdatabase();
		if (!dbexist) {

			try {
				copydatabase();
			} catch (Exception e) {
				// A failed copy, an IOException included, is turned into this Error.
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * With no update pending this reports whether the file exists; on an update it always reports
	 * false.
	 */
	private boolean checkdatabase() {

		try {
			String mypath = DB_PATH + DB_NAME;
			File dbFile = new File(mypath);
			boolean exists = dbFile.exists();
			if (!SplashScreen.isNewUpdate) {
				return exists;
			}
			// on a new update the old copy is removed so that it gets copied again
			if (exists) {
				dbFile.delete();
			}
			// Clearing the flag makes the delete happen once per update, not on every
			// construction.
			SplashScreen.isNewUpdate = false;
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}

		return false;

	}

	/**
	 * Streams the raw resource into the databases folder 1024 bytes at a time; mkdir makes only
	 * that last folder. A 3 MB resource takes 3072 passes of the loop, one log line each.
	 */
	private void copydatabase() {
		InputStream myinput = null;
		OutputStream myoutput = null;
	
		File idio = new File("/data/data/"
					+ mycontext.getApplicationContext().getPackageName()
					+ "/databases/");
		if (!idio.exists()) {
			idio.mkdir();
			
		}

		try {
			myinput = mycontext.getResources().openRawResource(R.raw.amharic_db);
			Log.i("DB", "InputStream created");
			String outfilename = DB_PATH + DB_NAME;
			Log.i("DB", "outfilename : " + outfilename);

			myoutput = new FileOutputStream("/data/data/"
					+ mycontext.getApplicationContext().getPackageName()
					+ "/databases/htmldatabase.db");
			Log.i("DB",
					"myoutput : /data/data/"
							+ mycontext.getApplicationContext()
									.getPackageName() + "/databases/htmldatabase.db");

			byte[] buffer = new byte[1024];
			int length;
			Log.i("DB", "Transfer Start");
			int i = 0;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((length = myinput.read(buffer)) > 0) {
				myoutput.write(buffer, 0, length);
				Log.i("DB", "Transfer Progress : " + i);
				
				i++;
			}
			myoutput.flush();
			myoutput.close();
			myinput.close();

		}catch (IOException e) {
			Log.e("DB", "Error : " + e.getMessage());
			e.printStackTrace();
			// no part-copied file is left to be opened as the database
			new File(DB_PATH + DB_NAME).delete();
			throw new RuntimeException(e);
		} finally {
			// Errors while closing are ignored, so the original failure, if any, is what
			// propagates.
			try {
				if (myoutput != null)
					myoutput.close();
				if (myinput != null)
					myinput.close();
			} catch (IOException e) {
			}
		}

	}

	/**
	 * Opens the file directly rather than through the helper; a missing or unreadable file raises
	 * SQLiteException.
	 */
	public void opendatabase() throws SQLException {
		String mypath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(mypath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes the directly opened database as well as anything the helper itself holds.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * SQLiteDatabase.insert returns -1 on failure rather than throwing; the amharic argument goes
	 * into the "main" column.
	 */
	public void insertXML(String english, String amharic, String book) {

		ContentValues values = new ContentValues();
		values.put("english", english);
		values.put("main", amharic);
		values.put("book", book);

		long l = myDataBase.insert("maptable", null, values);
		System.out.println("====l " + l);

	}

	/**
	 * The int is joined into the SQL text and compared with book; only the first matching row is
	 * read.
	 */
	public String getamharictitle(int a) {
		String temp = "";

		Cursor c = myDataBase.rawQuery("select main from maptable where book="
				+ a, null);
		// On an empty cursor moveToFirst returns false and the count check sends control to "no
		// data" before getString is reached.
		c.moveToFirst();
		if (c.getCount() > 0) {
			temp = c.getString(0);
			System.out.println("----ahmerictitle " + temp);
			c.close();
		} else {
			c.close();
			return "no data";
		}
		return temp;
	}

	/**
	 * Same lookup as getamharictitle but returns the english column, with the book bound as a
	 * parameter.
	 */
	public String gettitle(String bnumb) {
		String temp = "";

		Cursor c = myDataBase
				.rawQuery(
						"select english from maptable where book=?",
						new String[] { String.valueOf(bnumb) });
		c.moveToFirst();
		if (c.getCount() > 0) {
			temp = c.getString(0);
			c.close();
		} else {
			c.close();
			return "no data";
		}
		return temp;
	}

	/**
	 * Returns the number of rows in maptable, with 0 when it is empty.
	 */
	public int xmldb() {

		Cursor c = myDataBase.rawQuery("select * from maptable", null);		
		int count = c.getCount();
		c.close();
		return count;
	}

	/**
	 * The book string goes into the SQL text unquoted, so it must be a value SQLite can read in
	 * that position, such as a number.
	 */
	public String gettitleamharic(String book) {
		String temp = "";

		Cursor c = myDataBase.rawQuery("select main from maptable where book="
				+ book, null);
		c.moveToFirst();
		if (c.getCount() > 0) {
			temp = c.getString(0);
			c.close();
		} else {
			c.close();
			return "no data";
		}
		return temp;
	}

	/**
	 * Column 0 is CONTENT and column 1 is CONTENT_EN; SQLite names are case-insensitive, so
	 * chapter_NUMBER names CHAPTER_NUMBER. The caller closes the cursor.
	 */
	public Cursor getContentByBook(String bookNumber, int pageNumber) {
		String query = "SELECT CONTENT,CONTENT_EN FROM VERSE where BOOK_NUMBER=? and chapter_NUMBER=?";
		System.out.println("++ " + query);
		Cursor cursor = myDataBase.rawQuery(query, new String[] { String.valueOf(bookNumber), String.valueOf(pageNumber) });
		return cursor;
	}
	
	/**
	 * Stores colorCode as the highlight colour of one verse.
	 */
	public void updateData(int book, int chapter, String verse, String colorCode) {
		// If no verse matches all three keys, nothing changes and no error is raised.
		ContentValues values = new ContentValues();
		values.put("COLOR_CODE", colorCode);
		myDataBase.update("VERSE", values, "BOOK_NUMBER=? and CHAPTER_NUMBER=? and VERSE_NUMBER=?",
				new String[] { String.valueOf(book), String.valueOf(chapter), verse });
	}

	/**
	 * With no matching english name the cursor has no rows and getString throws
	 * CursorIndexOutOfBoundsException; the finally still closes the cursor.
	 */
	public String getBookNumber(String bookName){		
		Cursor cursor = myDataBase.rawQuery("Select book from maptable where english=?", new String[] { String.valueOf(bookName) });
		cursor.moveToFirst();
		try {
			return cursor.getString(0);
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * Picks verses flagged for verse of the day that are not yet marked as added; the caller
	 * closes the cursor.
	 */
	public Cursor getVerseofdayTextList() {
		
        Cursor cursor = myDataBase.rawQuery("SELECT * FROM verse WHERE verse_of_the_day_flag = '1' AND " +
        		"is_added_for_verse_of_day = '0'", null);
		
		return cursor;
	}
	
	/**
	 * VERSE_NUMBER is fixed at '0', so the chapter's verse-0 row is returned whatever versenumber
	 * holds, or "" if there is none.
	 */
	public String getamharic(String booknumber , int chapter , int versenumber) {
		String query = "SELECT content FROM VERSE  WHERE VERSE_NUMBER  ='0' and chapter_number=" + chapter + " and book_number=?" ;
		System.out.println("==" + query);
		 Cursor cursor = myDataBase.rawQuery(query, new String[] { String.valueOf(booknumber) });
		
		 if(cursor.getCount()>0){
			 cursor.moveToFirst();
		 }
		
		 String content ;
		 if(cursor.moveToFirst()){
			 content = cursor.getString(0);
		 }else{
			 content = "";
		 }
		 cursor.close();
		 System.out.println("==AHMERICSQL " + content);
		 return content;
	}
	
	/**
	 * Returns "ans1" when no title has this english name.
	 */
	public String getAmharicAns(String englishQuestion){
		
		String query = "select main from maptable where english= ?";
		Cursor c1 = myDataBase.rawQuery(query, new String[] { String.valueOf(englishQuestion) });
		System.out.println("==cr1 " + c1.getCount());
		c1.moveToFirst();
		if(c1.getCount()>0){
			String answer = c1.getString(0);
			c1.close();
			return answer;
		}else{
			c1.close();
			return "ans1";
		}			
	}
	
	/**
	 * Builds up to three book numbers that differ from verseBook and from each other, each query
	 * excluding the earlier answers. Example: verseBook "1" gives "5", then a query excluding 1
	 * and 5 gives "7", then one excluding 1, 5 and 7. With no ORDER BY, SQLite decides which row
	 * comes first, and the list can hold 0 to 3 entries.
	 */
	public ArrayList<String> wrongAns(String verseBook){
		
		ArrayList<String> list = new ArrayList<String>();
		
		String query = "SELECT Book_number FROM verse WHERE verse_of_the_day_flag = 1 AND  book_number NOT IN (?) limit 1";
		System.out.println("==query " + query);
		Cursor c1 = myDataBase.rawQuery(query, new String[] { String.valueOf(verseBook) });
		System.out.println("==cr1 " + c1.getCount());
		c1.moveToFirst();
		String answer1 = "";
		if(c1.getCount()>0){
			answer1 = c1.getString(0);
			list.add(answer1);
		}
		
		query = "SELECT Book_number FROM verse WHERE verse_of_the_day_flag = 1 AND  book_number NOT IN (?,?) limit 1";
		System.out.println("==query2 " + query);
		
		String answer2 = "";
		Cursor c2 = myDataBase.rawQuery(query, new String[] { String.valueOf(verseBook), String.valueOf(answer1) });
		System.out.println("==cr2 " + c2.getCount());
		c2.moveToFirst();
		if(c2.getCount()>0){
			answer2 = c2.getString(0);
			list.add(answer2);
		}
		
		query = "SELECT Book_number FROM verse WHERE verse_of_the_day_flag = 1 AND  book_number NOT IN (?,?,?) limit 1";
		System.out.println("==query3 " + query);
		Cursor c3 = myDataBase.rawQuery(query, new String[] { String.valueOf(verseBook), String.valueOf(answer1),
				String.valueOf(answer2) });
		System.out.println("==cr3 " + c3.getCount());
		c3.moveToFirst();
		if(c3.getCount()>0){
			String answer3 = c3.getString(0);
			list.add(answer3);
		}
		// All three cursors stay open until every query has run.
		c1.close();
		c2.close();
		c3.close();
		
		return list;
		
	}
	/**
	 * Substring search on the trimmed text; % or _ typed by the user act as LIKE wildcards, and
	 * SQLite's LIKE ignores case only for ASCII letters.
	 */
	public Cursor getnamesSearchedData(String name) {

		String query = "select * from verse" + " where " + "content_en" + " like ?";
		System.out.println("===query " + query);
		Cursor cursor = myDataBase.rawQuery(query, new String[] { "%" + name.trim() + "%" });
		
		return cursor;
	}
	/**
	 * Same search over the content column instead of content_en.
	 */
	public Cursor getnamesSearchedAmharicData(String name) {

		String query = "select * from verse" + " where " + "content" + " like ?";
		System.out.println("===query " + query);
		Cursor cursor = myDataBase.rawQuery(query, new String[] { "%" + name.trim() + "%" });
		
		return cursor;
	}

}//main class
