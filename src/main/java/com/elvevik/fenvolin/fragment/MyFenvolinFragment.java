/*
 * Drives a personal tab page: a scrollable header with login state, account, cart, order and
 * Qualator entries sits above three tab pages (baby, shop feed, shop) built by createTabs.
 * onViewCreated binds the header views and points each clickable one at onClick, which dispatches
 * by view id to open helpers, several of them static, that mostly read cached JSON ("myCart",
 * "myOrder") to build WebViewActivity intents. onResume refreshes login state, cart visibility and
 * every badge from CounterStore counts. A local broadcast receiver registered in onCreate and
 * removed in onDestroy reacts to count, favorite and login changes. Scrolling fades a header mask,
 * and showFilterDialog opens a category filter for the baby tab.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.InputMobileNumberActivity;
import com.elvevik.fenvolin.activity.MessageCenterActivity;
import com.elvevik.fenvolin.activity.MyWeiShopActivity;
import com.elvevik.fenvolin.activity.SettingActivity;
import com.elvevik.fenvolin.activity.UserInfoActivity;
import com.elvevik.fenvolin.activity.UserProfileActivity;
import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.route.JumpTracker;
import com.elvevik.fenvolin.dialog.FilterDialog;
import com.elvevik.fenvolin.dialog.FilterDialogImpl;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.model.FilterItem;
import com.elvevik.fenvolin.model.FilterOption;
import com.elvevik.fenvolin.request.FeedSource;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.FixedScrollView2;
import com.elvevik.fenvolin.view.ScrollListener;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的口袋Fragment
 * 
 */
public class MyFenvolinFragment extends PagerTabFragment implements
	View.OnClickListener , ScrollListener {

	private final static Logger LOG = LoggerFactory.getLogger("mykoudaitab");
	private Context mContext;

	/**
	 * Static, so shared by every instance; onDestroyView puts it back to "COLLECT".
	 */
	public static String collectTab = "COLLECT";

	/**
	 * Pending tab switch set from outside the fragment: onResume applies it once and then resets
	 * it, and -1 means no switch is pending. onDestroyView also clears it.
	 */
	public static int collectTabIndex = -1;

	TextView mMessageTv, cartBadge;

	ViewGroup tabHost;
	private View headerView;

	private FixedScrollView2 scrollView;

	private View accountView;
	private View noLoginView, loggedInView;
	private View userInfoView;
	private TextView nicknameText;
	private ImageView avatarImage;
	private ImageView genderIcon;
	private View bindPhoneButton;

	private View cartEntry;
	private View collectEmptyView;

	private View headerMask;
	private View babyTabView;

	/**
	 * Copy of the baby tab's filter groups made by showFilterDialog. It is kept between calls, so
	 * when the tab later returns null groups the previous copy is reused, including any extra
	 * group added for an unmatched selection.
	 */
	private List mFilterGroups;

	// 当前是否被选中
	private boolean selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Set here so code running before the view exists has a context; onViewCreated sets it again.
	mContext = getActivity();
	// Registered in onCreate, not with the view, so it stays active across view recreation until
	// onDestroy unregisters it.
	registerReceiver();
	LOG.debug("FavoritePagerFragment onCreate");
    }

    @Override
    public int getLayoutId() {
	return 2130903328;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);

	mContext = getActivity();
	// This button opens the message center in onClick.
	View btnScan = view.findViewById(R.id.button_scan);
	btnScan.setOnClickListener(this);

	// Message-count badge; it stays hidden until setMessageBadge gets a positive value.
	mMessageTv = (TextView) view.findViewById(R.id.message);
	mMessageTv.setVisibility(View.GONE);

	scrollView = (FixedScrollView2)view.findViewById(R.id.scrollview);
	tabHost = (ViewGroup)view.findViewById(android.R.id.tabhost);

	headerView = view.findViewById(R.id.header);

	scrollView.setVerticalScrollBarEnabled(false);
	scrollView.setHorizontalFadingEdgeEnabled(false);
	scrollView.setScrollListener(this);

	userInfoView = view.findViewById(R.id.user_info);
	noLoginView = view.findViewById(R.id.no_login);
	loggedInView = view.findViewById(R.id.logged_in);
	nicknameText = (TextView)view.findViewById(R.id.nickname);
	avatarImage = (ImageView) view.findViewById(R.id.avatar);
	genderIcon = (ImageView)view.findViewById(R.id.gender_icon);
	accountView = view.findViewById(R.id.account);
	// The login_button view leads to openPhoneBind in onClick.
	bindPhoneButton = (TextView) view.findViewById(R.id.login_button);
	collectEmptyView = view.findViewById(R.id.collect_empty_text);

	bindPhoneButton.setOnClickListener(this);
	accountView.setOnClickListener(this);

	View settingsView = view.findViewById(R.id.settings);
	settingsView.setOnClickListener(this);

	view.findViewById(R.id.qualator_update_setting).setOnClickListener(this);
	view.findViewById(R.id.cart).setOnClickListener(this);
	view.findViewById(R.id.qualator_order).setOnClickListener(this);

	// The Qualator entry is hidden only when cached "kd_wd_h5" has wdian_online.isActive set to
	// false. A missing cache, object or key, or any exception, leaves it shown.
	boolean isQualatorOnline;
	try {
	    JSONObject obj = CacheUtil.getJson(getActivity(), "kd_wd_h5");
	    if (obj != null) {
		JSONObject _data = obj.optJSONObject("wdian_online");
		isQualatorOnline = (_data != null ? _data.optBoolean("isActive", true) : true);
	    } else {
		isQualatorOnline = true;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    isQualatorOnline = true;
	}
	if (isQualatorOnline) {
	    view.findViewById(R.id.qualator_backstage_claim).setVisibility(View.VISIBLE);
	    view.findViewById(R.id.qualator_backstage_claim).setOnClickListener(this);
	} else {
	    view.findViewById(R.id.qualator_backstage_claim).setVisibility(View.GONE);
	}

	cartEntry = view.findViewById(R.id.cart);
	cartEntry.setOnClickListener(this);

	cartBadge = (TextView)cartEntry.findViewById(R.id.badge);
	cartBadge.setVisibility(View.GONE);

	headerMask = view.findViewById(R.id.header_mask);
	// The mask starts fully transparent; onScrollChanged raises its alpha as the page scrolls.
	com.nineoldandroids.view.ViewHelper.setAlpha(headerMask, 0.0f);

	initScrollListener();
    }

    private void initScrollListener() {
	MeasureListener listener = new MeasureListener(this);
	scrollView.setMeasureListener(listener);
    }

    @Override
    public void onResume() {
	LOG.info("FavoritePagerFragment onResume, COLLECT_TAB_INDEX="
		+ collectTabIndex);
	if (-1 != collectTabIndex) {
	    setCurrentTab(collectTabIndex);
	    collectTabIndex = -1;
	}

	// Every badge is read again from the CounterStore counts on each resume.
	int shopCount = CounterStore.getInstance().getCount("shop_dync");
	setShopBadge(shopCount);
	int updateCount = CounterStore.getInstance().getCount("update");
	// The update count only toggles collectEmptyView; no number is shown.
	setUpdateVisible(updateCount > 0);

	refreshLoginState();
	refreshCartVisibility();

	int cartCount = CounterStore.getInstance().getCount("cart");
	setCartBadge(cartCount);

	//添加消息中心未读数量
	int priMsgCnt = CounterStore.getInstance().getCount("im_msg");
	int pushMsgCnt = CounterStore.getInstance().getCount("feed_message");

	// Private and push message counts share one badge; for example 60 + 50 = 110 shows "99+".
	setMessageBadge(priMsgCnt + pushMsgCnt);

	super.onResume();
    }

    /**
     * Shows the cart entry only when cached "myCart" has isActive true and a non-empty url. A
     * missing cache leaves it hidden, and a missing or non-boolean isActive makes getBoolean
     * throw, so the catch runs with isActive still false and the entry is hidden too.
     */
    private void refreshCartVisibility() {
	Object object;
	boolean isActive = false;

	try {
	    object = CacheUtil.getJson(mContext, "myCart");
	    if (object != null) {
		isActive = ((JSONObject) object).getBoolean("isActive");
		if (isActive) {
		    String url = ((JSONObject) object).optString("url");
		    if (TextUtils.isEmpty(url)) {
			isActive = false;
		    }
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	cartEntry.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResponse(int code, Object result) {
	super.onResponse(code, result);
    }

    @Override
    public void onFailure(int code, ErrorInfo error) {
	super.onFailure(code, error);
    }

    public FeedSource getFeedSource() {
	return collectCategory;
    }

    private FeedSource collectCategory = FeedSource.of("COLLECT");

    /**
     * 将tab标识解析为tab索引，无法识别时返回-1
     */
    public static int parseTabIndex(Context context, String tagId) {
	// Only "0", "1" and "2" map to indexes, one per tab from createTabs; anything else, null
	// included, gives -1.
	if ("0".equals(tagId)) {
	    return 0;
	} else if ("1".equals(tagId)) {
	    return 1;
	} else if ("2".equals(tagId)) {
	    return 2;
	}

	return -1;
    }

    /**
     * 设置指定tab上的数字角标，为0时隐藏
     */
    public void setTabBadge(int count, int index) {
	// A missing tab view at the index is ignored. The text is set even when the count is 0 and the
	// badge is hidden, and no "99+" cap is applied here, unlike the cart and message badges.
	View tabView = tabWidget.getChildTabViewAt(index);
	if (tabView != null) {
	    TextView badge = (TextView) tabView.findViewById(R.id.badge_text);
	    badge.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
	    badge.setText("" + count);
	}
    }

    @Override
    protected List<TabInfo> createTabs() {
        // The list order fixes the tab indexes: 0 baby, 1 shop feed, 2 shop. setShopBadge relies
        // on index 1.
        List<TabInfo> tabs = new ArrayList<TabInfo>();

        BabyTabInfo babyTabInfo = new BabyTabInfo();
        babyTabInfo.fragmentClass = BabyTabFragment.class;
        babyTabInfo.title = "宝贝";
        babyTabInfo.highlighted = true;
        babyTabInfo.listener = new BabyTabListener(this);

        tabs.add(babyTabInfo);

        TabInfo shopFeedTabInfo = new TabInfo();
        shopFeedTabInfo.fragmentClass = ShopUpdateFragment.class;
        shopFeedTabInfo.title = "店铺动态";
        tabs.add(shopFeedTabInfo);

        TabInfo shopTabInfo = new TabInfo();
        shopTabInfo.fragmentClass = ShopFavFragment.class;
        shopTabInfo.title = "店铺";
        tabs.add(shopTabInfo);

	return tabs;
    }

    @Override
    public View createTabView(TabInfo tabInfo, int index) {
	// Every tab uses the same k_tab_item layout. Despite the local name, this holds any tab's
	// view, and only a BabyTabInfo's view is kept in the field.
	View babyTabView = LayoutInflater.from(getActivity()).inflate(R.layout.k_tab_item, null);
	TextView title = (TextView)babyTabView.findViewById(R.id.titile_text);
	title.setText(tabInfo.title);
	View badge = babyTabView.findViewById(R.id.badge_text);
	badge.setVisibility(View.GONE);
	if (tabInfo instanceof BabyTabInfo) {
            this.babyTabView = babyTabView;
	    BabyTabInfo babyInfo = (BabyTabInfo)tabInfo;
	    if (babyInfo.highlighted) {
		babyTabView.findViewById(R.id.highlight_view).setVisibility(View.VISIBLE);
	    }
	}
	View clickView = babyTabView.findViewById(R.id.tab_click_area);
	// Tags the view with its index as a string, in the same "0" to "2" form parseTabIndex reads.
	babyTabView.setTag(String.valueOf(index));
	clickView.setOnClickListener(new TabClickListener(this, tabInfo));
	return babyTabView;
    }

    @Override
    public void onTabChanged(int index) {
    }

    /**
     * 获得当前Tab
     */
    public AbsFavFragment getCurrentFragment() {
	Fragment f = super.getCurrentFragment();
	if (f != null && f instanceof AbsFavFragment) {
	    return (AbsFavFragment) f;
	} else {
	    return null;
	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Key events go to the current tab's fragment whenever one exists, and its answer is returned
	// without falling back to super. The cast requires every tab fragment to be a BaseFragment.
	Fragment f = getFragment(getCurrentTabIndex());
	if (f != null) {
	    return ((BaseFragment) f).onKeyDown(keyCode, event);
	}

	return super.onKeyDown(keyCode, event);
    }

    /**
     * 存储关注的店铺数
     * 
     * @param count
     */
    public void saveShopCount(int count) {
	// Only stores the count; the shop badge shows it on the next onResume through setShopBadge.
	CounterStore.getInstance().setCount(getActivity(), "shop_dync", count);
    }

    /**
     * 更新关注店铺的badge
     * 
     * @param badgeCount
     */
    final void setShopBadge(int badgeCount) {
	// Index 1 is the shop feed tab from createTabs.
	setTabBadge(badgeCount, 1);
    }

    final void setUpdateVisible(boolean show) {
	collectEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The new-updates mark (the "update" count): false clears it. */
    public void setHasNew(boolean hasNew) {
	// Clearing stores a zero "update" count so the next onResume keeps the mark hidden; passing
	// true leaves the stored count unchanged.
	if (!hasNew) {
	    CounterStore.getInstance().setCount(getActivity(), "update", 0);
	}
	setUpdateVisible(hasNew);
    }

    /**
     * 通知我的口袋被选中了
     * 
     * @param selected
     */
    public void setSelected(boolean selected) {
	// The flag is stored and passed on to the current tab's reload; when no AbsFavFragment tab is
	// showing, only the flag changes.
	this.selected = selected;
	AbsFavFragment fragment = getCurrentFragment();
	if (null != fragment) {
	    fragment.reload(selected);
	}
    }

    @Override
    public void onDestroyView() {
	// Resetting the statics here means a later view does not apply a stale tab switch.
	collectTab = "COLLECT";
	LOG.verbose((Object) "FavoriteTabFragment onDestroyView called");
	collectTabIndex = -1;
	super.onDestroyView();
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	// 广播接收器销毁
	getBroadcastManager().unregisterReceiver(aFavReceiver);
	LOG.debug("FavoritePagerFragment onDestroy");
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
	IntentFilter filter = new IntentFilter();
	filter.addAction("com.fenvolin.action.COUNT_CHANGED");
	filter.addAction("com.android.action.add_fav_product");
	filter.addAction("com.android.action.del_fav_product");
	filter.addAction("com.android.action.add_fav_shop");
	filter.addAction("com.android.action.del_fav_shop");
	filter.addAction("com.android.action.login.success");
	filter.addAction("com.elvevik.action.logout");
	filter.addCategory(Intent.CATEGORY_DEFAULT);

	getBroadcastManager().registerReceiver(aFavReceiver, filter);
    }

    /**
     * Created at construction, so it already exists when onCreate registers it.
     */
    private FavReceiver aFavReceiver = new FavReceiver(this);

    @Override
    public void onClick(View v) {
	int id = v.getId();
	// This id only arrives while logged in, because refreshLoginState attaches the user_info
	// listener only then.
	if (id == R.id.user_info) {
	    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
	    startActivity(intent);
	    ToastUtil.show(R.string.user_info_settings);
	} else if (id == R.id.settings) {
	    Intent intent = new Intent(getActivity(), SettingActivity.class);
	    startActivity(intent);
	    ToastUtil.show(R.string.kd_beta_setting);
	} else if (id == R.id.account) {
	    openAccount();
	} else if (id == R.id.button_scan) {
	    openMessageCenter();
	} else if (id == R.id.cart) {
	    openCart(getActivity());
	} else if (id == R.id.qualator_order) {
	    openOrders(getActivity());
	} else if (id == R.id.qualator_backstage_claim) {
	    openQualator(getActivity());
	} else if (id == R.id.login_button) {
	    openPhoneBind(getActivity());
	} else if (id == R.id.qualator_update_setting) {
	    openUserProfile();
	}
    }

    /**
     * Without a stored user id this starts the login flow instead of opening the profile.
     */
    private void openUserProfile() {
	Context context = getActivity();
	String uid = LoginHelper.getUserId(context);
	if (TextUtils.isEmpty(uid)) {
	    openAccount();
	} else {
	    Intent intent = new Intent(context, UserProfileActivity.class);
	    intent.putExtra("user_id", uid);
	    startActivity(intent);
	}
    }

    public static void openPhoneBind(Context context) {
	Intent bindPhone = new Intent(context, InputMobileNumberActivity.class);
	bindPhone.putExtra("type", 1);
	context.startActivity(bindPhone);
    }

    public static void openQualator(Context context) {
	Intent qualator = new Intent(context, MyWeiShopActivity.class);
	context.startActivity(qualator);
	// Records a MY_QUALATOR analytics event, with its other fields empty, after starting the
	// activity.
	StatsEvent statsEvent = new StatsEvent("MY_QUALATOR", "", "", "");
	Analytics.onEvent(context, statsEvent);
    }

    /**
     * Needs cached "myOrder" with string url and title. If the cache is null, obj.getString
     * throws; if a key is missing, getString throws too. Either way the catch runs and nothing
     * opens.
     */
    public static void openOrders(Context context) {
	try {
	    JSONObject obj = CacheUtil.getJson(context, "myOrder");
	    String url = obj.getString("url");
	    String title = obj.getString("title");
	    Intent order = new Intent(context, WebViewActivity.class);
	    order.putExtra("title", title);
	    order.putExtra("url", url);
	    context.startActivity(order);
	    ToastUtil.show(R.string.kd_my_order);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Opens only when cached "myCart" has isActive true. A missing url or title becomes an empty
     * string through optString, and a null cache or missing isActive ends in the catch with
     * nothing opened.
     */
    public static void openCart(Context context) {
	String cartWebUrl = null;
	JSONObject obj = null;
	String title = null;
	try {
	    obj = CacheUtil.getJson(context, "myCart");
	    if (obj.getBoolean("isActive")) {
		cartWebUrl = obj.optString("url");
		title = obj.optString("title");
		Intent wintent = new Intent(context, WebViewActivity.class);
		wintent.putExtra("title", title);
		wintent.putExtra("url", cartWebUrl);
		// Marks the web page as the cart page.
		wintent.putExtra("is_cart", true);
		context.startActivity(wintent);
		ToastUtil.show(R.string.kd_my_cart);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    final void setMessageBadge(int value) {
	// Hidden at 0 or below; 99 shows "99" and 100 or more shows "99+".
	mMessageTv.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
	mMessageTv.setText(value < 100 ? (value + "") : "99+");
    }

    final void setCartBadge(int count) {
	if (count > 0) {
	    // Same cap as the message badge: 99 shows "99" and 100 shows "99+".
	    cartBadge.setText(count > 99 ? "99+" : String.valueOf(count));
	    cartBadge.setVisibility(View.VISIBLE);
	} else {
	    cartBadge.setVisibility(View.GONE);
	}
    }

    private void openMessageCenter() {
	startActivity(new Intent(getActivity(), MessageCenterActivity.class));
    }

    final void showFilterDialog() {
	// Filtering applies only to the baby tab; on the other tabs this does nothing.
	if (!isBabyTabSelected()) return;

        // isBabyTabSelected has already confirmed that the current fragment is a BabyTabFragment,
        // so this cast holds.
        BabyTabFragment fragment = (BabyTabFragment)super.getCurrentFragment();
	FilterOption filter = null;
	FilterItem matchGroup = null;
	boolean shouldChecked = false;

	List filterGroups = fragment.getFilterGroups();
	if (filterGroups != null) {
	    mFilterGroups = new ArrayList(filterGroups);
	}

	// With no groups from the tab and none kept from an earlier call, no dialog is shown.
	if (mFilterGroups == null || mFilterGroups.size() == 0) {
	    LOG.debug("filter-groups is empty, nothing to do");
	    return;
	}

	FilterOption selectedFilter = fragment.getSelectedFilter();
	LOG.info("selectedFilter=" + selectedFilter );
	if (selectedFilter != null) {
	    shouldChecked = true;

	    // Looks for the selected option by id, and the first match stops both loops. For example,
	    // with groups A{1,2} and B{3} and a selected id of 3, matchGroup becomes B and filter
	    // becomes B's own option object.
	    for (Object groupObj : mFilterGroups) {
		FilterItem _g = (FilterItem) groupObj;
		for (Object optionObj : _g.getOptions()) {
		    FilterOption _o = (FilterOption) optionObj;
		    if (_o.getId().equals(selectedFilter.getId())) {
			matchGroup = _g;
			filter = _o;
			break;
		    }
		}
		if (matchGroup != null) break;
	    }
	    // 选中项不在任何分组中时，为其单独添加一个分组
	    if (matchGroup == null) {
		filter = selectedFilter;
		FilterItem gp = new FilterItem();
		List options = new ArrayList();
		options.add(selectedFilter);
		gp.setOptions(options);
		mFilterGroups.add(gp);
		matchGroup = gp;
 	    }
	} else {
	    // With nothing selected, the first option of the first group is checked; a first group
	    // with no options leaves nothing checked.
	    if (mFilterGroups.size() > 0) {
		FilterItem gp = (FilterItem) mFilterGroups.get(0);
		matchGroup = gp;
		List filterFlags = gp.getOptions();
		if (filterFlags != null && filterFlags.size() > 0) {
		    filter = (FilterOption) filterFlags.get(0);
		    shouldChecked = true;
		}
	    }
	}

	FilterDialog dialog = new FilterDialogImpl(mContext, false, true);
	dialog.setTitle("分类");
	FilterSelectListener listener = new FilterSelectListener(this, fragment);
	dialog.setListener(listener);

	if (shouldChecked && filter != null) {
	    // Maps the matched group to a one-option list; with nothing to check, the dialog gets null
	    // instead.
	    Map checkedMap = new HashMap(1);
	    List options = new ArrayList();
	    options.add(filter);
	    checkedMap.put(matchGroup, options);
	    dialog.show(mFilterGroups, checkedMap);
	} else {
	    dialog.show(mFilterGroups, null);
	}
	ToastUtil.show(R.string.filter_show_title);
    }

    private boolean isBabyTabSelected() {
        AbsFavFragment currentFragment = getCurrentFragment();
        // False for a null fragment or any non-baby tab.
        return (currentFragment == null || !(currentFragment instanceof BabyTabFragment)) ? false : true;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
	// Alpha is the vertical offset divided by the header height. With a 400 px header, t = 100
	// gives 0.25 and t = 400 gives 1.0; the value is not clamped, so scrolling past the header
	// passes more than 1.
	int height = headerView.getHeight();
	float alpha =  (float) t/ height;
	com.nineoldandroids.view.ViewHelper.setAlpha(headerMask, alpha);
    }

    /**
     * Logged out, the user_info listener is removed and the avatar is reset. Logged in, the
     * listener is restored and the name, gender and avatar are filled from the stored account.
     */
    final void refreshLoginState() {
	Context context = getActivity();
	String uid = LoginHelper.getUserId(context);
	if (TextUtils.isEmpty(uid)) {
	    noLoginView.setVisibility(View.VISIBLE);
	    loggedInView.setVisibility(View.GONE);
	    avatarImage.setImageResource(R.drawable.avatar_default);
	    userInfoView.setOnClickListener(null);
	} else {
	    noLoginView.setVisibility(View.GONE);
	    loggedInView.setVisibility(View.VISIBLE);
	    userInfoView.setOnClickListener(this);
	    refreshUserInfo();
	}
    }

    private void refreshUserInfo() {
	Account account = AccountManager.getInstance().getAccount(mContext);

	// A gender of 2 is replaced by the stored "user_gender" preference, which defaults to 0. A 0
	// then shows the female icon and any other value the male icon; for example, 2 with no
	// preference stored gives 0, so the female icon shows.
	int gender = account.gender;
	if (gender == 2) {
	    int prefGend = PrefUtil.getInt(mContext, "user_gender", 0);
	    gender = prefGend;
	}
	if (0 == gender) {
	    this.genderIcon.setImageResource(R.drawable.gender_female);
	} else {
	    this.genderIcon.setImageResource(R.drawable.gender_male);
	}
	if (TextUtils.isEmpty(account.name)) {
	    this.nicknameText.setText("口袋小伙伴");
	} else {
	    this.nicknameText.setText(account.name);
	}
	// With no head URL the avatar keeps whatever it showed; the default image is set only on the
	// logged-out path.
	if (!TextUtils.isEmpty(account.headUrl)) {
	    ImageLoader.getInstance().displayImage(account.headUrl, avatarImage);
	}
    }

    public void openAccount() {
	// The login result comes back as messages through this Messenger, which hands them to
	// messengerHandler.
	AccountManager.getInstance().login(getActivity(), new Messenger(messengerHandler), 0);
    }
    private Handler messengerHandler = new LoginMessengerHandler(this);

    private void openLink(String url) {
	JumpTracker.openUrl(getActivity(), url, null, null);
    }

    private void openWebFromData(int resId, String tag, Object data) {
	// data must be a HashMap holding String "url" and "title"; the web page gets an empty babyID.
	Map dataMap = (HashMap) data;
	String url = (String) dataMap.get("url");
	String title = (String) dataMap.get("title");
	openTaobaoWeb(url, title, "");
    }

    private void openTaobaoWeb(String url, String title, String id) {
    	Intent intent = new Intent(getActivity(), WebViewActivity.class);
    	intent.putExtra("url", url);
    	intent.putExtra("title", title);
    	intent.putExtra("babyID", id);
    	startActivity(intent);
        }

}
