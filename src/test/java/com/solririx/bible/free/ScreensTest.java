/*
 * Walks the screens reached from the reader, each opened through TestInstall on a fresh app per
 * test. Pages are chosen by their position in the book lists, so the constants below tie positions
 * to books. Lists are checked through the rows that TestInstall.row builds. Deletes go through the
 * long-press listener, and stored values are read back from the default shared preferences. Some
 * screens are also checked to hold no closed managed cursor.
 */
package com.solririx.bible.free;

import static com.solririx.bible.free.TestInstall.click;
import static com.solririx.bible.free.TestInstall.open;
import static com.solririx.bible.free.TestInstall.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** History, bookmarks, notes, highlighted verses, settings and the font screens, reached from the reader. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Positions in the Old Testament list of books whose chapters the bundled database holds. */
	private static final int GENESIS = 0, RUTH = 7, PSALMS = 18;

	private HomeActivity home;

	@Before
	public void startApp() {
		home = TestInstall.startApp();
	}

	/** Home -> books -> an Old Testament book (its position in the list) -> chapter. */
	private BookDatamy read(int book, int chapter) {
		// The chapter number is the grid position plus one in the book, as the tests use it, for
		// example 23 for Psalm 23.
		return TestInstall.read(home, R.id.bookchapters_otlist, book, chapter);
	}

	/** Long-presses a row and clicks the delete button that shows. */
	private static void delete(Object list, int position, int deleteId) {
		ListView l = (ListView) list;
		View row = row(l, position);
		// Calls the long-press listener directly with the built row, which shows that row's delete
		// button.
		l.getOnItemLongClickListener().onItemLongClick(l, row, position, 0);
		assertEquals(View.VISIBLE, row.findViewById(deleteId).getVisibility());
		row.findViewById(deleteId).performClick();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Touches at the given x, halfway down the view.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
	}

	private Settings settings(BookDatamy reader) {
		// The settings button reacts to ACTION_UP, not to a click.
		touch(reader.findViewById(R.id.bookdata_settings), MotionEvent.ACTION_UP, 1);
		return open(Settings.class, reader);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** A screen requeries the cursors it manages when it comes back after the home button. */
	private static void assertManagesNoClosedCursor(Activity screen) {
		// Any managed cursor that is already closed here would fail when the screen requeries it.
		for (Cursor managed : shadowOf(screen).getManagedCursors()) {
			assertFalse(managed.isClosed());
		}
	}

	@Test
	public void historyListsVisitedPagesReopensOneAndRemoveClearsIt() {
		read(GENESIS, 1);
		BookDatamy reader = read(RUTH, 1);
		reader.findViewById(R.id.bookdata_history).performClick();
		History history = open(History.class, reader);
		assertManagesNoClosedCursor(history);
		ListView list = history.findViewById(R.id.history_list);
		assertEquals(2, list.getAdapter().getCount());
		// History lists pages in the order visited, so Ruth 1 is the second row.
		assertEquals("Ruth 1", text(row(list, 1), R.id.bookmarklist_pageno));

		click(list, 1);
		BookDatamy reopened = open(BookDatamy.class, history);
		assertEquals("Ruth 1", text(reopened, R.id.bookdata_pageno_header_text));

		history.findViewById(R.id.history_removehistory).performClick();
		// Removing history hides the list, and a newly opened history is empty.
		assertEquals(View.GONE, list.getVisibility());
		reader.findViewById(R.id.bookdata_history).performClick();
		assertEquals(0, ((ListView) open(History.class, reader).findViewById(R.id.history_list)).getAdapter().getCount());
	}

	@Test
	public void bookmarkingAPageTwiceListsItOnceAndItReopens() {
		BookDatamy reader = read(PSALMS, 23);
		reader.findViewById(R.id.bookdata_addbookmark).performClick();
		Bookmarks bookmarks = open(Bookmarks.class, reader);
		bookmarks.findViewById(R.id.bookmark_bookmarks).performClick();
		// Pressing bookmark twice still leaves a single entry.
		bookmarks.findViewById(R.id.bookmark_bookmarks).performClick();
		ListView list = bookmarks.findViewById(R.id.bookmark_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Psalms 23", text(row(list, 0), R.id.bookmarklist_pageno));

		click(list, 0);
		assertEquals("Psalms 23", text(open(BookDatamy.class, bookmarks), R.id.bookdata_pageno_header_text));
	}

	@Test
	public void aNumberedBookReopensAsItselfFromHistoryAndBookmarks() {
		// Position 22 of the New Testament list is 1 John. Its book field must be "62", both from
		// bookmarks and from history, so the number in the name does not change which book opens.
		BookDatamy reader = TestInstall.read(home, R.id.bookchapters_ntlist, 22, 1);
		reader.findViewById(R.id.bookdata_addbookmark).performClick();
		Bookmarks bookmarks = open(Bookmarks.class, reader);
		bookmarks.findViewById(R.id.bookmark_bookmarks).performClick();
		click(bookmarks.findViewById(R.id.bookmark_list), 0);
		assertOneJohn1(open(BookDatamy.class, bookmarks));

		reader.findViewById(R.id.bookdata_history).performClick();
		History history = open(History.class, reader);
		click(history.findViewById(R.id.history_list), 0);
		assertOneJohn1(open(BookDatamy.class, history));
	}

	private static void assertOneJohn1(BookDatamy reader) {
		assertEquals("1 John 1", text(reader, R.id.bookdata_pageno_header_text));
		assertEquals("1ኛ የዮሐንስ መልእክት", text(reader, R.id.bookdata_header_text));
		assertEquals("62", reader.book);
	}

	/** Writes a note on a chapter with the Amharic keyboard and Done. */
	private void writeNote(int book, int chapter, String... keys) {
		BookDatamy reader = read(book, chapter);
		reader.findViewById(R.id.bookdata_note).performClick();
		Note note = open(Note.class, reader);
		for (String key : keys) {
			// Each key is found by its label on the on-screen Amharic keyboard. The letters are
			// added in order, so the note is their concatenation.
			keyboardKey(note.findViewById(android.R.id.content), key).performClick();
		}
		note.findViewById(R.id.note_done).performClick();
		assertTrue(note.isFinishing());
	}

	private static View keyboardKey(View view, String key) {
		// Depth-first search for the first Button whose text equals the key; it returns null when
		// there is none, and clicking that null fails the test.
		if (view instanceof Button && ((Button) view).getText().toString().equals(key))
			return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = keyboardKey(((ViewGroup) view).getChildAt(i), key);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void notesAreWrittenListedEditedAfterADeleteAndDeleted() {
		writeNote(GENESIS, 1, "ሰ", "ለ", "መ");
		writeNote(RUTH, 1, "ቀ");
		BookDatamy reader = read(GENESIS, 1);
		Settings settings = settings(reader);
		settings.findViewById(R.id.settings_btnsavednotes).performClick();
		SavedNotes saved = open(SavedNotes.class, settings);
		ListView list = saved.findViewById(R.id.savednotes_list);
		assertEquals(2, list.getAdapter().getCount());
		// The Genesis note is listed first, as the keys in the order they were typed.
		assertEquals("ሰለመ", text(row(list, 0), R.id.notelist_note));

		delete(list, 0, R.id.notelist_delete);
		assertEquals(1, list.getAdapter().getCount());
		// After the delete only the Ruth note is left, and a click opens it in an edit dialog.
		click(list, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText edit = dialog.findViewById(R.id.etnote);
		assertEquals("ቀ", edit.getText().toString());
		edit.setText("ቀን");
		dialog.findViewById(R.id.editnote_save).performClick();
		// Saving the dialog updates the row in place.
		assertEquals("ቀን", text(row(list, 0), R.id.notelist_note));

		delete(list, 0, R.id.notelist_delete);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void aHighlightedVerseOpensItsPageAndALongPressDeletesIt() {
		BookDatamy reader = read(GENESIS, 1);
		click(reader.findViewById(R.id.htmlweblists), 0);
		reader.findViewById(R.id.yellow_iv).performClick();
		Settings settings = settings(reader);
		settings.findViewById(R.id.settings_btnhighlightedverses).performClick();
		HighlightedVersesCopy verses = open(HighlightedVersesCopy.class, settings);
		assertManagesNoClosedCursor(verses);
		ListView list = verses.findViewById(R.id.highlightedverses_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Genesis 1:1", text(row(list, 0), R.id.highlist_chname));
		// the Highlight table has the coordinate columns that this lookup reads
		assertEquals(0, new SQLiteAdapter(verses).openToRead().getHighlighted("ኦሪት ዘፍጥረት", "Genesis 1", 0f, 0f).getCount());
		click(list, 0);
		// A highlighted verse reopens the reader at its chapter.
		assertEquals("Genesis 1", text(open(BookDatamy.class, verses), R.id.bookdata_pageno_header_text));

		settings.findViewById(R.id.settings_btnhighlightedverses).performClick();
		list = open(HighlightedVersesCopy.class, settings).findViewById(R.id.highlightedverses_list);
		delete(list, 0, R.id.highlist_delete);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void fontSizeButtonsAndTheSliderStoreTheirValuesAndThePreviewShowsTheSize() {
		BookDatamy reader = read(GENESIS, 1);
		Settings settings = settings(reader);
		View slider = settings.findViewById(R.id.settings_seekbar);
		touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() - 1);
		// A press and release at the right end of the slider stores its top value, 6.
		touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - 1);
		assertEquals(6, prefs().getInt("SliderSpeed", 0));

		settings.findViewById(R.id.setting_fontSize).performClick();
		FontSizeActivity sizes = open(FontSizeActivity.class, settings);
		((ViewGroup) sizes.findViewById(R.id.settings_very_bigfont)).getChildAt(0).performClick();
		assertEquals(25, prefs().getInt("FontSize", 0));
		assertTrue(sizes.isFinishing());

		Settings again = settings(reader);
		// Sizes are in sp, so the expected size in pixels is 25 times the scaled density; for
		// example, a density of 2 gives 50 px. Both the preview and the reader's verse text must
		// match it.
		float px = 25 * again.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(px, ((TextView) again.findViewById(R.id.settings_selected_text)).getTextSize(), 0.01);
		View verse = row(read(GENESIS, 1).findViewById(R.id.htmlweblists), 0);
		assertEquals(px, ((TextView) verse.findViewById(R.id.meaning_tv)).getTextSize(), 0.01);
	}

	@Test
	public void theChosenFontIsStored() {
		Settings settings = settings(read(GENESIS, 1));
		settings.findViewById(R.id.settings_upgrade).performClick();
		FontActivity fonts = open(FontActivity.class, settings);
		// Row 1 of the list is the font "GF Zemen", which is stored by name and closes the screen.
		click(fonts.findViewById(R.id.fontchange_fontlist), 1);
		assertEquals("GF Zemen", prefs().getString("ChangeFont", null));
		assertTrue(fonts.isFinishing());

		FontChange change = Robolectric.buildActivity(FontChange.class).setup().get();
		ListView shown = change.getWindow().getDecorView().findViewById(R.id.fontchange_fontlist);
		// FontChange lists one row for each name in the fonts_name array.
		assertEquals(change.getResources().getStringArray(R.array.fonts_name).length, shown.getAdapter().getCount());
	}

	@Test
	public void feedbackOffersTheMailApps() {
		Settings settings = settings(read(GENESIS, 1));
		settings.findViewById(R.id.settings_btnfeedback).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Feedback starts a chooser around a mail intent, so only apps that handle message/rfc822
		// are offered.
		assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
	}
}
