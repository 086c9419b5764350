/*
 * Shows one reply or like notification. bindItem casts the row to a MessageInfo and fills in the
 * avatar, title, sender, action label, content and formatted receive time. It then stores the
 * message's type and reference id. A tap on the content area uses that stored pair to open an
 * idea, evaluation or activity screen and to log a "reply_message" stats event. Each bind
 * overwrites the stored pair, so a click acts on the message last bound to this recycled holder.
 */
package com.elvevik.fenvolin.ui.my.message;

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
import com.elvevik.fenvolin.business.util.StringUtil;
import com.elvevik.fenvolin.data.model.response.RespMessage;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class MessagePersonalViewHolder extends ItemListAdapter.ItemHolder{

    @BindView(R.id.message_personal_image)
    ResizeDraweeView personalImg;

    @BindView(R.id.message_personal_title)
    TextView titleTv;

    @BindView(R.id.message_personal_sender)
    TextView senderTv;

    @BindView(R.id.message_personal_receiver)
    TextView receiverTv;

    @BindView(R.id.message_personal_content)
    TextView messageContentTv;

    @BindView(R.id.message_personal_action)
    TextView commentActioTv;

    @BindView(R.id.message_personal_send_time)
    TextView messageSendTiemTv;

    @BindView(R.id.message_personal_content_xxx)
    LinearLayout clickArea;

    private Context context;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MessagePersonalViewHolder(Context context) {
        super(View.inflate(context, R.layout.idl_item_message_personal, null));
        // Runs after the super constructor has set itemView from the inflated layout, so the bound
        // fields are ready before any bindMessage call.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }
    @Override
    public void bindItem(Object item) {
        bindMessage((RespMessage.MessageInfo)item);
    }

    // msgType 0: reply to a comment, 1: like on a comment
    public void bindMessage(RespMessage.MessageInfo data){
        // A null message or any other message type returns early, so the views keep whatever a
        // previous bind put in them.
        if(data ==null ||( data.getMsgType()!=0
                && data.getMsgType()!=1)){
            return;
        }
        // Without sender info, neither the avatar nor the sender name is updated.
        if(data.getSenderInfo()!=null){
            personalImg.loadImage(data.getSenderInfo().getHeadUrl());
        }
        titleTv.setText(data.getTitle());
        if(data.getSenderInfo()!=null){
            senderTv.setText(data.getSenderInfo().getNickName());
        }
        // Type 0 shows the receiver line with the reply label; type 1 hides it and shows the like
        // label.
        if(data.getMsgType()==0){
            receiverTv.setVisibility(View.VISIBLE);
            commentActioTv.setText(R.string.reply);

        }else if(data.getMsgType()==1){
            receiverTv.setVisibility(View.GONE);
            commentActioTv.setText(R.string.favour_comment);
        }
        messageContentTv.setText(data.getContent());
        messageSendTiemTv.setText(StringUtil.formatSendTime(data.getReceiveTime()));
        // This stores getType, not getMsgType; jumpToDetail uses it to choose the screen.
        msgType = data.getType();
        referenceId = data.getReferenceId();

    }
    /**
     * These stay at 0 and null until the first bind that passes the type check.
     */
    private int msgType;
    private String referenceId;
    // type 1: idea, 2: evaluation, 3: activity
    @OnClick(R.id.message_personal_content_xxx)
    void jumpToDetail(){
        // The stats key is "infoId" for types 1, 2 and any unknown type, and "activityId" only for
        // type 3. The event is committed even when no screen opens.
        String key ="infoId";
        switch (msgType){
            case 1:
                Router.openIdea(context,referenceId);
                break;
            case 2:
                Router.openEvaluation(context,referenceId);
                break;
            case 3:
                key = "activityId";
                Router.openActivity(context,referenceId);
                break;
            default:
                break;
        }

        IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("reply_message").addParam(key,referenceId).commit();
    }
}
