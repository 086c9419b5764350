/*
 * Image message body that keeps its local and remote image paths as AbsMsgBody detail attributes
 * under localPath and remotePath. Display and send URLs come from these. A local path is
 * preferred, and otherwise the remote URL has its w and h values rewritten to a target width and a
 * height scaled by the aspect ratio. The rewrite needs IMContextHolder to hold a context.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.util.ImageUrlUtil;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.lib.util.UrlUtil;
import com.fenvolin.lib.im.IMContextHolder;
import com.fenvolin.lib.im.R;
import com.qualator.hack.Hack;

import java.util.Map;

public class ImageMsgBody extends AbsMsgBody{

	static {
		// never executed; only keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public ImageMsgBody() {
		super();
	}

	public ImageMsgBody(String remotePath) {
		this(remotePath, null);
	}
	/**
	 * A non-empty remotePath wins and attrs is ignored; otherwise attrs becomes the attributes.
	 */
	public ImageMsgBody(String remotePath, Map<String,Object> attrs) {
		if(!TextUtils.isEmpty(remotePath)){
			setRemoteImgPath(remotePath);
		}else{
			setAttributes(attrs);
		}
	}
	
	public void setLocalImgPath(String localPath){
		addAttributeToDetail("localPath", localPath);
	}
	public void setRemoteImgPath(String remoteImgPath){
		addAttributeToDetail("remotePath", remoteImgPath);
	}
	public String getLocalImgPath(){
		return getStrAttributeFromDetail("localPath");
	}
	public String getRemoteImgPath(){
		return getStrAttributeFromDetail("remotePath");
	}
	@Override
	public String getSendMsgBodyData() {
		// What is sent is the screen-width URL, not the raw remote path.
		return createBigUrl(getRemoteImgPath());
	}
	@Override
	public String getSummary() {
		return "[图片]";
	}
	
	@Override
	public int getMediaType() {
		return 2;
	}
	@Override
	public int getShowType() {
		return 2;
	}

	public String getThumbnailsUrl(){
		String localPath = getLocalImgPath();
		// A non-empty local path is returned as is; only remote URLs are rescaled.
		return TextUtils.isEmpty(localPath)?createScaleUrl(getRemoteImgPath()):localPath;
	}
	
	public String getPreviewPicUrl(){
		return TextUtils.isEmpty(getLocalImgPath())?
				createBigUrl(getRemoteImgPath()):getLocalImgPath();
	}

	public static String createScaleUrl(String url){
		if(!TextUtils.isEmpty(url)) {
			try {
				// 按目标宽度改写url中的w/h参数
				int reqW = IMContextHolder.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.im_image_width);
				// The ratio multiplies the width, so reqW 240 and ratio 0.75 give reqH 180.
				double scale = (double)ImageUrlUtil.getAspectRatio(url);
				int reqH = (int) (reqW * scale);
				Map<String, String> params = UrlUtil.parseParams(url);
				String w = params.get("w");
				String h = params.get("h");
				// With both w and h present and a positive ratio, ...?w=800&h=600 becomes
				// ...?w=240&h=180; otherwise, or on an exception, the url as last assigned is
				// returned.
				if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h) && scale > 0) {
					url = url.replaceAll("w=" + w, "w=" + reqW);
					url = url.replaceAll("h=" + h, "h=" + reqH);
				}
			} catch (Exception e) {
			}
		}
		return url;
	}

	private static String createBigUrl(String url){
		if(!TextUtils.isEmpty(url)) {
			try {
				// 按屏幕宽度改写url中的w/h参数
				int reqW = ScreenUtils.getScreenWidth(IMContextHolder.getInstance().getContext());
				double scale = (double)ImageUrlUtil.getAspectRatio(url);
				int reqH = (int) (reqW * scale);
				Map<String, String> params = UrlUtil.parseParams(url);
				String w = params.get("w");
				String h = params.get("h");
				if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h) && scale > 0) {
					url = url.replaceAll("w=" + w, "w=" + reqW);
					url = url.replaceAll("h=" + h, "h=" + reqH);
				}
			} catch (Exception e) {
			}
		}
		return url;
	}
}
