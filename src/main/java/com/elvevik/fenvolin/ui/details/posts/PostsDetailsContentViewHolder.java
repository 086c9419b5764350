/*
 * Binds one post's detail data into a list row: the text, a swipeable picture pager with a dot
 * indicator, the praise and reply counts, and a delete button. bindData keeps the post in
 * postDetails, and the three click handlers read it later, so each handler does nothing until a
 * post has been bound. The handlers do not change the post on the server themselves; each one
 * posts an event on the default EventBus for its subscribers to handle. The praise click also
 * updates the bound model and its label at once, so the row shows the change right away.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.response.RespPostsDetails;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.IndicatorImgPreView;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.details.base.event.AddPostsCommentEvent;
import com.elvevik.fenvolin.ui.details.base.event.DeletePostEvent;
import com.elvevik.fenvolin.ui.details.base.event.PostPraiseEvent;
import com.fenvolin.lib.util.DensityUtils;
import com.jalnelix.login.WdLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;

public class PostsDetailsContentViewHolder extends ItemListAdapter.ItemHolder<Object> {

    @BindView(R.id.idl_txt_details_posts_content)
    TextView txtDetailsPostsContent;
    @BindView(R.id.idl_vp_details_posts_pic)
    ViewPager vpDetailsPostsPic;
    @BindView(R.id.idl_fra_details_posts)
    FrameLayout fraDetailsPic;
    @BindView(R.id.idl_indicator_details_posts)
    IndicatorImgPreView indicatorView;
    @BindView(R.id.idl_txt_details_posts_delete)
    TextView txtDetailsPostsDelete;
    @BindView(R.id.idl_txt_details_posts_praise)
    TextView txtPostsPraise;
    @BindView(R.id.idl_txt_details_posts_reply)
    TextView txtPostsReply;


    /**
     * One drawee view per picture. The list is rebuilt on every bind and handed to a new pager
     * adapter.
     */
    List<ResizeDraweeView> picViews;
    /**
     * The last post passed to bindData, possibly null. The click handlers read it, and postsPraise
     * changes its praise count and favour flag.
     */
    RespPostsDetails postDetails;

    public PostsDetailsContentViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_posts_content, parent, false));
        // Binding runs after super so that itemView exists to search for the annotated views.
        ButterKnife.bind(this, itemView);
        picViews = new ArrayList<>();
    }

    @Override
    public void bindItem(Object data) {
        // Any non-null object that is not a RespPostsDetails throws ClassCastException here.
        bindData((RespPostsDetails) data);
    }

    public void bindData(final RespPostsDetails data) {
        // The post is stored even when it is null, so later clicks see null and do nothing.
        postDetails = data;
        if (data != null) {
            if (!TextUtils.isEmpty(data.getText())) {
                // unescapeHtml4 turns entities such as &amp; back into plain characters before
                // display.
                txtDetailsPostsContent.setText(StringEscapeUtils.unescapeHtml4(data.getText()));
            }
            if (data.getPics() != null && data.getPics().size() > 0) {
                fraDetailsPic.setVisibility(View.VISIBLE);
                // With one picture the dots are hidden. With two or more they are shown.
                if (data.getPics().size() == 1) {
                    indicatorView.setVisibility(View.GONE);
                } else {
                    if (indicatorView.getVisibility() == View.GONE) {
                        indicatorView.setVisibility(View.VISIBLE);
                    }
                }
                // The pictures of an earlier bind are dropped first.
                picViews.clear();
                for (int i = 0; i < data.getPics().size(); i++) {
                    // Each picture gets a fresh view with FIT_CENTER scaling, so the whole image
                    // fits inside the pager page.
                    ResizeDraweeView sdvTopic = new ResizeDraweeView(itemView.getContext());
                    GenericDraweeHierarchy hierarchy = sdvTopic.getHierarchy();
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    sdvTopic.loadImage(data.getPics().get(i));
                    picViews.add(sdvTopic);
                    sdvTopic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview gets the full picture list and opens at the pager's
                            // current page, which is read when the click happens, not when the row
                            // is bound.
                            RouteHelper.openPicPreview(itemView.getContext(), data.getPics(), vpDetailsPostsPic.getCurrentItem());
                        }
                    });
                }
                // A new adapter is set on every bind, which replaces the pictures of the previous
                // post.
                PostsPicPagerAdapter adapter = new PostsPicPagerAdapter(picViews);
                vpDetailsPostsPic.setAdapter(adapter);
                // The indicator's page count equals the number of pictures.
                initIndicator(data.getPics().size());

            } else {
                fraDetailsPic.setVisibility(View.GONE);
            }
            // A zero count shows the text 赞 instead of a number.
            if (data.getPraiseNum() != 0) {
                txtPostsPraise.setText("" + data.getPraiseNum());
            } else {
                txtPostsPraise.setText("赞");
            }
            // The selected state draws the praised look. postsPraise reads it to decide whether a
            // click adds or removes praise.
            txtPostsPraise.setSelected(data.isFavour());

            // A zero comment count leaves the reply label as it is.
            if (data.getCommentNum() != 0) {
                txtPostsReply.setText("" + data.getCommentNum());
            }
            // Delete is shown only when a user is logged in and that user's id equals the author's
            // non-empty id. A logged-out user, an empty author id or a different user all hide it.
            if (WdLogin.getInstance().isLoggedIn()) {
                String userId = data.getAuthorData().userId();
                if (!TextUtils.isEmpty(userId)) {
                    if (WdLogin.getInstance().getUserId().equals(userId)) {
                        txtDetailsPostsDelete.setVisibility(View.VISIBLE);
                    } else {
                        txtDetailsPostsDelete.setVisibility(View.GONE);
                    }
                } else {
                    txtDetailsPostsDelete.setVisibility(View.GONE);
                }
            } else {
                txtDetailsPostsDelete.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds two dot drawables of the same 6 dp size, converted to pixels for the screen: a plain
     * oval for inactive pages and the app's active drawable. The PageSource lets the indicator
     * read the page count and current position, and follow the pager's page changes.
     */
    private void initIndicator(final int count) {
        int iconSize = DensityUtils.dipToPx(itemView.getContext(), 6.0F);
        ShapeDrawable normal = new ShapeDrawable(new OvalShape());
        // ARGB colour with alpha 0x22, which is 34 out of 255 or about 13% opacity black.
        normal.getPaint().setColor(0x22000000);
        normal.setIntrinsicWidth(iconSize);
        normal.setIntrinsicHeight(iconSize);
        // The resource must be a GradientDrawable; any other drawable type throws
        // ClassCastException. setSize matches it to the inactive dot.
        GradientDrawable active = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.idl_viewpager_indicator_active);
        active.setSize(iconSize, iconSize);
        indicatorView.setIndicatorDrawables(normal, active);
        indicatorView.setPageSource(new IndicatorImgPreView.PageSource() {
            @Override
            public int getCount() {
                // The count is fixed when this source is built in bindData.
                return count;
            }

            @Override
            public int getCurrentPosition() {
                // Read live from the pager, so the indicator always follows the page currently
                // shown.
                return vpDetailsPostsPic.getCurrentItem();
            }

            @Override
            public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
                // The indicator subscribes to page swipes through this method and unsubscribes
                // through the next one.
                vpDetailsPostsPic.addOnPageChangeListener(onPageChangeListener);
            }

            @Override
            public void removeOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
                vpDetailsPostsPic.removeOnPageChangeListener(onPageChangeListener);
            }
        });
    }

    /**
     * Toggles praise locally so the count changes at once, then builds a PostPraiseEvent with the
     * new state. If no one is logged in, or the author id is null, the event is built with true.
     */
    @OnClick(R.id.idl_txt_details_posts_praise)
    public void postsPraise(View view) {
        if (postDetails != null) {
            PostPraiseEvent event;
            // This is the count before the toggle; both branches work from it.
            int count = postDetails.getPraiseNum();
            if (WdLogin.getInstance().isLoggedIn()) {
                String postsUserId = postDetails.getAuthorData().userId();
                if (postsUserId != null) {
                    // The selected state chooses the direction. For example, a count of 1 while
                    // selected drops to 0 and shows 赞, while a count of 4 while unselected rises
                    // to 5.
                    if (txtPostsPraise.isSelected()) {
                        txtPostsPraise.setSelected(false);
                        postDetails.setPraiseNum(count - 1);
                        postDetails.setFavour(false);
                        // Uses the same zero label as bindData so that both paths show the same
                        // text.
                        if (count - 1 == 0) {
                            txtPostsPraise.setText("赞");
                        } else {
                            txtPostsPraise.setText(String.format(Locale.getDefault(), "%d", count - 1));
                        }
                    } else {
                        txtPostsPraise.setSelected(true);
                        txtPostsPraise.setText(String.format(Locale.getDefault(), "%d", count + 1));
                        postDetails.setPraiseNum(count + 1);
                        postDetails.setFavour(true);
                    }
                    // The event carries the post id and the new selected state, read after the
                    // toggle.
                    event = new PostPraiseEvent(postDetails.getPostId(), txtPostsPraise.isSelected());
                } else {
                    event = new PostPraiseEvent(postDetails.getPostId(), true);
                }
            } else {
                event = new PostPraiseEvent(postDetails.getPostId(), true);
            }
            // Every branch reaches this line, so each click on a bound post posts exactly one
            // praise event.
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }

    }

    /**
     * Builds an AddPostsCommentEvent for the bound post; does nothing before a post is bound.
     */
    @OnClick(R.id.idl_txt_details_posts_reply)
    public void postsReply(View view) {
        if (postDetails != null) {
            AddPostsCommentEvent event = new AddPostsCommentEvent(postDetails.getPostId());
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    /**
     * Builds a DeletePostEvent for the bound post; does nothing before a post is bound.
     */
    @OnClick(R.id.idl_txt_details_posts_delete)
    public void postsDelete(View view) {
        if (postDetails != null) {
            DeletePostEvent event = new DeletePostEvent(postDetails.getPostId());
            org.greenrobot.eventbus.EventBus.getDefault().post(event);

        }
    }
}
