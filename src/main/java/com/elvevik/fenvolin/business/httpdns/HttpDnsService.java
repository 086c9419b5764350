/*
 * Contract for HTTP DNS setup: a single init call that takes a Context and the app's
 * ConfigManager, from which settings can be read.
 */
package com.elvevik.fenvolin.business.httpdns;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;

/**
 * desc:提供httpdns请求服务
 */
public interface HttpDnsService {
    boolean begin$ = begin$();

    static boolean begin$() {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void init(Context context,ConfigManager configManager);

}
