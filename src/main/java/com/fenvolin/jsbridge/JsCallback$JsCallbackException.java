package com.fenvolin.jsbridge;

import com.qualator.hack.Hack;

/**
 * Checked, so callers of complete must handle a collected WebView or a non-permanent callback.
 */
public class JsCallback$JsCallbackException extends Exception {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public JsCallback$JsCallbackException(String detailsMessage){
        super(detailsMessage);
    }
}
