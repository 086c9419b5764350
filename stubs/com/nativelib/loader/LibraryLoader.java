// Stand-in for com.nativelib.loader.LibraryLoader (no registry serves it): loads a native library
// by name, handing on to System.loadLibrary, which searches java.library.path.
package com.nativelib.loader;

import android.content.Context;

public class LibraryLoader {
    public static void load(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
