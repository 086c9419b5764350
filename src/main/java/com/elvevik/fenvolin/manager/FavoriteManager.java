package com.elvevik.fenvolin.manager;

import android.content.Context;

import com.elvevik.fenvolin.favorite.FavoriteItem;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;

import org.json.JSONObject;

/**
 * The info entries of the favourites lists, as the config centre sets them (config
 * "favorite_info": per entry number {text, url}): the tip a list shows and the in-app link it opens.
 */
public class FavoriteManager {

    /** The entry of itemId; null when the config has none. */
    public static FavoriteItem getItem(Context context, int itemId) {
        JSONObject config = CacheUtil.getJson(context, "favorite_info");
        JSONObject entry = config == null ? null : config.optJSONObject(String.valueOf(itemId));
        if (entry == null) {
            return null;
        }
        FavoriteItem item = AppUtil.buildJumpEntityInfoFromUrl(context, entry.optString("url"), null);
        if (item != null) {
            item.timeTypeText = entry.optString("text");
        }
        return item;
    }
}
