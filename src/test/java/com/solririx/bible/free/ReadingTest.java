/*
 * Opens chapters from home and checks what the reader does with them: its header, next and
 * previous, history, verse colours, copy, side-by-side view and the language switch. Most checks
 * read text or backgrounds from rows that TestInstall.row builds from the verse list. Colours are
 * checked both on screen and through the highlighted verses list that Settings opens, which shows
 * they are stored. Verse rows show the verse number, a space, then the text.
 */
package com.solririx.bible.free;

import static com.solririx.bible.free.TestInstall.click;
import static com.solririx.bible.free.TestInstall.open;
import static com.solririx.bible.free.TestInstall.read;
import static com.solririx.bible.free.TestInstall.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.HomeActivity;
import com.common.models.MainDataCl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The book list, the reader, its verse actions and reading modes (jobs 3 to 6). */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/**
	 * The first verse as the reader shows it, with its number in front.
	 */
	private static final String GENESIS_1_1 = "1 In the beginning God created the heaven and the earth.";

	private HomeActivity home;

	@Before
	public void startApp() {
		home = TestInstall.startApp();
	}

	private BookDatamy genesis1() {
		return read(home, R.id.bookchapters_otlist, 0, 1);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int background(View row) {
		// Row backgrounds are plain colours, so the cast holds.
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	private static ListView highlighted(BookDatamy reader) {
		View button = reader.findViewById(R.id.bookdata_settings);
		long now = SystemClock.uptimeMillis();
		// The settings button reacts to ACTION_UP, so a touch event is sent instead of a click.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		Settings settings = open(Settings.class, reader);
		settings.findViewById(R.id.settings_btnhighlightedverses).performClick();
		return open(HighlightedVersesCopy.class, settings).findViewById(R.id.highlightedverses_list);
	}

	@Test
	public void aChapterOpensFromEitherTestamentWithItsVersesAndHeader() {
		BookDatamy reader = genesis1();
		ListView verses = reader.findViewById(R.id.htmlweblists);
		// The header shows the book's Amharic name, and beside it the English book and chapter.
		assertEquals("ኦሪት ዘፍጥረት", text(reader.getWindow().getDecorView(), R.id.bookdata_header_text));
		assertEquals("Genesis 1", text(reader.getWindow().getDecorView(), R.id.bookdata_pageno_header_text));
		assertEquals(31, verses.getAdapter().getCount());
		assertEquals(GENESIS_1_1, text(row(verses, 0), R.id.meaning_tv));

		// Position 3 of the New Testament list and chapter 3 open John 3.
		BookDatamy john = read(home, R.id.bookchapters_ntlist, 3, 3);
		verses = john.findViewById(R.id.htmlweblists);
		assertEquals("የዮሐንስ ወንጌል", text(john.getWindow().getDecorView(), R.id.bookdata_header_text));
		assertEquals("John 3", text(john.getWindow().getDecorView(), R.id.bookdata_pageno_header_text));
		assertEquals(36, verses.getAdapter().getCount());
		// Row 15 is verse 16.
		assertTrue(text(row(verses, 15), R.id.meaning_tv).startsWith("16 For God so loved the world"));
	}

	@Test
	public void nextAndPreviousChangeChapterWithinTheBookAndEachPageEntersHistoryOnce() {
		BookDatamy reader = genesis1();
		View page = reader.getWindow().getDecorView();
		reader.findViewById(R.id.bookdata_forward).performClick();
		assertEquals("Genesis 2", text(page, R.id.bookdata_pageno_header_text));
		assertEquals("ኦሪት ዘፍጥረት", text(page, R.id.bookdata_header_text));
		reader.findViewById(R.id.bookdata_backward).performClick();
		// Going back from Genesis 1 stays on Genesis 1, because chapters change only within the
		// book.
		reader.findViewById(R.id.bookdata_backward).performClick();
		assertEquals("Genesis 1", text(page, R.id.bookdata_pageno_header_text));
		assertEquals(GENESIS_1_1, text(row(reader.findViewById(R.id.htmlweblists), 0), R.id.meaning_tv));

		reader.findViewById(R.id.bookdata_history).performClick();
		ListView history = open(History.class, reader).findViewById(R.id.history_list);
		// Genesis 1 was shown three times and Genesis 2 once, but history holds each page once, in
		// the order first visited.
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("Genesis 1", text(row(history, 0), R.id.bookmarklist_pageno));
		assertEquals("Genesis 2", text(row(history, 1), R.id.bookmarklist_pageno));
	}

	@Test
	public void aColourIsStoredAndListedAndTheClearingColourOfEachModeRemovesIt() {
		BookDatamy reader = genesis1();
		ListView verses = reader.findViewById(R.id.htmlweblists);
		// Positions 2 and 3 select verses 3 and 4; selecting a verse shows the colour bar.
		click(verses, 2);
		click(verses, 3);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.color_rl).getVisibility());
		reader.findViewById(R.id.yellow_iv).performClick();
		assertEquals(Color.parseColor("#f7f7d1"), background(row(verses, 2)));

		// A freshly opened reader shows the stored colour, so the colour was saved and not just
		// painted. The unselected verse 2 stays white.
		verses = genesis1().findViewById(R.id.htmlweblists);
		assertEquals("#f7f7d1", ((MainDataCl) verses.getAdapter().getItem(3)).getColorCode());
		assertEquals(Color.WHITE, background(row(verses, 1)));
		ListView list = highlighted(reader);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Genesis 1:3", text(row(list, 0), R.id.highlist_chname));
		// The list starts with the lower verse, Genesis 1:3.
		assertEquals("3 And God said, Let there be light: and there was light.", text(row(list, 0), R.id.highlist_text));

		reader = genesis1();
		verses = reader.findViewById(R.id.htmlweblists);
		click(verses, 2);
		// White clears the stored colour of the selected verse, leaving one highlight.
		reader.findViewById(R.id.white_iv).performClick();
		assertEquals(1, highlighted(reader).getAdapter().getCount());

		reader.findViewById(R.id.night_mode).performClick();
		assertEquals(Color.BLACK, background(row(verses, 0)));
		click(verses, 3);
		reader.findViewById(R.id.white_iv).performClick();
		// In night mode the clearing colour keeps rows black, yet it still removes the stored
		// highlight, so none are left.
		assertEquals(Color.BLACK, background(row(verses, 3)));
		assertEquals(0, highlighted(reader).getAdapter().getCount());
	}

	@Test
	public void copyPutsTheSelectedVersesOnTheClipboard() {
		BookDatamy reader = genesis1();
		ListView verses = reader.findViewById(R.id.htmlweblists);
		click(verses, 1);
		// The verses are chosen out of order, but the clipboard holds them in verse order, each
		// ended by a newline.
		click(verses, 0);
		reader.findViewById(R.id.copy_iv).performClick();
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(GENESIS_1_1 + "\n2 And the earth was without form, and void; and darkness was upon the face of the deep."
				+ " And the Spirit of God moved upon the face of the waters.\n",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void dualViewShowsTheSecondTextBesideEachVerse() {
		BookDatamy reader = genesis1();
		ListView verses = reader.findViewById(R.id.htmlweblists);
		// The second text is hidden until the side-by-side button is pressed.
		assertEquals(View.GONE, row(verses, 0).findViewById(R.id.second_tv).getVisibility());
		reader.findViewById(R.id.sidebyside_iv).performClick();
		View row = row(verses, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.second_tv).getVisibility());
		assertEquals("1 በመጀመሪያ እግዚአብሔር ሰማይንና ምድርን ፈጠረ።", text(row, R.id.second_tv));
	}

	@Test
	public void theLanguageButtonShowsTheChapterInAmharicAndKjvBringsEnglishBack() {
		BookDatamy john = read(home, R.id.bookchapters_ntlist, 3, 3);
		ListView verses = john.findViewById(R.id.htmlweblists);
		TextView language = john.findViewById(R.id.change_lang);
		language.performClick();
		// Two taps switch the chapter to Amharic, and the button then reads "ENG".
		language.performClick();
		assertEquals("ENG", language.getText().toString());
		assertEquals("16 እግዚአብሔር ዓለሙን እጅግ ስለ ወደደ በእርሱ የሚያምን ሁሉ እንዳይጠፋ የዘላለም ሕይወትም እንዲኖረው አንድ ልጁን ሰጠ።",
				text(row(verses, 15), R.id.meaning_tv));
		language.performClick();
		// A third tap opens the language list, where item 0 brings back the English text.
		click(john.findViewById(R.id.languge_lv), 0);
		assertTrue(text(row(verses, 15), R.id.meaning_tv).startsWith("16 For God so loved the world"));
	}
}
