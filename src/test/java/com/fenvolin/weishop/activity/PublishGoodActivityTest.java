package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A good opens for editing (wd_wd_item_getDetail.do), and the edited good is saved (wd_wd_item_update.do). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class PublishGoodActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void editsAGood() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getDetail.do", "{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990,\"stock\":\"5\","
                + "\"imgs\":[\"http://img.example/g1.jpg\"],\"voiceUrl\":\"" + shop.server.url() + "/v5.amr\",\"voiceSeconds\":5}");
        shop.answer("wd_wd_item_update.do", "{\"itemId\":\"g1\"}");
        Intent intent = new Intent(MaiApplication.getAppContext(), PublishGoodActivity.class)
                .putExtra("is_edit_mode", true).putExtra("item_id", "g1");

        final PublishGoodActivity activity = Robolectric.buildActivity(PublishGoodActivity.class, intent).setup().get();
        final EditText name = (EditText) activity.findViewById(R.id.weishop_publish_good_name);
        assertTrue(await(() -> "Red scarf".equals(name.getText().toString())));
        assertEquals("19.9", ((EditText) activity.findViewById(R.id.weishop_publish_good_price)).getText().toString());
        name.setText("Red wool scarf");
        activity.findViewById(R.id.weishop_publish_good_commit).performClick();

        assertTrue(await(activity::isFinishing));
        String sent = shop.posted("wd_wd_item_update.do");
        // the 5 s voice note is saved again as 5 s
        assertTrue(sent, sent.contains("Red wool scarf") && sent.contains("g1.jpg") && sent.contains("\"seconds\":5"));
    }

    /** A new good's picked image is uploaded (upload service), then the good is published (wd_wd_item_add.do). */
    @Test
    public void publishesANewGoodWithItsImage() throws Exception {
        shop.signInSeller();
        com.qualator.upload.Uploader.getInstance().init(MaiApplication.getAppContext(), false);
        com.qualator.upload.Uploader.getInstance().setHost(shop.server.url());
        String part = "{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"uploadId\":\"u1\",\"partId\":1,\"url\":\"//img.example/n1.jpg\"}}";
        shop.server.answerRest("upload/v2/direct", part);
        shop.server.answerRest("upload/v2/part", part);
        shop.server.answerRest("upload/v2/part/finish", part);
        java.io.File photo = new java.io.File(MaiApplication.getAppContext().getCacheDir(), "n1.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        final PublishGoodActivity activity = Robolectric.buildActivity(PublishGoodActivity.class).setup().get();
        android.view.View add = activity.findViewById(R.id.weishop_add_image);
        add.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Intent pick = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("images", new String[]{photo.getPath()}));
        ((EditText) activity.findViewById(R.id.weishop_publish_good_name)).setText("Green gloves");
        ((EditText) activity.findViewById(R.id.weishop_publish_good_price)).setText("25");
        ((EditText) activity.findViewById(R.id.weishop_publish_good_stock)).setText("3");
        // The server has no answer yet: it says so, and never says 发布成功
        activity.findViewById(R.id.weishop_publish_good_commit).performClick();
        assertTrue(await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text))
                .getText().toString().startsWith("发布失败")));
        assertFalse(ShadowToast.showedToast("发布成功"));

        shop.answer("wd_wd_item_add.do", "{\"itemId\":\"g7\",\"itemUrl\":\"http://shop.example/g7\",\"tagId\":\"t2\","
                + "\"defaultTagId\":\"t2\",\"tags\":[{\"id\":\"t1\",\"name\":\"Hats\"},{\"id\":\"t2\",\"name\":\"Gloves\"}]}");
        activity.findViewById(R.id.weishop_publish_good_commit).performClick();
        assertTrue(await(activity::isFinishing));
        assertTrue(ShadowToast.showedToast("发布成功"));
        String sent = shop.posted("wd_wd_item_add.do");
        assertTrue(sent, sent.contains("Green gloves") && sent.contains("n1.jpg"));
        Intent done = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishGoodSuccessActivity.class.getName(), done.getComponent().getClassName());

        // the success screen shows the tags with the default one marked, and 查看商品 opens the good
        PublishGoodSuccessActivity success = Robolectric.buildActivity(PublishGoodSuccessActivity.class, done).setup().get();
        android.widget.TextView gloves = OnScreen.find(success.getWindow().getDecorView(), "Gloves");
        assertTrue(gloves != null && OnScreen.shown(success.getWindow().getDecorView(), "Hats"));
        assertEquals(success.getResources().getColor(R.color.tag_selected_title), gloves.getCurrentTextColor());
        success.findViewById(R.id.check_good).performClick();
        assertEquals("g7", org.robolectric.Shadows.shadowOf(success).getNextStartedActivity().getStringExtra("id"));
    }

    /** Deleting the first of three pictures in the preview keeps the two others. */
    @Test
    public void previewDeleteKeepsTheOtherPictures() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_getDetail.do", "{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990,\"stock\":\"5\","
                + "\"imgs\":[\"http://img.example/m1.jpg\",\"http://img.example/m2.jpg\",\"http://img.example/m3.jpg\"]}");
        shop.answer("wd_wd_item_update.do", "{\"itemId\":\"g1\"}");
        Intent intent = new Intent(MaiApplication.getAppContext(), PublishGoodActivity.class)
                .putExtra("is_edit_mode", true).putExtra("item_id", "g1");
        final PublishGoodActivity activity = Robolectric.buildActivity(PublishGoodActivity.class, intent).setup().get();
        final EditText name = (EditText) activity.findViewById(R.id.weishop_publish_good_name);
        assertTrue(await(() -> "Red scarf".equals(name.getText().toString())));

        ((android.view.ViewGroup) activity.findViewById(R.id.weishop_images_grid)).getChildAt(0).performClick();
        Intent previewIntent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.jalnelix_delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        preview.finish();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(previewIntent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(preview).getResultIntent());
        activity.findViewById(R.id.weishop_publish_good_commit).performClick();
        assertTrue(await(activity::isFinishing));
        String sent = shop.posted("wd_wd_item_update.do");
        assertTrue(sent, sent.contains("m2.jpg") && sent.contains("m3.jpg") && !sent.contains("m1.jpg"));
    }
}
