/*
 * Binds DetailsBaseInfoViewHolder to its layout. The three display views are found by id and
 * stored in the holder. The two share buttons have no holder fields, so they only get debouncing
 * click listeners that call the matching holder method with the clicked view. unbind clears the
 * fields, detaches both listeners and drops the button references, and it throws if called a
 * second time.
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

public class DetailsBaseInfoViewHolder_ViewBinding<T extends DetailsBaseInfoViewHolder> implements Unbinder {
    protected T target;

    /**
     * The share buttons are kept only here, because the holder has no fields for them and unbind
     * needs them to remove the listeners.
     */
    private View wechatButton;

    private View friendCircleButton;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DetailsBaseInfoViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.headImg = Utils.findRequiredViewAsType(source, R.id.idl_details_base_info_head_img, "field 'headImg'", ResizeDraweeView.class);
        target.infoName = Utils.findRequiredViewAsType(source, R.id.idl_details_base_info_name, "field 'infoName'", TextView.class);
        target.infoTime = Utils.findRequiredViewAsType(source, R.id.idl_details_base_info_time, "field 'infoTime'", TextView.class);
        View view;
        // The same local variable is reused for the second button once the first is stored in its
        // field.
        view = Utils.findRequiredView(source, R.id.idl_img_share_wechat, "method 'onSjareWecharClick'");
        wechatButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSjareWecharClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idl_img_share_pengyouquan, "method 'onPengYouQuanClick'");
        friendCircleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPengYouQuanClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headImg = null;
        target.infoName = null;
        target.infoTime = null;

        wechatButton.setOnClickListener(null);
        wechatButton = null;
        friendCircleButton.setOnClickListener(null);
        friendCircleButton = null;

        this.target = null;
    }
}
