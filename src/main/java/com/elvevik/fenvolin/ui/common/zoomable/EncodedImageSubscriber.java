/*
 * Turns the fully downloaded bytes of a network image into a RegionImage and hands it to the
 * controller. It runs on ZoomableController.EXECUTOR. One stream over the pooled buffer is read
 * twice, first to build a BitmapRegionDecoder and then, after a reset, for a bounds-only decode
 * that yields the pixel size. The decoder is posted only when the controller is alive and both
 * sizes are positive; otherwise it is recycled here. A failed fetch shows the placeholder.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import com.facebook.common.internal.Closeables;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class EncodedImageSubscriber implements DataSubscriber<CloseableReference<PooledByteBuffer>> {

    WeakReference<ZoomableController> controllerRef;
    Uri uri;

    public EncodedImageSubscriber(Uri uri, ZoomableController controller) {
        this.uri = uri;
        this.controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void onNewResult(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (dataSource.isFinished()) {
            try {
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                InputStream is = null;
                try {
                    RegionImage regionImage = new RegionImage();
                    regionImage.uri = uri;

                    is = new PooledByteBufferInputStream(ref.get());
                    regionImage.regionDecoder = BitmapRegionDecoder.newInstance(is, false);
                    // The decoder consumed the stream, so it is rewound for the second pass to
                    // read the header again from the start.
                    is.reset();

                    BitmapFactory.Options tmpOptions = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    tmpOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, tmpOptions);

                    // If the header cannot be decoded, BitmapFactory sets outWidth and outHeight
                    // to -1, and the check below then rejects the image.
                    regionImage.width = tmpOptions.outWidth;
                    regionImage.height = tmpOptions.outHeight;

                    ZoomableController controller = controllerRef.get();
                    // Once posted, the controller's handler owns the decoder and recycles it if it
                    // goes unused. In the other branch nobody else holds it, so it is recycled
                    // here.
                    if (controller != null && regionImage.width > 0 && regionImage.height > 0) {
                        controller.postRegion(regionImage);
                    } else if (regionImage.regionDecoder != null) {
                        regionImage.regionDecoder.recycle();
                    }
                } catch (IOException e) {
                    // An unsupported format ends here with nothing posted, and the thumbnail
                    // already shown stays.
                    e.printStackTrace();
                } finally {
                    // The stream and the byte buffer reference are released on every path.
                    Closeables.closeQuietly(is);
                    CloseableReference.closeSafely(ref);
                }
            } finally {
                dataSource.close();
            }
        }
    }

    @Override
    public void onFailure(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        ZoomableController controller = controllerRef.get();
        if (controller != null) {
            controller.showPlaceholder();
        }
        dataSource.close();
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
    }
}
