package com.qualator.share;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.qualator.share.activity.ShareActivity;
import com.qualator.share.activity.SinaEntryActivity;
import com.qualator.share.util.ShareConfig;
import com.qualator.wdimage.imagelib.ImageComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Sharing to a WeChat session opens the share screen, which tells the user WeChat is missing (no WeChat app here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareLauncherTest {

    @Test
    public void wechatShareWithoutWeChatShowsNotInstalled() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareLauncher.share(host, "Sneakers", "Light and fast", "", "https://m.example.test/item?id=7", 4);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("scene"));
        assertTrue(started.getStringExtra("jump_url").startsWith("https://m.example.test/item?id=7"));

        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        TextView wording = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.wording);
        assertEquals("你还没有安装微信，安装后再来分享吧！", wording.getText().toString());
        assertTrue(screen.isFinishing());
    }

    /** A share to QQ or Qzone without a picture goes out (QQ is absent here) and the screen closes. */
    @Test
    public void qqAndQzoneShareWithoutPictureCloseTheScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int source : new int[] {2, 3}) {
            ShareLauncher.share(host, "Sneakers", "Light and fast", null, "https://m.example.test/item?id=7", source);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertTrue(Robolectric.buildActivity(ShareActivity.class, started).setup().get().isFinishing());
        }
    }

    /** A Weibo share without Weibo here closes its screen. */
    @Test
    public void weiboShareWithoutWeiboClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinaEntryActivity.class)
                .putExtra("title", "Sneakers").putExtra("jump_url", "https://m.example.test/item?id=7");
        assertTrue(Robolectric.buildActivity(SinaEntryActivity.class, intent).setup().get().isFinishing());
    }

    /** A detailed picture too big for the limit even at the lowest quality still compresses. */
    @Test
    public void detailedPictureCompressesWithoutCrash() {
        Bitmap picture = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int y = 0; y < 800; y++) {
            for (int x = 0; x < 800; x++) {
                picture.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        assertTrue(ShareConfig.compressToKb(picture, 16.0).length > 16 * 1024);
    }

    /** A share whose picture can't be downloaded closes the screen and says so. */
    @Test
    public void pictureThatFailsToLoadClosesTheScreen() throws Exception {
        ImageComponent.getInstance().init(RuntimeEnvironment.getApplication(), null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareLauncher.share(host, "Sneakers", "Light and fast", "http://127.0.0.1:9/pic/shoe.png", "https://m.example.test/item?id=7", 2);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 1500 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        TextView wording = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.wording);
        assertEquals("下载图片失败，请再试一下", wording.getText().toString());
    }
}
