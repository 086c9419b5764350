/*
 * Static RSA helpers. toPublicKey decodes a URL-safe Base64 X.509 key, and encrypt then uses that
 * key in one PKCS#1-padded doFinal.
 */
package com.qualator.safebox.security.aes;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA helpers for SafeBox: the public key comes Base64 (URL-safe) encoded, as X.509. */
public class RsaUtil {
    public static PublicKey toPublicKey(String publicKey) throws Exception {
        byte[] encoded = Base64.decode(publicKey, Base64.URL_SAFE);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Each call creates and initialises its own Cipher. The whole input goes through one doFinal,
     * so it must fit a single RSA block.
     */
    public static byte[] encrypt(byte[] data, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
