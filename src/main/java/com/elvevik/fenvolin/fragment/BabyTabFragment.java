package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.FilterOption;
import com.elvevik.fenvolin.model.ProductFav;
import com.elvevik.fenvolin.request.GetProductFavRequest;

import java.util.List;

/**
 * The pocket's favourite items tab ("宝贝"): the first page of the user's favourite items
 * (collect/getCollectItems), each shown by its price. The pocket's filter dialog offers the groups
 * the answer gives; this answer gives none, so getFilterGroups() is null and the dialog stays shut.
 */
public class BabyTabFragment extends AbsFavFragment {

    private static final int REQUEST_FAVORITES = 100;

    ArrayAdapter<String> adapter;
    private FilterOption selectedFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFavorites();
    }

    final void loadFavorites() {
        Message msg = requestHandler.obtainMessage(REQUEST_FAVORITES);
        GetProductFavRequest.Params params = new GetProductFavRequest.Params();
        params.setPage(1);
        params.setPageSize(32);
        new GetProductFavRequest(getActivity(), msg, params).execute();
    }

    @Override
    protected void onRequestSuccess(int what, Object result) {
        @SuppressWarnings("unchecked")
        APIResponse<List<ProductFav>> response = (APIResponse<List<ProductFav>>) result;
        if (what == REQUEST_FAVORITES && response.isOK() && response.getResult() != null) {
            adapter.clear();
            for (ProductFav item : response.getResult()) {
                adapter.add(String.format("¥%.2f", item.getItemPrice() / 100.0));
            }
        }
    }

    @Override
    public void reload(boolean cache) {
        loadFavorites();
    }

    /** The answer's filter groups (FilterItem): collect/getCollectItems gives none. */
    public List getFilterGroups() {
        return null;
    }

    public FilterOption getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(FilterOption filter) {
        selectedFilter = filter;
        loadFavorites();
    }
}
