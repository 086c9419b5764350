package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.util.AppUtil;

/**
 * A tap on one of a suit's items opens its link: an app link (with a type parameter) opens that
 * app page, any other link the web page.
 */
class SuitItemClickListener implements View.OnClickListener {

    private final KDSuitDetailFragment fragment;
    private final String linkUrl;
    private final String linkType;

    SuitItemClickListener(KDSuitDetailFragment fragment, String linkUrl, String linkType) {
        this.fragment = fragment;
        this.linkUrl = linkUrl;
        this.linkType = linkType;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null || android.text.TextUtils.isEmpty(linkUrl)) {
            return;
        }
        if ("item".equals(linkType) || linkUrl.contains("type=")) {
            AppUtil.jumpToAppPage(fragment.getActivity(), linkUrl, "PAIRUP_ITEM");
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", linkUrl));
        }
    }
}
