/*
 * Shows one row per mAmharic entry, putting mAmharic[i] in the titleot view in the gfzemen asset
 * font and mTitle[i] in descriptionot. getCount reads mAmharic alone, so mTitle must be at least
 * as long.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ListAdapterOT extends ArrayAdapter<Object>     
{
Typeface tftitleg;
 private LayoutInflater mInflater;
 private String[] mAmharic;
 private String[] mTitle; 
 private int mViewResourceId;

	public ListAdapterOT (Context context, int textViewResourceId,String[] mAmharic, String[] mTitle )  
	{ 
		super(context, textViewResourceId, mAmharic); 
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		this.mAmharic = mAmharic;
		this.mTitle = mTitle;
		mViewResourceId = textViewResourceId;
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
// The same id, 0, is returned for every row.
return 0;
} 

 

public View getView(int position, View convertView, ViewGroup parent)  	
{ 
// Each call inflates a fresh row and reloads the font asset rather than reusing convertView.
convertView = mInflater.inflate(mViewResourceId, null);
 TextView tvTitleNum = convertView.findViewById(R.id.titleot);
 tftitleg = Typeface.createFromAsset(getContext().getAssets(), "fonts/gfzemen.ttf"); 
 tvTitleNum.setTypeface(tftitleg);
 tvTitleNum.setText(mAmharic[position]); 
 TextView tvTitles = convertView.findViewById(R.id.descriptionot); 
 tvTitles.setText(mTitle[position]);  
 return convertView; 
 }
}
