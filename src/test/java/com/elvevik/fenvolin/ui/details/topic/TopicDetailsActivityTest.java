package com.elvevik.fenvolin.ui.details.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostData;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostNumData;
import com.elvevik.fenvolin.ui.details.base.event.PostsDeleteSuccessEvent;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailTopicBottomViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTopicFooterViewHolder;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The topic route loads topic.getTopicDetail and the first page of topic.getTopicPosts, and
 * lists the topic's text, its post count and its hot posts; a post is praised from the list and
 * joining opens the new-post route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class TopicDetailsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    private static final String TOPIC = "{\"topicId\":5,\"infoId\":5,\"title\":\"Small rooms\",\"imgUrl\":\"\","
            + "\"joinerNum\":1,\"joiners\":[{\"headImage\":\"\"}],\"footBanner\":\"\",\"footTitle\":\"More topics\",\"topicNum\":3,"
            + "\"comInst\":[{\"defLibId\":\"1\",\"defComId\":\"text\",\"dataJson\":{\"txt\":\"Show your smallest room\"}}],\"collected\":false,\"type\":4}";

    private static String post(long postId, String text) {
        return "{\"postId\":" + postId + ",\"topicId\":5,\"text\":\"" + text + "\",\"praiseNum\":0,\"commentNum\":0,"
                + "\"authorData\":{\"nickName\":\"Ann\",\"headImg\":\"\"}}";
    }

    private TopicDetailsActivity openTopic(String posts, String shownText) throws Exception {
        program.server.answerVap("kdserver/topic.getTopicDetail", TOPIC);
        program.server.answerVap("kdserver/topic.getTopicPosts", posts);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topic?infoId=5"));
        TopicDetailsActivity activity = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec), shownText));
        return activity;
    }

    @Test
    public void showsTheTopicAndItsPosts() throws Exception {
        program.server.answerVap("kdserver/topic.getTopicDetail", TOPIC);
        program.server.answerVap("kdserver/topic.getTopicPosts", "{\"totalNum\":2,\"hotPosts\":[{\"postId\":31,\"topicId\":5,\"postRank\":0,"
                + "\"text\":\"A shelf over the door\",\"praiseNum\":4,\"commentNum\":1,\"authorData\":{\"nickName\":\"Ann\",\"headImg\":\"\"}}],"
                + "\"latestPosts\":[]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topic?infoId=5"));
        TopicDetailsActivity activity = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "A shelf over the door"));
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "Show your smallest room"));
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "(2条)"));
        assertTrue(program.server.stored("kdserver/topic.getTopicPosts").contains("\"topicId\":5"));
        ProgramServer.signIn();
        program.server.answerVap("kdserver/post.addPraise", "{}");
        root.findViewById(R.id.idl_txt_topic_post_praise).performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/post.addPraise").contains("\"postId\":31")));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_join_topic).performClick();
        assertEquals("vdidealife://idl/topic/createpost?topicId=5&topicTitle=Small+rooms",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * A topic without posts ends with the bottom view: no post count row, no footer; so does a
     * topic whose last post was deleted elsewhere.
     */
    @Test
    public void topicWithoutPostsEndsWithTheBottomView() throws Exception {
        TopicDetailsActivity activity = openTopic("{\"totalNum\":0,\"hotPosts\":[],\"latestPosts\":[]}", "Show your smallest room");
        assertTrue(ProgramServer.idleUntil(() -> activity.adapter.getItems().stream()
                .anyMatch(o -> o instanceof DetailTopicBottomViewHolder.TopicBottomData)));
        assertFalse(activity.adapter.getItems().stream().anyMatch(o -> o instanceof DetailsPostNumData));
    }

    @Test
    public void deletingTheLastPostLeavesTheBottomView() throws Exception {
        TopicDetailsActivity activity = openTopic("{\"totalNum\":1,\"hotPosts\":[" + post(31, "Hot shelf") + "],\"latestPosts\":[]}",
                "Hot shelf");
        EventBus.getDefault().post(new PostsDeleteSuccessEvent(5, 31));
        assertTrue(activity.adapter.getItems().stream().anyMatch(o -> o instanceof DetailTopicBottomViewHolder.TopicBottomData));
        assertFalse(activity.adapter.getItems().stream().anyMatch(o -> o instanceof DetailsPostNumData
                || o instanceof DetailsPostData.Posts || o instanceof DetailsTopicFooterViewHolder.TopicFooterData));
    }

    /** The NEW tab shows the latest posts; a post deleted elsewhere leaves the list and the count. */
    @Test
    public void switchesTabsAndDropsADeletedPost() throws Exception {
        TopicDetailsActivity activity = openTopic("{\"totalNum\":3,\"hotPosts\":[" + post(31, "Hot shelf") + "," + post(32, "Hot hook")
                + "],\"latestPosts\":[" + post(33, "New lamp") + "]}", "Hot shelf");
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.topic_click_new).performClick();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "New lamp"));
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.topic_click_hot).performClick();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "Hot hook"));

        EventBus.getDefault().post(new PostsDeleteSuccessEvent(5, 31));
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "(2条)"));
        assertFalse(activity.adapter.getItems().stream().anyMatch(o -> o instanceof DetailsPostData.Posts
                && ((DetailsPostData.Posts) o).postId == 31));
    }

    /** Deleting posts 42 and 43 of 41-44 drops those two from both tabs and counts (2条). */
    @Test
    public void deletingPostsDropsThoseAndCountsDown() throws Exception {
        TopicDetailsActivity activity = openTopic("{\"totalNum\":4,\"hotPosts\":[" + post(41, "Post one") + "," + post(42, "Post two")
                + "," + post(43, "Post three") + "," + post(44, "Post four") + "],\"latestPosts\":[" + post(44, "Post four") + ","
                + post(43, "Post three") + "," + post(42, "Post two") + "," + post(41, "Post one") + "]}", "Post one");
        View root = activity.getWindow().getDecorView();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec);
        EventBus.getDefault().post(new PostsDeleteSuccessEvent(5, 42));
        EventBus.getDefault().post(new PostsDeleteSuccessEvent(5, 43));
        assertTrue(OnScreen.scrollUntilShown(list, "(2条)"));
        root.findViewById(R.id.topic_click_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.topic_click_hot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OnScreen.scrollUntilShown(list, "Post one"));
        assertTrue(OnScreen.scrollUntilShown(list, "Post four"));
        assertFalse(activity.adapter.getItems().stream().anyMatch(o -> o instanceof DetailsPostData.Posts
                && ((DetailsPostData.Posts) o).postId == 42));
        assertTrue(OnScreen.scrollUntilShown(list, "(2条)"));
    }
}
