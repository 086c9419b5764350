package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.UserCoupon;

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

/** My coupons — the usable tab lists what mine/getCouponList (type 0) answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class UserCouponsActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/mine/getCouponList", "{\"status\":{\"code\":0},\"result\":["
                + "{\"couponId\":\"c1\",\"shopName\":\"Tea House\",\"price\":500,\"condition\":5000,"
                + "\"startTime\":0,\"endTime\":86400000,\"status\":0}]}");
        OlderRestServer.onlyFirstPage(server, "api/mine/getCouponList", "page", "1",
                "{\"status\":{\"code\":0},\"result\":[]}");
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
    public void usableCouponsAreListed() throws Exception {
        UserCouponsActivity activity = Robolectric.buildActivity(UserCouponsActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.coupons_list_view);
        assertTrue(await(() -> countCoupons(list.getAdapter()) == 1));
        assertTrue(server.stored("api/mine/getCouponList").contains("_id"));
        UserCoupon coupon = (UserCoupon) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Tea House", coupon.shopName);
        assertTrue(await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Tea House") != null));
        assertTrue(OnScreen.find(activity.getWindow().getDecorView(), "可使用") != null);
    }

    private static int countCoupons(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof UserCoupon) {
                n++;
            }
        }
        return n;
    }
}
