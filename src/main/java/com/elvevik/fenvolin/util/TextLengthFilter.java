package com.elvevik.fenvolin.util;

import android.content.Context;
import android.text.InputFilter;

/** Keeps an input to at most max characters; what goes over is cut off. */
public class TextLengthFilter extends InputFilter.LengthFilter {

    public TextLengthFilter(Context context, int max) {
        super(max);
    }
}
