package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.GetHistoryThemeListResponse;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.router.PageRouter;
import com.elvevik.fenvolin.template.DataSource;
import com.elvevik.fenvolin.template.Template;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.datasource.ItemDataSource;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.ResponseHandler;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragment;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.utils.CommentApi;
import com.elvevik.fenvolin.utils.HistoryThemeListParser;
import com.jalnelix.vap.api.kdserver.model.ReqThemeDetailData;
import com.jalnelix.vap.api.kdserver.model.ThemeData;
import com.qualator.network.vap.core.VapCallback;

/**
 * Paged list of a theme's history, 32 per page, with a back button and a fixed end footer.
 */
public class HistoryThemeListFragment extends TemplateFragmentImpl<ThemeInfo, ThemeData> {

    private int page = 1;
    private boolean footerAdded = false;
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
            // Bundle.getString returns null when the key is absent, replacing the "" default.
            themeCode = bundle.getString("themeCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_theme_list, null);
        View back = view.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new HistoryBackClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        startLoad(true);
    }


    @Override
    protected DataSource<ThemeInfo> createDataSource(TemplateConfig factory) {
        return new ItemDataSource<ThemeInfo>(getActivity(), new HistoryThemeItemFactory(this), 0, getStartArea());
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void trackItemClick(ThemeInfo data, View headerView, int position) {
        // The refer carries the theme code, e.g. "theme/getThemeHisList_abc".
        PageRouter.openThemeDetail(getActivity(), data.id, data.title, null, "theme/getThemeHisList_" + themeCode);
    }

    @Override
    protected boolean useDefaultRefreshListener() {
        return true;
    }

    @Override
    protected boolean useDefaultLoadMoreListener() {
        return true;
    }

    /**
     * The footer is attempted after both loads and refreshes. showLoadMoreFooter adds it only
     * once.
     */
    @Override
    protected void onPageLoaded(ThemeData data) {
        showLoadMoreFooter();
    }

    @Override
    protected void onPageRefreshed(ThemeData data) {
        showLoadMoreFooter();
    }

    @Override
    protected ResponseHandler<ThemeData> createResponseHandler(TemplateFragment f) {
        return new HistoryThemeResponseHandler(this, f);
    }

    private void showLoadMoreFooter() {
        Template template = getTemplate();
        // Nothing is added while the template is empty. footerAdded is never reset, so later
        // refreshes do not add a second footer.
        if (template != null && !template.isEmpty()) {
            if (!footerAdded) {
                template.setFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_indie, null));
                footerAdded = true;
            }
        }
    }

    @Override
    protected Template createTemplate(TemplateConfig factory) {
        return new HistoryThemeTemplate(this, getActivity());
    }

    private void requestHistory(VapCallback callback, int page) {
        ReqThemeDetailData reqData = new ReqThemeDetailData();
        fillRequestParams(reqData);
        reqData.setThemeCode(themeCode);
        reqData.setPage(page);
        reqData.setPageSize(32);
        CommentApi.getInstance().themeGetThemeHisList(reqData, callback);
    }

    @Override
    protected void requestFirstPage(VapCallback callback) {
        // A refresh restarts at page 1. createPage advances the counter.
        page = 1;
        requestHistory(callback, page);
    }

    @Override
    protected void requestNextPage(VapCallback callback) {
        requestHistory(callback, page);
    }

    @Override
    protected PageResult<ThemeInfo> createPage(ThemeData data, boolean loadMore) {
        // The response is turned into JSON and parsed again to obtain the ThemeInfo list.
        GetHistoryThemeListResponse response = HistoryThemeListParser.parse(JSON.toJSONString(data));
        PageResult<ThemeInfo> page = new PageResult<ThemeInfo>();
        page.items = response.themes;
        // 32 matches the page size requested in requestHistory, so a short or null list ends
        // paging.
        page.hasMore = (response.themes != null && response.themes.size() >= 32);
        page.config = new TemplateConfig();
        this.page++;
        return page;
    }
}
