/*
 * Shows a paged grid of cluster products for the guess id passed in the fragment arguments, built
 * on the template fragment base. A refresh asks for page 1 and a load-more for the current page,
 * 32 items each, and every finished refresh or load-more moves the page counter on by one. Replies
 * become PageResults whose hasMore is true whenever the page held at least one item.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ClusterProductInfo;
import com.elvevik.fenvolin.request.APIRequest;
import com.elvevik.fenvolin.request.ProductClusterRequest;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.fenvolin.lib.util.DensityUtils;

import java.util.List;

/**
 * 聚合（Cluster）商品列表
 * 
 */
public class ProductClusterFragment extends TemplateFragmentImpl<ClusterProductInfo, APIResponse<List<ClusterProductInfo>>> {
	/**
	 * Read from the guessid argument and sent as the push id of every request.
	 */
	String guessId;
	private String guessName;
	
	private String referPath;
	
	private int page = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Arguments must be present, since the containsKey calls run on whatever getArguments()
		// returns; a missing key just leaves its field null.
		Bundle args = getArguments();
		
		if (args.containsKey("guessid")) {
			guessId = args.getString("guessid");
		}
		
		if (args.containsKey("guessname")) {
			guessName = args.getString("guessname");
		}
		
		if (args.containsKey("refer_path")) {
			referPath = args.getString("refer_path");
		}
	}
	
	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		
		// initView runs once per fragment, so this first load happens only when the view is first
		// built.
		refresh(true);
	}
	
	@Override
    protected PageResult<ClusterProductInfo> parseResponse(APIResponse<List<ClusterProductInfo>> data, boolean refresh) {
    	TemplateConfig config = new TemplateConfig();
		PageResult<ClusterProductInfo> result = new PageResult<ClusterProductInfo>();
    	result.items = data.getResult();
    	result.config = config;
    	// More pages are assumed whenever this one was non-empty, even if shorter than 32, so
    	// loading stops only after an empty or null result.
    	result.hasMore = result.items != null && result.items.size() > 0;
		return result;
    }
	
	@Override
    protected APIRequest createRefreshRequest(Message startMsg) {
	    return createRequest(startMsg, true);
    }
	
	@Override
    protected APIRequest createLoadMoreRequest(Message startMsg) {
		return createRequest(startMsg, false);
    }
    
	/**
	 * Trace: a refresh sets page to 1 and requests it, onRefreshed makes it 2, and the next
	 * load-more requests page 2 and leaves it at 3.
	 */
	private APIRequest createRequest(Message startMsg, boolean refresh) {
		if (refresh) {
			page = 1;
		}
		ProductClusterRequest.Params params = new ProductClusterRequest.Params();
		params.setPushId(guessId);
		params.setPage(page);
		params.setPageSize(32);
		return new ProductClusterRequest(getActivity(), startMsg, params);
	}
	
	@Override
    protected void onRefreshed(APIResponse<List<ClusterProductInfo>> data) {
		// After the page counter moves on, a 5 dp blank header is added; it sits inside a
		// LinearLayout so its LinearLayout.LayoutParams apply.
		advancePage(data, true);
		//Insert a blank view
		TemplateView template = getTemplateView();
		TextView blankView = new TextView(getSafeActivity());
		blankView.setLayoutParams(new LinearLayout.LayoutParams(
				 LinearLayout.LayoutParams.MATCH_PARENT,
				 DensityUtils.dipToPx(getSafeActivity(), 5.0F)));
		LinearLayout layout = new LinearLayout(getSafeActivity());
		layout.addView(blankView);
		template.addHeaderView(layout);
    }
	
	@Override
    protected void onLoadMoreFinished(APIResponse<List<ClusterProductInfo>> data) {
		advancePage(data, false);
    }
	
    /**
     * Adds one whatever the response held, so the counter tracks finished requests, not items
     * received.
     */
    private void advancePage(APIResponse<List<ClusterProductInfo>> data, boolean refresh) {
    	page = page + 1;
    }
	
	@Override
	protected TemplateView createTemplateView(TemplateConfig config) {
		return new ClusterTemplateView(this, getSafeActivity(), 2);
	}

	@Override
    protected ItemList<ClusterProductInfo> createAdapter(TemplateConfig config) {
		return new ImageGridAdapter<ClusterProductInfo>(getSafeActivity(), new ClusterItemListener(this), 0, getPath());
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
		return true;
	}
}
