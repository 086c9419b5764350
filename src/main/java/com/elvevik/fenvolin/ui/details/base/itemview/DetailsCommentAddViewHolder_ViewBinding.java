/*
 * Binds DetailsCommentAddViewHolder to its layout. The avatar and name views are stored in the
 * holder, and the whole add-comment container gets a debouncing click listener that calls
 * onAddCommentClick. unbind clears the two fields and removes that listener. It throws
 * IllegalStateException if the binding was already cleared.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class DetailsCommentAddViewHolder_ViewBinding<T extends DetailsCommentAddViewHolder> implements Unbinder {
    protected T target;

    /**
     * The container view is kept so unbind can remove its listener, since the holder holds no
     * reference to it.
     */
    private View addButton;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DetailsCommentAddViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.draweeHeadView = Utils.findRequiredViewAsType(source, R.id.idl_drawee_user_head, "field 'draweeHeadView'", ResizeDraweeView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.idl_txt_user_name, "field 'txtName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.idl_llayout_details_comment_add, "method 'onAddCommentClick'");
        addButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCommentClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draweeHeadView = null;
        target.txtName = null;

        addButton.setOnClickListener(null);
        addButton = null;

        this.target = null;
    }
}
