/*
 * Declares an empty final class whose name the ImBase$ types share.
 */
package com.fenvolin.lib.im.protobuf;

import com.qualator.hack.Hack;

public final class ImBase {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
