package com.elvevik.fenvolin.stats;

import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.report.ExposureReport;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.page.index.model.IndexGuess;
import com.elvevik.fenvolin.page.index.model.IndexThemeItem;
import com.elvevik.fenvolin.request.RecommendedProductReportRequest;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.util.AppConfigUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the items the user has seen and reports their ids with their recommendation ids
 * ("id_spoor", comma separated) to getIdReqids. The app config's browse statistics
 * (liulantongji) set how long a list must rest before its rows count as seen (reportDelay, ms)
 * and after how many items a report goes out (0: only on flush).
 */
public class DelayConfig {

    /** Rest time before visible rows are reported; 0 when the config has none. */
    public int reportDelay;
    private int reportCount;
    private final Context context;
    private final Set<String> pending = new LinkedHashSet<String>();

    public DelayConfig(Context context) {
        this.context = context.getApplicationContext();
        AppConfig config = AppConfigUtils.getConfig(context);
        if (config != null && config.liulantongji != null) {
            reportDelay = config.liulantongji.liulanshijian;
            reportCount = config.liulantongji.liulanshuliang;
        }
    }

    public void reportGuesses(List<IndexGuess> items) {
        for (IndexGuess item : items) {
            add(item.getId(), item.getSpoor());
        }
    }

    public void reportThemeItems(List<IndexThemeItem> items) {
        for (IndexThemeItem item : items) {
            add(item.getId(), null);
        }
    }

    /** Items of a list page (TemplateItem: the goods id) seen under the page's reqId. */
    public void recordItems(List<? extends TemplateItem> items, String reqId) {
        for (TemplateItem item : items) {
            add(item.getItemId(), reqId);
        }
    }

    /** Products listed on a product page (recommended, similar) seen under the page's reqId. */
    public void reportItems(List<ProductDetailModel.ProductItems> items, String reqId) {
        for (ProductDetailModel.ProductItems item : items) {
            add(item.productID, reqId);
        }
    }

    /** One item seen on a page, recorded under the page's title as recordItems does. */
    public void report(ExposureReport report) {
        add(report.getItemId(), report.getPageTitle());
    }

    private void add(String id, String reqId) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        pending.add(id + "_" + (reqId == null ? "" : reqId));
        if (reportCount > 0 && pending.size() >= reportCount) {
            flush();
        }
    }

    /** Sends what was seen since the last report. */
    public void flush() {
        if (pending.isEmpty()) {
            return;
        }
        new RecommendedProductReportRequest(context, TextUtils.join(",", pending)).execute();
        pending.clear();
    }
}
