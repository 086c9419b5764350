package com.elvevik.fenvolin.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;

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
 * A scanned barcode is looked up and opens its products (a row opens the product page); with
 * none, the product page of the code, or its buy page when the lookup is refused; a link asks
 * first, and declining it scans again.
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
                "{\"status\":{\"code\":0},\"result\":{\"code\":\"6901234567892\",\"items\":[{\"id\":\"7\",\"title\":\"Tea\"}]}}");
        Intent intent = scan("6901234567892");
        assertEquals("com.elvevik.fenvolin.activity.BarcodeResultActivity", intent.getComponent().getClassName());
        assertEquals(1, ((ProductResult) intent.getSerializableExtra("data")).items.size());
        assertTrue(server.stored("business/getItemsByBarcode.do").contains("6901234567892"));
        // the declared result screen shows the product; its row opens the product page
        Activity results = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TextView row = OnScreen.find(results.getWindow().getDecorView(), "Tea");
        assertTrue(OnScreen.shown(results.getWindow().getDecorView(), "Tea"));
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, 0, 0);
        Intent product = shadowOf(results).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.ProductDetailActivity", product.getComponent().getClassName());
        assertEquals("7", product.getStringExtra("id"));
    }

    @Test
    public void barcodeWithoutProductsOpensTheItemOfTheCode() throws Exception {
        server.answerRest("business/getItemsByBarcode.do", "{\"status\":{\"code\":0},\"result\":{\"items\":[]}}");
        server.answerRest("business/getBabyDetail.do", "{\"status\":{\"code\":0},\"result\":{\"id\":\"42\",\"title\":\"Cup\"}}");
        Intent intent = scan("42");
        assertEquals("com.elvevik.fenvolin.activity.ProductDetailActivity", intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("id"));
    }

    @Test
    public void itemLookupRefusedOpensTheBuyPageInTheWebView() throws Exception {
        server.answerRest("business/getItemsByBarcode.do", "{\"status\":{\"code\":0},\"result\":{\"items\":[]}}");
        // no answer for the item: the server refuses it (404)
        Intent intent = scan("43");
        assertEquals("com.elvevik.fenvolin.activity.WebViewActivity", intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("url").startsWith(ServerHosts.baseUrl + "business/buy.do?babyid=43&"));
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
