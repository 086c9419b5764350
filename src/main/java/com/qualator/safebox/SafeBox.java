/*
 * Provides RSA public-key encryption and SHA1-with-RSA signature checking, with the public key
 * taken from DefaultSecurityConfig for the given Context. Creating an instance loads the native
 * "safe_box" library at most once per process, guarded by a static flag under a class-level lock.
 * Both operations catch every exception, print it and return a failure value (null or false)
 * instead of throwing, so callers must check the result.
 */
package com.qualator.safebox;

import android.content.Context;
import android.text.TextUtils;

import com.nativelib.loader.NativeLoader;
import com.android.internal.util.Predicate;
import com.fenvolin.AppUtils;
import com.qualator.safebox.security.DefaultSecurityConfig;
import com.qualator.safebox.security.aes.RsaUtil;
import com.qualator.safebox.security.aes.AesCipher;

import java.security.Key;
import java.security.PublicKey;
import java.security.Signature;

public class SafeBox implements CryptoProvider {

    private static boolean initialized;

    static {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only makes the class
        // refer to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }


    public SafeBox() {
        init(AppUtils.getApplication());
    }



    /**
     * 公钥加密
     */
    @Override
    public byte[] encrypt(final Context context, final byte[] sourceConent) {
        try {
            String publicKey = DefaultSecurityConfig.getPublicKey(context);
            // Only a non-empty configured public key leads to encryption; every other path,
            // trusted or not, ends in the null return below.
            if (!TextUtils.isEmpty(publicKey)) {
                Key key = RsaUtil.toPublicKey(publicKey);
                return RsaUtil.encrypt(sourceConent, key);
            } else {
                if (!isTrusted(context)) {
                    // This exception is caught right below and only printed, so the caller sees
                    // null, not an error.
                    throw new Exception("error sign key for your apk");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 是否是可信任环境
     */
    public boolean isTrusted(Context context) {
        return DefaultSecurityConfig.canTrust(context);
    }

    /**
     * 验证签名是否合法
     */
    @Override
    public boolean verify(Context context, byte[] data, String signMd5) {
        // Any exception from key parsing, hex decoding or the Signature API lands in the catch and
        // gives false, so false does not tell a bad signature from a setup error.
        try {
            String publicKey = DefaultSecurityConfig.getPublicKey(context);
            PublicKey key = RsaUtil.toPublicKey(publicKey);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(key);
            signature.update(data);
            // signMd5 is a hex string of the signature bytes; null or one-character input decodes
            // to an empty array, which cannot match, so the result is false.
            boolean ret = signature.verify(AesCipher.hexToBytes(signMd5));
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 初始化安全加密模块
     */
    private static synchronized void init(Context context) {
        // The static flag plus synchronized makes the load happen once even when instances are
        // created on several threads; if loadLibrary throws, the flag stays false and the next
        // construction tries again.
        if (!initialized) {
            NativeLoader.loadLibrary(context, "safe_box");
            initialized = true;
        }
    }

}
