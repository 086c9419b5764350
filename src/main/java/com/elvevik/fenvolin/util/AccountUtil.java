package com.elvevik.fenvolin.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;

/** Account checks of the seller pages. */
public class AccountUtil {

    /** A signed-in user without a phone number bound may not publish goods. */
    public static boolean isRestrictedUser(Context context) {
        Account account = AccountManager.getInstance().getAccount(context);
        return !TextUtils.isEmpty(account.userID) && TextUtils.isEmpty(account.phone);
    }
}
