/*
 * Holds one process-wide camera session. init creates the manager once, openDriver attaches the
 * camera to a preview surface, startPreview starts it, and requestPreviewFrame arms a callback for
 * a single frame. The previewing flag makes start and stop safe to repeat, and makes frame
 * requests do nothing while the camera is closed or stopped. The order is init, openDriver,
 * startPreview, then frame requests, and closeDriver at the end.
 */
package com.fenvolin.jsbridge.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.fenvolin.lib.util.ScreenUtils;

import java.io.IOException;

/**
 * The camera of the QR scan screen: opens it onto the preview surface, hands out preview frames,
 * and gives the square framing rect the viewfinder marks (5/8 of the screen's shorter side,
 * centred).
 */
public final class CameraManager {
    /**
     * get returns null until init has run.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // The application context keeps the statically held manager from holding on to a
            // screen.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open gives null when the device has no back-facing camera; that case becomes
            // an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending frame callback before the preview stops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to the callback. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // A one-shot callback is removed after it delivers one frame, so the caller must ask
            // again for each frame.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public Rect getFramingRect() {
        // Computed from the screen size on the first call and cached after that.
        if (framingRect == null) {
            int width = ScreenUtils.getScreenWidth(context);
            int height = ScreenUtils.getScreenHeight(context);
            // Example: a 1080x1920 screen gives side 1080*5/8 = 675, left (1080-675)/2 = 202 and
            // top (1920-675)/2 = 622; integer division drops the halves.
            int side = Math.min(width, height) * 5 / 8;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }
}
