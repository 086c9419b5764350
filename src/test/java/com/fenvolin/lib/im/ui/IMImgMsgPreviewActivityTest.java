package com.fenvolin.lib.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.fenvolin.lib.im.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** A received image shows its thumbnail, then the full image, which can be saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMImgMsgPreviewActivityTest {

    private String image(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return "file://" + f.getPath();
    }

    @Test
    public void fullImageIsShownAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        Intent intent = new Intent(app, IMImgMsgPreviewActivity.class)
                .putExtra("imgUrl", image("full.png", 40)).putExtra("thumbImgUrl", image("thumb.png", 8))
                .putExtra("isreceive", true);
        IMImgMsgPreviewActivity activity = Robolectric.buildActivity(IMImgMsgPreviewActivity.class, intent).setup().get();

        for (int i = 0; i < 1500 && !activity.loadingController.isLoaded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.loadingController.isLoaded());
        assertNotNull(activity.loadingController.bitmap);
        assertEquals(View.GONE, activity.findViewById(R.id.ly_loading_container).getVisibility());

        // the pictures store of the phone: the saved image is written to the row it inserts
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        activity.onMenuItemSelected(0, new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存到手机", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);
    }

    @Test
    public void withoutImageUrlTheScreenCloses() {
        IMImgMsgPreviewActivity activity = Robolectric.buildActivity(IMImgMsgPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IMImgMsgPreviewActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureOpenedAgainShowsFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        // the chat opens a picture with the same uri for both
        String uri = image("again.png", 20);
        Intent intent = new Intent(app, IMImgMsgPreviewActivity.class).putExtra("imgUrl", uri).putExtra("thumbImgUrl", uri)
                .putExtra("isreceive", true);
        IMImgMsgPreviewActivity first = Robolectric.buildActivity(IMImgMsgPreviewActivity.class, intent).setup().get();
        for (int i = 0; i < 1500 && !first.loadingController.isLoaded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        first.finish();
        IMImgMsgPreviewActivity again = Robolectric.buildActivity(IMImgMsgPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(com.elvevik.fenvolin.OnScreen.visible(again.findViewById(R.id.ly_loading_container)));
        assertTrue(again.loadingController.isLoaded());
    }
}
