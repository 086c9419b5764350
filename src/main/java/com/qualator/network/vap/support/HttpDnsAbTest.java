package com.qualator.network.vap.support;

import android.content.Context;

/**
 * Splits devices into two stable groups by their A/B uuid (AbUuidStore) and hands a setup to the
 * group's branch of its dispatcher: group 1 runs onFirst, group 2 onSecond. A fallback
 * registration always takes the second branch.
 */
public class HttpDnsAbTest {
    private static volatile HttpDnsAbTest instance;
    private final AbUuidStore uuidStore;

    private HttpDnsAbTest(Context context) {
        uuidStore = AbUuidStore.create(context.getApplicationContext());
    }

    public static HttpDnsAbTest getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpDnsAbTest.class) {
                if (instance == null) {
                    instance = new HttpDnsAbTest(context);
                }
            }
        }
        return instance;
    }

    public int getGroup() {
        return (uuidStore.getUuid().hashCode() & 1) == 0 ? 1 : 2;
    }

    public <P> void register(CharSequence name, GroupDispatcher<P> dispatcher, P param) {
        dispatcher.dispatch(name, getGroup(), param);
    }

    public <P> void registerFallback(CharSequence name, GroupDispatcher<P> dispatcher, P param) {
        dispatcher.dispatch(name, 2, param);
    }
}
