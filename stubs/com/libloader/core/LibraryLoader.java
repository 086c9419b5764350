// Stand-in for com.libloader.core.LibraryLoader (no registry serves it): loads a native library by
// name, handing on to System.loadLibrary, which searches java.library.path.
package com.libloader.core;

import android.app.Application;

public class LibraryLoader {
    public static void loadLibrary(Application application, String libName) {
        System.loadLibrary(libName);
    }
}
