package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Without the seller app installed, the seller-app entry offers to download it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SetExpressFeeActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void offersTheSellerAppDownload() throws Exception {
        SetExpressFeeActivity activity = Robolectric.buildActivity(SetExpressFeeActivity.class).setup().get();
        activity.findViewById(R.id.express_fee_info).performClick();

        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("没有安装微店客户端，是否下载？", shadowOf(dialog).getMessage().toString());
    }
}
