/*
 * Hosts a surface or texture render view inside a FrameLayout and drives one media player through
 * the explicit state machine in PlayStateParams. Public calls (setVideoUri, start, pause, seekTo,
 * stopPlayback) and asynchronous callbacks from the render view (surface created, changed,
 * destroyed) and from the player (prepared, size changed, completion, error, info, seek complete)
 * each read the current state and choose the next one. Every transition goes through
 * notifyBeforeStateChange and then changeState, with any player side effect placed between the
 * two. A player is created in openVideo only when both a URI and a render holder exist, and it is
 * released when the surface goes away, playback stops or an error occurs. Requests made before the
 * player is prepared are kept as compound states plus pendingSeekPosition and replayed in
 * onPrepared.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.nativelib.loader.LibraryLoader;
import com.jalnelix.android.lib.vdplayer.R;
import com.jalnelix.android.lib.vdplayer.RenderView;
import com.jalnelix.android.lib.vdplayer.datasource.FileMediaDataSource;
import com.jalnelix.android.lib.vdplayer.widget.MediaManager;
import com.jalnelix.android.lib.vdplayer.widget.PlayerLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkLibLoader;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * vdplayer的本质是管理mediaPlayer,surfaceView,textureView三者的接口和调用顺序.
 */

public class IjkVideoView extends FrameLayout {

    /**
     * Each state encodes two things: which resources exist and which user request is still
     * pending. IDLE has neither URI nor surface. SET_DATA* states have a URI but no surface.
     * SUR_CRET has a surface but no URI. CAN_START has both but no player. PREPARING* states have
     * a player being prepared. PLAYING, PLAYING_WAIT_FOR_SIZE, PAUSE and COMPLETE come after
     * preparation.
     */
    public enum PlayStateParams {
        IDLE,

        /**
         * 已设置数据源,surface尚未创建
         */
        SET_DATA,

        /**
         * 已设置数据源时调用了start,等待surface创建
         */
        SET_DATA_WITH_START,

        /**
         * 设置数据时,直接调用pause
         */
        SET_DATA_WITH_PAUSE,

        /**
         * URI set and no surface yet, with a seek requested and either start or pause pending.
         * onSurfaceCreated turns them into PREPARING_SEEK or PREPARING_SEEK_PAUSE.
         */
        SET_DATA_WITH_SEEK,
        SET_DATA_WITH_SEEK_PAUSE,

        /**
         * surface已创建,但尚未设置数据源
         */
        SUR_CRET,

        /**
         * URI and surface are both present but no player exists. start() opens the player from
         * here, and stopPlayback, surface re-creation and player errors all return here.
         */
        CAN_START,

        /**
         * 初始状态调用了start,就会进入PREPARING--对应回调事件onPrepared中的PREPARING
         */
        PREPARING,
        /**
         * The player is preparing and a seek, a pause, or both are pending. onPrepared resolves
         * these to PLAYING or PAUSE.
         */
        PREPARING_SEEK,
        PREPARING_PAUSE,
        PREPARING_SEEK_PAUSE,

        /**
         * 正在播放
         */
        PLAYING,

        /**
         * 正在播放,但视频尺寸发生变化,等待surface尺寸改变
         */
        PLAYING_WAIT_FOR_SIZE,

        /**
         * 暂停
         */
        PAUSE,

        /**
         * 播放完成
         */
        COMPLETE,
    }

    /**
     * Holds settings with chainable setters whose fields the view reads directly. renderType is
     * used only once, in initVideoView. The player-related fields are read on each openVideo and
     * createMediaPlayer call, and the screen flags on each state change.
     */
    public static class VideoViewConfig {
        /**
         * Forwarded unchanged to renderView.setAspectRatio, both when a render view is attached
         * and nowhere else.
         */
        int aspectRatio = 0;
        /**
         * Passed as the "overlay-format" option, and only to the IJK player.
         */
        int pixelFormat = 842225234; // RV32
        /**
         * Sets the IJK player's "opensles" option to 1 or 0. The Android player ignores it.
         */
        boolean usingOpenSLES = false;
        RenderType renderType = RenderType.SURFACE_VIEW;
        PlayerType playerType = PlayerType.IJK_PLAYER;
        /**
         * When true, the screen stays on for as long as the view is attached.
         * keepScreenOnWhilePlaying is consulted in changeState only while this flag is false.
         */
        boolean keepScreenOn = false;
        boolean keepScreenOnWhilePlaying = true;
        /**
         * HARDWARE turns on the IJK "mediacodec" option. autoRotate and handleResolutionChange
         * below only take effect in that case.
         */
        DecodeType decodeType = DecodeType.SOFTWARE;
        boolean autoRotate = true;
        boolean handleResolutionChange = false;
        /**
         * When true, whichever player was created is wrapped in a TextureMediaPlayer.
         */
        boolean enableDetachedSurfaceTextureView = false;
        /**
         * canPause false turns pause() into a no-op. The two seek flags are checked in seekTo
         * against the current position.
         */
        boolean canPause = true;
        boolean canSeekBack = true;
        boolean canSeekForward = true;
        /**
         * When true, audio focus is neither requested nor abandoned and no stream type is set. The
         * IJK player also gets volume 0, 0.
         */
        boolean silenceMode = false;

        public VideoViewConfig setAspectRatio (int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public VideoViewConfig setRenderType(RenderType renderType) {
            this.renderType = renderType;
            return this;
        }

        public VideoViewConfig setPixelFormat(int pixelFormat) {
            this.pixelFormat = pixelFormat;
            return this;
        }

        public VideoViewConfig setUsingOpenSLES(boolean isUsinfOpenSLES) {
            this.usingOpenSLES = isUsinfOpenSLES;
            return this;
        }

        public VideoViewConfig setPlayerType(PlayerType playerType) {
            this.playerType = playerType;
            return this;
        }

        /**
         * Only records the flag. The View method setKeepScreenOn is applied later, in
         * onAttachedToWindow, onDetachedFromWindow and changeState.
         */
        public VideoViewConfig setKeepScreenOn2(boolean isKeepScreenOn) {
            this.keepScreenOn = isKeepScreenOn;
            return this;
        }

        public VideoViewConfig setKeepScreenOnWhilePlaying(boolean isKeepScreenOnWhilePlaying) {
            this.keepScreenOnWhilePlaying = isKeepScreenOnWhilePlaying;
            return this;
        }

        public VideoViewConfig setDecodeType(DecodeType decodeType) {
            this.decodeType = decodeType;
            return this;
        }

        public VideoViewConfig setAutoRotate(boolean isUsingMediaCodecAutoRotate) {
            this.autoRotate = isUsingMediaCodecAutoRotate;
            return this;
        }

        public VideoViewConfig setHandleResolutionChange(boolean isMediaCodecHandleResolutionChange) {
            this.handleResolutionChange = isMediaCodecHandleResolutionChange;
            return this;
        }

        public VideoViewConfig setEnableDetachedSurfaceTextureView(boolean isEnableDetachedSurfaceTextureView) {
            this.enableDetachedSurfaceTextureView = isEnableDetachedSurfaceTextureView;
            return this;
        }

        public VideoViewConfig setCanSeekBack(boolean canSeekBack) {
            this.canSeekBack = canSeekBack;
            return this;
        }

        public VideoViewConfig setCanSeekForward(boolean canSeekForward) {
            this.canSeekForward = canSeekForward;
            return this;
        }

        public VideoViewConfig setCanPause(boolean canPause) {
            this.canPause = canPause;
            return this;
        }

        public VideoViewConfig setSilenceMode(boolean isInSilenceMode) {
            this.silenceMode = isInSilenceMode;
            return this;
        }
    }

    /**
     * getValue matches the integer read from the player_type XML attribute in createConfig: 1
     * selects the Android player and 2 selects IJK.
     */
    public enum PlayerType {
        ANDROID_PLAYER(1), IJK_PLAYER(2);
        int value;

        PlayerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The integer values correspond to the decode_type attribute read in createConfig. Any other
     * value keeps the default.
     */
    public enum DecodeType {
        SOFTWARE(1),
        HARDWARE(2);

        int value;

        DecodeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The integer values correspond to the render_type attribute read in createConfig. Any other
     * value keeps SURFACE_VIEW.
     */
    public enum RenderType {
        SURFACE_VIEW(1), TEXTURE_VIEW(2);
        int value;
        RenderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 播放器的全局状态
     */
    private PlayStateParams state = PlayStateParams.IDLE;

    /**
     * surface相关的内容
     */
    private RenderView.RenderHolder renderHolder = null;

    /**
     * Always the application context. It is used to get the AudioManager and as the context
     * argument to setDataSource.
     */
    private Context appContext;
    /**
     * Listeners are called in registration order, and the same listener added twice is called
     * twice. They must not add or remove listeners from inside a callback, because the for-each
     * loops over this list would throw ConcurrentModificationException.
     */
    private List<StateListener> stateListeners = new ArrayList<>();

    private boolean surfaceReady = false;
    /**
     * Set true on MEDIA_INFO_BUFFERING_START and false on BUFFERING_END and in releasePlayer.
     */
    private boolean isBuffering = false;

    /**
     * Non-null only between a successful createMediaPlayer in openVideo and the next
     * releasePlayer. Calls such as mediaPlayer.start() in PAUSE or PLAYING rely on those states
     * being reached only after openVideo.
     */
    private IMediaPlayer mediaPlayer;
    /**
     * The video size reported by the player. needsResize compares it with surfaceWidth and
     * surfaceHeight, which onSurfaceChanged records.
     */
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private AudioManager audioManager;//焦点管理对象
    private Uri videoUri;
    /**
     * The last rotation reported through MEDIA_INFO_VIDEO_ROTATION_CHANGED. attachRenderView
     * reapplies it to a newly attached render view.
     */
    private int videoRotation;

    public PlayStateParams getState() {
        return state;
    }

    /**
     * The URI always replaces the previous one. IDLE goes to SET_DATA and SUR_CRET goes to
     * CAN_START. States that already hold a URI but no player keep their state, so a pending start
     * or pause survives. Any state with a player, such as PLAYING, is stopped through stopPlayback
     * and ends in CAN_START. The new source is not opened until start() is called.
     */
    public void setVideoUri(Uri uri) {
        PlayStateParams nextState = null;
        boolean stopPlayback = false;
        switch (state) {
            case IDLE:
                nextState = PlayStateParams.SET_DATA;
                break;
            case SUR_CRET:
                nextState = PlayStateParams.CAN_START;
                break;
            default:
                stopPlayback = true;
                nextState = PlayStateParams.CAN_START;
                break;
            case CAN_START:
            case SET_DATA:
            case SET_DATA_WITH_PAUSE:
            case SET_DATA_WITH_START:
            case SET_DATA_WITH_SEEK:
            case SET_DATA_WITH_SEEK_PAUSE:
                break;
        }
        // The URI is assigned after the before-callback, so a listener calling getVideoUri inside
        // onBeforeStateChange still sees the old URI.
        if (nextState != null) {
            notifyBeforeStateChange(nextState);
            videoUri = uri;
            // Clearing the seek target keeps a seek requested for the old source from being
            // applied to the new one.
            pendingSeekPosition = 0;
            if (stopPlayback) {
                stopPlayback();
            } else {
                changeState(nextState);
            }
        } else {
            videoUri = uri;
            pendingSeekPosition = 0;
        }
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * onBeforeStateChange fires while state still holds the old value and before any player call.
     * onStateChanged fires after the field is updated. onError2 is delivered before the error
     * handler changes state or releases the player.
     */
    public static interface StateListener {
        void onBeforeStateChange(PlayStateParams from, PlayStateParams to);
        void onStateChanged(PlayStateParams from, PlayStateParams to);
        void onBufferingStart();
        void onBufferingEnd();
        void onError2(int errorType, int errorId);
    }

    private RenderView renderView;

    /**
     * Each callback first checks that the holder belongs to the render view currently attached.
     * Events from a view detached in attachRenderView are therefore logged and ignored.
     */
    RenderView.SurfaceCallback renderCallback = new RenderView.SurfaceCallback() {
        @Override
        public void onSurfaceDestroyed(@NonNull RenderView.RenderHolder holder) {
            if (holder.getRenderView() != renderView) {
                PlayerLog.warn("onSurfaceDestroyed: unmatched render callback");
                return;
            }
            // SUR_CRET falls back to IDLE because neither surface nor URI remains. States without
            // a player keep their state, so a pending start or seek waits for the next surface.
            // Every state with a player drops back to SET_DATA, which keeps the URI but loses the
            // play or pause intent. For example, PLAYING goes to SET_DATA, and the next surface
            // creation gives CAN_START, so start() must be called again.
            PlayStateParams nextState = null;
            switch (state) {
                case SUR_CRET: //只surface,不set数据源的时候
                    nextState = PlayStateParams.IDLE;
                    break;
                case SET_DATA:
                case SET_DATA_WITH_PAUSE:
                case SET_DATA_WITH_START:
                case IDLE:
                case SET_DATA_WITH_SEEK:
                case SET_DATA_WITH_SEEK_PAUSE:
                    nextState = null;
                    break;
                default:
                    nextState = PlayStateParams.SET_DATA;
                    break;
            }
            if (nextState != null) {
                notifyBeforeStateChange(nextState);
            }
            // The holder is cleared before release so that no later openVideo can bind the
            // destroyed surface. releasePlayer is null-safe, so it runs here even in states that
            // never had a player.
            renderHolder = null;
            releasePlayer();
            if (nextState != null) {
                changeState(nextState);
            }
        }

        @Override
        public void onSurfaceChanged(@NonNull RenderView.RenderHolder holder, int format, int width, int height) {
            if (holder.getRenderView() != renderView) {
                PlayerLog.warn("onSurfaceChanged: unmatched render callback");
                return;
            }
            // The size is recorded in every state, so later needsResize checks compare against the
            // latest surface.
            surfaceWidth = width;
            surfaceHeight = height;
            // Only PLAYING_WAIT_FOR_SIZE acts. The player was paused or never started while
            // waiting for this change, and any reported change resumes it without comparing sizes
            // again.
            switch (state) {
                case PLAYING_WAIT_FOR_SIZE:
                    notifyBeforeStateChange(PlayStateParams.PLAYING);
                    mediaPlayer.start();
                    changeState(PlayStateParams.PLAYING);
                    break;
                default:
                    PlayerLog.warn("surface changed without in waiting size changed state");
                    break;
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull RenderView.RenderHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                PlayerLog.warn("onSurfaceCreated: unmatched render callback");
                return;
            }
            // Maps each state to its surface-present counterpart. For example, SET_DATA_WITH_SEEK
            // opens the player and becomes PREPARING_SEEK, and onPrepared then seeks to
            // pendingSeekPosition and starts.
            boolean needOpen = false;
            PlayStateParams nextState = null;
            switch (state) {
                case SET_DATA:
                    nextState = PlayStateParams.CAN_START;
                    break;
                case SET_DATA_WITH_START:
                    needOpen = true;
                    nextState = PlayStateParams.PREPARING;
                    break;
                case SET_DATA_WITH_PAUSE:
                    needOpen = true;
                    nextState = PlayStateParams.PREPARING_PAUSE;
                    break;
                case SET_DATA_WITH_SEEK:
                    needOpen = true;
                    nextState = PlayStateParams.PREPARING_SEEK;
                    break;
                case SET_DATA_WITH_SEEK_PAUSE:
                    needOpen = true;
                    nextState = PlayStateParams.PREPARING_SEEK_PAUSE;
                    break;
                case IDLE: //由surface,不set数据源
                    nextState = PlayStateParams.SUR_CRET;
                    break;
                // Covers SUR_CRET, CAN_START and every state with a player. Any existing player is
                // released, because it was bound to the old surface, and the view waits in
                // CAN_START for start().
                default:
                    //已经可以启动mediaplayer的state,但是surface又改变了
                    PlayerLog.warn("surface create after open video");
                    nextState = PlayStateParams.CAN_START;
                    break;
            }
            notifyBeforeStateChange(nextState);
            // The holder must be stored before openVideo, because openVideo returns false while
            // renderHolder is null.
            renderHolder = holder;
            if (nextState == PlayStateParams.CAN_START) {
                releasePlayer();
                changeState(nextState);
            } else if (needOpen) {
                // When openVideo fails, the before-callback has fired but state is not changed
                // here. An exception inside openVideo has already passed through errorListener:
                // SET_DATA_WITH_START and SET_DATA_WITH_PAUSE stay as they are, while the two seek
                // states are moved to CAN_START.
                if (openVideo()) {
                    changeState(nextState);
                }
            } else {
                changeState(nextState);
            }
        }
    };

    /**
     * Both XML constructors build the config from the layout attributes. The constructor that
     * takes a config skips attribute parsing.
     */
    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context, attrs, 0, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context, attrs, defStyleAttr, null);
    }

    public IjkVideoView(Context context, VideoViewConfig config) {
        super(context);
        initVideoView(context, null, 0, config);
    }

    /**
     * States that have a player release it and go to CAN_START, so the URI and surface stay and
     * start() can reopen from the beginning. Pending-request states without a surface drop their
     * request and return to SET_DATA. States that are already idle are left unchanged.
     */
    public void stopPlayback() {
        switch (this.state) {//根据离开播放状态不同释放的资源不同
            case COMPLETE:
            case PREPARING_SEEK_PAUSE:
            case PREPARING_PAUSE:
            case PREPARING:
            case PREPARING_SEEK:
            case PLAYING_WAIT_FOR_SIZE:
            case PAUSE:
            case PLAYING: {
                notifyBeforeStateChange(PlayStateParams.CAN_START);
                releasePlayer();
                changeState(PlayStateParams.CAN_START);
                break;
            }
            case SET_DATA_WITH_PAUSE:
            case SET_DATA_WITH_START:
            case SET_DATA_WITH_SEEK_PAUSE:
            case SET_DATA_WITH_SEEK: {
                notifyBeforeStateChange(PlayStateParams.SET_DATA);
                changeState(PlayStateParams.SET_DATA);
                break;
            }
            case IDLE:
            case CAN_START:
            case SET_DATA:
            case SUR_CRET:
                break;
        }
    }


    /**
     * **********
     * <p/>
     * PlayStateParams
     * <p/>
     * 对于状态改变,遵循的原则
     * <p/>
     * 发现状态的改变,进行before回调,改变状态,进行after回调;
     * <p/>
     * ******
     * <p/>
     * <p/>
     * 为什么需要pendingSeekPosition,因为在播放器在prepared之前,状态都是idle,initialize,preparing,所以获得当前的duration是无意义的..
     * 只有等prepared后,才能获得duration等参数..这个时候通过pendingSeekPosition来存储seekTo的参数
     */

    public void start() {
        // Only CAN_START and PAUSE touch the player. Every other case just converts a pending
        // pause into a pending start, or does nothing. COMPLETE is not handled, so restarting
        // after completion goes through seekTo.
        switch (state) {
            case IDLE:
            case PLAYING:
            case SUR_CRET:
            case SET_DATA_WITH_START:
            case PREPARING:
            case PREPARING_SEEK:
            case PLAYING_WAIT_FOR_SIZE:
                break;
            case PREPARING_SEEK_PAUSE:
                updateState(PlayStateParams.PREPARING_SEEK);
                break;
            case SET_DATA_WITH_PAUSE:
                updateState(PlayStateParams.SET_DATA_WITH_START);
                break;
            case SET_DATA_WITH_SEEK_PAUSE:
                updateState(PlayStateParams.SET_DATA_WITH_SEEK);
                break;
            case SET_DATA_WITH_SEEK:
                break;
            case PREPARING_PAUSE://准备时,触发start方法,则切换为PREPARING状态
                updateState(PlayStateParams.PREPARING);
                break;
            case PAUSE://暂停时,触发start方法,则切换为PLAYING状态
                // If the surface does not yet match the video, the player stays paused in
                // PLAYING_WAIT_FOR_SIZE and onSurfaceChanged starts it. For example, with a
                // 1280x720 video and a 1080x608 surface, playback waits.
                if (needsResize(videoWidth, videoHeight)) {
                    updateState(PlayStateParams.PLAYING_WAIT_FOR_SIZE);//视图发生变化
                } else {
                    notifyBeforeStateChange(PlayStateParams.PLAYING);
                    mediaPlayer.start();
                    changeState(PlayStateParams.PLAYING);
                }
                break;
            case CAN_START:
                // If openVideo returns false, the before-callback has fired but the state stays
                // CAN_START.
                notifyBeforeStateChange(PlayStateParams.PREPARING);
                if (openVideo()) {
                    changeState(PlayStateParams.PREPARING);
                }
                break;
            case SET_DATA:
                updateState(PlayStateParams.SET_DATA_WITH_START);
                break;
        }
    }

    public void pause() {
        // When pausing is disabled in config, every state is left unchanged.
        if (!this.config.canPause) {
            return;
        }
        switch (state) {
            case IDLE:
            case PAUSE:
            case COMPLETE:

            case PREPARING_PAUSE:
            case PREPARING_SEEK_PAUSE:

            case SET_DATA_WITH_PAUSE:
            case SET_DATA_WITH_SEEK_PAUSE:
                break;
            case PLAYING:
            // PLAYING_WAIT_FOR_SIZE is paused the same way as PLAYING. Its later surface change
            // then finds state PAUSE and does not resume playback.
            case PLAYING_WAIT_FOR_SIZE:
                notifyBeforeStateChange(PlayStateParams.PAUSE);
                mediaPlayer.pause();
                changeState(PlayStateParams.PAUSE);
                break;
            case PREPARING:
                updateState(PlayStateParams.PREPARING_PAUSE);
                break;
            case PREPARING_SEEK:
                updateState(PlayStateParams.PREPARING_SEEK_PAUSE);
                break;
            case SET_DATA_WITH_START:
                updateState(PlayStateParams.SET_DATA_WITH_PAUSE);
                break;
            // A pending seek with a pending start becomes a pending seek with a pending pause,
            // applied once a surface exists.
            case SET_DATA_WITH_SEEK:
                updateState(PlayStateParams.SET_DATA_WITH_SEEK_PAUSE);
            //pending setdata pause;
        }
    }

    /**
     * Assigned once in initVideoView and non-null afterwards. Its flags are read on each pause,
     * seek, release and state change.
     */
    VideoViewConfig config;

    /**
     * Returns -1 until the player has been prepared and reached a playback state, including the
     * whole time it is preparing.
     */
    public long getDuration() {
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    /**
     * Returns 0 outside playback states, and seekTo's direction checks rely on this value.
     */
    public long getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Set on each seekTo call that passes the direction checks. It is applied only in onPrepared
     * for PREPARING_SEEK and PREPARING_SEEK_PAUSE, and cleared by setVideoUri.
     */
    private long pendingSeekPosition;

    public void seekTo(long msec) {
        // Before preparation the current position reads as 0. With canSeekForward false,
        // seekTo(5000) in SET_DATA_WITH_START therefore returns here because 0 < 5000. With
        // canSeekBack false, seeks before preparation pass this check.
        if (getCurrentPosition() > msec && !this.config.canSeekBack) {
            return;
        }
        if (getCurrentPosition() < msec && !this.config.canSeekForward) {
            return;
        }

        // Stored before the switch, so in PREPARING_SEEK and the SET_DATA_WITH_SEEK states, which
        // are not listed, the latest target silently replaces the earlier one.
        pendingSeekPosition = msec;
        switch (this.state) {
            case SET_DATA_WITH_PAUSE:
                updateState(PlayStateParams.SET_DATA_WITH_SEEK_PAUSE);
                break;
            case SET_DATA_WITH_START:
                updateState(PlayStateParams.SET_DATA_WITH_SEEK);
                break;
            case PREPARING_PAUSE:
                updateState(PlayStateParams.PREPARING_SEEK_PAUSE);
                break;

            case PAUSE:
            case PLAYING:
            case PLAYING_WAIT_FOR_SIZE:
                // A direct seek on a prepared player. onSeekComplete may afterwards move PLAYING
                // to PLAYING_WAIT_FOR_SIZE.
                mediaPlayer.seekTo(msec);
                break;
            case PREPARING:
                updateState(PlayStateParams.PREPARING_SEEK);
                break;
            case COMPLETE:
                // Seeks and then starts in one transition, taking the player from COMPLETE back to
                // PLAYING.
                notifyBeforeStateChange(PlayStateParams.PLAYING);
                mediaPlayer.seekTo(msec);
                mediaPlayer.start();
                changeState(PlayStateParams.PLAYING);
                break;
            // The target is stored but no state changes. start() from SET_DATA or CAN_START leads
            // to PREPARING rather than PREPARING_SEEK, so this value is not applied.
            case IDLE:
            case SET_DATA:
            case CAN_START:
            case SUR_CRET:
                break;
        }

    }

    /**
     * True whenever a player exists or a start, pause or seek is pending, meaning the view is in
     * none of the four idle states.
     */
    public boolean isActive() {
        return !isIdleState();
    }

    public boolean isPreparing() {
        return this.state == PlayStateParams.PREPARING ||
                this.state == PlayStateParams.PREPARING_PAUSE ||
                this.state == PlayStateParams.PREPARING_SEEK ||
                this.state == PlayStateParams.PREPARING_SEEK_PAUSE;
    }

    public boolean isPlaying() {
        return this.state == PlayStateParams.PLAYING ||
                this.state == PlayStateParams.PLAYING_WAIT_FOR_SIZE;
    }

    /**
     * Counts requested pauses that have not yet reached the player, as well as the real PAUSE
     * state.
     */
    public boolean isPaused() {
        return this.state == PlayStateParams.SET_DATA_WITH_PAUSE ||
                this.state == PlayStateParams.PAUSE ||
                this.state == PlayStateParams.SET_DATA_WITH_SEEK_PAUSE ||
                this.state == PlayStateParams.PREPARING_PAUSE ||
                this.state == PlayStateParams.PREPARING_SEEK_PAUSE;
    }

    public boolean isCompleted() {
        return this.state == PlayStateParams.COMPLETE;
    }

    /**
     * The four states with no player and no pending user request.
     */
    public boolean isIdleState() {
        return this.state == PlayStateParams.IDLE ||
                this.state == PlayStateParams.SET_DATA ||
                this.state == PlayStateParams.CAN_START ||
                this.state == PlayStateParams.SUR_CRET;
    }


    /**
     * 初始化VideoView,创建配置与渲染视图
     */
    private void initVideoView(Context context, AttributeSet attrs, int defStyle, VideoViewConfig config) {
        // A null config means the view was inflated from XML. The render view is created here, so
        // the render type cannot change later.
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
        if (config == null) {
            config = createConfig(context, attrs, defStyle);
        }
        this.config = config;
        createRenderView(this.config.renderType);

        // In layout edit mode audioManager stays null. Outside silence mode, openVideo and
        // releasePlayer dereference it.
        if (!isInEditMode()) {
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        }

        videoWidth = 0;
        videoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * With keepScreenOn set, the screen stays on for as long as the view is attached. Otherwise
     * changeState decides based on the state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.config.keepScreenOn) { //用户设置屏幕常亮
            setKeepScreenOn(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.config.keepScreenOn) {
            setKeepScreenOn(false);
        }
    }

    /**
     * Null-safe and repeatable. The display is detached before the player goes to MediaManager,
     * and the field is nulled so isInPlaybackState turns false. Abandoning audio focus pairs with
     * the request in openVideo, and both are skipped in silence mode.
     */
    private void releasePlayer() {
        isBuffering = false;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
            MediaManager.INSTANCE.releaseMediaPLayer(mediaPlayer);
            mediaPlayer = null;
            if (!this.config.silenceMode) {
                audioManager.abandonAudioFocus(null);
            }
        }
    }

    /**
     * Each attribute defaults to the field's current value, so missing attributes keep the
     * VideoViewConfig defaults. The three enum attributes are read as ints and matched against
     * getValue. For example, render_type 2 gives TEXTURE_VIEW, while 5 keeps SURFACE_VIEW.
     */
    public VideoViewConfig createConfig(Context context, AttributeSet attr, int defStyle) {
        VideoViewConfig config = new VideoViewConfig();


        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.IjkVideoView, defStyle, 0);
        config.setAspectRatio(a.getInt(R.styleable.IjkVideoView_idl_ijk_video_view_aspect, config.aspectRatio))
                .setPixelFormat(a.getInt(R.styleable.IjkVideoView_idl_ijk_video_view_pixel_format, config.pixelFormat))
                .setUsingOpenSLES(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_using_openSLES, config.usingOpenSLES))
                .setKeepScreenOn2(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_keep_screen_on, config.keepScreenOn))
                .setKeepScreenOnWhilePlaying(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_keep_screen_on_while_playing, config.keepScreenOnWhilePlaying))
                .setAutoRotate(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_media_player_auto_rotate, config.autoRotate))
                .setHandleResolutionChange(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_handle_resolution_changed, config.handleResolutionChange))
                .setEnableDetachedSurfaceTextureView(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_enable_detached_surface_texture_view, config.enableDetachedSurfaceTextureView))
                .setCanPause(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_can_pause, config.canPause))
                .setCanSeekBack(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_can_seek_back, config.canSeekBack))
                .setCanSeekForward(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_can_seek_forward, config.canSeekForward))
                .setSilenceMode(a.getBoolean(R.styleable.IjkVideoView_idl_ijk_video_view_silence_mode, config.silenceMode));

        int renderType = a.getInt(R.styleable.IjkVideoView_idl_ijk_video_view_render_type, config.renderType.getValue());
        if (renderType == RenderType.SURFACE_VIEW.getValue()) {
            config.setRenderType(RenderType.SURFACE_VIEW);
        } else if (renderType == RenderType.TEXTURE_VIEW.getValue()) {
            config.setRenderType(RenderType.TEXTURE_VIEW);
        }

        int playerType = a.getInt(R.styleable.IjkVideoView_idl_ijk_video_view_player_type, config.playerType.getValue());
        if (playerType == PlayerType.IJK_PLAYER.getValue()) {
            config.setPlayerType(PlayerType.IJK_PLAYER);
        } else if (playerType == PlayerType.ANDROID_PLAYER.getValue()) {
            config.setPlayerType(PlayerType.ANDROID_PLAYER);
        }

        int decodeType = a.getInt(R.styleable.IjkVideoView_idl_ijk_video_view_decode_type, config.decodeType.getValue());
        if (decodeType == DecodeType.SOFTWARE.getValue()) {
            config.setDecodeType(DecodeType.SOFTWARE);
        } else if (decodeType == DecodeType.HARDWARE.getValue()) {
            config.setDecodeType(DecodeType.HARDWARE);
        }

        // Every read from the TypedArray happens above, because it must not be used after
        // recycle().
        a.recycle();

        return config;
    }

    /**
     * The old view is detached in three steps. The player's display is cleared so it stops drawing
     * into the outgoing surface, the surface callback is removed, and the view is taken out of the
     * layout. The new view then receives the known aspect ratio, size, sample aspect ratio and
     * rotation, so swapping views keeps the geometry.
     */
    private void attachRenderView(RenderView view) {
        if (renderView != null) {
            if (mediaPlayer != null) { // op1,断开,设置显示为null
                mediaPlayer.setDisplay(null);
            }
            View prevRenderView = renderView.getView();
            renderView.removeRenderCallback(renderCallback);//op2,断开
            renderView = null;
            removeView(prevRenderView);//op3,断开view及其相关点
        }
        if (view == null) {
            return;
        }
        renderView = view;
        renderView.setAspectRatio(this.config.aspectRatio);//视图有效区域curAspect/targetAspect(目标纵横比)
        if (videoWidth > 0 && videoHeight > 0) { //视频尺寸
            renderView.setVideoSize(videoWidth, videoHeight);
        }
        if (videoSarNum > 0 && videoSarDen > 0) {//视频渲染比
            renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        }

        View renderUIView = renderView.getView();//具体的view
        // The render view sizes itself from the video size and aspect settings and is centred in
        // the frame.
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        this.renderView.addRenderCallback(renderCallback);
        this.renderView.setVideoRotation(videoRotation);
    }

    /**
     * Called only from initVideoView. An unknown type leaves renderView null, in which case
     * attachRenderView only detaches.
     */
    private void createRenderView(RenderType renderType) {
        RenderView renderView = null;
        switch (renderType) {
            case SURFACE_VIEW:
                renderView = new SurfaceRenderView(getContext());
                break;
            case TEXTURE_VIEW:
                renderView = new TextureRenderView(getContext());
            default:
                break;
        }
        attachRenderView(renderView);
    }

    /**
     * Used for transitions that need no player call between the two notifications.
     */
    protected void updateState(PlayStateParams state) {
        notifyBeforeStateChange(state);
        changeState(state);
    }

    /**
     * Passes the current state as "from", because the field is not updated until changeState.
     */
    protected void notifyBeforeStateChange(PlayStateParams toState) {
        PlayerLog.info("TAG", "IjkVideoView Before Change state: " + toState);
        for (StateListener listener : stateListeners) {
            listener.onBeforeStateChange(state, toState);
        }
    }

    /**
     * The only place state is assigned. Listeners get the old and new values after the assignment.
     */
    private void changeState(PlayStateParams to) {
        PlayerLog.info("TAG", "IjkVideoView Change state: " + to);
        PlayStateParams from = state;
        state = to;
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(from, to);
        }
        // In this mode the screen stays on for states where playback is running or requested to
        // run. It is released for every other state, including PAUSE, COMPLETE and the
        // pending-pause states.
        if (!this.config.keepScreenOn && this.config.keepScreenOnWhilePlaying) {
            if (to == PlayStateParams.SET_DATA_WITH_START
                    || to == PlayStateParams.PLAYING
                    || to == PlayStateParams.PREPARING
                    || to == PlayStateParams.PREPARING_SEEK
                    || to == PlayStateParams.SET_DATA_WITH_SEEK
                    || to == PlayStateParams.PLAYING_WAIT_FOR_SIZE) {
                setKeepScreenOn(true);

            } else {
                setKeepScreenOn(false);
            }
        }
    }


    /**
     * 生成一个mediaPlayer,然后填充其各种listenet,以及datasource
     */
    private boolean openVideo() {
        // Returns false with no side effects when the URI or the surface holder is missing.
        if (videoUri == null || renderHolder == null) {
            return false;
        }

        // Releasing first also abandons audio focus, which is then requested again just below.
        releasePlayer(); //对于正在使用的mediaPlayer,需要首先将其release

        if (!this.config.silenceMode) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);//播放获取焦点
        }

        // All callbacks are attached before setDataSource and prepareAsync, so no early event goes
        // unhandled.
        mediaPlayer = createMediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);

        bufferPercent = 0;
        String scheme = videoUri.getScheme();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (TextUtils.isEmpty(scheme) || scheme.equalsIgnoreCase("file"))) {
                IMediaDataSource mediaDataSource = new FileMediaDataSource(new File(videoUri.getPath()));
                mediaPlayer.setDataSource(mediaDataSource);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mediaPlayer.setDataSource(appContext, videoUri, null);
            } else {
                mediaPlayer.setDataSource(videoUri.toString());
            }
            // The surface is bound before prepareAsync, so the player has its output when frames
            // start.
            bindDisplay(mediaPlayer, renderHolder);
            if (!this.config.silenceMode) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // Returns immediately. The caller sets the PREPARING* state after this method returns
            // true, and onPrepared reads that state to finish the transition.
            mediaPlayer.prepareAsync();
            requestLayout();
            invalidate();
        } catch (IOException ex) {
            // Errors are routed through errorListener directly with MEDIA_ERROR_UNKNOWN, so
            // listeners see them and the player is released. Returning false tells the caller to
            // skip changeState.
            PlayerLog.logThrowable("Unable to open content: " + videoUri, ex);
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return false;
        } catch (IllegalArgumentException ex) {
            PlayerLog.logThrowable("Unable to open content: " + videoUri, ex);
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return false;
        }
        return true;
    }

    /**
     * The player type decides which class is built. Only the IJK branch applies the decode, audio
     * output, volume and overlay settings.
     */
    private IMediaPlayer createMediaPlayer() {
        IMediaPlayer mediaPlayer = null;
        switch (config.playerType) {
            case IJK_PLAYER:
                IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer(new IjkLibLoader() {
                    @Override
                    public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
                        // Native libraries are loaded through LibraryLoader with the view's
                        // context.
                        LibraryLoader.load(getContext(), libName);
                    }
                });

                // A static call, so the log level applies to every IJK player in the process.
                IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
                // media codec
                if (this.config.decodeType == DecodeType.HARDWARE) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                    if (config.autoRotate) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                    }
                    if (config.handleResolutionChange) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
                    }
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                }
                if (config.usingOpenSLES) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
                }

                if (this.config.silenceMode) {
                    ijkMediaPlayer.setVolume(0, 0);//设置静音模式
                }

                // The framedrop and skip_loop_filter options are set on every IJK player
                // regardless of config. Only the overlay format comes from config.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", this.config.pixelFormat);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

                mediaPlayer = ijkMediaPlayer;
                break;
            case ANDROID_PLAYER:
                // None of the options above, including the silence-mode volume, apply to this
                // player.
                mediaPlayer = new AndroidMediaPlayer();
                break;

        }
        if (this.config.enableDetachedSurfaceTextureView) {
            // The wrapper becomes the player that openVideo configures and later releases.
            mediaPlayer = new TextureMediaPlayer(mediaPlayer);
        }
        return mediaPlayer;
    }

    /**
     * The latest percentage from onBufferingUpdate, reset to 0 on each openVideo.
     */
    private int bufferPercent;

    /**
     * A null holder clears the player's display. Otherwise the holder binds the player to its own
     * surface.
     */
    private void bindDisplay(IMediaPlayer iMediaPlayer, RenderView.RenderHolder renderHolder) {
        if (iMediaPlayer == null) {
            return;
        }
        if (renderHolder == null) {
            iMediaPlayer.setDisplay(null);
        } else {
            renderHolder.bindPlayer(iMediaPlayer);
        }
    }

    private boolean needsResize(int newVideoWidth, int newVideoHeight) {
        // && binds tighter than ||, so the result is true when there is no render view, or when
        // its surface is available and its size differs from the video's. An unavailable surface
        // gives false, so playback starts without waiting.
        return renderView == null || renderView.isSurfaceAvailable() && (newVideoWidth != surfaceWidth || newVideoHeight != surfaceHeight);
    }

    /**
     * The sample aspect ratio from the last size-change callback. onPrepared reuses these values
     * because it only reads width and height from the player.
     */
    private int videoSarNum;
    private int videoSarDen;

    /**
     * The values are stored in all cases but forwarded to the render view only when both
     * dimensions are nonzero.
     */
    void updateVideoSize(int videoWidth, int videoHeight, int videoSarNum, int videoSarDen) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
        if (this.videoWidth != 0 && this.videoHeight != 0 && renderView != null) {
            renderView.setVideoSize(videoWidth, videoHeight);
            renderView.setVideoSampleAspectRatio(this.videoSarNum, this.videoSarDen);
        }
    }

    /**
     * True only after preparation has finished and a player exists. PREPARING* states return
     * false.
     */
    boolean isInPlaybackState() {
        return mediaPlayer != null && (state == PlayStateParams.PLAYING
                || state == PlayStateParams.PAUSE
                || state == PlayStateParams.PLAYING_WAIT_FOR_SIZE
                || state == PlayStateParams.COMPLETE);
    }


    IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            bufferPercent = percent;
        }
    };

    /**
     * Reads the sizes from the player's getters rather than the callback arguments. Only PLAYING
     * reacts: when the surface no longer matches, the player is paused and onSurfaceChanged
     * resumes it. In other states only the size is recorded.
     */
    IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

            updateVideoSize(iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight(),
                    iMediaPlayer.getVideoSarNum(), iMediaPlayer.getVideoSarDen());
            PlayStateParams nextState = null;
            switch (state) {
                case PLAYING:
                    if (!needsResize(videoWidth, videoHeight)) {
                        return;
                    }
                    nextState = PlayStateParams.PLAYING_WAIT_FOR_SIZE;
                    notifyBeforeStateChange(nextState);
                    mediaPlayer.pause();
                    changeState(nextState);
                    break;
                default:
                    break;
            }
        }
    };

    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            updateVideoSize(iMediaPlayer.getVideoWidth(),
                    iMediaPlayer.getVideoHeight(),
                    videoSarNum,
                    videoSarDen);

            PlayStateParams nextState = null;
            switch (state) {
                case PREPARING_SEEK_PAUSE:
                    // The seek is issued without starting the player, and the view settles in
                    // PAUSE at the requested position.
                    nextState = PlayStateParams.PAUSE;
                    notifyBeforeStateChange(nextState);
                    mediaPlayer.seekTo(pendingSeekPosition);
                    changeState(nextState);
                    break;
                case PREPARING_PAUSE://将从pause到prepare中间的状态
                    nextState = PlayStateParams.PAUSE;
                    notifyBeforeStateChange(nextState);
                    // The prepared player is explicitly paused so that a later start() from PAUSE
                    // resumes it.
                    mediaPlayer.pause();
                    changeState(nextState);
                    break;
                case PREPARING: //prepare状态的start,最终切到播放状态
                    // When the surface does not yet match, the player is left unstarted and
                    // onSurfaceChanged starts it.
                    if (needsResize(videoWidth, videoHeight)) {
                        nextState = PlayStateParams.PLAYING_WAIT_FOR_SIZE;
                        updateState(nextState);
                    } else {
                        nextState = PlayStateParams.PLAYING;
                        notifyBeforeStateChange(nextState);
                        mediaPlayer.start();
                        changeState(nextState);
                    }
                    break;
                case PREPARING_SEEK: //pend了seek事件
                    // Seeks and then starts without a size check. A later onSeekComplete in
                    // PLAYING performs that check.
                    nextState = PlayStateParams.PLAYING;
                    notifyBeforeStateChange(nextState);
                    mediaPlayer.seekTo(pendingSeekPosition);
                    mediaPlayer.start();
                    changeState(nextState);
                    break;
                default:
                    // A prepared event in any non-preparing state only logs and leaves the state
                    // as it is.
                    PlayerLog.warn("prepared without in preparing state");
                    break;
            }
        }
    };

    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Only PLAYING becomes COMPLETE, and completion in other states is only logged. The
            // player is kept, so seekTo from COMPLETE can restart it.
            switch (state) {
                case PLAYING://由播放状态完成到完成状态
                    updateState(PlayStateParams.COMPLETE);
                    break;
                default:
                    PlayerLog.warn("complete without playing state");
                    break;
            }
        }
    };

    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The extra info listener receives every event before the internal handling, and its
            // return value is ignored.
            if (userInfoListener != null) {
                userInfoListener.onInfo(mp, what, extra);
            }

            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    PlayerLog.debug("MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    PlayerLog.debug("MEDIA_INFO_VIDEO_RENDERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    PlayerLog.debug("MEDIA_INFO_BUFFERING_START:");
                    // Buffering start and end only set isBuffering and notify listeners. The
                    // playback state does not change.
                    isBuffering = true;
                    for (StateListener listener : stateListeners) {
                        listener.onBufferingStart();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    PlayerLog.debug("MEDIA_INFO_BUFFERING_END:");
                    isBuffering = false;
                    for (StateListener listener : stateListeners) {
                        listener.onBufferingEnd();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    PlayerLog.debug("MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    PlayerLog.debug("MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    PlayerLog.debug("MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    PlayerLog.debug("MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    PlayerLog.debug("MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    PlayerLog.debug("MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // The rotation is stored so that a render view attached later gets it too, and
                    // it is applied now to the current one.
                    videoRotation = extra;
                    PlayerLog.debug("MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    if (renderView != null) {
                        renderView.setVideoRotation(extra);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    PlayerLog.debug("MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
            }
            // Returns true for every event, whether handled or not.
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener userInfoListener;

    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            // Listeners hear about the error before any release or transition.
            for (StateListener listener : stateListeners) {
                listener.onError2(framework_err, impl_err);
            }

            // States before the player is open only release any player. Every other state releases
            // it and falls back to CAN_START. For example, an error while PLAYING leaves URI and
            // surface in place, and start() reopens from the beginning.
            switch (state) {
                case IDLE:
                case SUR_CRET:
                case CAN_START:
                case SET_DATA://没有open,没有意义
                case SET_DATA_WITH_START:
                case SET_DATA_WITH_PAUSE://只要open失败,这一步可能产生意义吗
                    releasePlayer();
                    break;
                default: {
                    PlayStateParams nextState = PlayStateParams.CAN_START;
                    notifyBeforeStateChange(nextState);
                    releasePlayer();
                    changeState(nextState);
                    break;
                }
            }
            return true;
        }
    };

    IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            // Only PLAYING re-checks sizes after a seek, pausing into PLAYING_WAIT_FOR_SIZE when
            // the surface differs. Other states only log.
            switch (state) {
                case PLAYING:
                    if (!needsResize(videoWidth, videoHeight)) {
                        return;
                    }
                    PlayStateParams nextState = PlayStateParams.PLAYING_WAIT_FOR_SIZE;
                    notifyBeforeStateChange(nextState);
                    mediaPlayer.pause();
                    changeState(nextState);
                    break;
                default:
                    PlayerLog.warn("seek complete without in seeking state");
                    break;
            }
        }
    };

}
