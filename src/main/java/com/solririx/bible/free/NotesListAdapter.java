package com.solririx.bible.free;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Each row shows an entry of mStrings in the notelist_chname view, using the gfzemenu font, and
 * the entry of mNotes at the same position in notelist_note.
 */
public class NotesListAdapter extends ArrayAdapter<Object> {

	Button delete;
	Typeface tftitleg;

	public NotesListAdapter(Context context, int textViewResourceId,
			String[] objects, String[] notes) {
		super(context, textViewResourceId, objects);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mStrings = objects;
		mNotes = notes;
		mViewResourceId = textViewResourceId;
	}

	/**
	 * Both lists must hold Strings, or the cast throws. notes needs at least as many entries
	 * as objects, because the loop length comes from objects alone.
	 */
	public NotesListAdapter(Context context, int textViewResourceId,
			ArrayList<Object> objects, ArrayList<Object> notes) {
		super(context, textViewResourceId, objects);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mStrings = new String[objects.size()];
		mNotes = new String[notes.size()];
		mViewResourceId = textViewResourceId;
		for (int i = 0; i < mStrings.length; i++) {
			mStrings[i] = (String) objects.get(i);
			mNotes[i] = (String) notes.get(i);
		}
	}

	/**
	 * The count comes from mStrings, not from the list held by ArrayAdapter.
	 */
	public int getCount() {
		return mStrings.length;
	}

	public String getItem(int position) {
		return mStrings[position];
	}

	/**
	 * Every row reports id 0, so row ids can't tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is never reused.
		convertView = mInflater.inflate(mViewResourceId, null);
		TextView titlet = convertView
				.findViewById(R.id.notelist_chname);

		// The font is loaded from assets again for every row.
		tftitleg = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/gfzemenu.ttf");
		titlet.setTypeface(tftitleg);

		titlet.setText(mStrings[position]);

		TextView lblName = convertView
				.findViewById(R.id.notelist_note);

		lblName.setText(mNotes[position]);

		delete = convertView.findViewById(R.id.notelist_delete);

		return convertView;
	}

	private String[] mStrings;
	private String[] mNotes;
	private LayoutInflater mInflater;
	private int mViewResourceId;
}
