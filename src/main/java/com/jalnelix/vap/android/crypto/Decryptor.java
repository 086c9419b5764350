package com.jalnelix.vap.android.crypto;

/** Decrypts a response body with the sign key; DEFAULT leaves it as it is. */
public interface Decryptor {
    byte[] decrypt(byte[] bytes, String key);

    Decryptor DEFAULT = new Decryptor() {
        @Override
        public byte[] decrypt(byte[] bytes, String key) {
            return bytes;
        }
    };
}
