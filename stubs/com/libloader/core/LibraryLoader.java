// Stand-in for com.libloader.core.LibraryLoader (no registry serves it): loads a native library by
// name, handing on to System.loadLibrary, which searches java.library.path.
package com.libloader.core;

import android.content.Context;

public class LibraryLoader {
    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
