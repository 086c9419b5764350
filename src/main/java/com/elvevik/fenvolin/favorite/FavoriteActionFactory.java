package com.elvevik.fenvolin.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.jump.JumpHelper;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.Path;

/**
 * The action that opens an item: type 0 is a product (id); an item that carries a web address
 * (its "url" parameter) opens that page.
 */
public class FavoriteActionFactory {

    public static final int TYPE_PRODUCT = 0;

    /** @return the action, or null when the app has no page for the item */
    public static FavoriteAction create(final Context context, final FavoriteItem item) {
        if (item == null) {
            return null;
        }
        if (item.type == TYPE_PRODUCT && !TextUtils.isEmpty(item.id)) {
            return new FavoriteAction() {
                @Override
                public void execute() {
                    ShopNavigator.openProduct(context, item.id, Path.create(item.path), "");
                }
            };
        }
        final Object webUrl = item.params == null ? null : item.params.get("url");
        if (webUrl instanceof String && !TextUtils.isEmpty((String) webUrl)) {
            return new FavoriteAction() {
                @Override
                public void execute() {
                    JumpHelper.jumpByUrl(context, (String) webUrl);
                }
            };
        }
        return null;
    }
}
