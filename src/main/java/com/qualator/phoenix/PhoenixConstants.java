package com.qualator.phoenix;

import android.os.Build;

/**
 * Names shared by the bundle installer, the manifest registry and the zip reader.
 */
public class PhoenixConstants {
    /** ABI folder of the APK's lib/ that holds the web-app bundles. */
    public static final String CPU_ABI = Build.CPU_ABI;
    /** Web-app bundles ride in the APK as lib/<abi>/libhybrid_<name>.so. */
    public static final String BUNDLE_PREFIX = "lib/" + CPU_ABI + "/libhybrid_";
    public static final String MANIFEST_FILE = "manifest.json";
    public static final String SIGN_FILE = "sign.json";
    /** The resource key is held by the safe box, not here. */
    public static final String RESOURCE_KEY = "";
}
