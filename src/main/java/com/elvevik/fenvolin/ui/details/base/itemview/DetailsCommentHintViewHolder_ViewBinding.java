/*
 * Binds DetailsCommentHintViewHolder's single count TextView by id at construction and clears it
 * on unbind. There is no click handling, and a second unbind throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class DetailsCommentHintViewHolder_ViewBinding<T extends DetailsCommentHintViewHolder> implements Unbinder {
    protected T target;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DetailsCommentHintViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.txtCommentCount = Utils.findRequiredViewAsType(source, R.id.idl_txt_comment_count, "field 'txtCommentCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCommentCount = null;

        this.target = null;
    }
}
