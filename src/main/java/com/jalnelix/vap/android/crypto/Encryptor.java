package com.jalnelix.vap.android.crypto;

/** Encrypts a request body with the sign key; DEFAULT leaves it as it is. */
public interface Encryptor {
    byte[] encrypt(byte[] bytes, String key);

    Encryptor DEFAULT = new Encryptor() {
        @Override
        public byte[] encrypt(byte[] bytes, String key) {
            return bytes;
        }
    };
}
