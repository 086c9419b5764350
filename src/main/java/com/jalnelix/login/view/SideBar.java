/*
 * Vertical A–Z index bar. onDraw splits the view's height into 26 equal cells and centres one
 * letter in each. onTouchEvent maps the finger's y to a cell and calls the listener only when the
 * cell changes. The current field remembers the last reported cell until the finger lifts.
 */
package com.jalnelix.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条: draws A-Z top to bottom and reports the letter under the finger.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    /**
     * -1 means no letter is selected, so the first touch always reports its letter.
     */
    private int current = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp is converted to pixels with scaledDensity, so the user's font-size setting is
        // followed.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter cell above the cell's bottom. With height 520 each cell
            // is 20, so "A" is drawn at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With height 520, y 250 gives 250/520*26 = 12.5, which truncates to 12, "M". A slightly
        // negative y, such as -10, gives -0.5, which truncates to 0, "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling clears current, so touching the same letter again reports it
        // again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
            return true;
        }
        // An index past the bar is ignored. Dragging within one cell reports it only once.
        if (index >= 0 && index < LETTERS.length && index != current) {
            current = index;
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String s);
    }
}
