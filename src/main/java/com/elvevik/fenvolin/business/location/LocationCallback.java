/*
 * Receives the outcome of a location request: a resolved location, no usable new fix, a failure
 * with a reason, or a fallback to the city the user selected.
 */
package com.elvevik.fenvolin.business.location;

import com.android.internal.util.Predicate;

public interface LocationCallback {
    boolean loaded = load();

    static boolean load() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onLocationResolved(LocationService.LocationInfo result);

    void onLocationUnavailable();

    void onLocationFailed(String reason);

    void onUseSelectedCity();
}
