/*
 * Declares no fields or methods, so its message handling is whatever BaseMessageReceiver provides.
 */
package com.fenvolin.haidai.receiver;

import com.fenvolin.lib.xgpush.BaseMessageReceiver;
import com.qualator.hack.Hack;

public class MessageReceiver extends BaseMessageReceiver {

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
