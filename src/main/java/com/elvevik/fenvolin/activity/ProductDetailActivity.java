/*
 * Shows one product's detail page: it requests the product by the "id" intent extra, then fills
 * the header, shop, comment, image and template views from the returned model and reveals the
 * bottom action bar. Results arrive in onRequestSuccess and onRequestFailed, which tell the detail
 * load (type 100) from an add-to-cart call (type 101). The cart, buy-now and favorite actions all
 * read the shared detailModel; cart and buy-now first check the removed, sold-out and not-started
 * states, then login, before opening the SKU dialog or a web page. Scroll callbacks fade the title
 * bar, drive the pull-to-zoom header and record reaching the bottom, so recommended items are
 * reported once when the finger lifts. A local broadcast receiver and the sale countdown keep the
 * cart badge and the button states current while the page is open.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.dialog.ProductSKUDialog;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.SkuSelectListener;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.model.SaleInfo;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.AddShoppingCartRequest;
import com.elvevik.fenvolin.request.GetProductDetailRequest;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.service.FavoriteService;
import com.elvevik.fenvolin.service.ResultListener;
import com.elvevik.fenvolin.stats.DelayConfig;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.util.CartManager;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.util.StorageUtils;
import com.elvevik.fenvolin.util.TimerCallback;
import com.elvevik.fenvolin.view.FixedScrollView;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.MeasureListener;
import com.elvevik.fenvolin.view.PullToZoomScrollView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.elvevik.fenvolin.view.ScrollListener3;
import com.elvevik.fenvolin.view.TouchCallback;
import com.elvevik.fenvolin.view.businessView.CartBaderView;
import com.elvevik.fenvolin.view.businessView.ProdectDetailShopView;
import com.elvevik.fenvolin.view.businessView.ProductCommentView;
import com.elvevik.fenvolin.view.businessView.ProductDetailHeaderView;
import com.elvevik.fenvolin.view.businessView.ProductDetailImagesView;
import com.elvevik.fenvolin.view.businessView.ProductDetailTemplateView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.net.error.ErrorInfo;
import com.nineoldandroids.view.ViewHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, ResultListener, SkuSelectListener, ShareDialogListener, TimerCallback, MeasureListener, ScrollListener3, TouchCallback, RefreshListener {

    private static final Logger logger = LoggerFactory.getLogger("ProductDetailActivity");
    private LoadingView loadingView;
    private PullToZoomScrollView pullZoomScrollView;
    private FixedScrollView scrollView;
    private LinearLayout contentContainer;
    private ProductDetailHeaderView headerView;
    /**
     * Product id from the "id" intent extra. It is used as the detail request's itemId, the
     * favorite id, the comment and image source, and the tracking value.
     */
    String itemId;
    /* 底部tab */
    private View askSellerView;
    private TextView favoriteText;
    private Button addCartButton;
    private Button buyNowButton;
    private ImageView favoriteIcon;
    /* 内容区域 */
    private View contentView;
    private ProdectDetailShopView shopView;
    private ProductDetailImagesView imagesView;
    /* 商品详情model */
    ProductDetailModel detailModel = new ProductDetailModel();
    /* title区域 */
    private RelativeLayout titleBar;
    private TextView titleText;
    private ImageView shareIcon;
    CartBaderView cartBadgeView;
    /**
     * Built in initFavoriteManager. Its add and remove calls return a boolean, and the page
     * changes the count and icon only when that is true.
     */
    private FavoriteService favoriteManager;
    private ImageView backIcon;
    /**
     * Pixel distance over which the title bar fades in. It stays zero until onScrollSizeChanged
     * first sees a positive measured height.
     */
    private int scrollThreshold;
    /* 底部返回顶部按钮 */
    private View scrollToTopView;
    private DelayConfig delayConfig;
    /**
     * Set by onScrollChanged once the visible bottom meets the content height. Nothing resets it,
     * so it stays true for the life of the page.
     */
    private boolean reachedBottom = false;
    /**
     * Passed to the SKU dialog as "is_buy". addToCart sets it false and aSync sets it true, each
     * just before showSkuDialog.
     */
    private boolean isBuyNow = false;
    private ProductSKUDialog skuDialog;
    /**
     * Makes loadRecommendItems run at most once per page instance, even if the user scrolls to the
     * bottom again.
     */
    private boolean recommendLoaded = false;
    /**
     * Listens for "com.fenvolin.action.COUNT_CHANGED" local broadcasts. It is registered in
     * initViews and unregistered in onDestroy.
     */
    private CartCountReceiver countReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_activity);
        if (getIntent() != null) {
            // Read before initViews, because initViews passes itemId to the shop view.
            itemId = getIntent().getStringExtra("id");
        } else {
            finish();
        }
        // Created before views and loading. onPause flushes it, and loadRecommendItems reports
        // through it while it is non-null.
        delayConfig = new DelayConfig(this);
        initViews();
        loadProductDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a fresh cart count, then at once shows the last count cached under the "cart"
        // key, so the badge is not blank while the refresh runs.
        CartManager.refreshCartCount(this);
        int count = CounterStore.getInstance().getCount("cart");
        cartBadgeView.setCount(count);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delayConfig != null) {
            // Flushes pending reports each time the page leaves the foreground; onDestroy only
            // drops the reference.
            delayConfig.flush();
        }
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.loading_view_layout);
        pullZoomScrollView = (PullToZoomScrollView) findViewById(R.id.pull_zoom_layout);
        scrollView = (FixedScrollView) findViewById(R.id.detail_scroll_view);
        // The scroll view reports finger release to onTouchRelease, which triggers the one-time
        // item report.
        scrollView.setTouchCallback(this);
        // The scroll view's first child is the linear layout that the comment, image and template
        // views are appended to. Its measured height is also the bottom test in onScrollChanged.
        contentContainer = (LinearLayout) scrollView.getChildAt(0);
        headerView = (ProductDetailHeaderView) findViewById(R.id.product_detail_header);
        scrollToTopView = findViewById(R.id.detail_back_to_top);

        // The loading view calls back into onRefresh, which reruns loadProductDetail after an
        // error.
        loadingView.setStateListener(this);
        scrollView.setScrollListener(this);
        scrollView.setMeasureListener(this);
        scrollToTopView.setOnClickListener(this);
        askSellerView = findViewById(R.id.detail_ask_seller_layout);
        findViewById(R.id.detail_favorite_layout).setOnClickListener(this);
        favoriteIcon = (ImageView) findViewById(R.id.detail_favorite_icon);
        favoriteText = (TextView) findViewById(R.id.detail_favorite_text);
        addCartButton = (Button) findViewById(R.id.detail_shoppingcart_button);
        buyNowButton = (Button) findViewById(R.id.detail_buynow_button);
        addCartButton.setOnClickListener(this);
        askSellerView.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        titleBar = (RelativeLayout) findViewById(R.id.product_detail_title_bar);
        titleText = (TextView) findViewById(R.id.product_detail_title);
        shareIcon = (ImageView) findViewById(R.id.product_detail_title_share);
        backIcon = (ImageView) findViewById(R.id.product_detail_title_back);
        cartBadgeView = (CartBaderView) findViewById(R.id.product_detail_title_cart);
        // The title text starts fully transparent, and onScrollChanged raises its alpha as the
        // page scrolls down.
        ViewHelper.setAlpha(titleText, 0.0F);
        shareIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        cartBadgeView.setOnClickListener(this);
        // Hidden until bindDetail sees a shop with shopType 1.
        shareIcon.setVisibility(View.GONE);
        contentView = findViewById(R.id.payment_layout);
        shopView = (ProdectDetailShopView) findViewById(R.id.product_detail_shop);
        // Receives the product id. The shop's own id is read from detailModel.shopInfo when the
        // shop view is clicked.
        shopView.setShopId(itemId);
        shopView.setOnClickListener(this);
        // Pull-to-zoom is wired only when the header exposes a container. The zoom area is a
        // square whose sides equal the screen width.
        if (headerView.getContainer() != null) {
            pullZoomScrollView.setZoomView(headerView.getContainer());
            pullZoomScrollView.setZoomSize(ScreenUtils.getScreenWidth(MaiApplication.getAppContext()), ScreenUtils.getScreenWidth(MaiApplication.getAppContext()));
            pullZoomScrollView.setSecondaryView(headerView.getProductImage());
            pullZoomScrollView.setScrollView(scrollView);
        }
        initFavoriteManager();
        /*注册购物车数量变化的监听*/
        countReceiver = new CartCountReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolin.action.COUNT_CHANGED");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered on the app-local broadcast manager, so only broadcasts sent inside this
        // process update the badge.
        LocalBroadcastManager.getInstance(this).registerReceiver(countReceiver, intentFilter);
    }

    private void initFavoriteManager() {
        // This activity is passed three times, as context and as the listeners the service calls
        // back, along with the current path and request id.
        favoriteManager = new FavoriteServiceImpl(this, this, this, this.getPath2(), this.getReqId());
    }

    private void updateViewState(ProductDetailModel detailModel) {
        // isFavorite reads the detailModel field, not the argument. onRequestSuccess sets that
        // field to the same model before binding.
        boolean isFavorite = isFavorite();
        if (isFavorite) {
            favoriteIcon.setImageResource(R.drawable.selector_favorite_anim);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite);
        }

        favoriteText.setSelected(isFavorite);
        favoriteText.setText(isFavorite ? "已收藏" : "收藏");
        // Only shopType 1 shows add-to-cart. Any other type, or a missing shopInfo, hides both
        // add-to-cart and ask-seller.
        if (detailModel.shopInfo != null && detailModel.shopInfo.shopType == 1) {
            addCartButton.setVisibility(View.VISIBLE);
        } else {
            addCartButton.setVisibility(View.GONE);
            askSellerView.setVisibility(View.GONE);
        }
        // The three checks below match those in addToCart and buyNow. Each one only greys the
        // buttons, and a click still runs the handler, which then shows the matching toast.
        if (detailModel.isDelete) {
            finishActivity();
        }
        /* stock为0 或者 stock小于0时都表示已售完 */
        if (detailModel.stock <= 0 && detailModel.shopInfo !=null &&  detailModel.shopInfo.shopType == 1) {
            finishActivity();
        }
        SaleInfo saleInfo = detailModel.saleInfo;
        /* 还没开始 */
        if (saleInfo != null && saleInfo.getSaleStatus() == 3) {
            finishActivity();
        }
    }

    /* 当商品售完,实效,已下架,还没开始的时候禁用按钮 */
    public void finishActivity() {
        // Greys both buttons and whitens the add-to-cart text. The buttons are not disabled, and
        // refreshSaleCountdown restores their look once a sale starts.
        addCartButton.setBackgroundColor(getResources().getColor(R.color.grey));
        addCartButton.setTextColor(getResources().getColor(R.color.white));
        buyNowButton.setBackgroundColor(getResources().getColor(R.color.grey));
    }

    /**
     * 向服务器请求数据
     */
    private void loadProductDetail() {
        // Shows the spinner and hides the content. bindDetail hides the spinner on success, and
        // onRequestFailed replaces it with an error or icon message.
        loadingView.showLoading();
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", itemId);
        // Message code 100 tags this request, and onRequestSuccess and onRequestFailed branch on
        // the same 100.
        Message msgFactory = this.getRequestHandler().obtainMessage(100);
        GetProductDetailRequest detailRequest = new GetProductDetailRequest(this, params, msgFactory);
        detailRequest.execute();
    }

    /**
     * 获取数据后进行界面的绑定
     */
    private void bindDetail(ProductDetailModel detailModel) {
        // The sections are appended to contentContainer in this order: comment, images, shop
        // recommendations, similar items. The recommendation and similar sections are skipped when
        // their lists are empty.
        bindShopView(detailModel);
        addCommentView(detailModel);
        addImagesView(detailModel);
        addRecommendTemplate(detailModel);
        addSimilarTemplate(detailModel);
        /* 更新底部操作区域 */
        updateViewState(detailModel);
        // The header is bound after the bottom bar is updated. It also receives this activity as
        // its image click listener, whose clicks land on the prd_image case in onClick.
        headerView.bind(detailModel, getSupportFragmentManager(), this);
        headerView.setImageClickListener(this);

        // Loading is hidden and both the zoom layout and the content are shown only after every
        // section is attached.
        loadingView.setVisibility(View.GONE);
        pullZoomScrollView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        if (detailModel.shopInfo != null && detailModel.shopInfo.shopType == 1) {
            shareIcon.setVisibility(View.VISIBLE);
        }
    }

    private void bindShopView(ProductDetailModel detailModel) {
        shopView.bindModel(this, detailModel);
    }

    private void addCommentView(ProductDetailModel detailModel) {
        // Each bind builds a new comment view with the item id as source and the request id passed
        // to setSortOrder.
        ProductCommentView commentView = new ProductCommentView(this, detailModel);
        commentView.setSourceId(itemId);
        commentView.setSortOrder(this.getReqId());
        contentContainer.addView(commentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addImagesView(ProductDetailModel detailModel) {
        // Kept in a field so that onDestroy can release its web view and a header image click can
        // open the image viewer.
        imagesView = new ProductDetailImagesView(this, detailModel, scrollView);
        imagesView.setSource(itemId);
        contentContainer.addView(imagesView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addRecommendTemplate(ProductDetailModel detailModel) {
        // A null model, a null list or an empty list adds no section.
        if (detailModel == null || detailModel.recommendItemsList == null ||
                detailModel.recommendItemsList.size() <= 0) {
            return;
        }
        // Uses type 0 for the shop's hot recommendations; the similar-items section below uses 1
        // with the same "DETAIL" path.
        ProductDetailTemplateView recomTemplate = new ProductDetailTemplateView(this, detailModel, "本店热门推荐", 0, Path.create("DETAIL", true));
        contentContainer.addView(recomTemplate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addSimilarTemplate(ProductDetailModel detailModel) {
        if (detailModel == null || detailModel.similarItemsList == null ||
                detailModel.similarItemsList.size() <= 0) {
            return;
        }
        ProductDetailTemplateView similarTemplate = new ProductDetailTemplateView(this, detailModel, "相似商品", 1, Path.create("DETAIL", true));
        contentContainer.addView(similarTemplate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onRequestSuccess(int requestType, Object outObj) {
        // Type 100 replaces the field model before binding, so later clicks and countdown ticks
        // see the loaded data. Type 101 is the add-to-cart result.
        if (requestType == 100) {
            detailModel = (ProductDetailModel) outObj;
            bindDetail(detailModel);
        } else if (requestType == 101) {
            onAddCartSuccess(outObj);
        }
    }

    @Override
    public void onRequestFailed(int requestType, ErrorInfo errorInfo) {
        LOG.debug(errorInfo.getMessage());
        if (requestType == 100) {
            // Error code 10000 shows the deleted-product icon with the server message. Any other
            // failure shows the generic error view, whose retry ends in onRefresh.
            if (errorInfo.getCode() == 10000) {
                loadingView.showIconMessage(R.drawable.product_deleted_icon, false, errorInfo.getMessage());
            } else {
                loadingView.showError(true);
            }
            contentView.setVisibility(View.GONE);
        } else if (requestType == 101) {
            onAddCartFailed();
        }
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        /* 根据滑动距离改变标题栏透明度 */
        if (scrollY >= 0 && scrollY <= scrollThreshold) {
            // Doubling makes the bar fully opaque at half the threshold. For example, with a
            // threshold of 1000 and scrollY 300, alpha is 0.6, so the white background is set to
            // 153 out of 255 and the blue icons are used. At scrollY 200, alpha is 0.4 and the bar
            // keeps the title_bar_bg background and plain icons.
            float alpha = (float) (scrollY * 2) / scrollThreshold;
            // Clamps values from the upper half of the range, for example 1.4 at scrollY 700, down
            // to 1.
            alpha = alpha >= 1 ? 1 : alpha;
            if (alpha >= 0.5) {
                titleBar.setBackgroundResource(R.color.white_background);
                titleBar.getBackground().setAlpha((int) (255.0F * alpha));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.product_detail_title_back_icon_blue));
                cartBadgeView.setIcon(getResources().getDrawable(R.drawable.product_detail_cart_icon_blue));
                shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.product_detail_share_icon_blue));
            } else {
                titleBar.setBackgroundResource(R.drawable.title_bar_bg);
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.product_detail_title_back_icon));
                cartBadgeView.setIcon(getResources().getDrawable(R.drawable.product_detail_cart_icon));
                shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.product_detail_share_icon));
            }
            titleBar.invalidate();
            ViewHelper.setAlpha(titleText, alpha);
        }
        /* 缩放 */
        if (pullZoomScrollView.isZoomable()) {
            // How far the zoom view has slid under the top edge. For example, with a zoom height
            // of 1080, a bottom of 1080 and a scroll of 200, remoteValue is 200, so the zoom view
            // scrolls to -130 (200 × 0.65) and moves slower than the page.
            float remoteValue = pullZoomScrollView.getZoomViewHeight() - pullZoomScrollView.getZoomView().getBottom() + scrollView.getScrollY();
            if (remoteValue > 0 && remoteValue < pullZoomScrollView.getZoomViewHeight()) {
                pullZoomScrollView.getZoomView().scrollTo(0, -(int) (remoteValue * 0.65));
            } else {
                // Resets only once, when the header leaves the band, instead of on every scroll
                // event.
                if (pullZoomScrollView.getZoomView().getScrollY() != 0) {
                    pullZoomScrollView.getZoomView().scrollTo(0, 0);
                }
            }
        }


        /* 显示返回顶部按钮 */
        scrollY = scrollY - scrollView.getPaddingTop();
        // The button appears after more than three screen heights of scroll. For example, with a
        // height of 1000 and no top padding, it shows from scrollY 3001.
        scrollToTopView.setVisibility(scrollY > scrollView.getHeight() * 3 ? View.VISIBLE : View.GONE);
        /* 判断是否已经滑动到底部 */
        if (scrollView.getScrollY() + scrollView.getHeight() == contentContainer
                .getMeasuredHeight()) {
            // This is an exact equality test, so the flag is set only when the visible bottom
            // lands exactly on the content height.
            reachedBottom = true;
        }
    }

    @Override
    public void onTouchRelease() {
        // Reporting waits until the finger lifts after the bottom has been reached, and happens at
        // most once.
        if (reachedBottom && !recommendLoaded) {
            loadRecommendItems();
        }
    }

    private void loadRecommendItems() {
        // Each non-empty list is reported separately under the current request id. Nothing is
        // reported if delayConfig is already null.
        if (detailModel.recommendItemsList != null &&
                detailModel.recommendItemsList.size() > 0 && delayConfig != null) {
            delayConfig.reportItems(detailModel.recommendItemsList, this.getReqId());
        }

        if (detailModel.similarItemsList != null &&
                detailModel.similarItemsList.size() > 0 && delayConfig != null) {
            delayConfig.reportItems(detailModel.similarItemsList, this.getReqId());
        }
        // Set even when both lists are empty, so a page with no recommendations never tries again.
        recommendLoaded = true;
    }

    @Override
    public void onScrollSizeChanged(ScrollView scrollView, int wSpecSize, int hSpecSize) {
        // The threshold is the scroll view height minus the bottom bar and the header badge row.
        // For example, 1920 − 150 − 70 gives 1700.
        int size = View.MeasureSpec.getSize(hSpecSize);
        // A zero measured height keeps the previous threshold.
        if (size > 0) {
            scrollThreshold = size - getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height) - headerView.getBadgeLayout().getHeight();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views may be null if the page is torn down early, hence the checks. The images view
        // owns a web view that must be released here.
        if (imagesView != null) {
            imagesView.releaseWebView();
        }
        if (headerView != null) {
            headerView.stopCountdown();
        }
        if (delayConfig != null) {
            delayConfig = null;
        }
        // Pairs with the registration in initViews; without it the receiver would keep this
        // activity reachable.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(countReceiver);
    }

    /**
     * 复制分享链接
     */
    private void copyShareUrl() {
        String url = detailModel.shareUrl;
        // An empty or null share URL does nothing and shows no toast.
        if (!TextUtils.isEmpty(url)) {
            // Uses the older android.text.ClipboardManager, whose setText stores plain text.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
            AppUtil.makeToast(this, "成功复制链接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存商品图片
     */
    private void saveProductImage() {
        String sdPath = StorageUtils.getExternalStoragePath();
        // Without an external storage path the save is refused with a long toast.
        if (TextUtils.isEmpty(sdPath)) {
            AppUtil.makeToast(this, "SD卡目前不可用，无法保存，请检查后重试", Toast.LENGTH_LONG).show();
            return;
        }

        // The image is fetched by the image loader, and the callback writes it under sdPath once
        // it arrives.
        ImageLoader.loadImage(detailModel.productImageUrl, new SaveImageCallback(this, sdPath));
    }

    /**
     * 举报商品
     */
    private void reportItem() {
        HashMap<String, String> paramMap = new HashMap<>();
        // The report page takes the id under the key "itemID", unlike "itemId" in the detail
        // request.
        paramMap.put("itemID", itemId);
        AppConfig appConfig = AppConfigUtils.getConfig(this);
        // Opens the configured report target only when an app config exists and it defines
        // reportItem.
        if (appConfig != null && appConfig.reportItem != null) {
            AppConfigUtils.open(this, appConfig.reportItem, null, paramMap);
        }
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {
        // The checks run in priority order: removed, then sold out, then not started. Only an item
        // that passes all three reaches the H5 path or the dialog. With skuByH5 the cart is
        // handled in a web page, and an empty addQualatorCartUrl means there is no cart support.
        if (detailModel.isDelete) {
            AppUtil.makeToast(this, "商品已下架~", Toast.LENGTH_LONG).show();
        } else if (detailModel.stock <= 0 && detailModel.shopInfo !=null &&  detailModel.shopInfo.shopType == 1) {
            AppUtil.makeToast(this, "商品已卖光~", Toast.LENGTH_SHORT).show();
        } else if (detailModel.saleInfo != null && detailModel.saleInfo.getSaleStatus() == 3) {
            AppUtil.makeToast(this, "还没有开始哦~", Toast.LENGTH_SHORT).show();
        } else if (detailModel.skuByH5) {
            if (TextUtils.isEmpty(detailModel.addQualatorCartUrl)) {
                AppUtil.makeToast(this, "该商品暂不支持加入购物车~", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", detailModel.addQualatorCartUrl);
                intent.putExtra("title", "加入购物车");
                intent.putExtra("reqID", this.getReqId());
                startActivity(intent);
            }
        } else {
            // Marks the dialog as add-to-cart mode. showSkuDialog still sends a logged-out user to
            // login instead.
            isBuyNow = false;
            showSkuDialog();
        }
    }

    @Override
    public void submitAddToCart(String itemID, String num, String skuID) {
        // Login is checked again at submit time. A logged-out user is sent to login and no request
        // is made.
        if (AccountManager.getInstance().isLoggedIn(this)) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("item_id", itemID);
            paramsMap.put("count", num);
            paramsMap.put("sku_id", skuID);
            paramsMap.put("reqID", getReqId());
            // Code 101 routes the result to onAddCartSuccess or onAddCartFailed.
            AddShoppingCartRequest cartRequest = new AddShoppingCartRequest(this, paramsMap, this.getRequestHandler().obtainMessage(101));
            cartRequest.execute();
        } else {
            AccountManager.getInstance().login(this);
        }
    }

    private void showSkuDialog() {
        if (!AccountManager.getInstance().isLoggedIn(this)) {
            AccountManager.getInstance().login(this);
        } else {
            skuDialog = new ProductSKUDialog();
            skuDialog.setListener(this);
            Bundle args = new Bundle();
            // SKUs are optional; without them the dialog relies on stock_sum and no_sku_price.
            if (detailModel.skuInfoList != null) {
                args.putSerializable("product_skus", detailModel.skuInfoList);
            }
            args.putString("product_name", detailModel.productName);
            args.putString("product_img", detailModel.productImageUrl);
            args.putString("product_id", detailModel.productID);
            args.putInt("stock_sum", detailModel.stock);
            args.putBoolean("is_buy", isBuyNow);
            args.putString("reqid", this.getReqId());
            if (this.getPath2() != null) {
                args.putString("path",this.getPath2().getValue());
            }
            // The price is stored in hundredths and converted with float division. For example,
            // 1999 becomes "19.99", while 1990 becomes "19.9".
            String price = String.valueOf(detailModel.nowPrice.getValue() / 100f);
            args.putString("no_sku_price", price);
            skuDialog.setArguments(args);
            // Shown under the tag "product_sku_dialog" through the support fragment manager.
            if (!skuDialog.isAdded()) {
                skuDialog.show(getSupportFragmentManager(), "product_sku_dialog");
            }
        }
    }

    @Override
    public String getReqId() {
        // Falls back to the H5 source only when the base request id is empty. For example, source
        // "abc" gives "h5/outerLink_abc", while "h5/promo" is kept as is. If both are empty, the
        // empty base value is returned.
        String reqId = super.getReqId();
        if (TextUtils.isEmpty(reqId)) {
            String h5Source = getH5Source();
            if (!TextUtils.isEmpty(h5Source)) {
                if (!h5Source.startsWith("h5/")) {
                    reqId = "h5/outerLink_" + h5Source;
                } else {
                    reqId = h5Source;
                }
            }
        }
        return reqId;
    }

    private void onAddCartSuccess(Object outObj) {
        // The result must be an AddCartResult whose isFull is non-null; "1" adds the cart-full
        // notice.
        if (((AddShoppingCartRequest.AddCartResult) outObj).isFull.equals("1")) {
            Toast.makeText(this, "添加成功,购物车已满", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        }
        // Refreshes the cart badge count and closes the dialog, whether or not the cart is full.
        CartManager.refreshCartCount(this);
        dismissSkuDialog();
    }

    private void onAddCartFailed() {
        Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
        dismissSkuDialog();
    }

    private void dismissSkuDialog() {
        if (skuDialog != null) {
            // Clearing the reference means a later result does not dismiss a dialog that is
            // already gone.
            skuDialog.dismissDialog();
            skuDialog = null;
        }
    }

    private void buyNow() {
        // Guards the button before any model exists.
        if (null == detailModel) {
            return;
        }
        /* 对于已下架、已售罄的商品：disable按钮，点击时给出提示。 */
        if (detailModel.isDelete) {
            AppUtil.makeToast(this, "商品已下架~", Toast.LENGTH_LONG).show();
        } else if (detailModel.stock <= 0 && detailModel.shopInfo !=null &&  detailModel.shopInfo.shopType == 1) {
            AppUtil.makeToast(this, "商品已卖光~", Toast.LENGTH_LONG).show();
        } else if (detailModel.saleInfo != null && detailModel.saleInfo.getSaleStatus() == 3) {
            AppUtil.makeToast(this, "还没有开始哦~", Toast.LENGTH_LONG).show();
        } else {
            /* 检查是否登录 */
            aSync();
        }
    }

    private void aSync() {
        if (!AccountManager.getInstance().isLoggedIn(this)) {
            AccountManager.getInstance().login(this);
        } else {
            // A logged-in user of a shopType 1 shop gets the SKU dialog in buy-now mode. Other
            // shop types open directBuyUrl in the web page with method "post".
            if (detailModel.shopInfo != null && detailModel.shopInfo.shopType == 1) {
                isBuyNow = true;
                showSkuDialog();
            } else {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", detailModel.directBuyUrl);
                intent.putExtra("method", "post");
                intent.putExtra("reqID", this.getReqId());
                if (this.getPath2() != null) {
                    intent.putExtra("path", this.getPath2().getValue());
                }
                startActivity(intent);
            }
        }
    }

    /* 向商家询问 */
    private void askSeller() {
        Intent intent = new Intent(this, IMChartActivity.class);
        ShopInfo shopInfo = detailModel.shopInfo;
        // A missing shop or an empty imID does nothing. imID must be numeric, because
        // Long.parseLong throws NumberFormatException otherwise.
        if (null == shopInfo || TextUtils.isEmpty(shopInfo.imID)) {
            return;
        }
        intent.putExtra("key_title", shopInfo.shopName);
        intent.putExtra("key_to_userid", Long.parseLong(shopInfo.imID));
        intent.putExtra("productID", itemId);
        intent.putExtra("productName", detailModel.productName);
        intent.putExtra("productLink", detailModel.shareUrl);
        startActivity(intent);
        // Tracked only after the chat screen has been started.
        EventTracker.trackEvent(this, "item_askseller", itemId);
    }

    /**
     * 收藏操作
     */
    private void toggleFavorite() {
        if(!AccountManager.getInstance().isLoggedIn(this)){
            AccountManager.getInstance().login(this);
        }
        else
        if (favoriteText.isSelected()) {
            removeFavorite();
        } else {
            addFavorite();
        }
    }

    private boolean isFavorite() {
        // A null model counts as not favorited.
        return detailModel == null ? false : detailModel.isFavorite;
    }

    private void updateFavoriteUi(boolean isFavorite) {
        animateFavoriteIcon(isFavorite);
        favoriteText.setSelected(isFavorite);
        favoriteText.setText(isFavorite ? "已收藏" : "收藏");
    }

    /**
     * 添加到收藏
     */
    private void addFavorite() {
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(itemId);
        // The service receives a one-element list. The count and icon change only when it returns
        // true.
        boolean isOK = favoriteManager.addFavorites(ids);
        if (isOK) {
            setFavoriteState(true);
        }
    }

    private void removeFavorite() {
        ArrayList<String> ids = new ArrayList<String>(1);
        ids.add(itemId);
        boolean isOK = favoriteManager.removeFavorites(ids);
        if (isOK) {
            setFavoriteState(false);
        }
    }

    /**
     * 设置收藏状态
     */
    private void setFavoriteState(boolean isFavorite) {
        // The local count moves by one with no server reload. For example, 12 becomes 13 on add
        // and 11 on remove.
        detailModel.favoriteCount = detailModel.favoriteCount + (isFavorite ? 1 : -1);
        headerView.setFavoriteCount(detailModel.favoriteCount);
        updateFavoriteUi(isFavorite);
    }

    /**
     * 收藏图标动画效果
     */
    private void animateFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            favoriteIcon.setImageResource(R.drawable.favorite_icon_anim_list);
            // favorite_icon_anim_list must be an animation-list drawable, or this cast fails.
            AnimationDrawable animationDrawable = (AnimationDrawable) favoriteIcon.getDrawable();
            animationDrawable.start();
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite);
        }
    }

    /**
     * 打开分享
     */
    private void showShareDialog() {
        ShareItem weixinShareItem = ShareDialog.createItem(4);
        ShareItem wxpyqShareItem = ShareDialog.createItem(5);
        ShareItem qqShareItem = ShareDialog.createItem(1);
        ShareItem qzoneShareItem = ShareDialog.createItem(2);
        ShareItem sinaShareItem = ShareDialog.createItem(3);
        // 复制链接
        ShareItem copyShareItem = ShareDialog.createItem(7);
        // 保存图片
        ShareItem saveImgItem = ShareDialog.createItem(6);
		/* 举报 */
        ShareItem reportShareItem = null;
        // Report appears only when the config enables it; otherwise the last slot of the array
        // below is null.
        if (isReportEnabled()) {
            reportShareItem = ShareDialog.createItem(8);
        }
        // The order of this array sets the order of the items in the dialog.
        ShareItem[] shareItems = new ShareItem[]{weixinShareItem, wxpyqShareItem, qqShareItem, sinaShareItem, qzoneShareItem, copyShareItem, saveImgItem, reportShareItem};
        ShareDialog shareDialog = new ShareDialog(this, shareItems, this);
        shareDialog.show();
    }

    /**
     * 举报功能是否可见
     */
    private boolean isReportEnabled() {
        boolean ret = false;
        AppConfig appConfig = AppConfigUtils.getConfig(this);
        if (appConfig == null) {
            ret = false;
        } else {
            // A missing config means no report entry; otherwise the config's own enabled check
            // decides.
            ret = AppConfigUtils.isEnabled(appConfig.reportItem);
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_title_back:
                finish();
                break;
            case R.id.detail_ask_seller_layout:
                askSeller();
                break;
            case R.id.detail_favorite_layout:
                toggleFavorite();
                break;
            case R.id.detail_shoppingcart_button:
                addToCart();
                break;
            case R.id.detail_buynow_button:
                buyNow();
                break;
            case R.id.product_detail_title_share:
                showShareDialog();
                break;
            case R.id.product_detail_title_cart:
                ShopNavigator.openCart(this, "item_cart", getReqId(), itemId);
                break;
            case R.id.product_detail_shop:
                // The shop is opened by shopInfo.id, with a source string built from the product
                // id. Without shopInfo the click does nothing.
                if (detailModel.shopInfo != null) {
                    ShopNavigator.openShop((Context) this, detailModel.shopInfo.id,(Path)null,"item/getItemDetail_"+detailModel.productID);
                }
                break;
            case R.id.detail_back_to_top:
                scrollToTop();
                break;
            // This id comes from the header image, whose click listener was set to this activity
            // in bindDetail.
            case R.id.prd_image:
                imagesView.openImageViewer(detailModel);
                break;
            default:
                break;
        }
    }

    private void scrollToTop() {
        /* 先取消scroll view的fling，再滚动到顶部 */
        try {
            // A synthetic down event followed by a cancel stops any running fling. Without it the
            // fling would keep moving the view after scrollTo.
            MotionEvent e = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0);
            scrollView.onTouchEvent(e);
            e.setAction(MotionEvent.ACTION_CANCEL);
            scrollView.onTouchEvent(e);
            e.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onShareItemSelected(int channelId) {
        // Ids 7, 6 and 8 are the copy, save and report items built in showShareDialog. Every other
        // id is passed to shareProduct as the share channel.
        if (channelId == 7) {
            copyShareUrl();
        } else if (channelId == 6) {
            saveProductImage();
        } else if (channelId == 8) {
            reportItem();
        } else {
            shareProduct(channelId);
        }
        // Tracked for every selection, including copy, save and report.
        EventTracker.trackShare(this, channelId, "productdetail", itemId);
    }

    /**
     * 分享商品
     */
    private void shareProduct(int id) {
        String shareTitle = "快来看看这个怎么样！";
        String shareContent = detailModel.productName;
        // With sale info, both title and content switch to the discount wording and the sale
        // window; otherwise a fixed title and the product name are used.
        if (detailModel.saleInfo != null) {
            shareTitle = "【限时折扣】" + detailModel.discount + "折特惠," + detailModel.productName;
            shareContent = "折扣时间（" + formatDate(detailModel.saleInfo.getBeginTime()) + "至" + formatDate(detailModel.saleInfo.getEndTime()) + "）";
        }

        ShopNavigator.share(this, shareTitle, shareContent, detailModel.productImageUrl, detailModel.shareUrl, id);
    }

    private String formatDate(long time) {
        // A new formatter per call, using the device's default time zone. java.sql.Date is a
        // java.util.Date, so format accepts it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    @Override
    public void refreshSaleCountdown() {
        if (headerView != null) {
            // The header ticks its countdown first; the checks below only change state at the
            // start or end of a sale.
            headerView.refreshCountdown();
            if (detailModel == null || detailModel.saleInfo == null) {
                return;
            }
            SaleInfo info = detailModel.saleInfo;
            int saleStatus = detailModel.saleInfo.getSaleStatus();
            if (saleStatus == 3) {
                // When a not-yet-started sale reaches its start, the button styles are restored
                // and status 1 is written into the model. addToCart and buyNow then let purchases
                // through without a reload.
                if (info.getBeginTimeLeft() <= 0) {
                    buyNowButton.setBackgroundResource(R.drawable.normal_btn_selector);
                    buyNowButton.setTextColor(getResources().getColor(R.color.pretty_red));
                    addCartButton.setBackgroundResource(R.drawable.ordinary_btn_selector);
                    addCartButton.setTextColor(getResources().getColor(R.color.pretty_red));
                    detailModel.saleInfo.setSaleStatus(1);
                    headerView.setSaleInfo(info, 1);
                }
            } else if (saleStatus == 1) {
                // A running sale stops the countdown at its end; the status is left unchanged.
                if (info.getEndTimeLeft() <= 0) {
                    headerView.stopCountdown();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Called by the loading view's retry and reloads the whole detail.
        loadProductDetail();
    }
}
