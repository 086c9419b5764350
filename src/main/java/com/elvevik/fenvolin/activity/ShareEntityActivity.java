/*
 * Shares a link, text and image handed over in intent extras, then closes itself. onCreate reads
 * the extras and maps "scene" to a channel number. Scenes "6" and "7" become channels 1 and 2 with
 * the link cleared. share asks ShareChannelFactory for a channel and finishes at once if it gets
 * none. With an image URL, ImageLoader downloads the image and ShareImageCallback is given this
 * activity and the share fields. Without one, shareContent builds the content with no bitmap,
 * sends it and finishes.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.util.ImmersiveUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.net.URLDecoder;

/**
 * 为分享提供一个容器
 */
public class ShareEntityActivity extends Activity {
	
	private static final Logger logger = LoggerFactory.getLogger("share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		ImmersiveUtil.setImmersive(getWindow().getDecorView());
		
		//解析参数
		Intent intent = getIntent();
		
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		String link = intent.getStringExtra("jump_url");
		String icon = intent.getStringExtra("img_url");
		String category = intent.getStringExtra("scene");
		
		// Scene 6 is sent as channel 1 and scene 7 as channel 2, each without a jump link. Other
		// values pass through unchanged.
		if("6".equals(category)) {
			category = "1";
			link = "";
		} else if("7".equals(category)) {
			category = "2";
			link = "";
		} 
		
		share(this, parseChannel(category), icon, title, content, link);
	}
	
	/**
	 * 解析渠道
	 */
	private int parseChannel(String category) {
		// Only the strings "1" to "5" map to a channel; null and any other value give -1.
		if("1".equals(category)) return 1;
		if("2".equals(category)) return 2;
		if("3".equals(category)) return 3;
		if("4".equals(category)) return 4;
		if("5".equals(category)) return 5;
		
		return -1;
	}
	
	/**
	 * 分享操作
	 */
	private void share(final Context context, final int channelType, final String imageUrl, final String title, final String content, final String link) {
		ShareChannelFactory factory = new ShareChannelFactory();
		// When the factory has no channel for the number, the activity ends without sharing
		// anything.
		final ShareChannel channel = factory.create(channelType);
		if(channel == null) {
			finish();
			return;
		}
		//下载图片
		if(!TextUtils.isEmpty(imageUrl)) {
			try {
				// The decoded URL is used for the download, but the callback receives the original
				// imageUrl. If decoding or the request throws, the share goes out without the
				// image, as after a failed download.
				String url = URLDecoder.decode(imageUrl, "UTF-8");
				ImageLoader.getInstance().loadImage(url, new ShareImageCallback(this, context, channel, title, content, link, imageUrl));
			} catch (Exception e) {
				Log.e("share", "image load failed", e);
				shareContent(context, channel, title, content, link, imageUrl, null);
			}
		} else {
			shareContent(context, channel, title, content, link, imageUrl, null);
		}
	}
	
	/**
	 * bitmap may be null when no image was given or loading failed. The same bitmap fills both the
	 * image and the thumbnail, and the activity finishes right after handing off to the channel.
	 */
	final void shareContent(final Context context, final ShareChannel channel, final String title, 
			final String content, final String link, final String icon, final Bitmap bitmap) {
		//构建ShareContent
		ShareContent shareContent = new ShareContent();
		
		shareContent.type = "web";
		shareContent.title = title;
		shareContent.content = content;
		shareContent.url = link;
		shareContent.imageUrl = icon;
		shareContent.bitmap = bitmap;
		shareContent.thumbBitmap = bitmap;
		
		channel.share(context, shareContent);
		finish();
	}
}
