package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.FeedLastRecommendActivity;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The photo-sharing home feed (feed/getFeedList) shows the posts with the recommended-user and topic entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedHomeFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void homeFeedListsPostsAndEntries() throws Exception {
        rest.server.answerRest("api/feed/getFeedList", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":700,"
                + "\"recommendUser\":{\"userId\":\"u5\",\"nickname\":\"Gil\"},"
                + "\"topic\":{\"id\":\"t1\",\"name\":\"Summer looks\"},"
                + "\"feeds\":[{\"id\":\"f1\",\"userId\":\"u2\",\"userName\":\"Bob\",\"description\":\"new hat\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FeedHomeFragment()).commitNow();

        assertTrue(OlderRestServer.await(() -> activity.findViewById(R.id.feed_desc) != null));
        assertEquals("new hat", ((TextView) activity.findViewById(R.id.feed_desc)).getText().toString());
        ((ListView) ((ViewGroup) activity.findViewById(R.id.rl_content)).getChildAt(0)).scrollListBy(200); // past the post's photo
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "new hat")));
        assertEquals("Gil", ((TextView) activity.findViewById(R.id.recommend_name)).getText().toString());
        assertEquals("Summer looks", ((TextView) activity.findViewById(R.id.topic_name)).getText().toString());
        assertTrue(rest.server.stored("api/feed/getFeedList").contains("FEED"));

        activity.findViewById(R.id.layout_recommend_li).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedLastRecommendActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Older posts below the first, so the list's last row is off screen and no page more is asked for. */
    private static final String MORE = "{\"id\":\"f8\",\"userId\":\"u3\",\"description\":\"old boots\"},"
            + "{\"id\":\"f9\",\"userId\":\"u3\",\"description\":\"old coat\"}";

    /** A published post is put on top of the home feed; the topic entry opens the topic list. */
    @Test
    public void publishedPostShowsAndTopicEntryOpensTopics() throws Exception {
        rest.server.answerRest("api/feed/getFeedList", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":700,"
                + "\"recommendUser\":{\"userId\":\"u5\",\"nickname\":\"Gil\"},\"topic\":{\"id\":\"t1\",\"name\":\"Summer looks\"},"
                + "\"feeds\":[{\"id\":\"f1\",\"userId\":\"u2\",\"userName\":\"Bob\",\"description\":\"new hat\"}," + MORE + "]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FeedHomeFragment()).commitNow();
        assertTrue(OlderRestServer.await(() -> activity.findViewById(R.id.feed_desc) != null));

        activity.findViewById(R.id.layout_topic_li).performClick();
        assertEquals(com.elvevik.fenvolin.activity.FeedTopicListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        com.elvevik.fenvolin.model.FeedItem posted = new com.elvevik.fenvolin.model.FeedItem();
        posted.id = "f2";
        posted.userId = "u7";
        posted.userName = "Ann";
        posted.description = "my post";
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("data", posted);
        com.elvevik.fenvolin.util.AppUtil.notifyBroadcast("com.fenvolin.action.feed_publis_success", bundle);
        assertTrue(com.elvevik.fenvolin.ProgramServer.idleUntil(() -> "my post".equals(((TextView) activity.findViewById(R.id.feed_desc)).getText().toString())));
        ((ListView) ((ViewGroup) activity.findViewById(R.id.rl_content)).getChildAt(0)).scrollListBy(200);
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "my post")));
    }

    /** After the view is rebuilt (the tab leaves and comes back), a praise change still reloads the feed. */
    @Test
    public void praiseChangeReloadsAfterTheViewIsRebuilt() throws Exception {
        rest.server.answerRest("api/feed/getFeedList", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":700,"
                + "\"feeds\":[{\"id\":\"f1\",\"userId\":\"u2\",\"userName\":\"Bob\",\"description\":\"new hat\"}," + MORE + "]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedHomeFragment fragment = new FeedHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(OlderRestServer.await(() -> activity.findViewById(R.id.feed_desc) != null));
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();

        rest.server.answerRest("api/feed/getFeedList", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":800,"
                + "\"feeds\":[{\"id\":\"f1\",\"userId\":\"u2\",\"userName\":\"Bob\",\"description\":\"liked hat\"}," + MORE + "]}}");
        com.elvevik.fenvolin.util.AppUtil.notifyBroadcast("com.fenvolin.action.praise_changed", null);
        assertTrue(com.elvevik.fenvolin.ProgramServer.idleUntil(() -> "liked hat".equals(((TextView) activity.findViewById(R.id.feed_desc)).getText().toString())));
        ((ListView) ((ViewGroup) activity.findViewById(R.id.rl_content)).getChildAt(0)).scrollListBy(200);
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(activity.getWindow().getDecorView(), "liked hat")));
    }
}
