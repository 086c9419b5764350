/*
 * Carries a region decoder, the full image size and its source URI from the loaders to
 * ZoomableController; release() recycles the decoder only if it is not already recycled.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

public class RegionImage {
    public BitmapRegionDecoder regionDecoder;
    public int width, height;
    public Uri uri;

    public void release() {
        if (regionDecoder != null && !regionDecoder.isRecycled()) {
            regionDecoder.recycle();
        }
    }
}
