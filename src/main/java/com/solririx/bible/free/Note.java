/*
 * Collects one note for the current page through an Amharic on-screen keyboard and saves it as a
 * row of the Note table through SQLiteAdapter. setcontentview reads the page details from the
 * launching Intent's extras and builds the stored title from them. Done inserts the title, the
 * typed text and the two counters, then closes the screen. Cancel and the back view close it
 * without saving.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.dalol.amharickeyboardlibrary.keyboard.manager.AmharicKeyboardManager;

public class Note extends Activity {

	/**
	 * Opened for writing in setcontentview before any button can be pressed, so the done handler
	 * can insert at once.
	 */
	private SQLiteAdapter mySQLiteAdapter;

	TextView cancel, done;
	LinedEditText etnotetext;
	String amharic, pageno, chaptername, notetext, pagenotext, pagenosplit;
	int pageposition, psize = 0;
	AlertDialog dialog;

	String concatestring;
	int next = 0;

	String notevalue[];

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setcontentview();
	}

	private void setcontentview() {
		setContentView(R.layout.note);

		AmharicKeyboardManager keyboard = new AmharicKeyboardManager();

		mySQLiteAdapter = new SQLiteAdapter(Note.this);
		mySQLiteAdapter.openToWrite();

		Intent in = getIntent();
		amharic = in.getExtras().getString("amharic");
		pageno = in.getExtras().getString("pageno");
		pageposition = in.getExtras().getInt("pageposition");
		chaptername = in.getExtras().getString("chaptername");
		psize = in.getExtras().getInt("page");
		next = in.getExtras().getInt("enumber");
		
		// The title keeps only the last space-separated token of pageno: "Chapter 12" splits to
		// ["Chapter","12"] and gives "12", and a value with no space is kept whole; a missing
		// "pageno" extra makes split throw NullPointerException.
		pagenotext = pageno;
		notevalue = pagenotext.split(" ");
		pagenosplit = notevalue[notevalue.length-1];		

		etnotetext = findViewById(R.id.etnote);		
		keyboard.init(Note.this, etnotetext, true);
        keyboard.setAnimationSpeed(250);

		cancel = findViewById(R.id.note_cancel);
		done = findViewById(R.id.note_done);

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open as soon as the screen is shown.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves without inserting anything.
				onBackPressed();
				BookDataScreen();

			}
		});

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Title and last token are joined with one space: amharic "X" and pageno "Page 12"
				// store "X 12".
				concatestring = amharic + " " + pagenosplit;

				notetext = etnotetext.getText().toString();

				// insertOrThrow throws on a constraint failure; an empty note is stored as "",
				// which the not null column accepts.
				mySQLiteAdapter.insertintonote(concatestring, notetext,psize, next);

				BookDataScreen();
			}
		});

		findViewById(R.id.bookmark_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	protected void BookDataScreen() {
		finish();
	}

}
