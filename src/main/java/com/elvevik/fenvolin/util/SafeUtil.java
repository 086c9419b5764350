/*
 * Wraps a native library that encrypts and decrypts request data, reads keys, decrypts push data
 * and reads a signature code. Class initialisation loads "safe-so", through LibraryLoader when the
 * running Application can be found by reflection and through System.loadLibrary otherwise. The
 * Java wrappers first require SafeConfig to hold a non-zero signature code, so that code must be
 * set before encryptRequest or decryptRequest is called. Encrypted bytes leave as EncodeUtil text.
 */
package com.elvevik.fenvolin.util;

import android.app.Application;
import android.content.Context;

import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.libloader.core.LibraryLoader;
import com.qualator.hack.Hack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SafeUtil {

    static {
        Application application = getCurrentApplication();
        if (application != null) {
            LibraryLoader.loadLibrary(application, "safe-so");
        } else {
            System.loadLibrary("safe-so");
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    private static Logger logger = LoggerFactory.getLogger("safe");

    private static boolean debugEnabled = LogConfig.isEnabled();

    public native static byte[] encryptRequestData(Context context, byte[] src, String key);

    public native static byte[] decryptRequestData(Context context, byte[] src, String key);

    public native static String readKey(Context context, String key);

    public native static byte[] decryptPushData(Context context, byte[] src);

    public native static int readSignature(Context context, String key);

    /**
     * Reads ActivityThread's mInitialApplication from the current thread object by reflection; any
     * failure is printed and yields null, which sends the static block to the System.loadLibrary
     * fallback.
     */
    private static Application getCurrentApplication() {
        Application application = null;
        Class clazz;
        try {
            clazz = Class.forName("android.app.ActivityThread");
            Method m = clazz.getDeclaredMethod("currentActivityThread");
            Field f = clazz.getDeclaredField("mInitialApplication");
            f.setAccessible(true);
            application = (Application) f.get(m.invoke(null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return application;
    }

    public static String encryptRequest(Context context, byte[] src, String key) {
        checkConfig();

        byte[] reqData = encryptRequestData(context, src, key);
        return EncodeUtil.encode(reqData);
    }

    public static byte[] decryptRequest(Context context, byte[] src, String key,
                                        boolean needDecode) {
        checkConfig();

        // Set needDecode when src still holds the EncodeUtil form that encryptRequest produces.
        if (needDecode) {
            src = EncodeUtil.decode(src);
        }
        byte[] result = decryptRequestData(context, src, key);
        return result;
    }

    private static void checkConfig() {
        if (SafeConfig.getSignatureCode() == 0) {
            throw new RuntimeException("You should init config through call AppConfig.initSafeConfig()");
        }
    }

    /** True when the app's signing certificate gives the signature code SafeConfig holds. */
    public static boolean isSignatureValid(Context context) {
        // Skips checkConfig, so with no code configured this compares the native result against 0.
        return readSignature(context, null) == SafeConfig.getSignatureCode();
    }
}
