package com.fenvolin.jsbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.fenvolin.jsbridge.R;
import com.fenvolin.jsbridge.url.ImageUtils;
import com.qualator.configcenter.ConfigManager;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.fetch.RequestFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The web page screen hands the app's own links to the app's handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WDWebViewActivityTest {
    static final List<String> messages = new ArrayList<>();

    public static class PageActivity extends WDWebViewActivity {
        @Override
        protected WDWebViewAction.PayResultCallback createDownloadHandler() {
            return null;
        }

        @Override
        protected WDWebViewAction.ParamsCallback createShareHandler() {
            return null;
        }

        @Override
        protected WDWebViewAction.OnWXPayHandler createWxPayHandler() {
            return null;
        }

        @Override
        protected WDWebViewAction.MessageCallback createUrlHandler() {
            return new WDWebViewAction.MessageCallback() {
                @Override
                public void onMessage(String message) {
                    messages.add(message);
                }
            };
        }

        @Override
        protected boolean isSingleTaskMode() {
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    @Test
    public void appLinkGoesToTheUrlHandler() {
        ConfigManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("url", "http://127.0.0.1:9/page.html").putExtra("method", "get");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.wd_web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(webView, "ishopping2://open?page=1"));
        assertEquals("[ishopping2://open?page=1&h5source=h5/insideApp_other]", messages.toString());
    }

    /** Saving a page's picture where the storage takes no files says so, and the thread that tried ends. */
    @Test
    public void failedPictureSaveLeavesNoThreadRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigManager.getInstance().setContext(app);
        ImageComponent.getInstance().init(app, null);
        // As on a device whose storage root the app may not write to: no folder or file can be made there.
        File blocked = new File(app.getFilesDir(), "blocked");
        assertTrue(blocked.createNewFile());
        ShadowEnvironment.setExternalStorageDirectory(new File(blocked, "storage").toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picture was shown before, so the image cache holds it (the pipeline's decoder needs a native
        // library that isn't here).
        Uri picture = Uri.parse("file:///sdcard/page/shoe.png");
        ImagePipeline pipeline = Fresco.getImagePipeline();
        ImageRequest request = RequestFactory.buildRequest(picture, ImageRequest.RequestLevel.FULL_FETCH, Priority.HIGH, null, true, null);
        pipeline.getBitmapMemoryCache().cache(pipeline.getCacheKeyFactory().getBitmapCacheKey(request, null),
                CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                        SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0)));
        Intent intent = new Intent(app, PageActivity.class)
                .putExtra("url", "http://127.0.0.1:9/page.html").putExtra("method", "get");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();

        activity.onSaveImage(picture.toString());
        for (int i = 0; i < 1500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ImageUtils.saveFailMsg, ShadowToast.getTextOfLatestToast());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(ImageUtils.class.getName())) {
                thread.join(5000);
                assertFalse(thread + " still runs", thread.isAlive());
            }
        }
    }
}
