package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.lib.util.BroadcastUtil;

/**
 * A tap on a history keyword searches it again, as a shop or product search by the history's
 * type, marked as coming from the history ("his_").
 */
class HistoryKeyClickListener implements View.OnClickListener {

    private final SearchHistoryFragment fragment;
    private final String key;

    HistoryKeyClickListener(SearchHistoryFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.searchType ? "replace_to_shop" : "replace_to_product");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("searchKey", key);
        intent.putExtra("searchFrom", "his_");
        BroadcastUtil.sendBroadcast(fragment.getSafeActivity(), intent);
    }
}
