/*
 * Implements ShareService over the share library's ShareConfig and ShareLauncher. init registers
 * the logo bitmap and app ids, share dispatches on tab, and every outcome ends in onResult. A
 * caller registers one ShareCallBackListener through shareTo before sharing. onResult hands that
 * listener a ShareResult once, clears it, posts a ShareResult on the default EventBus and clears
 * ShareConfig.shareListener. Results reach onResult through the ShareCallbackAdapter installed in
 * share, or directly in the tab 7 branch.
 */
package com.elvevik.fenvolin.business.share.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.share.ShareResult;
import com.elvevik.fenvolin.business.share.ShareService;
import com.qualator.share.ShareLauncher;
import com.qualator.share.activity.SinaEntryActivity;
import com.qualator.share.util.ShareConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用分享SDK。
 */
public class ShareManagerImpl implements ShareService {
    /**
     * Single pending listener: shareTo replaces it and onResult clears it after its first result,
     * so each registration receives at most one ShareResult.
     */
    private ShareCallBackListener listener;

    @Override
    public void init(Context context) {
        // The cast requires app_logo to resolve to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        BitmapDrawable bmd = (BitmapDrawable) context.getResources().getDrawable(R.drawable.app_logo);
        ShareConfig.init(context, bmd, com.elvevik.fenvolin.business.share.ShareConfig.QQ_APP_ID, com.elvevik.fenvolin.business.share.ShareConfig.WECHAT_APP_ID,
                com.elvevik.fenvolin.business.share.ShareConfig.WEIBO_APP_ID);
    }

    @Override
    public void share(Context context, String title, String content, String pictureUrl, String jumpUrl, int tab) {
        // Tab 7 copies title + jumpUrl and reports result 0 at once without installing an adapter,
        // so no library callback is involved.
        if(tab == 7) {
            ShareConfig.copyShareLink(context, title + jumpUrl);
            onResult(0, tab);
        }else if(tab == 1) {
            // The adapter is set before launching so library callbacks can reach onResult, which
            // resets ShareConfig.shareListener to null.
            ShareConfig.shareListener = new ShareCallbackAdapter();
            Intent intent = new Intent(context, SinaEntryActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("image_url", pictureUrl);
            // The wfr parameter is concatenated with '&' directly, so the URL is only well formed
            // when jumpUrl already has a query; fixJumpUrl receives the combined string.
            intent.putExtra("jump_url", ShareConfig.fixJumpUrl(jumpUrl + "&wfr=sinaweibo"));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }else {
            ShareConfig.shareListener = new ShareCallbackAdapter();
            ShareLauncher.share(context ,title ,content , pictureUrl , jumpUrl , tab);
        }
    }

    @Override
    public void shareTo(ShareCallBackListener shareCallBackListener) {
        this.listener = shareCallBackListener;
    }

    @Override
    public void setShareType(int shareType) {
        // Passes the status to the pending listener without clearing it; nothing happens when no
        // listener is registered.
        if (this.listener != null) {
            this.listener.onShareStatus(shareType);
        }
    }

    @Override
    public void onResult(int result, int shareType) {
        if (this.listener != null) {
            this.listener.onShareResult(new ShareResult(result, shareType));
            this.listener = null;
        }
        // The EventBus post happens whether or not a listener was registered, and uses a separate
        // ShareResult instance.
        EventBus.getDefault().post(new ShareResult(result, shareType));
        ShareConfig.shareListener = null;
    }

    /**
     * 分享回调更新状态、回调
     */
    public interface ShareCallBackListener {

        /**
         * 分享类型
         */
        public void onShareStatus(int shareStatus);

        /**
         * 分享结果
         */
        public void onShareResult(ShareResult shareResult);
    }
}
