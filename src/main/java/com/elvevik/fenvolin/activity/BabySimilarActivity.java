/*
 * Shows a product's price comparison page. The product's image, sales count, shop grade tags and
 * optional price curve come from intent extras, and a list shows same-style and recommended items.
 * onCreate binds the extras and hides both the list and the loading view, then either shows a
 * "similars" result passed in the intent or calls loadSimilars. The request replies with id 101:
 * onRequestSuccess calls showSimilars, and onRequestFailed shows an error whose retry comes back
 * through onRetry to loadSimilars. showSimilars puts the top-scored items of each group first,
 * builds the adapter and moves the price-curve header into the list; tapping an item row opens its
 * product detail page.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.PriceCurve;
import com.elvevik.fenvolin.model.PriceInfo;
import com.elvevik.fenvolin.request.SimilarItem;
import com.elvevik.fenvolin.request.SimilarRequestTask;
import com.elvevik.fenvolin.request.SimilarResult;
import com.elvevik.fenvolin.util.PriceFormatter;
import com.elvevik.fenvolin.util.ShopGradeRenderer;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.elvevik.fenvolin.view.PriceCurveView;
import com.fenvolin.net.error.ErrorInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同款比价页.<br>
 * 使用这个Activity，可传递如下参数
 * <p/>
 * <li>babyId String 宝贝id</li>
 * <li>shopType int 店铺类型</li>
 * <li>price 宝贝价格</li>
 * <li>priceCurve 比价曲线</li>
 * <li>image 宝贝图片</li>
 */
public class BabySimilarActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoadingListener {
    /**
     * Item id from the "babyId" extra; loadSimilars sends it as "itemId".
     */
    private String babyId;

    /**
     * Price from the "price" extra, handed to every SimilarAdapter that showSimilars builds.
     */
    private PriceInfo price;

    private ListView listView;

    /**
     * Set at the end of showSimilars; onItemClick uses it to map list rows to items.
     */
    private SimilarAdapter adapter;

    private LoadingInfoView loadingView;
    /**
     * Non-null only when a price curve was bound in onCreate; showSimilars then moves this view
     * into the list as a header row.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_baby_similar);
        findViewById(R.id.back_btn).setOnClickListener(backListener);

        babyId = getIntent().getStringExtra("babyId");
        // Defaults to -1, which matches neither 1 nor 14, so no grade tags are drawn without this
        // extra.
        int shopType = getIntent().getIntExtra("shopType", -1);
        price = (PriceInfo) getIntent().getSerializableExtra("price");
        PriceCurve priceCurve = (PriceCurve) getIntent().getSerializableExtra("priceCurve");

        findViewById(R.id.baby_similar_search).setOnClickListener(this);


        ImageView babyImage = (ImageView) findViewById(R.id.baby_image);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image"), babyImage);

        int soldCount = getIntent().getIntExtra("soldCount", 0);
        TextView soldCountTextView = (TextView) findViewById(R.id.baby_sold_count);
        // A negative count hides the label; a missing extra defaults to 0 and shows "销量:0".
        if (soldCount < 0) {
            soldCountTextView.setVisibility(View.GONE);
        } else {
            soldCountTextView.setVisibility(View.VISIBLE);
            soldCountTextView.setText("销量:" + soldCount);
        }

        int shopGrade = getIntent().getIntExtra("shopGrade", -1);
        ViewGroup tagViewGroup = (ViewGroup) findViewById(R.id.baby_tag_layout);
        // Tags appear only for a positive grade on shop type 1 or 14; otherwise the tag layout
        // keeps the visibility set in the layout file.
        if (shopGrade > 0 && (1 == shopType || 14 == shopType)) {
            tagViewGroup.setVisibility(View.VISIBLE);
            ShopGradeRenderer.render(shopType, shopGrade, (LinearLayout) tagViewGroup);
        }

        View header = findViewById(R.id.baby_similar_header);
        // Without a curve the header is hidden and headerView stays null, so showSimilars adds no
        // header.
        if (priceCurve != null) {
            headerView = header;
            bindPriceCurve(priceCurve);
        } else {
            header.setVisibility(View.GONE);
        }

        // The list and the loading view both start hidden; showSimilars or loadSimilars then
        // reveals one of them.
        listView = (ListView) findViewById(R.id.baby_similar_list_view);
        listView.setVisibility(View.GONE);

        loadingView = (LoadingInfoView) findViewById(R.id.baby_similar_loading_view);
        loadingView.setVisibility(View.GONE);

        // A result passed in by the caller is shown at once and no request is made.
        SimilarResult similars = (SimilarResult) getIntent().getSerializableExtra("similars");
        if (similars != null) {
            showSimilars(similars);
        } else {
            loadSimilars();
        }
    }

    @Override
    public void onRequestSuccess(int id, Object result) {
        // 101 is the message id loadSimilars puts on its request, so replies to any other request
        // are ignored here.
        if (id == 101) {
            showSimilars((SimilarResult) result);
        }
    }

    @Override
    public void onRequestFailed(int id, ErrorInfo error) {
        if (id == 101) {
            showLoadError(error);
        }
    }

    @Override
    public void onRetry() {
        loadSimilars();
    }

    /**
     * Shows the loading view and requests similar items for babyId. The outcome comes back through
     * onRequestSuccess or onRequestFailed with id 101. onRetry calls this again.
     */
    private void loadSimilars() {
        // The loading view takes the list's place while the request runs.
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        loadingView.showLoading();

        Map<String, String> args = new HashMap<String, String>();
        // The what value 101 is how onRequestSuccess and onRequestFailed recognise this request.
        Message message = getRequestHandler().obtainMessage(101);

        args.put("itemId", babyId);
        args.put("path", getPath2().getValue());
        new SimilarRequestTask(this, args, message).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The price-curve header row (there is one only when a curve was bound) is ignored. Later
        // rows are shifted down by the header count so they index the adapter.
        position -= listView.getHeaderViewsCount();
        if (position < 0) {
            return;
        }

        // Rows past the adapter's items, such as footer rows, are ignored as well.
        if (position >= adapter.getCount()) {
            return;
        }

        // 分隔行不响应点击
        int itemType = adapter.getItemViewType(position);
        if (itemType == 2 || itemType == 1) {
            return;
        }

        SimilarItem item = (SimilarItem) adapter.getItem(position);
        // Items without their own reqId are opened with "SIMILARLIST" as the request id.
        String reqId = "SIMILARLIST";
        if (!TextUtils.isEmpty(item.reqId)) {
            reqId = item.reqId;
        }
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("babyurl", item.url);
        intent.putExtra("reqID", reqId);
        startActivity(intent);

        ToastUtil.show(R.string.open_reco_goods);
    }

    private void showSimilars(SimilarResult result) {
        List<SimilarItem> similars = result.similarItems;
        List<SimilarItem> recommends = result.recommendItems;

        // Clearing the listener stops the loading view's retry from starting another load once
        // results are shown.
        loadingView.setLoadingListener(null);
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(this);

        SimilarAdapter adapter = new SimilarAdapter(this, this, price);
        // Each group is reordered in place so its top-scored items come first, and the adapter is
        // told how many leading items those are; null or empty groups are skipped.
        if (similars != null && similars.size() > 0) {
            List<Integer> similarIndexList = new ArrayList<Integer>();
            moveTopItemsFirst(similars, similarIndexList);
            adapter.addSimilarItems(similars, similarIndexList.size());
        }

        if (recommends != null && recommends.size() > 0) {
            List<Integer> recommendIndexList = new ArrayList<Integer>();
            moveTopItemsFirst(recommends, recommendIndexList);
            adapter.addRecommendItems(recommends, recommendIndexList.size());
        }

        // The header is taken out of its layout parent and re-added as a list header with list-row
        // layout params. It is added before setAdapter, which older Android versions require for
        // header views.
        if (headerView != null) {
            ViewGroup parent = (ViewGroup) headerView.getParent();
            if (parent != null) {
                parent.removeView(headerView);
                headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                listView.addHeaderView(headerView);
            }
        }

        listView.setAdapter(adapter);
        this.adapter = adapter;
    }

    /**
     * Moves the items that share the highest positive score to the front, keeping their relative
     * order, and records their original indexes in indexList. Items scoring zero or less never
     * count, so with no positive score the list stays unchanged and indexList ends empty. Example:
     * scores 0, 3, 5, 5, 2 give indexes 2 and 3, and the list becomes 5, 5, 0, 3, 2.
     */
    private void moveTopItemsFirst(List<SimilarItem> items, List<Integer> indexList) {
        if (indexList == null) {
            indexList = new ArrayList<Integer>();
        }
        // j holds the best score so far, and starting it at Integer.MIN_VALUE lets the first
        // positive score win. A higher score restarts the index list; an equal score joins it.
        for (int i = 0, j = Integer.MIN_VALUE; i < items.size(); i++) {
            SimilarItem item = items.get(i);
            if (item.score > 0) {
                if (item.score > j) {
                    indexList.clear();
                    indexList.add(i);
                    j = item.score;
                } else if (item.score == j) {
                    indexList.add(i);
                }
            }
        }

        // All items are collected before any is removed, because each removal shifts the positions
        // that indexList records.
        List<SimilarItem> itemList = new ArrayList<SimilarItem>();
        for (int i = 0; i < indexList.size(); i++) {
            itemList.add(items.get(indexList.get(i)));
        }
        for (SimilarItem item : itemList) {
            items.remove(item);
        }

        items.addAll(0, itemList);
    }

    private void showLoadError(ErrorInfo error) {
        // Shows the error state with no extra message lines. Registering this activity as the
        // listener routes the view's retry to onRetry.
        loadingView.showError(true, new String[0]);
        loadingView.setLoadingListener(this);
    }

    /**
     * Fills the header with the current price, the curve's low and high values and the curve
     * itself. The low value and the price subtitle take the highlight colour only when the price's
     * value text equals the minimum's text but not the maximum's, so a flat curve where both match
     * is not highlighted.
     */
    private void bindPriceCurve(PriceCurve curve) {
        PriceInfo price = curve.price;

        TextView priceText = (TextView) findViewById(R.id.baby_similar_price);
        priceText.setText(PriceFormatter.format(price));

        TextView priceCurveLowField = (TextView) findViewById(R.id.baby_similar_price_minimum);
        TextView priceCurveHighField = (TextView) findViewById(R.id.baby_similar_price_maximum);

        boolean isLowPrice = false;
        if (price != null && TextUtils.equals(price.getValue(), String.valueOf(curve.minPrice))
                && !TextUtils.equals(price.getValue(), String.valueOf(curve.maxPrice))) {
            isLowPrice = true;
        } else {
            isLowPrice = false;
        }
        if (isLowPrice) {
            Resources resource = getResources();
            int color = resource.getColor(R.color.baby_price_curve_low_color);
            priceCurveLowField.setTextColor(color);
            TextView mPricesubTitle = (TextView) findViewById(R.id.baby_similar_price_subtitle);
            mPricesubTitle.setTextColor(color);
        }

        // The price name is a prefix on both labels; it becomes empty when the price or its name
        // is null.
        String priceName = null;
        if (price != null) {
            priceName = price.getName();
        }
        if (priceName == null) {
            priceName = "";
        }
        priceCurveLowField.setText(priceName + curve.minPrice);

        priceName = null;
        if (price != null) {
            priceName = price.getName();
        }
        if (priceName == null) {
            priceName = "";
        }
        priceCurveHighField.setText(priceName + curve.maxPrice);

        PriceCurveView curveView = (PriceCurveView) findViewById(R.id.baby_price_curve);
        curveView.setCurve(curve, 1, 10f);
    }

    /**
     * Opens the search page filtered to goods and records which entrance was used.
     */
    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("filter", "goods");
        startActivity(intent);

        ToastUtil.onEvent(R.string.entrance_search, "搜索入口", "同款比价页");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.baby_similar_search:
                openSearch();
                break;

            default:

                break;
        }

    }
}
