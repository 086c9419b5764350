/*
 * Gives the app a random UUID that persists across runs, kept in the private preferences file
 * vap_ab_conf under the key ab-uuid. The value is read, or generated and saved, once at
 * construction, and getUuid returns that cached string.
 */
package com.qualator.network.vap.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.internal.util.Predicate;

import java.util.UUID;

public class AbUuidStore {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static AbUuidStore create(Context context) {
        return new AbUuidStore(context);
    }

    private final String uuid;
    private AbUuidStore(Context context) {
        this.uuid = loadOrCreateUuid(context);
    }

    private String loadOrCreateUuid(Context context){
        SharedPreferences prefs = getPrefs(context);
        // A missing key or a stored null falls through to generating a new UUID, which then
        // replaces it.
        if(prefs.contains("ab-uuid")){
            String uuid = prefs.getString("ab-uuid", null);
            if(null != uuid){
                return uuid;
            }
        }

        String uuid = randomUuid().toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ab-uuid", uuid);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the value is returned before the write finishes.
        editor.apply();
        return uuid;
    }

    private SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences("vap_ab_conf", Context.MODE_PRIVATE);
    }

    private final UUID randomUuid(){
        return UUID.randomUUID();
    }

    public String getUuid() {
        return uuid;
    }
}
