/*
 * Runs a single share request passed in by an Intent, then closes itself. onCreate reads the text,
 * link, image URL and scene extras and takes the share and finish listeners out of ShareConfig's
 * static fields. It then maps the scene to a sharer type and picks one of two paths: a bitmap
 * already held in ShareConfig is shared at once; otherwise shareImage may first download the image
 * URL. Both paths end in doShare, which builds the ShareInfo, calls the Sharer, finishes the
 * activity and then notifies the finish listener.
 */
package com.qualator.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.qualator.share.ShareInfo;
import com.qualator.share.SharerFactory;
import com.qualator.share.sharer.FinishListener;
import com.qualator.share.sharer.ShareListener;
import com.qualator.share.sharer.Sharer;
import com.qualator.share.util.ShareConfig;
import com.qualator.wdimage.imagelib.fetch.CallbackFetcher;
import com.qualator.wdimage.imagelib.fetch.WdFetcherBuilder;
import com.qualator.wdimage.imagelib.listener.ImageLoadListener;

public class ShareActivity extends Activity {

    private static final Logger2 LOG = LoggerFactory.getLogger("ShareActivity");

    /**
     * Created in shareImage before the image fetch starts, because the load callbacks post their
     * results to it.
     */
    private Handler handler;
    /**
     * Both listeners are copied from ShareConfig in onCreate and stay null when none was set
     * before launch.
     */
    ShareListener listener;
    FinishListener finishListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Intent intent = getIntent();
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String jump_url = intent.getStringExtra("jump_url");
            String image_url = intent.getStringExtra("image_url");
            String scene = intent.getStringExtra("scene");

            String type = intent.getStringExtra("reportType");
            String moreInfo = intent.getStringExtra("reportMore");
            String id = intent.getStringExtra("requestID");

            //取出监听者
            listener = ShareConfig.shareListener;
            // Clearing each static slot right after reading it ties the listener to this one
            // launch; a later launch sees null unless the caller sets it again.
            ShareConfig.shareListener = null;
            finishListener = ShareConfig.finishListener;
            ShareConfig.finishListener = null;
            // 场景6和7不带跳转链接
            if ("6".equals(scene)) {
                jump_url = "";
            } else if ("7".equals(scene)) {
                jump_url = "";
            }

            // Example: scene "6" has its jump URL blanked above and maps to type 6, while a
            // missing scene extra is null, matches no case and yields -1.
            int sharerType = sceneToType(scene);

            // A bitmap in ShareConfig takes precedence over the image_url extra, and the title,
            // content and link extras are then not used.
            if (ShareConfig.shareBitmap != null) {
                //image分享
                shareBitmap(ShareActivity.this, sharerType, ShareConfig.shareBitmap, type, moreInfo, id);
            } else {
                shareImage(ShareActivity.this, sharerType, image_url, title, content, jump_url, type, moreInfo,
                        id);
            }


        } else {
            // Without an intent there is nothing to share, so the activity closes at once.
            finish();
        }
    }

    /**
     * The strings "1" to "9" map to the ints 1 to 9; any other value, null included, gives -1,
     * which is handed to SharerFactory unchanged.
     */
    private int sceneToType(String scene) {
        if ("1".equals(scene)) {
            return 1;
        } else if ("2".equals(scene)) {
            return 2;
        } else if ("3".equals(scene)) {
            return 3;
        } else if ("4".equals(scene)) {
            return 4;
        } else if ("5".equals(scene)) {
            return 5;
        } else if ("6".equals(scene)) {
            return 6;
        } else if ("7".equals(scene)) {
            return 7;
        } else if ("8".equals(scene)) {
            return 8;
        } else if ("9".equals(scene)) {
            return 9;
        } else {
            //没有对应的分享渠道，返回-1
            return -1;
        }
    }

    /**
     * 分享bitmap
     */
    private void shareBitmap(Context context, int sharerType, Bitmap bitmap, String type, String moreInfo, String reqid) {
        SharerFactory shareFactory = new SharerFactory();
        Sharer sharer = shareFactory.createSharer(sharerType);

        // When the factory gives no sharer for the type, the activity finishes with no toast, and
        // neither listener is called.
        if (sharer == null) {
            finish();
            return;
        }
        if (listener != null) {
            sharer.setListener(listener);
        }

        // Title, content, link and image URL are passed as empty strings, so only the bitmap and
        // the report fields reach the ShareInfo.
        doShare(context, sharer, "", "", "", "", bitmap, type, moreInfo, reqid, sharerType);
    }


    private void shareImage(final Context context, final int sharerType, final String imgUrl, final String title,
                            final String content, final String jumpUrl, final String type, final String moreInfo, final String requestID) {
        SharerFactory shareFactory = new SharerFactory();
        final Sharer sharer = shareFactory.createSharer(sharerType);

        if (sharer == null) {
            finish();
            return;
        }
        if (listener != null) {
            sharer.setListener(listener);
        }
        // A no-argument Handler binds to the current thread's Looper, which is the main thread
        // because this runs from onCreate. Load results are funnelled through it so that doShare
        // and finish run on that thread, whatever thread the loader calls back on.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // What 100 carries the downloaded bitmap in obj, and what 101 marks a failed
                // download; both are dropped once the activity is already finishing.
                switch (msg.what) {
                    case 100:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (!ShareActivity.this.isFinishing()) {
                            doShare(context, sharer, title, content, jumpUrl, imgUrl, bitmap, type, moreInfo, requestID, sharerType);
                        }
                        break;

                    case 101:
                        if (!ShareActivity.this.isFinishing()) {
                            ShareActivity.this.finish();
                            ShareConfig.makeToast(ShareActivity.this, "下载图片失败，请再试一下", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                super.handleMessage(msg);
            }

        };
        // The download is attempted only when there is a URL and sharer.isInstalled() is true;
        // otherwise doShare runs immediately with a null bitmap, with the image URL still set in
        // the ShareInfo.
        if (!TextUtils.isEmpty(imgUrl) && sharer.isInstalled()) {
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

                    // A cancelled load closes the activity without a toast and without calling the
                    // finish listener.
                    public void onLoadCancel(String imageUrl) {
                        if (!ShareActivity.this.isFinishing()) {
                            ShareActivity.this.finish();
                        }
                    }

                };

                WdFetcherBuilder.of(Uri.parse(imgUrl))
                        .setCallback(listener)
                        .setBehavior(new CallbackFetcher()).build().dispatch();

            } catch (Exception e) {
                // If building or dispatching the fetch throws, the activity closes and shows the
                // same toast as a failed download.
                finish();
                LOG.errorWithThrowable("WdImageFetch", e);
                ShareConfig.makeToast(ShareActivity.this, "下载图片失败，请再试一下", Toast.LENGTH_SHORT).show();
            }
        } else {
            doShare(context, sharer, title, content, jumpUrl, imgUrl, null, type, moreInfo, requestID, sharerType);
        }
    }

    /**
     * Reached from both paths; image and thumbImage receive the same bitmap, which may be null.
     */
    private void doShare(Context context, Sharer sharer, String title, String content, String jumpUrl, String imgUrl,
                         Bitmap bitmap, String type, String moreInfo, String requestID, int sharerType) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.type = type;
        shareInfo.reqId = moreInfo;
        shareInfo.id = requestID;

        shareInfo.title = title;
        shareInfo.description = content;
        shareInfo.jumpUrl = jumpUrl;
        shareInfo.imageUrl = imgUrl;
        shareInfo.image = bitmap;
        shareInfo.thumbImage = bitmap;

        // finish is requested right after share returns, so the activity does not wait for the
        // sharing app's result, and the finish listener fires after that request.
        sharer.share(context, shareInfo, sharerType);
        Log.e("shareInfo", "" + shareInfo.toString());
        finish();

        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

}
