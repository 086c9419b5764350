package com.elvevik.fenvolin.ui.topiclist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * I33: the topic list route lists topic.getTopicList's first page and its topic count; a topic opens
 * the topic route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class TopicListActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheTopics() throws Exception {
        program.server.answerVap("kdserver/topic.getTopicList", "{\"topicNum\":7,\"topicDataList\":[{\"topicId\":5,"
                + "\"title\":\"Small rooms\",\"imgUrl\":\"\",\"joinerNum\":2,\"joiners\":[{\"headImage\":\"\"}]}]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topiclist"));
        Activity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec), "Small rooms"));
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "7个话题"));
        assertTrue(program.server.stored("kdserver/topic.getTopicList").contains("\"page\":1"));
        activity.findViewById(R.id.topic_item).performClick();
        assertEquals("vdidealife://idl/topic?infoId=5", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** An empty first page hides the list and shows the empty state. */
    @Test
    public void emptyListShowsTheEmptyState() throws Exception {
        program.server.answerVap("kdserver/topic.getTopicList", "{\"topicNum\":0,\"topicDataList\":[]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topiclist"));
        Activity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "暂时还没有话题哦~"));
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "0个话题"));
    }
}
