/*
 * Shows a product's comments in a template list that pages forward through load-more only. The
 * item id, the request id and an optional preloaded comment list come from the fragment arguments.
 * With preloaded comments the first page is fed in directly; otherwise a refresh request fetches
 * page 1. Each request carries itemId, reqID, page and pageSize, and each parsed response advances
 * the page counter that the next load-more uses.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.model.CommentInfo;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.ProductCommentRequest;
import com.elvevik.fenvolin.request.ProductCommentRequest.ProductCommetnResult;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论Fragment
 */
public class ProductCommentFragment extends TemplateFragmentImpl<CommentInfo, ProductCommetnResult> {
    private String itemId;
    private String requestId;
    /**
     * Next page for load-more. It starts at 1 and is advanced in parseResponse, so after the first
     * parsed page, load-more asks for page 2.
     */
    private int page = 1;
    private int pageSize = 30;
    private ArrayList<CommentInfo> comments;

    @Override
    protected void onRefreshed(ProductCommetnResult response) {
    }

    @Override
    protected void onLoadMoreFinished(ProductCommetnResult response) {
    }

    @Override
    protected PageResult<CommentInfo> parseResponse(ProductCommetnResult result, boolean merge) {
        // Advanced on every parsed response, whether or not it held comments.
        page ++;
        PageResult<CommentInfo> info = new PageResult<>();
        // An empty or missing list ends paging. A short but non-empty page still reports more, so
        // the next load-more may return nothing.
        info.hasMore = result.commentInfosList != null && result.commentInfosList.size() > 0;
        info.items = result.commentInfosList;
        info.config = new TemplateConfig();
        return info;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            itemId = args.getString("id");
            requestId = args.getString("reqID");
            // Null when no "data" argument was passed, which makes initView fall back to a network
            // refresh.
            comments = (ArrayList<CommentInfo>) args.getSerializable("data");
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        if (comments != null) {
            ProductCommetnResult result = new ProductCommetnResult();
            result.commentInfosList = comments;
            // Wraps the preloaded list in a result object so it goes through the same delivery
            // path as a network response, without sending a request.
            onDataLoaded(result);
        } else {
            refresh(true);
        }
    }

    @Override
    protected AbsBusinessRequest createRefreshRequest(Message msg) {
        // Refresh always asks for page 1, whatever the page counter holds.
        return createRequest(msg, 1);
    }

    @Override
    protected AbsBusinessRequest createLoadMoreRequest(Message msg) {
        return createRequest(msg, page);
    }

    private AbsBusinessRequest createRequest(Message msg, int pageNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", itemId);
        params.put("reqID", requestId);
        // Request parameters are strings, so both numbers are converted by concatenation.
        params.put("page", pageNum + "");
        params.put("pageSize", pageSize + "");
        return new ProductCommentRequest(getSafeActivity(), params, msg);
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ContentTemplate(getSafeActivity());
    }

    @Override
    protected ItemList<CommentInfo> createAdapter(TemplateConfig config) {
        return new ImageGridAdapter<CommentInfo>(getSafeActivity(), new CommentClickListener(this), 0, getPath());
    }
}
