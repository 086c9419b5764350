package com.fenvolin.lib.securepref;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvolin.lib.storage.secure.SecureCipher;

/**
 * Opens named preferences; with encrypt set, values are stored encrypted (SecurePreferences).
 */
public class SecurePreferenceManager {
    private static final SecurePreferenceManager INSTANCE = new SecurePreferenceManager();
    private SecureCipher cipher;

    public static SecurePreferenceManager getInstance() {
        return INSTANCE;
    }

    public SharedPreferences open(Context context, String name, int mode) {
        return open(context, name, mode, false);
    }

    public synchronized SharedPreferences open(Context context, String name, int mode, boolean encrypt) {
        SharedPreferences prefs = context.getSharedPreferences(name, mode);
        if (!encrypt) {
            return prefs;
        }
        if (cipher == null) {
            cipher = new SecureCipher(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return new SecurePreferences(prefs, cipher);
    }
}
