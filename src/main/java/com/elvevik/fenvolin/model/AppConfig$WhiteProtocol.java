package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class AppConfig$WhiteProtocol{
    /**
     * The whole list is kept as one string. Any splitting is left to its readers.
     */
    public String list;

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
