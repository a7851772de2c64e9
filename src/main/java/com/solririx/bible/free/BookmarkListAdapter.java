/*
 * Shows bookmarks as list rows, each a chapter title in the assets font fonts/gfzemenu.ttf beside
 * its page text. The constructor copies two parallel lists into arrays, and getCount, getItem and
 * getView read only those arrays, not ArrayAdapter's own list.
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

public class BookmarkListAdapter extends ArrayAdapter<Object>{

	private LayoutInflater mInflater;  
	private String[] mStrings;  
	private String[] mPagenos;  
	private int mViewResourceId;
	Typeface tftitleg;
	 /**
	  * Both lists must hold Strings, and sublist needs at least as many entries as arrayList
	  * because one index reads both; index i of each describes the same bookmark.
	  */
	 public BookmarkListAdapter(Context ctx, int viewResourceId,ArrayList<Object> arrayList,ArrayList<Object> sublist)
	{
		 super(ctx, viewResourceId,arrayList);
	        mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	        mStrings = new String[arrayList.size()];
	        mPagenos = new String[sublist.size()];
	        mViewResourceId = viewResourceId;
	    	
	        for(int i=0; i<arrayList.size(); i++){
	        	mStrings[i] = (String) arrayList.get(i);
	        	mPagenos[i] = (String) sublist.get(i);
	        }
		
	}
	@Override  
    public int getCount() {  
        return mStrings.length;  
    }  
  
    @Override  
    public String getItem(int position) {  
        return mStrings[position];  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return 0;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
          
        View view = mInflater.inflate(mViewResourceId, null);  
  
        TextView textview = view.findViewById(R.id.bookmarklist_chname);  
  
        tftitleg=Typeface.createFromAsset(getContext().getAssets(), "fonts/gfzemenu.ttf");
        textview.setTypeface(tftitleg);
        textview.setText(mStrings[position]);  
  
        // The variable is reused for the second TextView, filled from the same position in the
        // page array.
        textview = view.findViewById(R.id.bookmarklist_pageno);  
        textview.setText(mPagenos[position]);  
  
        return view;  
    }  

}
