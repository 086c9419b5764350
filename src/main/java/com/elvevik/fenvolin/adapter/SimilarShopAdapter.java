/*
 * Lists shops and, when favourites are enabled, shows a button in each row that sends an add or
 * remove request for that one shop. Each request carries a Message from a new FavoriteHandler on
 * the main looper, which remembers the shop and the direction. When arg1 is 1 the handler
 * broadcasts the change locally with the shop id; otherwise it asks the DataLoadListener to retry.
 * The adapter does not flip isFavorite itself after a request; setFavorite is what changes a row's
 * state, matching shops by id.
 */
package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.listener.DataLoadListener;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.request.AddShopFavRequest;
import com.elvevik.fenvolin.request.RemoveShopFavRequest;
import com.elvevik.fenvolin.view.MMImgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of shops (logo, name) that can also offer a favourite button per shop. A favourite
 * change is sent at once (collect/addCollectShops or deleteCollectShops) and, once done, told to
 * the app (com.android.action.add_fav_shop / del_fav_shop with the shop's "shopId"); when it fails
 * the page is asked to load again so the rows show the true state.
 */
public class SimilarShopAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShopInfo> shops;
    private final int type;
    private final DataLoadListener listener;
    private boolean favoriteEnabled;

    public SimilarShopAdapter(Context context, ArrayList<ShopInfo> shops, int type, DataLoadListener listener) {
        this.context = context;
        // A null list becomes an empty immutable list, so getCount gives 0 instead of failing.
        this.shops = shops == null ? Collections.<ShopInfo>emptyList() : shops;
        this.type = type;
        this.listener = listener;
    }

    public void setFavoriteEnabled(boolean enabled) {
        favoriteEnabled = enabled;
        notifyDataSetChanged();
    }

    /** Shows the shops' current state again (e.g. after a favourite change elsewhere). */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** The shop's favourite state changed elsewhere in the app. */
    public void setFavorite(String shopId, boolean favorite) {
        for (ShopInfo shop : shops) {
            // Every shop with that id is updated, not just the first; shops without an id never
            // match.
            if (shop.id != null && shop.id.equals(shopId)) {
                shop.isFavorite = favorite;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_similar_shop, parent, false);
        }
        final ShopInfo shop = shops.get(position);
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.shop_logo), shop.logoUrl);
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(shop.shopName);
        TextView favorite = (TextView) convertView.findViewById(R.id.shop_favorite);
        // GONE rather than INVISIBLE, so the button takes no space when favourites are off.
        favorite.setVisibility(favoriteEnabled ? View.VISIBLE : View.GONE);
        favorite.setText(shop.isFavorite ? R.string.shop_favorited : R.string.shop_favorite);
        // The listener is set again on every bind, so a reused row acts on the shop it shows now,
        // not the one it showed before.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite(shop);
            }
        });
        return convertView;
    }

    private void toggleFavorite(ShopInfo shop) {
        // Without a login, a tap only starts the login and sends no request, so the user must tap
        // again afterwards.
        if (!AccountManager.getInstance().isLoggedIn(context)) {
            AccountManager.getInstance().login(context);
            return;
        }
        List<String> ids = new ArrayList<String>();
        ids.add(shop.id);
        // The direction comes from the shop's state at the time of the tap: a shop that is not yet
        // a favourite gets added.
        boolean add = !shop.isFavorite;
        // obtainMessage ties the message to this handler, so a reply sent through it reaches this
        // handler's handleMessage.
        Message msg = new FavoriteHandler(shop, add).obtainMessage();
        if (add) {
            AddShopFavRequest.Params params = new AddShopFavRequest.Params();
            params.setShopIds(ids);
            new AddShopFavRequest(context, msg, params).execute();
        } else {
            RemoveShopFavRequest.Params params = new RemoveShopFavRequest.Params();
            params.setShopIds(ids);
            new RemoveShopFavRequest(context, msg, params).execute();
        }
    }

    /** The answer of one favourite change (arg1 1 done, 2 failed). */
    private class FavoriteHandler extends Handler {
        private final ShopInfo shop;
        private final boolean add;

        FavoriteHandler(ShopInfo shop, boolean add) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // sends the message.
            super(Looper.getMainLooper());
            this.shop = shop;
            this.add = add;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any arg1 other than 1 counts as a failure, not only 2.
            if (msg.arg1 == 1) {
                Intent intent = new Intent(add ? "com.android.action.add_fav_shop" : "com.android.action.del_fav_shop");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("shopId", shop.id);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (listener != null) {
                listener.onRetry();
            }
        }
    }
}
