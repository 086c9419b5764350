package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

/**
 * Entry type shared by the top-level items and by the order items.
 */
public class AppConfig$ActiveItem {
    public int active;
    public String url;
    public String name;

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
