package com.elvevik.fenvolin.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.ProductResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * L63: a scanned barcode is looked up and opens its products; with none, the item of the code; a
 * link asks first, and declining it scans again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent scan(String code) throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        activity.onDecodeSuccess(new Result(code, null, null, BarcodeFormat.EAN_13), null);
        for (int i = 0; i < 1500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void barcodeOpensTheProductsFound() throws Exception {
        server.answerRest("business/getItemsByBarcode.do",
                "{\"status\":{\"code\":0},\"result\":{\"code\":\"6901234567892\",\"items\":[{\"id\":\"7\"}]}}");
        Intent intent = scan("6901234567892");
        assertEquals("com.elvevik.fenvolin.activity.BarcodeResultActivity", intent.getComponent().getClassName());
        assertEquals(1, ((ProductResult) intent.getSerializableExtra("data")).items.size());
        assertTrue(server.stored("business/getItemsByBarcode.do").contains("6901234567892"));
    }

    @Test
    public void barcodeWithoutProductsOpensTheItemOfTheCode() throws Exception {
        server.answerRest("business/getItemsByBarcode.do", "{\"status\":{\"code\":0},\"result\":{\"items\":[]}}");
        server.answerRest("business/getBabyDetail.do", "{\"status\":{\"code\":0},\"result\":{\"id\":\"42\",\"title\":\"Cup\"}}");
        Intent intent = scan("42");
        assertEquals("com.elvevik.fenvolin.activity.BabyDetailActivity", intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("babyid"));
    }

    @Test
    public void declinedLinkResumesScanning() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        activity.onDecodeSuccess(new Result("http://127.0.0.1:9/p?id=1", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(activity.getViewfinderView().resultMode);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(com.elvevik.fenvolin.R.id.confirm_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(activity.getViewfinderView().resultMode);
    }
}
