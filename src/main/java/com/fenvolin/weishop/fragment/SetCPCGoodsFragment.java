/*
 * Lists a seller's goods page by page with CPCGoodsRequest inside the TemplateFragmentImpl list
 * framework, which calls the create-request hooks to load and the onRefreshed and
 * onLoadMoreFinished hooks when replies arrive. Tapping a goods item opens
 * RecommendToHomepageActivity for a result, and RESULT_OK finishes the host activity with
 * RESULT_OK too. A help tip, shown both in the layout and as a list header, stays hidden once a
 * preference records that it was closed.
 */
package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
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
     * Number of the last page loaded. Example: after a refresh page is 1, load-more requests page
     * 2, and once that finishes page becomes 2, so the next request asks for 3.
     */
    private int page = 1;
    private View tipView;
    /**
     * Read once in createContentView, which runs before initView and createTemplateView use it.
     */
    private boolean showTip;
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showTip = !PrefUtil.getBoolean(getActivity(), "recommend_to_qualator_studio_tip_is_closed", false);
        return inflater.inflate(R.layout.weishop_fragment_set_cpc_goods, null);
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        tipView = root.findViewById(R.id.tip_view);
        // Only the layout tip's close button goes to onClick; the header tip built in
        // createTemplateView uses its own TipCloseListener.
        if(showTip) {
            tipView.findViewById(R.id.close).setOnClickListener(this);
            tipView.setVisibility(View.VISIBLE);
        }else {
            tipView.setVisibility(View.GONE);
        }
        // Starts the first load as a refresh, which requests page 1.
        refresh(true);
    }
    
    @Override
    protected void onRefreshed(Object response) {
        resetPage((CPCGoodsResponse) response);
    }

    @Override
    protected void onLoadMoreFinished(Object response) {
        nextPage((CPCGoodsResponse) response);
    }

    protected void resetPage(CPCGoodsResponse response) {
        page = 1;
    }

    protected void nextPage(CPCGoodsResponse response) {
        page += 1;
    }
    
    @Override
    protected PageResult parseResponse(Object response, boolean refreshResult) {
        return createFragmentResult((CPCGoodsResponse) response, refreshResult);
    }

    /**
     * Items and hasMore are copied from the reply; the config is a new default TemplateConfig.
     */
    protected PageResult createFragmentResult(CPCGoodsResponse response, boolean refreshResult) {
        final PageResult result = new PageResult();
        result.items = response.items;
        result.hasMore = response.hasMore;
        result.config = new TemplateConfig();
        return result;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return createRequest(msg, true);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return createRequest(msg, false);
    }
    
    private BaseRequest createRequest(Message msg, boolean refresh) {
        final Map params = new HashMap();
        // A refresh always asks for page 1, and load-more asks for the page after the last one
        // loaded, 20 items each.
        params.put("page", "" + (refresh ? 1 : (page + 1)));
        params.put("limit", "20");
        return new CPCGoodsRequest(getActivity(), params, msg);
    }
    
    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        TemplateView template = new ContentTemplate(getActivity());
        if(showTip) {
            View childLayout = LayoutInflater.from(getActivity()).inflate(R.layout.cpc_set_list_help_layout, null);
            childLayout.findViewById(R.id.close).setOnClickListener(new TipCloseListener(this, childLayout));
            template.addHeaderView(childLayout);
        }
        return template;
    }

    @Override
    protected ItemList createAdapter(TemplateConfig config) {
        return new ImageGridAdapter(getActivity(), new GoodsItemListener(this), 0, getPath());
    }

    
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    
    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    
    protected String getCacheKey() {
        return null;
    }

    /**
     * Any change reloads from page 1, with the list reset because shouldResetList returns true.
     */
    public void onListChanged(List mask) {
        refresh(true);
    }
    
    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        onGoodsItemClick((GoodsItem)item, view, position);
    }
    
    protected void onGoodsItemClick(GoodsItem item, View view, int position) {
        super.onItemClick(item, view, position);
        Intent intent = new Intent(getActivity(), RecommendToHomepageActivity.class);
        intent.putExtra("goodsItem", item);
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code or result leaves the list open unchanged.
        if(requestCode == 100 && resultCode == FragmentActivity.RESULT_OK) {
            getActivity().setResult(FragmentActivity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the tip now and saves the preference, so the next createContentView sets showTip
        // false and neither tip is built.
        if(id == R.id.close) {
            tipView.setVisibility(View.GONE);
            PrefUtil.putBoolean(getActivity(), "recommend_to_qualator_studio_tip_is_closed", true);
        }
    }
}
