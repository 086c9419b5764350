package com.elvevik.fenvolin.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.jump.JumpHelper;
import com.elvevik.fenvolin.navigation.ShopNavigator;

/**
 * A product row of a feed photo: opens the product by id, or its link when it has no id.
 */
class ItemClickListener implements View.OnClickListener {
    private final Fragment fragment;
    private final String id;
    private final String url;

    ItemClickListener(Fragment fragment, String id, String url) {
        this.fragment = fragment;
        this.id = id;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            ShopNavigator.openProduct(fragment.getActivity(), id, null, null);
        } else if (!TextUtils.isEmpty(url)) {
            JumpHelper.jumpByUrl(fragment.getActivity(), url);
        }
    }
}
