package com.solririx.bible.free;

import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Builds its screen from R.xml.dialogsetting and shows the view of the "fontchange" preference,
 * with the font list placed inside it.
 */
public class FontChange extends PreferenceActivity{
	
	Button cancle;
	ListView fontlist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setcontentview();
	}

	private void setcontentview() {
		addPreferencesFromResource(R.xml.dialogsetting);
		Resources res=getApplicationContext().getResources();
		
		Preference prefer=findPreference("fontchange");
		// The preference's view is built directly so its list and cancel button can be looked up;
		// that view is the one shown, in place of the preference's own row.
		View v=prefer.getView(null, null);
		getListView().addHeaderView(v);
		getPreferenceScreen().removePreference(prefer);
		
		fontlist=v.findViewById(R.id.fontchange_fontlist);
		// Uses fonts_name, not the fonts_name1 array that FontActivity uses.
		String[] fontnames = res.getStringArray(R.array.fonts_name);
		
		fontlist.setAdapter(new FontListAdapter(this,
				R.layout.fontlistraw, fontnames));
		
		cancle=v.findViewById(R.id.fontchange_cancel);
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(FontChange.this,"Cancle Button is click", Toast.LENGTH_LONG).show();
			}
		});
		
	}

}
