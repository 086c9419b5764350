package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.FeedTopicListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Topics (feed/getTopicList) → a topic's page (header + its posts, feed/getTopicFeeds) → its post list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedTopicListActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void topicOpensWithItsHeaderAndPosts() throws Exception {
        rest.server.answerRest("api/feed/getTopicList", "{\"status\":{\"code\":0},\"result\":{\"maxTime\":500,\"topics\":["
                + "{\"id\":\"t1\",\"tag\":\"summer\",\"name\":\"Summer looks\",\"photoCount\":12}]}}");
        rest.server.answerRest("api/feed/getTopicFeeds", "{\"status\":{\"code\":0},\"result\":{\"timestamp\":900,"
                + "\"topic\":{\"id\":\"t1\",\"tag\":\"summer\",\"name\":\"Summer looks\",\"description\":\"Show your summer\","
                + "\"photoCount\":12,\"praiseCount\":3,\"likerCount\":1,\"likers\":[{\"userId\":\"u2\",\"imageUrl\":\"http://127.0.0.1/u2.jpg\"}]},"
                + "\"feeds\":[{\"id\":\"f1\",\"userName\":\"Ann\",\"description\":\"beach day\"}]}}");

        FeedTopicListActivity list = Robolectric.buildActivity(FeedTopicListActivity.class).setup().get();
        assertTrue(OlderRestServer.await(() -> topics(list) != null && topics(list).getAdapter().getCount() >= 1));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(list.getWindow().getDecorView(), "Summer looks") != null));
        ListView topics = topics(list);
        shadowOf(topics).performItemClick(topics.getHeaderViewsCount());
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedTopicOrBrandPolyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("t1", open.getStringExtra("topic_id"));

        FeedTopicOrBrandPolyActivity topic = Robolectric.buildActivity(FeedTopicOrBrandPolyActivity.class, open).setup().get();
        assertTrue(OlderRestServer.await(() -> topic.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE));
        assertEquals("Summer looks", ((TextView) topic.findViewById(R.id.name_view)).getText().toString());
        assertEquals("12张晒图", ((TextView) topic.findViewById(R.id.tb_photo_count_view)).getText().toString());
        assertEquals("参加话题", ((TextView) topic.findViewById(R.id.join_action)).getText().toString());
        assertTrue(rest.server.stored("api/feed/getTopicFeeds").contains("t1"));
        assertTrue(OlderRestServer.await(() -> topic.findViewById(R.id.desc) != null));
        assertEquals("beach day", ((TextView) topic.findViewById(R.id.desc)).getText().toString());
    }

    private static ListView topics(FeedTopicListActivity activity) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedTopicListFragment && ((FeedTopicListFragment) f).getTemplateView() != null) {
                return (ListView) ((FeedTopicListFragment) f).getTemplateView().getView();
            }
        }
        return null;
    }
}
