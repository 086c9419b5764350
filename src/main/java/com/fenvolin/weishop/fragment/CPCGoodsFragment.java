/*
 * Lists goods in an image grid through TemplateFragmentImpl hooks. GoodsRequestTask fetches a
 * GoodsListResult, createPageData turns it into a single PageResult with no further pages, and the
 * base class renders it with ContentTemplate and ImageGridAdapter. A local refresh broadcast is
 * received between createContentView and onDestroyView, and onResume refreshes while needRefresh
 * is set, which each successful load clears. Tapping an item opens a share dialog; shareGoods,
 * openGoodsDetail and copyGoodsUrl each act on one GoodsItem, sharing it through a channel,
 * opening its detail preview or copying its h5 URL. The host CPCGoodsActivity's recommend control
 * is hidden while a refresh request is built and shown again once a page is parsed.
 */
package com.fenvolin.weishop.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.weishop.activity.CPCGoodsActivity;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.request.GoodsListResult;
import com.fenvolin.weishop.request.GoodsRequestTask;

import java.util.List;

import org.json.JSONObject;

public class CPCGoodsFragment extends TemplateFragmentImpl
{

    private static final com.fenvolin.lib.log.Logger logger = com.fenvolin.lib.log.LoggerFactory.getLogger("CPCGoodsFragment");

    /**
     * Registered in createContentView and unregistered in onDestroyView, so it lives only as long
     * as the fragment's view.
     */
    private RefreshReceiver refreshReceiver = new RefreshReceiver(this);
    /**
     * Checked in onResume to call refresh(true); onRefreshSuccess and onLoadSuccess clear it.
     */
    boolean needRefresh = false;
    /**
     * Copied from each parsed result in createPageData and read back through isShareEnabled.
     */
    boolean shareEnabled;

    @Override
    protected PageResult parseResponse(Object obj, boolean updateCache)
    {
        // Every response is cast to GoodsListResult; any other type throws ClassCastException
        // here.
        return createPageData((GoodsListResult) obj, updateCache);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position)
    {
        // Items are cast to GoodsItem before the click is handled.
        onBindGoodsItem((GoodsItem) item, view, position);
    }

    @Override
    protected void onLoadMoreFinished(Object obj)
    {
        onLoadSuccess((GoodsListResult) obj);
    }

    @Override
    protected void onRefreshed(Object obj)
    {
        onRefreshSuccess((GoodsListResult) obj);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Matches broadcasts whose action is refresh; an intent passes the category test when
        // every category it carries is listed here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        getBroadcastManager().registerReceiver(refreshReceiver, intentFilter);

        // Inflated with a null parent, so the XML root's layout attributes are not applied at
        // inflation.
        return inflater.inflate(R.layout.wd_fragment_wdgoods, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);

        TextView textView = (TextView) view.findViewById(R.id.tips);

        // Prefers the HTML in the cached kd_wd_h5 JSON at reco_text.context; optString gives an
        // empty string when context is absent, which selects the built-in notice below, and any
        // failure reading the cache is only printed.
        String recommendText = "";
        try {
            JSONObject jsonObject = CacheUtil.getJson(getActivity(), "kd_wd_h5");
            if (jsonObject != null && jsonObject.has("reco_text")) {
                JSONObject recommendObject = jsonObject.optJSONObject("reco_text");
                if (recommendObject != null) {
                    recommendText = recommendObject.optString("context");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(recommendText))
            textView.setText(Html.fromHtml("为了更好的扶持微店卖家，星河将全面开放推荐功能：<br/>每个卖家每天推荐一款商品到首页<font color= '#ed6038'>【微发现-微店直播】</font>频道，提升商品的曝光和流量，优质商品还有机会入选特卖会、每日十件等频道获得更多流量，马上推荐吧！"));
        else
            textView.setText(Html.fromHtml(recommendText));
        // The first load is forced once the tips text is set.
        refresh(true);
    }

    @Override
    protected LocalBroadcastManager getBroadcastManager()
    {
        return super.getBroadcastManager();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads only when something set needRefresh since the last successful load.
        if (needRefresh)
            refresh(true);
    }

    @Override
    public void onDestroyView()
    {
        // Pairs with the registration in createContentView.
        getBroadcastManager().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    protected void onRefreshSuccess(GoodsListResult result)
    {
        needRefresh = false;
    }

    protected void onLoadSuccess(GoodsListResult result)
    {
        needRefresh = false;
    }

    protected PageResult createPageData(GoodsListResult result, boolean isLoadMore)
    {
        // If the host is not a CPCGoodsActivity, the cast throws and is only printed, so the page
        // still loads.
        try {
            ((CPCGoodsActivity) getActivity()).setRecommendVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        shareEnabled = result.shareEnabled;

        PageResult pageData = new PageResult();

        // Each response is treated as the complete list: hasMore is false and a fresh default
        // TemplateConfig is attached.
        pageData.hasMore = false;
        pageData.items = (result.items);
        pageData.config = (new TemplateConfig());

        return pageData;
    }
    
    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        // Hides the recommend control until createPageData shows it again after the response is
        // parsed.
        try {
            ((CPCGoodsActivity) getActivity()).setRecommendVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buildTask(msg);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // Refresh and load-more build the same request type; only the Message passed in differs.
        return buildTask(msg);
    }

    private BaseRequest buildTask(Message msg) {
        return new GoodsRequestTask(getActivity(), msg);
    }


    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList createAdapter(TemplateConfig config)
    {
        ItemList feedListAdapter =  new ImageGridAdapter(getActivity(), new AdapterListener(this), 0, getPath());

        return feedListAdapter;
    }

    @Override
    protected boolean isRefreshEnabled()
    {
        return false;
    }

    @Override
    protected boolean shouldResetList()
    {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled()
    {
        return true;
    }

    
    protected boolean isHeaderEnabled()
    {
        return true;
    }

    protected void onBindGoodsItem(GoodsItem goods, View view, int position)
    {
        // Base click handling runs first, then the share dialog opens for the same goods.
        super.onItemClick(goods, view, position);
        showShareDialog(goods);
    }

    
    protected String getCacheKey() {
        return null;
    }

    private void showShareDialog(GoodsItem goods) {
        // Five share targets, built by ShareDialog.createItem in the order 4, 5, 1, 3, 2, plus two
        // options with ids 1002 (preview goods) and 1003 (copy link); ShareDialogListener is built
        // with this fragment and goods.
        ShareItem items[] = {
                ShareDialog.createItem(4),
                ShareDialog.createItem(5),
                ShareDialog.createItem(1),
                ShareDialog.createItem(3),
                ShareDialog.createItem(2),
        };

        ShareItem options[] = {
                new ShareItem(1002, R.drawable.wd_ic_preview_goods, "预览商品"),
                new ShareItem(1003, R.drawable.wd_ic_copy_goods_url, "复制链接"),
        };

        new ShareDialog(getActivity(), "赶快让朋友们帮你点个赞吧", items, options, new ShareDialogListener(this, goods)).show();
    }

    void shareGoods(GoodsItem item, int type, String source) {
        // Does nothing when the factory returns no channel for type.
        ShareChannel channel = new ShareChannelFactory().create(type);
        if (channel != null) {
            ShareContent content = new ShareContent();
            content.id = item.getGoodsId();
            content.type = "WDGoods";
            content.imageUrl = item.getImageUrl();
            // fr is appended with '&', so source wx gives h5Url + '&fr=wx'; a null source becomes
            // the text null.
            content.url = item.getH5Url()+"&fr="+String.valueOf(source);
            content.title = item.getTitle();
            content.content = "快来帮我点个赞";
            // thumbPath and imagePath both receive the EncodeUtil form of the image URL.
            content.thumbPath = content.imagePath = EncodeUtil.encode(item.getImageUrl());
            channel.share(getActivity(), content);
        }
    }

    public void openGoodsDetail(GoodsItem item) {
        // The intent is built with the application context but started from the fragment's
        // activity; it carries the baby id, reqID and jalnelix_preview set to true.
        Intent intent = new Intent(AppUtil.getAppContext(), ProductDetailActivity.class);
        intent.putExtra("id", item.getBabyId());
        intent.putExtra("reqID", item.getReqId());
        intent.putExtra("jalnelix_preview", true);
        getActivity().startActivity(intent);
    }

    
    public void onDataChanged(List adapterViews) {
        // Any data change reloads the whole list; the given views are not inspected.
        refresh(true);
    }

    void copyGoodsUrl(GoodsItem item) {
        final String url = item.getH5Url();

        logger.debug("copy good url, h5Url=" + url);

        // Below API level 11 the text-only android.text.ClipboardManager is used; newer levels use
        // android.content.ClipboardManager.setText with the same URL.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(url);
        } else {
            android.content.ClipboardManager clip = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(url);
        }
        // Two confirmations follow the copy: this literal toast and the resource string shown
        // through ToastUtil.
        AppUtil.makeToast(AppUtil.getAppContext(),"链接已复制",Toast.LENGTH_SHORT).show();
       ToastUtil.show(R.string.wdgoods_copy_url_success_hint);
    }
    
    public boolean isShareEnabled() {
        return shareEnabled;
    }
}
