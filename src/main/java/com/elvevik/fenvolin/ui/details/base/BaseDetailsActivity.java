/*
 * Runs a content details screen whose list has a parallax head image above subclass-supplied
 * content. After each full-page load finishes, a pre-draw hook jumps the list past the header and
 * then springs it back into view, while a top shadow layer tracks how far the header has scrolled.
 * Comment replies and praise toggles arrive over EventBus and pass a login check: if the user is
 * logged out, a login screen is launched with a request code. The pending event is kept in a field
 * so onActivityResult can replay the reply or send the typed comment to the presenter. A login
 * broadcast triggers a presenter refresh, and onDestroy undoes every registration made during
 * setup.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.spring.SpringEndListener;
import com.elvevik.fenvolin.business.util.StatusBarHelper;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentAddData;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;
import com.elvevik.fenvolin.data.model.common.details.DetailsImgData;
import com.elvevik.fenvolin.ui.common.activity.input.InputActivity;
import com.elvevik.fenvolin.ui.common.adapter.ParallaxHeaderWrapper;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.ContentParamBuilder;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.view.IDLRefreshView;
import com.elvevik.fenvolin.ui.common.view.TopShadowLayer;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;
import com.elvevik.fenvolin.ui.details.base.event.CommentSelectEvent;
import com.elvevik.fenvolin.ui.details.base.event.ReplyEvent;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsHeadImgViewHolder;
import com.jalnelix.login.WdLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDetailsActivity<V extends DetailsView>
        extends RefreshLoadMoreActivity<V, DetailsPresenter<V>> implements DetailsView{

    /**
     * Request codes that tell onActivityResult which launched screen is answering; the three
     * values must stay distinct.
     */
    final private int requestComment = 1;
    final private int requestLoginComment = 2;
    final private int requestLoginPraise = 3;

    protected BaseDetailsActivity<V>.LoginReceiver loginReceiver;
    /**
     * Kept across the login and input screens, so a reply can be replayed after login and the
     * typed text can be attached to the comment being answered.
     */
    ReplyEvent pendingCommentEvent;
    CommentSelectEvent pendingPraiseEvent;

    protected ParallaxHeaderWrapper parallaxWrapper;
    protected DetailsHeadImgViewHolder headImgHolder;

    /**
     * Makes the header reveal run once per full-page load; showLoading(true) resets it to false.
     */
    boolean headerScrolled = false;

    Spring scrollSpring;

    /**
     * Runs before every frame. First it starts the reveal animation once loading has ended and the
     * header has a height. Then it updates the shadow layer's collapse state.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {

            //头图未展示, 展示再滑动

            if (!headerScrolled && refreshHelper.isLoadingEndedState() && parallaxWrapper != null && parallaxWrapper.getHeadHeight() > 0){
                //已经定位 准备滑动
                recyclerView.scrollTo(0, 0);
                //滚动到头图位置
                recyclerView.scrollBy(0, parallaxWrapper.getHeadHeight());

                // Distance the spring will scroll back. If the header is detached, this is its
                // full height; otherwise it is how far its top sits above the list. For example, a
                // 600 px header hidden by the scrollBy above has top -600, giving 600.
                final int scrollHeight = parallaxWrapper.getHeadView().getParent() == null ? parallaxWrapper.getHeadHeight()
                        :-parallaxWrapper.getHeadView().getTop();
                headerScrolled = true;

                if (scrollSpring == null) {
                    // Created lazily and reused for later loads; the two SpringConfig arguments
                    // are Rebound's tension and friction.
                    scrollSpring = SpringSystem.create().createSpring()
                            .setSpringConfig(new SpringConfig(80, 10));
                }
                // Resetting to 0 and dropping old listeners keeps a second load from stacking
                // listeners that would each scroll the list.
                scrollSpring.setCurrentValue(0);
                scrollSpring.removeAllListeners();



                //弹动效果
                scrollSpring.addListener(new SpringEndListener() {

                    float fractionalScroll;

                    @Override
                    public void onSpringUpdate(Spring spring, double delta) {
                        // The fractional part is carried between updates so truncating to whole
                        // pixels loses no distance. With scrollHeight 600 and delta -0.0015, this
                        // gives -0.9: nothing scrolls now, and the -0.9 is added to the next
                        // update.
                        fractionalScroll += scrollHeight * delta;
                        recyclerView.scrollBy(0, (int) fractionalScroll);
                        fractionalScroll -= (int) fractionalScroll;
                    }

                    @Override
                    public void onSpringActivate(Spring spring) {
                        super.onSpringActivate(spring);
                    }

                    @Override
                    public void onSpringAtRest(Spring spring) {
                        super.onSpringAtRest(spring);
                        // Removes the touch blocker installed by showLoading and takes the shadow
                        // layer out of pre-layout once the motion has settled.
                        recyclerView.setOnTouchListener(null);
                        topShadowLayer.setPreLayout(false);
                    }
                });

                // Moving the end value from 0 to -1 starts the animation; the sign makes the list
                // scroll back toward the header.
                scrollSpring.setEndValue(-1);
            }





            // While the header is attached after loading, the shadow layer collapses over the
            // header height minus its own top offset and follows the header's scroll. Otherwise
            // both values are zeroed.
            if (parallaxWrapper != null && refreshHelper.isLoadingEndedState() && parallaxWrapper.getHeadView().getParent() != null) {
                topShadowLayer.setCollapsingHeight(parallaxWrapper.getHeadHeight() - topShadowLayer.getTopOffset());
                topShadowLayer.setScrollOffset(-parallaxWrapper.getHeadView().getTop());
            } else {
                topShadowLayer.setCollapsingHeight(0);
                topShadowLayer.setScrollOffset(0);
            }

            // Returning true lets the frame draw.
            return true;
        }
    };

    @BindView(R.id.idl_refresh)
    @Nullable
    protected IDLRefreshView refreshLayout;
    @BindView(R.id.idl_rec)
    protected RecyclerView recyclerView;
    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;
    @BindView(R.id.idl_top_shadow)
    TopShadowLayer topShadowLayer;
    @BindView(R.id.idl_txt_favorite)
    TextView favoriteTV;
    @BindView(R.id.idl_txt_share)
    TextView shareTV;
    @BindView(R.id.idl_tool_bar)
    Toolbar toolbar;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Listens for the login-finished action. On API 33 and above the receiver is registered as
        // not exported. Below that, senders must hold a permission named from the package name.
        IntentFilter intentFilter = new IntentFilter("login_or_register_finish");
        loginReceiver = new LoginReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // Needed for the @Subscribe methods below to receive reply and praise events; undone in
        // onDestroy.
        EventBus.getDefault().register(this);

    }


    /**
     * Called once by createAdapter; the result is wrapped so the head image can sit above it.
     */
    public abstract RecyclerView.Adapter createContentAdapter();

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created only once, so repeated createAdapter calls return the same wrapper and any
        // header already added is kept.
        if (parallaxWrapper == null) {
            parallaxWrapper = new ParallaxHeaderWrapper(this, createContentAdapter());
        }
        return parallaxWrapper;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RefreshLayout createRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadingView2 createLoadingView() {
        return loadingView;
    }

    @Override
    protected View createPageView() {
        // The refresh layout is optional in the layout, so the list itself serves as the page view
        // when it is absent.
        return refreshLayout == null ? recyclerView :refreshLayout;
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.idl_activity_details_base);
    }

    @Override
    protected void initRefreshHelper() {
        // Binding first ensures the fields returned by createRecyclerView, createRefreshLayout and
        // createLoadingView are already set if the base setup asks for them.
        ButterKnife.bind(this);
        super.initRefreshHelper();
        headImgHolder = new DetailsHeadImgViewHolder(createRecyclerView());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The window is made translucent below, so the content draws under the status bar;
            // shifting the toolbar by the status bar height keeps it visible.
            toolbar.setTranslationY(StatusBarHelper.getStatusBarHeight(this));
        }
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        // Registered on the same view that onDestroy later unregisters it from.
        createPageView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((ViewGroup)findViewById(android.R.id.content)).setClipChildren(false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(ReplyEvent event) {
        // Acts only once details are loaded and only for events about this page's info id; the
        // null check covers a replay with no stored event.
        if (event != null && presenter.getDetailsModel().getDetailData() != null
                && event.getInfoId() == getPresenter().getDetailsModel().getInfoId()) {
            // Logged before the login check, so a reply replayed after login is logged a second
            // time.
            getUtManager().createEvent(event.getFromSource())
                    .addParam("infoId", String.valueOf(getPresenter().getDetailsModel().getInfoId())).commit();
            pendingCommentEvent = event;
            if (WdLogin.getInstance().isLoggedIn()) {
                DetailsCommentData comment = event.getComment();
                // Stays null when the event has no comment or the comment has no author. The
                // equality check then fails and the input screen opens.
                String author = null;
                if (comment != null && comment.getAuthor() != null) {
                    author = comment.getAuthor().getUserId();
                }
                // Blocks replying to one's own comment with a toast and opens no input.
                if(WdLogin.getInstance().loadLoginResponse().userId.equals(author)){
                    ToastUtil.makeShortToast(this,"自己不能回复自己").show();
                }else {
                    ContentParamBuilder builder = new ContentParamBuilder();
                    // Any saved draft is prefilled and then removed from the model; the finished
                    // text returns under requestComment.
                    builder.setContent(getPresenter().getDetailsModel().getComment())
                            .setContentHint(getString(R.string.idl_details_comment_add_hint));
                    getPresenter().getDetailsModel().removeComment();
                    Router.openActivityInput(this, requestComment, builder);
                }
            } else {
                WdLogin.getInstance().loginForResult(this, requestLoginComment);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePraiseEvent(CommentSelectEvent event) {
        // Only the page the comment belongs to acts.
        if (event.getInfoId() != getPresenter().getDetailsModel().getInfoId()) {
            return;
        }
        // Recorded before the login check, as for replies.
        pendingPraiseEvent = event;
        if (WdLogin.getInstance().isLoggedIn()) {
            int id = event.getComment().getId();
            // A selected state sends a praise for the comment's id; an unselected state cancels
            // it.
            if (event.isSelected()) {
                getPresenter().praiseComment(id);
            } else {
                getPresenter().cancelPraise(id);
            }
        } else {
            WdLogin.getInstance().loginForResult(this, requestLoginPraise);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case requestComment:
                if (resultCode == RESULT_OK) {
                    String apendComment = InputActivity.getResultContent(data);
                    getPresenter().addComment(apendComment, pendingCommentEvent == null ? null : pendingCommentEvent.getComment());
                }
                // Returning here keeps the comment result from also reaching the presenter and the
                // superclass.
                return;
            case requestLoginComment:
                // After a successful login, the stored reply event is replayed; break then lets
                // the presenter see this result too.
                if (resultCode == RESULT_OK && WdLogin.getInstance().isLoggedIn()) {//登录成功
                    onAddCommentEvent(pendingCommentEvent);
                }
                break;
            case requestLoginPraise:
                if (resultCode == RESULT_OK && WdLogin.getInstance().isLoggedIn()) {
                }
                break;

            default:
        }

        // The superclass gets the result only when the presenter reports it did not handle it.
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {//Presenter未处理
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void updateHeadImage(@Nullable DetailsImgData data) {
        // The header view is attached once, when it has no parent, with a parallax multiplier of
        // 0.7. A null image still attaches the header but binds nothing.
        if (headImgHolder.dvTop.getParent() == null) {
            parallaxWrapper.addHeaderView(headImgHolder.dvTop,
                    new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setParallax(true).setParallaxMultiplier(0.7f));

        }
        if (data != null) {
            headImgHolder.bindData(data);
        }
    }

    @Override
    public void insertComment(DetailsCommentData comment) {
        // The new comment is inserted directly below each add-comment row found within the item
        // count taken before any insertion.
        ItemList dataHelper = getItemList();
        int size = dataHelper.getItemCount();
        for (int i = 0; i < size; i++) {
            if (dataHelper.getItem(i) instanceof DetailsCommentAddData) {
                dataHelper.insert(comment, i + 1);
            }
        }
    }

    @Override
    public void showLoading(boolean showLoadingPage) {
        super.showLoading(showLoadingPage);
        // Only a full-page load resets the reveal: the animation is rearmed, the shadow enters
        // pre-layout, and touches are blocked until the spring rests.
        if (showLoadingPage) {
            headerScrolled = false;
            topShadowLayer.setPreLayout(true);
            //处理刷新屏蔽
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch keeps the user from scrolling while the page loads and
                    // the header animation runs.
                    return true;
                }
            });
        }
    }

    //点击添加评论
    @OnClick(R.id.idl_txt_write_comment)
    public void onClickAddComment() {
        // Feeds a reply to the page itself, tagged with source "comment", through the same path as
        // replies arriving over EventBus.
        ReplyEvent event = new ReplyEvent(getPresenter().getDetailsModel().getInfoId());
        event.setFromSource("comment");
        onAddCommentEvent(event);
    }

    @OnClick(R.id.idl_txt_favorite)
    public void onFavorite() {
        getPresenter().toggleCollect(this);
    }

    @OnClick(R.id.idl_txt_share)
    public void onShare() {
        getPresenter().openShareRoute(this);
    }

    @Override
    public void updateCollectState(boolean isCollected, int favoriteNum) {
        favoriteTV.setText(String.valueOf(favoriteNum));
        favoriteTV.setSelected(isCollected);
    }

    @Override
    public void updateShareNum(int shareNum) {
        shareTV.setText(String.valueOf(shareNum));
    }

    @Override
    public void refreshDetail() {
        // Finds the first add-comment row and sets its author to the logged-in user's nickname, id
        // and head image, or clears the author when logged out. Then only that position is redrawn
        // if the item list is itself an adapter; otherwise the whole adapter is.
        for (int i = 0; i < getItemList().getItemCount(); i++) {
            Object object = getItemList().getItem(i);
            if (object instanceof DetailsCommentAddData) {
                DetailsCommentAddData commentAddData = (DetailsCommentAddData) object;
                if (WdLogin.getInstance().isLoggedIn()) {
                    AuthorData authorData = commentAddData.getAuthor();
                    if(authorData == null){
                        authorData = new AuthorData();
                    }
                    authorData.setNickName(WdLogin.getInstance().loadLoginResponse().info.nickName);
                    authorData.setUserId(WdLogin.getInstance().loadLoginResponse().userId);
                    authorData.setHeadImage(WdLogin.getInstance().loadLoginResponse().info.headImgUrl);
                    commentAddData.setAuthor(authorData);
                }else {
                    commentAddData.setAuthor(null);
                }

                if (getItemList() instanceof RecyclerView.Adapter) {
                    ((RecyclerView.Adapter) getItemList()).notifyItemChanged(i);
                } else {
                    createRecyclerView().getAdapter().notifyDataSetChanged();
                }

                break;
            }
        }
    }

    /**
     * Holds the activity passed to it. It raises the model's share count by one when the
     * broadcast's infoId and type match this page. Because -1 is the default, a missing extra
     * causes the broadcast to be ignored.
     */
    public static class ShareSuccessCastReceiver extends BroadcastReceiver {

        private BaseDetailsActivity activity;

        public ShareSuccessCastReceiver(BaseDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            long infoId = intent.getLongExtra("infoId", -1L);
            int type = intent.getIntExtra("type", -1);
            if (infoId == -1 || type == -1) {
                return;
            }

            DetailsPresenter presenter = (DetailsPresenter) activity.getPresenter();
            if (infoId == presenter.getDetailsModel().getInfoId() && type == presenter.getDetailsModel().getType()) {
                //分享数+1
                presenter.getDetailsModel().setShareCount(presenter.getDetailsModel().getShareCount() + 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate and initRefreshHelper.
        EventBus.getDefault().unregister(this);
        createPageView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        // Checked because unregistering a receiver that was never registered would throw.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }

    }

    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int code = bundle.getInt("code");
            // Only code 1 in the broadcast extras triggers the refresh, with both arguments false.
            if (code == 1) {//登陆成功

                getPresenter().refresh(false, false);
            }
        }
    }

    @Override
    public void showInvalidId() {
        // An invalid id closes the screen.
        finish();
    }
}
