package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The sales page loads orders, amounts, today's and the week's summary; a failed load offers a retry, and a
 * retry that succeeds asks no more; a row opens its trend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SaleMainAcitivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void showsSalesAndOpensTheOrderTrend() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_sale_getOrderTrend.do", "[{\"date\":\"2015-03-02\",\"value\":3},{\"date\":\"2015-03-01\",\"value\":2}]");
        shop.answer("wd_wd_sale_getAmountTrend.do", "[{\"date\":\"2015-03-02\",\"value\":12.5}]");
        shop.answer("wd_wd_sale_getSummary.do", "{\"value\":12.5,\"count\":3,\"sources\":[\"首页\",\"搜索\"]}");

        final SaleMainAcitivity activity = Robolectric.buildActivity(SaleMainAcitivity.class).setup().get();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        final AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("获取流量信息失败，是否重试?", shadowOf(retry).getMessage().toString());
        shop.answer("wd_wd_sale_getWeekSummary.do", "{\"value\":80,\"count\":9}");
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final TextView week = (TextView) activity.findViewById(R.id.week_count);
        final TextView amount = (TextView) activity.findViewById(R.id.amount_first);
        final TextView orders = (TextView) activity.findViewById(R.id.order_count_first);
        assertTrue(await(() -> "9".equals(week.getText().toString()) && "12.5".equals(amount.getText().toString())
                && "3".equals(orders.getText().toString())
                && "曝光来源：首页、搜索".equals(((TextView) activity.findViewById(R.id.source)).getText().toString())));
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != retry
                || activity.findViewById(R.id.progress_view).getVisibility() == View.VISIBLE));
        assertSame(retry, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(retry.isShowing());
        assertTrue(OnScreen.visible(TestViews.findText(activity.getWindow().getDecorView(), "本周成交金额：")));
        assertTrue(OnScreen.visible(week));

        activity.findViewById(R.id.order_layout).performClick();
        Intent trend = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleOrderActivity.class.getName(), trend.getComponent().getClassName());
        assertEquals(1, trend.getIntExtra("type", 0));

        // the two days' trend (fewer than 30) is drawn and listed
        final SaleOrderActivity chart = Robolectric.buildActivity(SaleOrderActivity.class, trend).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(await(() -> OnScreen.visible(TestViews.findText(chart.getWindow().getDecorView(), "2015-03-01    2.0"))));
    }
}
