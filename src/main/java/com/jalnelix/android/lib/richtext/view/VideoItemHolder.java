/*
 * Holder for video items: it wraps a PlayerView, gives it layout margins from the global config by
 * list position, and on each bind sets up a new image panel, the video and poster URLs, and starts
 * the player.
 */
package com.jalnelix.android.lib.richtext.view;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.jalnelix.android.lib.richtext.RichTextManager;
import com.jalnelix.android.lib.richtext.model.VideoContent;
import com.jalnelix.android.lib.vdplayer.view.PlayerView;

public class VideoItemHolder extends BaseItemHolder<VideoContent> {

    /**
     * Kept so that bind can create the media panel.
     */
    private Context context;

    public VideoItemHolder(Context context, int positionType) {
        super(new PlayerView(context));
        this.context = context;
        // Unlike the text holder, position spacing is applied as margins on these full-width,
        // content-height params instead of as padding.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Rect margins = RichTextManager.getInstance().getConfig().margins;
        // 100: 第一项, 101: 中间项, 102: 最后一项
        switch (positionType) {
            case 100:
                layoutParams.setMargins(margins.left, margins.top, margins.right, 0);
                break;
            case 101:
                layoutParams.setMargins(margins.left, 0, margins.right, 0);
                break;
            case 102:
                layoutParams.setMargins(margins.left, 0, margins.right, margins.bottom);
                break;
            default:
                layoutParams.setMargins(margins.left, 0, margins.right, 0);
                break;
        }
        // The params are set once here, so the margins depend on the position the holder was
        // created for.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    void bind(VideoContent data) {
        playVideo((PlayerView) itemView, data);
    }

    private void playVideo(PlayerView playerView, VideoContent data) {
        // 设置宽高比
        playerView.setAspectRatio(1.78F);
        // 设置panel
        playerView.setMediaPanel(new BaseMediaPanel(context));
        // 设置视频、封面图
        playerView.setVideo(data.getVideoUrl(), data.getPosterUrl());
        // 启动
        playerView.start();
    }
}
