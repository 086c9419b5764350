package com.jalnelix.transaction.cart;

import static com.jalnelix.login.GatewaySupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/** The cart lists its shops and items and changes an amount; a shop's coupon is taken. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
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

    /** The row the laid-out list shows at a position: as high as its content, not the whole list. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertTrue(row.itemView.getHeight() + " of " + list.getHeight(), row.itemView.getHeight() < list.getHeight());
        return row;
    }

    /** The view is on the screen, with some of it visible. */
    public static void assertShown(View view) {
        assertTrue(view + " not shown", view.isShown() && view.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void cartShowsItemsAndChangesAmount() throws Exception {
        server.answerVap("commonserver/cart.queryCart", "{\"list\":[{\"shop_id\":\"s1\",\"shop_name\":\"Shop One\","
                + "\"display_coupon\":1,\"items\":[{\"id\":\"c1\",\"item_id\":\"i1\",\"can_order\":0,\"count\":\"2\","
                + "\"item_name\":\"Shoe\",\"price\":\"10.50\",\"stock\":\"5\",\"img\":\"\"},{\"id\":\"c2\",\"item_id\":\"i2\","
                + "\"can_order\":1,\"cant_order_reason\":\"Sold out\",\"shop_id\":\"s1\",\"count\":\"1\",\"item_name\":\"Hat\",\"price\":\"3\","
                + "\"stock\":\"0\"}]}]}");
        final ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.cart_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);

        RecyclerView.ViewHolder shop = row(list, 0);
        TextView shopName = (TextView) shop.itemView.findViewById(R.id.cart_shop_name);
        assertEquals("Shop One", shopName.getText().toString());
        assertShown(shopName);
        ViewGroup items = (ViewGroup) shop.itemView.findViewById(R.id.cart_shop_items);
        assertEquals(2, items.getChildCount());
        ShoppingItemView shoe = (ShoppingItemView) items.getChildAt(0);
        TextView shoeName = (TextView) shoe.findViewById(R.id.item_des);
        assertEquals("Shoe", shoeName.getText().toString());
        assertShown(shoeName);
        assertShown(shoe.findViewById(R.id.btn_add));
        ExpireGoodsItemView hat = (ExpireGoodsItemView) items.getChildAt(1);
        assertShown(hat.findViewById(R.id.item_name));
        View goToShop = hat.findViewById(R.id.item_goto_shop);
        assertShown(goToShop);
        goToShop.performClick();
        Intent shopPage = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.ShopDetailActivity", shopPage.getComponent().getClassName());
        assertEquals("s1", shopPage.getStringExtra("id"));

        shoe.findViewById(R.id.btn_add).performClick();
        await(() -> server.stored("commonserver/cart.modifyQuantity").contains("c1"));
        String sent = server.stored("commonserver/cart.modifyQuantity");
        assertTrue(sent, sent.contains("\"count\":\"3\""));
        assertEquals(3, shoe.getAmount());
    }

    @Test
    public void shopCouponIsTaken() throws Exception {
        server.answerVap("commonserver/coupon.getCouponListByShop", "{\"coupon_list\":[{\"couponId\":\"k9\","
                + "\"title\":\"5 off\",\"condition\":\"over 50\",\"status\":0}],\"coupon_count\":1}");
        server.answerVap("commonserver/coupon.fetchShopCoupon", "{\"stock\":9,\"could_continue_fetch\":false}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDialogActivity.class);
        intent.putExtra("COUPON_SHOP_ID", "s1");
        intent.putExtra("COUPON_SHOP_NAME", "Shop One");
        final CouponDialogActivity activity = Robolectric.buildActivity(CouponDialogActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.coupon_grid);
        await(() -> grid.getAdapter().getItemCount() == 1);

        final RecyclerView.ViewHolder coupon = row(grid, 0);
        assertShown(coupon.itemView.findViewById(R.id.coupon_title));
        Button take = (Button) coupon.itemView.findViewById(R.id.coupon_fetch);
        assertShown(take);
        assertTrue(take.getText().length() > 0);
        take.performClick();
        await(() -> !coupon.itemView.findViewById(R.id.coupon_fetch).isEnabled());
        String sent = server.stored("commonserver/coupon.fetchShopCoupon");
        assertTrue(sent, sent.contains("k9") && sent.contains("s1"));
    }

    @Test
    public void cartShowsAfterFailedLoadAndEmptyRefreshEnds() throws Exception {
        server.rules("{\"commonserver/cart.queryCart\":[{\"match\":\"none\",\"fields\":[\"channel\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"busy\"}}]}");
        org.robolectric.android.controller.ActivityController<ShoppingCartActivity> controller =
                Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity activity = controller.get();
        await(() -> server.stored("commonserver/cart.queryCart").contains("channel"));
        server.rules("{}");
        server.answerVap("commonserver/cart.queryCart", "{\"list\":[{\"shop_id\":\"s1\",\"shop_name\":\"Shop One\","
                + "\"items\":[]},{\"shop_id\":\"s2\",\"shop_name\":\"Shop Two\",\"items\":[]}]}");
        controller.pause().resume();
        View page = activity.findViewById(android.R.id.content);
        assertTrue(com.elvevik.fenvolin.OnScreen.waitShown(page, "Shop Two"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        server.answerVap("commonserver/cart.queryCart", "{\"list\":[]}");
        in.srain.cube.views.ptr.PtrFrameLayout refresh = (in.srain.cube.views.ptr.PtrFrameLayout) activity.findViewById(R.id.swipe_refresh);
        // no frames are drawn here: the header moves at once
        refresh.setDurationToClose(0);
        refresh.setDurationToCloseHeader(0);
        refresh.autoRefresh(true, 0);
        await(refresh::isRefreshing);
        assertTrue(refresh.isRefreshing());
        assertTrue(com.elvevik.fenvolin.ProgramServer.idleUntil(() -> !refresh.isRefreshing()));
    }

    @Test
    public void tapOnErrorPanelLoadsCartAgain() throws Exception {
        server.rules("{\"commonserver/cart.queryCart\":[{\"match\":\"none\",\"fields\":[\"channel\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"busy\"}}]}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorParent);
        await(error::isShown);
        assertShown(error);
        server.rules("{}");
        server.answerVap("commonserver/cart.queryCart", "{\"list\":[{\"shop_id\":\"s1\",\"shop_name\":\"Shop One\",\"items\":[]}]}");
        error.performClick();
        assertTrue(com.elvevik.fenvolin.OnScreen.waitShown(activity.findViewById(android.R.id.content), "Shop One"));
    }

    @Test
    public void countAboveStockIsLeftAsTheServerSays() throws Exception {
        server.answerVap("commonserver/cart.queryCart", "{\"list\":[{\"shop_id\":\"s1\",\"shop_name\":\"Shop One\","
                + "\"items\":[{\"id\":\"c1\",\"item_id\":\"i1\",\"can_order\":0,\"count\":\"7\",\"item_name\":\"Shoe\","
                + "\"price\":\"10.50\",\"stock\":\"5\",\"img\":\"\"}]}]}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.cart_recycler_view);
        ViewGroup items = (ViewGroup) row(list, 0).itemView.findViewById(R.id.cart_shop_items);
        // the row has been bound; no tap or typing follows
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView amount = (TextView) items.getChildAt(0).findViewById(R.id.txt_amount);
        assertEquals("7", amount.getText().toString());
        assertShown(amount);
        assertEquals("[]", server.stored("commonserver/cart.modifyQuantity"));
    }
}
