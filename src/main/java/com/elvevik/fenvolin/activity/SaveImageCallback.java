/*
 * Universal Image Loader listener that writes the loaded bitmap to a new file in dir, named from
 * the current time in milliseconds. It then shows a toast with the file's absolute path, or a
 * failure toast.
 */
package com.elvevik.fenvolin.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.elvevik.fenvolin.util.AppUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;

/** Saves the loaded product picture as a JPEG under the given folder and says where. */
class SaveImageCallback extends SimpleImageLoadingListener {

    private final ProductDetailActivity activity;
    private final String dir;

    SaveImageCallback(ProductDetailActivity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        File file = new File(dir, "product_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting. The finally block closes the stream
                // even when compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            AppUtil.makeToast(activity, "图片已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception, such as a missing folder or a failing close, ends here and shows the
            // failure toast instead of the path.
            AppUtil.makeToast(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
