package com.fenvolin.lib.util;

import java.io.File;

/**
 * File creation helpers.
 */
public class FileUtils {

    /** The file name in dir, with dir created; the file itself is not created. */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /** Creates the parent folder of path and removes an old file there. */
    public static void prepareFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }
}
