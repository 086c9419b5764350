/*
 * Shows the header row that leads to the system message list, with an unread count badge, and
 * opens that list when the row is tapped; the adapter gives it the SystemButton built from the
 * response.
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
import com.elvevik.fenvolin.model.IModel;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.BaseRecyclerAdapter;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;
import com.elvevik.fenvolin.ui.my.message.NewMessageAdapter;

public class SystemButtonViewHolder extends BaseRecyclerAdapter.BaseViewHolder<NewMessageAdapter
        .SystemButton> implements IModel {

    @BindView(R.id.message_system_image)
    IDLImageView systemHeadImg;
    @BindView(R.id.message_system_num)
    TextView messageNumTv;
    @BindView(R.id.to_system_message)
    LinearLayout linearLayout;
    private Context context;

    static {
        // Never executed; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SystemButtonViewHolder(Context context) {
        super(View.inflate(context, R.layout.idl_item_message_system, null));
        // Binds the view fields and the click handler; must run before bind uses them.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    @Override
    public void bind(NewMessageAdapter.SystemButton data) {
        // The fixed icon is set again on every bind.
        systemHeadImg.setImageResource(R.drawable.idl_ic_system_head);
        // Only a positive count shows the badge; for example 3 gives the text 未读3条. Null data,
        // zero or a negative count hide it with INVISIBLE, which unlike GONE keeps the badge's
        // space in the layout.
        if(data != null && data.getSystemMsgNum() > 0){
            messageNumTv.setVisibility(View.VISIBLE);
            String str = String.format("未读%s", data.getSystemMsgNum());
            str += "条";
            messageNumTv.setText(str);
        } else {
            messageNumTv.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.to_system_message)
    void clickMessage(){
        // Uses the context stored by the constructor.
        RouteHelper.openSystemMessages(context);
    }
}
