package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.DataSource;
import com.elvevik.fenvolin.template.DefaultTemplate;
import com.elvevik.fenvolin.template.Template;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.source.ListDataSource;
import com.elvevik.fenvolin.template.support.fragment.DataLoader;
import com.elvevik.fenvolin.template.support.fragment.PageData;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragment;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.utils.ApiProvider;
import com.jalnelix.vap.api.kdserver.model.ItemShopDiary;
import com.jalnelix.vap.api.kdserver.model.ReqShopDiary;
import com.qualator.network.vap.core.ResponseCallback;

import java.util.List;

public class ShopDiariesFragment extends TemplateFragmentImpl {

    private String shopId;
    private int page = 1;
    private boolean emptyViewAdded = false;

    static {
        // 从不执行，只保留对 Predicate 类的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected PageData<ItemShopDiary> toPageData(Object object, boolean firstLoad) {
        return buildPageData((List<ItemShopDiary>) object, firstLoad);
    }

    @Override
    protected void onDataLoaded(Object object) {
        showEmptyViewInTemplate((List<ItemShopDiary>)object);
    }

    @Override
    protected void onDataChanged(Object object) {
        showEmptyViewIfNeeded((List<ItemShopDiary>)object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, shopId stays null and is sent as-is in every request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData(true);
    }

    /**
     * Adds the item_empty footer once the latest page is short, marking the end of the list. The
     * flag stops later short pages from adding more footers.
     */
    protected void showEmptyViewIfNeeded(List<ItemShopDiary> disList){
        if(!emptyViewAdded && !hasFullPage(disList)){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty, null);
            getTemplate().setFooterView(view);
            emptyViewAdded = true;
        }
    }

    /**
     * Uses the same footer and flag, but fires only when the template already holds items. The
     * list argument is not read.
     */
    protected void showEmptyViewInTemplate(List<ItemShopDiary> disList){
        Template template = getTemplate();
        if(!template.isEmpty()){
            if(!emptyViewAdded){
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty, null);
                template.setFooterView(view);
                emptyViewAdded = true;
            }
        }
    }

    protected PageData<ItemShopDiary> buildPageData(List<ItemShopDiary> disList, boolean firstLoaded) {
        PageData<ItemShopDiary> pageData = new PageData<ItemShopDiary>();
        pageData.hasMore = (disList != null && disList.size() > 0);
        pageData.data = disList;
        pageData.hasMore = hasFullPage(disList);
        pageData.config = new TemplateConfig();
        // Advances once per delivered page, so loadNextPage requests the following page. For
        // example, after the first load page is 2. loadFirstPage resets it to 1.
        page ++;
        return pageData;
    }

    @Override
    protected DataLoader<List<ItemShopDiary>> createDataLoader(TemplateFragment f) {
        return new ShopDiaryDataLoader(this, f);
    }

    @Override
    protected void loadFirstPage(ResponseCallback listener) {
        page = 1;
        requestPage(listener,page);
    }

    @Override
    protected void loadNextPage(ResponseCallback listener) {
        requestPage(listener, page);
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void requestPage(ResponseCallback listener, int page){
        ReqShopDiary req = new ReqShopDiary();
        fillCommonParams(req);
        req.setShopId(shopId);
        req.setPage(page);
        req.setPageSize(32);
        ApiProvider.get().shopGetShopDiaryList(req, listener);
    }

    @Override
    protected Template createTemplate(TemplateConfig config) {
        Template template = new DefaultTemplate(getActivity());
        return template;
    }

    @Override
    protected DataSource<ItemShopDiary> createAdapter(TemplateConfig config) {
        DataSource<ItemShopDiary> adapter = new ListDataSource<ItemShopDiary>(getActivity(), new ShopDiaryItemFactory(this), 0, getListOptions());
        return adapter;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isFooterEnabled() {
        return false;
    }


    /**
     * A page counts as full at 32 items, the size requestPage asks for. Null, empty or shorter
     * pages end paging. Both 32s must stay equal.
     */
    private boolean hasFullPage(List<ItemShopDiary> disList) {
        return disList != null && disList.size() >= 32;
    }
}
