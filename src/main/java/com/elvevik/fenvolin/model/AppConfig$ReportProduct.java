package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class AppConfig$ReportProduct{
    /**
     * Both counts are ints, 0 until assigned.
     */
    public int liulanshijian;//浏览时间
    public int liulanshuliang;//浏览数量

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
