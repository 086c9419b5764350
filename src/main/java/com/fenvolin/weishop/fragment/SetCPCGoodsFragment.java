package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.net.Request;
import com.elvevik.fenvolin.template.DefaultPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.util.PrefUtil;
import com.fenvolin.weishop.activity.RecommendToHomepageActivity;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.request.CPCGoodsRequest;
import com.fenvolin.weishop.request.CPCGoodsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetCPCGoodsFragment extends TemplateFragmentImpl implements View.OnClickListener {
    /**
     * Last page loaded. A refresh asks for page 1 and a load-more for page + 1. For example, after
     * a refresh page is 1, load-more requests 2, and nextPage then sets 2.
     */
    private int page = 1;
    private View tipView;
    private boolean showTip;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read in view creation, before the view setup and createTemplate both use it.
        showTip = !PrefUtil.getBoolean(getActivity(), "recommend_to_qualator_studio_tip_is_closed", false);
        return inflater.inflate(R.layout.weishop_fragment_set_cpc_goods, null);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        tipView = root.findViewById(R.id.tip_view);
        if(showTip) {
            tipView.findViewById(R.id.close).setOnClickListener(this);
            tipView.setVisibility(View.VISIBLE);
        }else {
            tipView.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void resetPage(Object response) {
        // The generic callbacks cast to CPCGoodsResponse. Any other response type throws
        // ClassCastException.
        resetPage((CPCGoodsResponse) response);
    }

    @Override
    protected void nextPage(Object response) {
        nextPage((CPCGoodsResponse) response);
    }

    protected void resetPage(CPCGoodsResponse response) {
        page = 1;
    }

    protected void nextPage(CPCGoodsResponse response) {
        page += 1;
    }
    
    @Override
    protected FragmentResult createFragmentResult(Object response, boolean refreshResult) {
        return createFragmentResult((CPCGoodsResponse) response, refreshResult);
    }

    protected FragmentResult createFragmentResult(CPCGoodsResponse response, boolean refreshResult) {
        final FragmentResult result = new FragmentResult();
        result.items = response.items;
        result.hasMore = response.hasMore;
        result.cell = new Cell();
        return result;
    }

    @Override
    protected Request createRefreshRequest(Message msg) {
        return createRequest(msg, true);
    }

    @Override
    protected Request createLoadMoreRequest(Message msg) {
        return createRequest(msg, false);
    }
    
    private Request createRequest(Message msg, boolean refresh) {
        final Map params = new HashMap();
        params.put("page", "" + (refresh ? 1 : (page + 1)));
        // Page size is fixed at 20 per request.
        params.put("limit", "20");
        CPCGoodsRequest r = new CPCGoodsRequest(getActivity(), params, msg);
        return r;
    }
    
    @Override
    protected ItemTemplate createTemplate(Cell cell) {
        ItemTemplate template = new DefaultPageTemplate(getActivity());
        if(showTip) {
            View childLayout = LayoutInflater.from(getActivity()).inflate(R.layout.cpc_set_list_help_layout, null);
            childLayout.findViewById(R.id.close).setOnClickListener(new TipCloseListener(this, childLayout));
            template.addHeaderView(childLayout);
        }
        return template;
    }

    @Override
    protected ItemAdapter createAdapter(Cell cell) {
        return new FeedListAdapter(getActivity(), q(), new GoodsItemListener(this), 0, true);
    }

    /**
     * Caching is off, consistent with the null cache key.
     */
    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    public void onListChanged(List mask) {
        // Any list change reloads from page 1.
        refresh(true);
    }
    
    @Override
    protected void onItemClick(ListItem item, View view, int position) {
        onGoodsItemClick((GoodsItem)item, view, position);
    }
    
    protected void onGoodsItemClick(GoodsItem item, View view, int position) {
        super.onItemClick(item, view, position);
        Intent intent = new Intent(getActivity(), RecommendToHomepageActivity.class);
        intent.putExtra("goodsItem", item);
        // Request code 100 must match the check in the result handler.
        a(intent, 100);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful recommendation finishes the host activity with RESULT_OK as well.
        if(requestCode == 100 && resultCode == FragmentActivity.RESULT_OK) {
            getActivity().setResult(FragmentActivity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the tip in the layout and persists that, so showTip is false on the next view
        // creation.
        if(id == R.id.close) {
            tipView.setVisibility(View.GONE);
            PrefUtil.putBoolean(getActivity(), "recommend_to_qualator_studio_tip_is_closed", true);
        }
    }
}
