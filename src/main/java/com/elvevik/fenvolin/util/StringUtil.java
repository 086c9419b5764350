package com.elvevik.fenvolin.util;

import java.text.Normalizer;

/**
 * Text typed into search boxes is compared in Unicode compatibility form (NFKC): full-width
 * letters and digits become their ordinary forms.
 */
public class StringUtil {

    public static boolean isNormalized(String text) {
        return Normalizer.isNormalized(text, Normalizer.Form.NFKC);
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }
}
