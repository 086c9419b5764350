/*
 * Connects MessagePostZanAndReplyViewHolder's view fields to the views of its post message row and
 * routes taps on the content area to jumpToDetail. The constructor looks up each view by id and
 * throws if one is missing or of the wrong class. unbind clears every field and the listener, and
 * a second call throws.
 */
package com.elvevik.fenvolin.ui.my.message.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class MessagePostZanAndReplyViewHolder_ViewBinding<T extends
        MessagePostZanAndReplyViewHolder> implements Unbinder {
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

    public MessagePostZanAndReplyViewHolder_ViewBinding(final T holder,
                                                        View source) {
        this.target = holder;

        // findRequiredViewAsType throws when the id is absent or the view has another class; the
        // quoted text names the field in that error.
        holder.personalImg = Utils.findRequiredViewAsType(source,
                R.id.message_personal_image, "field 'personalImg'",
                ResizeDraweeView.class);
        holder.senderTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_sender, "field 'senderTv'",
                TextView.class);
        holder.messageContentTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_content, "field 'messageContentTv'",
                TextView.class);
        holder.commentActioTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_action, "field 'commentActioTv'",
                TextView.class);
        holder.messageSendTiemTv = Utils.findRequiredViewAsType(source,
                R.id.message_personal_send_time, "field 'messageSendTiemTv'",
                TextView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.message_personal_content_xxx,
                "field 'contentTV' and method 'jumpToDetail'");
        // The field is declared as View, so no cast is needed, unlike the LinearLayout click area
        // of the comment row.
        holder.contentTV = view;
        clickView = view;
        // ButterKnife's debouncing listener ignores further clicks in quick succession, so a rapid
        // double tap opens the post once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.jumpToDetail();
            }
        });

        // The topic views are looked up after the click wiring; the order does not matter since
        // every lookup is required and finished before the constructor returns.
        holder.topicImageIV = Utils.findRequiredViewAsType(source,
                R.id.topic_image, "field 'topicImageIV'",
                WrapContentDraweeView.class);
        holder.topicTitleTv = Utils.findRequiredViewAsType(source,
                R.id.topic_title, "field 'topicTitleTv'", TextView.class);
        holder.topicContent = Utils.findRequiredViewAsType(source,
                R.id.topic_content, "field 'topicContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T holder = target;
        // A null target means unbind already ran.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        holder.personalImg = null;
        holder.senderTv = null;
        holder.messageContentTv = null;
        holder.commentActioTv = null;
        holder.messageSendTiemTv = null;
        holder.contentTV = null;
        holder.topicImageIV = null;
        holder.topicTitleTv = null;
        holder.topicContent = null;

        // Detaching the listener drops the anonymous class's reference to the holder.
        clickView.setOnClickListener(null);
        clickView = null;

        target = null;
    }
}
