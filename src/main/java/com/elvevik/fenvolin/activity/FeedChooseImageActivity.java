/*
 * After the base picker returns, sends the first chosen image to CropImageActivity, which writes
 * its crop to a fixed temporary file on external storage and then opens the filter screen. The tag
 * extras of this activity's intent are forwarded, and a click event records whether the image came
 * from the camera or the album.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.business.util.FileUtils;
import com.fenvolin.lib.im.ui.ChooseImageActivity;

import java.io.File;

public class FeedChooseImageActivity extends ChooseImageActivity {

    /**
     * Relative to the external storage root; every crop overwrites this same file.
     */
    private static final String tempPath = "elvevik" + File.separator + "temp"
            + File.separator + "feedpic.jpg";

    @Override
    protected void finishWithImages(final String[] imageList, boolean isCamera) {
        // Only the first path is used, so imageList must hold at least one entry.
        File imageFile = new File(imageList[0]);
        startCrop(imageFile);
        String way = isCamera ? "photograph" : "photos";
        Analytics.onEvent(this, new StatsEvent("CLICK", way, "", ""));
    }

    private void startCrop(File file) {
        Uri fileUri = Uri.fromFile(file);
        String storageFilePath = getExternalFilePath(tempPath);
        // Without external storage no crop starts and this screen stays open, after the toast
        // shown by getExternalFilePath.
        if (!TextUtils.isEmpty(storageFilePath)) {
            String defaultTag = getIntent().getStringExtra("default_tag");
            int tagType = getIntent().getIntExtra("tag_type", -1);
            File storageFile = new File(storageFilePath);
            Intent cropIntent = new Intent(FeedChooseImageActivity.this, CropImageActivity.class);
            cropIntent.setData(fileUri);
            cropIntent.putExtra("toFilterImgPath", file.getAbsolutePath());
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(storageFile));
            cropIntent.putExtra("default_tag", defaultTag);
            cropIntent.putExtra("tag_type", tagType);
            startActivity(cropIntent);
            // Finishing removes the picker from the back stack, so going back from the crop screen
            // does not return here.
            finish();
        }
    }

    /**
     * Builds an absolute path under the external storage directory and creates any missing parent
     * directories. Returns null with a toast when no storage path is available.
     */
    private String getExternalFilePath(String fileName) {
        String storageDir = FileUtils.getSdcardPath();
        if (TextUtils.isEmpty(storageDir)) {
            AppUtil.makeToast(this, "外部存储不可用", Toast.LENGTH_SHORT).show();
            return null;
        }
        File storageFile = new File(storageDir, fileName);
        File parentFile = storageFile.getParentFile();
        if (parentFile != null) {
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        return storageFile.getAbsolutePath();
    }
}
