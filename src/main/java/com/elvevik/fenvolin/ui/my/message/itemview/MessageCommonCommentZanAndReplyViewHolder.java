/*
 * Fills one message-list row from a comment, reply or like message and opens a detail screen when
 * its content area is tapped. bind copies the item, its type and its reference id into fields, and
 * the click handler reads only those fields. A tap therefore acts on whatever item was bound last.
 * Every tap records a "reply_message" stats event keyed by the reference id, after any navigation.
 */
package com.elvevik.fenvolin.ui.my.message.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.utils.TimeFormatUtils;
import com.elvevik.fenvolin.model.IModel;
import com.elvevik.fenvolin.data.model.response.RespMessage;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.BaseRecyclerAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class MessageCommonCommentZanAndReplyViewHolder extends BaseRecyclerAdapter.BaseViewHolder<RespMessage
        .CommentZanAndReplyMessageItem> implements IModel {

    @BindView(R.id.message_personal_image)
    ResizeDraweeView personalImg;
    @BindView(R.id.message_personal_title)
    TextView titleTv;
    @BindView(R.id.message_personal_sender)
    TextView senderTv;
    @BindView(R.id.message_personal_content)
    TextView messageContentTv;
    @BindView(R.id.message_personal_action)
    TextView commentActioTv;
    @BindView(R.id.message_personal_receiver)
    TextView receiverTv;
    @BindView(R.id.message_personal_send_time)
    TextView messageSendTiemTv;
    @BindView(R.id.message_personal_content_xxx)
    LinearLayout clickArea;

    /**
     * Context used for inflation, kept so the click handler can start routes.
     */
    private Context mContext;
    private RespMessage.CommentZanAndReplyMessageItem mData;
    /**
     * Captured from getType in bind; it picks the destination screen, while getMsgType only picks
     * the labels.
     */
    private int subType;
    private String referenceId;

    static {
        // Never executed; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MessageCommonCommentZanAndReplyViewHolder(Context context) {
        super(View.inflate(context, R.layout.idl_item_message_comment, null));
        ButterKnife.bind(this, super.itemView);
        mContext = context;
    }

    @Override
    public void bind(RespMessage.CommentZanAndReplyMessageItem data) {
        this.mData = data;
        // Sender info is optional. Without it, the avatar is hidden and the nickname is cleared.
        if(data.getSenderInfo() != null){
            personalImg.setVisibility(View.VISIBLE);
            personalImg.loadImage(data.getSenderInfo().getHeadUrl());
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space, so the text beside it stays in
            // place.
            personalImg.setVisibility(View.INVISIBLE);
        }
        titleTv.setText(data.getTitle());
        if(data.getSenderInfo() != null){
            senderTv.setText(data.getSenderInfo().getNickName());
        } else {
            senderTv.setText("");
        }
        // msgType 0 or 2 shows the receiver and the reply label; 1 or 3 hides the receiver and
        // uses the like-comment label. Any other value touches neither view, so both keep the
        // state from the previous bind.
        if(data.getMsgType() == 0
                || data.getMsgType() == 2) {
            receiverTv.setVisibility(View.VISIBLE);
            commentActioTv.setText(R.string.reply);
        } else if(data.getMsgType() == 1
                || data.getMsgType() == 3) {
            receiverTv.setVisibility(View.GONE);
            commentActioTv.setText(R.string.favour_comment);
        }
        messageContentTv.setText(data.getContent());
        messageSendTiemTv.setText(TimeFormatUtils.formatTime(data.getReceiveTime()));
        subType = data.getType();
        referenceId = data.getReferenceId();
    }

    @OnClick(R.id.message_personal_content_xxx)
    void jumpToDetail(){
        // Stats key defaults to "infoId" and stays so for types 1, 2 and unmatched types; type 3
        // switches it to "activityId" and 5 to "postId".
        String parm = "infoId";
        switch (subType){
            case 1:
                RouteHelper.openInfoDetail(mContext, referenceId);
                break;
            case 2:
                RouteHelper.openInfoPage(mContext, referenceId);
                break;
            case 3:
                parm = "activityId";
                RouteHelper.openActivityDetail(mContext, referenceId);
                break;
            case 5:
                parm = "postId";
                jumpToPost();
                break;
            default:
                break;
        }
        // Runs after the switch for every subType, so the event is logged even when no screen was
        // opened.
        IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("reply_message").addParam(parm, referenceId)
                .commit();
    }

    /**
     * Only the post subclass carries attributes with a topic id. Any other item, or null
     * attributes, opens nothing, though the caller still logs its event. The trailing 1 is passed
     * to openPostDetail unchanged.
     */
    private void jumpToPost() {
        if(mData instanceof RespMessage.PostCommentZanAndReplyMessageItem){
            RespMessage.PostCommentZanAndReplyMessageItem item =
                    (RespMessage.PostCommentZanAndReplyMessageItem)mData;
            RespMessage.PostCommentZanAndReplyMessageItem.Attributes attributes = item.getAttributes();
            if (attributes != null) {
                RouteHelper.openPostDetail(mContext, referenceId, attributes.getTopicId
                        (), 1);
            }
        }
    }
}
