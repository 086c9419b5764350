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


/** The shop's followers are listed; contacting one that costs points asks first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class CollectShopCountActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void listsFollowersAndAsksBeforeSpendingPoints() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_shop_getCollectUsers.do", "{\"items\":[{\"userId\":\"f1\",\"userName\":\"Fay\"}]}");
        shop.answer("wd_wd_points_getInfo.do", "{\"costPoints\":5,\"availablePoints\":9}");

        final CollectShopCountActivity activity = Robolectric.buildActivity(CollectShopCountActivity.class).setup().get();
        assertTrue(await(() -> OnScreen.visible(TestViews.findText(activity.getWindow().getDecorView(), "Fay"))));
        View fay = TestViews.findText(activity.getWindow().getDecorView(), "Fay");
        ((View) fay.getParent().getParent()).findViewById(R.id.btn_contact).performClick();

        assertTrue(await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
