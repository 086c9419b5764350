/*
 * Shows keyword suggestions for the typed text and turns a tap into a broadcast asking the host to
 * switch to product or shop results. search stores the type and keyword, empties the list, and
 * requests new suggestions only for a non-empty keyword. onResponse fills the adapter while the
 * stored keyword is non-empty. Arguments are read in initView and again in onViewRecreated, which
 * first clears any old suggestions.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.SearchSuggestionRequest;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.widget.IOSListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchSuggestionFragment extends BaseKeepAliveFragment implements AdapterView.OnItemClickListener{

    private IOSListView suggestionList;
    private SuggestionAdapter suggestionAdapter ;
    /**
     * Set by loadArguments and search; it picks the request's search type and the broadcast action
     * on tap.
     */
    private boolean searchShop = false;
    private String keyword;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_suggestion, null);
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        super.initView(mainView, savedInstanceState);
        suggestionList = (IOSListView) mainView.findViewById(R.id.search_suggestion_list);
        suggestionList.setOnItemClickListener(this);
        // Pull refresh and load more are both off, so the list shows one page of at most 20
        // suggestions.
        suggestionList.setPullRefreshEnabled(false);
        suggestionList.setLoadMoreEnabled(false);
        suggestionAdapter = new SuggestionAdapter(this, getSafeActivity(), R.layout.item_suggestion_key, R.id.suggestion_key, new ArrayList<String>());
        suggestionList.setAdapter(suggestionAdapter);
        loadArguments();
    }

    @Override
    public void onViewRecreated(View view, Bundle savedInstanceState) {
        super.onViewRecreated(view, savedInstanceState);
        if (suggestionAdapter != null && !suggestionAdapter.isEmpty()) {
            suggestionAdapter.clear();
        }
        loadArguments();
    }


    private void loadArguments() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here, since getBoolean is called on it directly.
        searchShop = bundle.getBoolean("searchType");
        String key = bundle.getString("searchKey");
        // An empty key returns early, leaving the list and the stored keyword as they were.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        keyword = key;
        search(searchShop, key);
    }

    @Override
    public void onResponse(int requestCode, Object response) {
        super.onResponse(requestCode, response);
        // The response is cast to a suggestion result without checking requestCode, so suggestion
        // requests must be the only requests whose answers come back here.
        if (!TextUtils.isEmpty(keyword)) {
            SearchSuggestionRequest.SearchSuggestionResult result = (SearchSuggestionRequest.SearchSuggestionResult) response;
            suggestionAdapter.setSuggestions(result.searchSuggestionInfos);
        }

    }

    private void requestSuggestions(){
        // The callback message comes from the base class request handler, which delivers the
        // answer to onResponse.
        Message callback = getRequestHandler().obtainMessage();
        AbsBusinessRequest request = buildRequest(callback);
        request.execute();
    }

    private AbsBusinessRequest buildRequest(Message callback) {
        Map<String, String> arg = new HashMap<>();
        // A shop search sends type 4 and a product search sends type 3.
        arg.put("searchType", String.valueOf(searchShop ? 4 : 3));
        arg.put("keyword", keyword);
        arg.put("pageSize", String.valueOf(20));

        return new SearchSuggestionRequest(getSafeActivity(), arg, callback);
    }

    public void search(boolean searchType,String keyword){

        this.searchShop = searchType;
        this.keyword = keyword;
        // The adapter is null before initView, so a search called earlier only stores the fields
        // and sends the request.
        if (suggestionAdapter != null && !suggestionAdapter.isEmpty()) {
            suggestionAdapter.clear();
            suggestionAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(keyword)) {
            requestSuggestions();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position is shifted down by one before lookup, so the row passed as position 1 maps
        // to adapter item 0.
        intent.putExtra("searchKey", suggestionAdapter.getItem(position-1));
        intent.putExtra("searchFrom", "sug_");
        intent.addCategory("android.intent.category.DEFAULT");
        // The action tells the receiver which results screen to replace; searchFrom is always sug_
        // for this path.
        if (searchShop == true) {
            intent.setAction("replace_to_shop");
        } else {
            intent.setAction("replace_to_product");
        }
        BroadcastUtil.sendBroadcast(getSafeActivity(), intent);

    }
}
