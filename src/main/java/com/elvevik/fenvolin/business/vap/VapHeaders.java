/*
 * Supplies Vap request headers as a new, empty map; neither the context nor the token flag affects
 * the result.
 */
package com.elvevik.fenvolin.business.vap;

import android.content.Context;

import com.android.internal.util.Predicate;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Describe: Vap 请求头
 */
public class VapHeaders {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @SuppressWarnings("unused")
    public static Map<String, String> createHeaders(Context context, boolean reCreateUserGuestToken) {
        // An IdentityHashMap compares keys by reference, so two equal but distinct header-name
        // strings can be stored as separate keys.
        return new IdentityHashMap<String, String>();
    }
}
