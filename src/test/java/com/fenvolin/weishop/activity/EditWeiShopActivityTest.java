package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.net.upload.UploadConfig;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop profile opens filled in; a changed name and WeChat id are saved (wd_wd_shop_update.do). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class EditWeiShopActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savesTheEditedProfile() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_shop_update.do", "{}");

        final EditWeiShopActivity activity = Robolectric.buildActivity(EditWeiShopActivity.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.shop_name);
        assertEquals("Ann's shop", name.getText().toString());
        // a shop without a voice intro opens without 语音介绍已删除
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("语音介绍已删除"));
        name.setText("Ann's new shop");
        ((EditText) activity.findViewById(R.id.weixin)).setText("ann_wx");
        activity.findViewById(R.id.tv_btn_save).performClick();

        assertTrue(await(activity::isFinishing));
        String sent = shop.posted("wd_wd_shop_update.do");
        assertTrue(sent, sent.contains("Ann's new shop") && sent.contains("ann_wx"));
    }

    /** A shop with no note or WeChat id closes on back unasked; saved unchanged, its 5 s voice intro stays 5 s. */
    @Test
    public void keepsAnUnchangedShop() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_shop_update.do", "{}");
        com.elvevik.fenvolin.account.AccountInfo info = com.elvevik.fenvolin.account.LoginHelper.getAccountInfo(MaiApplication.getAppContext());
        info.shopInfo.setVoiceUrl(shop.server.url() + "/v5.amr");
        info.shopInfo.setVoiceSeconds(5);
        com.elvevik.fenvolin.account.LoginHelper.saveAccountInfo(MaiApplication.getAppContext(), info);

        EditWeiShopActivity activity = Robolectric.buildActivity(EditWeiShopActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        final EditWeiShopActivity again = Robolectric.buildActivity(EditWeiShopActivity.class).setup().get();
        again.findViewById(R.id.tv_btn_save).performClick();
        assertTrue(await(again::isFinishing));
        String sent = shop.posted("wd_wd_shop_update.do");
        assertTrue(sent, sent.contains("\"seconds\":5"));
    }

    /** A recorded voice intro is uploaded (part "voi") and the shop is saved with its url. */
    @Test
    public void savesARecordedVoiceIntro() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_shop_update.do", "{}");
        shop.server.answerRest("img/upload_split", "{\"result\":{\"ret_code\":\"0\",\"all_succuss\":\"2\","
                + "\"voi\":\"http://voice.example/v7.amr\"}}");
        String uploadUrl = UploadConfig.fallbackUploadUrl;
        UploadConfig.fallbackUploadUrl = shop.server.url() + "/img/upload_split";
        try {
            java.io.File voice = tmp.newFile("rec.amr");
            java.nio.file.Files.write(voice.toPath(), "#!AMR\n".getBytes("UTF-8"));
            final EditWeiShopActivity activity = Robolectric.buildActivity(EditWeiShopActivity.class).setup().get();
            new RecordVoiceListener(activity).onRecorded(voice, 3000);
            activity.findViewById(R.id.tv_btn_save).performClick();

            assertTrue(await(activity::isFinishing));
            assertTrue(shop.server.stored("img/upload_split").contains("rec.amr"));
            String sent = shop.posted("wd_wd_shop_update.do");
            assertTrue(sent, sent.contains("v7.amr"));
        } finally {
            UploadConfig.fallbackUploadUrl = uploadUrl;
        }
    }
}
