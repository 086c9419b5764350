/*
 * Callback receiving a keyed image Uri together with an integer error code.
 */
package com.fenvolin.jsbridge.callback;

import android.net.Uri;

public interface ImageCallback {
	public void onImage(String key, Uri uri, int error);
}
