/*
 * Decides the final URL for an image request. buildImageUrl rejects URIs without a scheme. It
 * rewrites the URL with ImageUrlBuilder only when ImageComponent enables URL formatting and
 * isCdnUrl accepts the host; other URLs pass through unchanged. The rewrite takes its options from
 * the ImgUrlFormat and falls back to the view's layout size. It also turns on the sd option off
 * Wi-Fi when traffic saving is enabled.
 */
package com.qualator.wdimage.imagelib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.DraweeView;
import com.qualator.wdimage.imagelib.ImageComponent;
import com.qualator.wdimage.imagelib.fetch.ImgUrlFormat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * imgUrl替换总工具
 *
 */
public class ImageUrlHelper {

    public static String buildImageUrl(DraweeView view, Uri sourceUri, ImgUrlFormat imgUrlFormat) {
        String scheme = UriUtil.getSchemeOrNull(sourceUri);

        if (scheme == null) {
            throw new UnsupportedOperationException("Unsupported image url: " + sourceUri.toString());
        } else {
            String imgUrl;
            if (ImageComponent.getInstance().isUrlFormat() && isCdnUrl(sourceUri)) {
                ImageUrlBuilder imageUrl = new ImageUrlBuilder(sourceUri.toString());

                // Explicit format dimensions win; only when both are 0 are the view's layout
                // params used. Those can be negative (MATCH_PARENT, WRAP_CONTENT), which
                // nearestSize maps to 0 when not cropping.
                if (imgUrlFormat.getWidth() == 0 && imgUrlFormat.getHeight() == 0) {
                    if (view != null) {
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        if (lp != null && (lp.width > 0 || lp.height > 0)) {
                            imageUrl.setSize(lp.width, lp.height);
                        }
                    }
                } else {
                    imageUrl.setSize(imgUrlFormat.getWidth(), imgUrlFormat.getHeight());
                }

                // A non-zero compress quality is what turns on setCrop here.
                if (imgUrlFormat.getCompressQuality() != 0) {
                    imageUrl.setCrop();
                }

                // Traffic saving off Wi-Fi forces enableSharpen whatever the sample density;
                // otherwise a non-zero sample density turns it on.
                if (ImageComponent.getInstance().isTrafficSave() && !isWifiConnected()) {
                    imageUrl.enableSharpen();
                } else if (imgUrlFormat.getSampleDensity() != 0) {
                    imageUrl.enableSharpen();
                }

                // setTag accepts colors 0 to 3 and 0 is excluded here, so only colors 1 to 3 with
                // non-empty text add a tag.
                if (!TextUtils.isEmpty(imgUrlFormat.getTagText()) && imgUrlFormat.getTagColor() != 0) {
                    imageUrl.setTag(imgUrlFormat.getTagColor(), imgUrlFormat.getTagText());
                }

                if (imgUrlFormat.getZoom() != 0) {
                    imageUrl.setZoom(imgUrlFormat.getZoom());
                }

                if (!TextUtils.isEmpty(imgUrlFormat.getImgFormat())) {
                    imageUrl.setFormat(imgUrlFormat.getImgFormat());
                }

                imgUrl = imageUrl.build();
            } else {// 未开启url拼接或非CDN域名的url直接使用
                imgUrl = sourceUri.toString();
            }

            return imgUrl;
        }
    }

    /**
     * 判断是否是图片CDN域名
     */
    public static boolean isCdnUrl(Uri inSourceUri) {
        boolean isCdn = false;
        String host = inSourceUri.getHost();

        if (host != null) {
            //check host pattern
            String regex = "(pic[0-4]?|img[0-4]?|si|sa|pic-test|img-test).imagecdn.example";
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(host);
            isCdn = matcher.matches();
        }
        return isCdn ;
    }

    /**
     * detect WIFI connection
     *
     * @return true if WIFI connected else false
     */
    public static boolean isWifiConnected() {

        ConnectivityManager connMgr = (ConnectivityManager) ImageComponent.getInstance().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Only the active network counts: it must be Wi-Fi, and having no active network returns
        // false.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
