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

/** The customer list shows the counts and customers; contacting one checks points first, then opens the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class CustomerManagerActivityTest {

    @Rule
    public WeishopServer shop = new WeishopServer();

    @Test
    public void listsCustomersAndContactsOneForFree() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_customer_getList.do", "{\"liveCustomerCount\":2,\"allCustomerCount\":40,"
                + "\"items\":[{\"userId\":\"b1\",\"userName\":\"Bob\"},{\"userId\":\"b2\",\"userName\":\"\"}]}");
        shop.answer("wd_wd_points_getInfo.do", "{\"costPoints\":0,\"availablePoints\":3}");

        final CustomerManagerActivity activity = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        assertTrue(await(() -> activity.findViewById(R.id.tv_all_customer) != null
                && "40".equals(((TextView) activity.findViewById(R.id.tv_all_customer)).getText().toString())));
        View bob = TestViews.findText(activity.getWindow().getDecorView(), "Bob");
        assertTrue(OnScreen.visible(bob));
        ((View) bob.getParent().getParent()).findViewById(R.id.btn_contact).performClick();

        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("小铺用户 Bob", chat.getStringExtra("title"));
        assertTrue(shop.posted("wd_wd_points_getInfo.do").contains("b1"));
    }

    /** One customer's goods (wd_wd_customer_getDetail.do) are shown under the customer's name. */
    @Test
    public void showsTheGoodsOfOneCustomer() throws Exception {
        shop.signInSeller();
        shop.answer("wd_wd_customer_getDetail.do", "{\"items\":[{\"itemId\":\"g1\",\"title\":\"Red scarf\"}]}");
        Intent intent = new Intent(MaiApplication.getAppContext(), CustomerProductsActivity.class)
                .putExtra("user_id", "b1").putExtra("show_name", "Bob");

        final CustomerProductsActivity activity = Robolectric.buildActivity(CustomerProductsActivity.class, intent).setup().get();

        assertEquals("示例用户 Bob", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(await(() -> OnScreen.visible(TestViews.findText(activity.getWindow().getDecorView(), "Red scarf"))));
        assertTrue(shop.posted("wd_wd_customer_getDetail.do").contains("b1"));
    }
}
