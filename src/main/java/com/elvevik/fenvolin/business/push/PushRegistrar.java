package com.elvevik.fenvolin.business.push;

import android.content.Context;

import com.fenvolin.lib.gtpush.GetuiPushAdapter;
import com.fenvolin.lib.mipush.MiPushChannel;
import com.fenvolin.lib.push.PushChannel;
import com.jalnelix.android.lib.push.PushEventHandler;
import com.jalnelix.android.lib.push.PushInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the app with the push library on the Getui and Xiaomi channels, and unregisters it.
 */
public class PushRegistrar {

    public static void register(Context context) {
        List<PushChannel> channels = new ArrayList<PushChannel>();
        channels.add(new GetuiPushAdapter());
        channels.add(new MiPushChannel());
        PushInitializer.start(context, new PushEventHandler(), channels);
    }

    public static void unregister(Context context) {
        PushInitializer.stop(context);
    }
}
