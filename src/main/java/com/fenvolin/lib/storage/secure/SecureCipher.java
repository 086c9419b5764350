package com.fenvolin.lib.storage.secure;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher for values kept on this device: the key is derived from the app's package name and
 * the device's ANDROID_ID, so stored values only read back on the device that wrote them.
 */
public class SecureCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private final SecretKeySpec key;

    public SecureCipher(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + ":" + androidId).getBytes("UTF-8"));
            key = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns Base64 of a random IV followed by the cipher text. */
    public String encrypt(String plain) throws EncryptException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes("UTF-8"));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new EncryptException(e);
        }
    }

    public String decrypt(String encoded) throws DecryptException {
        try {
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
        } catch (Exception e) {
            throw new DecryptException(e);
        }
    }
}
