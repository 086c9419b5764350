/*
 * Shows one user's profile page. It reads the target user id from the launching intent, requests
 * that user's feed, and from the result fills the header (avatar, nickname, like count, bio,
 * follow, shop and edit buttons) and builds the pager tabs once. Owner mode comes from comparing
 * the logged-in id with the target id, and it switches the title, the shop label and the edit
 * button. The field dataLoaded separates the first load from later ones: it decides whether the
 * spinner, tab creation and error screen are used. Broadcast receivers are registered in onCreate
 * and unregistered in onDestroy.
 */
package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.follow.FollowManager;
import com.elvevik.fenvolin.follow.FollowManagerImpl;
import com.elvevik.fenvolin.follow.FollowManagerProvider;
import com.elvevik.fenvolin.follow.FollowStatusCache;
import com.elvevik.fenvolin.fragment.AttentionListFragment;
import com.elvevik.fenvolin.fragment.CategoryCallback;
import com.elvevik.fenvolin.fragment.FansListFragment;
import com.elvevik.fenvolin.fragment.FeedListForUserFragment;
import com.elvevik.fenvolin.fragment.TabInfo;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.model.ConfigEntry;
import com.elvevik.fenvolin.model.UserInfo;
import com.elvevik.fenvolin.util.NetUtil;
import com.elvevik.fenvolin.request.UserFeedRequest;
import com.elvevik.fenvolin.request.UserFeedResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.CacheUtil;
import com.elvevik.fenvolin.view.FixedScrollView2;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.image.util.EncodeUtil;
import com.fenvolin.image.config.DisplayOptions;
import com.fenvolin.lib.util.NetworkUtils;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles clicks on the header buttons, hands out its follow manager through getFollowManager,
 * takes share-dialog picks, and reloads when the loading view asks for a retry.
 */
public class UserProfileActivity extends PagerTabActivity implements OnClickListener, FollowManagerProvider,
    ShareDialogListener, LoadingListener {

  /**
   * Gets attention-changed broadcasts; it is registered in onCreate and removed in onDestroy.
   */
  private BroadcastReceiver attentionReceiver = new AttentionChangedReceiver(this);
  
  /**
   * Gets login-success and logout broadcasts; it is registered at the end of onCreate.
   */
  private BroadcastReceiver loginReceiver = new LoginSuccessReceiver(this);

  /**
   * Wrapped in a Messenger and passed to the login call in onFollowClicked, so the login result is
   * delivered to this handler.
   */
  private Handler loginHandler = new LoginHandler(this);

  /**
   * Taken from the "user_id" intent extra and null if that extra is absent; it is the feed query's
   * author_id and the id that owner and follow checks compare against.
   */
  private String userId;

  private LoadingInfoView loadingView;

  private FixedScrollView2 scrollView;

  View profileView;

  private ImageView avatarView;

  private TextView nicknameView;

  private FollowManager followManager;
  
  private View headerView;
    
  TextView nameView;
  
  private TextView likeCountView;
  
  private View editButton;
  
  private View shareButton;
  
  private TextView bioView;

  private TextView feedNoticeButton;
  
  /**
   * Read from cache once in onCreate; null when the cache has no notice entry.
   */
  private FeedNotice feedNotice;
  
  private TextView shopButton;
  
  /**
   * The user from the last feed result; null before the first load, and shareToPlatform and
   * openShop return early while it is null.
   */
  private UserInfo userInfo;

  private boolean loggedIn = false;
  
  /**
   * Kept current by applyOwnerMode, which showUserInfo calls again with the id returned by the
   * server.
   */
  private boolean isOwner = false;
  
  private View actionLayout;
  
  private TextView followButton;

  /**
   * Mirrors the follow button; updateFollowButton writes it each time the button is redrawn.
   */
  private boolean following = false;
    
  /**
   * Becomes true after the first successful load, and reloadProfile resets it; while false, loads
   * show the spinner, errors replace the content, and the tabs are still to be built.
   */
  private boolean dataLoaded = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.userId = getIntent().getStringExtra("user_id");
    final String uid = LoginHelper.getUserId(this);
    loggedIn = !TextUtils.isEmpty(uid);
    
    // A first guess made before any data arrives; showUserInfo recomputes it from the returned
    // user.
    boolean isOwner = loggedIn && TextUtils.equals(uid, this.userId);
    
    headerView = findViewById(R.id.header);
    
    nameView = (TextView) findViewById(R.id.name);
    // The title starts fully transparent.
    com.nineoldandroids.view.ViewHelper.setAlpha(nameView, 0.0F);
    findViewById(R.id.back).setOnClickListener(backClickListener);
    
    shareButton = findViewById(R.id.btn_share);
    // Hidden until a feed result arrives; onFeedLoaded shows it.
    shareButton.setVisibility(View.GONE);
    shareButton.setOnClickListener(this);
    feedNotice = loadFeedNotice(this);
    feedNoticeButton = (TextView) findViewById(R.id.notice_link);
    feedNoticeButton.setOnClickListener(this);
    // Hidden here; only onFeedLoaded shows it, and only for the owner when the notice is active.
    feedNoticeButton.setVisibility(View.GONE);
    if (feedNotice != null && !TextUtils.isEmpty(feedNotice.title)) {
      feedNoticeButton.setText(feedNotice.title);
    }

    this.scrollView = (FixedScrollView2) findViewById(R.id.scroll_view);
    this.loadingView = (LoadingInfoView) findViewById(R.id.empty);
    this.loadingView.setLoadingListener(this);
    profileView = scrollView.findViewById(R.id.profile_layout);
    avatarView = (ImageView) profileView.findViewById(R.id.avatar);
    nicknameView = (TextView) profileView.findViewById(R.id.nickname);
    likeCountView = (TextView) profileView.findViewById(R.id.like_count);
    actionLayout = profileView.findViewById(R.id.action_layout);
    followButton = (TextView) actionLayout.findViewById(R.id.follow);
    followButton.setOnClickListener(this);
    editButton = actionLayout.findViewById(R.id.edit);
    editButton.setOnClickListener(this);
    shopButton = (TextView) actionLayout.findViewById(R.id.shop);
    shopButton.setOnClickListener(this);
    bioView = (TextView) profileView.findViewById(R.id.bio);
    
    // Both listeners get this activity.
    scrollView.setMeasureListener(new TabScrollListener(this));
    scrollView.setScrollListener(new ScrollStateListener(this));

    IntentFilter attentionFilter = new IntentFilter();
    attentionFilter.addAction("com.fenvolin.action.attention_changed");
    attentionFilter.addCategory(Intent.CATEGORY_DEFAULT);
    // Registered with the same broadcast manager that onDestroy unregisters from.
    getBroadcastManager().registerReceiver(attentionReceiver, attentionFilter);
    
    profileView.setVisibility(View.VISIBLE);
    headerView.setBackgroundColor(0x00000000);
    nameView.setBackgroundResource(R.color.feedbg_top);
    scrollView.setVerticalScrollBarEnabled(true);
    
    // No user is known yet, so a non-owner gets an empty title until showUserInfo runs.
    applyOwnerMode(isOwner, null);
    
    // This visibility lasts only briefly, because loadUserProfile swaps in the loading view while
    // dataLoaded is false.
    this.scrollView.setVisibility(View.VISIBLE);
    this.loadingView.setVisibility(View.GONE);
    
    loadUserProfile();

    IntentFilter loginFilter = new IntentFilter();
    loginFilter.addAction("com.android.action.login.success");
    loginFilter.addAction("com.elvevik.action.logout");
    loginFilter.addCategory(Intent.CATEGORY_DEFAULT);
    getBroadcastManager().registerReceiver(loginReceiver, loginFilter);

    // Created last, so getFollowManager returns null before this line runs.
    followManager = new FollowManagerImpl(this);
  }

  /**
   * Owner mode sets the fixed owner title and shows the edit button; otherwise the title is the
   * user's nickname (empty when user is null) and edit is hidden.
   */
  private void applyOwnerMode(boolean isOwner, UserInfo user) {
    this.isOwner = isOwner;
    if (this.isOwner) {
      nameView.setText("我的晒图");
      shopButton.setText("我的店铺");
      this.editButton.setVisibility(View.VISIBLE);
    }
    else {
      nameView.setText(user != null ? user.nickname : "");
      shopButton.setText("Ta的店铺");
      this.editButton.setVisibility(View.GONE);
    }    
  }

  @Override
  public String getPageName() {
    // The page name is whatever the title view currently shows, so it changes after
    // applyOwnerMode.
    return getPageTitle();
  }

  /** The page's title as the title bar shows it ("我的晒图" or the user's name). */
  private String getPageTitle() {
    return nameView != null ? nameView.getText().toString() : null;
  }

  /** A tab's view is tagged with its position, which TabActionListener selects. */
  private Object getTabTag(TabInfo tabInfo, int position) {
    return position;
  }

  /** Shows the tab at position (TabActionListener). */
  final void showTab(int position) {
    selectTab(position);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getBroadcastManager().unregisterReceiver(attentionReceiver);
    getBroadcastManager().unregisterReceiver(loginReceiver);
  }

  /**
   * Reports true when the current fragment does not implement CategoryCallback, including when
   * there is none.
   */
  final boolean isCurrentFragmentScrollTop() {
    Fragment currentFragment = getCurrentFragment();
    if (currentFragment instanceof CategoryCallback) {
      return ((CategoryCallback) currentFragment).isAtTop();
    }
    return true;
  }

  @Override
  public int getLayoutId() {
    return R.layout.user_profile;
  }


  @Override
  public View createTabView(TabInfo tabInfo, int position) {
    View tabView = getLayoutInflater().inflate(R.layout.tab_title_item, null);
    // Every tab except the first gets the left padding.
    if (position != 0) {
      tabView.setPadding(getResources().getDimensionPixelSize(R.dimen.tab_padding), tabView.getPaddingTop(), tabView.getPaddingRight(),
          tabView.getPaddingBottom());
    }
    TextView tabTitle = (TextView) tabView.findViewById(R.id.name);
    tabTitle.setText(tabInfo.title);
    
    View countView = tabView.findViewById(R.id.count);
    // The count stays invisible until setTabCount fills it after a load.
    countView.setVisibility(View.INVISIBLE);
    
    View line = tabView.findViewById(R.id.bottom_line);
    
    tabView.setTag(getTabTag(tabInfo, position));
    
    // The click listener sits on the bottom line view, not on the whole tab view; the tab's
    // position tag is what selects the tab.
    line.setOnClickListener(new TabActionListener(this));
    
    return tabView;
  }
  
  public boolean isTabSwipeEnabled() {
    return false;
  }

  @Override
  protected List<TabInfo> createTabs() {
    // No tabs exist at creation; setupTabs supplies them after the first successful load.
    return null;
  }

  @Override
  public void onRetry() {
    loadUserProfile();
  }

  private void loadUserProfile() {

    // Only the first load swaps in the spinner; a retry after content is shown keeps the content
    // visible.
    if (!dataLoaded) {
      this.scrollView.setVisibility(View.GONE);
      this.loadingView.setVisibility(View.VISIBLE);
      this.loadingView.showLoading();
    }
    
    Map<String, String> params = new HashMap<String, String>();

    // With max_time at Long.MAX_VALUE and min_time at 0, the time window is unbounded, so only
    // limit caps the result at 20 items.
    params.put("limit", String.valueOf(20));
    params.put("max_time", String.valueOf(Long.MAX_VALUE));
    params.put("min_time", "0");
    params.put("author_id", userId);

    // The result message is obtained with 1, the same task id that onRequestSuccess and
    // onRequestFailed check.
    UserFeedRequest task = new UserFeedRequest(this, params, getRequestHandler().obtainMessage(1));
    task.execute();
  }

  @Override
  public void onRequestSuccess(int taskId, Object result) {
    if (taskId == 1) {
      onFeedLoaded((UserFeedResult) result);
    }
  }
  
  @Override
  public void onRequestFailed(int taskId, ErrorInfo errorInfo) {
    if (taskId == 1) {
      showLoadError(errorInfo);
    }
  }
  

  private void showUserInfo(UserInfo user) {
    userInfo = user;
    // A null user is never the owner, and owner mode is decided again from the server's user id.
    boolean isOwner = user != null && TextUtils.equals(user.userId, LoginHelper.getUserId(this));
    applyOwnerMode(isOwner, user);
    ImageLoader.getInstance().displayImage(user != null ? user.avatarUrl : "", this.avatarView, DisplayOptions.DEFAULT);
    this.nicknameView.setText(user != null ? user.nickname : "");
    // Negative counts show as 0; for example, a likeCount of -3 gives 被赞0次.
    this.likeCountView.setText("被赞" + (user != null ? Math.max(0, user.likeCount) : 0) + "次");
    
    // Editors and missing users lose the whole action row, including the follow, shop and edit
    // buttons.
    if (user == null || user.isEditor) {
      this.actionLayout.setVisibility(View.GONE);
    } else {    
      // Another user always sees the row, but the owner sees it only with a shop; an owner without
      // a shop therefore also loses the edit button inside it.
      this.actionLayout.setVisibility((!isOwner || user.hasShop) ? View.VISIBLE : View.GONE);   
      this.following = user != null ? user.followed : false;
      updateFollowButton(this.following);
      
      this.followButton.setVisibility(isOwner ? View.GONE : View.VISIBLE);
      this.shopButton.setVisibility(user.hasShop ? View.VISIBLE : View.GONE);
    }
    
    if (user != null && !TextUtils.isEmpty(user.description)) {
      this.bioView.setVisibility(View.VISIBLE);
      this.bioView.setText(user.description);
    } else {
      this.bioView.setVisibility(View.GONE);
    }
  }
  
  // Editors only get the feed tab; other users also get attention and fans tabs.
  private void setupTabs(UserFeedResult data, boolean isEditor) {
    List<TabInfo> tabs = new ArrayList<TabInfo>(3);

    Bundle arguments = new Bundle();
    arguments.putString("user_id", userId);
    
    TabInfo infoTab = new TabInfo();
    infoTab.title = "晒图";
    infoTab.fragmentClass = FeedListForUserFragment.class;
    Bundle infoTabArgs = new Bundle(arguments);
    // Passes the already-loaded feed to the first tab's fragment through its arguments.
    if (data != null) {
      infoTabArgs.putSerializable("data", data);
    }
    // The share type depends on isOwner as showUserInfo set it just before this call.
    infoTabArgs.putString("share_type", this.isOwner ? "myfeed" : "userfeed");
    infoTabArgs.putBoolean("isEditor", isEditor);
    infoTab.args = infoTabArgs;
    tabs.add(infoTab);
    
    if (!isEditor) {
      tabs.add(new TabInfo(AttentionListFragment.class, new Bundle(arguments), "关注"));
      tabs.add(new TabInfo(FansListFragment.class, new Bundle(arguments), "粉丝"));
    }

    setTabs(tabs);
  }

  /**
   * Always shows the content and share button, then refreshes the header; the tabs are built only
   * on the first success.
   */
  private void onFeedLoaded(UserFeedResult data) {
    
    this.loadingView.setVisibility(View.GONE);
    this.scrollView.setVisibility(View.VISIBLE);
    shareButton.setVisibility(View.VISIBLE);

    showUserInfo(data.user);
    // Only shown here, never hidden again, so after a reload it stays visible even if ownership
    // changes.
    if (isOwner && feedNotice != null && feedNotice.active) {
      feedNoticeButton.setVisibility(View.VISIBLE);
    }

    // Later loads keep the existing tabs and only refresh the header and counts.
    if (!dataLoaded) {
      boolean isEditor = data.user != null ? data.user.isEditor : false;
      setupTabs(data, isEditor);
      dataLoaded = true;
    }

    updateTabCounts(data.user);
  }

  private void updateTabCounts(UserInfo user) {
    if (user == null) {
      return;
    }
    // Tab positions 0, 1 and 2 take the feed, attention and fans counts; an editor has only the
    // feed tab, so only that count is set.
    int childCount = tabWidget.getTabCount();
    if (childCount > 0) {
      setTabCount(tabWidget.getChildTabViewAt(0), user.feedCount);
    }
    if (childCount > 1) {
      setTabCount(tabWidget.getChildTabViewAt(1), user.attentionCount);
    }
    if (childCount > 2) {
      setTabCount(tabWidget.getChildTabViewAt(2), user.fansCount);
    }
  }

  private void setTabCount(View tabView, int tabCount) {
    TextView countView = (TextView) tabView.findViewById(R.id.count);
    countView.setText(String.valueOf(tabCount));
    countView.setVisibility(View.VISIBLE);
  }
  

  /**
   * Failures after data has loaded are ignored and the current content stays on screen.
   */
  private void showLoadError(ErrorInfo errorInfo) {
    if (!dataLoaded) {
      this.loadingView.setVisibility(View.VISIBLE);
      // Server errors show the server's message; any other error shows the generic error state
      // with no message.
      if (NetUtil.isServerError(errorInfo.getCode())) {
        this.loadingView.showError(false, errorInfo.getMessage());
      } else {
        this.loadingView.showError(true, new String[0]);
      }
      this.scrollView.setVisibility(View.GONE);
    }
  }
  

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_share:
      showShareDialog();
      break;
    case R.id.follow:
      onFollowClicked();
      break;
    case R.id.edit:
      openEditUserInfo();
      break;
    case R.id.shop:
      openShop();
      break;
    case R.id.notice_link:
    	openNoticeWebView();
    	break;
    }
  }
  
  private void openNoticeWebView() {
    if (feedNotice == null || !feedNotice.active || TextUtils.isEmpty(feedNotice.url)) {
      return;
    }
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("url", feedNotice.url);
    intent.putExtra("title", feedNotice.title);
    startActivity(intent);
    Analytics.onEvent(this, new StatsEvent("CLICK", "feednotice", "", ""));    
  }

  private void showShareDialog() {
    // The dialog lists items in the order 4, 5, 1, 3, 2; onShareItemSelected turns the chosen id
    // into a channel id.
    new ShareDialog(this,
        new ShareItem[] {
            ShareDialog.createItem(4), ShareDialog.createItem(5), ShareDialog.createItem(1),
            ShareDialog.createItem(3), ShareDialog.createItem(2)
        }, this).show();
  }

  @Override
  public void onShareItemSelected(int id) {
    // Fixed mapping from dialog id to channel id: 1→5, 2→3, 3→4, 4→1, 5→2; any other id does
    // nothing.
    switch(id) {
    case 1:
      shareToPlatform(5);
      break;
    case 2:
      shareToPlatform(3);
      break;
    case 3:
      shareToPlatform(4);
      break;
    case 4:
      shareToPlatform(1);
      break;
    case 5:
      shareToPlatform(2);
      break;
    }
    
  }

  private void shareToPlatform(int platform) {
    ShareChannel channel = new ShareChannelFactory().create(platform);
    // Does nothing until a user has loaded or when the factory has no channel for the id.
    if (channel == null || userInfo == null) {
      return;
    }
    ShareContent context = new ShareContent();
    context.imageUrl = userInfo.avatarUrl;
    context.summary = userInfo.shareText;
    context.content = userInfo.description;
    ConfigEntry shop = CacheUtil.getConfigEntry(this, "user_feed");
    if (shop != null) {
      // The config title is used only when it is non-empty; a missing entry or empty title falls
      // back to the default text.
      context.title = TextUtils.isEmpty(shop.getTitle()) ? "墙裂推荐一个小伙伴给你☞" : shop.getTitle();
    }
    else {
      context.title = "墙裂推荐一个小伙伴给你☞";
    }
    context.id = userId;
    context.source = isOwner ? "myfeedlist" : "userfeedlist";
    // The image and the thumbnail both use the encoded avatar URL.
    String encodedImageUrl = EncodeUtil.encode(userInfo.avatarUrl);
    context.imagePath = encodedImageUrl;
    context.thumbPath = context.imagePath;
    channel.share(this, context);
  }

  @Override
  public FollowManager getFollowManager() {
    return followManager;
  }

  
  private void openEditUserInfo() {
    Intent intent = new Intent(this, UserInfoActivity.class);
    // Request code 1 lets onActivityResult refresh the header when the edit screen returns.
    startActivityForResult(intent, 1);
    Analytics.onEvent(this, new StatsEvent("CLICK", "edituserinfo", userId, ""));    
  }
  
  // A cached follow status (0 = followed, 1 = not followed) overrides the given state.
  private boolean resolveFollowState(boolean followState) {

    // Any status other than 0 or 1 keeps the given state. For example, following=false with a
    // cached 0 returns true, so toggleFollow unfollows.
    int followStatus = FollowStatusCache.getInstance().getStatus(userId);

    if (followStatus == 0) {
      followState = true;
    } else if (followStatus == 1) {
      followState = false;
    }

    return followState;
  }
  
  private void onFollowClicked() {
    // Not logged in: login starts, and its result comes back through loginHandler instead of
    // following right away.
    if (!LoginHelper.isLoggedIn(this)) {      
      Messenger callbackMessenger = new Messenger(loginHandler);
      AccountManager.getInstance().login(this, callbackMessenger, 0);
    } else {
      if (NetworkUtils.isNetworkAvailable(this)) {
        toggleFollow();
      } else {
        AppUtil.makeToast(this, "请检查您的网络!", Toast.LENGTH_SHORT).show();
      }
    }
  }
  
  private void toggleFollow() {
    boolean followState = resolveFollowState(this.following);

    // The cached status wins over the field, and the button flips only when the manager reports
    // success.
    boolean success = followState ? this.followManager.unfollow(this.userId) : this.followManager.follow(this.userId);

    if (success) {
      updateFollowButton(!followState);
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Refreshes nickname and bio whatever the resultCode is, but only if the logged-in account is
    // the user shown.
    if (requestCode == 1) {
      AccountInfo userInfo = LoginHelper.getAccountInfo(this);
      if (TextUtils.equals(userInfo.userId, userId)) {
        nicknameView.setText(userInfo.nickname);
        bioView.setText(userInfo.introduction);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void openShop() {
    if (this.userInfo == null || !this.userInfo.hasShop) {
      return;
    }
    Intent shopDetailIntent = new Intent(this, ShopDetailActivity.class);
    shopDetailIntent.putExtra("subappname", this.userInfo.shopAppName);
    // The preview flag goes along with the shop's app name.
    shopDetailIntent.putExtra("jalnelix_preview", true);
    startActivity(shopDetailIntent);
    Analytics.onEvent(this, new StatsEvent("CLICK", "personalshop", "", ""));    
  }

  private void updateFollowButton(boolean followed) {
    following = followed;
    this.followButton.setText(followed ? "已关注" : "关注");
    this.followButton.setBackgroundResource(followed ? R.drawable.bt_user_profile_followed : R.drawable.bt_user_profile_follow);
    this.followButton.setTextColor(getResources().getColor(followed ? R.color.user_profile_btn_followed_font_color : R.color.user_profile_btn_follow_font_color));
  }

  /**
   * Ignores updates for any other user id.
   */
  final void updateFollowState(String uid, boolean followStatus) {
    if (TextUtils.equals(uid, userId)) {
      following = followStatus;
      updateFollowButton(followStatus);
    }
  }

  final void onAccountChanged() {
    String currentUserId = LoginHelper.getUserId(UserProfileActivity.this);
    // Toggles follow when the account now logged in is not the profile's user; on the user's own
    // profile nothing happens.
    if (!TextUtils.equals(userId, currentUserId)) {
      toggleFollow();
    }
  }
  
  /**
   * Resets to the first-load state: clears the tabs and dataLoaded so the next success rebuilds
   * the tabs behind the spinner.
   */
  final void reloadProfile() {
    scrollView.scrollTo(0, 0);    
    scrollView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);

    setTabs(null);
    
    dataLoaded = false;    
    loadUserProfile();
  }

  /**
   * Returns null when the cache has no root object or no "add_feed_notice" entry, or when reading
   * throws; absent fields come back as empty strings or false.
   */
  private static FeedNotice loadFeedNotice(Context context) {
    try {
      JSONObject root = CacheUtil.getJson(context, "kd_h5_links");
      JSONObject item = null;
      if (root != null) {
        item = root.optJSONObject("add_feed_notice");
      }
      if (item != null) {
        FeedNotice notice = new FeedNotice();
        notice.title = item.optString("name");
        notice.url = item.optString("url");
        notice.active = item.optBoolean("isActive");
        return notice;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
