/*
 * Connects CreatePostActivity's layout to its fields and click handlers. The constructor looks up
 * each required view by id, stores it on the target, and wires the submit and close views to
 * onSubmitClick and onCloseClick through debouncing listeners. unbind undoes this by nulling the
 * target's fields and detaching both listeners; it clears target, so a second call throws.
 */
package com.elvevik.fenvolin.ui.topic.create;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;

public class CreatePostActivity_ViewBinding<T extends CreatePostActivity> implements Unbinder {
    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    private View closeButton;
    private View sendButton;

    public CreatePostActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.idl_txt_title, "field 'titleTV'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.idl_edt_content, "field 'editContent'", EditText.class);
        target.imageGV = Utils.findRequiredViewAsType(source, R.id.idl_image_gridview, "field 'imageGV'", GridView.class);
        // The same view is stored as sendView and wired to onSubmitClick.
        sendButton = Utils.findRequiredView(source, R.id.idl_txt_submit, "field 'sendView' and method 'onSubmitClick'");
        target.sendView = sendButton;
        // The debouncing listener ignores clicks that come too soon after another, which limits
        // repeated submissions.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitClick();
            }
        });
        closeButton = Utils.findRequiredView(source, R.id.idl_img_close, "method 'onCloseClick'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTV = null;
        target.editContent = null;
        target.imageGV = null;
        target.sendView = null;

        // Listeners are removed so the views no longer reference the activity.
        sendButton.setOnClickListener(null);
        sendButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;

        this.target = null;
    }
}
