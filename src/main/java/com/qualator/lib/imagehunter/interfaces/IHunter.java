/*
 * Chainable image request contract: the placeholder, url and error setters each return an IHunter
 * so calls chain, and into, which returns nothing, ends the chain with the target ImageView.
 */
package com.qualator.lib.imagehunter.interfaces;

import android.widget.ImageView;

import com.android.internal.util.Predicate;

public interface IHunter {
    boolean CLASS_READY = initClass();

    static boolean initClass() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    IHunter setPlaceholder(int placeholder);

    IHunter load(String url);

    void into(final ImageView view) ;

    IHunter setError(int error);
}
