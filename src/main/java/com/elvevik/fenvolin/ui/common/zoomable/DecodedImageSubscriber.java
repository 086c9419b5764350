/*
 * Shows the first, downscaled image for a zoomable view and then starts loading the full-size
 * image. It receives the decoded result of the request made in ZoomableController.loadImage. If
 * the fetch finished with a bitmap, and the controller is still reachable and active, the bitmap
 * is wrapped in a ZoomableImageDrawable and passed to setDrawable. A second load then begins:
 * network URIs fetch encoded bytes through the pipeline for EncodedImageSubscriber, and other URIs
 * run RegionLoader. Both paths end in ZoomableController.postRegion.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.lang.ref.WeakReference;

public class DecodedImageSubscriber implements DataSubscriber<CloseableReference<CloseableImage>> {

    /**
     * Held weakly, so a pending fetch does not keep the controller alive. If the controller is
     * collected, the result is simply closed below.
     */
    WeakReference<ZoomableController> controllerRef;
    Uri uri;

    public DecodedImageSubscriber(Uri uri, ZoomableController controller) {
        this.uri = uri;
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Intermediate results leave the source open and are ignored. Only the final result is
        // used and released.
        if (dataSource.isFinished()) {
            try {
                CloseableReference<CloseableImage> result = dataSource.getResult();
                try {
                    ZoomableController controller = controllerRef.get();
                    // Non-bitmap images fall through untouched and are only closed by the finally
                    // blocks.
                    if (controller != null && result.get() instanceof CloseableBitmap) {
                        // An inactive controller does not take the result
                        if (controller.isActive()) {
                            // Show thumbnail at first
                            ZoomableImageDrawable drawable = new ZoomableImageDrawable(
                                    controller.getContext(), result.clone(), uri, ZoomableController.EXECUTOR);
                            // The drawable gets its own clone of the reference. Closing `result`
                            // below therefore does not free the bitmap it draws, and setDrawable
                            // releases it later.
                            controller.setDrawable(drawable);

                            // Network images get their full bytes from the pipeline. Local or
                            // content URIs are reopened directly through the content resolver by
                            // RegionLoader.
                            if (UriUtil.isNetworkUri(uri)) {
                                // Start full loading an encoded image
                                ImageRequest request = ImageRequestBuilder.
                                        newBuilderWithSource(uri)
                                        .setAutoRotateEnabled(true)
                                        .build();
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                DataSource<CloseableReference<PooledByteBuffer>> encodedDS =
                                        imagePipeline.fetchEncodedImage(request, controller);
                                // Runs on the shared background pool, so region decoder creation
                                // stays off the main thread.
                                encodedDS.subscribe(new EncodedImageSubscriber(uri, controller), ZoomableController.EXECUTOR);
                            } else {
                                ZoomableController.EXECUTOR.submit(new RegionLoader(uri, controller));
                            }
                        }
                    }
                } finally {
                    // Always closes the original reference, whether or not a drawable cloned it.
                    CloseableReference.closeSafely(result);
                }
            } finally {
                dataSource.close();
            }
        }
    }

    @Override
    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
        try {
            ZoomableController controller = controllerRef.get();
            if (controller != null) {
                // Fades back to layer 0, which the controller's constructor leaves without a
                // drawable.
                controller.showPlaceholder();
            }
        } finally {
            dataSource.close();
        }
    }

    /**
     * Nothing to release here, because the result is closed only in onNewResult and onFailure.
     */
    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
}
