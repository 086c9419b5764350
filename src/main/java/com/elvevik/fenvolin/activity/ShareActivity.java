/*
 * Reads title, content, jump url, image url and scene from the launching intent, maps the scene to
 * a channel number, and builds a ShareChannel from ShareChannelFactory. If the channel takes
 * images and an image url is given, the image is loaded first through ImageDownloadCallback;
 * otherwise sharing starts at once. shareWithChannel packs the values into a "web" ShareContent,
 * hands it to the channel, and finishes the activity.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class ShareActivity extends BaseActivity{
	private final static Logger LOG5 = LoggerFactory
			.getLogger("share");
	/**
	 * Holds a ShareRunnable that carries all the share parameters. It is assigned before any image
	 * load starts.
	 */
	Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        
        if (getIntent() != null) {
            Intent intent = getIntent();
            String shareTitle = intent.getStringExtra("title");//分享标题
            String shareContent = intent.getStringExtra("content");//分享内容
            String shareJumpUrl = intent.getStringExtra("jump_url");//分享跳转地址
            String shareImageUrl = intent.getStringExtra("image_url");//分享图片地址
            String scene = intent.getStringExtra("scene");
            // Scenes "6" and "7" reuse channels 1 and 2 with an empty jump url; for example, "6"
            // shares on channel 1 with url "".
            if("6".equals(scene)) {
            	scene = "1";
            	shareJumpUrl = "";
            } else if("7".equals(scene)) {
            	scene = "2";
            	shareJumpUrl = "";
            } 
        	share(ShareActivity.this, parseScene(scene), shareImageUrl,
    				shareTitle, shareContent, shareJumpUrl);
        } else {
        	finish();
        }
    }
    
    /**
     * Only "1" to "5" map to numbers. Any other value, null included, gives -1.
     */
    private int parseScene(String scene) {
    	if("1".equals(scene)) {
    		return 1;
    	}else if("2".equals(scene)) {
    		return 2;
    	}else if("3".equals(scene)) {
    		return 3;
    	}else if("4".equals(scene)) {
    		return 4;
    	}else if("5".equals(scene)) {
    		return 5;
    	}
    	return -1;
    }
    
    private void share(final Context context, int scene, String imageUrl,
			String title, String content, String url) {
		ShareChannelFactory factory = new ShareChannelFactory();
		final ShareChannel channel = factory.create(scene);//分享渠道
		// When the factory gives no channel, the activity closes without sharing.
		if (channel == null) {
			finish();
			return;
		}
		handler = new ShareRunnable(this, context, channel, title, content, url, imageUrl);
		// The download path needs both a non-empty url and a channel that supports images. An
		// exception thrown directly by loadImage closes the screen and shows a toast.
		if (!TextUtils.isEmpty(imageUrl) && channel.supportsImage()) {
        	try{
				ImageLoader.loadImage(imageUrl, new ImageDownloadCallback(this));
    		}catch(Exception e){
    			finish();
    			AppUtil.makeToast(this, "下载图片失败，请再试一下", Toast.LENGTH_SHORT).show();
    		}
		} else {
			shareWithChannel(context, channel, title, content, url, imageUrl, null);
		}
	}
    
    final void shareWithChannel(Context context, ShareChannel channel,
			String title, String content, String url, String imageUrl,
			Bitmap icon) {
		ShareContent shareContent = new ShareContent();
		shareContent.type = "web";//分享类型
		shareContent.title = title;
		shareContent.content = content;
		shareContent.url = url;
		shareContent.imageUrl = imageUrl;
		// The same bitmap serves as both the image and the thumbnail. It is null on the
		// no-download path.
		shareContent.bitmap = icon;
		shareContent.thumbBitmap = icon;
		channel.share(context, shareContent);
		// Finishes right after channel.share returns.
		finish();
	}
    
}
