/*
 * Wraps the SQLite database "Bible" and its four user tables: History, BookMark, Note and
 * Highlight. SQLiteHelper.onCreate creates all four tables when the database file is first made.
 * openToRead or openToWrite must run before any other method, because every query uses
 * sqLiteDatabase and it stays null until one of them runs. Methods that return a Cursor hand it to
 * the caller, who must close it.
 */
package com.solririx.bible.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteAdapter {
	
	private Context context;

	/**
	 * Only keeps the context; no database is opened here.
	 */
	public SQLiteAdapter(Context c){
		context = c;
	}
	
	private SQLiteDatabase sqLiteDatabase;
	private SQLiteHelper sqLiteHelper;
	
	/**
	 * Each call builds a new helper and replaces sqLiteDatabase; the first open of a missing file
	 * runs SQLiteHelper.onCreate.
	 */
	public SQLiteAdapter openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	public SQLiteAdapter openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Called before any open, sqLiteHelper is null and this throws NullPointerException.
	 */
	public void close() {
		sqLiteHelper.close();
	}

	/**
	 * Shared column names for all four tables; "_id" is the key column name Android's
	 * CursorAdapter expects.
	 */
	public static final String KEY_ID = "_id";

	public static final String KEY_CHNAME = "ChName";
	public static final String KEY_PAGENO = "PageNo";
	public static final String KEY_TOTALPAGENO = "TotalPageno";
	public static final String KEY_CURRENTTITLENO = "CurrentTitleno";

	public static final String KEY_CHTITLE = "Title";
	public static final String KEY_NOTE = "Note";

	public static final String KEY_WEBURL = "Url";
	public static final String KEY_HILCOLOR = "HighlightColor";
	public static final String KEY_HILTEXT = "HighlightText";
	public static final String KEY_HILTEXTNO = "Highlighttextno";	
	/**
	 * The two coordinate columns exist only in Highlight and are the only nullable ones there.
	 */
	public static final String KEY_HighCORDX = "highcoordx";	
	public static final String KEY_HighCORDY = "highcoordy";
	
	

	/******************************** HISTORY ************************************/

	

	public static final String HISTORY_TABLE = "History";
	
	
	/**
	 * PageNo is unique in History, so a second insert of the same PageNo makes insertOrThrow throw
	 * instead of adding a row.
	 */
	public long insertintohistory(String ChapterName, String PageNo, int totalpageno, int currentposition) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_CHNAME, ChapterName);
		contentValues.put(KEY_PAGENO, PageNo);
		contentValues.put(KEY_TOTALPAGENO, totalpageno);
		contentValues.put(KEY_CURRENTTITLENO, currentposition);
		return sqLiteDatabase.insertOrThrow(HISTORY_TABLE, null, contentValues);

	}
	/**
	 * No selection or order, so every history row comes back in table order.
	 */
	public Cursor HistoryAllData() {
		String[] columns = new String[] { KEY_ID, KEY_CHNAME, KEY_PAGENO,
				KEY_TOTALPAGENO, KEY_CURRENTTITLENO };
		Cursor c = sqLiteDatabase.query(HISTORY_TABLE, columns, null, null,
				null, null, null);
		return c;

	}
	/**
	 * Returns how many rows were removed.
	 */
	public int deleteAllHistoryData() {
		return sqLiteDatabase.delete(HISTORY_TABLE, null, null);
	}

	/********************************BOOKMARK************************************/

	

	public static final String BOOKMARK_TABLE = "BookMark";

	/**
	 * Returns 0 when PageNo is already bookmarked, which autoincrement row ids starting at 1 never
	 * equal, so callers can tell "already there" apart from a new row id; ChapterName plays no
	 * part in the check.
	 */
	public long insertintobookmark(String ChapterName, String PageNo,int totalpageno, int currentposition) {
		
		String selectQuery = "select * from " + BOOKMARK_TABLE + " where " + KEY_PAGENO + "=?";
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { String.valueOf(PageNo) });
		int count = cursor.getCount();
		cursor.close();
		if(count > 0)	return 0;
		
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_CHNAME, ChapterName);
		contentValues.put(KEY_PAGENO, PageNo);
		contentValues.put(KEY_TOTALPAGENO, totalpageno);
		contentValues.put(KEY_CURRENTTITLENO, currentposition);
		return sqLiteDatabase.insertOrThrow(BOOKMARK_TABLE, null, contentValues);

	}

	public int deleteAllBookmarkData() {
		return sqLiteDatabase.delete(BOOKMARK_TABLE, null, null);
	}

	public void deleteBookmark_byID(int id) {
		// The int id is written straight into the where clause; a missing id deletes nothing.
		sqLiteDatabase.delete(BOOKMARK_TABLE, KEY_ID + "=" + id, null);
	}

	/**
	 * PageNo is unique in BookMark, so changing it to a value another row holds fails on that
	 * constraint.
	 */
	public void update_byID(int id, String ChapterName, String PageNo) {		
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_CHNAME, ChapterName);
		contentValues.put(KEY_PAGENO, PageNo);
		sqLiteDatabase.update(BOOKMARK_TABLE, contentValues, KEY_ID + "=" + id,	null);
	}

	public Cursor BookmarkAllData() {
		String[] columns = new String[] { KEY_ID, KEY_CHNAME, 	KEY_PAGENO, KEY_TOTALPAGENO, KEY_CURRENTTITLENO };
		Cursor c = sqLiteDatabase.query(BOOKMARK_TABLE, columns, null, null,	null, null, null);
		return c;

	}
	
	
	/******************************* NOTES ******************************************/
	
	

	public static final String NOTE_TABLE = "Note";
	
	/**
	 * No duplicate check: the same title can be stored many times, each with its own _id.
	 */
	public long insertintonote(String Chaptertitle, String note, int totalpageno,int currentposition) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_CHTITLE, Chaptertitle);
		contentValues.put(KEY_NOTE, note);
		contentValues.put(KEY_TOTALPAGENO, totalpageno);
		contentValues.put(KEY_CURRENTTITLENO, currentposition);
		return sqLiteDatabase.insertOrThrow(NOTE_TABLE, null, contentValues);

	}

	/**
	 * Only the Note column of row id changes; the counters written at insert keep their values.
	 */
	public void updateNotes_byNote(int id, String NewNote, int totalpageno,
			int currentposition) {
		ContentValues cvUpdate = new ContentValues();
		cvUpdate.put(KEY_NOTE, NewNote);
		sqLiteDatabase.update(NOTE_TABLE, cvUpdate, KEY_ID + "=" + id, null);
	}

	public void deleteNote_byID(int id) {
		sqLiteDatabase.delete(NOTE_TABLE, KEY_ID + "=" + id, null);
	}
	
	public Cursor NoteAllData() {
		String[] columns = new String[] { KEY_ID, KEY_CHTITLE, KEY_NOTE,KEY_TOTALPAGENO, KEY_CURRENTTITLENO };

		Cursor c = sqLiteDatabase.query(NOTE_TABLE, columns, null, null, null, null, null);
		return c;

	}
	
	
	/*************************************** HIGHLIGHT *************************************/
	
	
	
	public static final String HIGHLIGHT_TABLE = "Highlight";
	
	/**
	 * The coordinate columns are left unset, so they stay null in the new row.
	 */
	public long insertintohighlight(String title, String pageno, String hilitetext, String color,String hltextno,int totalpageno, int currentposition){
		
		Log.e("SQL", "called 1");
		
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_CHTITLE, title);
		contentValues.put(KEY_PAGENO, pageno);
		contentValues.put(KEY_HILTEXT, hilitetext);
		contentValues.put(KEY_HILCOLOR, color);
		contentValues.put(KEY_HILTEXTNO, hltextno);		
		contentValues.put(KEY_TOTALPAGENO, totalpageno);
		contentValues.put(KEY_CURRENTTITLENO, currentposition);
		return sqLiteDatabase.insertOrThrow(HIGHLIGHT_TABLE, null, contentValues);
		
	}

	public Cursor HighlightAllData() {
		String[] columns = new String[] { KEY_ID,KEY_CHTITLE, KEY_PAGENO,
				KEY_HILTEXT,KEY_HILCOLOR,KEY_HILTEXTNO,KEY_TOTALPAGENO, KEY_CURRENTTITLENO };
		Cursor c = sqLiteDatabase.query(HIGHLIGHT_TABLE, columns, null, null,null, null, null);
		return c;
		
	}
	
	/**
	 * Returns text and colour of every highlight on one title and page; both keys are bound as
	 * parameters, and the caller closes the cursor.
	 */
	public Cursor getHighlightedByPage(String title, String pageNo){
		
		String selectQuery = "select " + KEY_HILTEXT + ", " + KEY_HILCOLOR + " from " + HIGHLIGHT_TABLE + " where " + KEY_CHTITLE + "=? and "+ KEY_PAGENO +"=?";
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { String.valueOf(title), String.valueOf(pageNo) });		
				
		if(cursor != null) return cursor;			
		else return null;
		
	}
	
	/**
	 * Matches rows whose stored coordinates are at or above the given point: x 10, y 20 matches a
	 * row at (15, 25) but not one at (5, 25). Rows with null coordinates never match.
	 */
	public Cursor getHighlighted (String title, String pageNo, Float x, Float y){
		
		String selectQuery = "select "+ KEY_HighCORDX +"," + KEY_HighCORDY +" "+" from " + HIGHLIGHT_TABLE + " where " + KEY_CHTITLE + "=? and "+ KEY_PAGENO +"=? and ?<="+ KEY_HighCORDX +" and ?<="+ KEY_HighCORDY;
		
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[] { String.valueOf(title), String.valueOf(pageNo),
				String.valueOf(x), String.valueOf(y) });		
		
		if(cursor != null) return cursor;			
		else return null;
		
	}
	
	
	/**
	 * Removes every highlight with exactly this text, whatever its title or page.
	 */
	public void deleteHighLight(String text){		
		sqLiteDatabase.delete(HIGHLIGHT_TABLE, KEY_HILTEXT + "= ?" , new String[]{text});		
	}
	
	public void deleteHighLight_byID(int id){
		sqLiteDatabase.delete(HIGHLIGHT_TABLE,KEY_ID+"="+id, null);
	}
	
	/* data base helper class */
	
	public class SQLiteHelper extends SQLiteOpenHelper {
		
		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory cursorFactory, int version) {
			super(context, name, cursorFactory, version);
		}

		/**
		 * Runs once, when the database file is first created, and builds all four tables.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// ==== create table for bookmark ==== //
			db.execSQL(BOOKMARK_CREATE_DATABASE);
			
			// ==== create table for History ==== //
			db.execSQL(HISTORY_CREATE_DATABASE);
			
			// ==== create table for Notes ==== //
			db.execSQL(NOTE_CREATE_DATABASE);
			
			// ==== create table for Highlight ==== //
			db.execSQL(HIGHLIGHT_CREATE_DATABASE);
			
		}

		/**
		 * While the version stays at 1 this is never reached; raising it with this body empty
		 * leaves the schema as it is.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
	
	public static final String MYDATABASE_NAME = "Bible";
	public static final int MYDATABASE_VERSION = 1;
	
	
	/**
	 * PageNo is unique here, which insertintobookmark checks before inserting.
	 */
	private static final String BOOKMARK_CREATE_DATABASE = "create table "
			+ BOOKMARK_TABLE + " (" + KEY_ID
			+ " integer primary key autoincrement, " + KEY_CHNAME
			+ " varchar(50) not null , " + KEY_PAGENO
			+ " varchar(50) not null unique," + KEY_TOTALPAGENO
			+ " integer not null," + KEY_CURRENTTITLENO
			+ " integer not null);";
	
	/**
	 * SQLite does not enforce varchar lengths, so longer titles and notes are stored as given.
	 */
	private static final String NOTE_CREATE_DATABASE = "create table "
			+ NOTE_TABLE + " (" + KEY_ID
			+ " integer primary key autoincrement, " + KEY_CHTITLE
			+ " varchar(50) not null, " + KEY_NOTE
			+ " varchar(200) not null," +KEY_TOTALPAGENO+ " integer not null," + KEY_CURRENTTITLENO
			+ " integer not null);";
	
	/**
	 * The unique PageNo is why a repeated insertintohistory throws.
	 */
	private static final String HISTORY_CREATE_DATABASE = "create table " + HISTORY_TABLE
			+ " (" + KEY_ID + " integer primary key autoincrement, "
			+ KEY_CHNAME + " varchar(50) not null , " + KEY_PAGENO + " varchar(50) not null unique,"
			+ KEY_TOTALPAGENO + " integer not null,"
			+ KEY_CURRENTTITLENO  + " integer not null);";
	
	/**
	 * Apart from the coordinate columns every column is not null, so insertintohighlight must
	 * supply each of them.
	 */
	private static final String HIGHLIGHT_CREATE_DATABASE = "create table "
			+ HIGHLIGHT_TABLE + " (" + KEY_ID
			+ " integer primary key autoincrement, " + KEY_CHTITLE
			+ " varchar(50) not null, " + KEY_PAGENO
			+ " varchar(50) not null,"+KEY_HILTEXT+" varchar(200) not null,"+KEY_HILCOLOR+" varchar(20) not null,"+KEY_HILTEXTNO+" varchar(30) not null,"
			+ KEY_HighCORDX + " real," + KEY_HighCORDY + " real," + KEY_TOTALPAGENO
			+ " integer not null," + KEY_CURRENTTITLENO
			+ " integer not null);";
	
}//main class
