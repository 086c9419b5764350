package com.qualator.safebox;

import android.content.Context;

/** Encryption and signature check with the app's trusted public key (SafeBox). */
public interface CryptoProvider {
    byte[] encrypt(Context context, byte[] sourceConent);

    boolean verify(Context context, byte[] data, String signMd5);
}
