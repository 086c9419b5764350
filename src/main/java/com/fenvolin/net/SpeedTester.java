/*
 * Samples hosts from request URLs and hands each new host-and-port pair to the app monitor for
 * speed testing. recordRequest does nothing without a context or an app monitor, and it skips the
 * first nine calls. After that it parses the URL, works out the port and adds any unseen pair to a
 * shared synchronized set. testSpeed then sends the pair to the monitor on a single background
 * thread, and only while the network is available.
 */
package com.fenvolin.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.monitor.MonitorFacade;
import com.fenvolin.lib.monitor.SpeedHost;

import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SpeedTester {
    private static Logger2 log = DeviceInfo.getLogger();

    private static ExecutorService executor = Executors
            .newSingleThreadExecutor();

    private static Set<SpeedHost> testedHosts = Collections
            .synchronizedSet(new HashSet<SpeedHost>());

    private static int requestCount = 0;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void recordRequest(Context context, String request) {
        if (context == null)
            return;

        if (!MonitorFacade.hasAppMonitor())
            return;

        requestCount++;
        // For example, calls one through nine return here. From the tenth call on, every request
        // goes through, since the counter is never reset.
        if (requestCount < 10)
            return;

        try {
            URL url = new URL(request);
            final String host = url.getHost();
            if (TextUtils.isEmpty(request))
                return;

            int port = url.getPort();
            // -1 means the URL has no explicit port, so the scheme's default is used, for example
            // 443 for https.
            if (port == -1) {
                port = url.getDefaultPort();
            }

            if (port > 0) {
                final SpeedHost speedHost = new SpeedHost();
                speedHost.host = host;
                // The port is stored in the speed field.
                speedHost.speed = port;
                if (!testedHosts.contains(speedHost)) {
                    testedHosts.add(speedHost);
                    testSpeed(speedHost);
                }
            }
        } catch (Exception e) {
        }
    }

    private static void testSpeed(final SpeedHost speedHost) {
        if (MonitorFacade.hasAppMonitor()) {
            Context c = ContextProvider.getContext();
            if (NetworkUtil.isNetworkAvailable(c)) {
                executor.execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            MonitorFacade.recordSpeedHost(speedHost);
                            log.verbose("Test speed for the host["
                                    + speedHost.host + ":" + speedHost.speed
                                    + "]");
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }
}
