package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.FeedLastRecommedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Recommended users (feed/getRecommendUsers) under the invitation header; its city button opens the city friends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedLastRecommendActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void recommendedUsersAndCityFriends() throws Exception {
        rest.server.answerRest("api/feed/getRecommendUsers", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":900,\"minTime\":100,"
                + "\"topic\":\"t\",\"sourceId\":\"s\",\"users\":[{\"userId\":\"u9\",\"nickname\":\"Fay\",\"followed\":false}]}}");
        FeedLastRecommendActivity recommend = Robolectric.buildActivity(FeedLastRecommendActivity.class).setup().get();
        assertTrue(OlderRestServer.await(() -> recommend.findViewById(R.id.user_name) != null));
        assertEquals("Fay", ((TextView) recommend.findViewById(R.id.user_name)).getText().toString());
        assertEquals("关注", ((TextView) recommend.findViewById(R.id.user_follow)).getText().toString());

        recommend.findViewById(R.id.last_recomment_head_city_head).performClick();
        Intent city = shadowOf(recommend).getNextStartedActivity();
        assertEquals(CityFriendActivity.class.getName(), city.getComponent().getClassName());
        CityFriendActivity friends = Robolectric.buildActivity(CityFriendActivity.class, city).setup().get();
        assertTrue(friends.findViewById(R.id.empty_citylist) != null);
    }

    @Test
    public void loadMoreAfterAPullToRefreshAsksBelowTheRefreshedPage() throws Exception {
        rest.server.answerRest("api/feed/getRecommendUsers", page(900, 100, "Fay"));
        FeedLastRecommendActivity recommend = Robolectric.buildActivity(FeedLastRecommendActivity.class).setup().get();
        FeedLastRecommedFragment fragment = (FeedLastRecommedFragment) recommend.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(recommend.getWindow().getDecorView(), "Fay0")));

        // A pull to refresh brings a newer window; the next page starts below it.
        rest.server.answerRest("api/feed/getRecommendUsers", page(1000, 300, "Gus"));
        fragment.refresh(false);
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(recommend.getWindow().getDecorView(), "Gus0")));
        fragment.loadMore();
        assertTrue(OlderRestServer.await(() -> JSON.parseArray(rest.server.stored("api/feed/getRecommendUsers")).size() == 3));
        JSONArray asked = JSON.parseArray(rest.server.stored("api/feed/getRecommendUsers"));
        assertEquals("300", asked.getJSONObject(2).getString("max_time"));
    }

    /** A page of 30 users, more than the screen shows, named prefix0 to prefix29. */
    private static String page(long maxTime, long minTime, String prefix) {
        JSONArray users = new JSONArray();
        for (int i = 0; i < 30; i++) {
            users.add(JSON.parseObject("{\"userId\":\"" + prefix + i + "\",\"nickname\":\"" + prefix + i + "\"}"));
        }
        return "{\"status\":{\"code\":0},\"result\":{\"maxTime\":" + maxTime + ",\"minTime\":" + minTime
                + ",\"topic\":\"t\",\"sourceId\":\"s\",\"users\":" + users + "}}";
    }
}
