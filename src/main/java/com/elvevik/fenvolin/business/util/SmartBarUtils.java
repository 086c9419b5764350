/*
 * Reports whether the device has a SmartBar and, if it does, hides the navigation bar on a given
 * view. Both the probe and the hiding use reflection, so a missing method or field becomes a
 * caught exception instead of a linkage error.
 */
package com.elvevik.fenvolin.business.util;

import android.os.Build;
import android.view.View;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SmartBarUtils {
    private static Logger2 LOGGER = LoggerFactory.getLogger("smartbar");
    /**
     *
     * @return whether current os has MX SmartBar
     */
    public static boolean hasSmartBar() {
        // First calls Build.hasSmartBar() through reflection. If the lookup or the call throws, it
        // falls back to comparisons on Build.DEVICE.
        boolean ret;
        try {
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            // A null return would make the unboxing throw NullPointerException, which the catch
            // below also handles.
            ret = (Boolean) method.invoke(null);
        } catch (Exception e) {
            LOGGER.info("current os doesn't support SmartBar");
            if (Build.DEVICE.equals("")) {
                ret = true;
            }else {ret = Build.DEVICE.equals("") || Build.DEVICE.equals("");
            }
        }

        return ret;
    }

    /**
     * hide nav bar
     * @param v such as root view
     */
    public static void hideNavigationBar(View v) {
        // Returns early when hasSmartBar() is false, so the view is only changed on devices that
        // report a SmartBar.
        if (!hasSmartBar()) {
            LOGGER.info("this os doesn't have a MX Smartbar, ignore");
            return;
        }
        try {
            // setSystemUiVisibility and SYSTEM_UI_FLAG_HIDE_NAVIGATION are looked up by name; any
            // reflection failure is logged and nothing else happens.
            Method method = View.class.getMethod("setSystemUiVisibility", int.class);
            Field fFlag = View.class.getField("SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            method.invoke(v, fFlag.get(null));
        } catch (Exception e) {
            LOGGER.error(e);
        }
    }
}
