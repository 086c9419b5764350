package com.elvevik.fenvolin.ui.details.idea;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

import com.elvevik.fenvolin.ProgramServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The idea route loads info.getContentDetail for the routed id and shows its collect count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class IdeaDetailsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    private static final String DETAIL = "{\"authorData\":{\"nickName\":\"Writer\",\"headImg\":\"\","
            + "\"publishDate\":\"2026-01-01\",\"userId\":\"u1\"},\"type\":1,\"infoId\":11,\"infoCount\":{\"viewCount\":1,"
            + "\"shareCount\":0,\"collectCount\":5},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"},"
            + "\"comInst\":[],\"collected\":false}";

    private IdeaDetailsActivity openIdea() throws Exception {
        program.server.answerVap("kdserver/info.getContentDetail", DETAIL);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/idea?infoId=11"));
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();
        TextView favorite = (TextView) activity.findViewById(R.id.idl_txt_favorite);
        assertTrue(ProgramServer.idleUntil(() -> "5".contentEquals(favorite.getText())));
        return activity;
    }

    @Test
    public void showsTheRoutedIdea() throws Exception {
        openIdea();
        assertTrue(program.server.stored("kdserver/info.getContentDetail").contains("\"infoId\":11"));
    }

    /** The page keeps its last copy: reopened while the server fails, it shows that copy. */
    @Test
    public void reopenedWhileTheServerFailsShowsTheLastCopy() throws Exception {
        openIdea();
        // The gateway can't be reached: nothing listens on the discard port.
        com.jalnelix.vap.android.VapClient.host = "http://127.0.0.1:9";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/idea?infoId=11"));
        IdeaDetailsActivity again = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();
        assertTrue(com.elvevik.fenvolin.OnScreen.waitShown(again.getWindow().getDecorView(), "Writer"));
    }
}
