/*
 * Shows one audio clip in a list row with a play button, a remaining-time label and a progress
 * bar, backed by a MediaPlayer kept on the data item itself. bindAudio creates and asynchronously
 * prepares that player once per item, and its prepared and completion callbacks rebind the row
 * only if this holder still shows that item. Static state is shared by all holders: audioSet
 * records every bound item so releaseAll can free their players, and playingAudio holds the single
 * item allowed to play. updateProgress redraws the time and bar and, while playing, reposts itself
 * through progressUpdater.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsAudioData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Desc: 语音播放view
 */

public class DetailsAudioViewHolder extends ItemListAdapter.ItemHolder<DetailsAudioData> {

    @BindView(R.id.idl_ibtn_play)
    ImageButton iBtnPlay;
    @BindView(R.id.idl_txt_audio_name)
    TextView txtAudioName;
    @BindView(R.id.idl_txt_time)
    TextView txtTime;
    @BindView(R.id.idl_progress)
    ProgressBar progressBar;

    /**
     * Filled on each bind and emptied by releaseAll, so items whose rows have scrolled away can
     * still have their players freed.
     */
    private static Set<DetailsAudioData> audioSet;
    DetailsAudioData audioData;
    /**
     * Set when progressUpdater is posted and cleared when it runs, so at most one update is queued
     * per holder.
     */
    private boolean updatePending = false;

    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updatePending = false;
            // The loop stops once the row is detached or the item has no player, because
            // updateProgress is then not called and nothing is reposted.
            if (itemView.getParent() != null && audioData != null && audioData.getMediaPlayer() != null) {
                updateProgress();
            }
        }
    };
    /**
     * At most one item plays across all holders; a click pauses whichever item is stored here
     * before starting another.
     */
    private static DetailsAudioData playingAudio;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    //统一释放内存
    public static void releaseAll() {
        // Clearing the player, playing flag and time on each item means a later bind builds a
        // fresh player.
        if (audioSet != null) {
            for (DetailsAudioData audioData : audioSet) {
                if (audioData.getMediaPlayer() != null) {
                    audioData.getMediaPlayer().reset();
                    audioData.getMediaPlayer().release();
                    audioData.setMediaPlayer(null);
                    audioData.setPlaying(false);
                    audioData.setCurPlayTime(0L);
                }
            }
            audioSet.clear();
            audioSet = null;
        }
    }

    public DetailsAudioViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_audio_player, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(DetailsAudioData item) {
        bindAudio(item);
    }

    public void bindAudio(final DetailsAudioData data) {
        if (audioSet == null) {
            audioSet = new HashSet<>();
        }
        audioSet.add(data);
        audioData = data;
        // A recycled holder bound to an item that already has a player reuses it instead of
        // preparing again.
        if (data.getMediaPlayer() == null && !TextUtils.isEmpty(data.getAudioSrc())) {
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                data.setMediaPlayer(mediaPlayer);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(data
                        .getAudioSrc());
                final DetailsAudioData playAudioData = data;
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        playAudioData.setPrepared(true);
                        playAudioData.setCurPlayTime(mp.getCurrentPosition());
                        playAudioData.setTotalTime(mp.getDuration());
                        // Covers a tap on play before preparation finished: onPlayBtnClick only
                        // marked the item, so playback starts here.
                        if (playAudioData == playingAudio && playingAudio.isPlaying()) {
                            playAudioData.getMediaPlayer().start();
                        }
                        // The holder may have been rebound to another item meanwhile; only a
                        // holder still showing this item redraws.
                        if (playAudioData == audioData) {
                            bindAudio(playAudioData);
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playAudioData.setPlaying(false);
                        // Clearing the shared item keeps the next click from pausing a clip that
                        // already finished.
                        if (playAudioData == playingAudio) {
                            playingAudio = null;
                        }
                        if (playAudioData == audioData) {
                            bindAudio(playAudioData);
                        }
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // The player stays attached to the item, so later binds skip creation for it.
                e.printStackTrace();
            }
        }
        txtAudioName.setText(data.getTitle() == null ? "灵感精选" : data.getTitle());
        updateProgress();
        iBtnPlay.setSelected(data.isPlaying());
    }

    @OnClick(R.id.idl_ibtn_play)
    protected void onPlayBtnClick() {
        // Tapping the playing item flips it to false and the block below pauses it; tapping an
        // idle item flips it to true, pauses the other one, then starts this one.
        audioData.setPlaying(!audioData.isPlaying());
        iBtnPlay.setSelected(audioData.isPlaying());
        if (playingAudio != null) {
            if (playingAudio.getMediaPlayer() != null && playingAudio.getMediaPlayer().isPlaying()) {
                playingAudio.getMediaPlayer().pause();
            }
            playingAudio.setPlaying(false);
            playingAudio = null;
        }
        if (audioData.isPlaying() && audioData.getMediaPlayer() != null) {
            playingAudio = audioData;
            // An unprepared player is started later by onPrepared, since playingAudio now points
            // to this item.
            if (audioData.isPrepared()) {
                audioData.getMediaPlayer().start();
            }
        }
        updateProgress();
    }

    private void updateProgress() {
        if (audioData != null && audioData.getMediaPlayer() != null) {
            // Until prepared, both times are zero, giving "00:00" and an empty bar.
            if (!audioData.isPrepared()) {
                audioData.setCurPlayTime(0L);
                audioData.setTotalTime(0L);
            } else {
                audioData.setCurPlayTime(audioData.getMediaPlayer().getCurrentPosition());
                audioData.setTotalTime(audioData.getMediaPlayer().getDuration());
            }
        }
        if (audioData != null && audioData.getMediaPlayer() != null) {
            // Example: total 95000 ms and current 30500 ms leave 64 s, shown as "01:04", with
            // progress 100*30500/95000 = 32.
            int leftTime = (int) ((audioData.getTotalTime() - audioData.getCurPlayTime()) / 1000);
            int minute = leftTime / 60;
            int second = leftTime % 60;
            txtTime.setText(String.format("%02d:%02d", minute, second));
            if (audioData.getTotalTime() == 0) {
                progressBar.setProgress(0);
            } else {
                progressBar.setProgress((int) (100 * audioData.getCurPlayTime() / audioData.getTotalTime()));
            }
            if (audioData.isPlaying() && !updatePending) {
                updatePending = true;
                // The delay lands on the next whole second of playback: at 30500 ms it waits 500
                // ms.
                itemView.postDelayed(progressUpdater, 1000 - audioData.getCurPlayTime() % 1000);
            }
        }
    }
}
