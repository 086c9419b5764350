/*
 * Covers the goods editor in two modes. In edit mode, chosen by the is_edit_mode and item_id
 * extras, the good's details are fetched and shown, and saving posts an update that keeps the
 * stored image. With no extras the editor publishes a new good. A picked local image is first sent
 * through the upload client, which is pointed at the same stub server. The add request must then
 * carry the upload's resulting image name before the success page opens.
 */
package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** W6: a good opens for editing (wd_wd_item_getDetail.do), and the edited good is saved (wd_wd_item_update.do). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class PublishGoodActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void editsAGood() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getDetail.do", "{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990,\"stock\":\"5\","
                + "\"imgs\":[\"http://img.example/g1.jpg\"]}");
        shop.answer("wd_wd_item_update.do", "{\"itemId\":\"g1\"}");
        Intent intent = new Intent(MaiApplication.getAppContext(), PublishGoodActivity.class)
                .putExtra("is_edit_mode", true).putExtra("item_id", "g1");

        final PublishGoodActivity activity = Robolectric.buildActivity(PublishGoodActivity.class, intent).setup().get();
        final EditText name = (EditText) activity.findViewById(R.id.weishop_publish_good_name);
        assertTrue(await(() -> "Red scarf".equals(name.getText().toString())));
        // The stubbed price 1990 is shown as 19.9, so the editor divides the price by 100 and
        // drops the trailing zero.
        assertEquals("19.9", ((EditText) activity.findViewById(R.id.weishop_publish_good_price)).getText().toString());
        name.setText("Red wool scarf");
        activity.findViewById(R.id.weishop_publish_good_commit).performClick();

        assertTrue(await(activity::isFinishing));
        String sent = shop.posted("wd_wd_item_update.do");
        // The update must still include g1.jpg, the image from the fetched details, even though
        // only the name was changed.
        assertTrue(sent, sent.contains("Red wool scarf") && sent.contains("g1.jpg"));
    }

    /** W6: a new good's picked image is uploaded (upload service), then the good is published (wd_wd_item_add.do). */
    @Test
    public void publishesANewGoodWithItsImage() throws Exception {
        shop.signInSeller();
        // The uploader is a singleton configured here, before the activity exists, so its requests
        // reach the stub server.
        com.qualator.upload.Uploader.getInstance().init(MaiApplication.getAppContext(), false);
        com.qualator.upload.Uploader.getInstance().setHost(shop.server.url());
        String part = "{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"uploadId\":\"u1\",\"partId\":1,\"url\":\"//img.example/n1.jpg\"}}";
        // All three upload steps get the same answer. Whichever path the uploader takes for this
        // small image, it ends with a result url whose file name, n1.jpg, is checked later.
        shop.server.answerRest("upload/v2/direct", part);
        shop.server.answerRest("upload/v2/part", part);
        shop.server.answerRest("upload/v2/part/finish", part);
        shop.answer("wd_wd_item_add.do", "{\"itemId\":\"g7\",\"itemUrl\":\"http://shop.example/g7\"}");
        // A real PNG is written to the cache directory because the picker result below hands the
        // activity a file path, which the upload must be able to read.
        java.io.File photo = new java.io.File(MaiApplication.getAppContext().getCacheDir(), "n1.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        final PublishGoodActivity activity = Robolectric.buildActivity(PublishGoodActivity.class).setup().get();
        android.view.View add = activity.findViewById(R.id.weishop_add_image);
        // The add-image view is triggered with a raw ACTION_UP touch event rather than
        // performClick, since it reacts to touch release. The picker intent it starts is read back
        // on the next line.
        add.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Intent pick = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // receiveResult delivers the picker's reply to the activity with RESULT_OK and the file
        // path inside an images String array.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("images", new String[]{photo.getPath()}));
        ((EditText) activity.findViewById(R.id.weishop_publish_good_name)).setText("Green gloves");
        ((EditText) activity.findViewById(R.id.weishop_publish_good_price)).setText("25");
        ((EditText) activity.findViewById(R.id.weishop_publish_good_stock)).setText("3");
        activity.findViewById(R.id.weishop_publish_good_commit).performClick();

        // The upload and the add request both run asynchronously, so the test waits for the
        // activity to finish before checking either.
        assertTrue(await(activity::isFinishing));
        String sent = shop.posted("wd_wd_item_add.do");
        assertTrue(sent, sent.contains("Green gloves") && sent.contains("n1.jpg"));
        // getNextStartedActivity consumes intents in order, and the picker intent was already
        // taken above. That makes this the activity started after publishing.
        Intent done = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishGoodSuccessActivity.class.getName(), done.getComponent().getClassName());
    }
}
