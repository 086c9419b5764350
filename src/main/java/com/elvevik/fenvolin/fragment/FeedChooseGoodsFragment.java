/*
 * Shows the current shop's goods as a paged image grid and lets the user either open goods search
 * or pick an item. Both actions go to the host activity, and only when it is a
 * FeedChooseGoodsActivity. After initView, the grid is shown and refreshed only when the logged-in
 * account has a shop; otherwise it is hidden behind a tip. Refresh requests page 0 and each
 * load-more asks for pageIndex + 1, with onRefreshed and onLoadMoreFinished resetting or advancing
 * that cursor.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.activity.FeedChooseGoodsActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.request.GoodsListData;
import com.fenvolin.weishop.request.GoodsListRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedChooseGoodsFragment extends TemplateFragmentImpl implements View.OnClickListener {
    /**
     * Page cursor of the last page loaded. A refresh fetches page 0 and resets it to 0, and each
     * finished load-more adds one, so the pages requested run 0, 1, 2 and so on.
     */
    private int pageIndex = 0;
    /**
     * Sent as the orderby request parameter; nothing in this class changes it.
     */
    private int orderBy = 1;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return toResult((GoodsListData) data, isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View v, int id) {
        onGoodsSelected((GoodsItem) item, v, id);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        GoodsListData goodsListData = (GoodsListData) data;
        // Advances the cursor whatever the response holds; an empty page has already ended paging
        // through hasMore in toResult.
        incrementPageIndex(goodsListData);
    }

    @Override
    protected void onRefreshed(Object data) {
        GoodsListData goodsListData = (GoodsListData) data;
        resetPageIndex(goodsListData);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedchoosegoods, null);
    }

    private TextView emptyText;
    private View contentView;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        emptyText = (TextView) view.findViewById(R.id.tv_choosegoods_tip);
        view.findViewById(R.id.tv_choosegoods).setOnClickListener(this);

        contentView = view.findViewById(R.id.ll_choosegoods);
        // Called with null only to run the shop check; it uses emptyText and contentView, so it
        // must come after the lookups above.
        onCacheLoaded(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choosegoods) {
            FragmentActivity activity = getActivity();
            // Search and pick exist only on FeedChooseGoodsActivity; in any other host activity
            // the click does nothing.
            if (activity instanceof FeedChooseGoodsActivity) {
                ((FeedChooseGoodsActivity) activity).openSearchGoods();
            }
        }
    }


    protected void resetPageIndex(GoodsListData data) {
        pageIndex = 0;
    }

    protected void incrementPageIndex(GoodsListData data) {
        pageIndex += 1;
    }


    protected PageResult toResult(GoodsListData data, boolean isRefresh) {
        PageResult r = new PageResult();
        // A null or empty goods list ends paging. data itself must be non-null, or reading
        // data.goods throws.
        r.hasMore = data.goods != null && data.goods.size() > 0;
        r.items = data.goods;
        r.config = new TemplateConfig();
        return r;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return buildRequest(msg, true, 0);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // Asks for the page after the last loaded one, e.g. pageIndex 2 requests pageNum 3;
        // pageIndex only moves once that response arrives.
        return buildRequest(msg, false, pageIndex + 1);
    }

    private BaseRequest buildRequest(Message msg, boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<String, String>();
        // Paging is by page number, with 20 goods per page.
        params.put("pageNum", page + "");
        params.put("pageSize", "20");
        params.put("orderby", orderBy + "");
        return new GoodsListRequest(getActivity(), params, msg);
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig data) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList createAdapter(TemplateConfig data) {
        return new ImageGridAdapter(getActivity(), new ChooseGoodsAdapterListener(this), 0, getPath());
    }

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
    protected boolean shouldResetList() {
        return true;
    }

    protected String getCacheKey() {
        return null;
    }

    /**
     * The list argument is ignored because caching is off here; the method only decides between
     * the no-shop tip and a forced refresh.
     */
    public void onCacheLoaded(List newItems) {
        final boolean isLogIn = LoginHelper.getShopInfo(getActivity()).hasShop();
        if (!isLogIn) {
            // No shop: the tip text is set, the goods area is hidden and no request is made.
            emptyText.setText("  你还没有开微店哦，\n快去\"我的\"中开家店吧");
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            refresh(true);
        }
    }

    protected void onGoodsSelected(GoodsItem item, View v, int id) {
        FragmentActivity ac = getActivity();
        // Hands the chosen goods id, with a fixed source tag, to the host activity.
        if (ac instanceof FeedChooseGoodsActivity) {
            ((FeedChooseGoodsActivity) ac).openSearchTag(item.getId(), "feedproductonsale");
        }
    }
}
