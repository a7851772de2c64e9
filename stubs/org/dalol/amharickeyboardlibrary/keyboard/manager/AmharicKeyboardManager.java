// Stand-in for the unserved library org.dalol.amharickeyboardlibrary (an on-screen Amharic keyboard):
// a small keyboard of Ethiopic letters at the bottom of the activity that types into the given EditText.
// Only the members the app calls.
package org.dalol.amharickeyboardlibrary.keyboard.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;

public class AmharicKeyboardManager {

	/** The base letters of the Ethiopic syllabary, then the word space and the full stop. */
	private static final String[] KEYS = { "ሀ", "ለ", "ሐ", "መ", "ሠ", "ረ", "ሰ", "ሸ", "ቀ", "በ", "ቨ", "ተ",
			"ቸ", "ኀ", "ነ", "ኘ", "አ", "ከ", "ኸ", "ወ", "ዐ", "ዘ", "ዠ", "የ", "ደ", "ጀ", "ገ", "ጠ", "ጨ", "ጰ",
			"ጸ", "ፀ", "ፈ", "ፐ", " ", "።" };

	private long animationSpeed;

	/**
	 * Adds the keyboard to the bottom of the activity's content; each key puts its letter in place
	 * of the selection of editText, and the last key deletes the letter before the cursor. With
	 * hideSystemKeyboard the system keyboard no longer opens when editText is focused.
	 */
	public void init(Activity activity, final EditText editText, boolean hideSystemKeyboard) {
		editText.setShowSoftInputOnFocus(!hideSystemKeyboard);
		final GridLayout keyboard = new GridLayout(activity);
		keyboard.setColumnCount(9);
		keyboard.setBackgroundColor(0xFFE0E0E0);
		for (final String key : KEYS) {
			Button button = new Button(activity);
			button.setText(key.equals(" ") ? "Space" : key);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int start = Math.max(editText.getSelectionStart(), 0);
					int end = Math.max(editText.getSelectionEnd(), 0);
					editText.getText().replace(Math.min(start, end), Math.max(start, end), key);
				}
			});
			keyboard.addView(button);
		}
		Button delete = new Button(activity);
		delete.setText("Delete");
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int cursor = editText.getSelectionStart();
				if (cursor > 0) {
					editText.getText().delete(cursor - 1, cursor);
				}
			}
		});
		keyboard.addView(delete);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// Slides in once laid out, at the speed set after init.
		keyboard.post(new Runnable() {
			@Override
			public void run() {
				TranslateAnimation slide = new TranslateAnimation(0, 0, keyboard.getHeight(), 0);
				slide.setDuration(animationSpeed);
				keyboard.startAnimation(slide);
			}
		});
	}

	/** Milliseconds the keyboard takes to slide in. */
	public void setAnimationSpeed(int speed) {
		animationSpeed = speed;
	}
}
