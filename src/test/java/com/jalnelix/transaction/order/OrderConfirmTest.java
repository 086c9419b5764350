package com.jalnelix.transaction.order;

import static com.jalnelix.login.GatewaySupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnelix.login.GatewaySupport;
import com.jalnelix.transaction.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** T3: the order screen resolves the address, prices the items and creates the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewaySupport.start(tmp.newFolder());
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The view is on the screen, with some of it visible. */
    static void assertShown(View view) {
        assertTrue(view + " not shown", view.isShown() && view.getGlobalVisibleRect(new Rect()));
    }

    /** The order screen for two of item i1, its shop offering the given discounts, priced and laid out. */
    private OrderConfirmActivity openOrder(String discounts) throws Exception {
        server.answerVap("commonserver/buy.validAddress", "{\"id\":\"a1\",\"name\":\"Ann\",\"phone\":\"13800000000\","
                + "\"addressStr\":\"1 Main St\"}");
        String priced = "{\"shopProxyDTOs\":[{\"shop\":{\"shopId\":\"s1\",\"shopName\":\"Shop One\","
                + "\"orderTypeList\":[{\"order_type\":0,\"is_default\":1}]},\"item_list\":[{\"item_id\":\"i1\",\"item_name\":\"Shoe\","
                + "\"price\":\"10.50\",\"quantity\":2}],\"discount_list\":" + discounts + ",\"express_list\":[{\"expressFee\":\"5.00\"}],"
                + "\"total_pay_price\":\"26.00\",\"ori_total_price\":\"26.00\"}],\"invalidItemList\":[],"
                + "\"totalPayPrice\":\"26.00\",\"totalSavePrice\":\"0.00\"}";
        server.answerVap("commonserver/buy.confirmOrder", priced);
        server.answerVap("commonserver/buy.reConfirmOrder", priced);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        intent.putExtra("source_id", "cart");
        intent.putExtra("items", "i1_2_sku1");
        final OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.price_total_int);
        await(() -> "26.".equals(total.getText().toString()));
        assertEquals("26.", total.getText().toString());
        return activity;
    }

    /** The row the laid-out list shows at a position: as high as its content, less than the screen. */
    static View row(RecyclerView list, int position) throws Exception {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int screen = row.getRootView().getHeight();
        assertTrue(row.getHeight() + " of " + screen, row.getHeight() > 0 && row.getHeight() < screen);
        return row;
    }

    @Test
    public void orderIsPricedAndCreated() throws Exception {
        server.answerVap("commonserver/buy.createOrder", "{\"url\":\"http://127.0.0.1/cashier?order=1\"}");
        OrderConfirmActivity activity = openOrder("[]");
        assertEquals("确认订单", activity.getTitle().toString());
        // the shop and its item show on the laid-out screen, above the pay bar
        View shop = row((RecyclerView) activity.findViewById(R.id.order_recycler_view), 0);
        TextView shopName = (TextView) shop.findViewById(R.id.order_shop_name);
        assertEquals("Shop One", shopName.getText().toString());
        assertShown(shopName);
        TextView item = (TextView) ((ViewGroup) shop.findViewById(R.id.order_shop_items)).getChildAt(0).findViewById(R.id.item_des);
        assertEquals("Shoe", item.getText().toString());
        assertShown(item);
        TextView pay = (TextView) activity.findViewById(R.id.pay);
        assertShown(pay);
        assertEquals(activity.getString(R.string.lib_transaction_pay_now), pay.getText().toString());
        String priced = server.stored("commonserver/buy.confirmOrder");
        assertTrue(priced, priced.contains("i1") && priced.contains("sku1") && priced.contains("a1"));

        activity.findViewById(R.id.pay).performClick();
        await(() -> server.stored("commonserver/buy.createOrder").contains("s1"));
        String created = server.stored("commonserver/buy.createOrder");
        assertTrue(created, created.contains("\"totalPayPrice\":\"26.00\"") && created.contains("i1") && created.contains("a1"));
    }

    @Test
    public void discountChoiceRepricesOrder() throws Exception {
        OrderConfirmActivity activity = openOrder("[{\"logo\":\"Shop deal\",\"optionList\":[{\"id\":\"o1\",\"title\":\"None\","
                + "\"isChecked\":1},{\"id\":\"o2\",\"title\":\"5 off\",\"isChecked\":0}]}]");
        View shop = row((RecyclerView) activity.findViewById(R.id.order_recycler_view), 0);
        View discount = ((ViewGroup) shop.findViewById(R.id.order_shop_discounts)).getChildAt(0);
        // the user scrolls the order down to the shop's discount
        discount.requestRectangleOnScreen(new Rect(0, 0, discount.getWidth(), discount.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(discount.findViewById(R.id.discount_use));
        discount.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        DiscountDialogActivity dialog = Robolectric.buildActivity(DiscountDialogActivity.class, opened).setup().get();
        View option = row((RecyclerView) dialog.findViewById(R.id.coupon_list), 1);
        TextView title = (TextView) option.findViewById(R.id.option_title);
        assertEquals("5 off", title.getText().toString());
        assertShown(title);
        option.performClick();
        TextView save = (TextView) dialog.findViewById(R.id.discount_save);
        assertShown(save);
        assertTrue(save.getText().length() > 0);
        save.performClick();
        assertTrue(dialog.isFinishing());

        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        await(() -> server.stored("commonserver/buy.reConfirmOrder").contains("o2"));
        String repriced = server.stored("commonserver/buy.reConfirmOrder");
        assertTrue(repriced, repriced.contains("o2") && repriced.contains("5 off"));
    }
}
