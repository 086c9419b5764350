/*
 * Draws a fill behind a title area that grows more opaque as content scrolls, with a drop shadow
 * under it that fades out as the fill fades in. Callers push the scroll offset and collapsing
 * height in. Each change triggers invalidate, which first sets the shadow child's alpha and then
 * lets onDraw paint the fill rectangle. Both steps take their fade from getAlphaRatio. The
 * preLayout flag keeps the shadow fully shown and changes how the fill is sized.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.StatusBarHelper;

public class TopShadowLayer extends FrameLayout {

    /**
     * Multiplies the fill's alpha; 1.0 lets the fill reach full opacity once fully scrolled.
     */
    private float shadowAlphaScale = 1.0f;
    private Paint shadowPaint;
    private int scrollY = 0;
    private int collapsingHeight = 0;
    private int titleBarHeight = 0;
    private ShadowView shadowView;
    private boolean preLayout = false;

    public TopShadowLayer(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TopShadowLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TopShadowLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Under a translucent status bar, the top padding keeps children below it. Turning off
        // clipToPadding still lets them draw into that strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isInEditMode()) {
            setPadding(0, StatusBarHelper.getStatusBarHeight(getContext()), 0, 0);
            setClipToPadding(false);
        }

        // FrameLayout skips onDraw by default; without this the fill rectangle would never be
        // painted.
        setWillNotDraw(false);
        shadowPaint = new Paint();
        shadowView = new ShadowView(context);
        addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The getters read by position, so indices 0 to 4 must match the attribute order of the
        // TopShadowLayer styleable. These are shadow color, shadow height, fill color, fill alpha
        // scale and title bar height.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopShadowLayer, defStyle, 0);
        int shadowHeight = typedArray.getDimensionPixelSize(1, 0);
        int shadowColor = typedArray.getColor(0, 0x2f000000);
        shadowView.setShadow(shadowColor, shadowHeight);
        shadowPaint.setColor(typedArray.getColor(2, 0));
        shadowAlphaScale = typedArray.getFloat(3, shadowAlphaScale);
        titleBarHeight = typedArray.getDimensionPixelSize(4, titleBarHeight);
        typedArray.recycle();
    }

    public int getScrollOffset() {
        return scrollY;
    }

    public void setScrollOffset(int scrollY) {
        // Only a real change redraws, so repeated scroll events with the same offset cost nothing.
        if (scrollY != this.scrollY) {
            this.scrollY = scrollY;
            invalidate();
        }
    }

    /**
     * Bottom edge of the title bar, counting the status bar padding, e.g. 48 + 24 = 72 px.
     */
    public int getTopOffset() {
        return titleBarHeight + getPaddingTop();
    }

    public void setCollapsingHeight(int collapsingHeight) {
        if (collapsingHeight != this.collapsingHeight) {
            this.collapsingHeight = collapsingHeight;
            invalidate();
        }
    }

    public int getCollapsingHeight() {
        return collapsingHeight;
    }

    public void setPreLayout(boolean preLayout) {
        this.preLayout = preLayout;
    }

    @Override
    public void invalidate() {
        if (preLayout) {
            shadowView.setAlpha(1.0f);
        } else {
            shadowView.setAlpha(1.0f - getAlphaRatio());
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float alphaRatio = getAlphaRatio();
        int scrollY = getScrollOffset();
        scrollY = Math.max(0, scrollY);
        if (alphaRatio > 0) {
            shadowPaint.setAlpha((int) (shadowAlphaScale * alphaRatio * 0xff));
            // With a collapsing height of 200, a scroll of 100 and a top offset of 72, the ratio
            // is 0.5 and the alpha is 127. The fill is 72 + 200 - 100 = 172 px tall. At a scroll
            // of 300 the height is -28, and the clamp below raises it to 72 unless preLayout is
            // set.
            int height = getTopOffset() + getCollapsingHeight() - scrollY;
            if (!preLayout) {
                height = Math.max(getTopOffset(), height);
            }
            canvas.drawRect(0, 0, getWidth(), height, shadowPaint);
        }
        super.onDraw(canvas);
    }

    private float getAlphaRatio() {
        float alphaRatio = 1.0f;
        int scrollY = getScrollOffset();
        // A negative offset, such as from overscroll, counts as zero.
        scrollY = Math.max(0, scrollY);
        if (getCollapsingHeight() > 0) {
            // The ratio grows linearly and caps at 1 once the scroll reaches the collapsing
            // height. Without a collapsing height it is 1, or 0 in preLayout.
            alphaRatio = Math.min(1.0f, scrollY * 1.0f / getCollapsingHeight());
        } else if (preLayout) {
            alphaRatio = 0;
        }
        return alphaRatio;
    }

    private static class ShadowView extends View {

        Paint shadowPaint;
        int shadowHeight;
        @SuppressWarnings("unused")
        int shadowColor;

        public ShadowView(Context context) {
            super(context);
            // Moved up by the status bar height and padded by the same amount, so its top edge
            // lines up with the top of the layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isInEditMode()) {
                int statusHeight = StatusBarHelper.getStatusBarHeight(getContext());
                setPadding(0, statusHeight, 0, 0);
                setTranslationY(-statusHeight);
            }
            shadowPaint = new Paint();
            shadowPaint.setColor(Color.WHITE);
            shadowPaint.setAntiAlias(true);
            // A software layer is needed for the paint's shadow layer to render on a plain
            // rectangle under hardware acceleration.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, shadowPaint);
        }

        public void setShadow(int shadowColor, int shadowHeight) {
            this.shadowHeight = shadowHeight;
            this.shadowColor = shadowColor;
            // The shadow blurs by shadowHeight and falls shadowHeight / 2 px down, e.g. 8 px blur
            // shifted 4 px.
            shadowPaint.setShadowLayer(shadowHeight, 0, shadowHeight >> 1, shadowColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The white rectangle lies wholly above the view and overhangs each side by
            // shadowHeight. Only its downward-shifted shadow reaches the visible area, without
            // soft ends at the sides.
            canvas.drawRect(-shadowHeight, -shadowHeight * 4, getWidth() + shadowHeight, 0, shadowPaint);
        }
    }
}
