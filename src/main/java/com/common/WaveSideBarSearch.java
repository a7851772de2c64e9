/*
 * Splits the view's height into equal bands, one per letter. A touch's Y position is mapped to a
 * band index. mCurrentIndex links touch handling and drawing: touches set it and onDraw paints
 * that letter red. setSideIndex swaps the letters and asks for a new layout, because the wanted
 * height depends on how many letters there are.
 */
package com.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of index letters. Touching or sliding over a letter reports it to the listener.
 */
public class WaveSideBarSearch extends View {
    /**
     * A public static array, so every instance that has not called setSideIndex shares it.
     */
    public static String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private String[] mIndexItems;
    /**
     * -1 means no letter is highlighted.
     */
    private int mCurrentIndex = -1;
    private float mDensity;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public WaveSideBarSearch(Context context) {
        super(context);
        mIndexItems = DEFAULT_INDEX_ITEMS;
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSideIndex(String[] sideIndex) {
        mIndexItems = sideIndex;
        // onMeasure must run again, because the height it asks for is 16dp per letter.
        requestLayout();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24dp wide, 16dp a letter, or less when the parent has less room.
        setMeasuredDimension(resolveSize((int) (24 * mDensity), widthMeasureSpec),
                resolveSize((int) (16 * mDensity * mIndexItems.length), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / mIndexItems.length;
        for (int i = 0; i < mIndexItems.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.RED : Color.DKGRAY);
            // The baseline sits at the band top plus half of (band height + text size), which
            // roughly centres the glyph. With height 832, 26 letters and 24 px text, the bands are
            // 32 px and letter 0 is drawn at y 28.
            canvas.drawText(mIndexItems[i], getWidth() / 2f, itemHeight * i + (itemHeight + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The position is scaled to a band. With y 100, height 832 and 26 letters, 100/832*26 =
        // 3.125 truncates to 3, which is "D".
        int index = (int) (event.getY() / getHeight() * mIndexItems.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A slide past either end keeps the last letter reached.
                if (index != mCurrentIndex && index >= 0 && index < mIndexItems.length) {
                    mCurrentIndex = index;
                    // Fires only when the band changes, so sliding within one letter reports it
                    // once.
                    onSelectIndexItemListener.onSelectIndexItem(mIndexItems[index]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting clears the highlight. Because -1 differs from every index, the next
                // press reports a letter again even if it is the same one.
                mCurrentIndex = -1;
                invalidate();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String letter);
    }
}
