/*
 * Base for list pages that fetch data through refresh or load-more requests and show it in a
 * TemplateView and ItemList built on first data. refresh and loadMore go through request, which
 * tags the reply Message with a fresh request id and asks the subclass to build the request.
 * Replies arrive in onResult or onError, and only the one that matches the latest id is handled.
 * handleData parses the reply, builds the view and adapter from the parsed config, then clears,
 * prepends or appends items and picks the empty or content state. requestCount, loadType and
 * isLoading are shared by these steps, so a newer request or onDataLoaded retires any reply still
 * in flight.
 */
package com.elvevik.fenvolin.template.support.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvevik.fenvolin.fragment.BaseKeepAliveFragment;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ItemClickListener;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.OnScrollListener;
import com.elvevik.fenvolin.template.OnTemplateItemListener;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.fenvolin.net.error.ErrorInfo;

import java.util.List;

public abstract class TemplateFragment<T extends TemplateItem, R> extends BaseKeepAliveFragment implements ItemClickListener, OnTemplateItemListener, OnScrollListener {

    /**
     * Null until the first reply is handled, because initTemplate creates it; request and
     * handleError check it for null.
     */
    private TemplateView templateView;

    /**
     * 数据适配器
     */
    private ItemList<T> adapter;

    /**
     * 请求Id计数器
     */
    private int requestCount = 0;

    /**
     * 接收请求结果的Handler
     */
    private Handler handler = new FragmentHandler(this);

    /** Whether a request of this page is under way. */
    protected final boolean isLoading() {
        // Set in request and cleared only once the reply carrying the latest id is handled, or by
        // onDataLoaded; a reply with an older id leaves it untouched.
        return isLoading;
    }

    /** The handler that brings this page's request replies back to onResult / onError. */
    protected final Handler getMessageHandler() {
        return handler;
    }

    public final TemplateView getTemplateView() {
        return templateView;
    }

    public final ItemList<T> getAdapter() {
        return adapter;
    }

    /**
     * 下拉刷新
     */
    public void refresh(boolean showLoading) {
        // onRefresh passes false, so pull-to-refresh keeps the current items visible while the
        // request runs.
        request(0, showLoading);
    }


    /**
     * 加载更多
     */
    public void loadMore() {
        request(1, false);
    }


    /**
     * 创建刷新请求
     *
     * @return BaseRequest
     */
    protected abstract BaseRequest createRefreshRequest(Message msg);

    /**
     * 创建加载更多的请求 (分页)
     *
     * @return BaseRequest
     */
    protected abstract BaseRequest createLoadMoreRequest(Message msg);

    /**
     * 是否能上拉刷新
     *
     * @return true 支持
     * false 不支持
     */
    protected abstract boolean isRefreshEnabled();

    /**
     * 是否能上拉加载
     *
     * @return true 支持
     * false 不支持
     */
    protected abstract boolean isLoadMoreEnabled();

    /**
     * 创建Container
     *
     * @return TemplateView
     */
    protected abstract TemplateView createTemplateView(TemplateConfig config);

    /**
     * 解析数据
     *
     * @return PageResult
     */
    protected abstract PageResult<T> parseResponse(R response, boolean isRefresh);

    /**
     * @return 创建适配器
     */
    protected abstract ItemList<T> createAdapter(TemplateConfig item);

    /**
     * Hook called once, right after the view is created, its listeners are set and attachView has
     * placed it; the default does nothing.
     */
    protected void onTemplateReady(TemplateView view) {
    }

    protected abstract void attachView(TemplateView view);

    /**
     * 是否需要重置数据
     *
     * @return true 需要重置
     * false 不需要重置
     */
    protected abstract boolean shouldResetList();

    // ---------------Request Start---------------

    /**
     * 请求
     *
     * @param type        请求类型（0 刷新，1 加载更多）
     * @param showLoading 是否显示Loading
     */
    private void request(int type, boolean showLoading) {

        // 是否显示加载状态
        if (showLoading) {
            // A visible loading state starts from an empty list, so the old items are dropped
            // before the request goes out.
            showLoading();
            if (adapter != null) {
                adapter.clear();
            }
        }

        // On the first request the view does not exist yet, so these indicator resets are skipped.
        if (templateView != null) {
            // A refresh cancels the load-more footer and scrolls to the top, and a load-more stops
            // the pull indicator, so only one indicator runs at a time.
            if (type == 0) {
                templateView.stopLoadMore();
                templateView.setSelection(0);
            } else {
                templateView.stopRefresh();
            }
        }

        // 请求
        isLoading = true;
        // Each request gets a new id, which becomes the Message what; onResult and onError drop
        // any reply with an older id. For example, a refresh with id 3 followed by a load-more
        // with id 4 means the reply to 3 is ignored.
        requestCount++;
        // The type is read when the reply arrives, not carried in the message, which works because
        // only the latest request's reply is handled.
        loadType = type;
        BaseRequest resquest;
        Message msg= handler.obtainMessage(requestCount);
        if (type == 0) {
            resquest = createRefreshRequest(msg);
        } else {
            resquest = createLoadMoreRequest(msg);
        }

        // A subclass may return null to skip the request; the id is still used up, so any earlier
        // reply is ignored.
        if (resquest != null) {
            resquest.execute();
        }
    }

    /**
     * 源数据已经解析过了
     *
     * @param r 解析好的数据
     */
    public void onDataLoaded(R r) {
        // Bumping the id retires any in-flight request, so its late reply cannot overwrite this
        // data, which is then handled as a refresh.
        requestCount++;
        loadType = 0;
        handleData(loadType, r);
        isLoading = false;
    }

    // ---------------Request End---------------

    // ---------------Model Start---------------
    private void initTemplate(TemplateConfig templateConfig) {
        // Built on the first handled reply from the config that parseResponse returned; later
        // replies reuse the same view and their config is not used here.
        if (templateView == null) {
            templateView = createTemplateView(templateConfig);
            templateView.setOnScrollListener((OnScrollListener) this);
            templateView.setItemClickListener((ItemClickListener) this);
            templateView.setOnTemplateItemListener((OnTemplateItemListener) this);

            templateView.setRefreshEnabled(isRefreshEnabled());
            templateView.setLoadMoreEnabled(isLoadMoreEnabled());

            // attachView must put the view in the page; onTemplateReady runs only after that.
            attachView(templateView);
            onTemplateReady(templateView);
        }
        // Created after the view because it is handed to the view right away.
        if (adapter == null) {
            adapter = createAdapter(templateConfig);
            adapter.setNotifyOnChange(true);
            templateView.setAdapter(adapter);
        }
    }

    // ---------------Model End---------------

    // ---------------Define Start---------------

    protected abstract void showErrorInfo(ErrorInfo error);

    protected abstract void onRefreshed(R response);

    protected abstract void onLoadMoreFinished(R response);

    protected abstract void onEmptyData(R response);

    protected abstract void showLoading();

    protected abstract void showContent();
    // ---------------Define End---------------

    // ---------------Response Start---------------

    private int loadType;

    private boolean isLoading = false;

    /**
     * 处理请求结果
     *
     * @param type     请求类型（0 刷新，1 加载更多）
     * @param response 请求结果
     */
    private void handleData(int type, R response) {
        // Nothing is parsed or shown while getSafeActivity returns null; the caller still clears
        // isLoading.
        if (getSafeActivity() != null) {

            PageResult<T> result = parseResponse(response, type == 0);
            initTemplate(result.config);

            // 刷新完毕
            if (type == 0) {
                templateView.setSelection(0);
                templateView.stopRefresh();
            } else {
                templateView.stopLoadMore();
            }

            // Asked once per reply, and the same answer decides both clearing and append versus
            // prepend.
            boolean deleteList = shouldResetList();

            // Only a refresh can reset the list; a load-more always keeps what is there.
            if (type == 0 && deleteList) {
                adapter.clear();
            }

            List<T> t = result.items;
            if (t != null && t.size() > 0) {
                // A load-more or a resetting refresh appends, and a refresh without reset
                // prepends. For example, list [a, b] and a non-resetting refresh returning [c]
                // give [c, a, b].
                if (type == 1 || deleteList) {
                    adapter.appendItems(t);
                } else {
                    adapter.prependItems(t);
                }
            }

            // The load-more footer stays on only while the subclass allows it and the page reports
            // more data.
            templateView.setLoadMoreEnabled(isLoadMoreEnabled() && result.hasMore);

            if (type == 0) {
                onRefreshed(response);
            } else {
                onLoadMoreFinished(response);
            }

            // Emptiness is judged on the whole adapter, not on this reply, so a load-more that
            // returns nothing keeps the content; ignoreEmpty shows content even with zero items.
            if (adapter.getCount() == 0 && !result.ignoreEmpty) {
                onEmptyData(response);
                templateView.setLoadMoreEnabled(false);
            } else {
                showContent();
            }
        }
    }

    /**
     * 处理错误信息
     *
     * @param type 请求类型（0 刷新，1 加载更多）
     * @param err  错误信息
     */
    private void handleError(int type, ErrorInfo err) {
        // 页面是否已经有数据了？
        if (templateView == null || adapter == null || adapter.getCount() == 0) {
            // With nothing on screen the error view is shown; otherwise the list stays, the
            // running indicator stops and a short toast appears.
            showErrorInfo(err);
        } else {
            if (type == 0) {
                templateView.stopRefresh();
            } else {
                templateView.stopLoadMore();
            }
            if (getSafeActivity() != null) {
                Toast.makeText(getSafeActivity(), "内容加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public boolean isEmpty() {
        // Counts as empty until the view has been built.
        return templateView == null ? true : templateView.isEmpty();
    }


    /**
     * 响应上拉刷新
     */
    @Override
    public final void onRefresh(TemplateView refreshView) {
        refresh(false);
    }

    /**
     * 响应加载更多
     */
    @Override
    public final void onLoadMore(TemplateView refreshView) {
        loadMore();
    }

    /**
     * 点击数据项
     */
    @Override
    public final void onTemplateItemClick(TemplateView view, View v, int position) {
        // The position goes straight to the adapter.
        T item = adapter.getItem(position);
        onItemClick(item, v, position);
    }

    @Override
    public final boolean onTemplateItemLongClick(TemplateView view, View v, int position) {
        T item = adapter.getItem(position);
        return onItemLongClick(item, v, position);
    }

    protected void onItemClick(T item, View v, int position) {

    }

    protected boolean onItemLongClick(T item, View v, int position) {
        return false;
    }

    // ---------------Response End---------------

    // ---------------Base Callback Start---------------

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }


    protected void onResult(int what, Object result) {
        // Replies with an older id are dropped and leave isLoading as it is.
        if (what == requestCount) {
            // Unchecked cast: the handler has to deliver the type R that parseResponse expects.
            handleData(loadType, (R) result);
            isLoading = false;
        }
    }

    protected void onError(int what, ErrorInfo errorInfo) {
        if (what == requestCount) {
            handleError(loadType, errorInfo);
            isLoading = false;
        }
    }

    // ---------------Base Callback End---------------
}
