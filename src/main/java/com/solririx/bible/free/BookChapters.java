/*
 * onCreate reads all 66 titles once into english and amharic and registers each pair with
 * EasyParHelper. It then splits them into an Old Testament list (indexes 0–38) and a New Testament
 * list (39–65). One screen switches between three views: either list, or the chapter grid. book
 * holds the index whose grid is shown; the grid tap and the back key both read it.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The book list: the 39 Old Testament and 27 New Testament books with their Amharic and English
 * names from maptable (book numbers 1 to 66), then the chosen book's chapters. A chapter opens
 * BookDatamy; the book's index in the list is its index in BookDatamy's arrays.
 */
public class BookChapters extends Activity {
	/**
	 * Both arrays are indexed by book number minus one.
	 */
	String[] english = new String[66];
	String[] amharic = new String[66];
	ListView otlist, ntlist;
	GridView chaptergrid;
	TextView title;
	/**
	 * Set by showChapters and read when a chapter is tapped or back is pressed.
	 */
	int book;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookchapters);
		otlist = findViewById(R.id.bookchapters_otlist);
		ntlist = findViewById(R.id.bookchapters_ntlist);
		chaptergrid = findViewById(R.id.bookchapters_grid);
		title = findViewById(R.id.bookchapters_title);
		try {
			SQLiteAdapterContent db = new SQLiteAdapterContent(this);
			// the constructor opens an existing file; after a first copy it is opened here
			if (db.myDataBase == null)
				db.opendatabase();
			for (int i = 0; i < 66; i++) {
				// Book numbers start at 1, hence i + 1.
				english[i] = db.gettitle(String.valueOf(i + 1));
				amharic[i] = db.getamharictitle(i + 1);
				EasyParHelper.setAmharicName(english[i], amharic[i]);
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The end of copyOfRange is exclusive: 0–39 gives the 39 Old Testament books and 39–66
		// gives the 27 New Testament books.
		otlist.setAdapter(new ListAdapterOT(this, R.layout.otlistraw, Arrays.copyOfRange(amharic, 0, 39), Arrays.copyOfRange(english, 0, 39)));
		ntlist.setAdapter(new ListAdapterNT(this, R.layout.ntlistraw, Arrays.copyOfRange(amharic, 39, 66), Arrays.copyOfRange(english, 39, 66)));
		otlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showChapters(position);
			}
		});
		ntlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// New Testament positions are offset by 39, so position 0 is index 39, which is
				// book number 40.
				showChapters(39 + position);
			}
		});
		findViewById(R.id.bookchapters_ot).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBooks(otlist);
			}
		});
		findViewById(R.id.bookchapters_nt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBooks(ntlist);
			}
		});
		chaptergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent in = new Intent(BookChapters.this, BookDatamy.class);
				in.putExtra("amharic", amharic[book]);
				in.putExtra("pageno", english[book] + " " + (position + 1));
				// Grid positions count from zero and chapters from one, so position 2 opens
				// chapter 3 and pageno becomes "<English title> 3".
				in.putExtra("pageposition", position + 1);
				in.putExtra("chaptername", english[book]);
				in.putExtra("page", BookDatamy.pagenosizearray[book]);
				in.putExtra("enumber", book);
				startActivity(in);
				// Finishing removes the book list from the back stack when the reader opens.
				finish();
			}
		});
	}

	void showChapters(int index) {
		book = index;
		// One grid cell per chapter, labelled "1" to n, where n is pagenosizearray for this book.
		String[] chapters = new String[BookDatamy.pagenosizearray[index]];
		for (int i = 0; i < chapters.length; i++)
			chapters[i] = String.valueOf(i + 1);
		chaptergrid.setAdapter(new ArrayAdapter<String>(this, R.layout.chapterraw, chapters));
		title.setText(amharic[index] + "  " + english[index]);
		title.setVisibility(View.VISIBLE);
		otlist.setVisibility(View.GONE);
		ntlist.setVisibility(View.GONE);
		chaptergrid.setVisibility(View.VISIBLE);
	}

	void showBooks(ListView list) {
		title.setVisibility(View.GONE);
		chaptergrid.setVisibility(View.GONE);
		// Exactly one testament list becomes visible.
		otlist.setVisibility(list == otlist ? View.VISIBLE : View.GONE);
		ntlist.setVisibility(list == ntlist ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		// From the grid, back returns to the list holding the book (index below 39 is the Old
		// Testament) instead of leaving the screen.
		if (chaptergrid.getVisibility() == View.VISIBLE)
			showBooks(book < 39 ? otlist : ntlist);
		else
			super.onBackPressed();
	}
}
