// Stand-in for com.libloader.core.LibraryLoader (no registry serves it): loads a native library by
// name through System.loadLibrary, which searches java.library.path. A native library binds to one
// class loader per process; when it is already bound to another one (as in a second Robolectric
// sandbox), a copy of its file is loaded instead.
package com.libloader.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LibraryLoader {
    public static void loadLibrary(Context context, String libName) {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            File lib = find(libName);
            if (lib == null || !String.valueOf(e.getMessage()).contains("another classloader")) {
                throw e;
            }
            try {
                File copy = File.createTempFile("lib" + libName, ".so");
                copy.deleteOnExit();
                Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getPath());
            } catch (IOException io) {
                throw e;
            }
        }
    }

    private static File find(String libName) {
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File f = new File(dir, System.mapLibraryName(libName));
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }
}
