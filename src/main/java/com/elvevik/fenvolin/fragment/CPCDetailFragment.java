package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.CPCDetailActivity;
import com.elvevik.fenvolin.router.PageRouter;
import com.elvevik.fenvolin.router.params.ItemDetailParams;
import com.elvevik.fenvolin.template.DataSource;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.datasource.ItemDataSource;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.ResponseHandler;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragment;
import com.elvevik.fenvolin.utils.CommentApi;
import com.jalnelix.vap.api.kdserver.model.IndexCPCDO;
import com.jalnelix.vap.api.kdserver.model.ReqThemeDetailData;
import com.qualator.network.vap.core.VapCallback;

/**
 * Lists the items of one CPC theme, 32 per page. The theme code comes from the fragment arguments.
 */
public class CPCDetailFragment extends ProductTemplateFragmentImp<IndexCPCDO.CPCItem, IndexCPCDO> {

    private int page;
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
            // Without arguments themeCode stays null and is sent as null in every request.
            themeCode = args.getString("themeCode");
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        startLoad(true);
    }

    @Override
    protected void onPageLoaded(IndexCPCDO resp) {
        super.onPageLoaded(resp);
        // The title is only pushed when it is non-empty and the host is a CPCDetailActivity.
        if (!TextUtils.isEmpty(resp.getTitle()) && getActivity() instanceof CPCDetailActivity) {
            ((CPCDetailActivity) getActivity()).setPageTitle(resp.getTitle());
        }

        if (!TextUtils.isEmpty(resp.getDesc())) {
            View desPiece = LayoutInflater.from(getActivity()).inflate(R.layout.cpc_desc_piece, null);
            TextView tv = (TextView) desPiece.findViewById(R.id.desc);
            tv.setText(resp.getDesc());
            // The description piece is added to the template only when the response has a
            // description.
            getTemplate().setView(desPiece);
        }
    }


    @Override
    protected DataSource<IndexCPCDO.CPCItem> createDataSource(TemplateConfig factory) {
        return new ItemDataSource<>(getActivity(), new CpcItemFactory(this), 0, getStartArea());
    }


    @Override
    protected PageResult<IndexCPCDO.CPCItem> createPage(IndexCPCDO data, boolean loadMore) {
        PageResult<IndexCPCDO.CPCItem> page = new PageResult<IndexCPCDO.CPCItem>();
        // Unlike onPageLoaded, this sets the title without an empty check, so an empty title also
        // overwrites the page title.
        if (getActivity() instanceof CPCDetailActivity) {
            ((CPCDetailActivity) getActivity()).setPageTitle(data.getTitle());
        }
        page.items = data.getItemData();
        page.hasMore = hasMorePages(data);
        page.config = new TemplateConfig();
        // Moves the counter on after each built page, so requestNextPage asks for the next one.
        // The first request uses page 1 and the next uses page 2.
        this.page++;
        return page;
    }

    @Override
    protected boolean hasMorePages(IndexCPCDO data) {
        // 32 is the page size sent in requestItems. A short or null list is the last page. A full
        // page of exactly 32 assumes more, so the last full page costs one extra request.
        if (data.getItemData() == null || data.getItemData().size() < 32) {
            return false;
        }
        return true;
    }

    @Override
    protected ResponseHandler<IndexCPCDO> createResponseHandler(TemplateFragment f) {
        return new CpcResponseHandler(this, f);
    }

    @Override
    protected void requestFirstPage(VapCallback callback) {
        // A refresh restarts from page 1. createPage then advances the counter.
        page = 1;
        requestItems(callback, page);
    }

    @Override
    protected void requestNextPage(VapCallback callback) {
        requestItems(callback, page);
    }

    private void requestItems(VapCallback callback, int page) {
        ReqThemeDetailData reqData = new ReqThemeDetailData();
        fillRequestParams(reqData);
        reqData.setThemeCode(themeCode);
        reqData.setPage(page);
        reqData.setPageSize(32);
        CommentApi.getInstance().getCpcItemList(reqData, callback);
    }

    @Override
    protected String getTrackingName() {
        return "index.getCpcItemList";
    }
    
	@Override
	public String getPageName() {
		// For theme code "abc" this gives "index.getCpcItemList_abc". This name is also the refer
		// of item clicks.
		return getTrackingName() + "_" + themeCode;
	}
	
	@Override
	protected void trackItemClick(IndexCPCDO.CPCItem item, View view, int position){
		super.trackItemClick(item, view, position);
		// The item is read again from the data source by position instead of using the item
		// parameter.
		IndexCPCDO.CPCItem cpcItem = (IndexCPCDO.CPCItem) getDataSource().getItem(position);
		String itemId = cpcItem.getItemId();
		String adsk = cpcItem.getAdsk();
		String groupName = getPageName();
		
		PageRouter.openItemDetail(getActivity(), new ItemDetailParams().setItemId(itemId).setSource(null).setRefer(groupName).setAdsk(adsk));
	}
}
