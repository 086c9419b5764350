/*
 * Shares a title, description, link and optional image to the Weibo client. onCreate reads the
 * launch intent's extras, takes the one-shot listener from the static ShareConfig slot, and starts
 * an image load whose result is posted to a main-thread Handler, which builds and sends the Weibo
 * request. The client's reply returns through onNewIntent into onResponse, which maps the error
 * code onto the listener and finishes. shareInfo is only set inside sendShare, so sendWeiboMessage
 * and reportShare must run after it.
 */
package com.qualator.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.jalnelix.android.lib.ut.WDUT;
import com.qualator.share.R;
import com.qualator.share.ShareInfo;
import com.qualator.share.sharer.ShareListener;
import com.qualator.share.util.ShareConfig;
import com.qualator.wdimage.imagelib.fetch.CallbackFetcher;
import com.qualator.wdimage.imagelib.fetch.WdFetcherBuilder;
import com.qualator.wdimage.imagelib.listener.ImageLoadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Weibo entry activity: it loads the image, builds and sends the request, and handles the reply in
 * onResponse, which calls the listener and finishes.
 */
public class SinaEntryActivity extends Activity implements IWeiboHandler.Response {

    /**
     * Created in loadImageAndShare; what 100 carries the loaded bitmap in obj, what 101 means the
     * load failed.
     */
    private Handler handler;

    private IWeiboShareAPI weiboApi;
    /**
     * Held only here after handleIntent clears the static slot, so every outcome must be reported
     * through this field or it is lost.
     */
    private ShareListener listener;
    /**
     * Null until sendShare runs; sendWeiboMessage and reportShare dereference it.
     */
    private ShareInfo shareInfo;

    private Logger2 LOG = LoggerFactory.getLogger("SinaEntryActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Created here if absent, so a reply can still be dispatched when handleIntent never
        // reached its own creation.
        if (weiboApi == null) {
            weiboApi = WeiboShareSDK.createWeiboAPI(this, ShareConfig.appIdWeibo);
        }
        // Passing this as the handler makes the SDK call onResponse with the decoded reply.
        weiboApi.handleWeiboResponse(intent, SinaEntryActivity.this);
    }

    /**
     * A missing extra is read as null and flows unchanged into ShareInfo; any exception thrown
     * here is swallowed and leaves the activity open.
     */
    private void handleIntent() {
        try {
            if (getIntent() != null) {
                // 初始化微博的分享SDK
                weiboApi = WeiboShareSDK.createWeiboAPI(this, ShareConfig.appIdWeibo);

                weiboApi.handleWeiboResponse(getIntent(), SinaEntryActivity.this);
                Intent intent = getIntent();
                String title = intent.getStringExtra("title");
                String content = intent.getStringExtra("content");
                String jump_url = intent.getStringExtra("jump_url");
                String image_url = intent.getStringExtra("image_url");

                String type = intent.getStringExtra("reportType");
                String moreInfo = intent.getStringExtra("reportMore");
                String id = intent.getStringExtra("requestID");

                //取出监听者
                listener = ShareConfig.shareListener;
                // Clearing the static slot stops a later share from picking up this listener
                // again.
                ShareConfig.shareListener = null;
                loadImageAndShare(image_url, title, content, jump_url, type, moreInfo, id);
            } else {
                finish();
            }
        } catch (Exception e) {

        }
    }

    private void loadImageAndShare(final String imgUrl, final String title, final String content, final String jumpUrl,
                                   final String type, final String moreInfo, final String requestID) {
        // Built without a Looper argument, so it binds to the thread running onCreate, the main
        // thread; sendShare and finish therefore run there whatever thread the image loader calls
        // back on.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        // If the activity is already finishing, the loaded bitmap is dropped and
                        // nothing is sent.
                        if (!SinaEntryActivity.this.isFinishing()) {
                            sendShare(title, content, jumpUrl, imgUrl, bitmap, type, moreInfo, requestID);
                        }
                        break;

                    case 101:

                        if (!SinaEntryActivity.this.isFinishing()) {
                            SinaEntryActivity.this.finish();
                            ShareConfig.makeToast(SinaEntryActivity.this, "下载图片失败，请再试一下", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                super.handleMessage(msg);
            }

        };
        // A null or empty URL skips loading and shares at once with a null bitmap, which later
        // forces the web-page-only message and the bundled icon as thumbnail.
        if (!TextUtils.isEmpty(imgUrl)) {
            try {

                ImageLoadListener listener = new ImageLoadListener() {
                    @Override
                    public void onLoadStart(String imageUrl) {
                    }

                    @Override
                    public void onLoadSuccess(String imageUrl, Bitmap image) {
                        Message msg = new Message();
                        msg.what = 100;
                        msg.obj = image;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onLoadFailure(String imageUrl) {
                        Message msg = new Message();
                        msg.what = 101;
                        handler.sendMessage(msg);
                    }

                    // Cancellation finishes without a toast and without telling the listener.
                    public void onLoadCancel(String imageUrl) {
                        if (!SinaEntryActivity.this.isFinishing()) {
                            SinaEntryActivity.this.finish();
                        }
                    }

                };

                // dispatch starts the asynchronous fetch; the callbacks above translate its
                // outcome into handler messages.
                WdFetcherBuilder.of(Uri.parse(imgUrl))
                        .setCallback(listener)
                        .setBehavior(new CallbackFetcher()).build().dispatch();
            } catch (Exception e) {
                // A failure while building or dispatching the fetch finishes with a toast; the
                // listener is not called.
                finish();
                ShareConfig.makeToast(SinaEntryActivity.this, "下载图片失败，请再试一下", Toast.LENGTH_SHORT).show();
            }
        } else {
            sendShare(title, content, jumpUrl, imgUrl, null, type, moreInfo, requestID);
        }
    }


    /**
     * Fills shareInfo, reports, then sends; on a false send result the listener gets onFailure and
     * the activity finishes, while on true it stays open until onResponse arrives.
     */
    private void sendShare(String title, String content, String jumpUrl, String imgUrl, Bitmap bitmap, String type, String moreInfo, String requestID) {
        shareInfo = new ShareInfo();
        shareInfo.type = type;
        // reqId is filled from the reportMore extra, and id from requestID.
        shareInfo.reqId = moreInfo;
        shareInfo.id = requestID;
        shareInfo.title = title;
        shareInfo.description = content;
        shareInfo.jumpUrl = jumpUrl;
        shareInfo.imageUrl = imgUrl;
        shareInfo.image = bitmap;
        // One bitmap object serves as both the full image and the thumbnail source.
        shareInfo.thumbImage = bitmap;
        if (LogConfig.isEnabled()) {
            Log.e("shareInfo", "" + shareInfo.toString());
        }
        //report
        reportShare();
        if (!sendWeiboMessage()) {
            if (listener != null) {
                listener.onFailure();
            }
            finish();
        }
    }

    /**
     * Returns false when the client is missing or too old, after showing a toast; otherwise
     * returns whatever sendRequest reports.
     */
    private boolean sendWeiboMessage() {
        boolean ret = true;
        // 未安装微博客户端时提示
        if (!weiboApi.isWeiboAppInstalled()) {
            ShareConfig.makeToast(this, "你还没有安装微博，安装后再来分享吧！", Toast.LENGTH_SHORT).show();
            ret = false;
        }
        // 微博客户端版本过低时提示
        else if (!weiboApi.isWeiboAppSupportAPI()) {
            ShareConfig.makeToast(this, "您的微博客户端版本过低，请升级到最新版本!", Toast.LENGTH_SHORT).show();
            ret = false;
        } else {
            // Registration happens on every send, just before the request is built.
            weiboApi.registerApp();

            String shareTitle = shareInfo.title;
            String shareContent = shareInfo.description;
            // Worked case: a 600-character title is cut to its first 512 characters; content is
            // capped the same way at 1024, and null values pass through untouched.
            if (shareTitle != null && shareTitle.length() > 512) {
                shareTitle = shareTitle.substring(0, 512);
            }
            if (shareContent != null && shareContent.length() > 1024) {
                shareContent = shareContent.substring(0, 1024);
            }
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.title = shareTitle;
            mediaObject.description = shareContent;
            mediaObject.identify = Utility.generateGUID();
            mediaObject.actionUrl = shareInfo.jumpUrl;
            Bitmap thumbImage;
            // With no loaded bitmap, the thumbnail comes from the bundled Weibo share icon.
            if (shareInfo.thumbImage == null) {
                BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.share_icon_sina);
                thumbImage = drawable.getBitmap();
            } else {
                thumbImage = shareInfo.thumbImage;
                // Only thumbnails wider than 200 are scaled, with 200 as the target width; the
                // result then goes through compressToKb with 16.0 to produce thumbData.
                if (thumbImage.getWidth() > 200) {
                    thumbImage = ShareConfig.scaleBitmap(thumbImage, 200);
                }
            }
            mediaObject.thumbData = ShareConfig.compressToKb(thumbImage, 16.0);
            BaseRequest request;
            // The message with text, image and web page parts is built only when getWeiboAppSupportAPI() is
            // at least 10351 and an image was loaded. Otherwise a message holding just the web
            // page is sent.
            if (weiboApi.getWeiboAppSupportAPI() >= 10351 && shareInfo.image != null) {
                WeiboMultiMessage message = new WeiboMultiMessage();
                if (!TextUtils.isEmpty(shareContent)) {
                    TextObject textObject = new TextObject();
                    textObject.text = shareContent;
                    message.textObject = textObject;
                }

                Bitmap shareImage;
                // Always true here, since the enclosing condition already requires a non-null
                // image.
                if (shareInfo.image != null) {
                    int imageWidth = shareInfo.image.getWidth();
                    // Worked case: a 1000-wide image is scaled with width 640, while a 300-wide
                    // one is passed to scaleBitmap with its own width 300.
                    int maxWidth = 640; // 最大宽度
                    if (imageWidth > maxWidth) {
                        imageWidth = maxWidth;
                    }
                    shareImage = ShareConfig.scaleBitmap(shareInfo.image, imageWidth);
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageData(shareImage);
                    message.imageObject = imageObject;
                }

                // The web page object rides along with the text and image, so the link is kept in
                // the multi-part message too.
                message.mediaObject = mediaObject;

                SendMultiMessageToWeiboRequest request2 = new SendMultiMessageToWeiboRequest();
                // The transaction string is the current time in milliseconds.
                request2.transaction = String.valueOf(System.currentTimeMillis());
                request2.multiMessage = message;
                request = request2;
            } else {
                WeiboMessage message = new WeiboMessage();
                message.mediaObject = mediaObject;
                SendMessageToWeiboRequest request2 = new SendMessageToWeiboRequest();
                request2.transaction = String.valueOf(System.currentTimeMillis());
                request2.message = message;
                request = request2;

            }
            // A true result only means the request was handed off; the share outcome arrives later
            // in onResponse.
            ret = weiboApi.sendRequest(this, request);
        }
        return ret;
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 map to success, cancel and failure; a null reply or any other code
        // notifies nobody, and finish runs in every case.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case 0:
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    break;
                case 1:
                    // 取消分享
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case 2:
                    // 分享失败
                    if (listener != null) {
                        listener.onFailure();
                    }
                    break;
            }
        }
        finish();
    }

    private void reportShare() {
        try {
            // Reports when reporting is enabled or the app name is wdbuyer; a null appName makes
            // equals throw, which the catch below turns into a debug log.
            if (ShareConfig.reportEnabled || ShareConfig.appName.equals("wdbuyer")) {
                Map<String, String> map = new HashMap<String, String>();
                // The event carries the request id, the report type and the configured source
                // under the keys set in ShareConfig.
                map.put(ShareConfig.idKey, shareInfo.id);
                map.put(ShareConfig.typeKey, shareInfo.type);
                map.put(ShareConfig.sourceKey, ShareConfig.source);
                WDUT.commitClickEvent(ShareConfig.eventId, map);
            }
        } catch (Exception e) {
            LOG.debug("not init app reporter" + e.toString());
        }

        // This debug log is written whether or not the report above was sent.
        if (LogConfig.isEnabled()) {
            LOG.debug("share to " + ShareConfig.source + "." + shareInfo.toString());
        }
    }
}
