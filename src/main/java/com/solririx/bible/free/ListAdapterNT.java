/*
 * Binds two string arrays to list rows, so row i shows mAmharic[i] in the titlent view, set in the
 * gfzemen asset font, and mTitle[i] in descriptionnt. Both constructors end with the two arrays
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

public class ListAdapterNT extends ArrayAdapter<Object>     
{
Typeface tftitleg;
 private LayoutInflater mInflater;
 private String[] mAmharic;
 private String[] mTitle; 
 private int mViewResourceId;

	public ListAdapterNT (Context context, int textViewResourceId,String[] mAmharic, String[] mTitle )  
	{ 
		super(context, textViewResourceId, mAmharic); 
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		this.mAmharic = mAmharic;
		this.mTitle = mTitle;
		mViewResourceId = textViewResourceId;
	}

/**
 * Copies both lists into arrays, casting each element to String. ChapterlistE needs at least as
 * many entries as ChapterlistO, or the loop throws.
 */
public ListAdapterNT(Context context, int textViewResourceId,ArrayList<Object> ChapterlistO,ArrayList<Object> ChapterlistE) {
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

 /**
  * Every row reports id 0.
  */
 public long getItemId(int position)  
{ 
return 0;
} 

 

public View getView(int position, View convertView, ViewGroup parent)  	
{ 
// A new row is inflated on each call instead of reusing convertView, and the font asset is loaded
// again for each row.
convertView = mInflater.inflate(mViewResourceId, null);
 TextView tvTitleNum = convertView.findViewById(R.id.titlent);
 tftitleg = Typeface.createFromAsset(getContext().getAssets(), "fonts/gfzemen.ttf"); 
 tvTitleNum.setTypeface(tftitleg);
 tvTitleNum.setText(mAmharic[position]); 
 TextView tvTitles = convertView.findViewById(R.id.descriptionnt); 
 tvTitles.setText(mTitle[position]);  
 return convertView; 
 }
}
