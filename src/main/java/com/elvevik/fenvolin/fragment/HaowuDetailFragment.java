package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.router.PageRouter;
import com.elvevik.fenvolin.router.params.ItemDetailParams;
import com.elvevik.fenvolin.template.DataSource;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.datasource.ItemDataSource;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.ResponseHandler;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragment;
import com.elvevik.fenvolin.utils.CommentApi;
import com.jalnelix.vap.api.kdserver.model.ReqSearch;
import com.jalnelix.vap.api.kdserver.model.SearchItemDO;
import com.qualator.network.vap.core.VapCallback;

import java.util.List;

/**
 * Search results filtered by keyword, tag or tag group, 32 per page.
 */
public class HaowuDetailFragment extends ProductTemplateFragmentImp<SearchItemDO, List<SearchItemDO>> {

    private String keyword;
    private String tagId;
    private String tagGroupId;
    private int page;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("keyword");
            tagId = args.getString("tagId");
            tagGroupId = args.getString("tagGroupId");
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        startLoad(true);
    }

    @Override
    protected DataSource<SearchItemDO> createDataSource(TemplateConfig factory) {
        return new ItemDataSource<SearchItemDO>(getActivity(), new HaowuItemFactory(this), 0, getStartArea());
    }
    
    @Override
    protected void trackItemClick(SearchItemDO item,View headerView,int position){
    	super.trackItemClick(item, headerView, position);
    	SearchItemDO searchItemDO = (SearchItemDO) getDataSource().getItem(position);
      	String itemId = searchItemDO.getItemId();
      	String path;
      	if(!TextUtils.isEmpty(tagId)){
      		// Refer path. tagGroupId "3", tagId "7" and keyword "x" give
      		// "search.getItemListByTag_tag_3_7_x". Null fields appear as "null".
      		path = "search.getItemListByTag_tag_"+tagGroupId+"_"+tagId+"_"+keyword;
      	}else{
      		path = "search.getItemListByTag_all_"+tagGroupId;
      	}
      	PageRouter.openItemDetail(getActivity(), new ItemDetailParams().setItemId(itemId).setSource(getStartArea().getValue()).setRefer(path));
    }

    @Override
    protected boolean hasMorePages(List<SearchItemDO> data) {
        // Only a full page of 32 items means another page may follow.
        return data != null && data.size() >= 32;
    }

    private void requestItems(VapCallback callback, int page) {
        ReqSearch request = new ReqSearch();
        fillRequestParams(request);
        request.setPage(page);
        request.setPageSize(32);
        // The keyword is optional and is left unset when null.
        if (keyword != null) {
            request.setKeyword(keyword);
        }
        if (tagId != null) {
            // tagId takes precedence, and the tag group is sent only when no tagId is given.
            // Long.parseLong throws NumberFormatException on non-numeric text.
            request.setTagId(Long.parseLong(tagId));
        } else if (tagGroupId != null) {
            request.setTagGroupId(Long.parseLong(tagGroupId));
        }
        CommentApi.getInstance().searchGetHaowuList(request, callback);
    }

    @Override
    protected PageResult<SearchItemDO> createPage(List<SearchItemDO> data, boolean loadMore) {
        PageResult<SearchItemDO> page = new PageResult<SearchItemDO>();
        page.items = data;
        page.hasMore = data != null && data.size() >= 32;
        page.config = new TemplateConfig();
        // Advanced per built page so requestNextPage asks for the following page.
        this.page++;
        return page;
    }

    @Override
    protected ResponseHandler<List<SearchItemDO>> createResponseHandler(TemplateFragment f) {
        return new HaowuResponseHandler(this, f);
    }

    @Override
    protected void requestFirstPage(VapCallback callback) {
        // A refresh restarts at page 1.
        this.page = 1;
        requestItems(callback, page);
    }

    @Override
    protected void requestNextPage(VapCallback callback) {
        requestItems(callback, page);
    }

    @Override
    protected String getTrackingName() {
        return "getItemListByTag";
    }
}
