// Stand-in for com.nativelib.loader.NativeLoader (no registry serves it): loads a native library
// by name, handing on to System.loadLibrary, which searches java.library.path.
package com.nativelib.loader;

import android.content.Context;

public class NativeLoader {
    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
