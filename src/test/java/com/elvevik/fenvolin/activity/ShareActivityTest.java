package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The share screens hand title, content and link to the share SDK, which answers as when WeChat is absent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ShareActivityTest {

    private static Intent share(Class<?> screen, String scene) {
        return new Intent().setClassName("com.elvevik.fenvolin", screen.getName())
                .putExtra("title", "A theme").putExtra("content", "worth a look")
                .putExtra("jump_url", "http://127.0.0.1/t?id=1").putExtra("scene", scene);
    }

    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.qualator.share.R.id.wording)).getText().toString();
    }

    @Test
    public void weChatShareEndsWithTheNotInstalledNotice() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                share(ShareActivity.class, "2")).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("你还没有安装微信，安装后再来分享吧！", toastText());
    }

    @Test
    public void pageIsSharedAsAQrCodeOfItsLink() {
        com.elvevik.fenvolin.favorite.FavoriteItem item = new com.elvevik.fenvolin.favorite.FavoriteItem();
        item.url = "http://127.0.0.1/theme?id=12";
        QRCodeShareActivity activity = Robolectric.buildActivity(QRCodeShareActivity.class,
                new Intent().putExtra("shareInfo", item)).setup().get();
        android.graphics.drawable.BitmapDrawable code = (android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) activity.findViewById(com.elvevik.fenvolin.R.id.qrcode_image)).getDrawable();
        int size = (int) (0.8 * com.fenvolin.lib.util.ScreenUtils.getScreenRect(activity).width());
        assertEquals(size, code.getBitmap().getWidth());
        int black = 0;
        for (int i = 0; i < size; i++) {
            if (code.getBitmap().getPixel(i, i) == 0xff000000) black++;
        }
        assertTrue(black > 0 && black < size);
    }

    @Test
    public void unknownSceneClosesWithoutSharing() {
        ShareEntityActivity activity = Robolectric.buildActivity(ShareEntityActivity.class,
                share(ShareEntityActivity.class, "9")).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void weChatShareFromTheScannerUsesTheShareType() {
        WXShareActivity activity = Robolectric.buildActivity(WXShareActivity.class,
                share(WXShareActivity.class, null).putExtra("share_type", 1)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("你还没有安装微信，安装后再来分享吧！", toastText());
    }
}
