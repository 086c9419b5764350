/*
 * Loads images only once the view has a real size. A load given no size, or made before layout, is
 * parked in the pending fields and replayed from layout() with the laid-out width and height. Only
 * the latest deferred request is kept, because each deferral overwrites all four pending fields.
 * setImageURI and both string overloads go through the same sized load with the image component's
 * default format.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.android.internal.util.Predicate;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.request.Postprocessor;
import com.qualator.wdimage.imagelib.ImageComponent;

public class ResizeDraweeView extends IDLImageView {
    private Uri pendingUri;
    private ControllerListener pendingListener;
    private String pendingImgFormat;
    private Postprocessor pendingPostprocessor;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ResizeDraweeView(Context context) {
        super(context);
        init();
    }

    public ResizeDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResizeDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    public void loadImage(String uriString) {
        Uri uri = parseUri(uriString);
        loadImage(uri, ImageComponent.getInstance().getImgFormat(), 0, 0, null, null);
    }

    @Override
    public void loadImage(String uriString, int width, int height) {
        Uri uri = parseUri(uriString);
        loadImage(uri, ImageComponent.getInstance().getImgFormat(), width, height, null, null);
    }

    @Override
    public void loadImage(Uri uri, String imgFormat, int width, int height, Postprocessor postprocessor, ControllerListener listener) {
        if (width == 0) {
            width = getWidth();
        }

        if (height == 0) {
            height = getHeight();
        }

        if (width > 0 && height > 0) {
            super.loadImage(uri, imgFormat, width, height, postprocessor, listener);
        } else {
            pendingUri = uri;
            pendingImgFormat = imgFormat;
            pendingListener = listener;
            pendingPostprocessor = postprocessor;
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Replay happens after super.layout, so getWidth and getHeight already reflect the new
        // bounds.
        super.layout(l, t, r, b);

        if (r - l > 0 && b - t > 0) {
            applyPendingRequest();
        }
    }

    /**
     * Does nothing unless a URI is pending, so a deferred request whose URI was null is never
     * replayed. The fields are cleared after the load call so the same request is not issued again
     * on the next layout.
     */
    public void applyPendingRequest() {
        if (pendingUri != null) {
            loadImage(pendingUri, pendingImgFormat == null ? ImageComponent.getInstance().getImgFormat() : pendingImgFormat, getWidth(), getHeight(), pendingPostprocessor, pendingListener);

            pendingUri = null;
            pendingImgFormat = null;
            pendingListener = null;
            pendingPostprocessor = null;
        }
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        loadImage(uri, ImageComponent.getInstance().getImgFormat(), 0, 0, null, null);
    }

    private Uri parseUri(String uriString) {
        return uriString == null ? null : Uri.parse(uriString);
    }
}
