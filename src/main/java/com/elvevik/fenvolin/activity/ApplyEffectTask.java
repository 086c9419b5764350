package com.elvevik.fenvolin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Applies the chosen filter to the whole photo off the main thread. The filtered photo is written
 * beside the source ("…_filter.jpg") and becomes the image handed on to tagging; with no filter
 * the source itself is handed on. The preview shows the result and the strip is enabled again.
 */
class ApplyEffectTask implements Runnable {
    private final ImageFilterActivity activity;
    private final FilterEffect effect;

    ApplyEffectTask(ImageFilterActivity activity, FilterEffect effect) {
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public void run() {
        Bitmap result = null;
        String path = activity.sourcePath;
        try {
            Bitmap source = BitmapFactory.decodeFile(activity.sourcePath);
            result = ImageFilterActivity.applyFilter(source, effect.filterType);
            if (effect.filterType != -1) {
                File file = new File(activity.sourcePath + "_filter.jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    result.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                path = file.getAbsolutePath();
            }
        } catch (Throwable e) {
            ImageFilterActivity.log.errorWithThrowable("apply effect error,effect:" + effect.name, e);
        }
        final Bitmap shown = result;
        final String imagePath = path;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shown != null) {
                    activity.photoView.setImageBitmap(shown);
                    activity.imagePath = imagePath;
                }
                activity.progressBar.setVisibility(View.GONE);
                activity.effectsReady = true;
            }
        });
    }
}
