/*
 * Connects DetailsVoteViewHolder's five view fields to views of the inflated item by id, and
 * clears them again. The constructor looks up each required id in source, checks it against the
 * expected type, and assigns it to the holder's package-private field. unbind sets those fields
 * and the target reference to null, so a second unbind throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.CustomRadioGroup;

public class DetailsVoteViewHolder_ViewBinding<T extends DetailsVoteViewHolder> implements Unbinder {
    protected T target;

    public DetailsVoteViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or its view is not of the
        // given class. The quoted field description appears in that error.
        target.layout = Utils.findRequiredViewAsType(source, R.id.llayout_vote_content, "field 'layout'", LinearLayout.class);
        target.btConfirm = Utils.findRequiredViewAsType(source, R.id.btn_vote_confirm, "field 'btConfirm'", Button.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_vote_rec_title, "field 'txtTitle'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.crg_vote_group, "field 'group'", CustomRadioGroup.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_vote_rec_desc, "field 'txtDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout = null;
        target.btConfirm = null;
        target.txtTitle = null;
        target.group = null;
        target.txtDesc = null;

        this.target = null;
    }
}
