/*
 * TextView that shows spanned HTML with DraweeImageSpan images and ties those spans to its window
 * lifecycle. setText detaches the old image spans and records whether the new text has any. The
 * attach and detach hooks, temporary detach included, pass on to the spans, and drawable
 * invalidation redraws the view while images exist. Each onMeasure hands the measured width and
 * padding to an ImageSizer, whose callback sets the stored content again, or a freshly spanned
 * copy of htmlSource after requestReparse, and reattaches images. Until setHtmlContent is called,
 * that callback shows nothing.
 */
package com.jalnelix.android.lib.richtext.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnelix.android.lib.richtext.htmlspanner.HtmlSpannerManager;
import com.jalnelix.android.lib.richtext.span.DraweeImageSpan;

/**
 * ---------------------------------------------
 *
 * 显示富文本的TextView：在 onAttachedToWindow() 与 onDetachedFromWindow() 时
 * 绑定/解绑文本中的图片span，并在 onMeasure 得到宽度后重新设置文本。
 *
 * ---------------------------------------------
 */

public class WDRichTextView extends TextView {

    /**
     * Reused on every measure pass; height is filled in, but only width, less padding, reaches
     * ImageSizer.
     */
    private ImageSizer.ImageSpec imageSpec = new ImageSizer.ImageSpec();

    private Spannable content;

    private String htmlSource;

    /**
     * Set by requestReparse and never cleared here, so once set, every size change spans
     * htmlSource again.
     */
    private boolean reparseRequested = false;

    private boolean hasImages;

    private ImageSizer sizer;

    public WDRichTextView(Context context) {
        super(context);
        initSizer();
    }

    public WDRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizer();
    }

    public WDRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizer();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Old spans are detached before the text changes, while getText() still returns them.
        if (hasImages) {
            detachImages();
            hasImages = false;
        }
        if (text instanceof Spanned) {
            DraweeImageSpan images[] = ((Spanned) text)
                    .getSpans(0, text.length(), DraweeImageSpan.class);
            hasImages = images.length > 0;
        }
        super.setText(text, type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachImages();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachImages();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        detachImages();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        attachImages();
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // While images exist, any drawable invalidation redraws the whole view instead of only the
        // drawable's area.
        if (hasImages) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    /**
     * 有图片时所有Drawable都归我处理
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || hasImages;
    }

    final void attachImages() {
        final DraweeImageSpan[] images = getImageSpans();
        for (final DraweeImageSpan image : images) {
            image.attachToView(this);
        }
    }

    // text-> [] image span
    private DraweeImageSpan[] getImageSpans() {
        // Empty array when hasImages is false or the text is empty, so attach and detach then do
        // nothing.
        return hasImages && length() > 0 ?
                ((Spanned) getText()).getSpans(0, length(), DraweeImageSpan.class) :
                new DraweeImageSpan[0];
    }

    final void detachImages() {
        for (final DraweeImageSpan image : getImageSpans()) {
            //取消该drawable的调度
            final Drawable drawable = image.getDrawable();
            if (drawable != null) {
                unscheduleDrawable(drawable);
            }
            image.detachFromView();
        }
    }

    public void initSizer() {
        sizer = new ImageSizer(new ImageSizer.OnSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                // Before setHtmlContent, content is null and size changes are ignored.
                if (content != null) {
                    final Spannable text = reparseRequested
                            ? HtmlSpannerManager.getInstance().getSpanner().fromHtml(htmlSource) : content;
                    // This passes through the setText override above, which detaches the old spans
                    // and recounts images, so attachImages then binds the new ones.
                    setText(text);
                    attachImages();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        imageSpec.height = MeasureSpec.getSize(heightMeasureSpec);
        imageSpec.width = MeasureSpec.getSize(widthMeasureSpec);
        // Runs on every measure pass, so the listener sets the text again each time.
        sizer.applyWidthPadding(imageSpec, getPaddingLeft() + getPaddingRight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void requestReparse() {
        reparseRequested = true;
        requestLayout();
    }

    public void setHtmlContent(String htmlString, Spannable content) {
        this.content = content;
        this.htmlSource = htmlString;
    }







}
