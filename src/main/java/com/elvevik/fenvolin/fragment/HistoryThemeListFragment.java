/*
 * Shows a refreshable, paged grid of past themes for the theme code in the arguments, with a back
 * button in its own layout and a custom template view. Refresh and load-more both call
 * requestHistory with the page field; createRefreshRequest sets it to 1 and parseResponse raises
 * it after each parsed page. parseResponse serialises the ThemeData to JSON and reads it back with
 * HistoryThemeListParser into ThemeInfo entries, treating 32 or more as a full page. After a
 * refresh or load-more that leaves the grid non-empty, an end footer is added once for the
 * fragment's lifetime. Tapping an entry opens that theme.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.GetHistoryThemeListResponse;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.template.support.fragment.VapPageRequest;
import com.elvevik.fenvolin.utils.CommentApi;
import com.elvevik.fenvolin.utils.HistoryThemeListParser;
import com.jalnelix.vap.api.kdserver.model.ReqThemeDetailData;
import com.jalnelix.vap.api.kdserver.model.ThemeData;
import com.jalnelix.vap.android.ResultCallback;

public class HistoryThemeListFragment extends TemplateFragmentImpl<ThemeInfo, ThemeData> {

    /**
     * Next page to request: reset to 1 on refresh and raised once per parsed response.
     */
    private int page = 1;
    /**
     * Set once the footer is added; nothing here clears it, so the footer is added at most once.
     */
    private boolean footerAdded = false;
    /**
     * Starts as an empty string, but Bundle.getString returns null for a missing key, so it can
     * become null.
     */
    private String themeCode = "";

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            themeCode = bundle.getString("themeCode");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_theme_list, null);
        View back = view.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new HistoryBackClickListener(this));
        return view;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        refresh(true);
    }


    @Override
    protected ItemList<ThemeInfo> createAdapter(TemplateConfig factory) {
        return new ImageGridAdapter<ThemeInfo>(getActivity(), new HistoryThemeItemFactory(this), 0, getPath());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onItemClick(ThemeInfo data, View headerView, int position) {
        // Opens the tapped theme by id and title, with a path naming this list and its theme code:
        // code "X" gives "theme/getThemeHisList_X".
        ShopNavigator.openTheme(getActivity(), data.id, data.title, Path.create("theme/getThemeHisList_" + themeCode));
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean useDefaultLoadMoreListener() {
        return true;
    }

    @Override
    protected void onLoadMoreFinished(ThemeData data) {
        // Runs the footer check after each load-more, as onRefreshed does after a refresh.
        showLoadMoreFooter();
    }

    @Override
    protected void onRefreshed(ThemeData data) {
        showLoadMoreFooter();
    }

    private void showLoadMoreFooter() {
        TemplateView template = getTemplateView();
        // Skipped when there is no template view yet or the grid is empty, so an empty result gets
        // no footer.
        if (template != null && !template.isEmpty()) {
            if (!footerAdded) {
                // Inflated without a parent; footerAdded keeps this to a single add.
                template.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_indie, null));
                footerAdded = true;
            }
        }
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig factory) {
        return new HistoryThemeTemplate(this, getActivity());
    }

    private void requestHistory(ResultCallback<ThemeData> callback, int page) {
        ReqThemeDetailData reqData = new ReqThemeDetailData();
        fillRequestParams(reqData);
        reqData.setThemeCode(themeCode);
        reqData.setPage(page);
        reqData.setPageSize(32);
        CommentApi.getKdServerService().themeGetThemeHisList(reqData, callback);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        // A refresh restarts at page 1. parseResponse advances the counter.
        page = 1;
        // The lambda reads the page field at call time, so it sends the 1 just set.
        return new VapPageRequest<ThemeData>(msg, ThemeData.class, callback -> requestHistory(callback, page));
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return new VapPageRequest<ThemeData>(msg, ThemeData.class, callback -> requestHistory(callback, page));
    }

    @Override
    protected PageResult<ThemeInfo> parseResponse(ThemeData data, boolean loadMore) {
        // Goes through a JSON string so HistoryThemeListParser can read the ThemeData as text.
        // Null themes give a page with no more to load.
        GetHistoryThemeListResponse response = HistoryThemeListParser.parse(JSON.toJSONString(data));
        PageResult<ThemeInfo> page = new PageResult<ThemeInfo>();
        page.items = response.themes;
        // 32 matches the page size set in requestHistory; a short page ends paging.
        page.hasMore = (response.themes != null && response.themes.size() >= 32);
        page.config = new TemplateConfig();
        // The first refresh parses page 1, so the next load-more asks for page 2.
        this.page++;
        return page;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }
}
