/*
 * Reads share details from the launching intent and passes them to ShareHelper as a ShareContent,
 * downloading a thumbnail first when an image URL is supplied. onCreate sets the share dialog
 * layout, calls shareWeixinContent, then applies immersive mode to the window's decor view. On a
 * load error or exception, shareWeixinContent calls itself with a null image path, which routes to
 * the branch that shares without a file.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageDownLoaderListener;
import com.elvevik.fenvolin.image.ImageLoader;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.share.ShareHelper;
import com.elvevik.fenvolin.util.ImmersiveUtil;

import java.net.URLDecoder;

public class WXShareActivity extends Activity {

    static final Logger LOG = LoggerFactory.getLogger("wxshare");
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        
        
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String jumpUrl = intent.getStringExtra("jump_url");
        String imgUrl = intent.getStringExtra("img_url");
        // share_type falls back to 1 when the extra is absent; missing string extras come back
        // null and are passed on unchanged.
        int shareType = intent.getIntExtra("share_type", 1);
        LOG.debug("shareType="+shareType+", title="+title+", content="+content);
        LOG.debug("jumpUrl="+jumpUrl);
        LOG.debug("imgUrl="+imgUrl);
        shareWeixinContent(this, imgUrl, title, content, jumpUrl, shareType);
        // This still runs after shareWeixinContent returns, even when the no-image branch has
        // already called finish().
        ImmersiveUtil.setImmersive(getWindow().getDecorView());
        
    }
    
    /**
     * With an image URL, the share waits for the download, and the activity finishes when loading
     * ends; a failed load shares with an empty file path. Without one, the activity finishes first
     * and the share gets an empty file path.
     */
    private void shareWeixinContent(final Context context, final String thumPath, final String title, final String content, final String jumpUrl, final int shareType) {
        ShareContent sc;
        if (!TextUtils.isEmpty(thumPath)) {
            LOG.debug("downloading the image");
            try {
                // The URL arrives percent-encoded and is decoded as UTF-8, so "a%2Fb" becomes
                // "a/b"; a malformed escape throws and is handled by the catch below.
                String path = URLDecoder.decode(thumPath, "UTF-8");
                ImageLoader.loadImage(context,
                        "shopsnap", path,  new ImageDownLoaderListener() {
                    @Override
                    public void onImageLoadComplete(int id, String url, String file) {
                        LOG.debug("onImageLoadComplete  file=" + file);
                        ShareContent sc = new ShareContent();
                        sc.title = title;
                        sc.content = content;
                        sc.url = jumpUrl;
                        sc.source = "qrcodescanner";
                        sc.shareType = shareType;
                        // file is the local path the loader hands back for the downloaded image,
                        // used as the share's thumbnail.
                        ShareHelper.share(context, sc, file);
                        finish();
                    }

                    @Override
                    public void onImageLoadError() {
                        LOG.debug("onloaderror happen");
                        // Passing a null path lands in the else branch, so the share still goes
                        // out without an image.
                        shareWeixinContent(context, null, title, content, jumpUrl, shareType);
                    }
                    
                }, 2);
            } catch (Exception e) {
                LOG.debug("image load failed: " + e);
                shareWeixinContent(context, null, title, content, jumpUrl, shareType);
            }
        } else {
            finish();
            sc = new ShareContent();
            sc.title = title;
            sc.content = content;
            sc.url = jumpUrl;
            // The same source and fields are set in the download callback, so both paths build
            // identical content apart from the file.
            sc.source = "qrcodescanner";
            sc.shareType = shareType;
            ShareHelper.share(context, sc, "");
        }
    }
}
