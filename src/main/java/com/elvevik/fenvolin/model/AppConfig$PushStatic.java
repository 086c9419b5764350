package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

/**
 * 生成push静态化记录的时间间隔
 */

public class AppConfig$PushStatic {
    /**
     * Int interval, 0 until assigned.
     */
    public int interval;// 检查间隔时间

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
