/*
 * Binds two string arrays to list rows, so row i shows mAmharic[i] in the titlesearch view, set in
 * the gfzemen asset font, and mTitle[i] in descsearch. Both constructors end with the two arrays
 * filled. The row count comes from mAmharic alone, so mTitle must be at least as long.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapterSearch extends ArrayAdapter<Object>     
{
Typeface tftitleg;
 private LayoutInflater mInflater;
 private String[] mAmharic;
 private String[] mTitle; 
 private int mViewResourceId;

	public ListAdapterSearch (Context context, int textViewResourceId,String[] mAmharic, String[] mTitle )  
	{ 
		super(context, textViewResourceId, mAmharic); 
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		this.mAmharic = mAmharic;
		this.mTitle = mTitle;
		mViewResourceId = textViewResourceId;
	}

/**
 * Copies both lists into arrays, casting each element to String, so any non-String entry throws.
 * ChapterlistE needs at least as many entries as ChapterlistO.
 */
public ListAdapterSearch(Context context, int textViewResourceId,ArrayList<Object> ChapterlistO,ArrayList<Object> ChapterlistE) {
	super(context, textViewResourceId,ChapterlistO);
	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	mAmharic=new String[ChapterlistO.size()];
	mTitle=new String[ChapterlistE.size()];
	mViewResourceId=textViewResourceId;
	for(int i=0;i<ChapterlistO.size();i++){
		mAmharic[i]=(String)ChapterlistO.get(i);
		mTitle[i]=(String)ChapterlistE.get(i);
	}
}

public int getCount()  
{ 
return mAmharic.length;
} 

public String getItem(int position)  
{ 
return mAmharic[position];
} 

 public long getItemId(int position)  
{ 
// Every row reports id 0.
return 0;
} 

 

public View getView(int position, View convertView, ViewGroup parent)  	
{ 
// A new row is inflated on every call, and the font is loaded again each time.
convertView = mInflater.inflate(mViewResourceId, null);
 TextView tvTitleNum = convertView.findViewById(R.id.titlesearch);
 tftitleg = Typeface.createFromAsset(getContext().getAssets(), "fonts/gfzemen.ttf"); 
 tvTitleNum.setTypeface(tftitleg);
 tvTitleNum.setText(mAmharic[position]); 
 TextView tvTitles = convertView.findViewById(R.id.descsearch); 
 tvTitles.setText(mTitle[position]);  
 return convertView; 
 }
}
