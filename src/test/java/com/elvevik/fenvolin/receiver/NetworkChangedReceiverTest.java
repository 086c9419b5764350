package com.elvevik.fenvolin.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvevik.fenvolin.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The connectivity broadcast updates the network type the older version reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangedReceiverTest {

    private void connect(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        new NetworkChangedReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void tracksWifiMobileAndNoNetwork() {
        connect(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkUtils.TYPE_WIFI, NetworkUtils.getNetworkType());

        connect(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_EDGE, true,
                NetworkInfo.State.CONNECTED));
        assertEquals(NetworkUtils.TYPE_2G, NetworkUtils.getNetworkType());

        connect(null);
        assertEquals(NetworkUtils.TYPE_UNKNOWN, NetworkUtils.getNetworkType());
    }
}
