/*
 * Connects MessageCommonCommentZanAndReplyViewHolder's view fields to the views of its row and
 * routes taps on the content area to jumpToDetail. The constructor looks up each view by id and
 * throws if one is missing or of the wrong class. unbind clears every field and the listener
 * again, and may run only once, since a second call throws.
 */
package com.elvevik.fenvolin.ui.my.message.itemview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class MessageCommonCommentZanAndReplyViewHolder_ViewBinding<T extends
        MessageCommonCommentZanAndReplyViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View clickView;

    static {
        // Never executed; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MessageCommonCommentZanAndReplyViewHolder_ViewBinding(final T holder, View
            source) {
        this.target = holder;

        // findRequiredViewAsType throws when the id is absent or the view has another class; the
        // quoted text names the field in that error.
        holder.personalImg = Utils.findRequiredViewAsType(source,
                R.id.message_personal_image, "field 'personalImg'", ResizeDraweeView.class);
        holder.titleTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_title, "field 'titleTv'", TextView.class);
        holder.senderTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_sender, "field 'senderTv'", TextView.class);
        holder.messageContentTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_content, "field 'messageContentTv'", TextView.class);
        holder.commentActioTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_action, "field 'commentActioTv'", TextView.class);
        holder.receiverTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_receiver, "field 'receiverTv'", TextView.class);
        holder.messageSendTiemTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_send_time, "field 'messageSendTiemTv'", TextView.class);
        View view;

        // The click area is looked up once as a plain View, then cast for the field, so the field
        // and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.message_personal_content_xxx,
                "field 'clickArea' and method 'jumpToDetail'");
        holder.clickArea = Utils.castView(view, R.id.message_personal_content_xxx,
                "field 'clickArea'",
                LinearLayout.class);
        clickView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive in quick
        // succession, so a rapid double tap opens the detail once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.jumpToDetail();
            }
        });
    }

    @Override
    public void unbind() {
        T holder = this.target;
        // A null target means unbind already ran.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        holder.personalImg = null;
        holder.titleTv = null;
        holder.senderTv = null;
        holder.messageContentTv = null;
        holder.commentActioTv = null;
        holder.receiverTv = null;
        holder.messageSendTiemTv = null;
        holder.clickArea = null;


        // Detaching the listener drops the anonymous class's reference to the holder.
        clickView.setOnClickListener(null);
        clickView = null;


        this.target = null;
    }
}
