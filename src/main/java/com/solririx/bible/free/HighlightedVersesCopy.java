/*
 * Lists the highlighted verses stored in the database and lets the user open one or delete one.
 * fillData reads every highlight row into parallel lists that share one index per row, shows two
 * of them, and wires the row handlers. A tap sends that row's title, page text and counters to
 * BookDatamy. A long press reveals a delete button for that row. The extras received at start are
 * kept only to hand them back to Settings on leaving.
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

import java.util.ArrayList;

public class HighlightedVersesCopy extends Activity{
	Button bookmark_back;
	/**
	 * Opened for writing in setcontentview, which must happen before fillData queries it, and
	 * closed in onDestroy.
	 */
	private SQLiteAdapter mySQLiteAdapter;
	ListView highlightlist;
	Cursor cursor;
	ArrayList<Object> ChTitleList;
	ArrayList<Object> HighlightTextnoList;
	ArrayList<Object> HighlightedTextList;
	ArrayList<Object> PagenoList;
	ArrayList<Object> ColorCodeList;
	ArrayList<Object> TotalPagenoList;
	ArrayList<Object> CurrentTitlenoList;
	ArrayList<Object> RawID;
	String listpagenosplit;
	String amharic;
	String pageno;
	int pageposition;
	String chaptername;
	int psize=0;
	int next=0;
	String biblepageno;
	String amharicText;
	String pagenumber;
	/**
	 * Delete button currently shown; it is hidden again when another row is long-pressed, so at
	 * most one is visible.
	 */
	View previous;
	HighlightListAdapter highlightadapter;
	String[] splitarray;
	/**
	 * Row index that the visible delete button acts on, set on each long press.
	 */
	int newposition;
	int pagnoposition;
	String ChapterName; 
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //----no title bar
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    //---setup layouts
    setcontentview();
    }
	
	 private void setcontentview() {
		   setContentView(R.layout.highlightedverses);
		   bookmark_back=findViewById(R.id.bookmark_back);
		   bookmark_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SettingsScreen();
			}
		});
	    highlightlist=findViewById(R.id.highlightedverses_list);
	    mySQLiteAdapter = new SQLiteAdapter(this);
	    mySQLiteAdapter.openToWrite();
	    fillData();
	    //---get the passed extras from the previous activity--
		   Intent in=getIntent();
		   // getExtras must not be null and "chaptername" must be present, because SettingsScreen
		   // later calls trim on it.
		   amharic=in.getExtras().getString("amharic");
		   pageno=in.getExtras().getString("pageno");
		   pageposition=in.getExtras().getInt("pageposition");
		   chaptername=in.getExtras().getString("chaptername");
		   psize=in.getExtras().getInt("page");
		   next=in.getExtras().getInt("enumber");
	    
	}
	/**
	 * Each call queries again and replaces every list and the adapter, so after a delete the view
	 * shows only the rows still stored, with indices realigned.
	 */
	private void fillData(){
	    	cursor =mySQLiteAdapter.HighlightAllData();
		    ChTitleList=new ArrayList<Object>();
		    HighlightTextnoList=new ArrayList<Object>();
		    HighlightedTextList=new ArrayList<Object>();
		    PagenoList=new ArrayList<Object>();
		    ColorCodeList=new ArrayList<Object>();
		    TotalPagenoList=new ArrayList<Object>();
		    CurrentTitlenoList=new ArrayList<Object>();
		    RawID=new ArrayList<Object>();
		    
			startManagingCursor(cursor);
			// On an empty table moveToFirst leaves the cursor after the last row, so the loop adds
			// nothing and the list is empty.
			cursor.moveToFirst();
			
		    while (cursor.isAfterLast() == false){
		    	
		    	  RawID.add(cursor.getString(cursor.getColumnIndex("_id")));
		         ChTitleList.add(cursor.getString(cursor.getColumnIndex("Title")));
		         HighlightTextnoList.add(cursor.getString(cursor.getColumnIndex("Highlighttextno")));
		         HighlightedTextList.add(cursor.getString(cursor.getColumnIndex("HighlightText")));
		         PagenoList.add(cursor.getString(cursor.getColumnIndex("PageNo")));
		         ColorCodeList.add(cursor.getString(cursor.getColumnIndex("HighlightColor")));
		         TotalPagenoList.add(cursor.getString(cursor.getColumnIndex("TotalPageno")));
		         CurrentTitlenoList.add(cursor.getString(cursor.getColumnIndex("CurrentTitleno")));

		    	cursor.moveToNext();
		    	}
			   // Only the text number and the highlighted text are displayed; the other lists are
			   // read by index in the handlers.
			   highlightadapter=new HighlightListAdapter(HighlightedVersesCopy.this, R.layout.highlightlistraw, HighlightTextnoList,HighlightedTextList);
			   highlightlist.setAdapter(highlightadapter);
		highlightlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				amharicText=ChTitleList.get(position).toString();
				biblepageno=PagenoList.get(position).toString();
				
				//----get the pageno seperatly from the anharic text
				splitarray = biblepageno.split(" ");
				  // For "Genesis 3", split gives ["Genesis", "3"] and the last token "3" is taken.
				  // lastIndexOf finds it at 8, so substring(0, 8) leaves "Genesis ", which is
				  // trimmed before sending. parseInt throws if the last token is not a number.
				  listpagenosplit=splitarray[splitarray.length-1];
				   //---remove the pageno from amhric text
				  chaptername=biblepageno.substring(0, biblepageno.lastIndexOf(listpagenosplit));
				  pagnoposition=Integer.parseInt(listpagenosplit);
				  psize=Integer.parseInt(TotalPagenoList.get(position).toString());
				  next=Integer.parseInt(CurrentTitlenoList.get(position).toString());
				  
				  // The highlighted text and color are passed through static fields of
				  // EasyParHelper, not through the intent extras.
				  EasyParHelper.highlightedtext=HighlightedTextList.get(position).toString();
				  EasyParHelper.colorcode=ColorCodeList.get(position).toString();
				
				Intent in=new Intent(HighlightedVersesCopy.this,BookDatamy.class);
	       		// With CLEAR_TOP, a BookDatamy already in the task is reused and the activities
	       		// above it are removed; finish then closes this screen as well.
	       		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	       		//---passing the anharic and the chaptername to BookDatamy--
	       		in.putExtra("amharic", amharicText);
	       		in.putExtra("pageno", biblepageno);
	       		in.putExtra("pageposition", pagnoposition);
	       		in.putExtra("chaptername", chaptername.trim());
	       		in.putExtra("page", psize);
				in.putExtra("enumber", next);
	       		startActivity(in);
	       		finish();
				
			}
		});
		highlightlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				 if(previous != null)
		            {
		            	previous.setVisibility(View.INVISIBLE);
		            }
		            
		            // The button is looked up in the pressed row's own view. Returning true
		            // consumes the long press, so no tap follows.
		            previous = view.findViewById(R.id.highlist_delete);
		            previous.setVisibility(View.VISIBLE);
		            newposition=position;
		            
		            previous.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Deletes by the row's stored _id rather than by list position, then
							// reloads the lists.
							mySQLiteAdapter.deleteHighLight_byID(Integer.parseInt(RawID.get(newposition).toString()));
					    	fillData();
										
						}

					});
				return true;
			}
		});
		// The rows are already copied into the lists, so the cursor can be closed here while the
		// adapter stays usable; it is released from the activity first, so a restart does not
		// requery it.
		stopManagingCursor(cursor);
		cursor.close();
	    }
	    @Override
	    public void onBackPressed() 
	    {
     	   
	    	   // The default back handling runs first, then Settings is started with the extras
	    	   // this screen received.
	    	   super.onBackPressed();
     	  
			SettingsScreen();
     	   
	    }
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        mySQLiteAdapter.close();
	    }
	    protected void SettingsScreen() {
	        Intent in=new Intent(HighlightedVersesCopy.this,Settings.class);
	        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        //---passing the anharic and the chaptername back to Settings--
	 		in.putExtra("amharic", amharic);
	 		in.putExtra("pageno", pageno);
	 		in.putExtra("pageposition", pageposition);
	 		in.putExtra("chaptername", chaptername.trim());
	 		in.putExtra("page", psize);
	        in.putExtra("enumber", next);
	        startActivity(in);
	        finish();
	    }
	
}
