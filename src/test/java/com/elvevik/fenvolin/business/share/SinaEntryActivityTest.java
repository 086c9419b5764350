package com.elvevik.fenvolin.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvevik.fenvolin.ProgramServer;
import com.qualator.share.util.ShareConfig;
import com.sina.weibo.sdk.api.share.BaseResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/**
 * The Weibo share callback. Weibo is not on this device, so the SDK hands the entry no reply
 * and it stays silent; a reply the SDK hands on is reported (done → share listener, cancelled →
 * toast) and the entry closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class SinaEntryActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    private SinaEntryActivity open() {
        return Robolectric.buildActivity(SinaEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SinaEntryActivity.class)).setup().get();
    }

    @Test
    public void withoutWeiboNothingIsReported() {
        SinaEntryActivity activity = open();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportsTheReplyAndCloses() {
        final boolean[] succeeded = {false};
        ShareConfig.shareListener = (com.qualator.share.sharer.ShareListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{com.qualator.share.sharer.ShareListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onSuccess")) {
                        succeeded[0] = true;
                    }
                    return null;
                });
        SinaEntryActivity activity = open();
        BaseResponse done = new BaseResponse();
        done.errCode = 0;
        activity.onResponse(done);
        assertTrue(succeeded[0]);
        assertTrue(activity.isFinishing());

        SinaEntryActivity again = open();
        BaseResponse cancelled = new BaseResponse();
        cancelled.errCode = 1;
        again.onResponse(cancelled);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        ShareConfig.shareListener = null;
    }
}
