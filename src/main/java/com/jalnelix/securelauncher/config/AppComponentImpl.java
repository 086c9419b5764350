package com.jalnelix.securelauncher.config;

import com.jalnelix.securelauncher.SafeLauncher;
import com.jalnelix.securelauncher.log.SafeLog;

import java.io.File;

/**
 * Safe mode: the launch after a crash loop drops what the app keeps between launches in its cache
 * folder (downloaded bundles, patches, caches), so it starts from a clean state.
 */
public class AppComponentImpl {
    public static void unregisterComponents() {
        SafeLog.log("safe mode: clearing cached components");
        delete(SafeLauncher.getContext().getCacheDir(), false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
