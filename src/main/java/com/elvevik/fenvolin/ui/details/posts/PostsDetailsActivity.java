/*
 * Shows a post's detail page as a pull-to-refresh list with load-more turned off, handing the
 * injected adapter, layout manager and presenter to the refresh/load-more base activity. User
 * actions arrive as EventBus events on the main thread. Each handler checks login and either calls
 * the presenter or starts login for a result, keeping the event so onActivityResult can replay it.
 * Comment text is collected in a separate input activity and passed to the presenter when that
 * activity returns. Injection must come before super.onCreate, and views are bound in
 * initRefreshHelper before the base helper asks for them; the EventBus registration and the
 * login-finished receiver are released in onDestroy.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.ContentParamBuilder;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.view.IDLRefreshView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.details.base.DetailsScrollListener;
import com.elvevik.fenvolin.ui.details.base.event.AddPostsCommentEvent;
import com.elvevik.fenvolin.ui.details.base.event.CommentSelectEvent;
import com.elvevik.fenvolin.ui.details.base.event.DeletePostEvent;
import com.elvevik.fenvolin.ui.details.base.event.PostPraiseEvent;
import com.elvevik.fenvolin.ui.details.base.event.ReplyEvent;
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
     * createPageView falls back to the list when it is null.
     */
    @BindView(R.id.idl_refresh)
    @Nullable
    protected IDLRefreshView refreshLayout;

    /**
     * Required view, unlike refreshLayout; it also becomes the page view when refreshLayout is
     * null and gets the details scroll listener.
     */
    @BindView(R.id.idl_rec)
    protected RecyclerView recyclerView;

    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;

    /**
     * Registered in onCreate and unregistered in onDestroy only when non-null.
     */
    protected LoginReceiver loginReceiver;

    @BindView(R.id.idl_txt_share)
    TextView shareTV;

    @BindView(R.id.idl_tool_bar)
    Toolbar toolbar;

    /**
     * Filled by the component in onCreate and handed to the base class through
     * createLayoutManager.
     */
    @Inject
    RecyclerView.LayoutManager layoutManager;

    /**
     * The same object acts as both RecyclerView.Adapter and ItemList, which lets refreshDetail
     * notify a single row instead of the whole list.
     */
    @Inject
    ItemListAdapter adapter;

    /**
     * Returned by createPresenter, so the casts of getMvpPresenter() to PostsDetailsPresenter
     * throughout this class depend on this field.
     */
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
        // Hands the base class the injected presenter, which must already exist, so this only
        // works after the injection at the start of onCreate.
        return getPresenter();
    }

    /**
     * Injection must run before super.onCreate. createPresenter, createAdapter and createLayoutManager
     * only return injected fields and would return null before this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The module receives this activity, so the injected objects can refer back to this page.
        IDLApplication.getInstance().getUiComponent().createPostsDetailsComponent(new PostsDetailsModule(this))
                .inject(this);
        super.onCreate(savedInstanceState);

        // LoginReceiver handles this action and refreshes the page when the broadcast carries code
        // 1.
        IntentFilter filter = new IntentFilter("login_or_register_finish");
        loginReceiver = new LoginReceiver();
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older versions
        // instead require senders to hold a permission named after the app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // Registration comes after super.onCreate, so every subscriber below finds the presenter
        // and views already set up.
        EventBus.getDefault().register(this);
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
        return refreshLayout == null ? recyclerView : refreshLayout;
    }

    @Override
    protected void setupContentView() {
        // The layout must supply idl_rec, idl_loading, idl_txt_share and idl_tool_bar for
        // ButterKnife's required bindings; idl_refresh is the only optional one.
        setContentView(R.layout.idl_activity_details_posts);
    }

    /**
     * Views are bound before super.initRefreshHelper, so createRecyclerView, createRefreshLayout and
     * createLoadingView already return non-null views when the base class uses them.
     */
    @Override
    protected void initRefreshHelper() {
        ButterKnife.bind(this);
        super.initRefreshHelper();
        // The listener is given this activity, the DetailsView the presenter works with.
        recyclerView.addOnScrollListener(new DetailsScrollListener(this));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected ItemList createItemList() {
        // Returns the adapter again, so getItemList() and the RecyclerView adapter are the same
        // object.
        return adapter;
    }

    @NonNull
    public PostsDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Only pull-to-refresh stays active; the whole detail and its comments come from refresh.
        return false;
    }

    /**
     * These codes tell results apart in onActivityResult; post praise and comment praise share
     * REQUEST_CODE_LOGIN_PRAISE.
     */
    private final int REQUEST_CODE_COMMENT = 1;
    private final int REQUEST_CODE_LOGIN_COMMENT = 2;
    private final int REQUEST_CODE_LOGIN_PRAISE = 3;
    private final int REQUEST_CODE_LOGIN_DELETE = 4;

    /**
     * The pending reply target: when non-null, the next submitted comment goes to the presenter
     * with this event's comment as its parent; onAddPostsCommentEvent clears it.
     */
    ReplyEvent addCommentEvent;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(ReplyEvent eventMsg) {
        // Events are ignored until the detail data has loaded and when their infoId belongs to
        // another detail page.
        if (eventMsg != null && presenter.getDetailsModel().getDetailData() != null
                && eventMsg.getInfoId() == ((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().getInfoId()) {
            // Records an event named by the event's source, with the current infoId as a
            // parameter, before the login check.
            getUtManager().createEvent(eventMsg.getFromSource())
                    .addParam("infoId", String.valueOf(((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().getInfoId()))
                    .commit();

            // Stored before the login check so that a successful REQUEST_CODE_LOGIN_COMMENT result
            // can call this handler again with the same event.
            addCommentEvent = eventMsg;

            if (WdLogin.getInstance().isLoggedIn()) {
                DetailsCommentData realReplyData = eventMsg.getComment();
                String repliedId = null;
                // repliedId stays null when the event has no comment or the comment has no author,
                // and such a reply skips the self-reply check.
                if (realReplyData != null && realReplyData.getAuthor() != null) {
                    repliedId = realReplyData.getAuthor().getUserId();
                }

                // Blocks a reply only when the target author's id equals the logged-in user's id;
                // an empty id never matches.
                if (!TextUtils.isEmpty(repliedId) && WdLogin.getInstance().loadLoginResponse().userId.equals(repliedId)) {
                    ToastUtil.makeShortToast(this, "自己不能回复自己")
                            .show();
                    return;
                }

                ContentParamBuilder builder = new ContentParamBuilder();
                // Pre-fills the input with the draft the model holds and then removes it from the
                // model; the typed text returns under REQUEST_CODE_COMMENT.
                builder.setContent(((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().getComment())
                        .setContentHint(getString(R.string.idl_details_comment_add_hint));
                ((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().removeComment();
                Router.openActivityInput(this, REQUEST_CODE_COMMENT, builder);
            } else {
                // After login, onActivityResult replays this event because addCommentEvent is
                // non-null.
                WdLogin.getInstance().loginForResult(this, REQUEST_CODE_LOGIN_COMMENT);
            }
        }
    }

    AddPostsCommentEvent addPostsCommentEvent;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostsCommentEvent(AddPostsCommentEvent eventMsg) {
        if (eventMsg != null && presenter.getDetailsModel().getDetailData() != null
                && eventMsg.getInfoId() == ((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().getInfoId()) {

            addPostsCommentEvent = eventMsg;
            // Clearing the reply target makes the submitted text a top-level comment with a null
            // parent, and makes a login replay pick this event.
            addCommentEvent = null;

            if (WdLogin.getInstance().isLoggedIn()) {

                ContentParamBuilder builder = new ContentParamBuilder();
                builder.setContent(((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().getComment())
                        .setContentHint(getString(R.string.idl_details_comment_add_hint));
                ((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().removeComment();
                Router.openActivityInput(this, REQUEST_CODE_COMMENT, builder);
            } else {
                WdLogin.getInstance().loginForResult(this, REQUEST_CODE_LOGIN_COMMENT);
            }
        }
    }

    PostPraiseEvent postPraiseEvent;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePostPraiseEvent(final PostPraiseEvent eventMsg) {
        // Kept in a field, but the praise-login branch in onActivityResult takes no action of its
        // own, so the praise is not sent after login.
        postPraiseEvent = eventMsg;
        if (WdLogin.getInstance().isLoggedIn()) {
            long postId = eventMsg.getPostId();
            if (eventMsg.isPraise()) {
                ((PostsDetailsPresenter) getMvpPresenter()).praisePost(postId);
            } else {
                ((PostsDetailsPresenter) getMvpPresenter()).cancelPraisePost(postId);
            }
        } else {
            WdLogin.getInstance().loginForResult(this, REQUEST_CODE_LOGIN_PRAISE);
        }
    }

    DeletePostEvent deletePostEvent;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePostEvent(final DeletePostEvent eventMsg) {
        deletePostEvent = eventMsg;
        if (WdLogin.getInstance().isLoggedIn()) {
            // 显示删除确认框
            final long postId = eventMsg.getPostId();
            // A framework FragmentManager is used, and the post is deleted only when the dialog's
            // delete callback fires.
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
            // The REQUEST_CODE_LOGIN_DELETE result triggers no replay, so the delete dialog is not
            // reopened after login.
            WdLogin.getInstance().loginForResult(this, REQUEST_CODE_LOGIN_DELETE);
        }

    }

    CommentSelectEvent praiseEvent;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePraiseEvent(final CommentSelectEvent eventMsg) {

        // Unlike post praise, comment praise only applies when the event's infoId matches this
        // page.
        if (((PostsDetailsPresenter) getMvpPresenter()).getDetailsModel().getInfoId() == eventMsg.getInfoId()) {
            praiseEvent = eventMsg;
            if (WdLogin.getInstance().isLoggedIn()) {
                int commentId = eventMsg.getComment().getId();
                if (eventMsg.isSelected()) {
                    ((PostsDetailsPresenter) getMvpPresenter()).praiseComment(commentId);
                } else {
                    ((PostsDetailsPresenter) getMvpPresenter()).cancelPraise(commentId);
                }
            } else {
                WdLogin.getInstance().loginForResult(this, REQUEST_CODE_LOGIN_PRAISE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_COMMENT returns early; every other code, including unknown ones, goes
        // on to the presenter and then the superclass.
        switch (requestCode) {
            case REQUEST_CODE_COMMENT:
                if (resultCode == Activity.RESULT_OK) {
                    // The parent comment is null for a top-level comment, otherwise the comment
                    // from the stored reply event.
                    String content = InputActivity.getResultContent(data);
                    ((PostsDetailsPresenter) getMvpPresenter()).addComment(content,
                            addCommentEvent == null ? null : addCommentEvent.getComment());
                }
                return;
            case REQUEST_CODE_LOGIN_COMMENT:
                if (resultCode == Activity.RESULT_OK && WdLogin.getInstance().isLoggedIn()) {
                    // Reply replay wins; if neither event was stored, onAddPostsCommentEvent gets
                    // null and its null check makes it do nothing.
                    if (addCommentEvent != null) {
                        onAddCommentEvent(addCommentEvent);
                    } else {
                        onAddPostsCommentEvent(addPostsCommentEvent);
                    }
                }
                break;
            case REQUEST_CODE_LOGIN_PRAISE:
                // Both the praise and delete login cases break whatever the result, adding no
                // handling beyond the presenter and superclass.
                if (resultCode == Activity.RESULT_OK && WdLogin.getInstance().isLoggedIn()) {
                    //do nothing
                    break;
                }
                break;
            case REQUEST_CODE_LOGIN_DELETE:
                if (resultCode == Activity.RESULT_OK && WdLogin.getInstance().isLoggedIn()) {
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

    @Override
    public void insertComment(DetailsCommentData detailsCommentData) {
        // Places the new comment directly after each DetailsCommentAddData row; with the add row
        // at index 2 the comment lands at 3, and with no add row nothing is inserted.
        ItemList dataHelper = getItemList();
        // The count is read once, so rows pushed past it by the insert are not scanned; the row at
        // i + 1 is then the new comment, not another add row.
        int size = dataHelper.getItemCount();
        for (int i = 0; i < size; i++) {
            Object data = dataHelper.getItem(i);
            if (data instanceof DetailsCommentAddData) {
                dataHelper.insert(detailsCommentData, i + 1);
            }
        }
    }

    @OnClick(R.id.idl_txt_share)
    public void onShare() {
        ((PostsDetailsPresenter) getMvpPresenter()).openShareRoute(this);
    }

    @Override
    public void updateCollectState(boolean isFavorite, int repeatCount) {
    }

    @Override
    public void updateShareNum(int shareCount) {
        // Shows the count as given; this method does not add to it.
        shareTV.setText(String.valueOf(shareCount));
    }

    @Override
    public void refreshDetail() {
        // Finds the first DetailsCommentAddData row and sets its author to the logged-in user's
        // nickname, id and avatar, or to null after logout.
        final int length = getItemList().getItemCount();
        for (int i = 0; i < length; i++) {
            Object data = getItemList().getItem(i);
            if (data instanceof DetailsCommentAddData) {
                if (WdLogin.getInstance().isLoggedIn()) {
                    AuthorData authorData = ((DetailsCommentAddData) data).getAuthor();
                    // An add row with no author gets a new AuthorData before the login fields are
                    // copied in.
                    if (authorData == null) {
                        authorData = new AuthorData();
                    }

                    authorData.setNickName(WdLogin.getInstance().loadLoginResponse().info.nickName);
                    authorData.setUserId(WdLogin.getInstance().loadLoginResponse().userId);
                    authorData.setHeadImage(WdLogin.getInstance().loadLoginResponse().info.headImgUrl);
                    ((DetailsCommentAddData) data).setAuthor(authorData);

                } else {
                    ((DetailsCommentAddData) data).setAuthor(null);
                }

                // The injected adapter is also the ItemList, so normally only row i is redrawn;
                // any other ItemList forces a full refresh.
                if (getItemList() instanceof RecyclerView.Adapter) {
                    ((RecyclerView.Adapter) getItemList()).notifyItemChanged(i);
                } else {
                    createRecyclerView().getAdapter()
                            .notifyDataSetChanged();
                }
                // Stops after the first add row, so any later add rows keep their old author.
                break;
            }
        }

    }

    @Override
    public void updateHeadImage(@Nullable final DetailsImgData url) {
    }

    @Override
    public void showInvalidId() {
        // An invalid id closes the page without showing an error here.
        finish();
    }

    @Override
    public void showLoading(boolean isShow) {
        super.showLoading(isShow);
    }

    /**
     * Adds one to the share count of the given page when the broadcast's infoId and type match it.
     */
    public static class ShareSuccessCastReceiver extends BroadcastReceiver {
        /**
         * The presenter is read from this activity on each broadcast rather than saved when the
         * receiver is built.
         */
        private PostsDetailsActivity activity;

        public ShareSuccessCastReceiver(PostsDetailsActivity activity) {
            this.activity = activity;
        }

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The -1 defaults mark missing extras; both values must be present and match the
            // model's infoId and type.
            long infoId = intent.getLongExtra("infoId", -1);
            int contentType = intent.getIntExtra("type", -1);
            if (infoId != -1 && contentType != -1) {
                DetailsPresenter presenter = (DetailsPresenter) activity.getMvpPresenter();
                if (infoId == presenter.getDetailsModel().getInfoId() &&
                        contentType == presenter.getDetailsModel().getType()) {
                    // Adds one to the model's share count, for example 4 becomes 5; this class
                    // does not change shareTV here.
                    presenter.getDetailsModel().setShareCount(presenter.getDetailsModel().getShareCount() + 1);
                }
            }
        }
    }

    /**
     * An inner class, so it reaches the enclosing activity's presenter directly.
     */
    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Code 1 triggers refresh(false, false), which calls refreshDetail, and any other code
            // is ignored.
            int code = intent.getExtras().getInt("code");
            if (code == 1) {
                ((PostsDetailsPresenter) getMvpPresenter()).refresh(false, false);
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        // The page closes after the toast because the post it showed is gone.
        ToastUtil.showToast(this, "删除成功");
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus unregistration comes after super.onDestroy, and the login receiver is
        // unregistered only if onCreate created it.
        EventBus.getDefault().unregister(this);
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }
}
