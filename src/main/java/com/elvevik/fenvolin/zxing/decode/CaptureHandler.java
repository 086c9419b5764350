/*
 * Sets up one MultiFormatReader with the allowed formats and an optional character set, starts a
 * worker thread and the camera preview, then asks for a single preview frame. Each frame is
 * decoded on the worker, and the result is posted back to this handler as DECODE_SUCCEEDED or
 * DECODE_FAILED. A failure asks for the next frame while the loop is running; a success stops the
 * loop and hands the result to the activity. The running flag keeps restart_preview from starting
 * a second frame request while the loop is already going.
 */
package com.elvevik.fenvolin.zxing.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.zxing.activity.CaptureActivity;
import com.fenvolin.jsbridge.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * The scan loop of CaptureActivity: preview frames are decoded on a worker thread until one holds
 * a code of the given formats, which goes to CaptureActivity.onDecodeSuccess. R.id.restart_preview
 * starts the loop again.
 */
public final class CaptureHandler extends Handler implements Camera.PreviewCallback {

    private static final int DECODE_SUCCEEDED = 1;
    private static final int DECODE_FAILED = 2;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Set when the loop starts, cleared by a success or by quitSynchronously; DECODE_FAILED
     * messages are ignored while it is false.
     */
    private boolean running;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == DECODE_SUCCEEDED) {
            // Cleared before the callback, so no further frame is requested until restart_preview
            // arrives.
            running = false;
            activity.onDecodeSuccess((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED && running) {
            CameraManager.get().requestPreviewFrame(this);
        }
    }

    private void restartPreviewAndDecode() {
        if (!running) {
            running = true;
            CameraManager.get().requestPreviewFrame(this);
            activity.drawViewfinder();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The preview size is read on the callback thread and captured, so the worker never
        // touches the Camera object.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                Result result = decode(data, size.width, size.height);
                Message.obtain(CaptureHandler.this, result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result)
                        .sendToTarget();
            }
        });
    }

    /** The code in a YUV preview frame, or null. */
    Result decode(byte[] data, int width, int height) {
        try {
            // The crop covers the whole frame (offsets 0,0, full width and height, no flip); for
            // example, a 1280x720 preview is decoded as all 1280x720 pixels.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resetting in finally clears the state kept by decodeWithState after both a hit and a
            // miss.
            reader.reset();
        }
    }

    /** Stops the loop and the worker thread before the camera is closed. */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        // quit stops the worker's looper, and join waits up to 500 ms for it to end; an interrupt
        // only cuts that wait short.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue shutting down
        }
        // Messages the worker already posted are dropped, so a late result does not reach the
        // activity after shutdown.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
