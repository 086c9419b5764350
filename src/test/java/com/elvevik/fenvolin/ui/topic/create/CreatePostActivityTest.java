package com.elvevik.fenvolin.ui.topic.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.qualator.upload.Uploader;
import com.qualator.upload.util.NetworkHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The create-post route shows the topic's title; a picked image is uploaded, then the text and
 * the image's url are sent as topic.submitPost. A refused upload sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class CreatePostActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File photo;

    /** Wi-Fi on, the uploader pointed at the stand-in server, a signed-in user and a picture on disk. */
    private void prepareUpload(String uploadAnswer) throws Exception {
        program.server.answerRest("upload/v2/direct", uploadAnswer);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkHelper.getInstance().setContext(app);
        Uploader.getInstance().setHost(program.server.url());
        photo = tmp.newFile("photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ProgramServer.signIn();
    }

    /** Opens the topic's new-post screen and picks the picture through the image selector. */
    private CreatePostActivity openAndPickPhoto() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topic/createpost?topicId=5&topicTitle=Small%20rooms"));
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
        assertEquals("Small rooms", ((TextView) activity.findViewById(R.id.idl_txt_title)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.idl_image_gridview);
        grid.performItemClick(null, 0, 0);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_img", picked));
        assertEquals(2, grid.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.idl_edt_content)).setText("A shelf over the door");
        return activity;
    }

    @Test
    public void uploadsTheImageAndPostsTheText() throws Exception {
        program.server.answerVap("kdserver/topic.submitPost", "{\"postId\":31,\"msg\":\"Posted\"}");
        prepareUpload("{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"url\":\"//img.example.test/p.jpg\"}}");
        CreatePostActivity activity = openAndPickPhoto();
        activity.findViewById(R.id.idl_txt_submit).performClick();
        assertTrue(ProgramServer.idleUntil(activity::isFinishing));
        String posted = program.server.stored("kdserver/topic.submitPost");
        assertTrue(posted, posted.contains("\"content\":\"A shelf over the door\"") && posted.contains("\"topicId\":5")
                && posted.contains("//img.example.test/p.jpg"));
    }

    /** A refused upload keeps the screen open with the upload-failed message and sends no post. */
    @Test
    public void refusedUploadSendsNoPost() throws Exception {
        prepareUpload("{\"status\":{\"code\":450,\"message\":\"full\"}}");
        CreatePostActivity activity = openAndPickPhoto();
        activity.findViewById(R.id.idl_txt_submit).performClick();
        assertTrue(ProgramServer.idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals("[]", program.server.stored("kdserver/topic.submitPost"));
    }

    /** A route without a topic closes the screen at once. */
    @Test
    public void routeWithoutTopicCloses() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/topic/createpost"));
        assertTrue(Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get().isFinishing());
    }
}
