/*
 * Describes a view that shows decoded video. The video size, sample aspect ratio, rotation and an
 * aspect mode are pushed into it. Surface callbacks carry a RenderHolder through which an
 * IMediaPlayer is bound. MeasureHelper keeps the same video values and turns a parent's width and
 * height measure specs into a measured size. Its setters feed doMeasure, and the getters return 0
 * until doMeasure has run.
 */
package com.jalnelix.android.lib.vdplayer;

import android.support.annotation.NonNull;
import android.view.View;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface RenderView {

    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    interface RenderHolder {

        @NonNull
        RenderView getRenderView();

        void bindPlayer(IMediaPlayer player);
    }

    /**
     * Events for the render surface's lifecycle; each carries the holder through which a player is
     * bound.
     */
    interface SurfaceCallback {

        void onSurfaceCreated(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderHolder holder);

    }

    void addRenderCallback(@NonNull SurfaceCallback callback);

    void removeRenderCallback(@NonNull SurfaceCallback callback);

    boolean isSurfaceAvailable();

    class MeasureHelper {
        /**
         * Video dimensions in pixels; while either one is zero, doMeasure keeps the default sizes.
         */
        private int videoWidth;
        private int videoHeight;
        /**
         * Sample aspect ratio numerator and denominator; they are used only when both are
         * positive.
         */
        private int sarNum;
        private int sarDen;
        /**
         * In degrees; only 90 and 270 change the measurement.
         */
        private int videoRotation;
        private int measuredWidth;
        private int measuredHeight;
        // 0: fit parent, 1: fill parent, 2: wrap content, 3: match parent, 4: 16:9, 5: 4:3
        private int aspectMode = 0;
        private WeakReference<View> viewRef;

        public MeasureHelper(View view) {
            viewRef = new WeakReference<>(view);
        }


        public void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
        }


        public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
            this.sarNum = sarNum;
            this.sarDen = sarDen;
        }


        public void setVideoRotation(int degree) {
            videoRotation = degree;
        }

        public void doMeasure(int measureWidth, int measureHeight) {
            // For a quarter-turn rotation the two specs are swapped, so the rest of the method
            // sizes the unrotated frame using the parent's height as its width.
            if (videoRotation == 90 || videoRotation == 270) {
                int tempSpec = measureWidth;
                measureWidth = measureHeight;
                measureHeight = tempSpec;
            }

            // Default result while the video size is unknown: the spec size for AT_MOST and
            // EXACTLY, or the video dimension for UNSPECIFIED.
            int width = View.getDefaultSize(videoWidth, measureWidth);
            int height = View.getDefaultSize(videoHeight, measureHeight);

            // Mode 3 takes the incoming values as they are and ignores the video's shape.
            if (aspectMode == 3) {
                width = measureWidth;
                height = measureHeight;
            } else if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(measureWidth);
                int widthSpecSize = View.MeasureSpec.getSize(measureWidth);
                int heightSpecMode = View.MeasureSpec.getMode(measureHeight);
                int heightSpecSize = View.MeasureSpec.getSize(measureHeight);

                // Both specs are upper limits here: the aspect mode first picks the ratio, then
                // decides how the picture meets the limits.
                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                    float displayAspectRatio;
                    switch (aspectMode) {
                        case 4:
                            displayAspectRatio = 16.0f / 9.0f;
                            if (videoRotation == 90 || videoRotation == 270)
                                displayAspectRatio = 1.0f / displayAspectRatio;
                            break;
                        case 5:
                            displayAspectRatio = 4.0f / 3.0f;
                            if (videoRotation == 90 || videoRotation == 270)
                                displayAspectRatio = 1.0f / displayAspectRatio;
                            break;
                        case 0:
                        case 1:
                        case 2:
                        default:
                            displayAspectRatio = (float) videoWidth / (float) videoHeight;
                            // Non-square pixels stretch the ratio; for example, 720x576 with
                            // sample ratio 16:15 gives 1.25 × 16/15 ≈ 1.33.
                            if (sarNum > 0 && sarDen > 0)
                                displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                            break;
                    }
                    // True when the picture is wider than the available box; for example, video
                    // 1920x1080 (ratio 1.78) in a 1080x1920 box (ratio 0.56).
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                    switch (aspectMode) {
                        // Fit: the limiting side fills its bound and the other side follows the
                        // ratio, so that example gives 1080x607 with empty bands above and below.
                        case 0:
                        case 4:
                        case 5:
                            if (shouldBeWider) {
                                width = widthSpecSize;
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = heightSpecSize;
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                        // Fill: the non-limiting side fills its bound and the picture overflows
                        // the other, so the same example gives 3413x1920.
                        case 1:
                            if (shouldBeWider) {
                                height = heightSpecSize;
                                width = (int) (height * displayAspectRatio);
                            } else {
                                width = widthSpecSize;
                                height = (int) (width / displayAspectRatio);
                            }
                            break;
                        // Wrap: like fit, but never larger than the video itself. The example
                        // still gives 1080x607, while a 640x360 video in the same box stays
                        // 640x360.
                        case 2:
                        default:
                            if (shouldBeWider) {
                                width = Math.min(videoWidth, widthSpecSize);
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = Math.min(videoHeight, heightSpecSize);
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = heightSpecSize;
                    // Compares the two ratios by cross-multiplying integers, then shrinks one side
                    // to keep the video's shape; 1920x1080 in an exact 1080x1920 becomes 1080x607.
                    if (videoWidth * height < width * videoHeight)
                        width = height * videoWidth / videoHeight;
                    else if (videoWidth * height > width * videoHeight)
                        height = width * videoHeight / videoWidth;
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // Only the width is fixed: the height follows the ratio and is capped by an
                    // AT_MOST bound, in which case the ratio is not kept.
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize)
                        height = heightSpecSize;
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize)
                        width = widthSpecSize;
                } else {
                    // Neither spec is exact: start from the video size, then shrink to each
                    // AT_MOST bound in turn, height first and then width, keeping the ratio each
                    // time.
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                        width = height * videoWidth / videoHeight;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = width * videoHeight / videoWidth;
                    }
                }
            }

            // Integer division truncates, so a side can end up a pixel short of the exact ratio.
            measuredWidth = width;
            measuredHeight = height;
        }


        public int getMeasuredWidth() {
            return measuredWidth;
        }


        public int getMeasuredHeight() {
            return measuredHeight;
        }

        /**
         * Takes one of the mode numbers listed on aspectMode; values outside 0 to 5 measure like
         * mode 2.
         */
        public void setAspectRatio(int aspectRatio) {
            this.aspectMode = aspectRatio;
        }
    }

}
