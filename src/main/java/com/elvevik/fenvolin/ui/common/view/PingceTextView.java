/*
 * Draws a white outline frame around a TextView: a line down each side, a top edge broken in the
 * middle by a bottle vector drawable centred on it, and a bottom edge broken around an optional
 * short description. loadDimensions fixes the sizes once at construction. setDescription shortens
 * and measures the text, and measureText leaves its width and height in shared fields that onDraw
 * reads to place the bottom gap and the text. The frame is drawn before super.onDraw, so the
 * TextView's own text lands on top of it.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.util.FontLoader;

public class PingceTextView extends TextView {
    /**
     * Lifts the bottle drawable above the top edge and pulls the ends of the two top line segments
     * in under it.
     */
    private int bottleOffset;
    private int bottleWidth;
    private String description;
    /**
     * Height of whatever string measureText handled last; onDraw puts the bottom edge at half of
     * it above the view's bottom.
     */
    private int descHeight;
    private int descPadding;
    private int descTextSize;
    private int descWidth;
    /**
     * Recomputed on every draw from the current view width, so a width change never leaves the
     * text off centre.
     */
    private int descX;
    private int maxTextWidth;
    private int strokeWidth;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PingceTextView(Context context) {
        this(context, null);
    }

    public PingceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PingceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDimensions();
    }

    private void loadDimensions() {
        // The int casts drop fractional pixels, while the text size uses getDimensionPixelSize and
        // is rounded instead.
        this.bottleWidth = (int) getResources().getDimension(R.dimen.space_45);
        this.descPadding = (int) getResources().getDimension(R.dimen.space_8);
        this.bottleOffset = (int) getResources().getDimension(R.dimen.space_1);
        this.maxTextWidth = (int) getResources().getDimension(R.dimen.space_280);
        this.descTextSize = getResources().getDimensionPixelSize(R.dimen.font_12);
        this.strokeWidth = (int) getResources().getDimension(R.dimen.space_1);
    }

    /**
     * Null or empty input clears any previous description. The new text shows on the next draw.
     */
    public void setDescription(String txtDes) {
        if (!TextUtils.isEmpty(txtDes)) {
            int oneWord = measureText("\u7075");
            // With maxTextWidth 280, descPadding 8 and a 12-pixel character: (280 - 16) / 12 = 22
            // characters fit.
            int maxWords = (this.maxTextWidth - this.descPadding * 2) / oneWord;
            if (txtDes.length() >= maxWords - 2) {
                // Continuing the example, a text of 20 or more characters keeps its first 18 and
                // gets one closing character appended.
                txtDes = txtDes.substring(0, maxWords - 4) + "\u22ef";
            }
            this.description = txtDes;
            // As a side effect this also sets descHeight to the height of the final text.
            this.descWidth = measureText(txtDes);
        } else {
            this.description = null;
            this.descWidth = this.descHeight = 0;
        }
    }

    private int measureText(String txtDes) {
        if (TextUtils.isEmpty(txtDes)) {
            return 0;
        }
        // Uses the same size and typeface as the text paint in onDraw, so the measured box matches
        // what is drawn.
        Paint paint = new Paint();
        paint.setTextSize((float) this.descTextSize);
        paint.setTypeface(FontLoader.loadFont55S(getContext()));
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        paint.getTextBounds(txtDes, 0, txtDes.length(), rect);
        this.descWidth = rect.width();
        this.descHeight = rect.height();
        return this.descWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(-1);
        paint.setStrokeWidth((float) this.strokeWidth);
        int halfDesHeight = this.descHeight / 2;
        // For a 300-pixel view and a 60-pixel description, the text starts at x = 120.
        this.descX = (getWidth() - this.descWidth) / 2;
        // Left side runs from the top corner down to the bottom edge, one pixel past it so the
        // corner joins.
        canvas.drawLine(0.0f, 0.0f, 0.0f, (float) ((getHeight() - halfDesHeight) + 1), paint);
        // With width 300 and bottleWidth 45 the bottle's left side is at (300 - 45) / 2 = 127, so
        // this segment stops at 127 + bottleOffset - 1.
        canvas.drawLine(0.0f, 0.0f, (float) (((getWidth() - this.bottleWidth) / 2) + this.bottleOffset - 1), 0.0f, paint);
        VectorDrawableCompat pcBottle = VectorDrawableCompat.create(getResources(), R.drawable.idl_svg_bottle_wide, null);
        // The bounds are bottleWidth square and centred horizontally, with their middle raised by
        // strokeWidth + bottleOffset above the top edge; the half above y = 0 falls outside the
        // view.
        pcBottle.setBounds((getWidth() - this.bottleWidth) / 2, (-this.bottleWidth) / 2 - this.strokeWidth - this.bottleOffset, (getWidth() + this.bottleWidth) / 2, this.bottleWidth / 2 - this.strokeWidth - this.bottleOffset);
        pcBottle.draw(canvas);
        // Mirrors the left top segment, starting bottleOffset - 1 inside the bottle's right side
        // at (300 + 45) / 2 = 172 in the example.
        canvas.drawLine((float) ((((getWidth() + this.bottleWidth) / 2) - this.bottleOffset) - 1), 0.0f, (float) getWidth(), 0.0f, paint);
        canvas.drawLine((float) getWidth(), 0.0f, (float) getWidth(), (float) ((getHeight() - halfDesHeight) + 1), paint);
        // Bottom edge stops descPadding short of the text on each side; with no description the
        // width is 0, leaving a 2 * descPadding gap in the middle.
        canvas.drawLine(0.0f, (float) (getHeight() - halfDesHeight), (float) (((getWidth() - this.descWidth) / 2) - this.descPadding), (float) (getHeight() - halfDesHeight), paint);
        canvas.drawLine((float) (((getWidth() + this.descWidth) / 2) + this.descPadding), (float) (getHeight() - halfDesHeight), (float) getWidth(), (float) (getHeight() - halfDesHeight), paint);
        paint.reset();
        paint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.font_12));
        paint.setColor(-1);
        paint.setTypeface(FontLoader.loadFont55S(getContext()));
        paint.setAntiAlias(true);
        paint.setDither(true);
        if (!TextUtils.isEmpty(this.description)) {
            // The baseline sits 10 pixels below the bottom edge line.
            canvas.drawText(this.description, (float) this.descX, (float) ((getHeight() - halfDesHeight) + 10), paint);
        }
        super.onDraw(canvas);
    }
}
