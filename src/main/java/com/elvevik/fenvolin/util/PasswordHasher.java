package com.elvevik.fenvolin.util;

import com.jalnelix.login.storage.PasswordEncryptor;

/** The two encrypted forms of a password that login, register and reset send ("passwd", "passwd2"). */
public class PasswordHasher {

    public static String hash(String password) {
        return PasswordEncryptor.encryptShiftedPassword(password);
    }

    public static String hashSecondary(String password) {
        return PasswordEncryptor.encryptPrefixedPassword(password);
    }
}
