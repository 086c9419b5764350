/*
 * A share channel: ShareActivity attaches the listener, checks isInstalled before downloading an
 * image, then calls share.
 */
package com.qualator.share.sharer;

import android.content.Context;

import com.qualator.share.ShareInfo;

public interface Sharer {

	/**
	 * 分享
	 * 
	 * @param messageType 分享类型
	 * @return 是否分享了
	 */
    boolean share(Context context, ShareInfo info, int messageType);

    boolean isInstalled();

    void setListener(ShareListener listener);

}
