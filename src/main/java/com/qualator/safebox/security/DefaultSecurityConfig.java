/*
 * Exposes two native entry points, a trust check and a public-key lookup, plus Java helpers that
 * read the running app's own signing certificate. getApkPublicKey parses the first signature
 * PackageManager reports as an X.509 certificate. getKey turns that certificate's public key into
 * one line of URL-safe Base64. log writes to logcat only while isDebug is set.
 */
package com.qualator.safebox.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.android.internal.util.Predicate;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class DefaultSecurityConfig implements Serializable {


    /**
     * Assigned only here, so log prints nothing.
     */
    private static boolean isDebug = false;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static native boolean canTrust(Context context);

    /**
     * Takes Object rather than Context. SafeBox passes a Context and treats an empty result as "no
     * key".
     */
    public static native String getPublicKey(Object c);


    private static PublicKey getApkPublicKey(Context context) {
        PublicKey key = null;
        // A null context, a missing package entry or a certificate parse failure all yield null.
        if (null != context) {
            try {
                PackageManager pm = context.getPackageManager();
                String packname = context.getPackageName();
                PackageInfo packageInfo = pm.getPackageInfo(packname, PackageManager.GET_SIGNATURES);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                // 获取证书数据
                ByteArrayInputStream byteIn = new ByteArrayInputStream(packageInfo.signatures[0].toByteArray());

                X509Certificate x509 = (X509Certificate) certificateFactory.generateCertificate(byteIn);

                key = x509.getPublicKey();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("getJarSign", e.getMessage());
            }
        }
        return key;
    }

    private static String getKey(Context context) {
        PublicKey key = getApkPublicKey(context);
        if (null != key) {
            // URL_SAFE without NO_WRAP still inserts line breaks, so they are stripped to give one
            // continuous string.
            String val = Base64.encodeToString(key.getEncoded(), Base64.URL_SAFE).replaceAll("\\n", "");
            return val;
        }
        return null;
    }

    public static void log(String msg) {
        if (isDebug) {
            Log.e("SafeBox", msg);
        }
    }
}
