package com.fenvolin.lib.analysis.device;

import android.content.Context;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.storage.secure.SecureCipher;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * State and helpers the analysis reports share: the previous page (blank) and button (separator)
 * of the user's path, the launch time, the logger, the cipher of stored log content, the device's
 * IP address, and the recording of the library's own errors.
 */
public class DeviceUtil {
    /** The page the user came from. */
    public static String blank = "";
    /** The button the user pressed last. */
    public static String separator = "";
    /** When the library was loaded, i.e. about the app's launch. */
    public static long timestamp = System.currentTimeMillis();

    private static final Logger2 logger = LoggerFactory.getLogger("analysis");
    private static SecureCipher cipher;

    public static Logger2 getLogger() {
        return logger;
    }

    private static synchronized SecureCipher cipher() {
        if (cipher == null && CommonUtils.getAppContext() != null) {
            cipher = new SecureCipher(CommonUtils.getAppContext());
        }
        return cipher;
    }

    /** Stored log content, encrypted; the plain text when there is nothing to encrypt with. */
    public static String encrypt(String plain) {
        SecureCipher c = cipher();
        if (plain == null || c == null) {
            return plain;
        }
        try {
            return c.encrypt(plain);
        } catch (Exception e) {
            logger.errorWithThrowable("encrypt error", e);
            return plain;
        }
    }

    /** Reverses encrypt; content that was stored plain comes back as it is. */
    public static String decrypt(String stored) {
        SecureCipher c = cipher();
        if (stored == null || c == null) {
            return stored;
        }
        try {
            return c.decrypt(stored);
        } catch (Exception e) {
            return stored;
        }
    }

    /** The first non-loopback IPv4 address of the device, "" when there is none. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            logger.errorWithThrowable("get ip error", e);
        }
        return "";
    }

    /** Records an error of the library itself as event "0", as AnalysisAgent does for a cuid mismatch. */
    public static void reportError(String type, String message) {
        Context context = CommonUtils.getAppContext();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("msg", message);
        AnalysisAgent.recordEventWithParams(context, "0", 1, params);
    }
}
