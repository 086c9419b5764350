package com.qualator.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;
import com.qualator.upload.progress.Progress;
import com.qualator.upload.progress.ProgressListener;
import com.qualator.upload.progress.ProgressRequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import okhttp3.RequestBody;
import okio.Buffer;
import stubserver.StubServer;

/** On a 2G network a picture goes up in 128 KB parts, then the finish call gives its URL; progress ends at the full size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        Uploader.getInstance().init(app, false);
        Uploader.getInstance().setHost(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pictureIsUploadedInParts() throws Exception {
        server.answerRest("upload/v2/part", "{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"uploadId\":\"u1\",\"partId\":1}}");
        server.answerRest("upload/v2/part/finish", "{\"status\":{\"code\":0,\"message\":\"OK\"},\"result\":{\"url\":\"//img.example.test/a.jpg\"}}");
        File photo = tmp.newFile("photo.jpg");
        byte[] data = new byte[300 * 1024];
        new Random(7).nextBytes(data);
        Files.write(photo.toPath(), data);

        final Object[] result = new Object[2];
        final long[] progress = new long[2];
        Uploader.getInstance().upload(photo, new UploadListener<UploadResult>() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
                result[0] = uploadResult;
            }

            @Override
            public void onError(Status status, Throwable tr) {
                result[1] = status.getCode() + " " + tr;
            }

            @Override
            public void onProgress(long current, long total, boolean isFinished) {
                progress[0] = current;
                progress[1] = total;
            }
        });
        for (int i = 0; i < 1500 && result[0] == null && result[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(String.valueOf(result[1]), result[0]);
        assertEquals("http://img.example.test/a.jpg", ((UploadResult) result[0]).getSchemeUrl());
        assertEquals(data.length, progress[0]);
        assertEquals(3, JSON.parseArray(server.stored("upload/v2/part")).size());
        assertTrue(server.stored("upload/v2/part/finish").contains("\"parts\""));
    }

    /** A part answered with a server error status (5xx) ends the upload with an error, not silence. */
    @Test
    public void serverErrorStatusEndsTheUpload() throws Exception {
        Status status = uploadEndStatus("small.jpg", "{\"status\":{\"code\":503,\"message\":\"busy\"}}");
        assertEquals(Status.PART_UPLOAD_ERROR_STATUS.getCode(), status.getCode());
    }

    /** A part answered with a status outside the 4xx and 5xx bands (e.g. 302) also ends the upload with an error. */
    @Test
    public void otherStatusEndsTheUpload() throws Exception {
        Status status = uploadEndStatus("other.jpg", "{\"status\":{\"code\":302,\"message\":\"moved\"}}");
        assertNotNull(status);
        assertEquals(Status.PART_UPLOAD_ERROR_STATUS.getCode(), status.getCode());
    }

    /** A part body written a second time (as OkHttp does on a retry) goes to the new sink, and its progress counts afresh. */
    @Test
    public void partBodyWrittenAgainGoesToTheNewSink() throws Exception {
        final Progress[] last = new Progress[1];
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(null, "part-1"), new ProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                last[0] = progress;
            }
        });
        body.writeTo(new Buffer());
        Buffer retry = new Buffer();
        body.writeTo(retry);
        assertEquals("part-1", retry.readUtf8());
        assertEquals(6, last[0].getCurrentBytes());
    }

    /** Uploads a 1 KB file whose part gets the given reply; returns the error status, or null if none came. */
    private Status uploadEndStatus(String name, String partReply) throws Exception {
        server.answerRest("upload/v2/part", partReply);
        File photo = tmp.newFile(name);
        Files.write(photo.toPath(), new byte[1024]);
        final Status[] status = new Status[1];
        Uploader.getInstance().upload(photo, new UploadListener<UploadResult>() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
            }

            @Override
            public void onError(Status s, Throwable tr) {
                status[0] = s;
            }

            @Override
            public void onProgress(long current, long total, boolean isFinished) {
            }
        });
        for (int i = 0; i < 1500 && status[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return status[0];
    }
}
