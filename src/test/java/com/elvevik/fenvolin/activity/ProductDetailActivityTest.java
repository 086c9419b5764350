package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.CounterStore;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** L13 (product detail from item/getItemDetail) and L15 (add to cart, then the cart count). */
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

        activity.submitAddToCart("item5", "2", "sku1");
        assertTrue(RecommendFragmentTest.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.stored("business/wd_wd_shoppingcart_add.do").contains("sku1"));
        assertTrue(RecommendFragmentTest.await(() -> CounterStore.getInstance().getCount("cart") == 3));
    }
}
