/*
 * Fills one row of a post list from a DetailsPostData.Posts: rank badge, unescaped text, first
 * picture with a picture count, author head and name, and the praise and comment counts. bindPost
 * stores the post and its ids in fields that the click handlers read later, so a click acts on the
 * most recently bound post. Taps on the text, head, name and reply button all go through
 * openPostDetail, which logs a stats event before routing to the post page. The praise button
 * toggles locally, writes the new count and flag back into the post object, and posts a
 * PraiseEvent on the default EventBus.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostData;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.FadeOutTipPopup;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.details.base.event.PraiseEvent;
import com.jalnelix.login.WdLogin;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

/**
 *系列详情—晒单精选子项布局viewHolder
 */

public class DetailsTopicPostViewHolder extends ItemListAdapter.ItemHolder<Object> {

    @BindView(R.id.idl_txt_topic_post_reply)
    TextView topicPostReplyTV;           //回复

    @BindView(R.id.idl_txt_topic_post_praise)
    TextView topicPostPraiseTV;          //点赞

    @BindView(R.id.idl_topic_post_author_name)
    TextView postAuthorNamaTV;

    @BindView(R.id.idl_topic_post_author_head_img)
    ResizeDraweeView postAuthorHeadImg;

    @BindView(R.id.idl_topic_post_image_num)
    TextView imgNumTV;                   //图片数目

    @BindView(R.id.idl_topic_post_image_list)
    ResizeDraweeView topicPostImg;

    @BindView(R.id.idl_topic_post_image_list_bg)
    View imgBackground;

    @BindView(R.id.idl_topic_post_text)
    TextView topicPostTV;                //晒单内容

    @BindView(R.id.idl_img_topic_post_rank)
    TextView postRankTV;                 //排行

    /**
     * Copied from the bound post in bindPost; openPostDetail and onPraise read them instead of the
     * post object.
     */
    private long postId;
    private long topicId;
    /**
     * Built once per holder with the parent's context and shown only when a praise is added.
     */
    private FadeOutTipPopup praiseAnimator;

    /**
     * Kept so onPraise can read and update praiseNum and favour; it stays null until the first
     * bind, which onPraise checks.
     */
    private DetailsPostData.Posts post;


    public DetailsTopicPostViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idl_item_topic_post_details, parent, false));
        ButterKnife.bind(this, itemView);
        praiseAnimator = new FadeOutTipPopup(parent.getContext());
    }

    @Override
    public void bindItem(Object data) {
        // The cast assumes the adapter hands this holder only Posts objects; any other type throws
        // ClassCastException.
        bindPost((DetailsPostData.Posts) data);
    }

    public void bindPost(DetailsPostData.Posts data) {
        postId = data.getPostId();
        topicId = data.getTopicId();
        post = data;
        // The rank is zero-based: rank 0 shows "TOP1" and rank 2 shows "TOP3". With no rank,
        // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the text
        // below.
        if(data.getPostRank() != null)
        {
            int rank = data.getPostRank() + 1;
            postRankTV.setVisibility(View.VISIBLE);
            postRankTV.setText("TOP"+String.valueOf(rank));
        }
        else
        {
            postRankTV.setVisibility(View.INVISIBLE);
        }
        DetailsPostData.Posts.DetailsTopicPostAuthorData authorData = data.getAuthorData();
        if(data.getText() != null)
        {
            topicPostTV.setVisibility(View.VISIBLE);
            // Turns HTML entities back into characters, e.g. "&amp;" becomes "&".
            topicPostTV.setText(StringEscapeUtils.unescapeHtml4(data.getText()));//unescape 转义字符
        }
        else
        {
            topicPostTV.setVisibility(View.GONE);
        }

        // Only the first picture is shown. A null or empty list hides the image, its background
        // and the count. For example, three URLs show the first image with "3张图片", and one URL
        // hides the count.
        List<String> picList = data.getPics();
        String imageUrl = null;
        int imgNum = 0;
        if(picList != null && picList.size() > 0)
        {
            imageUrl = picList.get(0);
            imgNum = picList.size();
        }
        if(imageUrl != null)
        {
            topicPostImg.setVisibility(View.VISIBLE);
            imgBackground.setVisibility(View.VISIBLE);
            topicPostImg.loadImage(imageUrl);
            if(imgNum > 1) {
                imgNumTV.setVisibility(View.VISIBLE);
                imgNumTV.setText(String.format(Locale.getDefault(), "%d", imgNum)+"张图片");
            }
            else {
                imgNumTV.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so it captures this post's full picList and
            // the viewer opens all of its pictures, not only the first.
            topicPostImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteHelper.openImageViewer(itemView.getContext(), picList);
                }
            });

        }
        else
        {
            topicPostImg.setVisibility(View.GONE);
            imgNumTV.setVisibility(View.GONE);
            imgBackground.setVisibility(View.GONE);
        }

        postAuthorHeadImg.loadImage(authorData.getHeadImg());//head
        postAuthorNamaTV.setText(authorData.getNickName());

        // A zero count shows the label "赞" instead of "0". The selected state mirrors favour, and
        // onPraise later reads it back through isSelected.
        topicPostPraiseTV.setClickable(true);
        if (data.getPraiseNum() == 0) {
            topicPostPraiseTV.setText("赞");
        } else {
            topicPostPraiseTV.setText(String.format(Locale.getDefault(), "%d", data.getPraiseNum()));
        }
        topicPostPraiseTV.setSelected(data.favour);

        // Same rule as the praise count: zero shows the label "评论" instead of a number.
        if (data.getCommentNum() == 0) {
            topicPostReplyTV.setText("评论");
        } else {
            topicPostReplyTV.setText(String.format(Locale.getDefault(), "%d", data.getCommentNum()));
        }

    }

    @OnClick(R.id.idl_topic_post_text)
    void clickText(){
        openPostDetail();
    }

    @OnClick(R.id.idl_topic_post_author_head_img)
    void clickAuthorHead(){
        openPostDetail();
    }

    @OnClick(R.id.idl_topic_post_author_name)
    void clickAhthorName(){
        openPostDetail();
    }
    /**
     * A reply tap logs "comment" and then "post_mid" through openPostDetail, so it records two
     * stats events.
     */
    @OnClick(R.id.idl_txt_topic_post_reply)
    void clickReply(){
        IDLApplication.getInstance().getBusinessComponent().getStatsManager()
                .createEvent("comment")
                .addParam("topicId", String.valueOf(post.getTopicId()))
                .commit();
        openPostDetail();
    }

    /**
     * Each navigation to the post page logs "post_mid" with the topic id, then opens the post by
     * postId converted to a string.
     */
    void openPostDetail(){
        IDLApplication.getInstance().getBusinessComponent().getStatsManager()
                .createEvent("post_mid")
                .addParam("topicId", String.valueOf(post.getTopicId()))
                .commit();
        RouteHelper.openPostDetail(itemView.getContext(), String.valueOf(postId));
    }

    /**
     * When logged in, the new state comes from the button's current selection, and the count moves
     * by one from post.praiseNum. Unpraising a count of 1 shows "赞"; praising from 4 shows 5 and
     * plays the popup. The result is written back into post, so a later rebind shows the same
     * state. When not logged in, the row is left unchanged and the event reports praised as true.
     */
    @OnClick(R.id.idl_txt_topic_post_praise)
    void onPraise() {
        PraiseEvent praiseEvent;
        if(post == null) return;
        int praiseNum = post.praiseNum;
        if (WdLogin.getInstance().isLoggedIn()) {
            if (topicPostPraiseTV.isSelected()) {
                topicPostPraiseTV.setSelected(false);
                if (praiseNum == 1) {
                    topicPostPraiseTV.setText("赞");
                } else {
                    topicPostPraiseTV.setText(String.format(Locale.getDefault(), "%d", praiseNum - 1));
                }
                post.favour = false;
                post.praiseNum = praiseNum - 1;
            } else {
                praiseAnimator.show(topicPostPraiseTV);
                post.favour = true;
                post.praiseNum = praiseNum + 1;
                topicPostPraiseTV.setSelected(true);
                topicPostPraiseTV.setText(String.format(Locale.getDefault(), "%d", praiseNum + 1));

            }
            // Built after the toggle, so the event carries the new selected state.
            praiseEvent = new PraiseEvent(postId, topicPostPraiseTV.isSelected(), topicId);
        } else {
            praiseEvent = new PraiseEvent(postId, true, topicId);
        }
        // Posted in both branches; what happens next depends on the EventBus subscribers.
        EventBus.getDefault().post(praiseEvent);
    }
}
