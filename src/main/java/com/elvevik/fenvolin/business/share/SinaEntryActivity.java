/*
 * Receives the Weibo SDK's share result. onCreate passes the launching intent to the SDK with this
 * activity as the callback, and onResponse turns the reported error code into either a call on the
 * shared ShareConfig listener or a toast. The ShareConfig listener is static state that is set
 * outside this class.
 */
package com.elvevik.fenvolin.business.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.qualator.share.util.ShareConfig;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Closes itself after the first call to onResponse, whatever that call carries.
 */
public class SinaEntryActivity extends IDLBaseActivity implements IWeiboHandler.Response{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // The SDK reads the result from the intent and reports it back through onResponse on this
        // activity.
        api.handleWeiboResponse(getIntent(), this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if(baseResponse != null){
            // A null response, or any code other than 0, 1 or 2, gives no feedback and only closes
            // the screen.
            switch (baseResponse.errCode) {
                case 0:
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
        finish();

    }
}
