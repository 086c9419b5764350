package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The description images are shown in a WebView, captions under the second image on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ProductDetailImageWebviewActivityTest {

    @Test
    public void imagesAndCaptionsRender() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailImageWebviewActivity.class)
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("http://127.0.0.1/1.jpg", "http://127.0.0.1/2.jpg")))
                .putStringArrayListExtra("desc", new ArrayList<>(Arrays.asList("<b>side</b>")));
        ProductDetailImageWebviewActivity activity = Robolectric.buildActivity(ProductDetailImageWebviewActivity.class, intent).setup().get();
        String html = Shadows.shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<img src=\"http://127.0.0.1/2.jpg\" width=\"100%\" />"));
        assertTrue(html.contains("&lt;b&gt;side&lt;/b&gt;</p>"));
    }
}
