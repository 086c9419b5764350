package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's profile (feed/getUserFeeds) shows their header, posts and tabs; following them goes to feed/follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class UserProfileActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void profileShowsPostsAndCanBeFollowed() throws Exception {
        AccountManager.getInstance().saveAccount(RuntimeEnvironment.getApplication(), Account.create("u1", "kd"));
        rest.server.answerRest("api/feed/getUserFeeds", "{\"status\":{\"code\":0},\"result\":{\"minTime\":800,"
                + "\"user\":{\"userId\":\"u2\",\"nickname\":\"Bob\",\"likeCount\":7,\"feedCount\":1,\"attentionCount\":2,\"fansCount\":3},"
                + "\"feeds\":[{\"id\":\"f1\",\"userId\":\"u2\",\"userName\":\"Bob\",\"description\":\"new hat\"}]}}");
        rest.server.answerRest("api/feed/follow", "{\"status\":{\"code\":0},\"result\":{}}");

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra("user_id", "u2")).setup().get();
        assertTrue(OlderRestServer.await(() -> profile.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE
                && "Bob".contentEquals(((TextView) profile.findViewById(R.id.nickname)).getText())));
        assertEquals("被赞7次", ((TextView) profile.findViewById(R.id.like_count)).getText().toString());
        assertEquals(3, profile.viewPager.getAdapter().getCount());
        assertTrue(OlderRestServer.await(() -> profile.findViewById(R.id.feed_desc) != null));
        assertEquals("new hat", ((TextView) profile.findViewById(R.id.feed_desc)).getText().toString());

        TextView follow = profile.findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertEquals("已关注", follow.getText().toString());
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/feed/follow").contains("u2")));
    }
}
