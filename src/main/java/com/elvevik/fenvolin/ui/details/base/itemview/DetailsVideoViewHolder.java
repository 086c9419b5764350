/*
 * Hosts a video player row on a details screen. The constructor binds the player, gives it a
 * BaseMediaPanel and sets a state listener. Whenever playback enters PREPARING for the bound item,
 * the listener commits a "video" stats event with that item's infoId. bindData sets autoplay on
 * every bind but passes a new video only when the data differs from currentData, so binding the
 * same item again does not reload the player. currentData is shared by bindData and the listener.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.details.DetailsVideoData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.BaseMediaPanel;
import com.jalnelix.android.lib.vdplayer.view.IjkVideoView;
import com.jalnelix.android.lib.vdplayer.view.PlayerView;

public class DetailsVideoViewHolder extends ItemListAdapter.ItemHolder<DetailsVideoData> {

    @BindView(R.id.idl_player_view)
    PlayerView playerView;

    /**
     * 当前video对应的数据
     */
    DetailsVideoData currentData;

    @Override
    public void bindItem(DetailsVideoData data) {
        bindData(data);
    }

    public DetailsVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_video,
                parent, false));
        ButterKnife.bind(this, itemView);
        playerView.setMediaPanel(new BaseMediaPanel(parent.getContext()));
        playerView.setStateListener(new IjkVideoView.StateListener() {
            @Override
            public void onBeforeStateChange(IjkVideoView.PlayStateParams oldState, IjkVideoView.PlayStateParams newState) {

            }

            @Override
            public void onStateChanged(IjkVideoView.PlayStateParams oldState, IjkVideoView.PlayStateParams newState) {
                // No stats event is sent before the first bind, because currentData is still null.
                if (currentData != null) {
                    // Only the PREPARING state is logged, which happens each time a video begins
                    // loading.
                    switch (newState) {
                        case PREPARING:
                            IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("video")
                                    .addParam("infoId", String.valueOf(currentData.getInfoId())).commit();
                            break;
                    }
                }


            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingEnd() {

            }

            @Override
            public void onError2(int frameworkError, int implError) {

            }
        });
    }//end constructor

    public void bindData(DetailsVideoData detailsVideoData) {
        // Autoplay is set on every bind, even when the video itself is not replaced.
        playerView.setAutoPlay(detailsVideoData.isAutoPlay());
        // Uses equals on the data. On the first bind currentData is null, so the video is always
        // set. A rebind with equal data skips setVideo and keeps the current playback.
        if (!detailsVideoData.equals(currentData)) {
            playerView.setVideo(Uri.parse(detailsVideoData.getVideoSrc()), Uri.parse(detailsVideoData.getImgUrl()));
        }
        // Assigned after the comparison so the next bind compares against this item.
        currentData = detailsVideoData;
    }
}
