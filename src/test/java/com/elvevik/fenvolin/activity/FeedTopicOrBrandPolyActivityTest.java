package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A topic's or brand's liker count opens its joined users with the page's type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedTopicOrBrandPolyActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    private Intent joinedUsersOf(int type, String api) throws Exception {
        rest.server.answerRest("api/feed/" + api, "{\"status\":{\"code\":0},\"result\":{\"timestamp\":900,\"feeds\":[],"
                + "\"topic\":{\"id\":\"t1\",\"tag\":\"summer\",\"name\":\"Summer looks\",\"likerCount\":2,"
                + "\"likers\":[{\"userId\":\"u2\"},{\"userId\":\"u3\"}]}}}");
        FeedTopicOrBrandPolyActivity page = Robolectric.buildActivity(FeedTopicOrBrandPolyActivity.class,
                new Intent().putExtra("type", type).putExtra("tag", "summer")).setup().get();
        assertTrue(OlderRestServer.await(() -> OnScreen.visible(page.findViewById(R.id.tb_vote_count_view))));
        page.findViewById(R.id.tb_vote_count_view).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void likerCountOpensJoinedUsersOfTheTopicOrBrand() throws Exception {
        Intent topic = joinedUsersOf(3, "getTopicFeeds");
        assertEquals("com.elvevik.fenvolin.activity.FeedJoinUserListActivity", topic.getComponent().getClassName());
        assertEquals(3, topic.getIntExtra("type", -1));
        assertEquals(2, joinedUsersOf(2, "getBrandFeeds").getIntExtra("type", -1));
    }
}
