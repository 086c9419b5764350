/*
 * Renders one comment row on a details screen and handles its reply and like taps. bindItem hands
 * the comment to bindData, which stores it in commentData and fills in the author, time, decoded
 * text, an optional quoted reply and the like count and state. Both click handlers read that
 * stored comment, so they do nothing until a bind has run. They report to the rest of the screen
 * by posting events on the default EventBus. The like handler also edits the count and status on
 * the model itself, so a later rebind shows the toggled state.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.StringUtil;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.FadeOutTipPopup;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.details.base.event.CommentSelectEvent;
import com.elvevik.fenvolin.ui.details.base.event.ReplyEvent;
import com.jalnelix.login.WdLogin;

import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

public class DetailsCommentViewHolder extends ItemListAdapter.ItemHolder<DetailsCommentData> {

    private final int viewTypeZero = 0;

    private final int viewTypeOne = 1;

    @BindView(R.id.idl_drawee_user_head)
    ResizeDraweeView draweeUserHead;

    @BindView(R.id.idl_txt_comment)
    TextView txtComment;

    @BindView(R.id.idl_txt_comment_time)
    TextView txtTime;

    @BindView(R.id.idl_txt_user_name)
    TextView txtUserName;

    @BindView(R.id.idl_txt_comment_reply)
    TextView txtCommentReply;

    @BindView(R.id.idl_ll_comment_reply)
    LinearLayout linReply;

    @BindView(R.id.idl_txt_reply)
    TextView txtReply;

    @BindView(R.id.idl_txt_comment_praise)
    TextView txtPraise;

    @BindView(R.id.idl_llayout_comment_praise)
    LinearLayout llayoutPraise;

    /**
     * Last comment passed to bindData, read by onReply and onPraise; null before the first bind.
     */
    DetailsCommentData commentData;

    /**
     * Created once per holder and shown over the like layout only when a like is added, not when
     * one is removed.
     */
    private FadeOutTipPopup praiseAnimator;

    @Override
    public void bindItem(DetailsCommentData data) {
        bindData(data);
    }

    public DetailsCommentViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_comment,
                parent, false));
        ButterKnife.bind(this, itemView);

        praiseAnimator = new FadeOutTipPopup(parent.getContext());
    }//end DetailsCommentViewHolder

    public void bindData(DetailsCommentData data) {
        commentData = data;
        AuthorData author = data.getAuthor();

        // A missing author is replaced by an empty AuthorData so the head image and nick name
        // calls below cannot fail on null.
        if (author == null) {
            author = new AuthorData();
        }

        txtTime.setText(data.getTimeToNow());

        // HTML entities are decoded for display, e.g. "&amp;" shows as "&". Null content is passed
        // through as null.
        txtComment.setText(data.getContent() == null ? null : StringEscapeUtils.unescapeHtml4(data.getContent()));

        draweeUserHead.loadImage(author.getHeadImage());

        // The quoted block is shown only when the comment answers another user. The else branch
        // hides it again, because a recycled holder may still show the block from an earlier row.
        // The nick name goes through StringUtil.truncate with a limit of 10 and the suffix "...",
        // then is joined with the quoted text as "name:content".
        if (data.getReplyUser() != null) {
            linReply.setVisibility(View.VISIBLE);
            String replyName = StringUtil.truncate(data.getReplyUser().getNickName(), 10, "...");
            txtReply.setText(String.format(Locale.getDefault(), "%s:%s",
                    replyName, data.getReplyCommentContent()));
        } else {
            linReply.setVisibility(View.GONE);
        }

        txtUserName.setText(author.getNickName());

        llayoutPraise.setClickable(true);
        // A count of zero shows the fixed text label instead of "0"; any other count shows the
        // number, e.g. 12 shows "12".
        if (data.getFavourNum() == 0) {
            txtPraise.setText("赞");
        } else {
            txtPraise.setText(String.format(Locale.getDefault(), "%d", data.getFavourNum()));
        }

        // Only a status of 1 marks the like layout as selected. Any other value clears it, so a
        // recycled view does not keep the last row's state.
        if (data.getFavourStatus() == 1) {
            llayoutPraise.setSelected(true);
        } else {
            llayoutPraise.setSelected(false);
        }
    }//end bindData(DetailsCommentData)

    /**
     * Posts a ReplyEvent with the comment's info id, the comment and the source tag
     * "comment_reply"; ignored before the first bind.
     */
    @OnClick(R.id.idl_txt_comment_reply)
    public void onReply() {
        if (commentData != null) {
            ReplyEvent replyEvent = new ReplyEvent(commentData.getInfoId());
            replyEvent.setComment(commentData);
            replyEvent.setFromSource("comment_reply");
            EventBus.getDefault().post(replyEvent);
        }
    }

    @OnClick(R.id.idl_llayout_comment_praise)
    public void onPraise() {
        if (commentData != null) {
            int praiseNum = commentData.getFavourNum();
            CommentSelectEvent commentSelectEvent;
            // Only a logged-in user changes the count and state here. Otherwise nothing is changed
            // locally and the event below is sent with selected set to true.
            if (WdLogin.getInstance().isLoggedIn()) {

                String userId = null;
                if (commentData.getAuthor() != null) {
                    userId = commentData.getAuthor().getUserId();
                }
                // Liking one's own comment stops with a toast and no event. When the comment has
                // no author, userId stays null, the check fails and the like goes ahead.
                if (WdLogin.getInstance().getUserId().equals(userId)) {
                    ToastUtil.showToast(itemView.getContext(), R.string.unable_praise);
                    return;
                }
                // Removing a like: a count of 3 becomes 2 and shows "2", while a count of 1
                // becomes 0 and shows the text label. The model's count and status are updated to
                // match.
                if (llayoutPraise.isSelected()) {
                    llayoutPraise.setSelected(false);
                    commentData.setFavourNum(praiseNum - 1);
                    if (praiseNum - 1 == 0) {
                        txtPraise.setText("赞");
                    } else {
                        txtPraise.setText(String.format(Locale.getDefault(), "%d", praiseNum - 1));
                    }
                    commentData.setFavourStatus(0);
                } else {
                    // Adding a like: a count of 0 becomes 1 and shows "1", and the status is set
                    // to 1.
                    praiseAnimator.show(llayoutPraise);
                    llayoutPraise.setSelected(true);
                    txtPraise.setText(String.format(Locale.getDefault(), "%d", praiseNum + 1));
                    commentData.setFavourNum(praiseNum + 1);
                    commentData.setFavourStatus(1);
                }

                // Reads isSelected after the toggle, so the event carries the new state.
                commentSelectEvent = new CommentSelectEvent(commentData.getInfoId(),
                        llayoutPraise.isSelected());
            } else {
                commentSelectEvent = new CommentSelectEvent(commentData.getInfoId(), true);
            }

            commentSelectEvent.setComment(commentData);
            EventBus.getDefault().post(commentSelectEvent);
        }
    }

}
