/*
 * Handles the callback of a share request: it passes its launching intent to the object returned
 * by m.a, and when the callback a fires it reports the outcome and closes itself.
 */
package com.elvevik.fenvolin.business.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.qualator.share.util.ShareConfig;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.sina.weibo.sdk.api.share.e;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.m;

public class SinaEntryActivity extends IDLBaseActivity implements e.a_2{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f api = m.a(this, "YOUR_WEIBO_APP_KEY");
        // This activity is passed along with the launching intent as the e.a_2 implementation.
        api.a(getIntent(), this);
    }

    @Override
    public void a(com.sina.weibo.sdk.api.share.c baseResponse) {
        if(baseResponse != null){
            // Only the values 0, 1 and 2 are handled; any other value, like a null response, skips
            // straight to finish with no feedback.
            switch (baseResponse.b) {
                case 0:
                    // shareListener is a static shared field that may be unset, so success is
                    // reported only when some listener is registered.
                    if(ShareConfig.shareListener!=null){
                        ShareConfig.shareListener.onSuccess();
                    }
                    break;
                case 1:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
        // Runs for every response, so the activity never stays open after the callback.
        finish();

    }
}
