/*
 * Loads a shop's diary entries from the server page by page and shows them in an image grid.
 * onCreate takes the shop id from the fragment arguments, and initView starts the first load.
 * Refresh and load-more requests both call requestPage with the shared page counter.
 * createRefreshRequest resets that counter to 1, and buildPageData advances it after each parsed
 * response. A page of 32 or more entries means more may follow; a shorter page ends paging and
 * lets the empty-layout footer be added, at most once.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.VapPageRequest;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.utils.CommentApi;
import com.jalnelix.vap.api.kdserver.model.ItemShopDiary;
import com.jalnelix.vap.api.kdserver.model.ReqShopDiary;
import com.alibaba.fastjson.JSON;
import com.jalnelix.vap.android.ResultCallback;

import android.os.Message;

import java.util.List;

public class ShopDiariesFragment extends TemplateFragmentImpl {

    /**
     * Stays null when there are no arguments or no "shopId" key, and is then sent as null.
     */
    private String shopId;
    /**
     * One-based page number, shared by request building and response parsing.
     */
    private int page = 1;
    /**
     * Guards both footer methods, so the item_empty footer is added at most once per fragment
     * instance.
     */
    private boolean emptyViewAdded = false;

    static {
        // 从不执行，只保留对 Predicate 类的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected PageResult<ItemShopDiary> parseResponse(Object object, boolean firstLoad) {
        // The gateway body arrives as a plain list; its entries are read as ItemShopDiary.
        return buildPageData(JSON.parseArray(JSON.toJSONString(object), ItemShopDiary.class), firstLoad);
    }

    @Override
    protected void onRefreshed(Object object) {
        // The cast assumes the refreshed object is the parsed diary list.
        showEmptyViewInTemplate((List<ItemShopDiary>)object);
    }

    @Override
    protected void onLoadMoreFinished(Object object) {
        showEmptyViewIfNeeded((List<ItemShopDiary>)object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts the initial load as soon as the view is ready.
        refresh(true);
    }

    protected void showEmptyViewIfNeeded(List<ItemShopDiary> disList){
        // Worked example: a load-more that returns 20 entries (fewer than 32) adds the footer, and
        // so does a null list; a full page of 32 does not.
        if(!emptyViewAdded && !hasFullPage(disList)){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty, null);
            getTemplateView().addFooterView(view);
            emptyViewAdded = true;
        }
    }

    protected void showEmptyViewInTemplate(List<ItemShopDiary> disList){
        TemplateView template = getTemplateView();
        // The footer is added here only while the template reports that it is not empty.
        if(!template.isEmpty()){
            if(!emptyViewAdded){
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty, null);
                template.addFooterView(view);
                emptyViewAdded = true;
            }
        }
    }

    protected PageResult<ItemShopDiary> buildPageData(List<ItemShopDiary> disList, boolean firstLoaded) {
        PageResult<ItemShopDiary> pageData = new PageResult<ItemShopDiary>();
        pageData.hasMore = (disList != null && disList.size() > 0);
        pageData.items = disList;
        // This assignment decides hasMore: 32 entries give true, while 31 entries or a null list
        // give false.
        pageData.hasMore = hasFullPage(disList);
        pageData.config = new TemplateConfig();
        // Advances once per delivered page, so createLoadMoreRequest asks for the following page. For
        // example, after the first load page is 2. createRefreshRequest resets it to 1.
        page ++;
        return pageData;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        page = 1;
        // The lambda reads the page field when it runs, not when it is created, so it sees the
        // reset value of 1.
        return new VapPageRequest<List>(msg, List.class, callback -> requestPage(callback, page));
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // Uses the page that buildPageData has already advanced; for example, after the first page
        // arrives, this requests page 2.
        return new VapPageRequest<List>(msg, List.class, callback -> requestPage(callback, page));
    }

    private void requestPage(ResultCallback listener, int page){
        ReqShopDiary req = new ReqShopDiary();
        // Shared parameters are filled first, so the shop id, page and size set after it take
        // precedence.
        fillRequestParams(req);
        req.setShopId(shopId);
        req.setPage(page);
        // The page size must match the threshold in hasFullPage, or a last page could be mistaken
        // for a full one.
        req.setPageSize(32);
        CommentApi.getKdServerService().shopGetShopDiaryList(req, listener);
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList<ItemShopDiary> createAdapter(TemplateConfig config) {
        return new ImageGridAdapter<ItemShopDiary>(getActivity(), new ShopDiaryItemFactory(this), 0, getPath());
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isFooterEnabled() {
        return false;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }


    private boolean hasFullPage(List<ItemShopDiary> disList) {
        // A page that reaches the request size of 32 is treated as a sign that more pages may
        // exist.
        return disList != null && disList.size() >= 32;
    }
}
