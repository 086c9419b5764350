/*
 * Builds a WeChat share message from a ShareInfo and sends it to the scene chosen by the subclass
 * that calls shareToWeChat. It checks the install and, for scene 1, the client's API level first.
 * Then it attaches a thumbnail, picks a video, webpage or image payload, adjusts and truncates the
 * text, and hands the request to the SDK. The static ShareConfig state is shared with other code:
 * shareAsVideo is read once and reset, and shareBitmap is cleared after each send.
 */
package com.qualator.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualator.share.sharer.ShareListener;
import com.qualator.share.util.ShareConfig;
import com.fenvolin.lib.util.StorageUtils;

import java.io.File;

/**
 * Description:微信分享公用类
 */
public abstract class WeChatSharer extends AbsSharer {
    public static final String APP_ID = ShareConfig.appIdWeixin;
    private ShareListener callback;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public WeChatSharer() {
    }

    /**
     * Always reports true; the real install check happens at share time in shareToWeChat, which
     * shows a toast and returns false.
     */
    @Override
    public boolean isInstalled() {
        return true;
    }

    @Override
    public void setListener(ShareListener callback) {
        this.callback = callback;
    }

    protected boolean shareToWeChat(Context context, ShareInfo info, int scene) {
        // A fresh API handle is created on every share, and it is registered only after both
        // checks have passed.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        boolean installedWeChat = api.isWXAppInstalled();
        if (!installedWeChat) {
            ShareConfig.makeToast(context, "你还没有安装微信，安装后再来分享吧！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (scene == 1 && api.getWXAppSupportAPI() < 553779201) {
            ShareConfig.makeToast(context.getApplicationContext(), "微信版本过低，分享不到朋友圈", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            api.registerApp(APP_ID);
            WXMediaMessage wxMsg = new WXMediaMessage();
            wxMsg.title = info.title;
            wxMsg.description = info.description;

            // THUMB_MAX is compared against the byte length divided by 1024.0; REDUNDANT_SIZE
            // shaves extra pixels off the recomputed edge.
            int THUMB_SIZE = 150;
            double THUMB_MAX = 32.0;
            int REDUNDANT_SIZE = 10;
            Bitmap thumbBmp = info.thumbImage;
            try {
                byte[] bmpbyte;
                if (thumbBmp != null) {
                    Bitmap smallThumbBmp = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmpbyte = ShareConfig.bitmapToBytes(smallThumbBmp);
                    wxMsg.thumbData = bmpbyte;
                    double K = 1024.0D;
                    double bmplength = bmpbyte.length * 1.0D;
                    // Worked example: a 150x150 thumbnail encoding to 65536 bytes gives mid 64.0,
                    // so sc = 2.0 and the edge is (int)(150 / 1.414) - 10 = 106 - 10 = 96.
                    double mid = bmplength / K;
                    // 缩略图超过上限时按比例缩小后重新生成
                    if (mid >= THUMB_MAX) {
                        double sc = mid / THUMB_MAX;
                        int act_size = (int) ((double) THUMB_SIZE / Math.sqrt(sc)) - REDUNDANT_SIZE;
                        // The rescale starts from the original thumbBmp, not the 150px copy, and
                        // runs only once; the result is not measured again.
                        Bitmap scaledThumbBmp = Bitmap.createScaledBitmap(thumbBmp, act_size, act_size, true);
                        bmpbyte = ShareConfig.bitmapToBytes(scaledThumbBmp);
                        wxMsg.thumbData = bmpbyte;
                    }
                } else { // 使用本地缩略图
                    // With no thumbnail in ShareInfo, a file named by ShareConfig.appName under
                    // <sd root>/shareModule is decoded and compressed with the same 32.0 limit.
                    String sdCardRoot = StorageUtils.getSdCardRoot();
                    String path = sdCardRoot + File.separator + "shareModule";
                    bmpbyte = ShareConfig.compressToKb(ShareConfig.decodeBitmapFile(path, ShareConfig.appName), THUMB_MAX);
                    wxMsg.thumbData = bmpbyte;
                }
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(info.jumpUrl)) {
                if (ShareConfig.shareAsVideo) {
                    // shareAsVideo is a one-shot flag: it is reset here, so the next share with a
                    // jump URL goes as a webpage unless the flag is set again.
                    ShareConfig.shareAsVideo = false;
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = info.jumpUrl;
                    wxMsg.mediaObject = video;
                } else {
                    WXWebpageObject webObj = new WXWebpageObject();
                    webObj.webpageUrl = info.jumpUrl;
                    wxMsg.mediaObject = webObj;
                }
            } else {
                // Without a jump URL, an image message is sent: the bitmap compressed with a 320.0
                // budget (the open SDK takes no image URL, so without a bitmap no image goes).
                WXImageObject imgObj = new WXImageObject();
                if (info.image != null) {
                    imgObj.imageData = ShareConfig.compressToKb(info.image, 320.0);
                }
                wxMsg.mediaObject = imgObj;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // ShareInfo.type becomes the transaction string that the SDK carries through this
            // request.
            req.transaction = info.type;
            req.message = wxMsg;
            req.scene = scene;
            // For scene 1, a non-empty description replaces the title, unless appName is "brand".
            // The swap happens before truncation, so a 900-character description ends up cut to
            // 512 characters.
            if (req.scene == 1 && !TextUtils.isEmpty(wxMsg.description) && !TextUtils.equals("brand", ShareConfig.appName)) {
                wxMsg.title = wxMsg.description;
                wxMsg.description = "";
            }

            if (wxMsg.title != null && wxMsg.title.length() > 512) {
                wxMsg.title = wxMsg.title.substring(0, 512);
            }

            if (wxMsg.description != null && wxMsg.description.length() > 1024) {
                wxMsg.description = wxMsg.description.substring(0, 1024);
            }

            // The result of sendReq is not checked; once the request is handed over, the method
            // returns true.
            api.sendReq(req);
            // Clearing happens only on this path; both early returns leave shareBitmap as it was.
            ShareConfig.shareBitmap = null;
            return true;
        }
    }
}
