package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;
import com.fenvolin.weishop.model.IncomeInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The income page shows the total and opens the income details with it; the details show the amounts in yuan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class IncomeActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void showsIncomeAndOpensDetails() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_income_getInfo.do", "{\"totalIncome\":\"320.50\",\"yesterdayIncome\":\"86.40\",\"monthIncome\":\"120\",\"availableAmount\":\"100\"}");

        final IncomeActivity activity = Robolectric.buildActivity(IncomeActivity.class).setup().get();

        final TextView total = (TextView) activity.findViewById(R.id.income_available_view);
        assertTrue(await(() -> "320.50".equals(total.getText().toString())));
        activity.findViewById(R.id.income_outcoming_view).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("100", ((IncomeInfo) details.getSerializableExtra("incomes")).getAvailableAmount());

        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView yesterday = (TextView) detail.findViewById(R.id.txt_yetoday);
        assertEquals("¥86.40", yesterday.getText().toString());
        assertTrue(OnScreen.visible(yesterday));
        assertTrue(OnScreen.visible(TestViews.findText(detail.getWindow().getDecorView(), "昨日收入：")));
    }

    /** The share panel's 微信好友 goes to the WeChat chat sharer (wx), not the Moments one. */
    @Test
    public void wechatFriendsShareGoesToTheChatSharer() throws Exception {
        shop.signInSeller();
        com.fenvolin.lib.log.LogConfig.setEnabled(true);
        IncomeActivity activity = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        activity.findViewById(R.id.umeng_share_layout).performClick();
        ((android.view.View) TestViews.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "微信好友").getParent()).performClick();
        assertTrue(TestViews.sharedTo("wx"));
    }
}
