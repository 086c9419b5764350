package com.fenvolin.lib.storage;

import android.os.Environment;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.io.File;

/**
 * Class contains helper methods to work with the storage system.
 */
public final class StorageUtils {
    private static final Logger2 logger = LoggerFactory.getLogger("StorageUtils");

    static {
        // never true; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns the platform's primary external storage root as Environment reports it, without
     * checking whether it is mounted.
     */
    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }
}
