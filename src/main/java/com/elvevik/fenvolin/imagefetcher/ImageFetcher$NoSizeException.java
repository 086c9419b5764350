package com.elvevik.fenvolin.imagefetcher;

import com.qualator.hack.Hack;

/**
 * Unchecked; thrown when neither arguments nor layout params size a non-empty url.
 */
public class ImageFetcher$NoSizeException extends RuntimeException {
    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ImageFetcher$NoSizeException() {
        super("no size found for imageview");
    }
}
