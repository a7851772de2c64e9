package com.solririx.bible.free;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Holds two parallel arrays, titles and HTML text; a row's position indexes both.
 */
public class HighlightListAdapter extends ArrayAdapter<Object> {
 
	private LayoutInflater mInflater;
	Button delete;
	Typeface tftitleg;
	private String[] mStrings, mTexts;
	private int mViewResourceId;

	public HighlightListAdapter(Context ctx, int viewResourceId, String[] strings,
			String[] texts) {
		super(ctx, viewResourceId, strings);
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mStrings = strings;
		mTexts = texts;
		mViewResourceId = viewResourceId;
	}

	/**
	 * Every element must be a String, or the cast throws ClassCastException. texts needs at least
	 * as many entries as strings.
	 */
	public HighlightListAdapter(Context context, int viewResourceId, ArrayList<Object> strings,
			ArrayList<Object> texts) {
		super(context, viewResourceId, strings);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mStrings=new String[strings.size()];
		mTexts=new String[texts.size()];
		mViewResourceId=viewResourceId;
		for (int i = 0; i < strings.size(); i++) {
			mStrings[i]=(String) strings.get(i);
			mTexts[i]=(String) texts.get(i);
		}
		
	}

	
	@Override
	public int getCount() {
		// The row count comes from mStrings alone.
		return mStrings.length;
	}

	@Override
	public String getItem(int position) {
		return mStrings[position];
	}

	@Override
	public long getItemId(int position) {
		if (mStrings.length > 0)
			return position;
		return 0;
	}

	/**
	 * Each row reports its own view type, so a row view is never reused for another position. An
	 * empty list still has one type, as ListView requires.
	 */
	public int getViewTypeCount() {
		if (mStrings.length > 0)
			return getCount();
		return 1;
	}

	public int getItemViewType(int position) {
		if (mStrings.length > 0)
			return position;
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a fresh row on every call; convertView is not reused.
		convertView = mInflater.inflate(mViewResourceId, null);

		TextView tv=convertView.findViewById(R.id.highlist_chname);
		// Loaded from assets on every call; fonts/gfzemen.ttf must exist in assets.
		tftitleg=Typeface.createFromAsset(this.getContext().getAssets(), "fonts/gfzemen.ttf");
		tv.setTypeface(tftitleg);
		tv.setText(mStrings[position]);

		tv=convertView.findViewById(R.id.highlist_text);
		tv.setTypeface(tftitleg);
	    // mTexts entries are parsed as HTML, so their markup is rendered as styling.
	    tv.setText(Html.fromHtml(mTexts[position]));
		
		delete=convertView.findViewById(R.id.highlist_delete);

		return convertView;
	}

}
