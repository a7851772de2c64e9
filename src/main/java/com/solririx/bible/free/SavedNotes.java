/*
 * Lists the saved notes that mySQLiteAdapter.NoteAllData returns and lets the user edit or delete
 * one. fillData reads every row into five parallel lists and binds the titles and note texts to
 * the list view. It also wires the tap and long-press handlers, and it runs again after each
 * update or delete to rebuild the lists and the adapter. A tap opens the shared dialog to edit the
 * note text, and a long press shows that row's delete button. The database is opened for writing
 * in setcontentview before fillData runs and is closed in onDestroy.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SavedNotes extends Activity {

	/**
	 * Opened for writing before fillData first queries it and closed in onDestroy; every query,
	 * update and delete in this screen goes through it.
	 */
	private SQLiteAdapter mySQLiteAdapter;

	String amharic;
	String chaptername;
	/**
	 * Seeded from the launching intent, then overwritten on each tap with the tapped row's
	 * TotalPageno and CurrentTitleno, which the save handler writes back along with the edited
	 * text.
	 */
	int psize = 0;
	int next = 0;

	ListView noteslist;
	Cursor cursor;
	/**
	 * These lists, down to RawID, are parallel: index i of each holds one column of the same
	 * cursor row, so a list position picks the same note in all of them.
	 */
	ArrayList<Object> NoteList;
	ArrayList<Object> TotalPagenoList;
	ArrayList<Object> CurrentTitlenoList;
	ArrayList<Object> ChTitleList;
	ArrayList<Object> RawID;
	NotesListAdapter notesadapter;

	int newposition;
	/**
	 * Delete button of the last long-pressed row, kept so the next long press can hide it again;
	 * null until the first long press.
	 */
	View previous;
	TextView notetexttextview;
	String notetext;
	String pageno;
	int pageposition;

	/**
	 * One dialog is reused for every edit; each tap resets its layout and binds listeners to the
	 * new buttons.
	 */
	Dialog dialog;
	Button save;
	Button notes;
	LinedEditText etnotetext;
	String newnotetext;
	int updateposition;
	Button settings;
	Typeface tftitleg;
	String selectedamharictext;
	String[] splitarray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setcontentview();
	}

	private void setcontentview() {

		setContentView(R.layout.savednotes);
		dialog = new Dialog(this, R.style.CustomDialogTheme);

		noteslist = findViewById(R.id.savednotes_list);

		mySQLiteAdapter = new SQLiteAdapter(this);
		// Must come before fillData, which queries through this adapter.
		mySQLiteAdapter.openToWrite();
		fillData();

		Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras() is dereferenced without a
		// null check.
		amharic = intent.getExtras().getString("amharic");
		pageno = intent.getExtras().getString("pageno");
		pageposition = intent.getExtras().getInt("pageposition");
		chaptername = intent.getExtras().getString("chaptername");
		psize = intent.getExtras().getInt("page");
		next = intent.getExtras().getInt("enumber");

		settings = findViewById(R.id.savednotes_settings);
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingsScreen();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SettingsScreen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// fillData replaces this field on each reload, so only the latest cursor is closed here,
		// and it is closed before the database.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		mySQLiteAdapter.close();
	}

	private void fillData() {
		cursor = mySQLiteAdapter.NoteAllData();
		ChTitleList = new ArrayList<Object>();
		NoteList = new ArrayList<Object>();
		TotalPagenoList = new ArrayList<Object>();
		CurrentTitlenoList = new ArrayList<Object>();
		RawID = new ArrayList<Object>();
		// Ties the cursor to this activity's lifecycle, so the platform deactivates and closes it
		// along with the activity.
		startManagingCursor(cursor);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop runs
		// zero times and the list shows empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			RawID.add(cursor.getString(cursor.getColumnIndex("_id")));
			ChTitleList.add(cursor.getString(cursor.getColumnIndex("Title")));
			NoteList.add(cursor.getString(cursor.getColumnIndex("Note")));
			TotalPagenoList.add(cursor.getString(cursor
					.getColumnIndex("TotalPageno")));
			CurrentTitlenoList.add(cursor.getString(cursor
					.getColumnIndex("CurrentTitleno")));
			cursor.moveToNext();
		}

		// Only titles and notes reach the adapter; RawID and the page numbers stay in this class
		// and are looked up by the clicked position.
		notesadapter = new NotesListAdapter(this, R.layout.notelistraw,
				ChTitleList, NoteList);
		noteslist.setAdapter(notesadapter);

		noteslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				notetexttextview = view
						.findViewById(R.id.notelist_note);

				notetext = NoteList.get(position).toString();
				// For example, a row stored with TotalPageno "12" and CurrentTitleno "3" sets
				// psize to 12 and next to 3; parseInt throws on non-numeric text.
				psize = Integer.parseInt(TotalPagenoList.get(position)
						.toString());
				next = Integer.parseInt(CurrentTitlenoList.get(position)
						.toString());
				dialog.setContentView(R.layout.editsavednote);

				Window window = dialog.getWindow();
				window.setGravity(Gravity.TOP);
				window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
				dialog.setCancelable(true);

				InputMethodManager mgr = (InputMethodManager) SavedNotes.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Toggles the soft keyboard's visibility before the dialog appears.
				mgr.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

				notes = dialog.findViewById(R.id.editnote_notes);
				save = dialog.findViewById(R.id.editnote_save);
				etnotetext = dialog.findViewById(R.id.etnote);
				etnotetext.setText(notetext);
				newnotetext = etnotetext.getText().toString();
				// The update is keyed by the row's stored _id, as the delete is.
				updateposition = Integer.parseInt(RawID.get(position).toString());

				// Reads the edited text when clicked, writes it with the row's page numbers, then
				// reloads so the list shows the new text.
				save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						newnotetext = etnotetext.getText().toString();
						mySQLiteAdapter.updateNotes_byNote(updateposition,
								newnotetext, psize, next);
						dialog.dismiss();
						fillData();
					}

				});
				notes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}

				});
				dialog.show();
			}
		});

		noteslist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Hides the earlier row's delete button so only the latest long-pressed row shows
				// one.
				if (previous != null) {
					previous.setVisibility(View.INVISIBLE);
				}
				previous = view.findViewById(R.id.notelist_delete);
				previous.setVisibility(View.VISIBLE);
				// The delete handler below reads this field when it is clicked, so it acts on the
				// most recent long press.
				newposition = position;
				updateposition = position + 1;

				previous.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Deletes by the row's stored _id rather than the list position; fillData
						// then reloads so positions match the remaining rows.
						mySQLiteAdapter.deleteNote_byID(Integer
								.parseInt(RawID.get(newposition).toString()));
						fillData();
					}
				});
				// Returning true consumes the long press, so the tap handler does not also open
				// the edit dialog.
				return true;
			}
		});
	}

	/**
	 * Both the settings button and the back key end here, closing this screen.
	 */
	protected void SettingsScreen() {
		finish();
	}

}
