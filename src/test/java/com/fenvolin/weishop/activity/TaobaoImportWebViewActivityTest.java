package com.fenvolin.weishop.activity;

import static com.fenvolin.weishop.WeishopServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.weishop.WeishopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The Taobao import page shows the import's progress text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class TaobaoImportWebViewActivityTest {

    @Test
    public void showsTheImportProgressFromThePageUrl() throws Exception {
        Intent intent = new Intent(MaiApplication.getAppContext(), TaobaoImportWebViewActivity.class)
                .putExtra("url", "shop.example/import").putExtra("title", "淘宝搬家").putExtra("taobao_move", true);
        TaobaoImportWebViewActivity activity = Robolectric.buildActivity(TaobaoImportWebViewActivity.class, intent).setup().get();

        android.webkit.WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageFinished(activity.webView, "http://shop.example/import?a=1&type=1&title=%E6%90%AC%E5%AE%B6%E4%B8%AD");

        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertEquals("搬家中", ((TextView) activity.loadingView.findViewById(R.id.loading_faild_textView1)).getText().toString());
    }
}
