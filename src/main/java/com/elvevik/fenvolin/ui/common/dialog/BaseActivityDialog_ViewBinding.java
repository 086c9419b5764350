/*
 * Connects BaseActivityDialog to its layout. The constructor finds each view by id inside source,
 * checks its type and stores it in the dialog's package-visible fields. It also attaches debounced
 * click listeners that call onOK, onCancel or onOKOnly. unbind undoes all of it, clearing the
 * fields and listeners, and may run only once per binding.
 */
package com.elvevik.fenvolin.ui.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;

public class BaseActivityDialog_ViewBinding<T extends BaseActivityDialog> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * target's own fields have been nulled.
     */
    private View okClickView;
    private View cancelClickView;
    private View okOnlyClickView;

    public BaseActivityDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is missing or the view has another type;
        // the quoted text names the field in that error.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'llTitle'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ok, "field 'btnOK' and method 'onOK'");
        target.btnOK = Utils.castView(view, R.id.ok, "field 'btnOK'", TextView.class);
        okClickView = view;
        // A debouncing listener drops clicks that arrive in quick succession instead of letting
        // each one call onOK.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onOK();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_close, "field 'btnCancel' and method 'onCancel'");
        target.btnCancel = Utils.castView(view, R.id.icon_close, "field 'btnCancel'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }});
        view = Utils.findRequiredView(source, R.id.okonly, "field 'btnOKOnly' and method 'onOKOnly'");
        target.btnOKOnly = Utils.castView(view, R.id.okonly, "field 'btnOKOnly'", TextView.class);
        okOnlyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOKOnly();
            }});
        target.viewOkCancel = Utils.findRequiredViewAsType(source, R.id.okcancel, "field 'viewOkCancel'", LinearLayout.class);
        target.llCointainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llCointainer'", LinearLayout.class);
        target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here rather than dereferencing views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llTitle = null;
        target.tvTitle = null;
        target.btnOK = null;
        target.btnCancel = null;
        target.btnOKOnly = null;
        target.viewOkCancel = null;
        target.llCointainer = null;
        target.lineView = null;

        okClickView.setOnClickListener(null);
        okClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        okOnlyClickView.setOnClickListener(null);
        okOnlyClickView = null;

        this.target = null;
    }
}
