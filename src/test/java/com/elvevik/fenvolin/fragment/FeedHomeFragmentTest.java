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

/** L52: the photo-sharing home feed (feed/getFeedList) shows the posts with the recommended-user and topic entries. */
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
}
