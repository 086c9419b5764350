/*
 * Lists search results for a keyword, tag or tag group as an image grid, 32 items per page.
 * onCreate reads the three filters from the arguments, and initView starts a refresh. requestItems
 * turns the filters and the current page into a search request. The response arrives as a raw
 * List, which parseResponse converts to items while advancing the page counter. A click opens the
 * item detail with a source string built from the same filters.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.internal.util.Predicate;
import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.route.Router;
import com.elvevik.fenvolin.route.params.ItemDetailParams;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.VapPageRequest;
import com.elvevik.fenvolin.utils.CommentApi;
import com.jalnelix.vap.api.kdserver.model.ReqSearch;
import com.jalnelix.vap.api.kdserver.model.SearchItemDO;
import com.jalnelix.vap.android.ResultCallback;

import java.util.List;

public class HaowuDetailFragment extends ProductTemplateFragmentImp<SearchItemDO, List> {

    private String keyword;
    private String tagId;
    private String tagGroupId;
    /**
     * Next page to request; reset to 1 on refresh and raised after each parsed response.
     */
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
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        refresh(true);
    }

    @Override
    protected ItemList<SearchItemDO> createAdapter(TemplateConfig factory) {
        return new ImageGridAdapter<SearchItemDO>(getActivity(), new HaowuItemFactory<SearchItemDO>(this), 0, getPath());
    }
    
    @Override
    protected void onItemClick(SearchItemDO item,View headerView,int position){
    	SearchItemDO searchItemDO = getAdapter().getItem(position);
      	String itemId = searchItemDO.getItemId();
      	String path;
      	// Example: tag group 5, tag 7 and keyword shoes give
      	// search.getItemListByTag_tag_5_7_shoes; without a tag the result is
      	// search.getItemListByTag_all_5.
      	if(!TextUtils.isEmpty(tagId)){
      		path = "search.getItemListByTag_tag_"+tagGroupId+"_"+tagId+"_"+keyword;
      	}else{
      		path = "search.getItemListByTag_all_"+tagGroupId;
      	}
      	Router.open(getActivity(), new ItemDetailParams().setItemId(itemId).setH5Source(path));
    }

    protected boolean hasMorePages(List<SearchItemDO> data) {
        // 32 matches the page size set in requestItems; a shorter page or a null list is the last
        // one.
        return data != null && data.size() >= 32;
    }

    private void requestItems(ResultCallback callback, int page) {
        ReqSearch request = new ReqSearch();
        fillRequestParams(request);
        request.setPage(page);
        request.setPageSize(32);
        // When keyword is null, it is left out of the request.
        if (keyword != null) {
            request.setKeyword(keyword);
        }
        // A tag takes precedence: when tagId is set, tagGroupId is not sent. Both are strings
        // parsed as longs, so a non-numeric value throws NumberFormatException here.
        if (!TextUtils.isEmpty(tagId)) {
            request.setTagId(Long.parseLong(tagId));
        } else if (tagGroupId != null) {
            request.setTagGroupId(Long.parseLong(tagGroupId));
        }
        CommentApi.getKdServerService().searchGetHaowuList(request, callback);
    }

    @Override
    protected PageResult<SearchItemDO> parseResponse(List body, boolean loadMore) {
        // The gateway hands the list as JSON objects; read back as items.
        List<SearchItemDO> data = body == null ? null : JSON.parseArray(JSON.toJSONString(body), SearchItemDO.class);
        PageResult<SearchItemDO> page = new PageResult<SearchItemDO>();
        page.items = data;
        // A null body gives null items and hasMore false; otherwise only a full page of 32 keeps
        // load more on.
        page.hasMore = data != null && data.size() >= 32;
        page.config = new TemplateConfig();
        this.page++;
        return page;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        this.page = 1;
        // The raw List class is the response type because parseResponse does the conversion; the
        // lambda reads the page field when the request runs.
        return new VapPageRequest<List>(msg, List.class, callback -> requestItems(callback, page));
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // Continues from the counter parseResponse left, without resetting it.
        return new VapPageRequest<List>(msg, List.class, callback -> requestItems(callback, page));
    }

    @Override
    protected String getTrackingName() {
        return "getItemListByTag";
    }
}
