package com.jalnelix.android.lib.richtext.htmlspanner;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;

import com.jalnelix.android.lib.richtext.span.BulletSpan;
import com.jalnelix.android.lib.richtext.span.DraweeImageSpan;
import com.jalnelix.android.lib.richtext.util.UrlUtils;

/**
 * Turns HTML into a Spannable: images become DraweeImageSpans (sized by the ratio saved for them),
 * list items get the library's BulletSpan, and the whole text takes the typeface when one is set.
 */
public class HtmlSpanner {

    private static final HtmlSpanner INSTANCE = new HtmlSpanner();

    private Context context;
    private Typeface typeface;

    private HtmlSpanner() {
    }

    public static HtmlSpanner getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Spannable fromHtml(String html) {
        Spanned parsed = Html.fromHtml(html == null ? "" : html, null, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(parsed);

        for (ImageSpan image : builder.getSpans(0, builder.length(), ImageSpan.class)) {
            String src = image.getSource();
            int start = builder.getSpanStart(image);
            int end = builder.getSpanEnd(image);
            builder.removeSpan(image);
            if (src == null || src.length() == 0) {
                continue;
            }
            DraweeImageSpan.Builder spanBuilder = new DraweeImageSpan.Builder(src);
            float ratio = AppComponentImpl.getInstance().getImageRatio(UrlUtils.getImageKey(src));
            if (ratio > 0) {
                spanBuilder.setRatio(ratio);
            }
            builder.setSpan(spanBuilder.build(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (android.text.style.BulletSpan bullet : builder.getSpans(0, builder.length(), android.text.style.BulletSpan.class)) {
            int start = builder.getSpanStart(bullet);
            int end = builder.getSpanEnd(bullet);
            builder.removeSpan(bullet);
            builder.setSpan(new BulletSpan("disc"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (typeface != null && builder.length() > 0) {
            builder.setSpan(new TypefaceSpan(typeface), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            Typeface old = paint.getTypeface();
            int style = old == null ? Typeface.NORMAL : old.getStyle();
            paint.setTypeface(Typeface.create(typeface, style));
        }
    }
}
