/*
 * Checks the bundled database through the adapters the screens use, with Robolectric and a fresh
 * install before each test. The setup builds and closes SQLiteAdapterContent before opening
 * SQLiteAdapterKJV, so the KJV adapter reads what the content adapter put in place. One test
 * writes a colour through SQLiteAdapterContent and reads it back through the KJV adapter, which
 * shows both adapters work on the same data. The name dictionary test opens its own adapter and
 * closes that adapter's database itself.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.solririx.bible.free.SQLiteAdapterContent;
import com.solririx.bible.free.TestInstall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The bundled database as the screens read it: copied by SQLiteAdapterContent, then read through
 * SQLiteAdapterKJV (reader, quiz) and SQLiteNAMEDBContent (name dictionary).
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteAdapterKJVTest {

	private Context context;
	/**
	 * Opened once in setup and closed after each test, so each test only queries it.
	 */
	private SQLiteAdapterKJV kjv;

	@Before
	public void install() throws Exception {
		TestInstall.fresh();
		context = RuntimeEnvironment.getApplication();
		// The content adapter must be constructed before the KJV adapter opens the database; it is
		// closed at once because no test reads through this instance.
		new SQLiteAdapterContent(context).close();
		kjv = new SQLiteAdapterKJV(context);
		kjv.opendatabase();
	}

	@After
	public void close() {
		kjv.close();
	}

	@Test
	public void chapterGivesEnglishTextVerseNumberAndColourInVerseOrder() {
		// Each row holds three string columns: the verse text at 0, the verse number at 1 and the
		// colour code at 2. Genesis 1 has 31 verses, from "1" to "31".
		Cursor c = kjv.getContentByBook(1, 1);
		assertEquals(31, c.getCount());
		c.moveToFirst();
		assertEquals("In the beginning God created the heaven and the earth.", c.getString(0));
		assertEquals("1", c.getString(1));
		assertEquals("#ffffff", c.getString(2));
		c.moveToLast();
		assertEquals("31", c.getString(1));
		c.close();
	}

	@Test
	public void updateDataColoursOnlyTheGivenVerse() throws Exception {
		SQLiteAdapterContent content = new SQLiteAdapterContent(context);
		content.opendatabase();
		content.updateData(1, 1, "3", "#c8ffca");
		content.close();

		Cursor c = kjv.getContentByBook(1, 1);
		while (c.moveToNext()) {
			// The failure message is the verse number. The expected colour is chosen per row, so
			// verse 3 must carry the new colour and every other verse must keep white.
			assertEquals(c.getString(1), c.getInt(1) == 3 ? "#c8ffca" : "#ffffff", c.getString(2));
		}
		c.close();
		// the same verse number in another book keeps its colour
		c = kjv.getContentByBook(43, 3);
		// Position 2 is the third row, which is verse 3 of John 3; the colour written for Genesis
		// 1:3 must not reach it.
		c.moveToPosition(2);
		assertEquals("3", c.getString(1));
		assertEquals("#ffffff", c.getString(2));
		c.close();
	}

	@Test
	public void wrongAnsGivesThreeOtherAnswersForEveryQuizVerse() {
		Cursor verses = kjv.getVerseofdayTextList();
		assertTrue(verses.getCount() > 0);
		while (verses.moveToNext()) {
			// Column 0 is a book number and column 1 a chapter number. The right answer is built
			// as the book title, a space and the chapter, which is the form the quiz shows.
			String right = kjv.gettitle(verses.getInt(0)) + " " + verses.getInt(1);
			Map<String, String> wrong = kjv.wrongAns(right);
			assertEquals(right, 3, wrong.size());
			for (Map.Entry<String, String> e : wrong.entrySet()) {
				// Each key and value joined with a space must differ from the right answer.
				// Because the result is a map, the three keys are also distinct.
				assertNotEquals(right, e.getKey() + " " + e.getValue());
			}
		}
		verses.close();
	}

	@Test
	public void namesComeSortedWithNameAndMeaning() throws Exception {
		SQLiteNAMEDBContent names = new SQLiteNAMEDBContent(context);
		names.opendatabase();
		Cursor c = names.getnamesData();
		assertTrue(c.getCount() > 10);
		// Starts empty so that the first name always compares as in order.
		String previous = "";
		boolean nicodemus = false;
		while (c.moveToNext()) {
			// Column 1 is the name; each name must sort at or after the one before it, so equal
			// neighbours pass.
			assertTrue(previous + " before " + c.getString(1), previous.compareTo(c.getString(1)) <= 0);
			previous = c.getString(1);
			if (previous.equals("Nicodemus")) {
				nicodemus = c.getString(2).equals("Victory of the people");
			}
		}
		assertTrue(nicodemus);
		c.close();
		// The test closes the adapter's database field directly.
		names.myDataBase.close();
	}
}
