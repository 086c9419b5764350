/*
 * Lists themes in pages of 30 through the template framework, with both pull-to-refresh and
 * load-more turned on. A refresh requests page 1 and load-more requests pageNo + 1. Each reply
 * stores its page number and may add a single no-more footer. Tapping a theme opens either its URL
 * or its detail screen, depending on moduleType. scrollToTopAndRefresh comes from RefreshCallback
 * and lets a caller jump back to the top and reload.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.GetThemeListRequest;
import com.elvevik.fenvolin.request.GetThemeListRequest.GetThemeListResponse;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

public class ThemeListFragment extends TemplateFragmentImpl implements RefreshCallback {
    /**
     * Page number of the last reply, used to work out the next load-more page.
     */
    private int pageNo;
    /**
     * Ensures the no-more footer is added at most once. Nothing in this class resets it.
     */
    private boolean footerAdded = false;
    /**
     * Path named THEME, returned by getPath and given to every adapter this fragment creates.
     */
    private Path themePath = Path.create("THEME");

    @Override
    protected PageResult parseResponse(Object data, boolean isCacheData) {
        return toPageResult((GetThemeListResponse) data, isCacheData);
    }

    @Override
    protected void onItemClick(TemplateItem templateItem, View itemView, int position) {
        onThemeItemClick((ThemeInfo) templateItem, itemView, position);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        handleLoadMoreResponse((GetThemeListResponse) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        handleRefreshResponse((GetThemeListResponse) data);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message responseMessage) {
        return buildLoadMoreRequest(responseMessage);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message responseMessage) {
        return buildRefreshRequest(responseMessage);
    }

    @Override
    public Path getPath() {
        return themePath;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_list, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        refresh(true);
    }

    /**
     * Does nothing until a view and a non-empty adapter exist. Otherwise it stops any fling, moves
     * to the first row, then starts a refresh.
     */
    @Override
    public void scrollToTopAndRefresh() {
        TemplateView templateView = getTemplateView();
        ItemList<ThemeInfo> adapter = getAdapter();
        if(templateView == null || adapter == null || adapter.getCount() <= 0) {
            return;
        }
        templateView.stopScroll();
        templateView.setSelection(0);
        templateView.startRefresh();
    }

    /**
     * The page size of 30 matches the threshold used in toPageResult.
     */
    private AbsBusinessRequest buildRequest(Message responseMessage, int page) {
        return new GetThemeListRequest(getSafeActivity(), responseMessage, page, 30);
    }

    protected AbsBusinessRequest buildRefreshRequest(Message responseMessage) {
        return buildRequest(responseMessage, 1);
    }

    protected AbsBusinessRequest buildLoadMoreRequest(Message responseMessage) {
        return buildRequest(responseMessage, pageNo + 1);
    }

    protected PageResult<ThemeInfo> toPageResult(GetThemeListResponse response, boolean fromCache) {
        PageResult<ThemeInfo> pageResult = new PageResult<ThemeInfo>();
        pageResult.items = response.themes;
        // For example, 30 themes set hasMore to true, while 10 themes or a null list set it to
        // false.
        pageResult.hasMore = (response.themes != null && response.themes.size() >= 30);
        // Left with default settings, and createAdapter passes template 0 instead of reading it.
        pageResult.config = new TemplateConfig();
        return pageResult;
    }

    @Override
    protected ItemList<ThemeInfo> createAdapter(TemplateConfig config) {
        return new ImageGridAdapter<ThemeInfo>(getSafeActivity(), new ChatType(this), 0, getPath());
    }

    /**
     * Refresh and load-more replies are handled the same way: the page is stored, then the footer
     * is checked.
     */
    protected void handleRefreshResponse(GetThemeListResponse response) {
        this.pageNo = response.page;
        showFooter();
    }

    protected void handleLoadMoreResponse(GetThemeListResponse response) {
        this.pageNo = response.page;
        showFooter();
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new Conversation(this, getSafeActivity());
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

    /**
     * moduleType "h5" opens jumpUrl, and "theme" opens that theme with the THEMELIST path. Any
     * other value is ignored.
     */
    protected void onThemeItemClick(ThemeInfo item, View itemView, int position) {
        if("h5".equals(item.moduleType)) {
            ShopNavigator.openUrl(getSafeActivity(), item.jumpUrl, "", "");
        } else if("theme".equals(item.moduleType)) {
            ShopNavigator.openTheme(getSafeActivity(), item.id, item.title, Path.create("THEMELIST"));
        }
    }

    /**
     * Adds the no-more footer only after templateView.hasMore() turns false, and only once.
     */
    private void showFooter() {
        TemplateView templateView = getTemplateView();
        if (templateView != null && !templateView.hasMore() && !footerAdded) {
            LayoutInflater inflater = LayoutInflater.from(getSafeActivity());
            View footerView = inflater.inflate(R.layout.view_no_more, null);
            templateView.addFooterView(footerView);
            footerAdded = true;
        }
    }
}
