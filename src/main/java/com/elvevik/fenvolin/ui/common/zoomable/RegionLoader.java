/*
 * Builds a RegionImage for local or content URIs on ZoomableController.EXECUTOR, using the same
 * steps as EncodedImageSubscriber but reading from the content resolver. The URI is opened twice:
 * once for the region decoder, and once for a bounds-only decode that gives the pixel size. The
 * result is posted to the controller, or its decoder is recycled when the controller is gone or
 * the size is invalid.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import com.facebook.common.internal.Closeables;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class RegionLoader implements Runnable {
    WeakReference<ZoomableController> controllerRef;
    Context context;
    Uri uri;

    public RegionLoader(Uri uri, ZoomableController controller) {
        this.uri = uri;
        controllerRef = new WeakReference<>(controller);
        // The context is taken at construction, so run() can open the URI even if the controller
        // is later collected. The controller supplies its application context.
        context = controller.getContext();
    }

    @Override
    public void run() {
        InputStream is = null;
        try {
            RegionImage regionImage = new RegionImage();
            regionImage.uri = uri;

            is = context.getContentResolver().openInputStream(uri);
            regionImage.regionDecoder = BitmapRegionDecoder.newInstance(is, false);
            // Closes the stream and opens the URI again instead of resetting it, so the bounds
            // pass reads from the start.
            is.close();

            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options tmpOptions = new BitmapFactory.Options();
            tmpOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, tmpOptions);
            is.close();

            regionImage.width = tmpOptions.outWidth;
            regionImage.height = tmpOptions.outHeight;

            ZoomableController controller = controllerRef.get();
            if (controller != null && regionImage.width > 0 && regionImage.height > 0) {
                controller.postRegion(regionImage);
            } else if (regionImage.regionDecoder != null) {
                regionImage.regionDecoder.recycle();
            }
        } catch (Exception e) {
            // Any failure, such as a missing file, is only logged. No placeholder is shown.
            e.printStackTrace();
        } finally {
            // Covers streams left open by an exception. Closing a stream that is already closed
            // has no effect.
            Closeables.closeQuietly(is);
        }
    }
}
