/*
 * Connects SystemButtonViewHolder's icon, count and row fields to its layout and routes taps on
 * the row to clickMessage. The constructor throws if a view is missing or of the wrong class, and
 * unbind clears the fields and listener once; a second call throws.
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
import com.elvevik.fenvolin.ui.common.view.IDLImageView;

public class SystemButtonViewHolder_ViewBinding<T extends SystemButtonViewHolder> implements Unbinder {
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

    public SystemButtonViewHolder_ViewBinding(final T holder, View source) {
        this.target = holder;

        holder.systemHeadImg = Utils.findRequiredViewAsType(source,
                R.id.message_system_image, "field 'systemHeadImg'", IDLImageView.class);
        holder.messageNumTv = Utils.findRequiredViewAsType(source,
                R.id.message_system_num, "field 'messageNumTv'", TextView.class);
        View view;

        // The row is looked up once as a plain View and then cast for the field, so the field and
        // the listener share one view.
        view = Utils.findRequiredView(source, R.id.to_system_message,
                "field 'linearLayout' and method 'clickMessage'");
        holder.linearLayout = Utils.castView(view, R.id.to_system_message,
                "field 'linearLayout'", LinearLayout.class);
        clickView = view;
        // ButterKnife's debouncing listener ignores further clicks in quick succession, so a rapid
        // double tap opens the system messages once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.clickMessage();
            }
        });
    }

    @Override
    public void unbind() {
        T holder = this.target;
        if (holder == null) {
            // A null target means unbind already ran.
            throw new IllegalStateException("Bindings already cleared.");
        }

        holder.systemHeadImg = null;
        holder.messageNumTv = null;
        holder.linearLayout = null;


        // Detaching the listener drops the anonymous class's reference to the holder.
        clickView.setOnClickListener(null);
        clickView = null;


        this.target = null;
    }
}
