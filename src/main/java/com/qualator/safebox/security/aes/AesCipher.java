/*
 * Holds AES helpers that turn a hex-encoded key into a SecretKeySpec and wrap an InputStream so
 * that reading it yields AES/ECB/PKCS5Padding-decrypted bytes. hexToBytes is also used by
 * SafeBox.verify to decode signatures.
 */
package com.qualator.safebox.security.aes;

import com.android.internal.util.Predicate;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }


    /**
     * Returns null instead of throwing when the key cannot be built; an empty array from
     * hexToBytes makes SecretKeySpec throw IllegalArgumentException, which is caught here.
     */
    private static SecretKeySpec toSecretKey(final String aesKey) {
        try {
            byte[] bytes = hexToBytes(aesKey);
            return new SecretKeySpec(bytes, "AES");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static CipherInputStream decryptStream(InputStream inputStream, final String aesKey) {
        try {
                
            SecretKeySpec spec = toSecretKey(aesKey);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES accepts only 16-, 24- or 32-byte keys (32, 48 or 64 hex digits); other lengths
            // pass toSecretKey but fail here.
            cipher.init(Cipher.DECRYPT_MODE, spec);

            // Decryption happens as the returned stream is read; closing it also closes
            // inputStream, so the caller owns and closes only the returned stream.
            return new CipherInputStream(inputStream, cipher);
        } catch (Exception e) {
            // Setup failures are rethrown unchecked rather than returned as null.
            throw new IllegalStateException("Unable to initialise AES decryption", e);
        }
    }


    /**
     * HEX字符串转二进制
     */
    public static byte[] hexToBytes(String hexStr) {
        // Null or shorter-than-two input gives an empty array rather than an error.
        if (hexStr == null || hexStr.length() < 2) {
            return new byte[0];
        }
        hexStr = hexStr.toLowerCase();
        // An odd trailing digit is dropped: "abc" yields one byte, 0xab.
        int resultLenBytes = hexStr.length() / 2;
        byte[] result = new byte[resultLenBytes];
        for (int i = 0; i < resultLenBytes; i++) {
            // Each pair is parsed base 16, e.g. "ff" gives 255, stored as byte -1; a non-hex
            // character makes parseInt throw NumberFormatException.
            result[i] = (byte) (Integer.parseInt(hexStr.substring(2 * i, 2 * i + 2), 16) & 0xff);
        }
        return result;
    }

}
