package com.elvevik.fenvolin.ui.topiclist;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.ProgramServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * I33: the topic list route lists topic.getTopicList's first page and its topic count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class, qualifiers = "h1200dp")
public class TopicListActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheTopics() throws Exception {
        program.server.answerVap("kdserver/topic.getTopicList", "{\"topicNum\":7,\"topicDataList\":[{\"topicId\":5,"
                + "\"title\":\"Small rooms\",\"imgUrl\":\"\",\"joinerNum\":2,\"joiners\":[{\"headImage\":\"\"}]}]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topiclist"));
        Activity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Small rooms"));
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "7个话题"));
        assertTrue(program.server.stored("kdserver/topic.getTopicList").contains("\"page\":1"));
    }
}
