package com.elvevik.fenvolin.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.model.FeedItem;
import com.fenvolin.image.util.EncodeUtil;

/**
 * Shares prepared content on the channel its shareType names.
 */
public class ShareHelper {

    /**
     * imageFile is a downloaded image on disk ("" for none); it is sent as image and thumbnail.
     * Returns false when the channel does not exist or did not share.
     */
    public static boolean share(Context context, ShareContent content, String imageFile) {
        ShareChannel channel = new ShareChannelFactory().create(content.shareType);
        if (channel == null) {
            return false;
        }
        if (!TextUtils.isEmpty(imageFile)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile);
            content.bitmap = bitmap;
            content.thumbBitmap = bitmap;
        }
        if (TextUtils.isEmpty(content.type)) {
            content.type = "web";
        }
        return channel.share(context, content);
    }

    /**
     * Shares a feed post on channel (ShareChannelFactory's numbers); source is the statistics
     * type ("feedpic"). The photo goes out as the image when it is already in the image cache.
     */
    public static boolean share(Context context, FeedItem item, String source, int channel) {
        ShareContent content = new ShareContent();
        content.id = item.id;
        content.type = source;
        content.title = item.description;
        content.content = item.description;
        content.url = item.url;
        content.imageUrl = item.imageInfo == null ? null : item.imageInfo.url;
        content.bitmap = content.thumbBitmap = EncodeUtil.getCachedBitmap(content.imageUrl);
        content.shareType = channel;
        return share(context, content, "");
    }

    /** The signed-in user (id, name, phone number); null when nobody is signed in. */
    public static UserInfo getUserInfo(Context context) {
        if (!AccountManager.getInstance().isLoggedIn(context)) {
            return null;
        }
        Account account = AccountManager.getInstance().getAccount(context);
        UserInfo user = new UserInfo();
        user.userId = account.userID;
        user.nickname = account.name;
        user.phoneNumber = account.phone;
        return user;
    }
}
