package com.elvevik.fenvolin.cart;

import android.text.TextUtils;

import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.util.AppUtil;

/**
 * Where the cart's item count is asked: the app config's cart entry (gouwuche) may name its own
 * count API (numapi).
 */
public class CartUrlProvider {

    private static final CartUrlProvider INSTANCE = new CartUrlProvider();

    public static CartUrlProvider getInstance() {
        return INSTANCE;
    }

    private AppConfig.CartActiveItem cartItem() {
        AppConfig config = AppConfigUtils.getConfig(AppUtil.getAppContext());
        return config == null ? null : config.gouwuche;
    }

    /** True when the cart entry is on and names a count API. */
    public boolean isEnabled() {
        AppConfig.CartActiveItem item = cartItem();
        return AppConfigUtils.isEnabled(item) && !TextUtils.isEmpty(item.numapi);
    }

    public String getUrl() {
        return cartItem().numapi;
    }
}
