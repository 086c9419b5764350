/*
 * Builds styled SpannableStrings. One wraps text between quote-mark images and bolds it, and the
 * other pads the text with leading spaces and bolds part of it. Each call returns a new string.
 */
package com.elvevik.fenvolin.ui.main;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;

/**
 * 文本样式设置
 */
public class TextSpans {
    public static SpannableString withQuotes(String text) {
        // Two spaces on each side reserve one character at each end for the quote images; for "ab"
        // the string is "  ab  ", length 6.
        SpannableString spannableString = new SpannableString(TextUtils.concat("  " + text + "  "));
        Drawable imgFrontQuotes = IDLApplication.getInstance().getResources().getDrawable(R.drawable.idl_ic_front_quotes_2x);
        // Bounds are set to the intrinsic size because an ImageSpan draws its drawable within the
        // drawable's bounds.
        imgFrontQuotes.setBounds(0, 0, imgFrontQuotes.getIntrinsicWidth(), imgFrontQuotes.getIntrinsicHeight());
        Drawable imgBackQuotes = IDLApplication.getInstance().getResources().getDrawable(R.drawable.idl_ic_back_quotes_2x);
        imgBackQuotes.setBounds(0, 0, imgBackQuotes.getIntrinsicWidth(), imgBackQuotes.getIntrinsicHeight());

        ImageSpan frontSpan = new ImageSpan(imgFrontQuotes, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan backSpan = new ImageSpan(imgBackQuotes, DynamicDrawableSpan.ALIGN_BOTTOM);
        spannableString.setSpan(frontSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int length = spannableString.length();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(backSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The front image covers index 0, the back image covers index length-1, and bold runs from
        // 1 up to length-2: for length 6 that is indices 1 to 3, so index 4 stays plain.
        spannableString.setSpan(styleSpan, 1, length - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString withBold(String text) {
        SpannableString spannableString = new SpannableString(TextUtils.concat("       " + text));
        int length = spannableString.length();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Seven leading spaces; bold starts at index 5, so for "ab" (length 9) indices 5 to 8 are
        // bold.
        spannableString.setSpan(styleSpan, 5, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
