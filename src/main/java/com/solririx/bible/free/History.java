/*
 * Shows the stored reading history and reopens an entry in BookDatamy. fillData copies each
 * history row into four parallel lists, binds the chapter names and page texts to the list, and
 * sets the tap and remove-all handlers. Opening an entry does not finish this screen, so it stays
 * on the back stack. Leaving by the back button or key only finishes it, passing nothing back.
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

public class History extends Activity{
	Button back;
	Button removehistory;
	private SQLiteAdapter mySQLiteAdapter;
	ListView historylist;
	Cursor cursor;
	ArrayList<Object> chapterlist;
	ArrayList<Object> pagenolist;
	ArrayList<Object> TotalPagenoList;
	ArrayList<Object> CurrentTitlenoList;
	String chaptername;
	String listpagenotext;
	String listpagenosplit;
	BookmarkListAdapter historyadapter;
	int pageposition;
	String[] splitarray;
	String pageno;
	String Chapterpageno;
	String amharic;
	int psize=0;
	int next=0;
	String Chaptername;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //----no title bar
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    //---setup layouts
    setcontentview();
	}
	
	 private void setcontentview() {
		   setContentView(R.layout.history);
		   removehistory=findViewById(R.id.history_removehistory);
		   historylist=findViewById(R.id.history_list);
		   mySQLiteAdapter = new SQLiteAdapter(this);
		    // Opened for writing because the remove button deletes rows; fillData needs it open.
		    mySQLiteAdapter.openToWrite();
		    fillData();
		    //---get the passed extras from the previous activity--
			   Intent in=getIntent();
			   // Read after fillData; the tap handler overwrites these fields with the tapped
			   // row's values before sending them.
			   amharic=in.getExtras().getString("amharic");
			   pageno=in.getExtras().getString("pageno");
			   pageposition=in.getExtras().getInt("pageposition");
			   chaptername=in.getExtras().getString("chaptername");
			   psize=in.getExtras().getInt("page");
		       next=in.getExtras().getInt("enumber");
		       
		       back=findViewById(R.id.history_back);
		       back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BookDataScreen();
				}
			});
	 }
	 @Override
	    public void onBackPressed() 
	    {
  	   
	    	   // The default back handling finishes the activity; BookDataScreen then calls finish
	    	   // too.
	    	   super.onBackPressed();
  	  
			BookDataScreen();
  	   
	    }
	 /**
	  * Each call queries again and replaces the lists and adapter, so it also refreshes the view
	  * after a removal.
	  */
	 private void fillData(){
	    	cursor =mySQLiteAdapter.HistoryAllData();
			startManagingCursor(cursor);
		    chapterlist=new ArrayList<Object>();
		    pagenolist=new ArrayList<Object>();
		    TotalPagenoList=new ArrayList<Object>();
		    CurrentTitlenoList=new ArrayList<Object>();
		    // With no history rows the cursor starts after the last row, and the loop adds
		    // nothing.
		    cursor.moveToFirst();
		    while (cursor.isAfterLast() == false){
		         chapterlist.add(cursor.getString(cursor.getColumnIndex("ChName")));
		         pagenolist.add(cursor.getString(cursor.getColumnIndex("PageNo")));
		    	 TotalPagenoList.add(cursor.getString(cursor.getColumnIndex("TotalPageno")));
		    	 CurrentTitlenoList.add(cursor.getString(cursor.getColumnIndex("CurrentTitleno")));
		    	cursor.moveToNext();
		    	}
			   historyadapter=new BookmarkListAdapter(History.this, R.layout.bookmarklistraw, chapterlist,pagenolist);
			   historylist.setAdapter(historyadapter);
			   historylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					listpagenotext=pagenolist.get(position).toString();
					// "Name 12" splits so that "12" becomes pageposition and the rest becomes
					// chaptername; only that last token is cut, so "1 John 1" keeps "1 John".
					splitarray = listpagenotext.split(" ");
					  listpagenosplit=splitarray[splitarray.length-1];
					   //---remove the pageno from amhric text
					  chaptername=listpagenotext.substring(0, listpagenotext.lastIndexOf(listpagenosplit));
					  // The row's ChName is sent as "amharic", while "pageno" carries the whole
					  // page text, such as "Genesis 3".
					  Chaptername=chapterlist.get(position).toString();
					    pageposition=Integer.parseInt(listpagenosplit);
					    psize=Integer.parseInt(TotalPagenoList.get(position).toString());
					    next=Integer.parseInt(CurrentTitlenoList.get(position).toString());
					    Intent in=new Intent(History.this,BookDatamy.class);
					       	in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					       //---passing the anharic and the chaptername to BookDatamy--
					       	in.putExtra("amharic", Chaptername);
					       	in.putExtra("pageno", listpagenotext.trim());
					       	in.putExtra("pageposition", pageposition);
					       	in.putExtra("chaptername", chaptername.trim());
					       	in.putExtra("page", psize);
					        in.putExtra("enumber", next);
					       	startActivity(in);	
				}
			});
			   removehistory.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Deletes every history row, reloads the now empty lists, then hides the
						// list view.
						mySQLiteAdapter.deleteAllHistoryData();
						fillData();
						historylist.setVisibility(View.GONE);
						
					}
				});
			// Released from the activity first, so a restart does not requery the closed cursor.
			stopManagingCursor(cursor);
			cursor.close();
			}
	 @Override
	    protected void onDestroy(){
	        super.onDestroy();
	        // Closes the cursor only if it is still open.
	        if(cursor != null && !cursor.isClosed()){
	            cursor.close();
	        }
	    }
	 protected void BookDataScreen() {
		 finish();
	}

}
