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


/** W13: the promoted goods are listed; "add promotion" chooses among the shop's goods (SetCPCGoodsActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class CPCGoodsActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void listsPromotedGoodsAndOpensTheChoice() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_cpc_getItems.do", "{\"shareEnabled\":true,\"items\":[{\"itemId\":\"g1\",\"name\":\"Red scarf\",\"price\":1990}]}");

        final CPCGoodsActivity activity = Robolectric.buildActivity(CPCGoodsActivity.class).setup().get();
        assertTrue(await(() -> TestViews.findText(activity.getWindow().getDecorView(), "Red scarf") != null));
        View recommend = activity.findViewById(R.id.btn_recommend);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        recommend.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetCPCGoodsActivity.class.getName(), next.getComponent().getClassName());
    }
}
