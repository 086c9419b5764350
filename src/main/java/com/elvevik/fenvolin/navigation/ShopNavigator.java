package com.elvevik.fenvolin.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvevik.fenvolin.jump.JumpHelper;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.stats.EventTracker;
import com.jalnelix.transaction.cart.ShoppingCartActivity;

/**
 * Opens the older version's pages: urls, themes, shops, products, the cart, shop search and
 * sharing. Screens are started by class name with the extras they read ("id", "title", "path",
 * "reqID", …).
 */
public class ShopNavigator {

    static final String PKG = "com.elvevik.fenvolin.activity.";

    /** Opens a url (web page or app route); reqId and path go with it for the statistics. */
    public static boolean open(Context context, String url, String reqId, String path) {
        return JumpHelper.jumpByUrl(context, url);
    }

    public static boolean openUrl(Context context, String url, String reqId, String path) {
        return open(context, url, reqId, path);
    }

    public static void openTheme(Context context, String id, String title, Path path) {
        Intent intent = intent(context, "ThemeActivity", path, null);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openShop(Context context, String shopId, Path path, String reqId) {
        Intent intent = intent(context, "ShopDetailActivity", path, reqId);
        intent.putExtra("id", shopId);
        context.startActivity(intent);
    }

    public static void openProduct(Context context, String productId, Path path, String reqId) {
        Intent intent = intent(context, "ProductDetailActivity", path, reqId);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    public static void openProductDetail(Context context, String productId, Path path, String reqId) {
        openProduct(context, productId, path, reqId);
    }

    public static void toProductDetail(Context context, String productId, Path path, String reqId) {
        openProduct(context, productId, path, reqId);
    }

    /** Opens the cart page; event is the statistics event of the entry, id the item or shop. */
    public static void openCart(Context context, String event, String reqId, String id) {
        EventTracker.trackEvent(context, event, id);
        context.startActivity(new Intent(context, ShoppingCartActivity.class));
    }

    public static void openShopSearch(Context context, String shopId, String keyword) {
        Intent intent = intent(context, "SearchKeywordsActivity", null, null);
        intent.putExtra("target", PKG + "SearchShopProductActivity");
        Bundle params = new Bundle();
        params.putString("id", shopId);
        intent.putExtra("params", params);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /** ShareActivity's scene of each share panel item (1 微博, 2 QQ好友, 3 QQ空间, 4 朋友圈, 5 微信好友). */
    private static final int[] SCENES = {0, 5, 3, 4, 1, 2};

    /** Shares a page on a channel (1-7, the share panel's channel numbers). */
    public static void share(Context context, String title, String content, String imageUrl, String url, int channel) {
        Intent intent = intent(context, "ShareActivity", null, null);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("jump_url", url);
        intent.putExtra("scene", String.valueOf(channel > 0 && channel < SCENES.length ? SCENES[channel] : channel));
        context.startActivity(intent);
    }

    private static Intent intent(Context context, String activity, Path path, String reqId) {
        Intent intent = new Intent();
        intent.setClassName(context, PKG + activity);
        if (path != null) {
            intent.putExtra("path", path.getValue());
        }
        if (reqId != null) {
            intent.putExtra("reqID", reqId);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
