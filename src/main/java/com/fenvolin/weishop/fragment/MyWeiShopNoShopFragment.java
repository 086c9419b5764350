/*
 * Shown when the user has no shop; the create and bind buttons both run openShopSetup and differ
 * only in the analytics event they log. openShopSetup chooses where to go from the account state:
 * login when there is no user id, EditWeiShopActivity when the shop is bound but its info is
 * incomplete, BindActivity when it is not bound, and nothing when it is bound and complete.
 */
package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.BaseFragment;
import com.elvevik.fenvolin.model.ShopBindInfo;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.weishop.activity.BindActivity;
import com.fenvolin.weishop.activity.EditWeiShopActivity;

/**
 * 我的页面没有店铺界面
 */
public class MyWeiShopNoShopFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.weishop_no_shop_fragment, null);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        View buyBtn = root.findViewById(R.id.mywd_buyshop);
        buyBtn.setOnClickListener(this);
        View bindBtn = root.findViewById(R.id.mywd_bindshop);
        bindBtn.setOnClickListener(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public String getPageName() {
        return "WD_SHOP";
    }
    
    @Override
    public void onClick(View clickview) {
        int clickid = clickview.getId();
        if(clickid == R.id.mywd_buyshop || clickid == R.id.mywd_bindshop) {
            // Both buttons pass false, so BindActivity always gets jump_to_import_taobao false
            // from here.
            openShopSetup(false);
            //统计事件
            if(clickid == R.id.mywd_buyshop) {
                ToastUtil.onEvent(R.integer.event_id_wd_unactive_create_weishop);
            }else if(clickid == R.id.mywd_bindshop) {
                ToastUtil.onEvent(R.integer.event_id_wd_unactive_bind_weishop);
            }
        }
    }
    
    /**
     * 配置店铺
     */
    private void openShopSetup(final boolean importTaobao) {
        final FragmentActivity activity = getActivity();
        final AccountInfo accountInfo = LoginHelper.getAccountInfo(activity);
        // An empty userId counts as not logged in; the importTaobao flag is handed on to the login
        // flow.
        if(TextUtils.isEmpty(accountInfo.userId)) {//没有登录
            LoginHelper.login(activity, importTaobao);
        }else {
            final ShopBindInfo bSet = accountInfo.bindInfo;
            // A bound shop with complete info falls through without opening anything.
            if(bSet != null && bSet.isBound()) {
                if(!bSet.isShopInfoComplete()) {//跳转到编辑店铺
                    Intent intent = new Intent(activity, EditWeiShopActivity.class);
                    startActivity(intent);
                }
            }else {//跳转到绑定微店店铺
                Intent intent = new Intent(activity, BindActivity.class);
                intent.putExtra("jump_to_import_taobao", importTaobao);
                startActivity(intent);
            }
        }
    }
}
