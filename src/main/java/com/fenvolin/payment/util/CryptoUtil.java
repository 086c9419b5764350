package com.fenvolin.payment.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of card data and passwords with the public key the payment server hands out
 * (initPay.do / getUserBankList.do answers).
 */
public class CryptoUtil {
    /** The public key of the last answer that carried one. */
    public static String publicKey;
    /** The key the card fields are encrypted with; none is shipped, so the server's publicKey is used. */
    public static String KEY;

    /**
     * Base64 of the RSA (PKCS#1) encryption of data; data unchanged when no key is known, null when
     * it can't be encrypted.
     */
    public static String encrypt(String data, String key) {
        if (TextUtils.isEmpty(key)) {
            key = publicKey;
        }
        if (TextUtils.isEmpty(key) || data == null) {
            return data;
        }
        try {
            PublicKey rsaKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
