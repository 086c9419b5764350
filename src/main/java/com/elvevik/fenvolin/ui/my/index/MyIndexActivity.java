/*
 * Shows the signed-in user's avatar, nickname and counts of unread messages, collections and
 * pending activities, and opens the related screens on tap. On first layout the content slides in
 * from above. SwipeLinearLayout callbacks then drag it upward, fading bottomView and
 * placeHolderView with it, and on release either restore it or dismiss the screen. showAnimator is
 * rebuilt on each use, while the single hideAnimator is reused, and its end listener performs the
 * real finish. Each onResume and each login or logout event reruns refreshUserInfo, which asks the
 * presenter for counts; these return through showUserDataCount and are cached as a comma-separated
 * preference read back at the next start.
 */
package com.elvevik.fenvolin.ui.my.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.config.AppConfig;
import com.elvevik.fenvolin.business.login.event.LoginSuccessEvent;
import com.elvevik.fenvolin.business.login.event.LogoutEvent;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.data.model.response.UserDataCount;
import com.elvevik.fenvolin.data.preference.PreferenceUtil;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.my.activity.MyActivitiesActivity;
import com.elvevik.fenvolin.ui.my.collection.MyCollectionsActivity;
import com.elvevik.fenvolin.ui.my.message.MyMessagesActivity;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoActivity;
import com.elvevik.fenvolin.ui.my.setting.SettingsActivity;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.model.response.LoginResponse;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyIndexActivity extends MvpActivity implements SwipeLinearLayout.OnSwipeListener, MyIndexView {
    @BindView(R.id.header_img)
    ResizeDraweeView headerImg;
    @BindView(R.id.nickname_txt)
    TextView nicknameTxt;
    @BindView(R.id.message_count_txt)
    TextView msgCountTxt;
    @BindView(R.id.collection_count_txt)
    TextView collectionCountTxt;
    @BindView(R.id.activity_not_yet_attended_count_txt)
    TextView activityCountTxt;
    @BindView(R.id.place_holder_view)
    View placeHolderView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.back)
    View bottomView;
    @BindView(R.id.activity_my)
    SwipeLinearLayout swipeLinearLayout;
    @BindView(R.id.content_view)
    View topView;
    @BindView(R.id.fl_his_order_layout)
    View hisOrderView;
    /**
     * hiddenOffsetY is the upward distance that puts topView off screen; it stays 0 until the
     * first pre-draw callback computes it.
     */
    int topOffset;
    int hiddenOffsetY;
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;
    Uri defaultAvatarUri;

    @Inject
    RouterService dataStore;

    @Inject
    MyIndexPresenter presenter;

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @NonNull
    public MyIndexPresenter getPresenter() {
        return presenter;
    }


    /**
     * The animators exist before onCreate, so swipe callbacks and finish can cancel or start them
     * at any point; the default avatar is a res-scheme URI built from the drawable id and shown
     * while logged out.
     */
    public MyIndexActivity() {
        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        defaultAvatarUri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.idl_ic_default_avatar)).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createPresenter returns the injected field, so it is null until this injection has run.
        injectComponent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_index);
        initViews();
        // Registration is paired with unregister in onDestroy, so the two @Subscribe handlers only
        // receive events while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        ButterKnife.bind(this);
        setupInitialLayout();
        swipeLinearLayout.setSwipeListener(this);
        // Cached counts: userId, activities, collections, messages
        String[] str = PreferenceUtil.loadString(this, "user_data_count").split(",");
        // Cached counts are shown only when the cache has exactly four fields and the first
        // matches the logged-in user id; for example, "42,3,5,7" for user 42 shows 未读7条, 5个 and
        // 待参加3个.
        if (str.length == 4 && WdLogin.getInstance().isLoggedIn() && str[0].equals(WdLogin.getInstance().loadLoginResponse().userId)) {
            msgCountTxt.setText("未读" + str[3] + "条");
            collectionCountTxt.setText(str[2] + "个");
            activityCountTxt.setText("待参加" + str[1] + "个");
        }
    }

    private void setupInitialLayout() {
        // Waiting for pre-draw means bottomView has a measured height; returning false cancels
        // that frame's draw before the slide-in starts.
        bottomView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                WindowManager wm = getWindowManager();
                Point point = new Point();
                wm.getDefaultDisplay().getSize(point);
                topOffset = 100;
                // With a 1920-pixel display and a 600-pixel bottomView this is 1920 - 600 + 100 =
                // 1420, the distance topView starts above its place and returns to on dismissal.
                hiddenOffsetY = point.y - bottomView.getMeasuredHeight() + topOffset;
                // This must run before start because it replaces showAnimator; otherwise the empty
                // set made in the constructor would be started.
                slideInFromTop();
                showAnimator.start();
                topView.setVisibility(View.VISIBLE);
                topView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void slideInFromTop() {
        buildInAnimator(0f, -hiddenOffsetY, new AccelerateInterpolator());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Event callbacks can arrive while the activity is closing, so view updates are skipped
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (WdLogin.getInstance().isLoggedIn()) {
            LoginResponse.UserInfo user = WdLogin.getInstance().loadLoginResponse().info;
            headerImg.loadImage(user.headImgUrl);
            setNickname(user.nickName);
            AppConfig.URLActiveItem item = getConfigManager().getConfig(this).historyOrderBanner;
            // With no banner config, the row keeps its current visibility.
            if (null != item) {
                hisOrderView.setVisibility(item.active ? View.VISIBLE : View.GONE);
            }
            // Counts are refetched on every resume and login; the presenter answers through
            // showUserDataCount.
            presenter.loadUserDataCount();
        } else {
            headerImg.setImageURI(defaultAvatarUri);
            nicknameTxt.setText(R.string.click_to_login);
            msgCountTxt.setText("");
            collectionCountTxt.setText("");
            activityCountTxt.setText("");
        }
    }

    @Override
    public void showUserDataCount(UserDataCount userDataCount) {
        // The order is userId, activities, collections, messages, matching the indexes initViews
        // reads back.
        PreferenceUtil.saveString(this, "user_data_count", WdLogin.getInstance().loadLoginResponse().userId + "," + userDataCount.activiyNum() + "," + userDataCount.collectNum() + "," + userDataCount.msgNum());
        msgCountTxt.setText("未读" + userDataCount.msgNum() + "条");
        collectionCountTxt.setText(userDataCount.collectNum() + "个");
        activityCountTxt.setText("待参加" + userDataCount.activiyNum() + "个");
    }

    @OnClick(R.id.fl_my_message)
    public void jumpToMessages() {
        getUtManager().createEvent("message").commit();
        Intent mIntent = new Intent(this, MyMessagesActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.fl_my_collection)
    public void jumpToCollections() {
        getUtManager().createEvent("collect").commit();
        Intent mIntent = new Intent(this, MyCollectionsActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.fl_my_activities)
    public void jumpToActivities() {
        getUtManager().createEvent("set").commit();
        Intent mIntent = new Intent(this, MyActivitiesActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.fl_my_setting)
    public void jumpToSetting() {
        getUtManager().createEvent("set").commit();
        Intent mIntent = new Intent(this, SettingsActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.fl_his_order_layout)
    public void jumpToFenvolinOrder() {
        // Logged-out taps start login; logged-in taps open the configured URL only when the banner
        // is active and has a non-empty url.
        if (!WdLogin.getInstance().isLoggedIn()) {
            WdLogin.getInstance().login(this);
        } else {
            AppConfig.URLActiveItem item = getConfigManager().getConfig(this).historyOrderBanner;
            if (null != item && item.active) {
                if (!TextUtils.isEmpty(item.url)) {
                    getRouteManager().open(this, item.url);
                }
            }
        }
    }

    @OnClick(R.id.header_img)
    public void jumpToPersonalInfo() {
        getUtManager().createEvent("head").commit();
        // Header and nickname taps both end here: personal info when logged in, the login flow
        // otherwise.
        if (WdLogin.getInstance().isLoggedIn()) {
            Intent mIntent = new Intent(this, PersonalInfoActivity.class);
            startActivity(mIntent);
        } else {
            loginOrNothing();
        }
    }

    @OnClick(R.id.nickname_txt)
    public void onClickNickName() {
        jumpToPersonalInfo();
    }

    private void injectComponent() {
        IDLApplication.getInstance().getUiComponent().getMyIndexComponent().injectActivity(this);
    }

    @Override
    public void finish() {
        // Rather than closing at once, finish plays the 300 ms hide animation from the current
        // alpha and offset.
        buildOutAnimator(300, bottomView.getAlpha(), topView.getTranslationY(), new AccelerateInterpolator());
        hideAnimator.start();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The qualified super call is needed because a plain finish() would reenter this
                // override and animate again; (0, 0) suppresses the system exit transition.
                MyIndexActivity.super.finish();
                overridePendingTransition(0, 0);
                hideAnimator.removeListener(this);
            }
        });
    }

    private void loginOrNothing() {
        WdLogin.getInstance().login(this);
    }

    private void setNickname(String nicknameText) {
        String nickname = nicknameText;
        if (nicknameText.length() > 8) {
            nickname = nicknameText.substring(0, 7) + "…";
        }
        nicknameTxt.setText(nickname);
    }

    /**
     * buildOutAnimator attaches the finishing listener, so a completed dismiss also ends the
     * activity.
     */
    public void dismissWithAnimation() {
        buildOutAnimator(300, bottomView.getAlpha(), topView.getTranslationY(), new AccelerateInterpolator()).start();
    }

    public void restoreWithAnimation() {
        buildInAnimator(bottomView.getAlpha(), topView.getTranslationY(), new AccelerateInterpolator()).start();
    }

    @Override
    public void onSwipeMove(int disY) {

        // The drag acts only when the scroll view is at its bottom, so upward swipes scroll the
        // content first.
        if (isScrolledToBottom()) {
            // Subtracting disY makes a positive value move the content up, and any result above 0
            // clamps to 0; for example, translation -100 with disY 50 gives -150.
            int translationY = topView.getTranslationY() - disY >= 0 ? 0 : (int) (topView.getTranslationY() - disY);
            topView.setTranslationY(translationY);
            // With a height of 1000 and a translation of -150, alpha is 850 / 1000 = 0.85,
            // reaching 0 when fully moved out.
            float alpha = (topView.getMeasuredHeight() + translationY) * 1.0f / topView.getMeasuredHeight();
            bottomView.setAlpha(alpha);
            placeHolderView.setAlpha(alpha);
        }
    }

    private boolean isScrolledToBottom() {
        View childView = scrollView.getChildAt(0);
        // A child shorter than the viewport counts as at the bottom even at scroll offset 0.
        return childView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight();
    }

    @Override
    public void onSwipeEnd() {
        // Half-faded is the threshold: alpha 0.5 or more springs back, and anything lower closes
        // the screen.
        if (bottomView.getAlpha() >= 0.5) {
            restoreWithAnimation();
        } else {
            dismissWithAnimation();
        }
    }

    @Override
    public void onFling(float velocity) {
        float alpha = bottomView.getAlpha();
        float translationY = topView.getTranslationY();
        // The remaining distance divided by velocity gives the duration; for example, height 1000,
        // translation -200 and velocity 4 give (1000 - 200) / 4 = 200.
        long duration = (long) ((topView.getMeasuredHeight() + translationY) / velocity);
        buildOutAnimator(duration, alpha, translationY, new LinearInterpolator()).start();
    }

    @Override
    public void onSwipeBegin() {
        // Cancelling both animators lets the new drag start from the current values instead of
        // competing with a running animation.
        showAnimator.cancel();
        hideAnimator.cancel();
    }

    /**
     * Animates from the given state to fully shown (translation 0, alpha 1) on a new
     * showAnimator, which callers then start.
     */
    private Animator buildInAnimator(float fromAlpha, float fromTranslationY, Interpolator interpolator) {
        Animator topInAnimator = ObjectAnimator.ofFloat(topView, "translationY", fromTranslationY, 0);
        Animator bottomInAnimator = ObjectAnimator.ofFloat(bottomView, "alpha", fromAlpha, 1f);
        Animator placeHolderInAnimator = ObjectAnimator.ofFloat(placeHolderView, "alpha", fromAlpha, 1f);
        showAnimator = new AnimatorSet();
        showAnimator.setInterpolator(interpolator);
        showAnimator.playTogether(topInAnimator, bottomInAnimator, placeHolderInAnimator);
        return showAnimator;
    }

    // Slides the content up and fades out, finishing the activity when done
    private Animator buildOutAnimator(long duration, float fromAlpha, float fromTranslationY, Interpolator interpolator) {
        duration = duration < 0 ? 0 : duration;
        // It ends at -hiddenOffsetY, the same off-screen offset from which slideInFromTop starts.
        Animator topOutAnimator = ObjectAnimator.ofFloat(topView, "translationY", fromTranslationY, -hiddenOffsetY);
        Animator bottomOutAnimator = ObjectAnimator.ofFloat(bottomView, "alpha", fromAlpha, 0f);
        Animator placeHolderOutAnimator = ObjectAnimator.ofFloat(placeHolderView, "alpha", fromAlpha, 0f);
        hideAnimator.setInterpolator(interpolator);
        hideAnimator.setDuration(duration);
        hideAnimator.playTogether(topOutAnimator, bottomOutAnimator, placeHolderOutAnimator);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                MyIndexActivity.super.finish();
                overridePendingTransition(0, 0);
                hideAnimator.removeListener(this);
            }
        });
        return hideAnimator;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        refreshUserInfo();
    }
}
