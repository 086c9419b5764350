/*
 * A URLSpan whose click sends the span's URL to JumpTracker.openUrl with the clicked view's
 * context, in place of URLSpan's own handling.
 */
package com.elvevik.fenvolin.utils;

import android.text.style.URLSpan;
import android.view.View;

import com.elvevik.fenvolin.route.JumpTracker;
import com.qualator.hack.Hack;

final class LinkClickIntercept$1 extends URLSpan {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    LinkClickIntercept$1(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        JumpTracker.openUrl(widget.getContext(), getURL(), null, null);
    }
}
