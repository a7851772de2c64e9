/*
 * Application class holding app-wide mutable state in public static fields: the current chapter
 * and page, the reading font, size and slider speed, highlight colour codes, feedback settings,
 * and one String per Bible book, all empty at start. setAmharicName fills a book's field by
 * reflection from its English name. attachBaseContext installs MultiDex before the app runs. The
 * fields are plain statics, so any screen can read or change them, and their values last only as
 * long as the process.
 */
package com.solririx.bible.free;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import java.lang.reflect.Field;

public class EasyParHelper extends Application {

    public static String chaptername="Genesis";
    public static String fontname="GF Zemen Unicode";
    /**
     * Starting size; 18 is also the value the medium button of the font size screen sets.
     */
    public static int fontsize=18;
    public static int pageposition;
    public static int sliderspeed=2;
    public static String fontsizetext="";
    public static String HtmlResource="This is My Amharic Biable Application.I share data from this application";
    public static String highlightedtext="";
    public static String image_path="";
    public static String colorcode="";
    /**
     * Colour values are "#RRGGBB" hex strings.
     */
    public static String LightGreen="#48ff51";
    public static String LightBlue="#b0e2ff";
    public static String LightOrange="#F7C179";
    public static String Yellow="#ffff00";

    /**
     * Default page label: book name followed by a two-digit chapter number.
     */
    public static String pageno="Genesis 01";
    public static String amharic="";

    //color code
    public static String deeplightyellow="#eec900";
    public static String deeplightgreen="#caff70";
    public static String deeplightpink="#F2B6B6";
    public static String deeplightbrown="#f4a460";
    public static String feedbackTo="feedback@mail.example";
    public static String feedbackSubject="";
    public static String feedbackCC="";
	/**
	 * Book fields are named after the English book names with leading numbers spelled out, which
	 * is how setAmharicName finds them.
	 */
	public static String Genesis="";
	public static String Exodus="";
	public static String Leviticus="";
	public static String Numbers="";
	public static String Deuteronomy="";
	public static String Joshua="";
	public static String Judges="";
	public static String Ruth="";
	public static String FirstSamuel="";
	public static String SecondSamuel="";
	public static String FirstKings="";
	public static String SecondKings="";
	public static String FirstChronicles="";
	public static String SecondChronicles="";
	public static String Ezra="";
	public static String Nehemiah="";
	public static String Esther="";
	public static String Job="";
	public static String Psalms="";
	public static String Proverbs="";
	public static String Ecclesiastes="";
	public static String SongofSolomon="";
	public static String Isaiah="";
	public static String Jeremiah="";
	public static String Lamentations="";
	public static String Ezekiel="";
	public static String Daniel="";
	public static String Hosea="";
	public static String Joel="";
	public static String Amos="";
	public static String Obadiah="";
	public static String Jonah="";
	public static String Micah="";
	public static String Nahum="";
	public static String Habakkuk="";
	public static String zephaniah="";
	public static String Haggai="";
	public static String Zechariah="";
	public static String Malachi="";
	public static String Matthew="";
	public static String Mark="";
	public static String Luke="";
	public static String John="";
	public static String Acts="";
	public static String Romans="";
	public static String FirstCorinthians="";
	public static String SecondCorinthians="";
	public static String Galatians="";
	public static String Ephesians="";
	public static String Philippians="";
	public static String Colossians="";
	public static String FirstThessalonians="";
	public static String SecondThessalonians="";
	public static String FirstTimothy="";
	public static String SecondTimothy="";
	public static String Titus="";
	public static String Philemon="";
	public static String Hebrews="";
	public static String James="";
	public static String FirstPeter="";
	public static String SecondPeter="";
	public static String FirstJohn="";
	public static String SecondJohn="";
	public static String ThirdJohn="";
	public static String Jude="";
	public static String Revelation="";

	/**
	 * Sets one book's field to its Amharic name from maptable. The field's name is the English
	 * name with the leading number spelled out and the spaces dropped ("1 Samuel" -> FirstSamuel),
	 * matched ignoring case.
	 */
	public static void setAmharicName(String english, String main) {
		// For example "2 Kings" becomes "SecondKings" and "Song of Solomon" becomes
		// "SongofSolomon".
		String name = english.replace("1 ", "First").replace("2 ", "Second").replace("3 ", "Third").replace(" ", "");
		// getFields scans every public field, not only the book fields, so any public field whose
		// name matches is set, and a name that matches none changes nothing. Matching ignores
		// case, so "Zephaniah" still reaches the field zephaniah.
		for (Field f : EasyParHelper.class.getFields()) {
			try {
				if (f.getName().equalsIgnoreCase(name))
					f.set(null, main);
			} catch (IllegalAccessException e) {
			}
		}
	}
	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// MultiDex must be installed here, before classes from the secondary dex files are loaded.
		MultiDex.install(this);
	}
}
