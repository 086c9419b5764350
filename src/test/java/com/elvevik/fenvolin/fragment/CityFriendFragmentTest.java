package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.CityFriendActivity;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** Once the phone has a location fix, the users near it are asked for by lat/lng (feed/getCityFriends). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class CityFriendFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void friendsNearTheFixAreListed() throws Exception {
        rest.server.answerRest("api/feed/getCityFriends", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":900,\"minTime\":100,"
                + "\"users\":[{\"userId\":\"u4\",\"nickname\":\"Hal\"}]}}");
        CityFriendActivity activity = Robolectric.buildActivity(CityFriendActivity.class).setup().get();
        CityFriendFragment fragment = (CityFriendFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");

        fragment.onLocationSuccess(fix());

        assertTrue(OlderRestServer.await(() -> activity.findViewById(R.id.user_name) != null));
        assertEquals("Hal", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "Hal")));
        String sent = rest.server.stored("api/feed/getCityFriends");
        assertTrue(sent, sent.contains("31.25") && sent.contains("121.5"));

        // After the view is rebuilt (the tab leaves and comes back), a follow still shows.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        android.os.Bundle followed = new android.os.Bundle();
        followed.putString("user_id", "u4");
        followed.putBoolean("followed", true);
        com.elvevik.fenvolin.util.AppUtil.notifyBroadcast("com.fenvolin.action.attention_changed", followed);
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "已关注")));
    }

    @Test
    public void loadMoreAfterARefreshAsksBelowTheRefreshedPage() throws Exception {
        rest.server.answerRest("api/feed/getCityFriends", page(900, 100, "Hal"));
        CityFriendActivity activity = Robolectric.buildActivity(CityFriendActivity.class).setup().get();
        CityFriendFragment fragment = (CityFriendFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        fragment.onLocationSuccess(fix());
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "Hal0")));

        // A new fix refreshes the list with a newer window; the next page starts below it.
        rest.server.answerRest("api/feed/getCityFriends", page(1000, 300, "Ivy"));
        fragment.onLocationSuccess(fix());
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "Ivy0")));
        fragment.loadMore();
        assertTrue(OlderRestServer.await(() -> JSON.parseArray(rest.server.stored("api/feed/getCityFriends")).size() == 3));
        JSONArray asked = JSON.parseArray(rest.server.stored("api/feed/getCityFriends"));
        assertEquals("300", asked.getJSONObject(2).getString("max_time"));
    }

    /** A page of 30 users, more than the screen shows, named prefix0 to prefix29. */
    private static String page(long maxTime, long minTime, String prefix) {
        JSONArray users = new JSONArray();
        for (int i = 0; i < 30; i++) {
            users.add(JSON.parseObject("{\"userId\":\"" + prefix + i + "\",\"nickname\":\"" + prefix + i + "\"}"));
        }
        return "{\"status\":{\"code\":0},\"result\":{\"maxTime\":" + maxTime + ",\"minTime\":" + minTime
                + ",\"users\":" + users + "}}";
    }

    /** The location SDK's answer, as the phone would give it. */
    private TencentLocation fix() {
        return (TencentLocation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude": return 31.25;
                        case "getLongitude": return 121.5;
                        default: return method.getReturnType().isPrimitive() ? (method.getReturnType() == boolean.class ? (Object) false : (Object) 0) : null;
                    }
                });
    }
}
