package com.elvevik.fenvolin.business.push;

import android.content.Context;

import com.fenvolin.lib.push.PushChannel;
import com.jalnelix.android.lib.push.PushEventHandler;
import com.jalnelix.android.lib.push.PushInitializer;

import java.util.ArrayList;

/**
 * Registers the app with the push library, and unregisters it. No vendor channel is served
 * here, so the library runs with none.
 */
public class PushRegistrar {

    public static void register(Context context) {
        PushInitializer.start(context, new PushEventHandler(), new ArrayList<PushChannel>());
    }

    public static void unregister(Context context) {
        PushInitializer.stop(context);
    }
}
