/*
 * Keeps the user's push setting in IDLPreference and keeps PushRegistrar registration in step with
 * it: setPushEnabled stores the flag and then registers or unregisters, and startPushIfEnabled
 * registers only when the stored flag is true.
 */
package com.elvevik.fenvolin.business.push.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.push.PushManager2;
import com.elvevik.fenvolin.business.push.PushRegistrar;
import com.elvevik.fenvolin.data.preference.IDLPreference;

/**
 * Describe: Push Manager 实现
 */
public class PushManagerImpl implements PushManager2 {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void startPushIfEnabled(Context context) {
        // A stored false does nothing here; stopPush is not called.
        if (isPushEnabled(context)) {
            startPush(context);
        }
    }

    /**
     * startPush and stopPush leave the stored flag as it is, so calling them directly can make the
     * flag disagree with the registration.
     */
    public void startPush(Context context) {
        PushRegistrar.register(context);
    }

    public void stopPush(Context context) {
        PushRegistrar.unregister(context);
    }

    @Override
    public void setPushEnabled(Context context, boolean push) {
        IDLPreference.enablePush(context, push);
        if (push) {
            startPush(context);
        } else {
            stopPush(context);
        }
    }

    @Override
    public boolean isPushEnabled(Context context) {
        return IDLPreference.isPushEnabled(context);
    }
}
