/*
 * Shows the shop's goods as a paged list of 20 per request, with pull-to-refresh, load-more and a
 * per-item menu to share, edit, delete, preview or copy the link. loadPage sends a
 * GoodsListRequest tagged with a fresh requestSeq, and onResponse and onFailure act only on the
 * latest seq or on -1, the id used for delete replies. loadMode decides whether a reply replaces
 * the list (handleFirstPage) or extends it (appendPage), and pageNum advances only after a full
 * page. The view switches between the list, a loading/error view and an empty view, and a receiver
 * registered for the fragment's whole life listens for add, delete and edit broadcasts.
 */
package com.fenvolin.weishop.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.daemon.BackgroundExecutor;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.fragment.BaseFragment;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.NavigationUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.android.lib.ut.util.NetworkChecker;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.activity.PublishGoodActivity;
import com.fenvolin.weishop.activity.WeiShopGoodsManageActivity;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.request.GoodsListData;
import com.fenvolin.weishop.request.GoodsListRequest;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.RefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微店管理中心商品列表
 *
 */
public class WeiShopGoodListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingListener, RefreshListener {
	
	private static Logger logger = LoggerFactory.getLogger(WeiShopGoodListFragment.class);
	
	Context context;
	IOSListView listView;
	private LoadingInfoView loadingInfoView;
	private View emptyView;
	private TextView emptyText;
    
	private GoodListAdapter adapter;
	
	/**
	 * Tag of the latest list request; replies carrying any other tag are stale and are dropped in
	 * onResponse and onFailure.
	 */
	private int requestSeq;
	/**
	 * When true, the next loadPage swaps the list for the full-screen loading view once, then
	 * clears itself.
	 */
	private boolean needsReload;
	
	private int orderBy;	
    private int defaultOrderBy = WeiShopGoodsManageActivity.ORDER_TIME;
    private int tabIndex;
    
    /**
     * 0 replaces the list starting from page 0, 1 appends the next page; the value is read back
     * when the reply arrives.
     */
    private int loadMode;
    /**
     * Next page index to request; reset to 0 for a first-page load and bumped only after a reply
     * that holds a full 20 items.
     */
    private int pageNum;
    
    private LoadingDialog progressDialog;
    private GoodChangeReceiver goodChangeReceiver = new GoodChangeReceiver(this);
    
    /**
     * Cleared by every first-page load (mode 0), so onResume() reloads at most once per time it is set.
     */
    boolean pendingRefresh = false;
	
    String filterText;
    
    /**
     * When false, the next first-page reply skips its background report and sets this back to
     * true, so one false suppresses exactly one report.
     */
    boolean reportPending = true;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		Bundle args = getArguments();
		if(args != null){
		    defaultOrderBy = args.getInt("order_by");
		    orderBy = defaultOrderBy;
		    tabIndex = args.getInt("tab_index");
		}
		
		// Registered here and removed in onDestroy, so the receiver lives as long as the fragment,
		// not just as long as its view.
		registerGoodReceiver();
	}
	
	@Override
	public void onDestroy() {
	    unregisterGoodReceiver();
	    super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(context).inflate(2130903382, null);
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		logger.debug("create the WeiShopGoodList Fragment, order by=" + this.orderBy);
		listView = (IOSListView) v.findViewById(R.id.goodlist);
		loadingInfoView = (LoadingInfoView)v.findViewById(R.id.loadinginfo);
		emptyView = v.findViewById(R.id.empty_view);
		emptyText = (TextView)v.findViewById(R.id.empty_text);
		adapter = new GoodListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setRefreshListener(this);
		loadingInfoView.setLoadingListener(this);
		v.findViewById(R.id.item_add_title).setOnClickListener(this);
        v.findViewById(R.id.add_new_good).setOnClickListener(this);
		// Set before the first load so the initial request shows the loading view instead of a
		// blank list.
		needsReload = true;
		loadPage(0);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(pendingRefresh){
		    needsReload = true;
		    loadPage(0);
		}
	}

	// 请求list列表
	public void loadPage(int updateMode) {
		this.loadMode = updateMode;
		Map<String, String> params = new HashMap<String, String>();
		
		if(updateMode == 0){
		    pageNum = 0;
		    pendingRefresh = false;
		}
		if (needsReload) {
			showLoadingState();
			needsReload = false;
		}

		// Example: after a first page of 20 items pageNum is 1, so load-more asks for pageNum=1; a
		// reply of 7 items then turns load-more off and leaves pageNum at 1.
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + 20);
		params.put("orderby", "" + orderBy);
		requestSeq++;
        // -1 is the message id of delete replies, so the counter skips it to keep a list reply
        // from being routed to handleLoadFailure.
        if (requestSeq == -1) {
            requestSeq = 0;
        }
        
        Message msg = getRequestHandler().obtainMessage(requestSeq);
        GoodsListRequest task = new GoodsListRequest(context, params, msg);
        task.execute();
	}

	@Override
	public void onRefresh() {
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
		loadPage(1);
	}

	@Override
	public void onResponse(int seq, Object data) {
		// message id -1 belongs to the delete request
		if (seq == -1) {
	        // An id of -1 marks the delete reply; handleLoadFailure drops the item locally and may
	        // reload the list.
	        handleLoadFailure(seq, data);
	    } else if (seq == requestSeq) {
			// loadMode is read at reply time; because only the latest seq gets here, it is the
			// mode of the request that produced this reply.
			if (loadMode == 0) {
				handleFirstPage((GoodsListData) data);
			} else if (loadMode == 1) {
				appendPage((GoodsListData) data);
			}
		}
	}

	@Override
	public void onFailure(int seq, ErrorInfo errInfo) {
		if (seq == -1) {
		    dismissProgress();
		    // Error code 11 gets the network message, and any other code gets the delete-failed
		    // message.
		    if(errInfo.getCode() == 11){
		        AppUtil.makeToast(context, 
		                "内容加载失败，请检查网络后再试!", 
		                Toast.LENGTH_SHORT).show();
            }else{
                AppUtil.makeToast(context, 
                        "删除失败，请稍后再试!", 
                        Toast.LENGTH_SHORT).show();
            }
		} else if(seq == requestSeq) {
		    listView.stopRefresh();
		    listView.stopLoadMore();
		    // A failure on a non-empty list keeps the items already shown; only an empty list
		    // turns into the retry view.
		    if(adapter.getCount() == 0){
                updateEmptyState(true);
            }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_add_title:
			NavigationUtil.openItemAddPage(getActivity());
			break;
		case R.id.add_new_good:
			NavigationUtil.openNewGoodPage(getActivity());
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRetry(){
		// Requires the host activity to be WeiShopGoodsManageActivity, and the retry uses
		// whichever order that activity has selected now.
		orderBy = ((WeiShopGoodsManageActivity)getActivity()).getCurrentOrder();
		needsReload = true;
		loadPage(0);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		GoodsItem item = (GoodsItem)parent.getItemAtPosition(position);
		showGoodMenu(item);
		ToastUtil.show(2131296498);
	}
	
	@Override
	public void onDestroyView() {
	    // Restores the order from the arguments so a recreated view starts with the default sort
	    // rather than one picked by a retry.
	    orderBy = defaultOrderBy;
	    super.onDestroyView();
	}

	public void openGoodDetail(GoodsItem item){
		Intent intent = new Intent(AppUtil.getAppContext(), ProductDetailActivity.class);
		intent.putExtra("id", item.getId());
		intent.putExtra("reqID", item.getReqId());
		intent.putExtra("jalnelix_preview", true);
		getActivity().startActivity(intent);
		ToastUtil.show(2131296506);
	}

	private void handleFirstPage(GoodsListData gd) {
		List<GoodsItem> goods = gd.goods;
		listView.stopRefresh();
		listView.stopLoadMore();
		// A null or empty first page shows the empty-shop view, not the network error view.
		if (goods == null || goods.size() == 0) {
			updateEmptyState(false);
		} else{
			showList();
			adapter.clear();
			adapter.addGoods(goods);
			// Fewer than 20 items means this was the last page; exactly 20 leaves load-more on, so
			// a shop with 20 goods costs one extra empty request.
			if(goods.size() < 20){//没有更多了
				listView.setLoadMoreEnabled(false);
			}else{//还有数据，加载更多商品
				pageNum++;
				listView.setLoadMoreEnabled(true);
			}
		}
		
		
        if(reportPending){
			BackgroundExecutor.execute(new FirstPageLoadedTask(this));
		 }else{
			reportPending = true;
		}
	}
	
	private void appendPage(GoodsListData gd){
		listView.stopLoadMore();
		List<GoodsItem> goods = gd.goods;
		if (goods == null || goods.size() == 0) {
            // An empty appended page only turns load-more off and leaves the list as it is.
            listView.setLoadMoreEnabled(false);
        }else{
            adapter.addGoods(goods);
            if(goods.size() < 20){//没有更多了
                listView.setLoadMoreEnabled(false);
            }else{//还有数据
                pageNum++;
            }
        }
	}
	
	void handleLoadFailure(int seq, Object data){
		dismissProgress();
		// Removes the item matching filterText, then broadcasts the delete action, which this
		// fragment's own receiver filter also matches.
		adapter.removeGood(filterText);
		getBroadcastManager().sendBroadcast(new Intent("com.fenvolin.action.del_weishop_good"));
		// With fewer than 10 items left, the list is reloaded from page 0 so the screen fills
		// again.
		if(adapter.getCount() < 10){ //当前显示数据少于10条的时候，主动上拉加载更多
			pageNum = 0;
			loadPage(0);
		}
	}
	
	private void showGoodMenu(final GoodsItem item){
		// Share platforms come from ShareDialog by type code, while the action items use ids 1000
		// to 1003, which GoodMenuListener receives along with the item.
		final ShareItem[] sharePlatforms = new ShareItem[]{ShareDialog.createItem(4),ShareDialog.createItem(5),
                ShareDialog.createItem(1),ShareDialog.createItem(3),ShareDialog.createItem(2)};
		final ShareItem[] items = new ShareItem[]{ 
                new ShareItem(1000,R.drawable.weishop_7f0200ce,"编辑商品"),
                new ShareItem(1001,R.drawable.weishop_7f0200cd,"删除商品"),
                new ShareItem(1002,R.drawable.weishop_7f0200cf,"预览商品"),
                new ShareItem(1003,R.drawable.weishop_7f0200cc,"复制链接")
                };
		ShareDialog dlg = new ShareDialog(context,"好东西当然要告诉朋友们，赶紧分享获取流量",sharePlatforms,items,new GoodMenuListener(this, item));
		dlg.show();
	}
	
	void shareGood(GoodsItem item,int shareType,String conditionCode){
        ShareChannelFactory factory = new ShareChannelFactory();
        ShareChannel custom = factory.create(shareType);
        // A share type with no channel yields null, and the share is skipped without a message.
        if(custom != null){
            ShareContent content = new ShareContent();
            content.title = item.getTitle();
            content.type = "WDGoods";
            content.imageUrl = item.getImageUrl();
            // conditionCode is appended as the fr parameter; the thumbnail and image paths both
            // take the encoded image URL.
            content.url = item.getH5Url() + "&fr=" + conditionCode;
            content.content = item.getDescription();
            content.summary = "快来看看这个怎么样！";
            content.thumbPath = content.imagePath = EncodeUtil.encode(item.getImageUrl());
            custom.share(getActivity(), content);
        }
    }
	
	void openEditor(GoodsItem item) {
		//是否属于分销商品
		if(item.isDistribution()){
			AppUtil.makeToast(getActivity(), "分销商品暂不支持使用该功能", Toast.LENGTH_SHORT).show();
		}else if(!NetworkChecker.isNetworkConnected(context)){
            AppUtil.makeToast(context, "没有检测到网络连接，请联网后再试！", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(context, PublishGoodActivity.class);
            intent.putExtra("is_edit_mode", true);
            intent.putExtra("item_id", item.getId());
            startActivity(intent);
            ToastUtil.show(2131296504);
        }
        
    }
	
    void confirmDeleteGood(final GoodsItem item) {
    	ShopInfo2 shopInfo = LoginHelper.getShopInfo(getActivity(),LoginHelper.getUserId(getActivity()));
		// This check is on the shop, not the item: a distribution shop cannot delete any goods,
		// while null shop info lets the dialog show.
		if(shopInfo != null && shopInfo.isDistribution()){
			AppUtil.makeToast(getActivity(), "分销店铺暂不支持使用该功能", Toast.LENGTH_SHORT).show();
		}else{
	        AlertDialog confirmDlg = new AlertDialog.Builder(context)
	        .setMessage("确定要删除这个商品吗?")
	        .setPositiveButton("确定", new DeleteGoodListener(this, item)).setNegativeButton("取消", null).create();
	        confirmDlg.show();
	        ToastUtil.show(2131296505);
		}
        
    }
    
    void copyGoodUrl(GoodsItem item){
    	String h5Url = item.getH5Url();
    	logger.debug("copy good url, h5Url=" + h5Url);
		// android.content.ClipboardManager exists from API 11, so older releases use the
		// android.text one.
		if(Build.VERSION.SDK_INT < 11){
			android.text.ClipboardManager ClipboardManager = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	    	ClipboardManager.setText(h5Url);
		}else{
			android.content.ClipboardManager ClipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipboardManager.setText(h5Url);
		}
        AppUtil.makeToast(AppUtil.getAppContext(), "链接已复制", Toast.LENGTH_SHORT).show();
        ToastUtil.show(2131296507);
    }

	private void showLoadingState() {
		listView.setVisibility(View.GONE);
		loadingInfoView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		
		loadingInfoView.showLoading();
	}

	/**
	 * A network error also sets needsReload so the next load replaces the error view with the
	 * loading view.
	 */
	private void updateEmptyState(boolean isNetError) {
		listView.stopLoadMore();
		listView.setVisibility(View.GONE);
		if (isNetError) {
			needsReload = true;
			loadingInfoView.setVisibility(View.VISIBLE);
			loadingInfoView.showError(true);
		} else {
			loadingInfoView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyText.setText("你的店里还是空的,\n别人都开始数钱啦，快发布商品赚钱去!");
		}
	}

	private void showList() {
		listView.setVisibility(View.VISIBLE);
		loadingInfoView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}
	
	void showProgress(String msg){
		// While a dialog is already showing it is kept, so a second call neither stacks dialogs
		// nor changes the message.
		if(progressDialog == null || !progressDialog.isShowing()){
			progressDialog = new LoadingDialog(context);
			// Not cancelable, so only dismissProgress closes it.
			progressDialog.setCancelable(false);
			progressDialog.showWithMessage(msg);
		}
	}
	
	private void dismissProgress(){
		if(progressDialog != null){
			// Nulling the field lets showProgress build a fresh dialog next time.
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	private void registerGoodReceiver(){
		IntentFilter inf = new IntentFilter();
		inf.addAction("com.fenvolin.action.add_weishop_good");
        inf.addAction("com.fenvolin.action.del_weishop_good");
        inf.addAction("com.fenvolin.action.edit_weishop_good");
		inf.addCategory(Intent.CATEGORY_DEFAULT);
		getBroadcastManager().registerReceiver(goodChangeReceiver, inf);
	}
	
	private void unregisterGoodReceiver(){
		getBroadcastManager().unregisterReceiver(goodChangeReceiver);
	}

}
