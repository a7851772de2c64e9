/*
 * Shows reading settings: sample text in the bundled font at the saved font size, a slider for a
 * speed value, and buttons to the font, font-size, highlighted-verse, saved-note and feedback
 * screens. Font size and slider speed live in the default SharedPreferences under the keys
 * assigned in setcontentview, and the static helpers read and write that same store. Reading
 * context arrives as intent extras and is forwarded unchanged to the saved-notes and
 * highlighted-verses screens. On each restart the activity finishes and relaunches itself with its
 * own intent, so the preferences are read afresh.
 */
package com.solririx.bible.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Settings extends Activity implements View.OnTouchListener {

	Button settingsback_btn, back;
	/**
	 * Static, so other code can read the last loaded size; it is reloaded from preferences each
	 * time setcontentview runs.
	 */
	public static int fontsize;
	Button mediumfont, Verybigfont, smallfont, bigfont;
	/**
	 * Assigned only in setcontentview, so both keys are null until a Settings screen has been
	 * created.
	 */
	public static String FontSizeKey, SliderSpeedKey;
	Typeface textfont;
	String lastFont, ChangeFontKey = "ChangeFont";
	TextView selectedText;
	SharedPreferences prefs;
	CustomSliderView slider;
	float sliderspeed;
	int slidingspeed;
	/**
	 * Static, so each new Settings screen overwrites these values for every reader.
	 */
	public static String amharic, pageno, chaptername;
	int pageposition;
	int psize = 0;
	int next = 0;
	String fontstring;
	ListView fontlist;

	LinearLayout setting_fontSize;

	/**
	 * commit() writes synchronously and returns only after the value is saved.
	 */
	public static void setFontSize(String key, int value, Context context) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Returns 18 when the key has no stored value, the same default setcontentview uses for
	 * FontSizeKey.
	 */
	public static int getFontSize(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				key, 18);
	}

	public static void setSliderSpeed(String key, int value, Context context) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Returns 0 when nothing is stored, while setcontentview falls back to 2 for the same key.
	 */
	public static int getSliderSpeed(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				key, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setcontentview();
	}

	@SuppressLint("NewApi")
	private void setcontentview() {
		setContentView(R.layout.settings);
		selectedText = findViewById(R.id.settings_selected_text);

		settingsback_btn = findViewById(R.id.settingsback_btn);
		settingsback_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BookDataScreen();
			}
		});

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SliderSpeedKey = "SliderSpeed";
		FontSizeKey = "FontSize";
		// When nothing has been saved yet, the slider value falls back to 2 and the font size to
		// 18.
		slidingspeed = prefs.getInt(SliderSpeedKey, 2);
		fontsize = prefs.getInt(FontSizeKey, 18);
		textfont = Typeface.createFromAsset(getAssets(),
				"fonts/gfzemen.ttf");
		selectedText.setTypeface(textfont);
		selectedText.setTextSize(fontsize);
		// The sample shows ApplicationClass.Setting_Text followed by a verse reference on a new
		// line.
		selectedText.setText(ApplicationClass.Setting_Text + "\n3:16");

		slider = findViewById(R.id.settings_seekbar);
		// Registers this activity's onTouch with the slider; onTouch saves the slider value on
		// each touch event it receives.
		slider.setDelegateOnTouchListener(this);
		// Range is 1 to 6, and the saved speed then sets the starting position.
		slider.setRange(1, 6);
		slider.setScaledValue(slidingspeed);

		Intent intent = getIntent();
		// Extras are required here as well, since getExtras() is used without a null check.
		amharic = intent.getExtras().getString("amharic");
		pageno = intent.getExtras().getString("pageno");
		pageposition = intent.getExtras().getInt("pageposition");
		chaptername = intent.getExtras().getString("chaptername");
		psize = intent.getExtras().getInt("page");
		next = intent.getExtras().getInt("enumber");

		back = findViewById(R.id.settings_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				BookDataScreen();
			}
		});

		smallfont = findViewById(R.id.settings_smallfont);

		mediumfont = findViewById(R.id.settings_mediumfont);

		bigfont = findViewById(R.id.settings_bigfont);

		Verybigfont = findViewById(R.id.settings_very_bigfont);

		setting_fontSize = findViewById(R.id.setting_fontSize);
		setting_fontSize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Settings.this,
						FontSizeActivity.class);
				startActivity(mIntent);
			}
		});

		findViewById(R.id.settings_upgrade).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent mIntent = new Intent(Settings.this,
								FontActivity.class);
						startActivity(mIntent);
					}
				});

		// Only the presets 14, 18, 22 and 25 tint a button. For example, a stored 22 tints bigfont
		// black and sets the sample to 22. Any other size tints no button and keeps the size set
		// above. Tinting needs API 21, so older devices only get the text size.
		if (fontsize == 14) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				smallfont.setBackgroundTintList(getResources()
						.getColorStateList(R.color.black));
			}
			selectedText.setTextSize(14);
		} else if (fontsize == 18) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mediumfont.setBackgroundTintList(getResources()
						.getColorStateList(R.color.black));
			}
			selectedText.setTextSize(18);
		} else if (fontsize == 22) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				bigfont.setBackgroundTintList(getResources()
						.getColorStateList(R.color.black));
			}
			selectedText.setTextSize(22);
		} else if (fontsize == 25) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Verybigfont.setBackgroundTintList(getResources()
						.getColorStateList(R.color.black));
			}
			selectedText.setTextSize(25);
		}
		findViewById(R.id.settings_btnhighlightedverses).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						HighlightedVersesScreen();
					}
				});
		findViewById(R.id.settings_btnsavednotes).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						SavedNotesScreen();
					}
				});
		findViewById(R.id.settings_btnfeedback).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent i = new Intent(Intent.ACTION_SEND);
						// The chooser lists the mail apps, which handle this MIME type. Where no
						// chooser can start, the catch below shows a toast instead of crashing.
						i.setType("message/rfc822");
						i.putExtra(Intent.EXTRA_EMAIL,
								new String[] { getString(R.string.email_feedback) });

						i.putExtra(Intent.EXTRA_SUBJECT,
								"Feedback for KJV Bible on Android.");
						i.putExtra(Intent.EXTRA_TEXT, "");
						try {
							startActivity(Intent.createChooser(i,
									"Send mail..."));
						} catch (ActivityNotFoundException ex) {
							Toast.makeText(Settings.this,
									"There are no email clients installed.",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BookDataScreen();
	}

	@Override
	public void onRestart() {
		// Returning from a started screen, such as the font-size screen, relaunches this one so
		// setcontentview reads the updated preferences again.
		super.onRestart();
		finish();
		startActivity(getIntent());
	}

	/**
	 * Both back buttons and the system back key end here, just closing this screen.
	 */
	protected void BookDataScreen() {
		finish();

	}

	/**
	 * Forwards the reading context under the same extra keys SavedNotes reads; trim() requires
	 * chaptername to be non-null.
	 */
	protected void SavedNotesScreen() {
		Intent i = new Intent(this, SavedNotes.class);
		i.putExtra("amharic", amharic);
		i.putExtra("pageno", pageno);
		i.putExtra("pageposition", pageposition);
		i.putExtra("chaptername", chaptername.trim());
		i.putExtra("page", psize);
		i.putExtra("enumber", next);
		startActivity(i);
	}

	/**
	 * Sends the same extras as SavedNotesScreen, here to the highlighted-verses screen.
	 */
	protected void HighlightedVersesScreen() {
		Intent i = new Intent(this, HighlightedVersesCopy.class);
		i.putExtra("amharic", amharic);
		i.putExtra("pageno", pageno);
		i.putExtra("pageposition", pageposition);
		i.putExtra("chaptername", chaptername.trim());
		i.putExtra("page", psize);
		i.putExtra("enumber", next);
		startActivity(i);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.settings_seekbar:
			// Each touch event delivered here copies the slider's scaled value into the shared
			// EasyParHelper.sliderspeed and into this screen's slidingspeed.
			EasyParHelper.sliderspeed = ((CustomSliderView) view).getScaledValue();
			// The value goes to the same key in the default preferences twice: once through prefs
			// and again through setSliderSpeed.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(SliderSpeedKey, EasyParHelper.sliderspeed);
			editor.commit();
			slidingspeed = EasyParHelper.sliderspeed;
			setSliderSpeed(SliderSpeedKey, EasyParHelper.sliderspeed, this);
		}
		// Returns true for every view, marking the touch as handled.
		return true;
	}
}
