package com.elvevik.fenvolin.view.businessView;

import android.content.Context;

/** The shop header of Tmall and Taobao shops (types 2 and 3), which have no chat. */
public class SimpleShopHeaderView extends ShopHeaderView {

    public SimpleShopHeaderView(Context context) {
        super(context, null);
    }
}
