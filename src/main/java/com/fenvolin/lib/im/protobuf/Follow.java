/*
 * Declares a final class with no fields or methods, only a static initializer.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public final class Follow {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
