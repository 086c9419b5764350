package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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


/** The promoted goods are listed; "add promotion" chooses among the shop's goods (SetCPCGoodsActivity). */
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
        assertTrue(await(() -> OnScreen.visible(TestViews.findText(activity.getWindow().getDecorView(), "Red scarf"))));
        View recommend = activity.findViewById(R.id.btn_recommend);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        recommend.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetCPCGoodsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The marketing centre lists the activities; the CPC entry (no page) opens the promoted goods. */
    @Test
    public void marketingCentreOpensThePromotion() throws Exception {
        com.fenvolin.weishop.model.MarketEntity cpc = new com.fenvolin.weishop.model.MarketEntity();
        cpc.id = "m1";
        cpc.name = "推荐到首页";
        cpc.active = true;
        java.util.ArrayList<com.fenvolin.weishop.model.MarketEntity> list = new java.util.ArrayList<>();
        list.add(cpc);
        Intent intent = new Intent(MaiApplication.getAppContext(), MarketingCenterActivity.class).putExtra("market_entity_item", list);

        final MarketingCenterActivity activity = Robolectric.buildActivity(MarketingCenterActivity.class, intent).setup().get();
        ListView entries = (ListView) activity.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        View row = entries.getChildAt(0);
        assertEquals("推荐到首页", ((TextView) row.findViewById(R.id.market_name)).getText().toString());
        assertTrue(OnScreen.visible(row.findViewById(R.id.market_name)));
        entries.performItemClick(row, 0, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CPCGoodsActivity.class.getName(), next.getComponent().getClassName());
    }
}
