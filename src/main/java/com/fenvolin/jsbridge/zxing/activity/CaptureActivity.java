/*
 * Runs a decode loop that handles one frame at a time. Once the preview surface exists, the camera
 * is opened and a single preview frame is requested. Each frame is decoded on TaskRunner, away
 * from the UI thread. Back on the UI thread, a found code is broadcast and the screen closes;
 * otherwise the next frame is requested, so only one frame is in flight at a time. The camera is
 * closed in onPause and reopened in onResume, at once if the surface survived, or else through
 * surfaceCreated.
 */
package com.fenvolin.jsbridge.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.fenvolin.jsbridge.R;
import com.fenvolin.jsbridge.zxing.camera.CameraManager;
import com.fenvolin.lib.util.TaskRunner;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * QR scan screen of the JS bridge: decodes camera preview frames until one holds a code, then
 * broadcasts "finished" with the text in "result" (QrScanner listens) and closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader is reused for every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Tells onResume whether the surface already exists, so it does not wait for a surfaceCreated
     * that has already happened.
     */
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any CameraManager.get() call; later calls keep the first manager.
        CameraManager.init(getApplication());
        setContentView(R.layout.jsbridge_capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            // The camera needs the surface as its preview display, so opening waits for
            // surfaceCreated.
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Closing also stops the preview, so frame requests made after this do nothing.
        CameraManager.get().closeDriver();
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
            CameraManager.get().startPreview();
            CameraManager.get().requestPreviewFrame(this);
        } catch (IOException | RuntimeException e) {
            // A missing camera or a failed open shows the error text and closes the screen.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The frame arrives as raw bytes, so its width and height are taken from the camera
        // parameters and passed to the decoder with it.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            onScanned(text);
                        } else if (!isFinishing()) {
                            CameraManager.get().requestPreviewFrame(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /** The text of the code in a YUV preview frame, null when none is found. */
    String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is searched, not only the framing rect, and the frame's luminance
            // plane is used as it is.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // reset clears the state that decodeWithState keeps, so each frame starts fresh.
            reader.reset();
        }
    }

    void onScanned(String text) {
        Intent intent = new Intent("finished");
        intent.putExtra("result", text);
        // Setting the package keeps the result broadcast inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repeated creation callbacks are ignored, so the camera opens once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, onResume waits for surfaceCreated again before opening the camera.
        hasSurface = false;
    }
}
