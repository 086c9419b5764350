package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.activity.MainActivity;
import com.elvevik.fenvolin.activity.RealTabHostShadow;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.util.CounterStore;
import com.qualator.configcenter.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The My tab of the older main screen. A signed-in user's counts come from mine/getUserCount
 * and mine/getOrderInfo; with no app config on a fresh install the config rows stay hidden. The tab
 * switch runs the real TabHost (RealTabHostShadow).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class MyFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/mine/getUserCount", "{\"status\":{\"code\":0},\"result\":"
                + "{\"itemCount\":3,\"shopCount\":2,\"couponCount\":1,\"couponToExpireCount\":1}}");
        server.answerRest("api/mine/getOrderInfo", "{\"status\":{\"code\":0},\"result\":"
                + "{\"daifukuanCount\":1,\"daifahuoCount\":0,\"daishouhuoCount\":2,\"zongshuCount\":3}}");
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

    @Test
    public void signedInUserSeesCountsAndName() throws Exception {
        Account account = new Account();
        account.userID = "u1";
        account.name = "Lily";
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), account);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();

        final View favProduct = main.findViewById(R.id.fav_product);
        assertTrue(await(() -> "(3)".equals(count(favProduct)) && favProduct.findViewById(R.id.discount_count).isShown()));
        assertEquals("(2)", count(main.findViewById(R.id.fav_shop)));
        assertEquals("Lily", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertTrue(await(() -> server.stored("api/mine/getOrderInfo").contains("_id")));
        // no app config yet: the config-driven rows stay hidden
        assertEquals(View.GONE, main.findViewById(R.id.charge_entry).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.checkin_btn).getVisibility());
    }

    /** The order shortcuts show their words and icons; a count change is heard; the coupon subtitle follows the count, 0 clears it. */
    @Test
    public void shortcutsAndCountsFollowTheServer() throws Exception {
        Account account = new Account();
        account.userID = "u1";
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), account);
        // the coupon row is on in the config centre's stored config (as its store saves what the server sends)
        AppConfigUtils.getConfig(RuntimeEnvironment.getApplication());
        android.content.Context context = ReflectionHelpers.getField(ConfigManager.getInstance(), "context");
        Object store = ReflectionHelpers.callConstructor(Class.forName("com.qualator.configcenter.ConfigStore"));
        ((java.util.concurrent.Future<?>) ReflectionHelpers.callInstanceMethod(store, "saveAsync",
                ClassParameter.from(android.content.Context.class, context),
                ClassParameter.from(String.class, "config_center_" + ConfigManager.getAppVersionName(context)),
                ClassParameter.from(String.class, "settings_fenvolin"),
                ClassParameter.from(String.class, "{\"coupon\":{\"active\":1,\"name\":\"Coupons\"}}"))).get();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        final View root = main.getWindow().getDecorView();
        for (String word : new String[] {"全部订单", "待付款", "待发货", "待收货"}) {
            assertTrue(word, OnScreen.waitShown(root, word));
        }
        ImageView icon = (ImageView) main.findViewById(R.id.wait_pay).findViewById(R.id.icon);
        assertTrue(OnScreen.visible(icon) && icon.getDrawable() != null);

        // a count change (as CounterStore sends it) refreshes the signed-in state shown
        account.name = "Rose";
        AccountManager.getInstance().saveAccount(main, account);
        CounterStore.getInstance().setCount(main, "cart", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rose", ((TextView) main.findViewById(R.id.user_name)).getText().toString());

        final View coupon = main.findViewById(R.id.coupon_entry);
        assertTrue(await(() -> OnScreen.shown(coupon, "1张即将过期")));
        server.answerRest("api/mine/getUserCount", "{\"status\":{\"code\":0},\"result\":"
                + "{\"itemCount\":3,\"shopCount\":2,\"couponCount\":4,\"couponToExpireCount\":0}}");
        controller.pause().resume();
        assertTrue(await(() -> "(4)".equals(count(coupon))));
        assertEquals(null, OnScreen.find(coupon, "张即将过期"));
    }

    private static String count(View entry) {
        return ((TextView) entry.findViewById(R.id.discount_count)).getText().toString();
    }
}
