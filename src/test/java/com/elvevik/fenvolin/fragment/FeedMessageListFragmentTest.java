package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.FeedMessageListActivity;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Feed messages page by time (feed/getMessages max_time); after a refresh, load more goes on below the refreshed page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedMessageListFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private void answer(String prefix, long oldest) throws Exception {
        StringBuilder messages = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            messages.append(i == 1 ? "" : ",").append("{\"id\":\"").append(prefix).append(i)
                    .append("\",\"content\":\"").append(prefix).append(" message ").append(i).append("\",\"time\":").append(oldest + 15 - i).append("}");
        }
        rest.server.answerRest("api/feed/getMessages", "{\"status\":{\"code\":0},\"result\":{\"oldestTime\":" + oldest
                + ",\"messages\":[" + messages + "]}}");
    }

    private JSONArray requests() throws Exception {
        return JSON.parseArray(rest.server.stored("api/feed/getMessages"));
    }

    @Test
    public void loadMoreAfterRefreshFollowsTheRefreshedPage() throws Exception {
        answer("new", 800);
        FeedMessageListActivity activity = Robolectric.buildActivity(FeedMessageListActivity.class).setup().get();
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "new message 1")));
        final FeedMessageListFragment messages = (FeedMessageListFragment)
                activity.getSupportFragmentManager().findFragmentByTag("fragment");
        final ListView list = (ListView) messages.getTemplateView().getView();

        answer("old", 500);
        list.setSelection(list.getCount() - 1);
        assertTrue(OlderRestServer.await(() -> requests().size() == 2));
        assertTrue(OlderRestServer.await(() -> messages.getAdapter().getCount() == 30));

        answer("new", 800);
        messages.getTemplateView().startRefresh();
        assertTrue(OlderRestServer.await(() -> requests().size() == 3));
        assertTrue(OlderRestServer.await(() -> !OnScreen.shown(activity.getWindow().getDecorView(), "old message")
                && OnScreen.shown(activity.getWindow().getDecorView(), "new message 1")));
        assertTrue(com.elvevik.fenvolin.ProgramServer.idleUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return requests().size() >= 4;
        }));
        assertEquals("800", requests().getJSONObject(3).getString("max_time"));
    }
}
