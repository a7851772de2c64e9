/*
 * Opens the quiz from home and, before each test, checks the question against the database: it
 * must be a verse-of-the-day verse, and exactly one of the four answers must be its "Book
 * chapter". The index of that answer is kept in right, so the tests can tap the right image or a
 * wrong one. Right taps count up in the "iadd" preference and show the success image. A wrong tap
 * opens QuizErrorPage instead.
 */
package com.solririx.bible.free;

import static com.solririx.bible.free.TestInstall.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.common.HomeActivity;
import com.common.QuizErrorPage;
import com.common.QuizHomePage;
import com.common.QuizQuestionPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home -> QuizHomePage -> QuizQuestionPage: a verse-of-the-day verse and four "Book chapter" answers. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * ANSWERS and TAPS are aligned by index: the text of answer i and the image that is tapped to
	 * choose it.
	 */
	private static final int[] ANSWERS = { R.id.ans1_tv, R.id.ans2_tv, R.id.ans3_tv, R.id.ans4_tv };
	private static final int[] TAPS = { R.id.ans1_iv, R.id.ans2_iv, R.id.ans3_iv, R.id.ans4_iv };

	private QuizQuestionPage quiz;
	/**
	 * Stays -1 until setup finds the right answer among the four.
	 */
	private int right = -1;

	@Before
	public void openQuiz() {
		HomeActivity home = TestInstall.startApp();
		home.findViewById(R.id.home_quiz).performClick();
		QuizHomePage start = open(QuizHomePage.class, home);
		start.findViewById(R.id.quiz_btn_iv).performClick();
		quiz = open(QuizQuestionPage.class, start);

		String question = ((TextView) quiz.findViewById(R.id.question_tv)).getText().toString();
		// Reads the installed database directly and read-only, so the expected answer does not
		// come through the quiz's own code.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(TestInstall.DATA_DIR + "databases/htmldatabase.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// Builds the answer as the English book name from maptable, a space and the chapter
		// number; for example, a verse in Genesis 1 gives "Genesis 1".
		Cursor c = db.rawQuery("SELECT m.english || ' ' || v.CHAPTER_NUMBER FROM VERSE v, maptable m"
				+ " WHERE m.book = v.BOOK_NUMBER AND v.verse_of_the_day_flag = 1 AND v.CONTENT = ?", new String[] { question });
		assertTrue("question is a verse of the day: " + question, c.moveToFirst());
		String answer = c.getString(0);
		c.close();
		db.close();
		for (int i = 0; i < 4; i++) {
			String shown = ((TextView) quiz.findViewById(ANSWERS[i])).getText().toString();
			// Every answer must end in a space and a chapter number.
			assertTrue(shown, shown.matches(".+ \\d+"));
			if (shown.equals(answer)) {
				// A second match would fail here, so the right answer appears once only.
				assertEquals("right answer shown once", -1, right);
				right = i;
			}
		}
		assertTrue("right answer " + answer + " shown", right >= 0);
	}

	private static int iadd() {
		// The count of right answers, which is 0 before the first one.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("iadd", 0);
	}

	@Test
	public void rightAnswerShowsTheSuccessImageAndCountsOne() {
		assertEquals(View.GONE, quiz.findViewById(R.id.successgif).getVisibility());
		quiz.findViewById(TAPS[right]).performClick();
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.successgif).getVisibility());
		assertEquals(1, iadd());
		quiz.findViewById(TAPS[right]).performClick();
		// Each right tap adds one, even a repeat tap on the same answer.
		assertEquals(2, iadd());
		assertEquals(null, shadowOf(quiz).getNextStartedActivity());
	}

	@Test
	public void wrongAnswerOpensTheErrorPageWhoseBackClosesIt() {
		// Picks the next slot, wrapping round; for example, right 3 gives slot 0. That slot is
		// always a wrong answer, because the right one appears only once.
		quiz.findViewById(TAPS[(right + 1) % 4]).performClick();
		assertEquals(View.GONE, quiz.findViewById(R.id.successgif).getVisibility());
		assertEquals(0, iadd());
		QuizErrorPage error = open(QuizErrorPage.class, quiz);
		error.findViewById(R.id.history_back).performClick();
		assertTrue(error.isFinishing());
		// The back button closes only the error page and leaves the quiz open.
		assertFalse(quiz.isFinishing());
	}
}
