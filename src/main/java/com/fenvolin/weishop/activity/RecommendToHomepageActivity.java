/*
 * Shows one goods item passed in the launching Intent and lets the user submit a recommendation
 * reason for it. onCreate fills the item views and caches its product id, while the text-watcher
 * callbacks keep a character counter beside the reason box up to date. Submitting checks the
 * network, rejects a blank trimmed reason, stores the reason on the item and sends a
 * RecommendRequest with product_id and reason; the outcome arrives in onRequestSuccess or
 * onRequestFailed. Two result codes only produce a notice, and any other result broadcasts
 * "refresh", opens RecommendSuccessActivity with the item, returns RESULT_OK and closes this
 * screen.
 */
package com.fenvolin.weishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.net.NetworkUtil;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.PriceFormatter;
import com.elvevik.fenvolin.util.ToastUtil;
import com.jalnelix.android.lib.ut.util.NetworkChecker;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.request.RecommendRequest;
import com.fenvolin.weishop.request.RecommendResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class RecommendToHomepageActivity extends BaseActivity implements TextWatcher, View.OnClickListener{
	
	private EditText reasonEdit;
	private TextView wordCountView;
	
	/**
	 * Item read from the "goodsItem" extra; it receives the submitted reason and is then passed on
	 * to the success screen.
	 */
	private GoodsItem goodsItem;
	private String productId;
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_to_homepage_activity);
        findViewById(R.id.actionbar_back).setOnClickListener(backClickListener);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.preview).setOnClickListener(this);
        ImageView itemImage = (ImageView)findViewById(R.id.item_image);
        TextView itemName = (TextView)findViewById(R.id.item_name);
        TextView itemPrice = (TextView)findViewById(R.id.item_price);
        TextView brandTextView = (TextView)findViewById(R.id.brand_name);
        TextView categoryView = (TextView)findViewById(R.id.category);
        TextView labelView = (TextView)findViewById(R.id.label);
        
        reasonEdit = (EditText)findViewById(R.id.reason_text);
        reasonEdit.addTextChangedListener(this);
        wordCountView = (TextView)findViewById(R.id.word_count);
        
        Intent intent = this.getIntent();
        // The launcher must supply this extra; without it goodsItem is null and the next line
        // throws a NullPointerException.
        goodsItem = (GoodsItem)intent.getSerializableExtra("goodsItem");
        ImageLoader.getInstance().displayImage(goodsItem.getImageUrl(), itemImage);
        itemName.setText(goodsItem.getName());
        itemPrice.setText(PriceFormatter.format(goodsItem.getPrice()));
        brandTextView.setText(goodsItem.getBrandName());
        categoryView.setText(goodsItem.getCategory());
        labelView.setText(goodsItem.getLabel());
        
        productId = goodsItem.getProductId();
        
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
        case R.id.submit:
            submitRecommend();
            break;
        case R.id.preview:
            openBabyPreview();
            break;
        }
	}
	
	/**
	 * Opens the product detail screen in preview mode, keyed by the item's baby id and request id
	 * rather than its product id.
	 */
	private void openBabyPreview() {
        Intent intent_babyCert = new Intent(AppUtil.getAppContext(), ProductDetailActivity.class);
        intent_babyCert.putExtra("id", goodsItem.getBabyId());
        intent_babyCert.putExtra("reqID", goodsItem.getReqId());
        intent_babyCert.putExtra("jalnelix_preview", true);
        startActivity(intent_babyCert);
    }
	
    private void submitRecommend(){
        // The network check comes first, so while offline the reason is not read and no request is
        // built.
        if(!NetworkChecker.isNetworkAvailable(this)){
            AppUtil.makeToast(this, "没有检测到网络连接，请联网后再试！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        
        // Leading and trailing spaces are stripped before the empty check, so a reason of only
        // spaces counts as empty, and the trimmed text is what gets stored and sent.
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "推荐理由不能为空，请重新填写", Toast.LENGTH_SHORT).show();
        }else{
            goodsItem.setReason(reason);
            showLoading("请稍等...");
            Map<String, String> map = new HashMap<String, String>();
            map.put("product_id", productId);
            map.put("reason", reason);
            new RecommendRequest(this, map, getRequestHandler().obtainMessage()).execute();
            ToastUtil.show(R.string.goods_recommending);
        }
    }
	
	@Override
    public void onRequestSuccess(int id, Object result) {
        super.onRequestSuccess(id, result);
        hideLoading();
        RecommendResult recommendResult = (RecommendResult)result;
        // The codes are compared as "literal".equals(code), so a null code raises no error and
        // falls through to the success branch.
        if ("10001".equals(recommendResult.code)) {
            AppUtil.makeToast(this, "每天只能推荐一件商品", Toast.LENGTH_SHORT).show();
        }else if ("10002".equals(recommendResult.code)) {
            AppUtil.makeToast(this, "同一件商品七天内只能推荐一次", Toast.LENGTH_SHORT).show();
        }else {
            Intent recommendUpdate = new Intent();
            recommendUpdate.setAction("refresh");
            recommendUpdate.addCategory(Intent.CATEGORY_DEFAULT);
            getBroadcastManager().sendBroadcast(recommendUpdate);
            Intent intent = new Intent(this, RecommendSuccessActivity.class);
            // The item handed to the success screen already carries the reason set in
            // submitRecommend.
            intent.putExtra("good", goodsItem);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestFailed(int id, ErrorInfo error) {
        
        super.onRequestFailed(id, error);
        
         hideLoading();
        // Server-side errors show the server's own message; every other failure gets a generic
        // "submit again" notice.
        if (NetworkUtil.isServerError(error.getCode())) {
            AppUtil.makeToast(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            AppUtil.makeToast(this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
        }
    }

	
	/**
	 * Builds a fresh non-cancelable dialog only when there is none or the current one is not
	 * showing; otherwise the existing dialog and its message are kept.
	 */
	private void showLoading(String info){
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage(info);
                loadingDialog.setCancelable(false);
                loadingDialog.setOnKeyListener(new DismissKeyListener(this));
            }
        }

    /**
     * The reference is cleared only after a showing dialog is dismissed, which lets the next
     * showLoading build a new one.
     */
    private void hideLoading() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Counts every character of the current text, including the spaces that submitRecommend
		// later trims, so 37 characters show as "37/100"; the 100 is only displayed and not
		// enforced here.
		int length = s.length();
		wordCountView.setText(length + "/100");
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
