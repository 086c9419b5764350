package com.elvevik.fenvolin.account;

import com.elvevik.fenvolin.model.ActivityEntry;
import com.elvevik.fenvolin.model.ShopBindInfo;
import com.elvevik.fenvolin.model.ShopInfo2;

/**
 * The signed-in user as the pages see it: the account's user fields plus the user's micro-shop
 * (its id, name, bind state, the shop info once loaded). Read and saved by {@link LoginHelper}.
 */
public class AccountInfo {
    public String userId = "";
    public String userName;
    public String displayName;
    public String name;
    public String nickname;
    public String introduction;
    /** The app name the shop pages and shares are marked with. */
    public String subAppName;

    public String shopId;
    public String shopName;
    /** True once the shop info request answered for this user. */
    public boolean shopInfoLoaded;
    public ShopInfo2 shopInfo;
    public ShopBindInfo bindInfo;
    public ActivityEntry activityEntry;
}
