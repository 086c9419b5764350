/*
 * Lists brand tags that match the search text of its SearchTagActivity and returns the tapped
 * tag's name to that activity. On each resume after a pause it runs one keyword search, and
 * onPause resets the adapter and the loaded flag. Responses arrive in onResponse keyed by message
 * code: searchCode fills the adapter with tags, and clearCode, sent with the clear button's
 * request, clears the history.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.SearchTagActivity;
import com.elvevik.fenvolin.net.BrandListRequest;
import com.elvevik.fenvolin.net.SearchKeywordRequest;
import com.elvevik.fenvolin.net.SearchTag;
import com.elvevik.fenvolin.net.SearchTagResponse;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 商品搜索-标签搜索
 *
 */
public class SearchTagFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Message codes that tell onResponse and onFailure which request answered.
     */
    private final int searchCode = 100;
    private final int clearCode = 101;
    ListView listView;
    SearchTagAdapter adapter;
    View clearButton;
    /**
     * This ensures one search per period of visibility. onPause clears it so the next
     * visibility searches again.
     */
    private boolean loaded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903271, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        listView = (ListView) view.findViewById(R.id.brand_list);
        // Starts empty until the first search response.
        adapter = new SearchTagAdapter(this, getActivity(), new ArrayList<SearchTag>());
        ViewGroup footer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(2130903103, null);
        listView.addFooterView(footer);
        clearButton = view.findViewById(R.id.clar_History_layout);
        clearButton.setOnClickListener(this);
        // The clear button starts hidden.
        clearButton.setVisibility(View.GONE);
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Even with no activity, loaded is set, so no search runs again until the next pause.
        if (!loaded) {
            SearchTagActivity activity = (SearchTagActivity) getActivity();
            if (activity != null) {
                String keyword = activity.getSearchText();
                // A null or empty search text searches with "".
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                }
                searchBrands(keyword);
            }
            loaded = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if(adapter != null){
            adapter.reset();
        }
        loaded = false;
    }

    @Override
    public void onResponse(int what, Object data) {
        super.onResponse(what, data);
        if(what == searchCode) {
            // The search response's tags replace the adapter's contents.
            ArrayList<SearchTag> tagList = ((SearchTagResponse) data).tags;
            adapter.setTags(tagList);
        }else if(what == clearCode){
            adapter.clearHistory();
        }
    }

    @Override
    public void onFailure(int what, ErrorInfo errorInfo) {
        super.onFailure(what, errorInfo);
        // On failure of either request, the list is only redrawn with its current contents.
        adapter.notifyDataSetChanged();
    }

    public void searchBrands(String keyword) {
        // Keys are compared by identity; the three distinct literal keys each hold one entry.
        Map<String, String> params = new IdentityHashMap<String, String>();
        params.put("keyword", (TextUtils.isEmpty(keyword)) ? "" : keyword);
        // Up to 10 keywords from the "brands" dictionary.
        params.put("limit", "10");
        params.put("dict", "brands");
        (new SearchKeywordRequest(getActivity(), params,
                getRequestHandler().obtainMessage(searchCode), keyword)).execute();

    }

    @Override
    public void onClick(View v) {
        // Registered only on the clear button; the answer comes back under clearCode, and
        // onResponse then clears the history.
        Message msg = getRequestHandler().obtainMessage(clearCode);
        Map<String, String> params = new HashMap<String, String>();
        params.put("dict", "brands");
        (new BrandListRequest(getActivity(),params,msg)).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views first, so they are shifted to adapter indices, and
        // taps on headers are ignored.
        if(position >= listView.getHeaderViewsCount()){
            position = position - listView.getHeaderViewsCount();
            // Any exception from the lookup, the cast or the call is printed, and the tap is
            // dropped.
            try {
                SearchTag tagItem = (SearchTag) adapter.getItem(position);
                if (!TextUtils.isEmpty(tagItem.name)) {
                    ((SearchTagActivity) getActivity()).returnResult(tagItem.name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
