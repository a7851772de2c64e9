package com.solririx.bible.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that rules a line under each line of its text, like a page of a notebook.
 */
public class LinedEditText extends EditText {

	private Rect mRect;
	private Paint mPaint;

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRect = new Rect();
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(0xFF9E9E9E);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getLineCount();
		for (int i = 0; i < count; i++) {
			int baseline = getLineBounds(i, mRect);
			canvas.drawLine(mRect.left, baseline + 1, mRect.right, baseline + 1, mPaint);
		}
		super.onDraw(canvas);
	}
}
