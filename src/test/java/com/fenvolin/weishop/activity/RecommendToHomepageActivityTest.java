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


/** A good is recommended to the home page with a reason (wd_wd_item_recommend.do), then the success page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class RecommendToHomepageActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void recommendsAGoodWithAReason() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_item_recommend.do", "{}");
        com.fenvolin.weishop.model.GoodsItem good = new com.fenvolin.weishop.model.GoodsItem();
        good.setName("Red scarf");
        good.setProductId("p1");
        good.setPrice(new com.elvevik.fenvolin.model.Price(1990));
        Intent intent = new Intent(MaiApplication.getAppContext(), RecommendToHomepageActivity.class).putExtra("goodsItem", good);

        final RecommendToHomepageActivity activity = Robolectric.buildActivity(RecommendToHomepageActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.reason_text)).setText("Warm and soft");
        assertEquals("13/100", ((TextView) activity.findViewById(R.id.word_count)).getText().toString());
        activity.findViewById(R.id.submit).performClick();

        assertTrue(await(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendSuccessActivity.class.getName(), next.getComponent().getClassName());
        String sent = shop.posted("wd_wd_item_recommend.do");
        assertTrue(sent, sent.contains("Warm and soft") && sent.contains("p1"));
    }
}
