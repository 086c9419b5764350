/*
 * Helpers for fractions of the screen width and for spotting GIF URLs.
 */
package com.elvevik.fenvolin.business.util;

import android.text.TextUtils;

import com.elvevik.fenvolin.application.IDLApplication;

public class ScreenUtils {

    /**
     * 获取屏幕分之几的宽度
     * @param ratio 分几
     */
    public static int getScreenWidthRatio(float ratio) {
        // Divides the screen width by ratio and truncates, so 1080 px with ratio 3 gives 360.
        int width = com.fenvolin.lib.util.ScreenUtils.getScreenWidth(IDLApplication.getInstance());
        return (int) (width / ratio);
    }

    public static boolean isGifUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }else{
            // Case-insensitive suffix check; a query string after ".gif" makes the result false.
            return url.toLowerCase().endsWith(".gif");
        }
    }
}
