package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.qualator.upload.Uploader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

/** A picked photo is cropped, filtered, tagged and published (upload, then feed/publishFeed). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class PublishFeedActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void photoGoesThroughCropFilterTagAndIsPublished() throws Exception {
        File picked = tmp.newFile("picked.png");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File cropped = new File(tmp.getRoot(), "feedpic.jpg");

        // Crop: the framed part is written to the output file and the filter screen opens on it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.fromFile(cropped), new FileOutputStream(cropped));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, new Intent()
                .setData(Uri.fromFile(picked)).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped))).setup().get();
        crop.findViewById(R.id.crop_right_button).performClick();
        Intent filterIntent = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        assertNotNull(BitmapFactory.decodeFile(cropped.getPath()));

        // Filter: once the thumbnails are ready, "next" hands the photo on to tagging.
        ImageFilterActivity filter = Robolectric.buildActivity(ImageFilterActivity.class, filterIntent).setup().get();
        assertTrue(OlderRestServer.await(() -> filter.effectsReady));
        filter.findViewById(R.id.top_right_action).performClick();
        Intent tagIntent = shadowOf(filter).getNextStartedActivity();
        assertEquals(ImageTagActivity.class.getName(), tagIntent.getComponent().getClassName());

        // Tag: a tap on the photo opens the menu, the tag search returns "red bag", it is placed.
        ImageTagActivity tagging = Robolectric.buildActivity(ImageTagActivity.class, tagIntent).setup().get();
        long now = SystemClock.uptimeMillis();
        tagging.tagView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 200, 0));
        tagging.findViewById(R.id.tag_menu).performClick();
        Intent search = shadowOf(tagging).getNextStartedActivity();
        shadowOf(tagging).receiveResult(search, android.app.Activity.RESULT_OK, new Intent().putExtra("tag", "red bag"));
        assertEquals(1, tagging.tagView.getTags().size());
        tagging.findViewById(R.id.top_right_action).performClick();
        Intent publishIntent = shadowOf(tagging).getNextStartedActivity();
        assertEquals(PublishFeedActivity.class.getName(), publishIntent.getComponent().getClassName());
        assertTrue(publishIntent.getStringExtra("tags").contains("red bag"));
        // the tag lands where tapped
        assertTrue(publishIntent.getStringExtra("tags"), publishIntent.getStringExtra("tags").contains("\"loc_y\":200"));

        // Publish: the photo is uploaded, then the post goes to feed/publishFeed.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        Uploader.getInstance().init(app, false);
        Uploader.getInstance().setHost(rest.server.url());
        rest.server.answerRest("upload/v2/direct", "{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"url\":\"//img.example.test/f.jpg\"}}");
        rest.server.answerRest("api/feed/publishFeed", "{\"status\":{\"code\":0},\"result\":{\"feed\":{\"id\":\"f9\",\"description\":\"new bag\"}}}");
        PublishFeedActivity publish = Robolectric.buildActivity(PublishFeedActivity.class, publishIntent).setup().get();
        // the thumbnail shows the photo
        assertTrue(OnScreen.visible(publish.imageView) && publish.imageView.getDrawable() != null);
        ((EditText) publish.findViewById(R.id.content)).setText("new bag");
        publish.findViewById(R.id.button_submit).performClick();

        assertTrue(OlderRestServer.await(publish::isFinishing));
        String sent = rest.server.stored("api/feed/publishFeed");
        assertTrue(sent, sent.contains("new bag") && sent.contains("red bag") && sent.contains("img.example.test"));
    }

    @Test
    public void postTextIsLimitedTo140ChineseCharacters() {
        PublishFeedActivity publish = Robolectric.buildActivity(PublishFeedActivity.class,
                new Intent().putExtra("image", "none.jpg").putExtra("tags", "[]")).setup().get();
        EditText content = publish.findViewById(R.id.content);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 141; i++) text.append('包');
        content.setText(text);
        assertEquals(140, content.getText().length());
        assertEquals("还可以输入0字", ((android.widget.TextView) publish.findViewById(R.id.count_text)).getText().toString());
        content.setText("bag 包");
        assertEquals("还可以输入137字", ((android.widget.TextView) publish.findViewById(R.id.count_text)).getText().toString());
    }
}
