package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class AppConfig$OrderQualaTor {
    /**
     * Four order entries, each the same entry type as the top-level items.
     */
    public AppConfig$ActiveItem order_all;
    public AppConfig$ActiveItem order_waitindent;
    public AppConfig$ActiveItem order_waitpay;
    public AppConfig$ActiveItem order_waitdeliver;

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
