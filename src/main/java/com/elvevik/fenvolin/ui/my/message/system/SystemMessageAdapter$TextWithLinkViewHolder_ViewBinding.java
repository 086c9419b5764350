/*
 * Binds a TextWithLinkViewHolder's four view fields and routes clicks on the link view to its jump
 * method. The link view is kept in clickableView so unbind can detach that listener; unbind then
 * clears target, and any later unbind throws.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;

public class SystemMessageAdapter$TextWithLinkViewHolder_ViewBinding<T extends SystemMessageAdapter.TextWithLinkViewHolder> implements Unbinder {
    protected T target;

    private View clickableView;

    public SystemMessageAdapter$TextWithLinkViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headImg = Utils.findRequiredViewAsType(source, R.id.message_sys_link_image, "field 'headImg'", IDLImageView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.message_sys_text_link_text, "field 'contentTv'", TextView.class);
        // The link view is both the clickTv field and the click source, so it is looked up once
        // and cast rather than fetched twice.
        view = Utils.findRequiredView(source, R.id.message_sys_link_click, "field 'clickTv' and method 'jump'");
        target.clickTv = Utils.castView(view, R.id.message_sys_link_click, "field 'clickTv'", TextView.class);
        clickableView = view;
        // The listener captures the final target and keeps calling jump on that holder until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jump();
            }
        });
        target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.message_sys_send_time, "field 'sendTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headImg = null;
        target.contentTv = null;
        target.clickTv = null;
        target.sendTimeTv = null;

        // Removing the listener drops the listener's reference to the holder before clickableView
        // itself is cleared.
        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
