/*
 * Runs the user's profile page. bindViews finds every header, order, favourite and config-driven
 * view and routes their taps to onClick, which opens a screen or a config item and asks for login
 * first where needed. Row visibility and entrance rows come from AppConfig once, when the view is
 * bound. Each onResume calls refreshBadges, which reads CounterStore, fills or resets the views
 * that depend on login, and, when logged in, sends two count requests whose replies come back to
 * onResponse under codes 100 and 101.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.activity.LoginActivity;
import com.elvevik.fenvolin.activity.ProductFavActivity;
import com.elvevik.fenvolin.activity.RecentContactActivity;
import com.elvevik.fenvolin.activity.SettingActivity;
import com.elvevik.fenvolin.activity.ShopUFActivity;
import com.elvevik.fenvolin.activity.UserCouponsActivity;
import com.elvevik.fenvolin.activity.UserInfoActivity;
import com.elvevik.fenvolin.activity.WebViewActivity.Menu;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.model.AppConfig.ActiveItem;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.GetUserCountRequest;
import com.elvevik.fenvolin.request.GetUserCountRequest.GetUserCountResponse;
import com.elvevik.fenvolin.request.GetUserCountRequest.GetUserCountResult;
import com.elvevik.fenvolin.request.GetUserOrderCountRequest;
import com.elvevik.fenvolin.request.GetUserOrderCountRequest.GetUserOrderCountResponse;
import com.elvevik.fenvolin.request.GetUserOrderCountRequest.GetUserOrderCountResult;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.util.CartHelper;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.view.IconBadgerView;
import com.elvevik.fenvolin.view.MMImgeView;
import com.elvevik.fenvolin.view.SettingEntryItemView;
import com.elvevik.fenvolin.view.ShortcutView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.net.error.ErrorInfo;

import java.util.List;

/**
 * The profile page. Badges and counts refresh in onResume(), and config-driven rows are built once
 * when the view is first set up. Broadcasts reach refreshReceiver between onActivityCreated and
 * onDestroy().
 */
public class MyFragment extends BaseKeepAliveFragment implements View.OnClickListener, RefreshCallback {

    /**
     * Used only to report a missing config from addEntranceItems.
     */
    private static final Logger logger = LoggerFactory.getLogger("MyFragment");
	// Views
    private MMImgeView avatarView;
    private TextView nameText;
    private View addressEntry;

	private SettingEntryItemView favProductEntry, favShopEntry, couponEntry, chargeEntry;
    private View chargeDivider, couponDivider;
    /**
     * Header icons: settingsBadge only shows a new mark, while cartBadge and messageBadge show
     * counts from CounterStore.
     */
    IconBadgerView settingsBadge, messageBadge, cartBadge;
    private ShortcutView allOrdersShortcut, waitPayShortcut, waitDeliverShortcut, waitReceiveShortcut;
    /**
     * Created once per fragment instance and returned unchanged by getPath.
     */
    private Path mePath = Path.create("MINE", true);
    /**
     * Built with this fragment. It is registered and unregistered against the fragment's activity,
     * not the view.
     */
    private RefreshReceiver refreshReceiver = new RefreshReceiver(this);
    /**
     * Holds the rows added by addEntranceItems, plus one trailing divider when any row exists.
     */
    private ViewGroup entranceContainer;
    private Button checkInButton;
	@Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root is returned unattached, and its layout_ attributes are not
        // resolved against container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

	@Override
    public void initView(View view, Bundle savedInstanceState) {
	    // The base setup runs before the views are bound, so bindViews sees a fully initialised
	    // fragment.
	    super.initView(view, savedInstanceState);
	    bindViews(view);
    }

	@Override
    public Path getPath() {
	    return mePath;
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // The receiver is unregistered in onDestroy(). Each call here registers it again.
	    registerReceiver();
    }

	private void bindViews(View view) {
		// 个人信息
		avatarView = (MMImgeView) view.findViewById(R.id.user_avatar);
		nameText = (TextView) view.findViewById(R.id.user_name);
		addressEntry = view.findViewById(R.id.address_entry);
		// 收藏
		favProductEntry = (SettingEntryItemView) view.findViewById(R.id.fav_product);
		favShopEntry = (SettingEntryItemView) view.findViewById(R.id.fav_shop);
		couponEntry = (SettingEntryItemView) view.findViewById(R.id.coupon_entry);
		chargeEntry = (SettingEntryItemView) view.findViewById(R.id.charge_entry);
		
		// 顶栏
		settingsBadge = (IconBadgerView) view.findViewById(R.id.setting);
		cartBadge = (IconBadgerView) view.findViewById(R.id.cart);
		messageBadge = (IconBadgerView) view.findViewById(R.id.message);
		messageBadge.setMode(2);
		
		// 订单
		allOrdersShortcut = (ShortcutView) view.findViewById(R.id.all_orders);
		waitPayShortcut = (ShortcutView) view.findViewById(R.id.wait_pay);
		waitDeliverShortcut = (ShortcutView) view.findViewById(R.id.wait_deliver);
		waitReceiveShortcut = (ShortcutView) view.findViewById(R.id.wait_receive);

        entranceContainer = (ViewGroup) view.findViewById(R.id.entrances);
        
        checkInButton = (Button) view.findViewById(R.id.checkin_btn);
        
        chargeDivider = view.findViewById(R.id.chongzhi_divider);
        couponDivider = view.findViewById(R.id.coupon_divider);

		// Listeners
		avatarView.setOnClickListener(this);
		nameText.setOnClickListener(this);
		addressEntry.setOnClickListener(this);

		favProductEntry.setOnClickListener(this);
		favShopEntry.setOnClickListener(this);
		couponEntry.setOnClickListener(this);

		settingsBadge.setOnClickListener(this);
		messageBadge.setOnClickListener(this);
		cartBadge.setOnClickListener(this);

		allOrdersShortcut.setOnClickListener(this);
		waitPayShortcut.setOnClickListener(this);
		waitDeliverShortcut.setOnClickListener(this);
		waitReceiveShortcut.setOnClickListener(this);
		chargeEntry.setOnClickListener(this);
		checkInButton.setOnClickListener(this);
		
		// setOnClickListener replaces any earlier listener, so these calls still leave one handler
		// per view.
		view.findViewById(R.id.fav_product).setOnClickListener(this);
		view.findViewById(R.id.fav_shop).setOnClickListener(this);
		view.findViewById(R.id.fav_shop).setOnClickListener(this);
		// Entrance rows and optional-row visibility read the config only here. A config change
		// after binding shows only once the view is bound again.
		addEntranceItems();
		refreshEntries();
	}
	
	/**
	 * With no config, the charge row, check-in button and coupon row are all hidden. Otherwise
	 * charge and check-in follow isValid on their items, and the coupon row follows isEnabled.
	 * Each divider always matches its row's visibility.
	 */
	private void refreshEntries() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null) {
			boolean canShowCharge = AppConfigUtils.isValid(config.shoujichongzhi);
	        chargeEntry.setVisibility(canShowCharge ? View.VISIBLE : View.GONE);
	        chargeDivider.setVisibility(canShowCharge ? View.VISIBLE : View.GONE);
	        
	        boolean canShowCheckin = AppConfigUtils.isValid(config.meiriqiandao);
	        checkInButton.setVisibility(canShowCheckin ? View.VISIBLE : View.GONE);
	        
	        if (AppConfigUtils.isEnabled(config.coupon)) {
	            couponEntry.setVisibility(View.VISIBLE);
				couponDivider.setVisibility(View.VISIBLE);
	        } else {
	            couponEntry.setVisibility(View.GONE);
				couponDivider.setVisibility(View.GONE);
	        }
		} else {
			chargeEntry.setVisibility(View.GONE);
			chargeDivider.setVisibility(View.GONE);
			checkInButton.setVisibility(View.GONE);
			couponEntry.setVisibility(View.GONE);
			couponDivider.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * The running count skips invalid items. For example, with items [A invalid, B valid, C
	 * valid], B is added with index 0 and C with index 1. The container then has two children, so
	 * one divider is appended after them. A null item list adds no rows and no divider, unless the
	 * container already had children.
	 */
	public void addEntranceItems() {
	    AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
	    if (config != null) {
	    	List<ActiveItem> items = config.back_conf_entrance;
	    	if (items != null) {
	    		// The count of rows added so far is passed, so the first visible row hides its
	    		// top divider.
	    		int added = 0;
	    		for (int i=0; i<items.size(); i++) {
	    			ActiveItem item = items.get(i);
	    			if (AppConfigUtils.isValid(item)) {
	    				addEntranceItem(added++, item.name, item.url);
	    			}
	    		}
	    	}
	    	if (entranceContainer.getChildCount() > 0) {
	    		// 分隔线
	    		View splitLine = new View(getSafeActivity());
	    		// Only a minimum height is set. addView without params gives the divider the
	    		// container's default layout params.
	    		splitLine.setMinimumHeight((int)getAppResources().getDimension(R.dimen.divider_height));
	    		splitLine.setBackgroundColor(getAppResources().getColor(R.color.divider));
	    		entranceContainer.addView(splitLine);
	    	}
	    } else {
	        // Reached only when the config is null. A config with a null item list returns
	        // silently.
	        logger.debug("the config 'settings_fenvolin' should not be empty!");
	    }
	}
	
	/**
	 * Inflates one entrance row with no parent, sets its title and appends it. The index is only
	 * compared with 0.
	 */
	public void addEntranceItem(int index, String title, String url) {
	    LayoutInflater inflater = (LayoutInflater) getSafeActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_profile_entrance, null);

	    // Only the first row added hides its top divider.
	    if (index == 0)
	        layout.findViewById(R.id.top_divider).setVisibility(View.GONE);
	    SettingEntryItemView itemView = (SettingEntryItemView) layout.findViewById(R.id.entry_item);
	    itemView.setTitle(title);
	    entranceContainer.addView(layout);
	    // The click handler is the row layout, not the inner entry view. It carries the url and
	    // title given here.
	    layout.setOnClickListener(new EntranceClickListener(this, url, title));
	}

	@Override
	public void onClick(View v) {
		// Ids without a case fall to default and are ignored. Entrance rows never reach this
		// method because they have their own listener.
		int viewId = v.getId();
		switch (viewId) {
		case R.id.user_avatar:
		case R.id.user_name:
			openProfile();
			break;
		case R.id.setting:
			openSettings();
			break;
		case R.id.message:
			openMessages();
			break;
		case R.id.cart:
			// The cart opens with no login check, unlike the favourites and coupons rows.
			ShopNavigator.open((Context) getSafeActivity(), "personalcart", (String) null, "");
			break;
		case R.id.checkin_btn:
			openCheckIn();
			break;
		case R.id.address_entry:
			openAddress();
			break;
		case R.id.all_orders:
			openAllOrders();
			break;
		case R.id.wait_pay:
			openWaitPay();
			break;
		case R.id.wait_deliver:
			openWaitDeliver();
			break;
		case R.id.wait_receive:
			openWaitReceive();
			break;
		case R.id.fav_product:
			openFavProducts();
			break;
		case R.id.fav_shop:
			openFavShops();
			break;
		case R.id.coupon_entry:
			openCoupons();
			break;
		case R.id.charge_entry:
			openCharge();
			break;
		default:
			break;
		}
	}
	
	@Override
    public void scrollToTopAndRefresh() {
		// TODO 刷新动作
    }

	/**
	 * needLogin is false and the event is empty, so the address item opens for anyone and is never
	 * tracked.
	 */
	private void openAddress() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null
				&& config.shouhuodizhi != null) {
			openItem(config.shouhuodizhi, false, null, "");
		}
	}

	/**
	 * Check-in needs no login and is tracked as "registration".
	 */
	private void openCheckIn() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null
				&& config.meiriqiandao != null) {
			openItem(config.meiriqiandao, false, null, "registration");
		}
	}
	
	/**
	 * Charging needs login. If the user is logged out, openItem opens login instead.
	 */
	private void openCharge() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null
				&& config.shoujichongzhi!= null) {
			openItem(config.shoujichongzhi, true, null, "charge");
		}
	}

	/**
	 * The four order shortcuts differ only in the config item and the event name. Each needs
	 * order_qualator to be non-null, and a null sub-item makes openItem do nothing after the login
	 * check.
	 */
	private void openWaitReceive() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null
				&& config.order_qualator != null) {
			openOrderList(config.order_qualator.order_waitindent, "order_receive");
		}
	}

	private void openWaitDeliver() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null
				&& config.order_qualator != null) {
			openOrderList(config.order_qualator.order_waitdeliver, "order_shipping");
		}
	}

	private void openWaitPay() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null
				&& config.order_qualator != null) {
			openOrderList(config.order_qualator.order_waitpay, "order_paying");
		}
	}

	private void openAllOrders() {
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (config != null
				&& config.order_qualator != null) {
			openOrderList(config.order_qualator.order_all, "myorder");
		}
	}

	/**
	 * Always requires login. The extra menu is built only when order_taobao is valid, otherwise
	 * null is passed through. The config is read again here rather than passed in.
	 */
	private void openOrderList(ActiveItem nativeMenuItem, String event) {
		Menu menu = null;
		AppConfig config = AppConfigUtils.getConfig(getSafeActivity());
		if (AppConfigUtils.isValid(config.order_taobao)) {
			menu = new Menu();
			menu.name = config.order_taobao.name;
			menu.url = config.order_taobao.url;
		}
		openItem(nativeMenuItem, true, menu, event);
	}

	/**
	 * The login gate comes first. When it fails, login opens and nothing is opened or tracked. The
	 * event is reported only when AppConfigUtils.open returns true and the event is non-empty, so
	 * a failed open or an empty event such as openAddress's "" records nothing.
	 */
	private void openItem(ActiveItem nativeMenuItem, boolean needLogin, Menu taobaoMenu, String event) {
		if (needLogin && !AccountManager.getInstance().isLoggedIn(getSafeActivity())) {
			openLogin();
			return;
		}
		if (nativeMenuItem != null) {
			if (AppConfigUtils.open(getSafeActivity(), nativeMenuItem, taobaoMenu, null)) {
				if (!TextUtils.isEmpty(event)) {
					reportEvent(event);
				}
			}
		}
	}

	/**
	 * All tracking goes through this one method, keyed by the event string.
	 */
	private void reportEvent(String event) {
		EventTracker.onEvent(getSafeActivity(), event);
	}
	
	/**
	 * Activity-based entries report their event only after startActivity on the logged-in path.
	 * The logged-out path opens login and records nothing.
	 */
	private void openCoupons() {
		if (!AccountManager.getInstance().isLoggedIn(getSafeActivity())) {
			openLogin();
		} else {
			startActivity(new Intent(getSafeActivity(), UserCouponsActivity.class));
			reportEvent("coupon");
		}
	}

	private void openFavShops() {
		if (!AccountManager.getInstance().isLoggedIn(getSafeActivity())) {
			openLogin();
		} else {
			Intent intent = new Intent(getSafeActivity(), ShopUFActivity.class);
			intent.putExtra("position", 1); // 打开第二页
			startActivity(intent);
			reportEvent("collect_shop");
		}
	}

	/**
	 * Messages and settings open with no login check.
	 */
	private void openMessages() {
		startActivity(new Intent(getSafeActivity(), RecentContactActivity.class));
		reportEvent("personalmessage");
	}

	private void openProfile() {
		if (!AccountManager.getInstance().isLoggedIn(getSafeActivity())) {
			openLogin();
		} else {
			startActivity(new Intent(getSafeActivity(), UserInfoActivity.class));
			reportEvent("profileimage");
		}
	}

	private void openSettings() {
		startActivity(new Intent(getSafeActivity(), SettingActivity.class));
		reportEvent("setting");
	}

	private void openFavProducts() {
		if (!AccountManager.getInstance().isLoggedIn(getSafeActivity())) {
			openLogin();
		} else {
			startActivity(new Intent(getSafeActivity(), ProductFavActivity.class));
			reportEvent("collect_product");
		}
	}

	/**
	 * Started without a result request, so nothing here handles the login outcome directly.
	 * refreshBadges reads the login state again on the next onResume.
	 */
	public void openLogin() {
		startActivity(new Intent(getSafeActivity(), LoginActivity.class));
	}

	@Override
    public void onResume() {
	    super.onResume();
	    // Refreshing on each resume makes counts and login state reflect changes made on other
	    // screens.
	    refreshBadges();
    }

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Unregisters the receiver that onActivityCreated registered.
	    BroadcastUtil.unregisterReceiver(getSafeActivity(), refreshReceiver);
	}
	
	private void registerReceiver() {
		 // Listens for count changes, favourite add and remove for products and shops, and login
		 // and logout. CATEGORY_DEFAULT is added to the filter too.
		 IntentFilter filter= new IntentFilter();
		 filter.addAction("com.fenvolin.action.COUNT_CHANGED");
		 filter.addAction("com.android.action.add_fav_product");
		 filter.addAction("com.android.action.del_fav_product");
		 filter.addAction("com.android.action.add_fav_shop");
		 filter.addAction("com.android.action.del_fav_shop");
		 filter.addAction("com.elvevik.fenvolin.action.login");
		 filter.addAction("com.elvevik.fenvolin.action.logout");
		 filter.addCategory(Intent.CATEGORY_DEFAULT);
		 BroadcastUtil.registerReceiver(getSafeActivity(), refreshReceiver, filter);
	}


	/**
	 * The order matters: the message badge is set from the store, then refreshLoginState zeroes it
	 * again when logged out. So an im_msg count of 5 shows as 0 for a logged-out user. When logged
	 * in, the cart badge is set and both count requests are sent again on every resume.
	 */
	private void refreshBadges() {
	    // A stored "update" count of 1 or more shows the settings new mark, and 0 hides it.
	    boolean hasUpdateMsg = CounterStore.getInstance().getCount("update") > 0;
	    settingsBadge.setNewMark(hasUpdateMsg);
	    messageBadge.setCount(CounterStore.getInstance().getCount("im_msg"));// 显示新消息数量
	    // 登录状态
	    refreshLoginState();
	    if (AccountManager.getInstance().isLoggedIn(getSafeActivity())) {
	        CartHelper.refresh(getSafeActivity()); // refresh local cart
	        cartBadge.setCount(CounterStore.getInstance().getCount("cart"));
	        requestOrderCount();
	        requestUserCount();
	    } 
    }
	
	/**
	 * When logged out, this resets every login-dependent view: name prompt, hidden address row,
	 * default avatar, favourite and coupon counts and subtitles, order badges, cart and message
	 * badges.
	 */
	final void refreshLoginState() {
		if (AccountManager.getInstance().isLoggedIn(getSafeActivity())) {
			addressEntry.setVisibility(View.VISIBLE);
			showUserInfo();
		} else {
			nameText.setText(R.string.label_click_login);
			addressEntry.setVisibility(View.GONE);
			ImageLoader.load(avatarView, "res:///" + R.drawable.img_avatar_default);

			favProductEntry.setSubtitle(null);
			favShopEntry.setSubtitle(null);
			couponEntry.setSubtitle(null);

			favProductEntry.setCount(0);
			favShopEntry.setCount(0);
			couponEntry.setCount(0);

			waitPayShortcut.setBadgeCount(0);
			waitReceiveShortcut.setBadgeCount(0);
			waitDeliverShortcut.setBadgeCount(0);

			cartBadge.setCount(0);
			messageBadge.setCount(0);
		}
	}

	private void requestUserCount() {
		// 请求用户统计数据
		Message message = getRequestHandler().obtainMessage(100);
		new GetUserCountRequest(getSafeActivity(), message).execute();
	}

	private void requestOrderCount() {
		// 请求订单数量
		Message message = getRequestHandler().obtainMessage(101);
		new GetUserOrderCountRequest(getSafeActivity(), message).execute();
	}

	@Override
	public void onResponse(int what, Object response) {
		switch (what) {
		case 100:
			GetUserCountResponse userCountResponse = (GetUserCountResponse) response;
			if (userCountResponse.isOK()) {
				GetUserCountResult result = userCountResponse.getResult();
				showUserCounts(result);
			}
			break;
		case 101:
			GetUserOrderCountResponse orderCountResponse = (GetUserOrderCountResponse) response;
			if (orderCountResponse.isOK()) {
				GetUserOrderCountResult orderCountResult = orderCountResponse.getResult();
				showOrderCounts(orderCountResult);
			}
			break;
		}
	}

	/**
	 * Only the three pending-state shortcuts get badges, and the all-orders shortcut never shows a
	 * count.
	 */
	private void showOrderCounts(GetUserOrderCountResult orderCountResult) {
		waitPayShortcut.setBadgeCount(orderCountResult.getDaifukuanCount());
		waitDeliverShortcut.setBadgeCount(orderCountResult.getDaifahuoCount());
		waitReceiveShortcut.setBadgeCount(orderCountResult.getDaishouhuoCount());
	}

	private void showUserCounts(GetUserCountResult userCounts) {
	    favProductEntry.setCount(userCounts.itemCount);
	    favShopEntry.setCount(userCounts.shopCount);
	    couponEntry.setCount(userCounts.couponCount);
	    // The subtitle shows a count above 0, for example 3 shows "3张即将过期"; 0 clears it.
	    if (userCounts.couponToExpireCount > 0)
	        couponEntry.setSubtitle((userCounts.couponToExpireCount + "张即将过期"));
	    else
	        couponEntry.setSubtitle(null);
    }

	@Override
	public void onFailure(int what, ErrorInfo error) {
		super.onFailure(what, error);
	}

	/**
	 * An empty name shows the set-nickname prompt instead. An empty headUrl leaves the avatar
	 * unchanged, for example the default image set while logged out.
	 */
	private void showUserInfo() {
		Account userInfo = AccountManager.getInstance().getAccount(getSafeActivity());
		if (TextUtils.isEmpty(userInfo.name)) {
			nameText.setText(R.string.label_click_set_nickname);
		} else {
			nameText.setText(userInfo.name);
		}
		if (!TextUtils.isEmpty(userInfo.headUrl)) {
			ImageLoader.load(avatarView, userInfo.headUrl);
		}
	}
}
