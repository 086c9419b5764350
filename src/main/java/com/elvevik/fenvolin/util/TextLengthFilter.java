package com.elvevik.fenvolin.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an input to at most max units, where a Chinese (or other wide) character counts 2 and any
 * other character 1: max 280 holds 140 Chinese characters. What goes over is cut off.
 * getLength() is the weighted length of the text after the last edit.
 */
public class TextLengthFilter extends InputFilter.LengthFilter {

    private final int max;
    private int length;

    public TextLengthFilter(Context context, int max) {
        super(max);
        this.max = max;
    }

    private static int weight(char c) {
        return c > 0xff ? 2 : 1;
    }

    private static int weightedLength(CharSequence text, int start, int end) {
        int length = 0;
        for (int i = start; i < end; i++) {
            length += weight(text.charAt(i));
        }
        return length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = weightedLength(dest, 0, dstart) + weightedLength(dest, dend, dest.length());
        int room = max - kept;
        int added = 0;
        int i = start;
        while (i < end && added + weight(source.charAt(i)) <= room) {
            added += weight(source.charAt(i));
            i++;
        }
        length = kept + added;
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }

    /** The weighted length of the text as the last edit left it. */
    public int getLength() {
        return length;
    }
}
