/*
 * Drives the search screen and the name dictionary the way a user would. Verses can reach the
 * reader in two ways. From the reader, SearchActivity is started for a result with request code
 * 5001 and hands the chosen verse back. From the name dictionary, SearchActivity starts the reader
 * itself. Both ways are checked by the reader's header and by the verse count of the chapter they
 * open. A third test touches the A-Z bar and checks the first name left visible.
 */
package com.common;

import static com.solririx.bible.free.TestInstall.click;
import static com.solririx.bible.free.TestInstall.open;
import static com.solririx.bible.free.TestInstall.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solririx.bible.free.BookDatamy;
import com.solririx.bible.free.R;
import com.solririx.bible.free.TestInstall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Search from the reader, and the name dictionary with its A-Z bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private HomeActivity home;

	@Before
	public void startApp() {
		home = TestInstall.startApp();
	}

	/**
	 * Reads the text of a TextView found by id under a view.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Reads one field of a list row that TestInstall.row has built.
	 */
	private static String row(ListView list, int position, int id) {
		return text(TestInstall.row(list, position), id);
	}

	private NameDicitionaryPage names() {
		// The home button starts the dictionary, and open hands back that started screen.
		home.findViewById(R.id.home_names).performClick();
		return open(NameDicitionaryPage.class, home);
	}

	@Test
	public void anAmharicWordFromTheReaderListsItsVersesAndAChosenOneReopensTheReaderAtItsChapter() {
		BookDatamy reader = read(home, R.id.bookchapters_otlist, 0, 1);
		reader.findViewById(R.id.bookdata_search).performClick();
		// The reader starts the search for a result, so the request code and intent are captured
		// here to build the search screen by hand.
		ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
		assertEquals(5001, request.requestCode);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request.intent).setup().get();
		// Setting the calling activity lets the search screen return its result to the reader.
		shadowOf(search).setCallingActivity(reader.getComponentName());

		((EditText) search.findViewById(R.id.search_et)).setText("ኒቆዲሞስ");
		search.findViewById(R.id.search_btn).performClick();
		ListView list = search.findViewById(R.id.search_lv);
		// The word matches three verses, listed in book order, with John 3:1 first.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("John 3:1", row(list, 0, R.id.titlesearch));
		assertTrue(row(list, 0, R.id.descsearch).contains("ኒቆዲሞስ"));

		click(list, 1);
		assertTrue(search.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		// Robolectric does not carry the result between two separately built activities, so the
		// test passes the search screen's result intent to the reader itself.
		shadowOf(reader).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		assertEquals("John 3", text(reader.findViewById(android.R.id.content), R.id.bookdata_pageno_header_text));
		assertEquals("የዮሐንስ ወንጌል", text(reader.findViewById(android.R.id.content), R.id.bookdata_header_text));
		// John 3 has 36 verses, so the whole chapter was loaded and not just the chosen verse.
		assertEquals(36, ((ListView) reader.findViewById(R.id.htmlweblists)).getAdapter().getCount());
	}

	@Test
	public void aLetterOfTheBarScrollsTheNamesToIt() {
		NameDicitionaryPage names = names();
		RecyclerView list = names.findViewById(R.id.rv_contacts);
		View bar = ((ViewGroup) names.findViewById(R.id.wave_ll)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// "N", the 14th of 26 letters
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 13.5f / 26, 0));
		// Gives the scroll that the touch starts 100 ms to run on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
		assertEquals("Naomi", text(list.findViewHolderForAdapterPosition(first).itemView, R.id.tv_name));
	}

	@Test
	public void aNameListsItsVersesAndAChosenOneOpensTheReader() {
		NameDicitionaryPage names = names();
		RecyclerView list = names.findViewById(R.id.rv_contacts);
		// Creating and binding the holder for position 21 directly yields a row with its click
		// listener set, without a layout pass.
		RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
		list.getAdapter().bindViewHolder(holder, 21);
		assertEquals("Nicodemus", text(holder.itemView, R.id.tv_name));
		holder.itemView.findViewById(R.id.rootname_ll).performClick();

		SearchActivity search = open(SearchActivity.class, names);
		ListView verses = search.findViewById(R.id.search_lv);
		assertEquals(3, verses.getAdapter().getCount());
		// Position 2 is the third of the three verses, John 3:9.
		assertEquals("John 3:9", row(verses, 2, R.id.titlesearch));
		assertTrue(row(verses, 2, R.id.descsearch).startsWith("Nicodemus answered"));

		click(verses, 2);
		assertTrue(search.isFinishing());
		// Unlike the reader's own search, this search screen starts the reader as a new activity.
		BookDatamy reader = open(BookDatamy.class, search);
		assertEquals("John 3", text(reader.findViewById(android.R.id.content), R.id.bookdata_pageno_header_text));
	}
}
