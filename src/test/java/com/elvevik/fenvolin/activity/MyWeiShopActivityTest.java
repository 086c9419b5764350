package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Account;
import com.fenvolin.weishop.fragment.MyWeiShopFragment;
import com.fenvolin.weishop.fragment.MyWeiShopHasShopFragment;
import com.fenvolin.weishop.fragment.MyWeiShopNoShopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** "my micro-shop" loads the seller's shop (wd_wd_shop_getInfo.do) and shows the has-shop or no-shop page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class MyWeiShopActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("business/wd_wd_message_getCount.do", "{\"status\":{\"code\":0},\"result\":{\"count\":3}}");
        server.answerRest("business/wd_wd_sale_getSummary.do", "{\"status\":{\"code\":0},\"result\":"
                + "{\"exposureCount\":120,\"visitorCount\":7}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    private static Fragment child(MyWeiShopActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("fragment");
        return ((MyWeiShopFragment) host).getChildFragmentManager().findFragmentByTag("fragment_tag");
    }

    @Test
    public void signedInSellerSeesHerShop() throws Exception {
        server.answerRest("business/wd_wd_shop_getInfo.do", "{\"status\":{\"code\":0},\"result\":{\"shopId\":\"s9\","
                + "\"shopName\":\"Ann's shop\",\"collectCount\":12,\"salesCount\":30,\"goodsCount\":5,"
                + "\"shopCreated\":true,\"shopActive\":true}}");
        Account account = Account.create("u7", "k7");
        AccountManager.getInstance().saveAccount(MaiApplication.getAppContext(), account);

        final MyWeiShopActivity activity = Robolectric.buildActivity(MyWeiShopActivity.class).setup().get();

        assertTrue(await(() -> child(activity) instanceof MyWeiShopHasShopFragment
                && "Ann's shop".equals(((TextView) activity.findViewById(R.id.shop_name)).getText().toString())));
        assertEquals("收藏数：12 / 销量：30", ((TextView) activity.findViewById(R.id.stats)).getText().toString());
        assertTrue(await(() -> activity.findViewById(R.id.image_message_dot).getVisibility() == View.VISIBLE));
        assertTrue(!"[]".equals(server.stored("business/wd_wd_shop_getInfo.do")));
    }

    @Test
    public void visitorWithoutLoginGetsTheNoShopPage() throws Exception {
        AccountManager.getInstance().clearAccount(MaiApplication.getAppContext());

        final MyWeiShopActivity activity = Robolectric.buildActivity(MyWeiShopActivity.class).setup().get();

        assertTrue(await(() -> child(activity) instanceof MyWeiShopNoShopFragment));
        assertEquals("[]", server.stored("business/wd_wd_shop_getInfo.do"));
    }

    /** A signed-in user without a bound shop is sent to set one up (BindActivity). */
    @Test
    public void userWithoutShopIsSentToSetOneUp() throws Exception {
        server.answerRest("business/wd_wd_shop_getInfo.do", "{\"status\":{\"code\":0},\"result\":{\"shopCreated\":false}}");
        AccountManager.getInstance().saveAccount(MaiApplication.getAppContext(), Account.create("u8", "k8"));

        final MyWeiShopActivity activity = Robolectric.buildActivity(MyWeiShopActivity.class).setup().get();
        assertTrue(await(() -> child(activity) instanceof MyWeiShopNoShopFragment));
        activity.findViewById(R.id.mywd_buyshop).performClick();

        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvolin.weishop.activity.BindActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The dashboard shows today's exposure and visitors, and its tiles open the shop's pages. */
    @Test
    public void dashboardShowsTodayAndOpensGoodsManage() throws Exception {
        server.answerRest("business/wd_wd_shop_getInfo.do", "{\"status\":{\"code\":0},\"result\":{\"shopId\":\"s9\","
                + "\"shopName\":\"Ann's shop\",\"goodsCount\":5,\"shopCreated\":true,\"shopActive\":true}}");
        AccountManager.getInstance().saveAccount(MaiApplication.getAppContext(), Account.create("u7", "k7"));

        final MyWeiShopActivity activity = Robolectric.buildActivity(MyWeiShopActivity.class).setup().get();
        assertTrue(await(() -> {
            View sales = activity.findViewById(R.id.item_sales_manage);
            return sales != null && "今天曝光:120次".equals(
                    ((TextView) sales.findViewById(R.id.menu_summary)).getText().toString());
        }));
        View goods = activity.findViewById(R.id.item_goods_manage);
        assertEquals("商品数:5件", ((TextView) goods.findViewById(R.id.menu_summary)).getText().toString());
        goods.performClick();

        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenvolin.weishop.activity.WeiShopGoodsManageActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A failed shop load shows the error; a tap on it loads again. */
    @Test
    public void failedShopLoadCanBeRetried() throws Exception {
        AccountManager.getInstance().saveAccount(MaiApplication.getAppContext(), Account.create("u7", "k7"));

        final MyWeiShopActivity activity = Robolectric.buildActivity(MyWeiShopActivity.class).setup().get();
        final View loading = activity.findViewById(R.id.loadingView);
        final View retryText = activity.findViewById(R.id.loading_faild_textView1);
        assertTrue(await(() -> ((TextView) retryText).getText().toString().endsWith("点击重试")));
        assertEquals(View.VISIBLE, loading.getVisibility());

        server.answerRest("business/wd_wd_shop_getInfo.do", "{\"status\":{\"code\":0},\"result\":{\"shopId\":\"s9\","
                + "\"shopName\":\"Ann's shop\",\"shopCreated\":true,\"shopActive\":true}}");
        loading.performClick();
        assertTrue(await(() -> child(activity) instanceof MyWeiShopHasShopFragment));
        assertEquals(View.GONE, loading.getVisibility());
    }
}
