/*
 * Shares a ShareInfo to Weibo. doShare checks that the client is installed and supports the API,
 * then truncates the title and text and builds a webpage object with a size-limited thumbnail.
 * When the client's API level is at least 10351 and an image is present, it sends a multi-message
 * of text, image and webpage; otherwise it sends a single webpage message. The context passed in
 * must be an Activity, because it is cast for the final send.
 */
package com.qualator.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.qualator.share.sharer.ShareListener;
import com.qualator.share.util.ShareConfig;

/**
 * Description:微博分享
 */

public class WeiboSharer extends AbsSharer {
    /**
     * Read once at class initialisation; later changes to ShareConfig.appIdWeibo are not seen.
     */
    private static final String APP_KEY = ShareConfig.appIdWeibo;
    /**
     * Holds the context from the most recent doShare call.
     */
    Context context;
    private ShareListener callback;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void setListener(ShareListener callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return ShareConfig.channelWeibo;
    }

    /**
     * Always true; doShare does the actual install and API-support checks and shows a toast on
     * failure.
     */
    @Override
    public boolean isInstalled() {
        return true;
    }

    @Override
    protected boolean doShare(Context context, ShareInfo info) {
        this.context = context;
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, APP_KEY);
        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            ShareConfig.makeToast(context, "你还没有安装微博，安装后再来分享吧！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!mWeiboShareAPI.isWeiboAppSupportAPI()) {
            ShareConfig.makeToast(context, "您的微博客户端版本过低，请升级到最新版本!", Toast.LENGTH_SHORT).show();
            return false;
        }
        mWeiboShareAPI.registerApp();
        String title = info.title;
        String text = info.description;
        // Same limits as the WeChat path: 512 characters for the title and 1024 for the text; null
        // values pass through untouched.
        if (title != null && title.length() > 512) {
            title = title.substring(0, 512);
        }
        if (text != null && text.length() > 1024) {
            text = text.substring(0, 1024);
        }
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.title = title;
        mediaObject.description = text;
        // Each share gets a freshly generated GUID as its identify value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.actionUrl = info.jumpUrl;
        // 没有缩略图时使用默认的微博图标
        Bitmap thumProcess = info.thumbImage;
        // Thumbnail rule: null falls back to the bundled share_icon_sina drawable, and widths over
        // 200 are scaled to 200. An 800px-wide image becomes 200 wide, while a 150px one is kept,
        // before compressToKb with a 16.0 limit.
        if (thumProcess == null) {
            BitmapDrawable db = (BitmapDrawable) context.getResources().getDrawable(R.drawable.share_icon_sina);
            thumProcess = db.getBitmap();
        } else if (thumProcess.getWidth() > 200) {
            thumProcess = ShareConfig.scaleBitmap(thumProcess, 200);
        }
        mediaObject.thumbData = ShareConfig.compressToKb(thumProcess, 16.0);
        BaseRequest request;
        // Without an image, or on an older client, only the webpage object is sent, so the text
        // appears only as its description.
        if (mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351 && info.image != null) {
            WeiboMultiMessage mMultiMessage = new WeiboMultiMessage();
            // The text object is attached only for non-empty text, so an empty description adds no
            // text part.
            if (!TextUtils.isEmpty(text)) {
                TextObject mTextObject = new TextObject();
                mTextObject.text = text;
                mMultiMessage.textObject = mTextObject;
            }
            if (info.image != null) {
                int imageWidth = info.image.getWidth();
                // Image width is capped at 640: a 1080-wide image is scaled to 640, while a
                // 500-wide one still goes through scaleBitmap at its own width.
                if (imageWidth > 640) {
                    imageWidth = 640;
                }
                Bitmap imageBitmap = ShareConfig.scaleBitmap(info.image, imageWidth);
                ImageObject mImageObject = new ImageObject();
                mImageObject.setImageData(imageBitmap);
                mMultiMessage.imageObject = mImageObject;
            }
            mMultiMessage.mediaObject = mediaObject;
            SendMultiMessageToWeiboRequest multiRequest = new SendMultiMessageToWeiboRequest();
            // Each request uses the current time in milliseconds as its transaction id.
            multiRequest.transaction = String.valueOf(System.currentTimeMillis());
            multiRequest.multiMessage = mMultiMessage;
            request = multiRequest;
        } else {
            WeiboMessage message = new WeiboMessage();
            message.mediaObject = mediaObject;
            SendMessageToWeiboRequest webpageRequest = new SendMessageToWeiboRequest();
            webpageRequest.transaction = String.valueOf(System.currentTimeMillis());
            webpageRequest.message = message;
            request = webpageRequest;
        }

        // A context that is not an Activity throws ClassCastException here, after all the message
        // building has already been done.
        Activity activity = (Activity) context;
        // Unlike the WeChat path, this returns what the SDK reports for sendRequest.
        return mWeiboShareAPI.sendRequest(activity, request);
    }

}
