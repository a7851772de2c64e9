/*
 * Lists saved bookmarks and lets the user add the current reading place or jump to a saved one.
 * onCreate opens SQLiteAdapter for writing and calls fillData, which reads every bookmark row into
 * four parallel lists and rebinds the list view. The bookmark button stores values taken from the
 * launching Intent's extras, and tapping a row sends that row's values to BookDatamy under the
 * same extra keys.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Bookmarks extends Activity {
	Button bookmarkchapter,back;
	ListView bookmarklist;
	BookmarkListAdapter bookmarkadapter;
    /**
     * Filled by fillData, position i of each list is the same row: name, page text, total page
     * number and current title number, all as strings.
     */
    ArrayList<Object> TitleList,SubList,TotalPagenoList,CurrentTitlenoList;
	Cursor cursor;
	TextView pagenotext;
	private SQLiteAdapter mySQLiteAdapter;
	String pageno,amharic,chaptername,Chaptername,Chapterpageno,listpagenotext;
	int pageposition;
	String listpagenosplit;
	String splitarray[];
	int psize=0;
	int next=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setcontentview();
	}

	
	private void setcontentview() {
	setContentView(R.layout.bookmarks);
	bookmarkchapter=findViewById(R.id.bookmark_bookmarks);
	bookmarklist=findViewById(R.id.bookmark_list);
	mySQLiteAdapter = new SQLiteAdapter(this);
	mySQLiteAdapter.openToWrite();
	fillData();
	Intent intent = getIntent();
	// getExtras() must be non-null; missing string keys give null and missing int keys give 0.
	amharic=intent.getExtras().getString("amharic");
	pageno=intent.getExtras().getString("pageno");
	pageposition = intent.getExtras().getInt("pageposition");
	chaptername=intent.getExtras().getString("chaptername");
	psize = intent.getExtras().getInt("page");
    next = intent.getExtras().getInt("enumber");
	back = findViewById(R.id.bookmark_back);
	back.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			BookDataScreen();

		}
	});

	bookmarkchapter.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Chaptername=amharic;
			Chapterpageno=pageno;

			// fillData then rebuilds the lists and a new adapter so the stored row appears.
			mySQLiteAdapter.insertintobookmark(Chaptername,Chapterpageno,psize,next);

			fillData();
		}
	});
	
	
	


}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BookDataScreen();
	}

	/**
	 * Builds new lists on each call instead of appending, so the adapter matches what the query
	 * returns now; startManagingCursor ties the cursor to the activity lifecycle.
	 */
	private void fillData() {
		cursor = mySQLiteAdapter.BookmarkAllData();
		startManagingCursor(cursor);
		TitleList = new ArrayList<Object>();
		SubList = new ArrayList<Object>();
		TotalPagenoList=new ArrayList<Object>();
		CurrentTitlenoList=new ArrayList<Object>();
		// With no rows the cursor is already after the last one, so the lists and the view stay
		// empty.
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) 
		{
			TitleList.add(cursor.getString(cursor.getColumnIndex("ChName")));					//STORE CHAPTER NAME IN TITLELIST
			SubList.add(cursor.getString(cursor.getColumnIndex("PageNo")));			//STORE PAGE NO IN SUBLIST
			TotalPagenoList.add(cursor.getString(cursor.getColumnIndex("TotalPageno")));
			CurrentTitlenoList.add(cursor.getString(cursor.getColumnIndex("CurrentTitleno")));
			cursor.moveToNext();
		}

		//SET THE ADAPTER TO THE BOOKMARKLIST IN ORDER TO DISPLAY THE BOOKMARKS
		bookmarkadapter = new BookmarkListAdapter(this,R.layout.bookmarklistraw, TitleList, SubList);
		bookmarklist.setAdapter(bookmarkadapter);
		//SET THE ONCLICKSTENER ON THE LIST
		bookmarklist.setOnItemClickListener(listContentOnItemClickListener);

	}

	
	private AdapterView.OnItemClickListener listContentOnItemClickListener = new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) 
		{
			pagenotext=v.findViewById(R.id.bookmarklist_pageno);
			// The last space-separated word must be an integer page number: for "Ruth 2" the split
			// gives "2", chaptername becomes "Ruth " (trimmed when sent) and pageposition 2. A
			// non-numeric last word throws NumberFormatException.
			listpagenotext=SubList.get(pos).toString();

			splitarray = listpagenotext.split(" ");
			listpagenosplit = splitarray[splitarray.length - 1];
			chaptername=listpagenotext.substring(0, listpagenotext.lastIndexOf(listpagenosplit));
			Chaptername=TitleList.get(pos).toString();
			pageposition=Integer.parseInt(listpagenosplit);
			psize=Integer.parseInt(TotalPagenoList.get(pos).toString());
			next=Integer.parseInt(CurrentTitlenoList.get(pos).toString());
			Intent i = new Intent(Bookmarks.this,BookDatamy.class);
			// If BookDatamy is already in the task, it is reused and the activities above it are
			// closed.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("amharic", Chaptername);
			i.putExtra("pageno", listpagenotext.trim());
			i.putExtra("pageposition",pageposition);
			i.putExtra("chaptername", chaptername.trim());
			i.putExtra("page",psize);
			i.putExtra("enumber",next);
			startActivity(i);
		}
	};

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();

		}
		mySQLiteAdapter.close();
	}
	protected void BookDataScreen() {
				finish();
	}

}
