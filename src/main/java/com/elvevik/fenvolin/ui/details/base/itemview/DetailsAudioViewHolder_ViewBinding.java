/*
 * Wires DetailsAudioViewHolder to its inflated layout. The constructor finds the four required
 * views by id, casts them into the holder's fields, and routes play-button clicks to
 * onPlayBtnClick through a debouncing listener; a missing id fails with an exception naming the
 * field. unbind nulls the fields and removes the listener, and a second call throws
 * IllegalStateException.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class DetailsAudioViewHolder_ViewBinding<T extends DetailsAudioViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View playButton;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DetailsAudioViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, which is why the description
        // names both.
        target.iBtnPlay = Utils.castView(view = Utils.findRequiredView(source, R.id.idl_ibtn_play, "field 'iBtnPlay' and method 'onPlayBtnClick'"), R.id.idl_ibtn_play, "field 'iBtnPlay'", ImageButton.class);
        playButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayBtnClick();
            }
        });
        target.txtAudioName = Utils.findRequiredViewAsType(source, R.id.idl_txt_audio_name, "field 'txtAudioName'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.idl_txt_time, "field 'txtTime'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.idl_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iBtnPlay = null;
        target.txtAudioName = null;
        target.txtTime = null;
        target.progressBar = null;

        playButton.setOnClickListener(null);
        playButton = null;

        this.target = null;
    }
}
