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
 * The topic list route lists topic.getTopicList's first page and its topic count; a topic opens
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

    /** After page 2 failed, the footer's retry asks for page 2 again and its topics show. */
    @Test
    public void retryLoadsTheFailedPage() throws Exception {
        java.io.File pages = new java.io.File(program.server.dataDir(), "store/pages.json");
        pages.getParentFile().mkdirs();
        java.nio.file.Files.write(pages.toPath(), ("[{\"page\":1,\"rows\":" + topics(1, 10) + "}]").getBytes("UTF-8"));
        program.server.rules("{\"kdserver/topic.getTopicList\":[{\"match\":\"pages\",\"fields\":[\"page\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"down\"}}]}");
        program.server.answerVap("kdserver/topic.getTopicList", "{\"topicNum\":20,\"topicDataList\":\"$match.rows\"}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topiclist"));
        Activity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Topic 1"));
        String retry = activity.getString(R.string.idl_load_more_error);
        // Scrolled to the end, the next frame asks for page 2, which fails.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(OnScreen.waitShown(list, retry));
        java.nio.file.Files.write(pages.toPath(), ("[{\"page\":2,\"rows\":" + topics(11, 20) + "},{\"page\":3,\"rows\":[]}]").getBytes("UTF-8"));
        OnScreen.find(list, retry).performClick();
        assertTrue(OnScreen.scrollUntilShown(list, "Topic 11"));
    }

    private static String topics(int from, int to) {
        StringBuilder rows = new StringBuilder("[");
        for (int i = from; i <= to; i++) {
            rows.append(i > from ? "," : "").append("{\"topicId\":").append(i).append(",\"title\":\"Topic ").append(i)
                    .append("\",\"imgUrl\":\"\",\"joinerNum\":2,\"joiners\":[{\"headImage\":\"\"}]}");
        }
        return rows.append("]").toString();
    }
}
