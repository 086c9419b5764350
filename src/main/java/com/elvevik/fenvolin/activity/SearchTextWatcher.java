package com.elvevik.fenvolin.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in a search box. On the search screen: with text the button searches and suggestions
 * follow the text; an emptied box cancels and shows the history again (text set while results are
 * shown changes nothing). On the goods search: the clear button shows only while there is text.
 */
class SearchTextWatcher implements TextWatcher {

    private final SearchActivity activity;
    private final SearchGoodsActivity goodsActivity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
        this.goodsActivity = null;
    }

    SearchTextWatcher(SearchGoodsActivity goodsActivity) {
        this.activity = null;
        this.goodsActivity = goodsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        boolean empty = TextUtils.isEmpty(text);
        if (goodsActivity != null) {
            goodsActivity.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
            return;
        }
        if (!activity.isSuggestionMode()) {
            return;
        }
        activity.searchButton.setText(empty ? "取消" : "搜索");
        activity.switchMode(empty ? "replace_to_history" : "replace_to_suggestion", text, "");
    }
}
