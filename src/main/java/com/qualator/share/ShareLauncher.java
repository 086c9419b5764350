/*
 * Turns a share request into an Intent for ShareActivity. The public entry points pass their
 * arguments through dispatchShare to startShareActivity. That method maps the numeric source to a
 * scene code and a link marker, fills the extras and starts the activity in a new task. The
 * listener hand-off runs through static state: withCallback stores the callback here, and each
 * launch copies it into ShareConfig. So withCallback must be called before share or
 * shareWithReport, and the stored callback stays for later launches until it is replaced.
 */
package com.qualator.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.android.internal.util.Predicate;
import com.qualator.share.activity.ShareActivity;
import com.qualator.share.sharer.FinishListener;
import com.qualator.share.sharer.ShareListener;
import com.qualator.share.util.ShareConfig;

/**
 * Description:调用接口
 */

public class ShareLauncher {
    /**
     * Set by withCallback and copied into ShareConfig.shareListener on each launch; it is static,
     * so it outlives the instance that withCallback returns.
     */
    private static ShareListener callback;
    private static FinishListener reportListener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Private, so instances come only from withCallback.
     */
    private ShareLauncher() {

    }

    /**
     * 设置分享回调
     *
     * @param callback 回调
     * @return 控制类
     */
    public static ShareLauncher withCallback(ShareListener callback) {
        // Overwrites any earlier callback, and every later share in the process uses this one too.
        ShareLauncher.callback = callback;
        return new ShareLauncher();
    }


    public static void share(Context context, String ownShareTitle, String ownShareContent,
                             String ownShareImageUrl, String ownShareJumpUrl, int ownShareSource) {
        // Passes empty strings for the three report fields, so ShareActivity receives empty
        // reportType, reportMore and requestID extras rather than missing ones.
        dispatchShare(context, ownShareTitle, ownShareContent, ownShareImageUrl, ownShareJumpUrl, ownShareSource, "", "", "");
    }


    /**
     * 调用分享有上报
     *
     * @param context             activity
     * @param ownShareTitle       分享标题
     * @param ownShareContent     分享内容
     * @param ownShareImageUrl    分享图片
     * @param ownShareJumpUrl     分享跳转地址
     * @param ownShareSource      分享源
     * @param ownShareReportType  上报类型
     * @param ownShareReportMore  上报额外数据
     * @param ownShareRequestJson 上报请求ID
     */
    public static void shareWithReport(Context context, String ownShareTitle, String ownShareContent,
                                       String ownShareImageUrl, String ownShareJumpUrl, int ownShareSource,
                                       String ownShareReportType, String ownShareReportMore, String ownShareRequestJson) {
        dispatchShare(context, ownShareTitle, ownShareContent, ownShareImageUrl, ownShareJumpUrl, ownShareSource,
                ownShareReportType, ownShareReportMore, ownShareRequestJson);
    }

    private static void dispatchShare(Context context, String ownShareTitle, String ownShareContent,
                                      String ownShareImageUrl, String ownShareJumpUrl, int ownShareSource,
                                      String ownShareReportType, String ownShareReportMore,
                                      String ownShareRequestJson) {
        // Always passes a null bitmap, so launches through this path leave ShareConfig.shareBitmap
        // as it was.
        startShareActivity(context, ownShareTitle, ownShareContent, ownShareImageUrl, ownShareJumpUrl, ownShareSource,
                ownShareReportType, ownShareReportMore, ownShareRequestJson, null);
    }

    private static void startShareActivity(Context context, String ownShareTitle, String ownShareContent,
                                           String ownShareImageUrl, String ownShareJumpUrl, int ownShareSource,
                                           String ownShareReportType, String ownShareReportMore,
                                           String ownShareRequestJson, Bitmap bitmap) {
        // A bitmap is stored in a static field rather than in the Intent; WeChatSharer sets
        // ShareConfig.shareBitmap back to null after sending.
        if (bitmap != null) {
            ShareConfig.shareBitmap = bitmap;
        }
        // 跳转地址上追加的来源标记（wfr）
        String share_own = "";
        String scene = "";

        // Scene codes use the same numbers that SharerFactory.createSharer switches on, e.g.
        // source 4 gives scene "1" and marker "wxShare". Sources 10 and 11 get a scene but no
        // marker, and any other source returns without starting anything.
        switch (ownShareSource) {
            case 1:
                scene = "5";
                share_own = "weiboShare";
                break;
            case 2:
                scene = "3";
                share_own = "qqShare";
                break;
            case 3:
                scene = "4";
                share_own = "qzoneShare";
                break;
            case 4:
                scene = "1";
                share_own = "wxShare";
                break;
            case 5:
                scene = "2";
                share_own = "wxGroupShare";
                break;
            case 10:
                scene = "6";
                break;
            case 11:
                scene = "7";
                break;
            case 12:
                scene = "8";
                share_own = "wxShareVideo";
                break;
            case 13:
                scene = "9";
                share_own = "wxGroupShareVideo";
                break;
            default:
                return;
        }

        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", ownShareTitle);
        intent.putExtra("content", ownShareContent);
        intent.putExtra("image_url", ownShareImageUrl);
        // 第一次分享不追加来源标记
        if (!ShareConfig.firstShareDone) {
            // The flag is set only after the source has passed the switch, so an unsupported
            // source does not use up the unmarked first share.
            ShareConfig.firstShareDone = true;
            intent.putExtra("jump_url", ShareConfig.fixJumpUrl(ownShareJumpUrl));
        } else {
            // For sources 10 and 11 share_own is empty, so the link ends in "&wfr=" with no value;
            // for source 2, "…?id=7" becomes "…?id=7&wfr=qqShare".
            intent.putExtra("jump_url", ShareConfig.fixJumpUrl(ownShareJumpUrl + "&wfr=" + share_own));
        }

        intent.putExtra("scene", scene);
        intent.putExtra("reportType", ownShareReportType);
        intent.putExtra("reportMore", ownShareReportMore);
        intent.putExtra("requestID", ownShareRequestJson);

        // Only non-null listeners are copied, so a null here leaves whatever ShareConfig already
        // holds.
        if (callback != null)
            ShareConfig.shareListener = callback;
        if (reportListener != null)
            ShareConfig.finishListener = ShareLauncher.reportListener;
        // Lets a non-Activity context, such as an application context, start ShareActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
