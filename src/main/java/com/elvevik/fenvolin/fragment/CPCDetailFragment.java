/*
 * Shows one theme's items as an image grid, paging through them 32 at a time. onCreate reads the
 * theme code from the arguments, and initView starts the first refresh. createRefreshRequest
 * resets the page counter to 1, each request reads that counter when it runs, and parseResponse
 * advances it so the next load more asks for the following page. A response can replace the
 * activity title, and onRefreshed shows the theme description as a list header. A click opens the
 * item detail, tagged with the page name.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.CPCDetailActivity;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.route.Router;
import com.elvevik.fenvolin.route.params.ItemDetailParams;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.VapPageRequest;
import com.elvevik.fenvolin.utils.CommentApi;
import com.jalnelix.vap.api.kdserver.model.IndexCPCDO;
import com.jalnelix.vap.api.kdserver.model.ReqThemeDetailData;
import com.jalnelix.vap.android.ResultCallback;

public class CPCDetailFragment extends ProductTemplateFragmentImp<IndexCPCDO.CPCItem, IndexCPCDO> {

    /**
     * Next page number to request; set to 1 by createRefreshRequest and raised by one in
     * parseResponse after each response.
     */
    private int page;
    /**
     * Theme code from the "themeCode" argument; it stays null without arguments, is sent with
     * every request and is appended to the page name.
     */
    private String themeCode;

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
            themeCode = args.getString("themeCode");
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        refresh(true);
    }

    /**
     * Created with the first non-empty description and reused afterwards, so the header is added
     * only once.
     */
    private TextView descView;

    @Override
    protected void onRefreshed(IndexCPCDO resp) {
        super.onRefreshed(resp);
        // The title is applied only when the host is a CPCDetailActivity; in any other activity
        // the title is left as it is.
        if (!TextUtils.isEmpty(resp.getTitle()) && getActivity() instanceof CPCDetailActivity) {
            ((CPCDetailActivity) getActivity()).setTitleText(resp.getTitle());
        }

        if (!TextUtils.isEmpty(resp.getDesc())) {
            // The description piece is added to the template once, with the first description;
            // later refreshes give it the new text.
            if (descView == null) {
                View desPiece = LayoutInflater.from(getActivity()).inflate(R.layout.cpc_desc_piece, null);
                descView = (TextView) desPiece.findViewById(R.id.desc);
                getTemplateView().addHeaderView(desPiece);
            }
            descView.setText(resp.getDesc());
        }
    }


    @Override
    protected ItemList<IndexCPCDO.CPCItem> createAdapter(TemplateConfig factory) {
        return new ImageGridAdapter<>(getActivity(), new CpcItemFactory(this), 0, getPath());
    }


    @Override
    protected PageResult<IndexCPCDO.CPCItem> parseResponse(IndexCPCDO data, boolean loadMore) {
        // This local page shadows the page field, which is why the counter is advanced through
        // this.page below.
        PageResult<IndexCPCDO.CPCItem> page = new PageResult<IndexCPCDO.CPCItem>();
        // Like onRefreshed, this sets the title only when it is non-empty, so an empty title keeps
        // the page title.
        if (!TextUtils.isEmpty(data.getTitle()) && getActivity() instanceof CPCDetailActivity) {
            ((CPCDetailActivity) getActivity()).setTitleText(data.getTitle());
        }
        page.items = data.getItemData();
        page.hasMore = hasMorePages(data);
        page.config = new TemplateConfig();
        // After the page-1 response the counter becomes 2, so the next load more request asks for
        // page 2.
        this.page++;
        return page;
    }

    protected boolean hasMorePages(IndexCPCDO data) {
        // A full page of 32 items, the size requestItems asks for, means more may follow; 31 items
        // or a null list ends paging. A last page of exactly 32 items still allows one more
        // request, which comes back short.
        if (data.getItemData() == null || data.getItemData().size() < 32) {
            return false;
        }
        return true;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        // A refresh restarts from page 1. parseResponse then advances the counter.
        page = 1;
        // The lambda reads the page field when the request runs, not when it is built, so it sends
        // the value current at that moment.
        return new VapPageRequest<IndexCPCDO>(msg, IndexCPCDO.class, callback -> requestItems(callback, page));
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // Continues from the counter as the last parseResponse left it, with no reset.
        return new VapPageRequest<IndexCPCDO>(msg, IndexCPCDO.class, callback -> requestItems(callback, page));
    }

    private void requestItems(ResultCallback<IndexCPCDO> callback, int page) {
        ReqThemeDetailData reqData = new ReqThemeDetailData();
        // Common request fields are filled first; theme code, page and page size are set after
        // them.
        fillRequestParams(reqData);
        reqData.setThemeCode(themeCode);
        reqData.setPage(page);
        reqData.setPageSize(32);
        CommentApi.getKdServerService().getCpcItemList(reqData, callback);
    }

    @Override
    protected String getTrackingName() {
        return "index.getCpcItemList";
    }
    
	@Override
	public String getPageName() {
		// For a theme code of abc this gives index.getCpcItemList_abc, which onItemClick passes as
		// the H5 source.
		return getTrackingName() + "_" + themeCode;
	}
	
	@Override
	protected void onItemClick(IndexCPCDO.CPCItem item, View view, int position){
		// The clicked item is looked up in the adapter by position.
		IndexCPCDO.CPCItem cpcItem = getAdapter().getItem(position);
		String itemId = cpcItem.getItemId();
		String groupName = getPageName();
		
		Router.open(getActivity(), new ItemDetailParams().setItemId(itemId).setH5Source(groupName));
	}
}
