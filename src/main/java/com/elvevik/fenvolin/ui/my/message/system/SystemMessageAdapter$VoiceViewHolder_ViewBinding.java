/*
 * Binds a VoiceViewHolder's player view and send-time text; the player view is also the click
 * target and calls play. unbind nulls both fields, removes the listener and clears target, so the
 * binding cannot be undone twice.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.AudioPlayerView;

public class SystemMessageAdapter$VoiceViewHolder_ViewBinding<T extends SystemMessageAdapter.VoiceViewHolder> implements Unbinder {
    protected T target;

    private View clickableView;

    public SystemMessageAdapter$VoiceViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is taken as a plain View so the same object can be cast to AudioPlayerView for
        // the field and also receive the listener; a view of another type makes castView throw.
        view = Utils.findRequiredView(source, R.id.message_audio_player, "field 'audioPlayerView' and method 'play'");
        target.audioPlayerView = Utils.castView(view, R.id.message_audio_player, "field 'audioPlayerView'", AudioPlayerView.class);
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.message_sys_send_time, "field 'sendTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.audioPlayerView = null;
        target.sendTimeTv = null;

        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
