/*
 * Shows the seller's customer list under a header with live and total customer counts, and lets
 * the seller open an IM chat with a customer, paying points when a cost applies. Refresh and
 * load-more both send a CustomerListRequest. parseResponse turns the CustomerPage into one
 * PageResult, and onTemplateReady adds any header built in createPage. The package-private methods
 * near the end start per-customer tasks (loadCustomer, fetchPage) and handle their results.
 * showPointsDialog checks the balance, handleResult opens the chat on success, and the error
 * methods show a toast.
 */
package com.fenvolin.weishop.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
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
import com.fenvolin.weishop.api.CustomerItem;
import com.fenvolin.weishop.api.CustomerListRequest;
import com.fenvolin.weishop.api.CustomerPage;
import com.fenvolin.weishop.api.PointsInfo;

import java.util.HashMap;
import java.util.List;

public class CustomerManagerFragment extends TemplateFragmentImpl {

    /**
     * Built in createPage only when hasCache is true; while it stays null, onTemplateReady adds no
     * header.
     */
    private View headerView;

    
    /**
     * Any change to the list reloads it fully.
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
        // The cast assumes a CustomerPage; any other object throws ClassCastException.
        return createPage((CustomerPage) obj, hasCache);
    }

    @Override
    protected void onRefreshed(Object obj) {
        // Refresh results go to onRefresh, an empty hook here.
        onRefresh((CustomerPage) obj);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message message) {
        return createMessageTask(message);
    }

    @Override
    protected void onLoadMoreFinished(Object obj) {
        // Load-more results go to onListLoaded, an empty hook here.
        onListLoaded((CustomerPage) obj);
    }

    
    protected void onCachedData(Object obj) {
        // Cached data is passed to onListFailed, which starts a fresh refresh; caching is disabled
        // by isCacheEnabled.
        onListFailed((CustomerPage) obj);
    }

    private BaseRequest createMessageTask(Message message) {
        return new CustomerListRequest(getActivity(), message);
    }

    /**
     * hasMore is false, so the list counts as complete after one page even though load-more is
     * enabled.
     */
    protected PageResult createPage(CustomerPage page, boolean hasCache) {
        PageResult result = new PageResult();
        result.hasMore = false;
        result.items = page.items;
        result.config = new TemplateConfig();
        // Each call with hasCache set builds a new header from the page's counts and replaces the
        // earlier reference.
        if(hasCache){
            headerView = createHeaderView(page);
        }
        return result;
    }

    protected void onListLoaded(CustomerPage page) {
    }

    @Override
    protected void onTemplateReady(TemplateView itemTemplate) {
        // The header is attached before the base class finishes setting up the template.
        if (headerView != null) {
            itemTemplate.addHeaderView(headerView);
        }

        super.onTemplateReady(itemTemplate);
    }

    protected void onListFailed(CustomerPage page) {
        // Retries by reloading the whole list; calling this again while loads keep arriving
        // repeats the refresh.
        refresh(true);
    }

    private View createHeaderView(CustomerPage page){
        // The counts are converted with String.valueOf, so 12 live and 40 total show as "12" and
        // "40".
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_customer_manager, null);
        ((TextView)headerView.findViewById(R.id.tv_live_customer)).setText(String.valueOf(page.liveCustomerCount));
        ((TextView)headerView.findViewById(R.id.tv_all_customer)).setText(String.valueOf(page.allCustomerCount));
        return headerView;
    }

    protected void onRefresh(CustomerPage page) {
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList createAdapter(TemplateConfig config) {
        // The listener receives this fragment, giving it access to the package-private methods
        // below.
        return new ImageGridAdapter(getActivity(), new CustomerManagerListener(this), 0, getPath());
    }

    
    /**
     * No cache key, consistent with isCacheEnabled returning false.
     */
    protected String getCacheKey() {
        return null;
    }

    @Override
    public void initView(View view, android.os.Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts the first load as soon as the view is set up.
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
    void loadCustomer(CustomerItem customer) {
        // Each call builds a new CustomerCountTask, and the customer is passed both to its
        // constructor and to fetch.
        new CustomerCountTask(this, getActivity(), customer).fetch(customer);
    }

    /**
     * 网络异常
     */
    void showNetworkError(CustomerItem customer, ErrorInfo error) {
        AppUtil.makeToast(getActivity(), "网络服务异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 积分窗口
     */
    void showPointsDialog(CustomerItem customer, PointsInfo pointsInfo) {
        // Three outcomes. A cost of zero or less opens the chat directly. With cost 5 and 3
        // available, only a not-enough-points toast appears. With cost 5 and 8 available, a dialog
        // shows both numbers; OK passes the customer and points to CustomerPointsListener, and
        // Cancel just closes.
        if (pointsInfo.costPoints <= 0) {
            openChat(customer);
        }else if (pointsInfo.availablePoints < pointsInfo.costPoints) {
            AppUtil.makeToast(getActivity(), "您当前积分不足，请先到首页签到赚取积分", Toast.LENGTH_SHORT).show();
        }else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("打个招呼")
                    .setMessage("每次主动联系买家消耗" + pointsInfo.costPoints + "积分\n可用积分" + pointsInfo.availablePoints)
                    .setPositiveButton(R.string.ok, new CustomerPointsListener(this, customer, pointsInfo))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    void fetchPage(CustomerItem customer, int times) {
        // A new task per call; times is passed through unchanged to submit.
        new CustomerPageTask(this, getActivity(), customer).submit(customer, times);
    }

    /**
     * 处理请求结果
     */
    void handleResult(CustomerItem customer, boolean isResultOk) {
        // A failed result gets the same toast as a network error.
        if (isResultOk) {
            openChat(customer);
        }else {
            AppUtil.makeToast(getActivity(), "网络服务异常，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The error details are not used; the message is the same generic network toast.
     */
    void showNetworkErrorToast(CustomerItem customer, ErrorInfo error) {
        AppUtil.makeToast(getActivity(), "网络服务异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转IM聊天
     */
    void openChat(CustomerItem customer) {
        // Builds POST parameters from the customer's user id and the logged-in account's shop id
        // and marks the sender as seller. It then opens WebViewActivity in IM mode with them.
        AccountInfo account = LoginHelper.getAccountInfo(getActivity());
        HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("to_user_id", customer.userId);
        params.put("im_enter", "shop");
        params.put("im_shop_id", account.shopId);
        params.put("is_seller", "true");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", "http://api.m.shop.example/jump/chat.do");
        // TextUtils.isEmpty covers both null and "", and either gives the anonymous-user title.
        intent.putExtra("title", TextUtils.isEmpty(customer.userName) ? "小铺匿名用户" : "小铺用户 "+customer.userName);
        intent.putExtra("post_params", params);
        intent.putExtra("is_im", true);
        startActivity(intent);
    }

}
