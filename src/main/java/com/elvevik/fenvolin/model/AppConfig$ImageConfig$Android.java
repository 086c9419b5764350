/*
 * Plain data holder for two Android image flags; both default to zero, and the static block's
 * print never runs.
 */
package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class AppConfig$ImageConfig$Android {
    public int webp; // 是否使用webp
    public int client; // 是否使用客户端转换图片服务

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
