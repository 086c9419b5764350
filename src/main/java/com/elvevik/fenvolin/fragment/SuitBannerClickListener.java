/*
 * Opens WebViewActivity on data.url, which is read at click time from the SuitDetailData given at
 * construction.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.request.SuitDetailData;

/** A tap on a suit's cover opens the suit's page. */
class SuitBannerClickListener implements View.OnClickListener {

    private final KDSuitDetailFragment fragment;
    private final SuitDetailData data;

    SuitBannerClickListener(KDSuitDetailFragment fragment, SuitDetailData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing when the fragment is detached or the url is empty, so no Intent
        // is built without a context.
        if (fragment.getActivity() != null && !TextUtils.isEmpty(data.url)) {
            fragment.startActivity(new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", data.url));
        }
    }
}
