package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A topic's posts come from feed/getTopicFeeds by tag, a brand's from feed/getBrandFeeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedTopicOrBrandItemListActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private static final String PAGE = "{\"status\":{\"code\":0},\"result\":{\"timestamp\":900,\"feeds\":["
            + "{\"id\":\"f1\",\"userName\":\"Ann\",\"description\":\"DESC\"}]}}";

    private FeedTopicOrBrandItemListActivity open(int type) {
        return Robolectric.buildActivity(FeedTopicOrBrandItemListActivity.class,
                new Intent().putExtra("type", type).putExtra("tag", "summer")).setup().get();
    }

    @Test
    public void topicAndBrandPostsAreListed() throws Exception {
        rest.server.answerRest("api/feed/getTopicFeeds", PAGE.replace("DESC", "topic post"));
        rest.server.answerRest("api/feed/getBrandFeeds", PAGE.replace("DESC", "brand post"));

        FeedTopicOrBrandItemListActivity topic = open(3);
        assertTrue(OlderRestServer.await(() -> topic.findViewById(R.id.feed_desc) != null));
        assertEquals("topic post", ((TextView) topic.findViewById(R.id.feed_desc)).getText().toString());
        assertTrue(rest.server.stored("api/feed/getTopicFeeds").contains("summer"));

        FeedTopicOrBrandItemListActivity brand = open(2);
        assertTrue(OlderRestServer.await(() -> brand.findViewById(R.id.feed_desc) != null));
        assertEquals("brand post", ((TextView) brand.findViewById(R.id.feed_desc)).getText().toString());
    }
}
