/*
 * Runs a topic's details screen: a parallax header image above a list that holds a post count row,
 * the posts and a footer. The layout manager, presenter and adapter are injected in onCreate
 * before super.onCreate, and one adapter instance acts as both the RecyclerView adapter and the
 * item list. Two EventBus handlers run on the main thread. One removes a deleted post from the
 * list and from the adapter's hot and latest lists, then updates the count row, or swaps in a
 * bottom view when no posts remain. The other switches the shown posts between hot and latest.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostData;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostNumData;
import com.elvevik.fenvolin.data.model.common.details.TopicDetailsHeadImgData;
import com.elvevik.fenvolin.ui.common.adapter.ParallaxHeaderWrapper;
import com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity;
import com.elvevik.fenvolin.ui.details.base.event.PostTabChangeEvent;
import com.elvevik.fenvolin.ui.details.base.event.PostsDeleteSuccessEvent;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailTopicBottomViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTopicFooterViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTopicPostNumViewHolder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailsActivity extends BaseDetailsActivity implements TopicDetailsView {

    /**
     * Both holders are created in initRefreshHelper. headImgHolder's view is added as a header
     * only on the first call to showHeadImg.
     */
    TopicHeadImgViewHolder headImgHolder;
    DetailsTopicPostNumViewHolder postNumHolder;
    @BindView(R.id.idl_txt_favorite)
    TextView favoriteTV;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    /**
     * The field is typed generically, but joinTopic casts it to TopicDetailsPresenter, so the
     * injected object must be of that class.
     */
    @Inject
    com.elvevik.fenvolin.ui.details.base.DetailsPresenter<TopicDetailsView> presenter;
    @Inject
    TopicDetailsAdapter adapter;
    @BindView(R.id.ll_join_topic)
    LinearLayout joinTopicLayout;
    @BindView(R.id.idl_view2)
    View view2;

    @Override
    public com.elvevik.fenvolin.ui.common.mvp.MvpPresenter createPresenter() {
        // Returns the injected field, so it is null until onCreate has run the injection.
        return getPresenter();
    }

    @OnClick(R.id.ll_join_topic)
    void joinTopic() {
        ((TopicDetailsPresenter) presenter).joinTopic(this);
    }


    public com.elvevik.fenvolin.ui.details.base.DetailsPresenter<TopicDetailsView> getPresenter() {
        return presenter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that the injected fields are already set if the
        // base class calls the factory methods below during its own setup.
        IDLApplication.getInstance().getUiComponent().createTopicDetailsComponent(new TopicDetailsModule(this))
                .inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRefreshHelper() {
        super.initRefreshHelper();
        // The view2 view and the favorite label are hidden on topic pages.
        view2.setVisibility(View.GONE);
        favoriteTV.setVisibility(View.GONE);
        // Each holder inflates its view using a RecyclerView from createRecyclerView as the
        // parent.
        headImgHolder = new TopicHeadImgViewHolder(createRecyclerView());
        postNumHolder = new DetailsTopicPostNumViewHolder(createRecyclerView());

    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.idl_activity_details_topic);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView.Adapter createContentAdapter() {
        return adapter;
    }

    @Override
    protected com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList createItemList() {
        // This is the same instance as createContentAdapter returns, so item edits and notify
        // calls go through one object.
        return adapter;
    }


    @Override
    public void showHeadImg(@Nullable TopicDetailsHeadImgData head) {
        // The header is added only once. A view that already has a parent is just rebound.
        // Parallax is turned on with a multiplier of 0.7.
        if (headImgHolder.itemView.getParent() == null) {
            parallaxWrapper.addHeaderView(headImgHolder.itemView,
                    new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setParallax(true).setParallaxMultiplier(0.7f));
        }
        // A null head keeps the header in place with whatever it already shows.
        if (head != null) {
            headImgHolder.bindData(head);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostsDeleteSuccess(PostsDeleteSuccessEvent event) {
        long topicId = event.getTopicId();
        // Deletions from other topics are ignored.
        if (presenter.getDetailsModel().getInfoId() == topicId) {
            long postsId = event.getPostId();
            int postsNum = 0;
            int posPostsNum = -1;
            // datas is the adapter's live item list, so every removal below must be paired with a
            // notify call to keep the RecyclerView in step.
            List<Object> datas = adapter.getItems();
            // The loop records where the count row is and counts the posts, including the one
            // being deleted. With posts A and B and B deleted, postsNum is 2 and the else branch
            // runs. With only A and A deleted, postsNum is 1 and the empty-state branch runs.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof DetailsPostNumData) {
                    posPostsNum = i;
                }
                if (datas.get(i) instanceof DetailsPostData.Posts) {
                    postsNum++;
                    if (((DetailsPostData.Posts) datas.get(i)).postId == postsId) {
                        datas.remove(i);
                        adapter.notifyItemRemoved(i);
                        // Stepping back one index means the element that moved into slot i is
                        // checked on the next pass.
                        i--;
                    }
                }
            }
            // No posts left: drop the post count row and turn the footer into the bottom view
            if (postsNum <= 1) {
                // The bottom data takes the footer's title, banner and topic count, so the
                // footer's content moves into the new bottom view.
                DetailTopicBottomViewHolder.TopicBottomData bottomData = new DetailTopicBottomViewHolder.TopicBottomData();
                datas.remove(posPostsNum);
                adapter.notifyItemRemoved(posPostsNum);
                for (int i =0;i<datas.size();i++){
                    if (datas.get(i) instanceof DetailsTopicFooterViewHolder.TopicFooterData) {
                        DetailsTopicFooterViewHolder.TopicFooterData footData = (DetailsTopicFooterViewHolder.TopicFooterData) datas.get(i);
                        bottomData.setTitle(footData.getTitle());
                        bottomData.setBanner(footData.getBanner());
                        bottomData.setTopicNum(footData.getTopicNum());
                        datas.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                // The bottom view is appended as the last item.
                datas.add(bottomData);
                adapter.notifyItemInserted(datas.size() - 1);
            } else {
                DetailsPostNumData postNumData = new DetailsPostNumData();
                // Pre-decrement lowers the adapter's stored total and uses the new value; for
                // example, 12 becomes 11.
                postNumData.setTotalNum(--adapter.totalNum);
                // The count row is replaced only if the scan found one.
                if (posPostsNum != -1) {
                    datas.set(posPostsNum, postNumData);
                    adapter.notifyItemChanged(posPostsNum);
                }

                // Both cached post lists lose the deleted post.
                trimPosts(adapter.hotPosts, postsId);
                trimPosts(adapter.latestPosts, postsId);
            }
        }
    }

    /**
     * The post count row's tabs switch the shown posts between hot and latest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostTabChange(PostTabChangeEvent event) {
        adapter.showTab(event.isHot());
    }

    // Drops the deleted post from a list.
    protected void trimPosts(List<DetailsPostData.Posts> posts, long postsId) {
        // Walking backwards means each removal shifts only entries that have already been checked.
        // Every match is removed, not just the first.
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).postId == postsId) {
                posts.remove(i);
            }
        }
    }
}
