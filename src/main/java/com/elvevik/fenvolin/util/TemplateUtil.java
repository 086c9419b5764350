/*
 * A single switch lists the template constants of ThemeInfo that are shown natively.
 */
package com.elvevik.fenvolin.util;

import com.elvevik.fenvolin.model.ThemeInfo;

/** Which theme templates the app can show natively; others open as H5. */
public class TemplateUtil {

    /**
     * The cases fall through, so all eight listed constants share one true result.
     */
    public static boolean isSupported(int template) {
        switch (template) {
            case ThemeInfo.THEME_DATU:
            case ThemeInfo.THEME_10JIAN:
            case ThemeInfo.THEME_TEMAI:
            case ThemeInfo.THEME_10YUAN:
            case ThemeInfo.THEME_TWOCOLUMN:
            case ThemeInfo.THEME_HAODIAN:
            case ThemeInfo.THEME_DAPEI:
            case ThemeInfo.THEME_DUOTU:
                return true;
            // Any template value not listed above, known or unknown, gives false.
            default:
                return false;
        }
    }
}
