/*
 * Shows the seller's collected-shop entries in a template list and lets the seller open an IM chat
 * with an entry's user, paying points when a cost applies. The base class drives loading. Refresh
 * and load-more both send a CollectShopCountRequest. parseResponse turns the CollectShopPage into
 * one PageResult, and onTemplateReady attaches any header that createPage inflated. The
 * package-private methods near the end start per-item tasks (fetchCount, fetchPage) and handle
 * their outcomes. showPointsDialog checks the point balance before chatting, handleResult opens
 * the chat on success, and the error methods show a toast.
 */
package com.fenvolin.weishop.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.util.AppUtil;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.weishop.api.CollectShopCountRequest;
import com.fenvolin.weishop.api.CollectShopItem;
import com.fenvolin.weishop.api.CollectShopPage;
import com.fenvolin.weishop.api.PointsInfo;

import java.util.HashMap;
import java.util.List;

public class CollectShopCountFragment extends TemplateFragmentImpl {

    /**
     * Set only in createPage when hasCache is true; while it stays null, onTemplateReady adds no
     * header.
     */
    private View headerView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_shop_count, null);
    }

    
    /**
     * Any change to the item list triggers a full refresh rather than updating rows in place.
     */
    public void onItemsChanged(List listItems) {
        refresh(true);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message message) {

        return createMessageTask(message);
    }

    @Override
    protected PageResult parseResponse(Object obj, boolean hasCache) {
        // The cast assumes the request delivers a CollectShopPage; any other object throws
        // ClassCastException.
        return createPage((CollectShopPage) obj, hasCache);
    }

    @Override
    protected void onRefreshed(Object obj) {
        // Refresh results are forwarded to onCollectFailed, an empty hook here that a subclass can
        // override.
        onCollectFailed((CollectShopPage) obj);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message message) {
        return createMessageTask(message);
    }

    @Override
    protected void onLoadMoreFinished(Object obj) {
        onCollectLoaded((CollectShopPage) obj);
    }

    
    /**
     * Forwards cached data to the empty onRefresh hook; isCacheEnabled returns false, so this path
     * depends on the base class calling it anyway.
     */
    protected void onCachedData(Object obj) {
        onRefresh((CollectShopPage) obj);
    }

    private BaseRequest createMessageTask(Message message) {
        return new CollectShopCountRequest(getActivity(), message);
    }

    /**
     * Wraps the whole page as one result with a default TemplateConfig; hasMore is false, so the
     * list is marked complete after this page even though load-more is enabled.
     */
    protected PageResult createPage(CollectShopPage page, boolean hasCache) {
        PageResult result = new PageResult();
        result.hasMore = false;
        result.items = page.items;
        result.config = new TemplateConfig();
        // Each call with hasCache set inflates a new header and replaces the earlier reference.
        if(hasCache){
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_collect_shop_count, null);
        }
        return result;
    }

    protected void onCollectLoaded(CollectShopPage page) {
    }

    @Override
    protected void onTemplateReady(TemplateView itemTemplate) {
        if (headerView != null) {
            itemTemplate.addHeaderView(headerView);
        }

        super.onTemplateReady(itemTemplate);
    }

    protected void onCollectFailed(CollectShopPage page) {
    }

    protected void onRefresh(CollectShopPage page) {
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList createAdapter(TemplateConfig config) {
        // The listener receives this fragment, giving it access to the package-private methods
        // below.
        return new ImageGridAdapter(getActivity(), new CollectShopPageListener(this), 0, getPath());
    }

    
    /**
     * No cache key, matching isCacheEnabled returning false.
     */
    protected String getCacheKey() {
        return null;
    }

    @Override
    public void initView(View view, android.os.Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts loading the first page as soon as the view is set up, without waiting for a pull.
        refresh(true);
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    
    protected boolean isCacheEnabled() {
        return false;
    }

    
    protected boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * 拉取数据
     */
    void fetchCount(CollectShopItem count) {
        // A new task is built for every call, and the item is passed both to its constructor and
        // to fetch.
        new CollectShopCountTask(this, getActivity(), count).fetch(count);
    }

    /**
     * 网络异常
     */
    void showNetworkError(CollectShopItem count,ErrorInfo error) {
        AppUtil.makeToast(getActivity(), "网络服务异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 积分窗口
     */
    void showPointsDialog(CollectShopItem count, PointsInfo pointsInfo) {
        // Three outcomes. A cost of zero or less opens the chat at once. With cost 10 and 6
        // available, only a not-enough-points toast appears. With cost 10 and 25 available, a
        // dialog shows both numbers; OK hands the item and points to PointsConfirmListener, and
        // Cancel just closes.
        if (pointsInfo.costPoints <= 0) {
            openChat(count);
        }else if (pointsInfo.availablePoints < pointsInfo.costPoints) {
            AppUtil.makeToast(getActivity(), "您当前积分不足，请先到首页签到赚取积分", Toast.LENGTH_SHORT).show();
        }else {
            new AlertDialog.Builder(getActivity())
                .setTitle("打个招呼")
                .setMessage("每次主动联系买家消耗" + pointsInfo.costPoints + "积分\n可用积分" + pointsInfo.availablePoints)
                .setPositiveButton(R.string.ok, new PointsConfirmListener(this, count, pointsInfo))
                .setNegativeButton(R.string.cancel, null)
                .show();
        }
    }

    void fetchPage(CollectShopItem count, int times) {
        // Like fetchCount, each call builds a new task; times is passed through unchanged to
        // submit.
        new CollectShopPageTask(this, getActivity(), count).submit(count, times);
    }

    /**
     * 处理请求结果
     */
    void handleResult(CollectShopItem collectCount, boolean isResultOk) {
        // A failed result gets the same network-error toast as the error callbacks.
        if (isResultOk) {
            openChat(collectCount);
        }else {
            AppUtil.makeToast(getActivity(), "网络服务异常，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 网络异常
     */
    void showNetworkErrorToast(CollectShopItem collectCount,ErrorInfo error) {
        AppUtil.makeToast(getActivity(), "网络服务异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转IM聊天
     */
    void openChat(CollectShopItem collectCount) {
        // Builds POST parameters from the target user's id and the logged-in account's shop id and
        // marks the sender as seller. It then opens WebViewActivity in IM mode with those
        // parameters.
        AccountInfo account = LoginHelper.getAccountInfo(getActivity());
        HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("to_user_id", collectCount.userId);
        params.put("im_enter", "shop");
        params.put("im_shop_id", account.shopId);
        params.put("is_seller", "true");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", "http://api.m.shop.example/jump/chat.do");
        // TextUtils.isEmpty also covers a null name, so both null and "" get the anonymous-user
        // title.
        intent.putExtra("title", TextUtils.isEmpty(collectCount.userName) ? "小铺匿名用户" : "小铺用户 "+collectCount.userName);
        intent.putExtra("post_params", params);
        intent.putExtra("is_im", true);
        startActivity(intent);
    }

}
