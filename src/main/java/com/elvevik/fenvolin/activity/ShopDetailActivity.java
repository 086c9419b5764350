/*
 * Shows one shop's detail page. The shop id comes from the intent's "id" extra, and
 * GetShopDetailRequest is sent with message id 1 while the loading view is shown; the result comes
 * back through onRequestSuccess or onRequestFailed, which either build the header and product tabs
 * or show an error. Scroll events from the FixedScrollView fade in the title bar, move the zoom
 * header for type 1 shops, and set a flag that onTouchRelease uses to record recommended products
 * once. Favorite, chat, share, category and cart actions all go through onClick, and most of them
 * read the shopInfo that bindShopDetail stores.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewHelper;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.adapter.ProductTabAdapter;
import com.elvevik.fenvolin.adapter.TabBuilder;
import com.elvevik.fenvolin.adapter.TabLoadListener;
import com.elvevik.fenvolin.adapter.TabPageIndicator;
import com.elvevik.fenvolin.adapter.TabPageListener;
import com.elvevik.fenvolin.core.FavoriteHelper;
import com.elvevik.fenvolin.core.RequestCallback;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.dialog.ShopCategoryDialog;
import com.elvevik.fenvolin.fragment.ShopProductFragment;
import com.elvevik.fenvolin.stats.DelayConfig;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.model.ShopDetailInfo;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.GetShopDetailRequest;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.util.StatHelper;
import com.elvevik.fenvolin.view.FixedScrollView;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.PullToZoomScrollView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.elvevik.fenvolin.view.ScrollListener3;
import com.elvevik.fenvolin.view.TouchCallback;
import com.elvevik.fenvolin.view.businessView.CartBaderView;
import com.elvevik.fenvolin.view.businessView.IShopHeaderView;
import com.elvevik.fenvolin.view.businessView.ShopHeaderView;
import com.elvevik.fenvolin.view.businessView.SimpleShopHeaderView;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.net.error.ErrorInfo;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

/**
 * The activity is its own listener for clicks, request results, share picks, scroll changes, touch
 * release and loading-view refresh, so all of these callbacks share its fields.
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback,
    ShareDialogListener, ScrollListener3, TouchCallback, RefreshListener {

  private PullToZoomScrollView zoomScrollView;
  private View titleBarLayout;
  private TextView titleView;
  private ImageView backButton;
  private ImageView categoryIcon;
  private CartBaderView cartBadge;
  private View tabsLayout;

  private View chatButton;
  private TextView favoriteText;
  private ImageView favoriteIcon;
  private FixedScrollView scrollView;
  /**
   * Built by bindShopDetail on each successful load and set to null in onDestroy.
   */
  ViewPager viewPager;
  private LoadingView loadingView;
  ProductTabAdapter tabAdapter;
  private ShopCategoryDialog categoryDialog;

  private String shopId;
  /**
   * Stays null until the first successful detail request. Actions that can run before then, such
   * as the cart and chat buttons, check for null.
   */
  private ShopDetailInfo shopInfo;
  /**
   * Holds a SimpleShopHeaderView or a ShopHeaderView, depending on the shop type at bind time.
   * onScrollChanged and updateCollectCount both use it.
   */
  private IShopHeaderView shopHeaderView;
  private FavoriteHelper favoriteHelper;
  private DelayConfig recommendTracker;
  /**
   * Set to true once the visible area reaches past the header, and never set back to false.
   */
  private boolean scrolledPastContent = false;
  /**
   * Makes loadRecommendProducts run at most once for each activity instance, even when it records
   * nothing.
   */
  private boolean recommendLoaded = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent() != null) {
      shopId = getIntent().getStringExtra("id");
    }
    // Created before the views so that onPause can flush it from the first pause onward.
    recommendTracker = new DelayConfig(this);
    setContentView(2130903091);
    initViews();
    // This must follow initViews, because loadShopDetail uses loadingView right away.
    loadShopDetail();
  }

  private void initViews() {

    zoomScrollView = (PullToZoomScrollView) findViewById(2131558575);
    titleBarLayout = findViewById(2131558527);
    titleView = (TextView) titleBarLayout.findViewById(2131558603);
    // The title starts fully transparent and cannot be clicked. onScrollChanged raises its alpha
    // and turns clicking back on.
    ViewHelper.setAlpha(titleView, 0.0f);
    titleView.setClickable(false);
    cartBadge = (CartBaderView) titleBarLayout.findViewById(2131558634);
    categoryIcon = (ImageView) titleBarLayout.findViewById(2131558633);
    backButton = (ImageView) findViewById(2131558528);
    titleView.setOnClickListener(this);
    cartBadge.setOnClickListener(this);
    categoryIcon.setOnClickListener(this);
    backButton.setOnClickListener(this);
    // The category icon and the tabs bar stay hidden until bindShopDetail shows them.
    categoryIcon.setVisibility(View.GONE);
    tabsLayout = findViewById(2131558566);
    tabsLayout.setVisibility(View.GONE);

    chatButton = findViewById(2131558628);
    chatButton.setOnClickListener(this);
    // These two unnamed views are sent by onClick to onFavoriteClick and showCategoryDialog.
    findViewById(2131558629).setOnClickListener(this);
    findViewById(2131558631).setOnClickListener(this);
    favoriteText = (TextView) findViewById(2131558630);
    favoriteIcon = (ImageView) findViewById(2131558571);

    scrollView = (FixedScrollView) findViewById(2131558497);
    scrollView.setScrollListener(this);
    loadingView = (LoadingView) findViewById(2131558585);
    // Only the loading view is visible until bindShopDetail swaps it for the content.
    scrollView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
    loadingView.showLoading();
    // The activity is the loading view's listener; its onRefresh sends the detail request again.
    loadingView.setStateListener(this);
    scrollView.setTouchCallback(this);

    // addFavorite and removeFavorite call this helper. Its boolean result decides whether the
    // local collect count and favorite state change.
    favoriteHelper = new ProductReceiver(this, this, this, getPath2(), getReqId());
  }

  @Override
  public void onRequestSuccess(int id, Object data) {
    // Id 1 matches obtainMessage(1) in loadShopDetail. Results with any other id are ignored.
    if (id == 1) {
      bindShopDetail((ShopDetailInfo) data);
    }
  }

  @Override
  public void onRequestFailed(int id, ErrorInfo error) {
    if (id == 1) {
      showError(error);
    }
  }

  private void showShareDialog() {
    // The same six share types as the theme page. Type 7 is handled as copying the link in
    // onShareItemSelected.
    new ShareDialog(this, new ShareItem[]{ShareDialog.createItem(4), ShareDialog.createItem(5),
      ShareDialog.createItem(1), ShareDialog.createItem(3),
      ShareDialog.createItem(2), ShareDialog.createItem(7)}, this).show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case 2131558528:
        finish();
        break;
      case 2131558603:
        ShopNavigator.openShopSearch(this, shopId, "");
        break;
      case 2131558628:
        startChat();
        break;
      case 2131558629:
        onFavoriteClick();
        break;
      case 2131558631:
        showCategoryDialog();
        break;
      case 2131558633:
        showShareDialog();
        break;
      case 2131558634:
        // The cart opens without a shop id if the detail has not loaded yet.
        if (shopInfo == null) {
          ShopNavigator.openCart(this, "shop_listcart", getReqId(), null);
        } else {
          ShopNavigator.openCart(this, "shop_listcart", getReqId(), shopInfo.id);
        }
        break;
    }
  }

  private void showCategoryDialog() {
    // The dialog is built only once, so its category list, shop id and height come from the first
    // time it is opened. The isAdded check stops it from being shown twice.
    if (categoryDialog == null){
      categoryDialog = new ShopCategoryDialog();
      Bundle bundle = new Bundle();
      bundle.putSerializable("shop_categoryList", shopInfo.categoryInfoArrayList);
      bundle.putString("shop_id", shopInfo.id);
      bundle.putInt("shop_height", scrollView.getHeight());
      bundle.putString("reqID", getReqId());
      categoryDialog.setArguments(bundle);
    }

    if (!categoryDialog.isAdded()) {
      categoryDialog.show(getSupportFragmentManager(), "category");
    }
  }

  @Override
  public void onRefresh() {
    loadShopDetail();
  }

  /**
   * Also called by onRefresh. Each call sends a new request tagged 1.
   */
  private void loadShopDetail() {
    loadingView.showLoading();
    new GetShopDetailRequest(this, getRequestHandler().obtainMessage(1), shopId, getReqId())
      .execute();
  }

  /**
   * Rebuilds all content each time it runs. removeAllViews clears the header and pager from any
   * earlier bind, so a refresh does not stack them.
   */
  private void bindShopDetail(ShopDetailInfo shopInfo) {

    this.shopInfo = shopInfo;
    // Only the favorite case is applied here. A non-favorite shop leaves the current button state
    // unchanged.
    if (isFavorite()) {
      setFavoriteState(true);
    }
    ViewGroup topContainer = (ViewGroup) scrollView.getChildAt(0);
    topContainer.removeAllViews();
    IShopHeaderView headerView;

    // Shop types 2 and 3 get the simple header, a fixed centered title and no chat button. Every
    // other type gets the full header and chat.
    if (shopInfo.shopType == 3 || shopInfo.shopType == 2) {
      chatButton.setVisibility(View.GONE);
      titleView.setHint("");
      titleView.setBackgroundResource(0);
      titleView.setGravity(Gravity.CENTER);
      titleView.setText("店铺详情");
      titleView.setCompoundDrawables(null, null, null, null);
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        (getResources().getDimensionPixelSize(2131165281)));
      headerView = new SimpleShopHeaderView(this);
      shopHeaderView = headerView;
    } else {
      chatButton.setVisibility(View.VISIBLE);
      headerView = new ShopHeaderView(this, getPath2());
      shopHeaderView = headerView;
    }

    headerView.bind(shopInfo, getSupportFragmentManager());
    View headerViewContainer = headerView.getView();
    topContainer.addView(headerViewContainer, -1, -2);

    // Only type 1 shops link the header's zoom view to the scroll view. onScrollChanged relies on
    // this for its parallax step.
    if(shopInfo.shopType == 1){
      zoomScrollView.setZoomView(headerView.getZoomView());
      zoomScrollView.setScrollView(scrollView);
    }

    View productContainer =
      LayoutInflater.from(this).inflate(2130903132, null);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    topContainer.addView(productContainer, -1, -2);

    viewPager = (ViewPager) productContainer.findViewById(android.R.id.tabcontent);
    tabAdapter = new ProductTabAdapter(this, getSupportFragmentManager());
    // Each tab receives createOrderArgs with an orderBy value of 0, 1, 2 or 4. Type 1 puts the
    // price tab third, before promotions. Other types put discount third and price last. In both
    // cases the price tab is the sortable one, with up and down icons.
    if (shopInfo.shopType == 1) {
      tabAdapter.addTab(new TabBuilder().setTitle("最新").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(0)).build());
      tabAdapter.addTab(new TabBuilder().setTitle("销量").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(1)).build());
      tabAdapter.addTab(new TabBuilder().setTitle("价格").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(2))
        .setUpIcon(2130837657).setDownIcon(2130837655).setOrder(2).setSortable(true).build());
      tabAdapter.addTab(new TabBuilder().setTitle("促销").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(4)).build());
    } else {
      tabAdapter.addTab(new TabBuilder().setTitle("全部").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(0)).build());
      tabAdapter.addTab(new TabBuilder().setTitle("销量").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(1)).build());
      tabAdapter.addTab(new TabBuilder().setTitle("折扣").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(4)).build());
      tabAdapter.addTab(new TabBuilder().setTitle("价格").setFragment(ShopProductFragment.class)
        .setArguments(createOrderArgs(2))
        .setUpIcon(2130837657).setDownIcon(2130837655).setOrder(2).setSortable(true).build());
    }
    viewPager.setAdapter(tabAdapter);
    TabPageIndicator tabIndicator =
      (TabPageIndicator) productContainer.findViewById(android.R.id.tabs);
    // Both indicator listeners wrap the same adapter that the pager uses.
    tabIndicator.setTabLoadListener(new TabLoadListener(tabAdapter));
    tabIndicator.setTabPageListener(new TabPageListener(tabAdapter));
    tabIndicator.setViewPager(viewPager);

    UnderlinePageIndicator underlinePageIndicator =
      (UnderlinePageIndicator) productContainer.findViewById(2131558476);
    underlinePageIndicator.setViewPager(viewPager);
    underlinePageIndicator.setFades(false);
    // The product container, with its tabs, is handed to the scroll view as its sticky header
    // through a ChatPresenter.
    scrollView.setStickyHeader(new ChatPresenter(this, productContainer));
    loadingView.setVisibility(View.GONE);
    scrollView.setVisibility(View.VISIBLE);
    tabsLayout.setVisibility(View.VISIBLE);
    if(shopInfo.shopType == 1){
      categoryIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * ShopProductFragment receives these arguments: the shop id from the intent and the sort code
   * for its tab.
   */
  public Bundle createOrderArgs(int order) {
    Bundle args = new Bundle();
    args.putString("id", shopId);
    args.putInt("orderBy", order);
    return args;
  }

  private void showError(ErrorInfo error) {
    // Error code 10002 shows an icon with the server's message and passes false. Every other error
    // shows the generic error view and passes true.
    if (error.getCode() == 10002) {
      loadingView.showIconMessage(2130837666, false, error.getMessage());
    } else {
      loadingView.showError(true);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    StatHelper.onPageResume(this);
    // Reread on every resume so that cart changes made on other screens show up in the badge.
    cartBadge.setCount(CounterStore.getInstance().getCount("cart"));
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (null != recommendTracker) {
      // Flushes whatever the tracker has recorded each time the page pauses.
      recommendTracker.flush();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the references so that the pager, adapter, dialog and tracker are not held after
    // destroy.
    if (null != viewPager) {
      viewPager = null;
    }

    if (null != tabAdapter) {
      tabAdapter = null;
    }

    if (null != categoryDialog) {
      categoryDialog = null;
    }

    if (null != recommendTracker) {
      recommendTracker = null;
    }
  }

  @Override
  public void onScrollChanged(int dx, int dy, int oldx, int oldy) {
    // The fade distance is the screen width for type 1 shops and the measured header height for
    // other types.
    int shopHeaderBottom = 0;
    if(shopInfo.shopType == 1){
      shopHeaderBottom = ScreenUtils.getScreenWidth(getApplicationContext());
    }else{
      shopHeaderBottom = shopHeaderView.getView().getHeight();
    }
    // Fade the title bar in while the header scrolls out of view
    if (dy >= 0 && dy <= shopHeaderBottom) {
      // The title and bar reach full opacity halfway through the header. For example, with a
      // distance of 720 and dy of 180, the fraction is 0.5, which switches to the solid icons with
      // bar alpha 127. At dy 360 or more, the fraction is capped at 1 and the alpha is 255.
      float fraction = dy * 2f / shopHeaderBottom;
      if (fraction >= 1f) {
        fraction = 1f;
      }
      // From half opacity up, the bar uses the solid background and the second icon set, and the
      // title becomes clickable for type 1 shops only. Clicking it opens shop search through
      // onClick. Below half, the bar goes back to the first set and the title cannot be clicked.
      if(fraction >= 0.5){
        titleBarLayout.setBackgroundResource(2131492984);
        titleBarLayout.getBackground().setAlpha((int) (fraction * 255));
        backButton.setImageDrawable(getResources().getDrawable(2130837941));
        cartBadge.setIcon(getResources().getDrawable(2130837944));
        categoryIcon.setImageDrawable(getResources().getDrawable(2130837953));
        if(shopInfo.shopType == 1) {
          titleView.setClickable(true);
        }
      }else{
        titleBarLayout.setBackgroundResource(2130837938);
        backButton.setImageDrawable(getResources().getDrawable(2130837704));
        cartBadge.setIcon(getResources().getDrawable(2130837705));
        categoryIcon.setImageDrawable(getResources().getDrawable(2130837706));
        titleView.setClickable(false);
      }
      // Events with dy outside 0 to the fade distance skip this block, so the bar keeps whatever
      // state it last had.
      titleBarLayout.invalidate();
      ViewHelper.setAlpha(titleView, fraction);
    }

    if(shopInfo.shopType == 1) {
      // d measures how far the zoom view has scrolled out of view. For example, with a zoom height
      // of 600, a bottom of 600 and a scrollY of 100, d is 100 and the content moves to -65.
      // Outside the range 0 to height, the content is reset to 0 if it is not already there.
      if (zoomScrollView.isZoomable()) {
        float d = zoomScrollView.getZoomViewHeight() - zoomScrollView.getZoomView().getBottom()
          + scrollView.getScrollY();
        if ( d > 0 && d < zoomScrollView.getZoomViewHeight()) {
          int s = -(int) (d * 0.65);
          zoomScrollView.getZoomView().scrollTo(0, s);
        }else if(zoomScrollView.getZoomView().getScrollY() != 0){
          zoomScrollView.getZoomView().scrollTo(0, 0);
        }
      }
    }

    // True once the scroll offset plus the viewport height is greater than the header height. For
    // example, with a header of 1000, a viewport of 800 and a scrollY of 250, the left side is
    // 200, which is less than 250.
    if (shopHeaderView.getView().getHeight() - scrollView.getHeight() < scrollView.getScrollY()) {
      scrolledPastContent = true;
    }
  }

  @Override
  public void onTouchRelease() {
    // Runs on finger release rather than during the scroll, and only once, after the scroll has
    // passed the header.
    if (scrolledPastContent && !recommendLoaded) {
      loadRecommendProducts();
    }
  }

  private void loadRecommendProducts() {
    // Only type 1 shops with a non-empty recommend list are recorded. The flag is still set in
    // every case, so nothing is tried again.
    if (shopInfo != null && shopInfo.shopType == 1 && shopInfo.recommendProducts != null
      && shopInfo.recommendProducts.size() > 0) {
      if (null != recommendTracker) {
        recommendTracker.recordItems(shopInfo.recommendProducts, getReqId());
      }
    }
    recommendLoaded = true;
  }

  private void onFavoriteClick() {
    // Users who are not logged in are sent to login and nothing is toggled. The selected state of
    // favoriteText decides between add and remove.
    if (!AccountManager.getInstance().isLoggedIn(this)) {
      AccountManager.getInstance().login(this);
    } else if (favoriteText.isSelected()) {
      removeFavorite();
    } else {
      addFavorite();
    }
  }

  private boolean isFavorite() {
    return shopInfo != null && shopInfo.isFavorite;
  }

  private void setFavoriteState(boolean state) {
    // The frame animation plays only when the shop becomes a favorite. Unselecting sets a static
    // image.
    animateFavoriteIcon(state);
    favoriteText.setSelected(state);
    favoriteText.setText(state ? "已收藏" : "收藏");
  }

  private void addFavorite() {
    ArrayList<String> shopIDList = new ArrayList<String>();
    // Uses the shop id from the intent, not shopInfo.id.
    shopIDList.add(shopId);
    if (favoriteHelper.add(shopIDList)) {
      updateCollectCount(true);
    }
  }

  private void removeFavorite() {
    ArrayList<String> shopIDList = new ArrayList<String>();
    shopIDList.add(shopId);
    if (favoriteHelper.remove(shopIDList)) {
      updateCollectCount(false);
    }
  }

  private void updateCollectCount(boolean isAdd) {
    // Changes the local count by plus or minus one and shows it in the header without reloading.
    shopInfo.collectCount += isAdd ? 1 : -1;
    shopHeaderView.setCollectCount(shopInfo.collectCount);
    setFavoriteState(isAdd);
  }

  private void animateFavoriteIcon(boolean isSelected) {
    if (isSelected) {
      // The drawable for the selected state is started as a frame animation.
      favoriteIcon.setImageResource(2130837563);
      ((AnimationDrawable) favoriteIcon.getDrawable()).start();
    } else {
      favoriteIcon.setImageResource(2130837591);
    }
  }

  @Override
  public void onShareItemSelected(int type) {
    // Type 7 copies the link and type 8 does nothing. Any other type shares the shop. The share is
    // tracked for every type, including 8.
    if (type == 7) {
      copyShareUrl();
    } else if (type != 8) {
      ShopNavigator.share(this, "这家店铺非常不错哦！", shopInfo.shopName, shopInfo.logoUrl,
        shopInfo.shareUrl, type);
    }
    EventTracker.trackShare(this, type, "shopdetail", shopInfo.id);
  }

  private void startChat() {

    Intent intent = new Intent(this, IMChartActivity.class);
    // Does nothing until the detail is loaded and the shop has a chat id. That id is read as a
    // long user id for the chat screen.
    if(shopInfo == null || TextUtils.isEmpty(shopInfo.imID)){
      return;
    }
    intent.putExtra("key_title", shopInfo.shopName);
    intent.putExtra("key_to_userid", Long.parseLong(shopInfo.imID));
    intent.putExtra("productLink", shopInfo.shareUrl);
    startActivity(intent);
    EventTracker.trackEvent(this, "shop_askseller", shopInfo.id);
  }

  private void copyShareUrl() {
    String url = shopInfo.shareUrl;
    // An empty share URL does nothing and shows no toast.
    if (!TextUtils.isEmpty(url)) {
      ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      manager.setText(url);
      AppUtil.makeToast(this, "成功复制链接", Toast.LENGTH_SHORT).show();
    }
  }
}
