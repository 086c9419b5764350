/*
 * Builds an explicit Intent from the given activity to the activity class dst, with no extras or
 * flags set.
 */
package com.fenvolin.payment.util;

import android.app.Activity;
import android.content.Intent;

import com.android.internal.util.Predicate;

public class IntentUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static Intent newIntent(Activity from, String src, Class<? extends Activity> dst) {
        return new Intent(from, dst);
    }
}
