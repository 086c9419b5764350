package com.elvevik.fenvolin.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.command.FenvolinSFAReceiver;
import com.elvevik.fenvolin.webview.activity.WebJumpActivity;
import com.elvevik.fenvolin.webview.receiver.WebViewReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Web link broadcasts and web jump commands open the url in the older version's web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewReceiverTest {

    @Test
    public void webLinkBroadcastOpensWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent("com.fenvolin.weblink.package.com.elvevik.fenvolin");
        link.putExtra("url", "http://127.0.0.1/item?id=7");
        new WebViewReceiver().onReceive(app, link);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.WebViewActivity", started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/item?id=7", started.getStringExtra("url"));

        // another action is ignored
        new WebViewReceiver().onReceive(app, new Intent("other").putExtra("url", "http://127.0.0.1/"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webJumpCommandOpensUrlAndFinishes() {
        Intent command = new Intent().setData(Uri.parse("https://127.0.0.1/theme/3"));
        WebJumpActivity activity = Robolectric.buildActivity(WebJumpActivity.class, command).create().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://127.0.0.1/theme/3", started.getStringExtra("url"));
        assertEquals(true, activity.isFinishing());

        // a url no page of the app takes opens nothing
        WebJumpActivity other = Robolectric.buildActivity(WebJumpActivity.class,
                new Intent().setData(Uri.parse("nosuchscheme://x"))).create().get();
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void sfaCommandGoesThroughWebJump() {
        Application app = RuntimeEnvironment.getApplication();
        new FenvolinSFAReceiver().onReceive(app, new Intent().putExtra("url", "http://127.0.0.1/shop/5"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebJumpActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/shop/5", started.getDataString());
    }
}
