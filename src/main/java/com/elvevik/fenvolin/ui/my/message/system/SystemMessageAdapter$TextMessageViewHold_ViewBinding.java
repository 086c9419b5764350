/*
 * Assigns a TextMessageViewHold's three view fields from its item view on construction and nulls
 * them on unbind; it attaches no listener, so it keeps no clickable view.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;

public class SystemMessageAdapter$TextMessageViewHold_ViewBinding<T extends SystemMessageAdapter.TextMessageViewHold> implements Unbinder {
    protected T target;

    public SystemMessageAdapter$TextMessageViewHold_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // missing one of these views fails at bind time rather than at first use.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.message_sys_text_image, "field 'headImg'", IDLImageView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.message_sys_text_text, "field 'contentTv'", TextView.class);
        target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.message_sys_send_time, "field 'sendTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headImg = null;
        target.contentTv = null;
        target.sendTimeTv = null;

        this.target = null;
    }
}
