/*
 * Public, non-final static app IDs for the three share targets, which any code can reassign.
 */
package com.elvevik.fenvolin.business.share;

public class ShareConfig {
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
