package com.elvevik.fenvolin.view.businessView;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.elvevik.fenvolin.model.ShopDetailInfo;

/** The header of the shop page: shop picture, name and how many users keep it as a favourite. */
public interface IShopHeaderView {

    void bind(ShopDetailInfo info, FragmentManager fragmentManager);

    View getView();

    /** The picture that zooms when the page is pulled down. */
    View getZoomView();

    void setCollectCount(int count);
}
