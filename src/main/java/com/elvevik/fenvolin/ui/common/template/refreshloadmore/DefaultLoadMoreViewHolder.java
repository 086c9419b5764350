/*
 * Footer view holder for the load-more row. It inflates a layout with three texts and binds them
 * through ButterKnife. On every state change it shows only the text for LOADING, COMPLETE or ERROR
 * and hides the other two. The error text is also the retry button, because the retry listener is
 * attached to it.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class DefaultLoadMoreViewHolder extends LoadMoreWrapper.LoadMoreViewHolder {
    @BindView(R.id.idl_txt_load_more_loading)
    TextView txtLoading;

    @BindView(R.id.idl_txt_load_more_complete)
    TextView txtComplete;

    @BindView(R.id.idl_txt_load_more_error)
    TextView txtError;

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DefaultLoadMoreViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idl_template_detault_load_more_view, parent, false));
        // Binding runs after super() because itemView is only set by the base constructor; the
        // three text fields stay null until this line.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setRetryListener(View.OnClickListener clickListener) {
        // Only the error text gets the retry listener, so taps on the loading or complete text do
        // nothing; a null listener removes the click handler.
        txtError.setOnClickListener(clickListener);
    }

    @Override
    protected void updateView() {
        // The base setState stores the state just before calling updateView, so getState() here is
        // the new value. Hidden texts use INVISIBLE rather than GONE, so they keep their layout
        // space.
        switch (getState()) {
            case LOADING:
                txtLoading.setVisibility(View.VISIBLE);
                txtComplete.setVisibility(View.INVISIBLE);
                txtError.setVisibility(View.INVISIBLE);
                break;
            case COMPLETE:
                txtComplete.setVisibility(View.VISIBLE);
                txtLoading.setVisibility(View.INVISIBLE);
                txtError.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                txtComplete.setVisibility(View.INVISIBLE);
                txtLoading.setVisibility(View.INVISIBLE);
                txtError.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
