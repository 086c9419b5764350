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

/** The order screen resolves the address, prices the items and creates the order. */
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
        intent.putExtra("wfr", "kd!share!9");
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
        assertTrue(created, created.contains("\"wfr\":\"kd!share!9\""));
    }

    @Test
    public void discountChoiceRepricesOrder() throws Exception {
        // the shop's discount group has nothing checked yet
        OrderConfirmActivity activity = openOrder("[{\"logo\":\"Shop deal\",\"optionList\":[{\"id\":\"o1\",\"title\":\"None\","
                + "\"isChecked\":0},{\"id\":\"o2\",\"title\":\"5 off\",\"isChecked\":0}]}]");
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

    @Test
    public void discountWithoutCheckedFlagShows() throws Exception {
        OrderConfirmActivity activity = openOrder("[{\"logo\":\"Shop deal\",\"optionList\":[{\"id\":\"o1\",\"title\":\"5 off\"}]}]");
        View shop = row((RecyclerView) activity.findViewById(R.id.order_recycler_view), 0);
        TextView logo = (TextView) ((ViewGroup) shop.findViewById(R.id.order_shop_discounts)).getChildAt(0).findViewById(R.id.discount_value);
        assertEquals("Shop deal", logo.getText().toString());
    }

    @Test
    public void riskCheckOnFirstConfirmAsksAgain() throws Exception {
        server.rules("{\"commonserver/buy.confirmOrder\":[{\"match\":\"none\",\"fields\":[\"sourceId\"],"
                + "\"refuse\":{\"code\":831003,\"message\":\"check\",\"description\":\"{\\\"riskSign\\\":\\\"r1\\\"}\"}}]}");
        server.answerVap("commonserver/buy.validAddress", "{\"id\":\"a1\"}");
        Robolectric.buildActivity(OrderConfirmActivity.class, new Intent().putExtra("items", "i1_2")).setup();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        await(() -> com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.confirmOrder")).size() == 2);
        assertEquals(2, com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.confirmOrder")).size());
    }

    /** Scrolls the order down half a screen at a time, as a user would, until the text shows. */
    static boolean scrollUntilShown(android.widget.ScrollView scroll, String text) throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (com.elvevik.fenvolin.OnScreen.shown(scroll, text)) {
                return true;
            }
            scroll.scrollBy(0, scroll.getHeight() / 2);
        }
        return false;
    }

    /** The priced answer for shops s1..sN, each with one item, the given order types, extra rows and total. */
    static String priced(int shops, String orderTypes, String invalid, String total) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= shops; i++) {
            list.append(i > 1 ? "," : "").append("{\"shop\":{\"shopId\":\"s").append(i).append("\",\"shopName\":\"Shop ")
                    .append(i).append("\",\"orderTypeList\":").append(orderTypes).append("},\"item_list\":[{\"item_id\":\"i")
                    .append(i).append("\",\"item_name\":\"Shoe\",\"price\":\"10.50\",\"quantity\":2}],\"discount_list\":[],"
                    + "\"express_list\":[{\"expressFee\":\"5.00\"}],\"total_pay_price\":\"26.00\"}");
        }
        return "{\"shopProxyDTOs\":[" + list + "],\"invalidItemList\":" + invalid + ",\"totalPayPrice\":\"" + total
                + "\",\"totalSavePrice\":\"0.00\"}";
    }

    /** The order screen for a confirm answer, once its total shows. */
    private OrderConfirmActivity open(String priced, final String totalInt) throws Exception {
        server.answerVap("commonserver/buy.validAddress", "{\"id\":\"a1\",\"name\":\"Ann\",\"addressStr\":\"1 Main St\"}");
        server.answerVap("commonserver/buy.confirmOrder", priced);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        intent.putExtra("items", "i1_2,i2_2,i3_2,i9_1");
        OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.price_total_int);
        await(() -> totalInt.equals(total.getText().toString()));
        assertEquals(totalInt, total.getText().toString());
        return activity;
    }

    private static final String ONLINE = "[{\"order_type\":0,\"is_default\":1}]";

    @Test
    public void everyShopShowsAsTheOrderScrolls() throws Exception {
        OrderConfirmActivity activity = open(priced(3, ONLINE, "[{\"itemId\":\"i9\",\"itemName\":\"Old hat\","
                + "\"invalidReason\":\"Sold out\"}]", "78.00"), "78.");
        android.widget.ScrollView scroll = (android.widget.ScrollView) activity.findViewById(R.id.order_to_confirm);
        for (String text : new String[] {"Shop 1", "Shop 2", "Shop 3", "Old hat"}) {
            assertTrue(text, scrollUntilShown(scroll, text));
        }
    }

    /** Lets the answers in flight land. */
    static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final String BOTH = "[{\"order_type\":0,\"is_default\":1},{\"order_type\":1,\"is_default\":0}]";

    @Test
    public void eachShopSendsItsOwnNote() throws Exception {
        server.answerVap("commonserver/buy.createOrder", "{\"url\":\"http://127.0.0.1/cashier?order=1\"}");
        server.answerVap("commonserver/buy.reConfirmOrder", priced(4, BOTH, "[]", "104.00"));
        OrderConfirmActivity activity = open(priced(4, BOTH, "[]", "104.00"), "104.");
        // the user picks pay on delivery and goes back to paying online: the order is priced again each time
        activity.findViewById(R.id.pay_on_delivery).performClick();
        await(() -> com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.reConfirmOrder")).size() == 1);
        settle();
        activity.findViewById(R.id.pay_online).performClick();
        await(() -> com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.reConfirmOrder")).size() == 2);
        settle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.order_recycler_view);
        for (int i = 0; i < 4; i++) {
            ((TextView) row(list, i).findViewById(R.id.order_shop_note)).setText("note " + (i + 1));
        }
        activity.findViewById(R.id.pay).performClick();
        await(() -> server.stored("commonserver/buy.createOrder").contains("s4"));
        com.alibaba.fastjson.JSONArray shops = com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.createOrder"))
                .getJSONObject(0).getJSONArray("shopInfos");
        for (int i = 0; i < 4; i++) {
            assertEquals(shops.toJSONString(), "note " + (i + 1), shops.getJSONObject(i).getString("note"));
        }
    }

    /** A tap on the screen: down and up on the view's middle. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payOnDeliveryIsRepricedAndAsked() throws Exception {
        OrderConfirmActivity activity = open(priced(1, "[{\"order_type\":0,\"is_default\":1},{\"order_type\":1,\"is_default\":0}]",
                "[]", "25.75"), "25.");
        assertEquals("75", ((TextView) activity.findViewById(R.id.price_total_dec)).getText().toString());
        server.answerVap("commonserver/buy.reConfirmOrder", priced(1, "[{\"order_type\":0,\"is_default\":0},"
                + "{\"order_type\":1,\"is_default\":1}]", "[]", "27"));
        activity.findViewById(R.id.pay_on_delivery).performClick();
        final TextView total = (TextView) activity.findViewById(R.id.price_total_int);
        await(() -> "27".equals(total.getText().toString()));
        assertEquals("27", total.getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.price_total_dec)).getText().toString());

        tap(activity.findViewById(R.id.pay));
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        assertTrue(com.elvevik.fenvolin.OnScreen.shown(asked.getWindow().getDecorView(), "确定选择货到付款？"));
    }

    @Test
    public void refusedOrderCanBeSentAgain() throws Exception {
        server.rules("{\"commonserver/buy.createOrder\":[{\"match\":\"none\",\"fields\":[\"wfr\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"busy\"}}]}");
        OrderConfirmActivity activity = open(priced(1, ONLINE, "[]", "26.00"), "26.");
        View pay = activity.findViewById(R.id.pay);
        tap(pay);
        await(() -> com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.createOrder")).size() == 1);
        settle();
        assertShown(pay);
        tap(pay);
        await(() -> com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.createOrder")).size() == 2);
        assertEquals(2, com.alibaba.fastjson.JSON.parseArray(server.stored("commonserver/buy.createOrder")).size());
    }

    @Test
    public void agreementOpensInTheWebView() throws Exception {
        OrderConfirmActivity activity = open(priced(1, ONLINE, "[]", "26.00"), "26.");
        tap(activity.findViewById(R.id.pay_agreement));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.store.example/m/buy/index/protocol.html", opened.getData().getQueryParameter("url"));
        assertEquals("com.elvevik.fenvolin.ui.common.activity.webview.WebViewActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}
