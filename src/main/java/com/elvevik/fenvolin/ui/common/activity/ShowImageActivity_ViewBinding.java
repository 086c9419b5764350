/*
 * Binds the required photo view from the source view into the target; findRequiredViewAsType
 * throws if it is missing. unbind clears the field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.elvevik.fenvolin.ui.common.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.photodrawee.PhotoDraweeView;

public class ShowImageActivity_ViewBinding<T extends ShowImageActivity> implements Unbinder {
    protected T target;

    public ShowImageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.photoDraweeView = Utils.findRequiredViewAsType(source, R.id.idl_drawee_photo, "field 'photoDraweeView'", PhotoDraweeView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.photoDraweeView = null;

        this.target = null;
    }
}
