/*
 * Shows the seller's available income, lets the user share the shop or copy its link, and opens
 * the seller app or an income detail screen. onCreate wires the click handlers, hides the two
 * config-driven entries that have no URL, and starts loadIncomeInfo. The request outcome lands in
 * onRequestSuccess or onRequestFailed, which fill the income field and enable or disable the
 * detail view. The loaded IncomeInfo is shared state, later passed to the detail screen.
 */
package com.fenvolin.weishop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.model.ConfigEntry;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.request.HttpRequestTask;
import com.fenvolin.weishop.model.ApiResult;
import com.fenvolin.weishop.model.IncomeInfo;

import java.util.HashMap;
import java.util.Map;

public class IncomeActivity extends OpenQualatorActivity implements
		View.OnClickListener, ShareDialogListener {

	private TextView incomeView;

	private TextView titleView;

	Dialog loadingDialog;

	private IncomeInfo income;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.income);
		findViewById(R.id.titlebar_back).setOnClickListener(backListener);
		findViewById(R.id.umeng_share_layout).setOnClickListener(this);
		findViewById(R.id.open_qualator_btn).setOnClickListener(this);
		findViewById(R.id.income_outcoming_view).setOnClickListener(this);
		 
		// One listener serves both config entries; it reads the ConfigEntry stored as each view's
		// tag.
		ConfigClickListener l = new ConfigClickListener(this); 
		
		View ptyLayout = findViewById(R.id.pty_layout);
		View ptyTxt = findViewById(R.id.pty_txt);
		
		View wwyzLayout = findViewById(R.id.wwyz_layout);
		View wwyzTxt = findViewById(R.id.wwyz_txt); 
		
		ConfigEntry ptyEntry = CacheUtil.getConfigEntry(this,"secured_trans");
		ConfigEntry wwyzEntry = CacheUtil.getConfigEntry(this,"kd_ztc");
		
		// An entry is shown only when its cached config exists and has a non-empty URL; otherwise
		// both its layout and its label are hidden.
		if(ptyEntry != null && ! TextUtils.isEmpty(ptyEntry.getUrl())) {
			ptyLayout.setTag(ptyEntry);
			ptyLayout.setOnClickListener(l);
		}
		else {
			ptyLayout.setVisibility(View.GONE);
			ptyTxt.setVisibility(View.GONE);
		}
		
		if(wwyzEntry != null && ! TextUtils.isEmpty(wwyzEntry.getUrl())) {
			wwyzLayout.setTag(wwyzEntry);
			wwyzLayout.setOnClickListener(l);
		}
		else {
			wwyzLayout.setVisibility(View.GONE);
			wwyzTxt.setVisibility(View.GONE);
		}
		
		
		titleView = (TextView) this.findViewById(R.id.titlebar_title);
		titleView.setText("去微店处理提现");
		 
		incomeView = (TextView) this.findViewById(R.id.income_available_view);
		
		loadIncomeInfo();
	}
	

	/**
	 * Requests page 1 with a page size of 1; the handler message built with code 100 goes to the
	 * task so the result can be reported back.
	 */
	public void loadIncomeInfo() {
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNum", "1");
		params.put("pageSize", "1");

		Message msg = getRequestHandler().obtainMessage(100);
		HttpRequestTask task = new HttpRequestTask(this, params, msg);
		task.start();
	}
	
	/**
	 * Drops any previous dialog before building a new one, so at most one is referenced.
	 * Cancelling it, for example with the back key, finishes the whole activity rather than just
	 * stopping the load.
	 */
	private void showLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		LoadingDialog dialog = new LoadingDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		dialog.setMessage("正在加载收入信息...");
		loadingDialog = dialog;
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onRequestSuccess(int what, Object obj) {
		try {
			ApiResult r = (ApiResult) obj;
			// Only a result code of "0" stores the income and enables the detail view. Any other
			// code leaves the loading dialog in place. A cast or null failure is caught and
			// printed.
			if (r.code.equals("0")) {
				income = (IncomeInfo) r.data;
				if (income != null) {
					// The total is shown only when the response carried data; income stays null
					// otherwise.
					incomeView.setText(income.getTotalIncome());
				}
				
				dismissLoadingDialog();
				findViewById(R.id.income_outcoming_view).setClickable(true);
			}
			
			super.onRequestSuccess(what, obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onRequestFailed(int what, ErrorInfo e) {
		dismissLoadingDialog();
		// Disabling the detail view after a failure keeps it from opening with a stale or null
		// income; the confirm button hands retry to RetryListener.
		findViewById(R.id.income_outcoming_view).setClickable(false);
		new AlertDialog.Builder(this).setMessage("获取收入信息失败，是否重试?")
		.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new RetryListener(this))
		.show();
		super.onRequestFailed(what, e);
	}


	@Override
	protected String getPageName() {
		// Sent as the kdfr parameter of the deep link built in the superclass.
		return "myIncome";
	}


	@Override
	public void openQualator() {
		super.openQualator();
		// The toast follows both outcomes of the superclass call: the download prompt or the app
		// launch.
		ToastUtil.show(R.string.open_qualator_tips);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(R.id.umeng_share_layout == id) {
			new ShareDialog(this,  "店铺曝光越多越有利于在口袋展示",
					new ShareItem[] { ShareDialog.createItem(4),
							ShareDialog.createItem(5),
							ShareDialog.createItem(1), 
							ShareDialog.createItem(3), 
							ShareDialog.createItem(2) },
					null,
					this).show();
		}
		else if(R.id.open_qualator_btn == id) {
			this.openQualator();
		}
		else if(R.id.income_outcoming_view == id) {
			Intent intent = new Intent(this,IncomeDetailActivity.class);
			Bundle bundle = new Bundle();    
			// income may still be null here if no load has succeeded.
			bundle.putSerializable("incomes", income);    
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}


	@Override
	public void onShareItemSelected(int item) {
		// Maps the dialog's item ids to share channel numbers plus a source tag; items 4 and 5
		// share the same tag. Item 7 copies the link instead, and unlisted ids do nothing.
		switch (item) {
			case 2:
				shareToPlatform(3, "qqShare");
				break;
				
			case 7:
				copyShareLink();
				break;
		
			case 3:
				shareToPlatform(4, "qzoneShare");
				break;
				
			case 4:
				shareToPlatform(1, "weixinShare");
				break;
				
			case 5:
				shareToPlatform(2, "weixinShare");
				break;
				
			case 1:
				shareToPlatform(5, "weiboShare");
				break;
		}
	}
	
	/**
	 * Nothing happens when the factory has no channel for the number or the shop info is missing.
	 */
	private void shareToPlatform(int channel, String tag) {
    	ShareChannel c = new ShareChannelFactory().create(channel);
    	if(c != null) {
    		AccountInfo ai = LoginHelper.getAccountInfo(this);
    		ShopInfo2 shopInfo = LoginHelper.getShopInfo(this, ai.shopId);
    		if(shopInfo != null){ 
    			ShareContent sc = new ShareContent();
    			sc.author = ai.nickname;
    			sc.appName = "WDShop";
    			sc.imageUrl = shopInfo.getLogoUrl();
    			// The tag is joined with '&', so it is appended as an extra fr parameter after the
    			// URL's existing query.
    			sc.url = shopInfo.getShopUrl() + "&fr=" + tag;
    			sc.content = shopInfo.getShopName();
    			sc.title = "这家店铺非常不错哦！";
    			// The thumbnail and image paths both get the same encoded form of the logo URL.
    			sc.thumbPath =  sc.imagePath = EncodeUtil.encode(shopInfo.getLogoUrl());
    			c.share(this, sc);
    		}
    	}
    }


	private void copyShareLink() {
		// Looks the shop up by the current shop id, not by the account's shopId as shareToPlatform
		// does.
		ShopInfo2 shopInfo = LoginHelper.getShopInfo(this, LoginHelper.getCurrentShopId(this));
    	if(shopInfo != null) { 
    		String shareURL = shopInfo.getShopUrl();
    		// An empty shop URL copies nothing and shows no toast.
    		if(!TextUtils.isEmpty(shareURL)) {
    			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
    			cmb.setText(shareURL);
    			AppUtil.makeToast(this, "成功复制链接", Toast.LENGTH_SHORT).show();
    		}
    	}
		
	}
}
