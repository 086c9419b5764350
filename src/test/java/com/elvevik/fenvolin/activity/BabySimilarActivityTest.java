package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.PriceCurve;
import com.elvevik.fenvolin.model.PriceInfo;
import com.elvevik.fenvolin.request.SimilarItem;
import com.elvevik.fenvolin.request.SimilarResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The same item in other shops beside its price curve; a tapped one opens its product page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class BabySimilarActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private static String item(String id, String price, int score) {
        return "{\"itemId\":\"" + id + "\",\"title\":\"Teapot " + id + "\",\"price\":\"" + price
                + "\",\"shopName\":\"Shop " + id + "\",\"score\":" + score + "}";
    }

    private static String opened(BabySimilarActivity activity, ListView list, int position) {
        list.performItemClick(null, position, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("id");
    }

    @Test
    public void similarItemsAreListedUnderThePriceCurve() throws Exception {
        rest.server.answerRest("api/item/getSimilarItems", "{\"status\":{\"code\":0},\"result\":{\"similarItems\":["
                + item("a", "15", 1) + "," + item("b", "11", 5) + "," + item("c", "13", 5) + "],\"recommendItems\":["
                + item("r", "9", 0) + "]}}");
        PriceCurve curve = new PriceCurve();
        curve.price = new PriceInfo("¥", "12.5");
        curve.minPrice = 12.5;
        curve.maxPrice = 20.0;
        curve.points = Arrays.asList(20.0, 16.0, 12.5);
        curve.labels = Arrays.asList("1-1", "2-1", "3-1");
        BabySimilarActivity activity = Robolectric.buildActivity(BabySimilarActivity.class, new Intent()
                .putExtra("babyId", "p1").putExtra("price", curve.price).putExtra("priceCurve", curve)
                .putExtra("shopType", 1).putExtra("shopGrade", 3).putExtra("soldCount", 8)).setup().get();
        assertEquals("¥12.5", ((TextView) activity.findViewById(R.id.baby_similar_price)).getText().toString());
        TextView low = (TextView) activity.findViewById(R.id.baby_similar_price_minimum);
        assertEquals("¥12.5", low.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.baby_price_curve_low_color), low.getCurrentTextColor());
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.baby_tag_layout)).getChildCount());

        final ListView list = (ListView) activity.findViewById(R.id.baby_similar_list_view);
        assertTrue(OlderRestServer.await(() -> list.getAdapter() != null));
        assertTrue(rest.server.stored("api/item/getSimilarItems").contains("\"itemId\":\"p1\""));
        // the curve header, the two groups' titles, 3 + 1 items; the top-scored items come first
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(7, list.getAdapter().getCount());
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Teapot") != null));
        assertEquals("b", opened(activity, list, 2));
        assertEquals("c", opened(activity, list, 3));
        assertEquals("a", opened(activity, list, 4));
        list.performItemClick(null, 5, 0);   // the recommendations' title row opens nothing
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("r", opened(activity, list, 6));
    }

    @Test
    public void withoutPriceCurveTheTappedRowOpensItsOwnItem() {
        SimilarItem a = new SimilarItem();
        a.id = "a";
        SimilarItem b = new SimilarItem();
        b.id = "b";
        SimilarResult given = new SimilarResult();
        given.similarItems = Arrays.asList(a, b);
        given.recommendItems = Collections.emptyList();
        BabySimilarActivity activity = Robolectric.buildActivity(BabySimilarActivity.class,
                new Intent().putExtra("babyId", "p1").putExtra("similars", given)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.baby_similar_list_view);
        assertEquals(0, list.getHeaderViewsCount());
        assertEquals("a", opened(activity, list, 1));
        assertEquals("b", opened(activity, list, 2));
    }

    @Test
    public void failedLoadRetriesOnTap() throws Exception {
        BabySimilarActivity activity = Robolectric.buildActivity(BabySimilarActivity.class,
                new Intent().putExtra("babyId", "p1")).setup().get();
        final TextView message = (TextView) activity.findViewById(R.id.loading_faild_textView1);
        assertTrue(OlderRestServer.await(() -> message.getText().toString().contains("重试")));

        rest.server.answerRest("api/item/getSimilarItems", "{\"status\":{\"code\":0},\"result\":{\"similarItems\":["
                + item("a", "15", 0) + "]}}");
        activity.findViewById(R.id.baby_similar_loading_view).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.baby_similar_list_view);
        assertTrue(OlderRestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    }
}
