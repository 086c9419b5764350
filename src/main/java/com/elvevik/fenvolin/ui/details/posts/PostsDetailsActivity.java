package com.elvevik.fenvolin.ui.details.posts;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentAddData;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;
import com.elvevik.fenvolin.data.model.common.details.DetailsImgData;
import com.elvevik.fenvolin.ui.common.activity.input.InputActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.route.builder.RouteBuilder;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ListDataSource;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreAdapter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshView;
import com.elvevik.fenvolin.ui.common.view.IDLRefreshView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.details.base.DetailsScrollListener;
import com.elvevik.fenvolin.ui.details.base.event.AddCommentEvent;
import com.elvevik.fenvolin.ui.details.base.event.AddPostsCommentEvent;
import com.elvevik.fenvolin.ui.details.base.event.CommentPraiseEvent;
import com.elvevik.fenvolin.ui.details.base.event.DeletePostEvent;
import com.elvevik.fenvolin.ui.details.base.event.PostPraiseEvent;
import com.jalnelix.login.WdLogin;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 帖子详情页面
 */

public class PostsDetailsActivity extends RefreshLoadMoreActivity implements DetailsView {
    /**
     * Optional: a layout without this view still binds and leaves the field null.
     * getRefreshTargetView falls back to the list when it is null.
     */
    @BindView(R.id.idl_refresh)
    @Nullable
    protected IDLRefreshView refreshLayout;

    @BindView(R.id.idl_rec)
    protected RecyclerView recyclerView;

    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;

    protected LoginReceiver loginReceiver;

    @BindView(R.id.idl_txt_share)
    TextView shareTV;

    @BindView(R.id.idl_tool_bar)
    Toolbar toolbar;

    @Inject
    RecyclerView.LayoutManager layoutManager;

    @Inject
    RefreshLoadMoreAdapter adapter;

    @Inject
    PostsDetailsPresenter presenter;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Injection must run before super.onCreate. createPresenter, getAdapter and getLayoutManager
     * only return injected fields and would return null before this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IDLApplication.getInstance().getAppComponent().plus(new PostsDetailsModule(this))
                .inject(this);
        super.onCreate(savedInstanceState);

        // The receiver and the EventBus registration are both undone in onDestroy. Keep the two
        // sides paired.
        IntentFilter filter = new IntentFilter(com.jalnelix.login.broadcast.LoginBroadcast.ACTION);
        loginReceiver = new LoginReceiver();
        registerReceiver(loginReceiver,
                filter);

        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RefreshView getRefreshView() {
        return refreshLayout;
    }

    @Override
    protected LoadingView2 getLoadingView() {
        return loadingView;
    }

    @Override
    protected View getRefreshTargetView() {
        // Falls back to the list when the layout has no refresh view.
        return refreshLayout == null ? recyclerView : refreshLayout;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.idl_activity_details_posts);
    }

    /**
     * Views are bound before super.initViews, so getRecyclerView, getRefreshView and
     * getLoadingView already return non-null views when the base class uses them.
     */
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        super.initViews();
        recyclerView.a(new DetailsScrollListener(this));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected ListDataSource getDataSource() {
        return adapter;
    }

    @NonNull
    public PostsDetailsPresenter getPresenter() {
        return presenter;
    }

    /**
     * The details page loads as a single list with no paging.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * These codes route results in onActivityResult. They must stay distinct from each other and
     * from codes the presenter handles.
     */
    private final int REQUEST_CODE_COMMENT = 1;
    private final int REQUEST_CODE_LOGIN_COMMENT = 2;
    private final int REQUEST_CODE_LOGIN_PRAISE = 3;
    private final int REQUEST_CODE_LOGIN_DELETE = 4;

    AddCommentEvent addCommentEvent;
    /**
     * Ignores events for another infoId and events that arrive before the details content has
     * loaded. The event is kept so it can be replayed after login and so its reply target is used
     * when the input returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(AddCommentEvent eventMsg) {
        if (eventMsg != null && presenter.getDetailsInfo().getContent() != null
                && eventMsg.getInfoId() == ((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getInfoId()) {
            track().event(eventMsg.getTrackEvent())
                    .param("infoId", String.valueOf(((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getInfoId()))
                    .commit();

            addCommentEvent = eventMsg;

            if (WdLogin.getInstance().isLogin()) {
                DetailsCommentData realReplyData = eventMsg.getReplyData();
                String repliedId = null;
                if (realReplyData != null && realReplyData.getAuthor() != null) {
                    repliedId = realReplyData.getAuthor().getUserId();
                }

                // An empty repliedId means a top-level comment with no reply target. Only replies
                // to a comment by the logged-in user are refused.
                if (!TextUtils.isEmpty(repliedId) && WdLogin.getInstance().getLoginInfo().userId.equals(repliedId)) {
                    ToastUtil.makeToast(this, "自己不能回复自己")
                            .show();
                    return;
                }

                RouteBuilder builder = new RouteBuilder();
                builder.setText(((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getCommentDraft())
                        .setHint(getString(R.string.idl_details_comment_add_hint));
                ((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getCommentExtra();
                RouteHelper.openInput(this, REQUEST_CODE_COMMENT, builder);
            } else {
                WdLogin.getInstance().login(this, REQUEST_CODE_LOGIN_COMMENT);
            }
        }
    }

    AddPostsCommentEvent addPostsCommentEvent;
    /**
     * Same flow as onAddCommentEvent, but with no reply target and no self-reply check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostsCommentEvent(AddPostsCommentEvent eventMsg) {
        if (eventMsg != null && presenter.getDetailsInfo().getContent() != null
                && eventMsg.getInfoId() == ((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getInfoId()) {

            addPostsCommentEvent = eventMsg;

            if (WdLogin.getInstance().isLogin()) {

                RouteBuilder builder = new RouteBuilder();
                builder.setText(((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getCommentDraft())
                        .setHint(getString(R.string.idl_details_comment_add_hint));
                ((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getCommentExtra();
                RouteHelper.openInput(this, REQUEST_CODE_COMMENT, builder);
            } else {
                WdLogin.getInstance().login(this, REQUEST_CODE_LOGIN_COMMENT);
            }
        }
    }

    PostPraiseEvent postPraiseEvent;
    /**
     * No infoId check is made here, so any post praise event reaches the presenter while this page
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePostPraiseEvent(final PostPraiseEvent eventMsg) {
        postPraiseEvent = eventMsg;
        if (WdLogin.getInstance().isLogin()) {
            long postId = eventMsg.getPostId();
            if (eventMsg.isPraise()) {
                ((PostsDetailsPresenter) getMvpPresenter()).praisePost(postId);
            } else {
                ((PostsDetailsPresenter) getMvpPresenter()).cancelPraisePost(postId);
            }
        } else {
            WdLogin.getInstance().login(this, REQUEST_CODE_LOGIN_PRAISE);
        }
    }

    DeletePostEvent deletePostEvent;
    /**
     * Deletion happens only after the user confirms in the bottom dialog. The post id is captured
     * when the dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePostEvent(final DeletePostEvent eventMsg) {
        deletePostEvent = eventMsg;
        if (WdLogin.getInstance().isLogin()) {
            // 显示删除确认框
            final long postId = eventMsg.getPostId();
            FragmentManager fm = getFragmentManager();
            DeleteBottomDialog deleteBottomDialog = new DeleteBottomDialog();
            deleteBottomDialog.setOnDeleteListener(new DeleteBottomDialog.OnDeleteListener() {
                @Override
                public void onDelete() {
                    ((PostsDetailsPresenter) getMvpPresenter()).deletePost(postId);
                }
            });
            deleteBottomDialog.show(fm, "posts_delete");
        } else {
            WdLogin.getInstance().login(this, REQUEST_CODE_LOGIN_DELETE);
        }

    }

    CommentPraiseEvent praiseEvent;
    /**
     * Only acts on comments that belong to the details currently shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePraiseEvent(final CommentPraiseEvent eventMsg) {

        if (((PostsDetailsPresenter) getMvpPresenter()).getDetailsInfo().getInfoId() == eventMsg.getInfoId()) {
            praiseEvent = eventMsg;
            if (WdLogin.getInstance().isLogin()) {
                long commentId = eventMsg.getComment().getId();
                if (eventMsg.isPraise()) {
                    ((PostsDetailsPresenter) getMvpPresenter()).praiseComment(commentId);
                } else {
                    ((PostsDetailsPresenter) getMvpPresenter()).cancelPraiseComment(commentId);
                }
            } else {
                WdLogin.getInstance().login(this, REQUEST_CODE_LOGIN_PRAISE);
            }
        }

    }

    /**
     * A comment result returns here directly and never reaches the presenter. The other codes fall
     * through to presenter handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_COMMENT:
                if (resultCode == Activity.RESULT_OK) {
                    String content = InputActivity.getInputText(data);
                    ((PostsDetailsPresenter) getMvpPresenter()).addComment(content,
                            addCommentEvent == null ? null : addCommentEvent.getReplyData());
                }
                return;
            case REQUEST_CODE_LOGIN_COMMENT:
                if (resultCode == Activity.RESULT_OK && WdLogin.getInstance().isLogin()) {
                    // Replays the stored event, so the input opens again once login succeeds.
                    onAddCommentEvent(addCommentEvent);
                }
                break;
            case REQUEST_CODE_LOGIN_PRAISE:
                if (resultCode == Activity.RESULT_OK && WdLogin.getInstance().isLogin()) {
                    //do nothing
                    break;
                }
                break;
            case REQUEST_CODE_LOGIN_DELETE:
                if (resultCode == Activity.RESULT_OK && WdLogin.getInstance().isLogin()) {
                    //do nothing
                    break;
                }
                break;
        }

        // 先交给 presenter 处理，未处理时交给父类
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each new comment goes right after the comment-add row, so the newest comment shows first.
     * For example, with the add row at index 3 the comment lands at index 4. The loop bound is the
     * count taken before the insert.
     */
    @Override
    public void insertComment(DetailsCommentData detailsCommentData) {
        ListDataSource dataHelper = getDataHelper();
        int size = dataHelper.getCount();
        for (int i = 0; i < size; i++) {
            Object data = dataHelper.getItem(i);
            if (data instanceof DetailsCommentAddData) {
                dataHelper.insert(detailsCommentData, i + 1);
            }
        }
    }

    @OnClick(R.id.idl_txt_share)
    public void onShare() {
        ((PostsDetailsPresenter) getMvpPresenter()).share(this);
    }

    @Override
    public void updateFavorite(boolean isFavorite, int repeatCount) {
    }

    @Override
    public void updateShareCount(int shareCount) {
        shareTV.setText(String.valueOf(shareCount));
    }

    /**
     * Only the first comment-add row is updated. It takes the logged-in user's name, id and
     * avatar, or no author when logged out.
     */
    @Override
    public void refreshCommentAuthor() {
        final int length = getDataHelper().getCount();
        for (int i = 0; i < length; i++) {
            Object data = getDataHelper().getItem(i);
            if (data instanceof DetailsCommentAddData) {
                if (WdLogin.getInstance().isLogin()) {
                    AuthorData authorData = ((DetailsCommentAddData) data).getAuthor();
                    if (authorData == null) {
                        authorData = new AuthorData();
                    }

                    authorData.setNickName(WdLogin.getInstance().getLoginInfo().info.nickName);
                    authorData.setUserId(WdLogin.getInstance().getLoginInfo().userId);
                    authorData.setHeadImage(WdLogin.getInstance().getLoginInfo().info.headImgUrl);
                    ((DetailsCommentAddData) data).setAuthor(authorData);

                } else {
                    ((DetailsCommentAddData) data).setAuthor(null);
                }

                // When the data helper is the adapter, only that row is redrawn. Otherwise the
                // whole list is refreshed.
                if (getDataHelper() instanceof RecyclerView.Adapter) {
                    ((RecyclerView.Adapter) getDataHelper()).c(i);
                } else {
                    getRecyclerView().getLayoutManager()
                            .f();
                }
                break;
            }
        }

    }

    @Override
    public void showImage(@Nullable final DetailsImgData url) {
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showLoadingPage(boolean isShow) {
        super.showLoadingPage(isShow);
    }

    /**
     * The activity field is read without a null check and is never set in this class.
     */
    public static class ShareSuccessCastReceiver extends BroadcastReceiver {
        private BaseDetailsActivity activity;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A value of -1 marks a missing extra. The count rises only when both the id and the
            // type match the details shown.
            long infoId = intent.getLongExtra("infoId", -1);
            int contentType = intent.getIntExtra("type", -1);
            if (infoId != -1 && contentType != -1) {
                DetailsPresenter presenter = (DetailsPresenter) activity.getMvpPresenter();
                if (infoId == presenter.getDetailsInfo().getInfoId() &&
                        contentType == presenter.getDetailsInfo().getType()) {
                    presenter.getDetailsInfo().setShareCount(presenter.getDetailsInfo().getShareCount() + 1);
                }
            }
        }
    }

    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only code 1 resets the favorite state. Any other code is ignored.
            int code = intent.getExtras().getInt("code");
            if (code == 1) {
                ((PostsDetailsPresenter) getMvpPresenter()).updateFavorite(false, false);
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showToast(this, "删除成功");
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Unregisters from EventBus and the receiver, so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }
}
