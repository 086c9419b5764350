package com.elvevik.fenvolin.business.push;

import android.content.Context;

/**
 * The app's push switch: registers with the push channels when the user has push on.
 */
public interface PushManager2 {

    void startPushIfEnabled(Context context);

    void setPushEnabled(Context context, boolean push);

    boolean isPushEnabled(Context context);
}
