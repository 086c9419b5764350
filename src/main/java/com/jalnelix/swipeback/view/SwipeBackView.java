package com.jalnelix.swipeback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Lies beneath the swiped content: draws the previous activity's window (the preview), moved along
 * with the swipe, and dims it less the further the content is moved.
 */
public class SwipeBackView extends View {
    private View previewView;
    private int scrollOffset;

    public SwipeBackView(Context context) {
        super(context);
    }

    public View getPreviewView() {
        return previewView;
    }

    public void setPreviewView(View previewView) {
        this.previewView = previewView;
        invalidate();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (previewView != null && width > 0) {
            canvas.save();
            // The preview starts a third of the width to the left and reaches 0 as the content leaves.
            canvas.translate((-scrollOffset - width) / 3f, 0);
            previewView.draw(canvas);
            canvas.restore();
            int alpha = (int) (0x80 * (1 - Math.min(1f, -scrollOffset / (float) width)));
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        }
    }
}
