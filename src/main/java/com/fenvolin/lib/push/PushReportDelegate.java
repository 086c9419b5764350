/*
 * Callback the app sets through PushManager2.setReportTokenDelegate to receive the collected token
 * infos along with a PushCallback.
 */
package com.fenvolin.lib.push;

import com.android.internal.util.Predicate;

import java.util.List;

public interface PushReportDelegate {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

	void reportToken(List<PushTokenInfo> tokenInfos, PushCallback pushCallback);
}
