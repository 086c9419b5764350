/*
 * Shows one shop's products in a grid, paged and sorted by an order code. The shop id and the
 * starting order come from the fragment arguments. onSubTabChanged switches the order and reloads
 * from page 1 when a different sub tab is picked. buildResult turns each response into a page, and
 * its page number is stored so the next load more asks for the following page. After every
 * response a footer view is shown or hidden according to whether that page held products.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.SubTabItem;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.GetShopProductRequest;
import com.elvevik.fenvolin.request.GetShopProductRequest.GetShopProductResponse;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

public class ShopProductFragment extends ProductTemplateFragment implements
		ShopTabPage, OnSubTabChangedListener {
	private String shopId;
	/**
	 * Order code sent with every request; it is 0 when the argument or the whole bundle is
	 * missing.
	 */
	private int orderBy ;
	/**
	 * Last page number reported by the server; 0 until the first response.
	 */
	private int page ;
	private int pageSize = 20;
	/**
	 * Inflated only the first time a page comes back without products, then only shown or hidden.
	 */
	private View emptyView;
	

	@Override
	protected PageResult parseResponse(Object response, boolean refresh) {
		return buildResult((GetShopProductResponse) response, refresh);
	}

	@Override
	protected void onItemClick(TemplateItem item, View view, int position) {
		onProductClick((ProductInfo) item, view, position);
	}

	@Override
	protected void onRefreshed(Object response) {
		onLoadPage((GetShopProductResponse) response);
	}

	@Override
	protected void onLoadMoreFinished(Object response) {
		onRefreshPage((GetShopProductResponse) response);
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
		if (bundle != null) {
			shopId = bundle.getString("id");
			orderBy = bundle.getInt("orderBy");
		}
		// setPosition(2) runs once during creation, with or without arguments.
		setPosition(2);
	}

	@Override
	public void setPosition(int position) {
		super.setPosition(position);
	}

	@Override
	public void initView(View rootView, Bundle savedInstanceState) {
		super.initView(rootView, savedInstanceState);
		refresh(true);
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public void onSubTabChanged(SubTabItem item) {
		// Picking the order already in use does nothing; a new order code restarts from page 1,
		// e.g. switching from 0 to 2 triggers one refresh.
		if (orderBy != item.order) {
			orderBy = item.order;
			refresh(true);
		}
	}

	private AbsBusinessRequest createRequest(Message msg, int page) {
		return new GetShopProductRequest(getSafeActivity(), msg, shopId,
				orderBy, page, pageSize);
	}

	protected AbsBusinessRequest createFirstPageRequest(Message msg) {
		return createRequest(msg, 1);
	}

	protected AbsBusinessRequest createNextPageRequest(Message msg) {
		// E.g. with page 2 recorded this asks for page 3.
		return createRequest(msg, page + 1);
	}

	protected PageResult<ProductInfo> buildResult(GetShopProductResponse resp,
			boolean isFirstPage) {
		PageResult<ProductInfo> result = new PageResult<ProductInfo>();
		result.items = resp.products;
		// Load more stays on while pages contain products; a null or empty page stops it.
		result.hasMore = resp.products != null && resp.products.size() > 0;
		result.config = new TemplateConfig();
		return result;
	}

	protected void onRefreshPage(GetShopProductResponse resp) {
		page = resp.page;
		// products must be non-null here, since isEmpty is called on it; hasData is true exactly
		// when the page has products, so an empty load-more page also shows the empty footer.
		boolean hasData = !(resp.products.isEmpty()) && resp.products.size() >= 0;
		// setContentVisible adds one empty_product_layout below the grid and shows or hides it.
		setContentVisible(hasData);
	}

	protected void onLoadPage(GetShopProductResponse resp) {
		page = resp.page;
		boolean hasData = !(resp.products.isEmpty()) && resp.products.size() > 0;
		setContentVisible(hasData);
	}
	
	private void setContentVisible(boolean hasData) {
		if (emptyView == null) {
			// If products arrive before any empty page, no footer is inflated at all.
			if (hasData) {
				return;
			}
			emptyView = LayoutInflater.from(getSafeActivity()).inflate(R.layout.empty_product_layout, null);
			getTemplateView().addFooterView(emptyView);
		}
		emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
	}

	@Override
	protected TemplateView createTemplateView(TemplateConfig config) {
		TemplateView itemGridTemplate = new ShopProductGridTemplate(this,
				getSafeActivity(), 2);
		return itemGridTemplate;
	}

	@Override
	protected void onTemplateReady(TemplateView view) {
		super.onTemplateReady(view);
	}

	@Override
	protected ItemList<ProductInfo> createAdapter(TemplateConfig config) {
		ItemList<ProductInfo> list = new ImageGridAdapter<ProductInfo>(
				getSafeActivity(), new ShopProductItemListener<ProductInfo>(this), 0, getPath());
		return list;
	}

	protected void onProductClick(ProductInfo info, View view, int position) {
		// No Path is passed; the source string carries the shop id, e.g. shop/getShopDetail_
		// followed by the id.
		ShopNavigator.openProduct((Context) getSafeActivity(), info.id, (Path) null,
				"shop/getShopDetail_" + shopId);
	}

}
