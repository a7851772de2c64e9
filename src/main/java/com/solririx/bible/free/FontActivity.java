/*
 * Lists the fonts and, on a tap, stores the matching font value in EasyParHelper.fontname and in
 * the default preferences, then closes.
 */
package com.solririx.bible.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Font Screen
 * Lists the available fonts and stores the chosen one in the preferences.
 */
public class FontActivity extends Activity {
	
	SharedPreferences prefs;
	String ChangeFontKey="ChangeFont";
	ImageView back;
	String lastFont,fontstring;
	ListView fontlist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		setContentView(R.layout.activity_font);
		
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		//Font names shown in the list
		Resources res = getResources();
		// Names as displayed; fonts_nametype gives the value stored for the same position, so both
		// arrays must match in length and order.
		final String[] fontnames = res.getStringArray(R.array.fonts_name1);
		
		back =findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		
		
		//Font values stored for each list position
		final String[] fontnamesw = res.getStringArray(R.array.fonts_nametype);
		
		fontlist=findViewById(R.id.fontchange_fontlist);
		fontlist.setAdapter(new FontListAdapter(this,
				R.layout.fontlistraw, fontnames));
		fontlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				System.out.println("fontPos======>" + fontnames[position] + "==>"+ position);
				// The stored value comes from the value array: tapping the second row stores
				// fontnamesw[1], not the name shown in that row.
				fontstring=fontnamesw[position];
				lastFont=fontstring;
				EasyParHelper.fontname=lastFont;
				
				SharedPreferences.Editor editor=prefs.edit();
				editor.putString(ChangeFontKey, lastFont);
				// commit writes synchronously, so the choice is saved before finish returns to the
				// previous screen.
				editor.commit();
				
				finish();
			}
		});
	}
}
