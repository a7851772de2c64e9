/*
 * Offers four font sizes. Each button sets EasyParHelper.fontsize to 14, 18, 22 or 25, stores it
 * in the default preferences under Settings.FontSizeKey, passes it to Settings.setFontSize and
 * closes the screen.
 */
package com.solririx.bible.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Font Size Class
 * You Can change Font size from this class
 *
 */
public class FontSizeActivity extends Activity{
	
	MaterialRippleLayout smallfont,mediumfont,bigfont,Verybigfont;
	ImageView back;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			// requestWindowFeature must come before setContentView; a failure here is only logged.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		setContentView(R.layout.activity_font_size);
		init();
	}

	/**
	 * Must run after setContentView, because it looks up views from that layout.
	 */
	public void init() {
		prefs=PreferenceManager.getDefaultSharedPreferences(this);
		
		//Font Size Button  
		smallfont =findViewById(R.id.settings_smallfont);
		mediumfont =findViewById(R.id.settings_mediumfont);
		bigfont =findViewById(R.id.settings_bigfont);
		Verybigfont =findViewById(R.id.settings_very_bigfont);
		
		//BackButton
		back =findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		
		
		smallfont.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				
				// The static field is set first, so screens that read EasyParHelper.fontsize get
				// 14 without reading the preferences again.
				EasyParHelper.fontsize=14;
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
				// commit writes synchronously, so the size is saved before finish.
				editor.commit();
				Settings.setFontSize(Settings.FontSizeKey, EasyParHelper.fontsize,FontSizeActivity.this);
				finish();
				
			}
		});
		
		mediumfont.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				
				// 18 is also the starting value of EasyParHelper.fontsize.
				EasyParHelper.fontsize=18;
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
				editor.commit();
				Settings.setFontSize(Settings.FontSizeKey, EasyParHelper.fontsize,FontSizeActivity.this);
				finish();
				
				
			}
		});
		
		
		bigfont.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
			
				// Large size: 22.
				EasyParHelper.fontsize=22;
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
				editor.commit();
				Settings.setFontSize(Settings.FontSizeKey, EasyParHelper.fontsize,FontSizeActivity.this);
				finish();
				
			}
		});
		
		Verybigfont.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
			
				// Largest size: 25; each step up from small adds 4, 4 and then 3.
				EasyParHelper.fontsize=25;
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(Settings.FontSizeKey, EasyParHelper.fontsize);
				editor.commit();
				Settings.setFontSize(Settings.FontSizeKey, EasyParHelper.fontsize,FontSizeActivity.this);
				finish();
				
			}
		});
		
		
	}


}
