/*
 * Wraps the Android image settings in one public field, which stays null until something assigns
 * it.
 */
package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class AppConfig$ImageConfig {
    public AppConfig$ImageConfig$Android android;

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
