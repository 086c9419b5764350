package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.CounterStore;
import com.jalnelix.transaction.cart.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Product detail from item/getItemDetail, and add to cart, then the cart count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ProductDetailActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/item/getItemDetail", "{\"status\":{\"code\":0},\"result\":{"
                + "\"itemId\":\"item5\",\"itemTitle\":\"Blue cup\",\"itemMainPic\":\"http://127.0.0.1/c.jpg\","
                + "\"imgDesc\":\"1<br>2<br>3<br>4<br>5<br>6<br>7<br>8<br>9<br>10<br>11<br>12\",\"imgs\":[\"http://127.0.0.1/d.jpg\"],"
                + "\"itemPrice\":1990,\"itemOrignalPrice\":2990,\"itemStock\":8,\"favoriteCount\":3,"
                + "\"shop\":{\"shopId\":\"s1\",\"shopName\":\"Cup shop\",\"shopType\":1,\"imId\":\"42\"},"
                + "\"recommendItems\":[{\"itemId\":\"r1\",\"itemPrice\":500}]}}");
        server.answerRest("business/wd_wd_shoppingcart_add.do", "{\"status\":{\"code\":0},\"result\":{\"total\":\"3\",\"is_full\":\"0\"}}");
        server.answerRest("listShoppingCart.do", "{\"status\":{\"code\":0},\"result\":{\"total\":3}}");
        Account account = new Account();
        account.userID = "u1";
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), account);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void detailLoadsAndAddsToCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", "item5");
        final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(RecommendFragmentTest.await(() -> "item5".equals(activity.detailModel.productID)));
        assertEquals("Blue cup", ((TextView) activity.findViewById(R.id.prd_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_shoppingcart_button).getVisibility());
        assertTrue(server.stored("api/item/getItemDetail").contains("item5"));

        // More than 10 lines of description: tapping "expand" hides its label (the view pinned at 0x7f0d01cb).
        final View expand = activity.findViewById(R.id.allContent);
        assertTrue(RecommendFragmentTest.await(() -> expand.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, expand.findViewById(2131558859).getVisibility());
        expand.performClick();
        assertEquals(View.GONE, expand.findViewById(2131558859).getVisibility());

        // The cart badge shows the cart's count, then the new one after adding.
        final View badge = activity.findViewById(R.id.product_detail_title_cart);
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(badge, "3")));
        server.answerRest("business/wd_wd_shoppingcart_add.do", "{\"status\":{\"code\":0},\"result\":{\"total\":\"4\",\"is_full\":\"0\"}}");
        server.answerRest("listShoppingCart.do", "{\"status\":{\"code\":0},\"result\":{\"total\":4}}");
        activity.submitAddToCart("item5", "2", "sku1");
        assertTrue(RecommendFragmentTest.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.stored("business/wd_wd_shoppingcart_add.do").contains("sku1"));
        assertTrue(RecommendFragmentTest.await(() -> CounterStore.getInstance().getCount("cart") == 4));
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(badge, "4")));
    }

    /** The share panel opens with its rows and 朋友圈 reaches the Moments sharer; the cart button opens the cart. */
    @Test
    public void shareRowsAndCartButton() throws Exception {
        ProductDetailActivity activity = openProduct();
        activity.findViewById(R.id.product_detail_title_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(OnScreen.shown(panel, "朋友圈") && OnScreen.shown(panel, "微信好友"));
        ((View) OnScreen.find(panel, "朋友圈").getParent()).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1", share.getStringExtra("scene"));

        activity.findViewById(R.id.product_detail_title_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The SKU dialog shows a no-SKU product's price, and the item's stock, not the SKUs' added on top. */
    @Test
    public void skuDialogShowsPriceAndStock() throws Exception {
        View panel = openSkuDialog();
        // (text measures 0 px wide here, so the wrap_content price is read, not looked for on screen)
        TextView price = (TextView) panel.findViewById(R.id.tv_product_no_sku_price);
        assertTrue(price.isShown());
        assertEquals("¥19.9", price.getText().toString());
        assertEquals("8", ((TextView) panel.findViewById(R.id.stock_tv)).getText().toString());

        server.answerRest("api/item/getItemDetail", "{\"status\":{\"code\":0},\"result\":{"
                + "\"itemId\":\"item5\",\"itemTitle\":\"Blue cup\",\"itemPrice\":12800,\"itemStock\":7,"
                + "\"sku\":[{\"id\":\"k1\",\"title\":\"S\",\"price\":12800,\"stock\":3},"
                + "{\"id\":\"k2\",\"title\":\"M\",\"price\":12800,\"stock\":4}],"
                + "\"shop\":{\"shopId\":\"s1\",\"shopName\":\"Cup shop\",\"shopType\":1}}}");
        panel = openSkuDialog();
        assertEquals("7", ((TextView) panel.findViewById(R.id.stock_tv)).getText().toString());
    }

    /** The shop marks follow their flags; a running sale in stock counts down, a sold-out one says so. */
    @Test
    public void shopMarksAndSaleCountdown() throws Exception {
        String detail = "{\"status\":{\"code\":0},\"result\":{\"itemId\":\"item5\",\"itemTitle\":\"Blue cup\","
                + "\"itemPrice\":1990,\"itemStock\":STOCK,\"sale\":{\"saleStatus\":2,\"endTimeLeft\":3724000},"
                + "\"shop\":{\"shopId\":\"s1\",\"shopName\":\"Cup shop\",\"shopType\":1,\"danbaojiaoyi\":true}}}";
        server.answerRest("api/item/getItemDetail", detail.replace("STOCK", "8"));
        ProductDetailActivity activity = openProduct();
        View danbao = activity.findViewById(R.id.prd_dao_bao);
        danbao.requestRectangleOnScreen(new android.graphics.Rect(0, 0, danbao.getWidth(), danbao.getHeight()), true);
        assertTrue(OnScreen.visible(danbao));
        assertFalse(activity.findViewById(R.id.prd_huo_dao).isShown());
        // (the countdown's texts are wrap_content and text measures 0 px wide here: they are read)
        TextView label = (TextView) activity.findViewById(R.id.countdownlabel);
        assertTrue(label.isShown());
        assertEquals("距结束", label.getText().toString());
        assertFalse(activity.findViewById(R.id.timelabel).isShown());

        server.answerRest("api/item/getItemDetail", detail.replace("STOCK", "0"));
        TextView time = (TextView) openProduct().findViewById(R.id.timelabel);
        assertTrue(time.isShown());
        assertEquals("已售罄", time.getText().toString());
    }

    /** A detail without its shop still shows, without the cart button. */
    @Test
    public void detailWithoutShopShows() throws Exception {
        server.answerRest("api/item/getItemDetail", "{\"status\":{\"code\":0},\"result\":{"
                + "\"itemId\":\"item5\",\"itemTitle\":\"Blue cup\",\"itemPrice\":1990,\"itemStock\":8}}");
        ProductDetailActivity activity = openProduct();
        assertEquals("Blue cup", ((TextView) activity.findViewById(R.id.prd_name)).getText().toString());
        assertFalse(activity.findViewById(R.id.detail_shoppingcart_button).isShown());
    }

    private ProductDetailActivity openProduct() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", "item5");
        final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(RecommendFragmentTest.await(() -> "item5".equals(activity.detailModel.productID)));
        return activity;
    }

    private View openSkuDialog() throws Exception {
        ProductDetailActivity activity = openProduct();
        activity.findViewById(R.id.detail_shoppingcart_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("product_sku_dialog")).getDialog().getWindow().getDecorView();
    }
}
