/*
 * Plain data holder for two int flags that default to zero; the static block's print never runs.
 */
package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class AppConfig$ShowThemeOrHaowu{
    public int theme;//修改主题信息提示是否显示
    public int haowu;//修改好物信息提示是否显示

    static {
        // 仅引用 Hack 类，条件恒为假
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
