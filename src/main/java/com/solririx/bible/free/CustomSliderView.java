package com.solririx.bible.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A slider whose value runs over a range set by setRange; every touch, after the slider has
 * moved, is handed to the delegate listener with this view.
 */
public class CustomSliderView extends SeekBar {

	private int min;
	private OnTouchListener delegate;

	public CustomSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDelegateOnTouchListener(OnTouchListener listener) {
		delegate = listener;
	}

	public void setRange(int min, int max) {
		this.min = min;
		setMax(max - min);
	}

	public void setScaledValue(int value) {
		setProgress(value - min);
	}

	public int getScaledValue() {
		return getProgress() + min;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		delegate.onTouch(this, event);
		return handled;
	}
}
