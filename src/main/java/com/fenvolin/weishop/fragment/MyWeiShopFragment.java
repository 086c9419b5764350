/*
 * Chooses which child screen to show for the signed-in user's shop and keeps a new-message dot in
 * sync. On each resume, switchShopFragment reads the account: if shop info is not loaded yet it
 * shows the loading view and sends ShopInfoRequest, and the response calls switchShopFragment
 * again. Separately, a stored flag decides the dot; while it is false, MessageCountRequest asks
 * for a count. Both requests report back through the base handler, tagged 1 for shop info and 2
 * for messages, which onResponse and onFailure use to tell them apart.
 */
package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.fragment.BaseFragment;
import com.elvevik.fenvolin.model.ShopInfo2;
import com.fenvolin.weishop.request.ShopInfoRequest;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.activity.MessageActitvity;
import com.fenvolin.weishop.api.MessageCountRequest;
import com.fenvolin.weishop.model.ApiResult;

import java.util.HashMap;
import java.util.Map;

public class MyWeiShopFragment extends BaseFragment implements View.OnClickListener, LoadingListener {
	
	/**
	 * Shown while shop info loads or after it fails. contentView is always toggled to the opposite
	 * visibility.
	 */
	private LoadingInfoView loadingView;
	private View contentView;
	private View messageDot;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mine, null);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
	    loadingView = (LoadingInfoView) v.findViewById(R.id.loadingView);
        contentView = v.findViewById(R.id.container);
        // The loading view starts hidden, so the first onResume() goes straight to switchShopFragment.
        loadingView.setVisibility(View.GONE);
        loadingView.setLoadingListener(this);
        messageDot = v.findViewById(R.id.image_message_dot);
		v.findViewById(R.id.button_new_msg).setOnClickListener(this);
		v.findViewById(R.id.title_bar_back_btn).setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
        // A visible loading view means a request is in flight or an error is shown, so resuming
        // must not start another one.
        if (loadingView.getVisibility() != View.VISIBLE) {
            switchShopFragment();
        }
	    // Once set to true, the flag keeps the dot visible and stops the count request on later
	    // resumes. Nothing here sets it back to false.
	    boolean has = PrefUtil.getBoolean(getActivity(), "weishop_has_new_msg", false);
	    messageDot.setVisibility(has ? View.VISIBLE : View.INVISIBLE);
	    if (!has) {
            fetchNewMessages();
        }
		super.onResume();
	}
	
	private void fetchNewMessages(){
        Map<String, String> params = new HashMap<String, String>();
        FragmentActivity activity = getActivity();
        // An empty or missing stored id is sent as "0".
        String maxId = PrefUtil.getString(activity, "weishop_msg_max_id");
        params.put("id", TextUtils.isEmpty(maxId) ? "0" : maxId);
        params.put("lan", "zh-cn");
        // Message 2 routes the count result to the requestId == 2 branches below.
        new MessageCountRequest(activity, params, getRequestHandler().obtainMessage(2)).execute();
	}

    @Override
    public String getPageName() {
        return "WD_SHOP";
    }

    @Override
    public void onRetry() {
        switchShopFragment();
    }
	
    private void switchShopFragment(){
        AccountInfo account = LoginHelper.getAccountInfo(getActivity());
        boolean hasShop = false;
        // With an empty userId no request is made and hasShop stays false, so the no-shop screen
        // is shown.
        if (!TextUtils.isEmpty(account.userId)) {
            if (!account.shopInfoLoaded) {
                loadShopInfo();
                return;
            }
            ShopInfo2 shopInfo = account.shopInfo;
            // A shop counts only if it exists and is both created and active.
            hasShop = shopInfo != null && shopInfo.isShopCreated() && shopInfo.isShopActive();
        }
        FragmentManager fm = getChildFragmentManager();
        // The tag check avoids rebuilding the same screen. For example, if hasShop is true and the
        // tagged child is already a MyWeiShopHasShopFragment, newFragment stays null and only the
        // visibility below changes.
        Fragment fragment = fm.findFragmentByTag("fragment_tag");
        BaseFragment newFragment = null;
        if (hasShop && !(fragment instanceof MyWeiShopHasShopFragment)) {
            newFragment = new MyWeiShopHasShopFragment();
        }else if (!hasShop && !(fragment instanceof MyWeiShopNoShopFragment)) {
            newFragment = new MyWeiShopNoShopFragment();
        }
        if (newFragment != null) {
            fm.beginTransaction().replace(R.id.container, newFragment, "fragment_tag").commit();
        }
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
		loadingView.showLoading();
	}

	private void loadShopInfo() {
        showLoading();
        new ShopInfoRequest(getActivity(), getRequestHandler().obtainMessage(1)).execute();
	}
    @Override
    public void onResponse(int requestId, Object object)  {
        if (requestId == 1) {
            // The shop response can arrive after the fragment is detached, and then its child
            // manager and views must not be touched.
            if (isAdded()) {
                switchShopFragment();
            }
        }else if (requestId == 2){
            int itemCount = (Integer) ((ApiResult) object).data;
            // Only a positive count turns the dot on and saves the flag. A count of zero leaves
            // the dot as it was.
            if (itemCount > 0){
                messageDot.setVisibility(View.VISIBLE);
                PrefUtil.putBoolean(getActivity(), "weishop_has_new_msg", true);
            }
        }
    }

	@Override
	public void onFailure(int requestId, ErrorInfo error) {
        if (requestId == 1) {
		    // The error state keeps the loading view visible, so onResume() skips switching until
		    // onRetry.
		    loadingView.showError(true);
        }else if (requestId == 2){
            // If the count request fails, the dot is hidden and the flag stays false, so the next
            // resume asks again.
            messageDot.setVisibility(View.INVISIBLE);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_new_msg:
				openMessages();
				break;
			case R.id.title_bar_back_btn:
				getActivity().finish();
				break;
		}
	}
	
	private void openMessages(){
		startActivity(new Intent(getActivity(), MessageActitvity.class));
		ToastUtil.show(R.string.open_msg_tips);
	}

}
