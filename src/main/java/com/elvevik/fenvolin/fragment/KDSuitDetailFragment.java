/*
 * Loads one suit by product id and shows its cover, description and item rows, switching between a
 * loading or error view and the scroll content. onViewCreated finds the views, sizes the cover and
 * calls loadData. loadData shows the loading state and sends a request whose answer arrives in
 * onResponse or onFailure. A non-null response is broadcast locally for the share page and then
 * bound to the views. A null response or a failure shows the error view, whose retry calls
 * loadData again. When product_id is empty, nothing is set up or loaded.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.KDSuitActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.request.SuitDetailData;
import com.elvevik.fenvolin.request.SuitDetailRequest;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.net.error.ErrorInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KDSuitDetailFragment extends BaseFragment implements View.OnClickListener,
        ViewTreeObserver.OnScrollChangedListener, LoadingListener {

    /**
     * 商品id
     */
    private String productId;
    /**
     * 搭配数据
     */
    private SuitDetailData detailData;
    /**
     * 内容容器
     */
    private View contentView;
    /**
     * 封面图片
     */
    private ImageView coverImage;
    /**
     * 介绍
     */
    private TextView descriptionText;
    /**
     * 展示宝贝的容器
     */
    private ViewGroup container;

    private LoadingInfoView loadingView;

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup vg, Bundle savedInstanceState) {
        return lif.inflate(2130903322, vg, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must not be null, and product_id is read from them.
        productId = getArguments().getString("product_id");
        // With no id, the view fields stay null and no request is sent.
        if (!TextUtils.isEmpty(productId)) {
            // The back button is shown only when the caller sets fromBabyDetail. Otherwise it
            // keeps its layout visibility and gets no listener.
            if (getArguments().getBoolean("fromBabyDetail")) {
                View backBtn = view.findViewById(R.id.back_btn);
                backBtn.setOnClickListener(this);
                backBtn.setVisibility(View.VISIBLE);
            }

            loadingView = (LoadingInfoView) view.findViewById(R.id.loading_layout);
            loadingView.setLoadingListener(this);
            contentView = view.findViewById(R.id.scroll_view);
            //处理图片
            int screenHeight = ScreenUtils.getScreenRect(AppUtil.getAppContext()).height();
            //图片高度取屏幕高度的 3/4
            coverImage = (ImageView) view.findViewById(R.id.surit_cover_img);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
            // Multiplying before dividing keeps the integer result exact: a 1280-pixel screen
            // gives 1280 * 3 / 4 = 960.
            params.height = screenHeight * 3 / 4;
            descriptionText = (TextView) view.findViewById(R.id.description);
            container = (ViewGroup) view.findViewById(R.id.ad_items_container);
            loadData();
        }
    }

    @Override
    public void onResponse(int requestId, Object data) {
        // The base class handles the response first. The payload is then cast, so the request must
        // deliver SuitDetailData or null.
        super.onResponse(requestId, data);
        detailData = (SuitDetailData) data;
        if (detailData != null) {
            //发送数据到分享的页面
            Intent intent = new Intent();
            intent.putExtra("share_data", detailData);
            intent.setAction("action_share");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Any receiver registered for action_share with the default category gets the whole
            // SuitDetailData as share_data.
            AppUtil.getLocalBroadcastManager().sendBroadcast(intent);

            bindDetail(detailData);
            // An empty description leaves the text view at its layout visibility.
            if (!TextUtils.isEmpty(detailData.description)) {
                descriptionText.setText(detailData.description);
                descriptionText.setVisibility(View.VISIBLE);
            }
            // A null or empty item list adds no rows.
            if (detailData.babyItems != null && detailData.babyItems.size() > 0) {
                addSuitItems(detailData.babyItems);
            }
            // The content is shown only after every row has been added.
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            showError();
        }
    }

    @Override
    public void onFailure(int requestId, ErrorInfo error) {
        super.onFailure(requestId, error);
        showError();
    }

    private void loadData() {
        // The content is hidden and the loading view shown before the request, so a retry from the
        // error state shows progress again.
        showLoading();
        Map<String, String> query = new HashMap<String, String>();
        query.put("id", productId);
        // The result comes back through the request handler to onResponse or onFailure.
        SuitDetailRequest request = new SuitDetailRequest(getActivity(), query, getRequestHandler().obtainMessage());
        request.execute();
    }

    /**
     * 添加宝贝到View树
     */
    private void addSuitItems(List<BabyItem> items) {
        // Rows are appended after whatever the container already holds; nothing here removes
        // earlier rows.
        for (int i = 0; i < items.size(); i++) {
            BabyItem item = items.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(
                    2130903323, null);
            ImageView img = (ImageView) view.findViewById(R.id.coupon_item_img);
            TextView title = (TextView) view.findViewById(R.id.item_title);
            TextView price = (TextView) view.findViewById(R.id.item_price);
            TextView couponDesc = (TextView) view.findViewById(R.id.description);
            ImageLoader.getInstance().displayImage(item.imageUrl, img);
                        title.setText(item.name);
            // getPrice() must return a non-null value, because toString is called on it.
            price.setText(item.getPrice().toString());
            couponDesc.setText(item.subtitle);
            String linkUrl = item.itemUrl;
            String linkType = item.linkType;
            // Each row gets its own listener, built from that item's link and link type.
            view.setOnClickListener(new SuitItemClickListener(this, linkUrl, linkType));
            container.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled: it starts KDSuitActivity and shows a toast. Clicks on
        // any other view are ignored.
        if (v.getId() == R.id.back_btn) {
            Intent intent = new Intent(getActivity(), KDSuitActivity.class);
            startActivity(intent);
            ToastUtil.show(2131296349);
        }
    }

    @Override
    public void onScrollChanged() {

    }

    /**
     * 绑定搭配信息
     */
    private void bindDetail(SuitDetailData data) {
        ImageLoader.getInstance().displayImage(data.imageUrl, coverImage);
        // The cover listener receives the whole detail object, not just the image URL.
        coverImage.setOnClickListener(new SuitBannerClickListener(this,
                data));
    }

    private void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    private void showError() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The error state uses an empty message array. Its retry comes back through onRetry.
        loadingView.showError(true, new String[0]);
    }

    @Override
    public void onRetry() {
        // A retry repeats the full load with the same product id, including the loading state.
        loadData();
    }

}
