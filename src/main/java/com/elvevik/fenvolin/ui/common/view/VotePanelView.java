/*
 * Draws a horizontal vote bar. A light grey track spans the screen width minus a space_15 inset on
 * each side and is space_12 tall. A bar in the caller's color is drawn over it from the same left
 * edge, as long as the pixel value passed in. The values are stored by setVoteColorAndValue and
 * only take effect on the next draw.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.DensityUtils;

public class VotePanelView extends View {

    Context context;
    int value;
    int color;

    int screenWidth;
    int barWidth;

    public VotePanelView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VotePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        barWidth = screenWidth - (int) getResources().getDimension(R.dimen.space_15) * 2;
    }

    /**
     * The value is a length in pixels measured from the left inset, not a vote count or percent.
     * Nothing here requests a redraw.
     */
    public void setVoteColorAndValue(int color, int value) {
        this.color = color;
        this.value = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.argb(0xFF, 0xe8, 0xe8, 0xe8));
        Resources resource = getResources();
        // The track's right edge is the screen width minus the inset, so it mirrors the left
        // margin and does not follow this view's own width.
        canvas.drawRect(resource.getDimension(R.dimen.space_15), 0, screenWidth - getResources().getDimension(R.dimen.space_15), resource.getDimension(R.dimen.space_12), p);// grey background bar
        p.setColor(color);
        // The fill shares the track's left edge and height, so a value of 0 gives a zero-width bar
        // and only the grey track shows.
        canvas.drawRect(resource.getDimension(R.dimen.space_15), 0, resource.getDimension(R.dimen.space_15)
                + value, resource.getDimension(R.dimen.space_12), p);// filled part for the votes
    }
}
