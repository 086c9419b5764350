/*
 * Shows one shop category's products as a grid that loads page by page. The base template fragment
 * drives it: it asks for a first-page request on refresh and a next-page request on load more, and
 * passes each response to parseResponse to build the page. It then calls onRefreshed or
 * onLoadMoreFinished, and both record the page number the server returned. The shop and category
 * ids come from the fragment arguments in onCreate, and every request reads them, so they must be
 * set before initView starts the first load.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.GetShopCategoryProductRequest;
import com.elvevik.fenvolin.request.GetShopCategoryProductRequest.GetShopCategoryProductResponse;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

public class ShopCategoryProductFragment extends ProductTemplateFragment {
	private String shopId;
	private String categoryId;
	/**
	 * Last page number reported by the server; the next load more asks for page + 1, and it is 0
	 * until the first response is recorded.
	 */
	private int page;
	/**
	 * Only passed to setPosition in initView; the product request itself carries no page size.
	 */
	private static int pageSize = 4;

	@Override
	protected PageResult parseResponse(Object response, boolean refresh) {
		return buildResult((GetShopCategoryProductResponse) response, refresh);
	}

	@Override
	protected void onItemClick(TemplateItem item, View view, int position) {
		onProductClick((ProductInfo) item, view, position);
	}

	@Override
	protected void onRefreshed(Object response) {
		onLoadPage((GetShopCategoryProductResponse) response);
	}

	@Override
	protected void onLoadMoreFinished(Object response) {
		onRefreshPage((GetShopCategoryProductResponse) response);
	}

	@Override
	protected boolean shouldResetList() {
		return true;
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message msg) {
		return createNextPageRequest(msg);
	}

	@Override
	protected BaseRequest createRefreshRequest(Message msg) {
		return createFirstPageRequest(msg);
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Both ids are read once here and reused by every request and by the product click source
		// string.
		shopId = bundle.getString("id");
		categoryId = bundle.getString("category");
	}

	@Override
	public void initView(View rootView, Bundle savedInstanceState) {
		super.initView(rootView, savedInstanceState);
		refresh(true);
		// The static pageSize of 4 is handed to setPosition after the first load has been started.
		setPosition(pageSize);
	}

	@Override
	public void setPosition(int position) {
		super.setPosition(position);
	}

	private AbsBusinessRequest createRequest(Message msg, int page) {
		return new GetShopCategoryProductRequest(getSafeActivity(), msg,
				shopId, categoryId, page);
	}

	protected AbsBusinessRequest createFirstPageRequest(Message msg) {
		return createRequest(msg, 1);
	}

	protected AbsBusinessRequest createNextPageRequest(Message msg) {
		// Example: after a response reporting page 3 is recorded this asks for page 4; before any
		// response, page is 0, so it asks for page 1.
		return createRequest(msg, page + 1);
	}

	protected PageResult<ProductInfo> buildResult(
			GetShopCategoryProductResponse response, boolean isFirstPage) {
		PageResult<ProductInfo> result = new PageResult<ProductInfo>();
		result.items = response.products;
		// More pages are assumed whenever the page held at least one product, so paging stops only
		// after a null or empty page: 4 products keep load more on, 0 turns it off.
		result.hasMore = response.products != null
				&& response.products.size() > 0;
		result.config = new TemplateConfig();
		return result;
	}

	protected void onRefreshPage(GetShopCategoryProductResponse resp) {
		// Load more and refresh both store the page the server reports instead of counting
		// locally, so the next request follows the server's numbering.
		page = resp.page;
	}

	protected void onLoadPage(GetShopCategoryProductResponse resp) {
		page = resp.page;
	}

	@Override
	protected ItemList<ProductInfo> createAdapter(TemplateConfig config) {
		ItemList<ProductInfo> list = new ImageGridAdapter<ProductInfo>(
				getSafeActivity(), new CategoryItemBinder(this), 0, getPath());
		return list;
	}

	@Override
	protected TemplateView createTemplateView(TemplateConfig config) {
		return new CategoryGridTemplate(this, getSafeActivity(), 2);
	}

	/**
	 * 获取空数据的图片资源
	 * 
	 * @return 返回图片ID资源
	 */
	@Override
	protected int getEmptyImageRes() {
		return R.drawable.empty_pic;
	}

	/**
	 * 获取空数据的文本资源
	 * 
	 * @return 返回文本
	 */
	@Override
	protected String getEmptyText() {
		return "该分类下暂无商品";
	}

	protected void onProductClick(ProductInfo info, View view, int position) {
		// The source argument carries the category id, e.g. category 12 gives
		// shop/getShopCategoryItems_12.
		ShopNavigator.openProduct(getSafeActivity(), info.id, getPath(),
				"shop/getShopCategoryItems_" + categoryId);
	}
}
