package com.solririx.bible.free;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One fontlistraw row, a TextView, per font name.
 */
public class FontListAdapter extends ArrayAdapter<String> {

	public FontListAdapter(Context context, int viewResourceId, String[] fontnames) {
		super(context, viewResourceId, fontnames);
	}
}
