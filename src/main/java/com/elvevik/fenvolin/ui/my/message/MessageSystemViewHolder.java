/*
 * Shows the header row of the message list. bindItem casts the row to a RespMessage, sets the
 * fixed system avatar, and shows an unread count only when the system message number is above
 * zero. A tap on the row opens the system message list.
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
import com.elvevik.fenvolin.data.model.response.RespMessage;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;

public class MessageSystemViewHolder extends ItemListAdapter.ItemHolder {


    @BindView(R.id.message_system_image)
    IDLImageView systemHeadImg;

    @BindView(R.id.message_system_num)
    TextView messageNumTv;

    @BindView(R.id.to_system_message)
    LinearLayout linearLayout;

    private Context context;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MessageSystemViewHolder(Context context) {
        // The layout is inflated with no parent, and the fields are bound from itemView before
        // bindMessage can use them.
        super(View.inflate(context,R.layout.idl_item_message_system,null));
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void bindItem(Object item) {
        bindMessage((RespMessage)item);
    }
    public void bindMessage(RespMessage data){
        systemHeadImg.setImageResource(R.drawable.idl_ic_system_head);

        // A null response or a count of zero or less hides the badge with INVISIBLE, which keeps
        // its space in the layout.
        if(data ==null || data.getSystemMsgNum()<=0){
            messageNumTv.setVisibility(View.INVISIBLE);
        }else{
            messageNumTv.setVisibility(View.VISIBLE);
            // The count is placed between a fixed prefix and a fixed suffix; for example, a count
            // of 5 fills the %s slot before the suffix is added.
            String numStr = String.format("\u672a\u8bfb%s", data.getSystemMsgNum());
            numStr +="\u6761";
            messageNumTv.setText(numStr);
        }

    }

    @OnClick(R.id.to_system_message)
    void clickMessage(){
        Router.openSysMessageList(context);
    }
}
