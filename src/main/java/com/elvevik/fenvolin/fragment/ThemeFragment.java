/*
 * Loads a theme's detail list in pages of 30 items through GetThemeDetailRequest and hands each
 * response to the base template fragment as a PageResult. It also decorates the list with header
 * and footer views chosen by the response's template number. Templates that TemplateUtil does not
 * support are shown in WebViewActivity instead, and the host activity is finished. The template of
 * the last parsed response is kept in templateType and decides how exposed items are reported.
 * pageNo is taken from each handled response to compute the next page, and footerAdded ensures the
 * "no more" footer is added at most once.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ThemeActivity;
import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.CollocationThemeItemInfo;
import com.elvevik.fenvolin.model.DatuThemeItemInfo;
import com.elvevik.fenvolin.model.DatuThemeItemInfo.DatuItem;
import com.elvevik.fenvolin.model.DuotuThemeItemInfo;
import com.elvevik.fenvolin.model.DuotuThemeItemInfo.DuotuItem;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.model.ProductThemeItemInfo;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.model.ThemeItemInfo;
import com.elvevik.fenvolin.report.ExposureReport;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.GetThemeDetailRequest;
import com.elvevik.fenvolin.request.GetThemeDetailRequest.GetThemeDetailResponse;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.util.RefreshTimer;
import com.elvevik.fenvolin.util.TemplateUtil;
import com.elvevik.fenvolin.view.GridLayout;
import com.elvevik.fenvolin.view.MMImgeView;
import com.elvevik.fenvolin.view.ScaleImageView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.ErrorInfo;

import java.util.Iterator;
import java.util.List;

/**
 * 主题详情界面
 */
public class ThemeFragment extends ProductReportTemplateFragment {
    private static final Logger LOG = LoggerFactory.getLogger("ThemeFragment");
    /**
     * 主题id
     */
    private String themeId;
    /**
     * Page number echoed by the last handled response. buildLoadMoreRequest asks for pageNo + 1,
     * so it must be updated by both refresh and load-more handling.
     */
    private int pageNo;
    /**
     * Overwritten by every toPageResult call, cached data included. onItemsExposed switches on it
     * to pick the item class to cast to.
     */
    private int templateType;
    /**
     * Created only for template 7 in createAdapter. onResume() and onPause() start and stop it, and onDestroy()
     * releases it.
     */
    private RefreshTimer refreshTimer;
    /**
     * Attached only to recommended-theme image views, whose tag is the ThemeInfo set in
     * handleThemeResponse. A view without that tag would fail the cast.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ThemeInfo theme = (ThemeInfo) view.getTag();
            openThemeDetail(theme);
        }
    };

    /**
     * Set once any footer has been added, either the recommended grid or the no-more view. Nothing
     * here resets it, so later pages never add a second footer.
     */
    private boolean footerAdded = false;

    @Override
    protected PageResult parseResponse(Object data, boolean isCacheData) {
        // The base class must deliver a GetThemeDetailResponse here, or the cast throws.
        return toPageResult((GetThemeDetailResponse) data, isCacheData);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        // Later pages only update pageNo and the footer. The headers built on refresh are not
        // rebuilt.
        handleEmptyThemeResponse((GetThemeDetailResponse) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        handleThemeResponse((GetThemeDetailResponse) data);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments themeId stays null and is passed unchanged into every request and
            // into the report id in openThemeDetail.
            themeId = arguments.getString("id");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Background is set before super.initView, then refresh(true) starts the first load as
        // soon as the view exists.
        view.setBackgroundResource(R.color.theme_background);
        super.initView(view, savedInstanceState);
        refresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshTimer != null) {
            refreshTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.stop();
            refreshTimer.release();
            // Nulled after release so that onResume() and onPause() skip it and createAdapter can build a new
            // one.
            refreshTimer = null;
        }
    }

    private AbsBusinessRequest buildRequest(Message responseMessage, int page) {
        // The page size of 30 must match the >= 30 hasMore checks in toPageResult and
        // handleThemeResponse; change all three together.
        return new GetThemeDetailRequest(getSafeActivity(), responseMessage, themeId, page, 30);
    }

    protected AbsBusinessRequest buildRefreshRequest(Message responseMessage) {
        // A refresh always restarts from page 1, whatever pageNo holds.
        return buildRequest(responseMessage, 1);
    }

    protected AbsBusinessRequest buildLoadMoreRequest(Message responseMessage) {
        // For example, after a response with page 2 this requests page 3.
        return buildRequest(responseMessage, pageNo + 1);
    }


    /**
     * hasMore is true only for a full page: 30 items give true, 29 give false, and a null list
     * gives false with null items. The template is copied into both the config and templateType.
     */
    protected PageResult<ThemeItemInfo> toPageResult(GetThemeDetailResponse response, boolean fromCache) {
        PageResult<ThemeItemInfo> pageResult = new PageResult<ThemeItemInfo>();
        List<ThemeItemInfo> list = response.theme.items;
        pageResult.items = list;
        pageResult.hasMore = list != null && list.size() >= 30;
        pageResult.config = new TemplateConfig();
        pageResult.config.setTemplate(response.template);
        this.templateType = response.template;
        return pageResult;
    }

    protected void handleThemeResponse(GetThemeDetailResponse response) {
        // Unsupported templates leave this screen entirely through openH5Theme, so no pageNo or
        // views are set.
        if (!TemplateUtil.isSupported(response.template)) {
            openH5Theme(response);
        } else {
            this.pageNo = response.page;
            int template = response.template;
            FragmentActivity activity = getSafeActivity();
            ThemeInfo theme = response.theme;
            if (activity instanceof ThemeActivity) {
                // The first item doubles as the cover passed to the activity; an empty or null
                // item list passes null.
                ThemeItemInfo coverItem = (theme.items != null && theme.items.size() > 0) ? theme.items.get(0) : null;
                ((ThemeActivity) activity).bindTheme(response.theme, coverItem, template);
            }

            LayoutInflater inflater = LayoutInflater.from(activity);
            TemplateView templateView = getTemplateView();

            // These five templates get an image header only when the theme has an image URL.
            // Inside it, the description line is hidden when the description is empty.
            if (template == ThemeInfo.THEME_DATU
                    || template == ThemeInfo.THEME_DAPEI
                    || template == ThemeInfo.THEME_HAODIAN
                    || template == ThemeInfo.THEME_10JIAN
                    || template == ThemeInfo.THEME_DUOTU) {
                if (!TextUtils.isEmpty(theme.imageUrl)) {
                    View headerView = inflater.inflate(R.layout.item_theme_header, null);
                    ScaleImageView coverImage = (ScaleImageView) headerView.findViewById(R.id.header_image);
                    ImageLoader.load(coverImage, theme.imageUrl);
                    TextView titleView = (TextView) headerView.findViewById(R.id.desc_text_view);
                    if (!TextUtils.isEmpty(theme.description)) {
                        titleView.setText(theme.description);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                    templateView.addHeaderView(headerView);
                }

                // recommended themes
                List<ThemeInfo> recommended = response.recommendThemes;
                // Recommended themes go into a footer, not a header, and mark footerAdded so the
                // no-more footer is skipped even when the list is short.
                if (recommended != null && recommended.size() > 0) {
                    View headerView = inflater.inflate(R.layout.item_theme_recommend, null);
                    GridLayout themeContainer = (GridLayout) headerView.findViewById(R.id.theme_container);
                    for (ThemeInfo themeInfo : recommended) {
                        MMImgeView imageView = (MMImgeView) inflater.inflate(R.layout.item_theme_recommend_item, null);
                        ImageLoader.load(imageView, themeInfo.imageUrl);
                        themeContainer.addView(imageView);
                        // The tag is what itemClickListener reads back to know which theme to
                        // open.
                        imageView.setTag(themeInfo);
                        imageView.setOnClickListener(itemClickListener);
                    }
                    footerAdded = true;
                    templateView.addFooterView(headerView);
                }
            } else if(template == ThemeInfo.THEME_TWOCOLUMN || template == ThemeInfo.THEME_10YUAN){

                if(!TextUtils.isEmpty(theme.description)){

                    View descriptionView=inflater.inflate(R.layout.item_theme_description,null);
                    TextView descriptionText=(TextView)descriptionView.findViewById(R.id.desc_text_view);
                    descriptionText.setText(theme.description);
                    templateView.addHeaderView(descriptionView);

                }
            }

            if (!footerAdded) {
                // The same full-page rule as toPageResult: a first page of 12 items adds the
                // no-more footer immediately, while 30 items leave room for load-more.
                boolean isLoadMoreEnabled = response.theme.items != null && response.theme.items.size() >= 30;
                if (!isLoadMoreEnabled) {
                    View footerView = inflater.inflate(R.layout.view_no_more, null);
                    templateView.addFooterView(footerView);
                    footerAdded = true;
                }
            }
        }
    }

    protected void handleEmptyThemeResponse(GetThemeDetailResponse response) {
        if (!TemplateUtil.isSupported(response.template)) {
            openH5Theme(response);
        } else {
            this.pageNo = response.page;
            TemplateView templateView = getTemplateView();
            // Here the template view's own hasMore() decides, since the item count of this page is
            // not checked directly.
            if (!templateView.hasMore() && !footerAdded) {
                LayoutInflater inflater = LayoutInflater.from(getSafeActivity());
                View footerView = inflater.inflate(R.layout.view_no_more, null);
                templateView.addFooterView(footerView);
                footerAdded = true;
            }
        }
    }

    private void openH5Theme(GetThemeDetailResponse response) {
        // A missing theme or empty h5url shows the generic error instead of navigating.
        if (response.theme == null) {
            showErrorInfo((ErrorInfo) null);
            return;
        }
        String url = response.theme.h5url;
        if (TextUtils.isEmpty(url)) {
            showErrorInfo((ErrorInfo) null);
            return;
        }
        String opUrl = url;
        // The flag is appended as a new query parameter: "a/b" becomes "a/b?iskoudai=true", and
        // "a/b?x=1" becomes "a/b?x=1&iskoudai=true".
        if (url.contains("?")) {
            opUrl = opUrl + "&";
        } else {
            opUrl = opUrl + "?";
        }
        opUrl = opUrl + "iskoudai=true";
        Intent intent = new Intent(getSafeActivity(), WebViewActivity.class);
        intent.putExtra("url", opUrl);
        intent.putExtra("method", "get");
        startActivity(intent);
        // The transition animation is suppressed and the host activity is finished, so back does
        // not return to the unsupported native screen.
        getSafeActivity().overridePendingTransition(0, 0);
        getSafeActivity().finish();
    }

    @Override
    protected ItemList<ThemeItemInfo> createAdapter(TemplateConfig config) {
        int type = config.getTemplate();
        // The timer is built once, for template 7 only. It starts here only if isResumed() returns true;
        // otherwise onResume() starts it later.
        if (refreshTimer == null && type == ThemeInfo.THEME_TEMAI) {
            refreshTimer = new RefreshTimer(500);
            if (isResumed()) {
                refreshTimer.start();
            }
        }
        // The adapter gets refreshTimer wrapped in a ChatSession; it is null unless template 7
        // created it.
        return new ImageGridAdapter<ThemeItemInfo>(getSafeActivity(), new ChatSession(refreshTimer), config.getTemplate(), getPath());
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        TemplateView templateView;
        // The same two templates that get a description-only header use EditTextLayout with the
        // argument 2; every other template uses MoreButton.
        if (config.getTemplate() == ThemeInfo.THEME_TWOCOLUMN
                || config.getTemplate() == ThemeInfo.THEME_10YUAN) {
            templateView = new EditTextLayout(this, getSafeActivity(), 2);
        } else {
            templateView = new MoreButton(this, getSafeActivity());
        }
        return templateView;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    private void openThemeDetail(ThemeInfo theme) {
        FragmentActivity activity = getSafeActivity();
        // Does nothing when hosted by another activity. The request id is built from the current
        // themeId, the theme being left, before the tapped theme is shown.
        if (activity instanceof ThemeActivity) {
            ((ThemeActivity) activity).setReqId("theme/getThemeDataDetail_" + themeId);
            ((ThemeActivity) activity).setPath(null);
            ((ThemeActivity) activity).showTheme(theme.id, theme.title);
        }
    }

    @Override
    protected void onItemsExposed(List list) {

            try {
                ItemList<ThemeItemInfo> adapter=getAdapter();
                // No adapter, a null list or an empty list means there is nothing to report.
                if(adapter==null||list==null||list.size()<=0){
                    return;
                }
                int count=adapter.getCount();
                // Exposed positions count header views, so the header count is subtracted. With
                // one header, position 3 maps to item 2, and position 0 maps to -1 and is skipped.
                int offset=getTemplateView().getHeaderCount();
                Iterator<Integer> itemPositions=list.iterator();
                while(itemPositions.hasNext()){
                    int position=itemPositions.next().intValue();
                    int adjustedPosition=position;
                    adjustedPosition=adjustedPosition-offset;
                    if(count<=adjustedPosition||adjustedPosition<0){
                        continue;
                    }
                    ThemeItemInfo item=adapter.getItem(adjustedPosition);
                    // Templates without a case here, such as HAODIAN and 10JIAN, report nothing.
                    switch(this.templateType){
                        case ThemeInfo.THEME_DATU:
                            onDatuItemClick(item);
                            break;
                        case ThemeInfo.THEME_TEMAI:
                            onProductItemClick(item);
                            break;
                        case ThemeInfo.THEME_10YUAN:
                        case ThemeInfo.THEME_TWOCOLUMN:
                            onSingleProductClick(item);
                            break;
                        case ThemeInfo.THEME_DAPEI:
                            onCollocationItemClick(item);
                            break;
                        case ThemeInfo.THEME_DUOTU:
                            onDuotuItemClick(item);
                            break;
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }

    }
    /**
     * Every reporting path ends here, producing one ExposureReport per item id with the page title
     * and the fixed api name, sent through reportWith.
     */
    private void reportItemClick(String itemId){
        ExposureReport report=new ExposureReport();
        report.setItemId(itemId);
        report.setPageTitle(getTitle());
        report.setApi("getThemeDataDetail");
        reportWith(report);
    }

    /**
     * Assumes the item is a DatuThemeItemInfo. Items with an empty id are not reported.
     */
    private void onDatuItemClick(ThemeItemInfo themeItem) {
        DatuItem datuItem = ((DatuThemeItemInfo)themeItem).item;
        if(!TextUtils.isEmpty(datuItem.getItemId())) {
            reportItemClick(datuItem.getItemId());
        }
    }

    private void onProductItemClick(ThemeItemInfo themeItem) {
        // Used for template 7; the item must be a ProductThemeItemInfo.
        ProductInfo productInfo = ((ProductThemeItemInfo)themeItem).product;
        if(!TextUtils.isEmpty(productInfo.getItemId())) {
            reportItemClick(productInfo.getItemId());
        }
    }
    /**
     * Identical logic to onProductItemClick, reached from the 10YUAN and two-column templates.
     */
    private void onSingleProductClick(ThemeItemInfo themeItem){
        ProductInfo productInfo = ((ProductThemeItemInfo)themeItem).product;
        if(!TextUtils.isEmpty(productInfo.getItemId())) {
            reportItemClick(productInfo.getItemId());
        }
    }

    private void onDuotuItemClick(ThemeItemInfo themeItem) {
        DuotuItem duotuItem = ((DuotuThemeItemInfo)themeItem).item;
        if(!TextUtils.isEmpty(duotuItem.getItemId())) {
            reportItemClick(duotuItem.getItemId());
        }
    }

    private void onCollocationItemClick(ThemeItemInfo themeItem) {
        // One report is sent per product in the collocation. Unlike the other handlers, ids are
        // not checked for emptiness, and a null product list reports nothing.
        List<ProductInfo> products = ((CollocationThemeItemInfo)themeItem).products;
        if (products != null) {
            for (ProductInfo productInfo : products) {
                reportItemClick(productInfo.getItemId());
            }
        }
    }
}
