package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.NearQualatorFragment2;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * Once the phone is located, near_shop.do gives the categories (tabs) and the first
 * category's nearby shops; another tab asks for its own category's shops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class, shadows = {RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public class NearQualatorActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void nearbyShopsAreListedByCategory() throws Exception {
        rest.server.answerRest("business/near_shop.do", "{\"status\":{\"code\":0},\"result\":{\"address\":\"West Lake\","
                + "\"poiSign\":\"p9\",\"categories\":[{\"id\":\"c1\",\"name\":\"Food\"},{\"id\":\"c2\",\"name\":\"Books\"}],"
                + "\"shops\":[{\"shopId\":\"s1\",\"shopName\":\"Tea House\"},{\"shopId\":\"s2\",\"shopName\":\"Noodles\"}]}}");
        OlderRestServer.onlyFirstPage(rest.server, "business/near_shop.do", "page", "1",
                "{\"status\":{\"code\":0},\"result\":{\"shops\":[]}}");
        final NearQualatorActivity activity = Robolectric.buildActivity(NearQualatorActivity.class, new Intent())
                .setup().get();
        activity.onLocationReceived(location(30.25, 120.15));

        assertTrue(OlderRestServer.await(() -> activity.getCurrentFragment() instanceof NearQualatorFragment2));
        final NearQualatorFragment2 shops = (NearQualatorFragment2) activity.getCurrentFragment();
        assertTrue(OlderRestServer.await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Tea House") != null));
        assertEquals(2, activity.tabWidget.getTabCount());
        String sent = rest.server.stored("business/near_shop.do");
        assertTrue(sent, sent.contains("30.25") && sent.contains("120.15"));

        activity.tabHost.setCurrentTab(1);
        final NearQualatorFragment2 books = (NearQualatorFragment2) activity.getCurrentFragment();
        assertTrue(OlderRestServer.await(() -> books.getAdapter() != null && books.getAdapter().getCount() == 2));
        assertTrue(rest.server.stored("business/near_shop.do").contains("\"category_name\":\"Books\""));
    }

    private static TencentLocation location(final double lat, final double lng) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude": return lat;
                        case "getLongitude": return lng;
                        case "getAddress": return "West Lake";
                        case "getNation": return "China";
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return false;
                            if (type == int.class) return 0;
                            if (type == long.class) return 0L;
                            if (type == float.class) return 0f;
                            if (type == double.class) return 0d;
                            return null;
                    }
                });
    }
}
