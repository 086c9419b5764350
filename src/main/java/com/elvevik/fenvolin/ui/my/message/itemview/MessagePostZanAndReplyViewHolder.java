/*
 * Fills a message row for a comment or like on the user's post, showing the sender, the action
 * label and a preview of the post: first picture, topic title and text. A tap on the content area
 * opens that post. bind caches the item and its reference id, and the click handler reads them, so
 * a tap before any bind opens nothing. Each tap also records a "reply_message" stats event
 * carrying the reference id as "postId".
 */
package com.elvevik.fenvolin.ui.my.message.itemview;

import android.content.Context;
import android.view.View;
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
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

import java.util.List;

public class MessagePostZanAndReplyViewHolder extends BaseRecyclerAdapter.BaseViewHolder<RespMessage
        .PostZanAndReplyMessageItem> implements IModel{

    @BindView(R.id.message_personal_image)
    ResizeDraweeView personalImg;
    @BindView(R.id.message_personal_sender)
    TextView senderTv;
    @BindView(R.id.message_personal_content)
    TextView messageContentTv;
    @BindView(R.id.message_personal_action)
    TextView commentActioTv;
    @BindView(R.id.message_personal_send_time)
    TextView messageSendTiemTv;
    @BindView(R.id.message_personal_content_xxx)
    View contentTV;

    @BindView(R.id.topic_image)
    WrapContentDraweeView topicImageIV;
    @BindView(R.id.topic_title)
    TextView topicTitleTv;
    @BindView(R.id.topic_content)
    TextView topicContent;

    private Context mContext;
    private RespMessage.PostZanAndReplyMessageItem mData;
    private int referenceType;
    private String referenceId;

    static {
        // Never executed; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MessagePostZanAndReplyViewHolder(Context context) {
        // The row comes from idl_item_message_post; ButterKnife then binds the views and the click
        // handler to it.
        super (View.inflate(context, R.layout.idl_item_message_post, null));
        ButterKnife.bind(this, super.itemView);
        mContext = context;
    }


    @Override
    public void bind(RespMessage.PostZanAndReplyMessageItem data) {
        mData = data;
        // Unlike the comment row, the avatar is never hidden; a null URL is passed to loadImage
        // when sender info is missing.
        if(data.getSenderInfo() != null){
            personalImg.loadImage(data.getSenderInfo().getHeadUrl());
        } else {
            personalImg.loadImage((String) null);
        }
        if(data.getSenderInfo() != null){
            senderTv.setText(data.getSenderInfo().getNickName());
        } else {
            senderTv.setText("");
        }
        // msgType 2 is a comment, so its text is shown; 3 is a like, which has no text, so the
        // content view is hidden. Other values change neither view, leaving what the previous bind
        // set.
        if (data.getMsgType() == 2) {
            commentActioTv.setText("评论了你的帖子");
            messageContentTv.setText(data.getContent());
            messageContentTv.setVisibility(View.VISIBLE);
        } else if (data.getMsgType() == 3) {
            commentActioTv.setText("赞了你的帖子");
            messageContentTv.setVisibility(View.GONE);
        }

        RespMessage.PostZanAndReplyMessageItem.Attributes attributes =
                data.getAttributes();
        // Only the first picture is previewed: with three pictures element 0 loads, while a null
        // or empty list hides the image view.
        List<String> postPics = attributes.getPostPics();
        if(postPics != null && postPics.size() > 0){
            topicImageIV.setVisibility(View.VISIBLE);
            topicImageIV.loadImage(postPics.get(0));
        } else {
            topicImageIV.setVisibility(View.GONE);
        }
        topicTitleTv.setText(attributes.getTopicTitle());
        topicContent.setText(attributes.getPostText());
        messageSendTiemTv.setText(TimeFormatUtils.formatTime(data.getReceiveTime()));
        referenceType = data.getType();
        referenceId = data.getReferenceId();
    }

    @OnClick(R.id.message_personal_content_xxx)
    void jumpToDetail(){
        // Always "postId", because this row only ever opens a post.
        String parm = "postId";
        jumpToPost();
        IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("reply_message").addParam(parm, referenceId)
                .commit();
    }

    /**
     * mData stays null until the first bind; null attributes also skip navigation. The post opens
     * with referenceId and the attributes' topic id, and the constant 1 is forwarded as is.
     */
    private void jumpToPost(){
        if(mData!= null){
            RespMessage.PostZanAndReplyMessageItem.Attributes attributes = mData.getAttributes();
            if (attributes != null) {
                RouteHelper.openPostDetail(mContext, referenceId, attributes.getTopicId
                        (), 1);
            }
        }
    }

}
