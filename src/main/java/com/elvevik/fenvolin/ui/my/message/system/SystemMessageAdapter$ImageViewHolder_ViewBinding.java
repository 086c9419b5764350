/*
 * Binds an ImageViewHolder's fields to views in its item view and routes clicks on the picture
 * view to viewImage. The constructor does every lookup at once. unbind reverses it: it detaches
 * the listener and clears target, so a second unbind throws.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class SystemMessageAdapter$ImageViewHolder_ViewBinding<T extends SystemMessageAdapter.ImageViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener from the same view it was attached to.
     */
    private View clickableView;

    public SystemMessageAdapter$ImageViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headImg = Utils.findRequiredViewAsType(source, R.id.message_sys_pic_image, "field 'headImg'", IDLImageView.class);
        // The picture view is fetched once as a plain View so one reference serves both the typed
        // field and the listener; a missing id makes the lookup throw, quoting the text given
        // here.
        view = Utils.findRequiredView(source, R.id.message_sys_pic_image_content, "field 'contentImage' and method 'viewImage'");
        target.contentImage = Utils.castView(view, R.id.message_sys_pic_image_content, "field 'contentImage'", WrapContentDraweeView.class);
        clickableView = view;
        // ButterKnife's debouncing listener ignores clicks that follow one another before it
        // re-enables itself, so one tap does not call viewImage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewImage();
            }
        });
        target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.message_sys_send_time, "field 'sendTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headImg = null;
        target.contentImage = null;
        target.sendTimeTv = null;

        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
