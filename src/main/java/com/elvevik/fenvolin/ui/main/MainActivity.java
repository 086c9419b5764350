/*
 * Hosts the app's three-tab home screen. Dagger injection supplies the presenter and pager adapter
 * first; onCreate then binds the views, fills the ViewPager with three fragments, and asks the
 * presenter to start the home screen and choose a tab from the launching intent. EventBus events
 * delivered on the main thread open detail pages, the user's activity list or a nickname dialog.
 * Each onResume reloads the avatar and, for a logged-in user, asks the server for the message
 * count that shows or hides the dot. Two Handlers clear short-lived flags: one for the two-second
 * back-to-exit window and one for the one-second double-tap window on tabs.
 */
package com.elvevik.fenvolin.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.login.event.NickNameMissingEvent;
import com.elvevik.fenvolin.business.util.StatusBarHelper;
import com.elvevik.fenvolin.data.model.response.RespMessageNum;
import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter;
import com.elvevik.fenvolin.ui.common.dialog.UpdateEmptyNickNameDialog;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreFragment;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;
import com.elvevik.fenvolin.ui.common.util.ResourceUris;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.main.model.ActivityInfo2;
import com.elvevik.fenvolin.ui.main.model.InfoConstants;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongFragment;
import com.elvevik.fenvolin.ui.main.index.IndexFragment;
import com.elvevik.fenvolin.ui.main.pingce.PingCeFragment;
import com.elvevik.fenvolin.ui.my.index.MyIndexActivity;
import com.jalnelix.android.lib.ut.UtMarker;
import com.jalnelix.login.WdLogin;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * App的主页
 */
public class MainActivity extends MvpActivity implements MainView, UtMarker {


    /**
     * Set by MainActivity_MembersInjector inside injectComponent; setupViewPager attaches it, so
     * injection must finish before initViews runs.
     */
    @Inject
    TitledFragmentPagerAdapter pagerAdapter;
    /**
     * Also returned by getMvpPresenter, so the MVP base class and this activity work with the same
     * presenter instance.
     */
    @Inject
    MainPresenter mainPresenter;

    @BindView(R.id.lg_tbl_indicator)
    TabLayout tblIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.message_dot)
    View messageDot;
    @BindView(R.id.avatar)
    ResizeDraweeView avatarIV;
    @BindView(R.id.lg_tbr_title)
    Toolbar tbrTitle;

    /**
     * The same list is handed to the adapter, and the tab click handler indexes it by tab
     * position, so the order of the add calls is the tab order.
     */
    List<Fragment> fragments;

    /**
     * True only during the two seconds after a first back press on tab 0; BackPressHandler clears
     * it when that delay runs out.
     */
    boolean backPressedOnce = false;
    BackPressHandler exitHandler = new BackPressHandler();

    /**
     * Updated by TabSelectedListener on every selection; the tab click handler compares against it
     * to tell a repeat tap from a tab switch.
     */
    int selectedPosition = 0;
    boolean sameTabClicked = false;
    /**
     * Stays true until one second after the latest tab click, when ClickResetHandler clears it;
     * together with sameTabClicked it marks a second tap on the current tab.
     */
    boolean tabClickPending = false;
    ClickResetHandler clickResetHandler = new ClickResetHandler();

    static {
        // 永不执行，仅保留对 Predicate 的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns the injected presenter, so it is null if called before injectComponent.
     */
    @Override
    public MvpPresenter getMvpPresenter() {
        return getMainPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate and initViews, so mainPresenter and pagerAdapter are
        // set before anything in onCreate uses them.
        injectComponent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_main);
        initViews();
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events between these two calls.
        EventBus.getDefault().register(this);
        initStatistics();
    }

    private void initStatistics() {
        // Runs on every onCreate, so an activity recreated by Android (for example after a
        // configuration change) commits "app_run" again.
        IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("app_run").commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, EventBus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    private void injectComponent() {
        IDLApplication.getInstance()
                .getUiComponent()
                .createMainComponent(new MainModule(this))
                .injectMainActivity(this);
    }


    /**
     * Maps the event type to a page: 1 opens an idea, 2 an evaluation, 3 an activity; any other
     * type is ignored. For example, type 2 with infoId 42 calls Router.openEvaluation(this, "42").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDetailsEvent(ActivityInfo2 event) {
        switch (event.getType()) {
            case 1:
                Router.openIdea(this, Long.toString(event.getInfoId()));
                break;
            case 2:
                Router.openEvaluation(this, Long.toString(event.getInfoId()));
                break;
            case 3:
                Router.openActivity(this, Long.toString(event.getInfoId()));
                break;
            default:
                break;
        }
    }

    /**
     * 显示我的活动列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowActivityListEvent(InfoConstants event) {
        // The event's content is never read; receiving any InfoConstants event opens the list.
        Router.openMyActivityList(this);
    }

    @NonNull
    public MainPresenter getMainPresenter() {
        return mainPresenter;
    }

    private void initViews() {
        // Must run before setupToolbar, which reads tbrTitle, viewPager and tblIndicator through
        // these bindings.
        ButterKnife.bind(this);
        // setupToolbar also builds the pager and its fragments, so the pages already exist when
        // the presenter is asked below to choose a tab.
        setupToolbar();
        ((MainPresenter) getPresenter()).startHome(this);
        ((MainPresenter) getPresenter()).selectTabFromRoute(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Used when an already running instance receives a new intent; the tab is chosen again
        // from the new intent.
        super.onNewIntent(intent);
        ((MainPresenter) getPresenter()).selectTabFromRoute(intent);
    }

    private void setupToolbar() {
        //  toolbar(title) set status bar height as padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds top padding equal to the status bar height on API 19 and above, so the toolbar
            // content starts below the status bar.
            tbrTitle.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
        }
        // The adapter is attached and the TabLayout linked before the fragments are set, so
        // notifyDataSetChanged rebuilds the tabs before setupTabListeners walks them.
        setupViewPager();
        setupFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume so that a login or logout done in another screen, such as
        // MyIndexActivity, shows up on return.
        updateAvatar();
        updateMessageDot();
    }

    private void setupFragments() {
        fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new PingCeFragment());
        fragments.add(new HuoDongFragment());

        setFragments(fragments);
        setupTabListeners(tblIndicator);
    }

    private void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side alive, so all three tabs keep their views and list
        // state while the user switches between them.
        viewPager.setOffscreenPageLimit(3);
        tblIndicator.setupWithViewPager(viewPager);
        tblIndicator.addOnTabSelectedListener(new TabSelectedListener());
    }

    private void setupTabListeners(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs without a custom view get no click listener and keep only the TabLayout's
            // default selection behaviour.
            if (null != tab && null != tab.getCustomView()) {
                View tabView = tab.getCustomView();
                // Stores the tab index on its view; onClick reads it back to find the fragment and
                // the target page.
                tabView.setTag(i);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 一秒内再次点击同一个 tab 时刷新该页
                        clickResetHandler.removeMessages(0);
                        // Each click restarts the one-second timer, so the pending flag lasts
                        // until one second after the latest click.
                        clickResetHandler.sendEmptyMessageDelayed(0, 1000L);
                        int position = (int) v.getTag();
                        // Example: with tab 1 selected, the first tap on tab 1 sets
                        // sameTabClicked, scrolls to the top and sets the pending flag; a second
                        // tap within one second refreshes the list and clears the flag. A tap on
                        // another tab switches the page instead.
                        if (tabClickPending && sameTabClicked) {
                            // The casts require every fragment in the list to be a
                            // RefreshLoadMoreFragment; any other type throws ClassCastException
                            // here.
                            RefreshLoadMorePresenter presenter = (RefreshLoadMorePresenter) ((RefreshLoadMoreFragment) fragments.get(position)).getPresenter();
                            if (null != presenter) {
                                presenter.refresh(false, false);
                            }
                            tabClickPending = false;
                        } else {
                            sameTabClicked = position == selectedPosition;
                            if (sameTabClicked) {
                                ((RefreshLoadMoreFragment) fragments.get(position)).scrollToTop();
                            } else {
                                viewPager.setCurrentItem(position);
                            }
                            tabClickPending = true;
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.avatar)
    void onAvatarClick() {
        getUtManager().createEvent("tab_mine").commit();
        Intent intent = new Intent(this, MyIndexActivity.class);
        startActivity(intent);
        // Passing 0 for both animations makes the new screen appear without a transition.
        overridePendingTransition(0, 0);
    }

    public void setFragments(@NonNull List<Fragment> fragments) {
        pagerAdapter.setFragments(fragments);
        // Notifying the adapter makes the pager and the linked TabLayout rebuild their pages and
        // tabs from the new list.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectTab(int position) {
        // setupWithViewPager links the TabLayout to the pager, so this page change also fires
        // TabSelectedListener, which updates selectedPosition.
        viewPager.setCurrentItem(position);
    }

    private void updateMessageDot() {
        if (!WdLogin.getInstance().isLoggedIn()) {
            // A logged-out user gets no server call, and the dot is hidden.
            messageDot.setVisibility(View.GONE);
        } else {
            Observable<RespMessageNum> observable = IDLApplication.getInstance()
                    .getBusinessComponent()
                    .getVapService()
                    .getKdserverService()
                    .Message_GetMessageNum();
            rx.Subscriber<Object> subscriber = new rx.Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object o) {
                    // The reply can arrive after the activity has closed; it is dropped then, so
                    // views of a finished activity are not touched.
                    if (!isFinishing() && !isDestroyed()) {
                        RespMessageNum resp = (RespMessageNum) o;
                        if (resp != null) {
                            // Positive counts show the dot. A null reply or an error (onError is
                            // empty) leaves the dot as it was.
                            if (resp.getMsgNum() > 0) {
                                messageDot.setVisibility(View.VISIBLE);
                            } else {
                                messageDot.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            };
            observable.subscribe(subscriber);
        }

    }

    private void updateAvatar() {
        if (!WdLogin.getInstance().isLoggedIn()) {
            avatarIV.loadImage(ResourceUris.getResourceUri(R.drawable.idl_ic_default_avatar).toString());
        } else {
            String avatar = WdLogin.getInstance().loadLoginResponse().info.headImgUrl;
            // A null or empty headImgUrl falls back to the bundled default avatar.
            if (TextUtils.isEmpty(avatar)) {
                avatarIV.loadImage(ResourceUris.getResourceUri(R.drawable.idl_ic_default_avatar).toString());
            } else {
                avatarIV.loadImage(avatar);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels any pending reset, so only the latest press on tab 0 starts a new two-second
        // window.
        exitHandler.removeMessages(0);
        // Example: on tab 2, back jumps to tab 0; on tab 0, the first press shows the toast and a
        // second press within two seconds finishes the activity.
        if (viewPager.getCurrentItem() != 0) {
            backPressedOnce = false;
            viewPager.setCurrentItem(0);
        } else if (backPressedOnce) {
            finish();
            IDLApplication.getInstance()
                    .getAppComponent()
                    .getAppInitializer()
                    .attachContext(this);
        } else {
            Toast.makeText(this, R.string.idl_exit_app, Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // After two seconds BackPressHandler clears the flag, and the next press shows the
            // toast again instead of exiting.
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NickNameMissingEvent event) {
        // The event can arrive while the activity is closing; no dialog is started then.
        if (!isFinishing() && !isDestroyed()) {
            Intent intent = new Intent(this, UpdateEmptyNickNameDialog.class);
            // FLAG_ACTIVITY_NEW_TASK starts the dialog activity in a new task if the system
            // requires one for it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
     * creates the activity, the main thread.
     */
    private class BackPressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            backPressedOnce = false;
        }
    }

    /**
     * onTabSelected copies the tab's position into selectedPosition and sends one stats event for
     * positions 0 to 2. Other positions send nothing. onTabUnselected and onTabReselected do nothing.
     */
    class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            selectedPosition = position;
            // If the selection came from the pager, the page is already current and this call
            // changes nothing; if it came from the TabLayout, it keeps the pager in step.
            viewPager.setCurrentItem(position);
            switch (position) {
                case 0:
                    getUtManager().createEvent("tab_info").commit();
                    break;

                case 1:
                    getUtManager().createEvent("tab_test").commit();
                    break;

                case 2:
                    getUtManager().createEvent("tab_activity").commit();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Runs one second after the latest tab click and ends the window in which a repeat tap
     * refreshes the list.
     */
    private class ClickResetHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            tabClickPending = false;
        }
    }
}
