// Stand-in for the dl7 IjkPlayerView: the video screen's player view, playing through IjkVideoView (Android's VideoView).
package com.dl7.player.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dl7.player.a.f_2;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerView extends FrameLayout {

    // Info codes given to the outside info listener as the state changes.
    private static final int STATE_PREPARING = 332;
    private static final int STATE_PREPARED = 333;
    private static final int STATE_PLAYING = 334;
    private static final int STATE_PAUSED = 335;
    private static final int STATE_COMPLETED = 336;
    private static final int STATE_ERROR = 337;
    private static final int CONTROLLER_SHOW_MS = 5000;
    private static final int SEEK_MAX = 1000;

    /** Cover image, shown until the video plays. */
    public ImageView a;
    /** Current-time label (the one given to setTvCurTime). */
    public TextView b;
    /** Current position in ms; -1 when there is none. */
    public int i_3 = -1;

    private IjkVideoView videoView;
    private ImageView ivPlay;
    private SeekBar seekBar;
    private View bottomBar;
    private TextView tvEndTime;
    private a_2 callBack;
    private IMediaPlayer.OnInfoListener outsideInfoListener;
    private final SeekBarHook seekBarHook = new SeekBarHook();
    private int state;
    private int skipPosition;
    private int slidingState;
    private boolean startWhenPrepared;
    private boolean resumeOnResume;
    private boolean fullscreen;
    private boolean tvPlayer;
    private boolean dragging;
    private boolean controllerShowing = true;
    private BroadcastReceiver networkReceiver;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                i_3 = videoView.getCurrentPosition();
                showProgress(i_3);
            }
            postDelayed(this, 1000);
        }
    };

    // The controller hides a while after it shows, and the player then asks the host for fullscreen.
    private final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && !tvPlayer) {
                a(false);
                if (callBack != null) {
                    callBack.a();
                }
            }
        }
    };

    public IjkPlayerView(Context context) {
        super(context);
        a = new ImageView(context);
        a.setScaleType(ImageView.ScaleType.CENTER_CROP);
        attachChildren();
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a = new ImageView(context);
        a.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachChildren();
    }

    /** Uses the IjkVideoView the layout put inside this view (or adds one), with the cover laid over it. */
    private void attachChildren() {
        videoView = findVideoView(this);
        if (videoView == null) {
            videoView = new IjkVideoView(getContext());
            addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        ViewGroup parent = (ViewGroup) videoView.getParent();
        parent.addView(a, parent.indexOfChild(videoView) + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoCompleted();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopProgress();
                state = STATE_ERROR;
                startWhenPrepared = false;
                a.setVisibility(VISIBLE);
                setPlayIcon(false);
                report(STATE_ERROR, what);
                return true;
            }
        });
    }

    private static IjkVideoView findVideoView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof IjkVideoView) {
                return (IjkVideoView) child;
            }
            if (child instanceof ViewGroup) {
                IjkVideoView found = findVideoView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the video (a URL or a local path); start() plays it. */
    public IjkPlayerView setVideoPath(String path) {
        stopProgress();
        state = STATE_PREPARING;
        startWhenPrepared = false;
        a.setVisibility(VISIBLE);
        setPlayIcon(false);
        videoView.setVideoPath(path);
        report(STATE_PREPARING, 0);
        return this;
    }

    /** Plays: at once when the video is ready, else as soon as it is prepared. */
    public void start() {
        if (state == 0 || state == STATE_ERROR) {
            return;
        }
        videoView.start();
        if (state == STATE_PREPARING) {
            startWhenPrepared = true;
        } else {
            onPlaying();
        }
    }

    /** Position in ms to start from once the video is prepared. */
    public void setSkipPosition(int position) {
        skipPosition = position;
        i_3 = position;
    }

    private void onVideoPrepared() {
        state = STATE_PREPARED;
        int duration = videoView.getDuration();
        if (tvEndTime != null && !tvPlayer) {
            tvEndTime.setText(formatTime(duration));
        }
        report(STATE_PREPARED, 0);
        if (callBack != null) {
            callBack.a(duration);
        }
        if (skipPosition > 0 && skipPosition < duration) {
            videoView.seekTo(skipPosition);
        }
        skipPosition = 0;
        if (startWhenPrepared) {
            startWhenPrepared = false;
            onPlaying();
        }
    }

    private void onPlaying() {
        state = STATE_PLAYING;
        a.setVisibility(GONE);
        setPlayIcon(true);
        startProgress();
        a(true);
        report(STATE_PLAYING, 0);
        if (callBack != null) {
            callBack.c();
        }
    }

    private void onVideoCompleted() {
        stopProgress();
        state = STATE_COMPLETED;
        setPlayIcon(false);
        report(STATE_COMPLETED, 0);
        if (callBack != null) {
            callBack.b();
        }
    }

    private void pausePlayback() {
        startWhenPrepared = false;
        if (state == STATE_PLAYING) {
            videoView.pause();
            stopProgress();
            state = STATE_PAUSED;
            setPlayIcon(false);
            report(STATE_PAUSED, 0);
        }
    }

    private void stopPlayback() {
        pausePlayback();
        videoView.stopPlayback();
        state = 0;
        a.setVisibility(VISIBLE);
    }

    /** Plays when paused, pauses when playing. */
    public void n() {
        if (videoView.isPlaying() || startWhenPrepared) {
            pausePlayback();
        } else {
            start();
        }
    }

    /** Plays. */
    public void g() {
        start();
    }

    /** Pauses. */
    public void j() {
        pausePlayback();
    }

    /** Stops the video (a new one is about to be opened). */
    public void k() {
        stopPlayback();
    }

    /** Whether the video is playing. */
    public boolean i() {
        return videoView.isPlaying();
    }

    /** Host resumed: plays again if onPause (b()) stopped it while playing. */
    public void a() {
        if (resumeOnResume) {
            resumeOnResume = false;
            start();
        }
    }

    /** Host paused: pauses, remembering whether it was playing. */
    public void b() {
        resumeOnResume = state == STATE_PLAYING || startWhenPrepared;
        pausePlayback();
    }

    /** Host destroyed: stops the video. */
    public void c() {
        removeCallbacks(hideController);
        stopPlayback();
    }

    /** Host back press: consumed while the host shows the video fullscreen. */
    public boolean d() {
        return fullscreen;
    }

    /** Shows (true) or hides the controller (the bottom bar); shown, it hides again after a while of playing. */
    public void a(boolean show) {
        controllerShowing = show;
        if (bottomBar != null) {
            bottomBar.setVisibility(show ? VISIBLE : GONE);
        }
        removeCallbacks(hideController);
        if (show) {
            postDelayed(hideController, CONTROLLER_SHOW_MS);
        }
    }

    public boolean isControllerShowing() {
        return controllerShowing;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /** True while the video is cast to a TV: the shared play button, seek bar and labels are left to the cast. */
    public void setTvPlayer(boolean tvPlayer) {
        this.tvPlayer = tvPlayer;
        if (tvPlayer) {
            removeCallbacks(hideController);
        } else if (state == STATE_PLAYING) {
            setPlayIcon(videoView.isPlaying());
        }
    }

    /** The list beside the player scrolls (state != 0) or rests (0). */
    public void setIsSliding(int scrollState) {
        slidingState = scrollState;
    }

    /** Progress updates stop while the list slides. */
    public void onSlideStart() {
        stopProgress();
    }

    public void onSlideStop() {
        if (slidingState == 0 && state == STATE_PLAYING) {
            startProgress();
        }
    }

    public void setIvPlay(ImageView ivPlay) {
        this.ivPlay = ivPlay;
    }

    public void setPlayerSeek(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(seekBarHook);
    }

    public void setLlBottomBar(View bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void setTvCurTime(TextView tvCurTime) {
        this.b = tvCurTime;
    }

    public void setTvEndTime(TextView tvEndTime) {
        this.tvEndTime = tvEndTime;
    }

    public void setCallBack(a_2 callBack) {
        this.callBack = callBack;
    }

    /** Gets the player's state changes as info codes (332 preparing ... 337 error). */
    public void setmOutsideInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.outsideInfoListener = listener;
    }

    /** The seek bar's listener, which also hands its events to an outside listener. */
    public SeekBarHook m() {
        return seekBarHook;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isInitialStickyBroadcast() && !f_2.c(context) && callBack != null) {
                    callBack.e();
                }
            }
        };
        getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        stopProgress();
        removeCallbacks(hideController);
        super.onDetachedFromWindow();
    }

    private void startProgress() {
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    private void stopProgress() {
        removeCallbacks(progressUpdater);
    }

    private void showProgress(int position) {
        if (tvPlayer) {
            return;
        }
        int duration = videoView.getDuration();
        if (seekBar != null && !dragging && duration > 0) {
            seekBar.setProgress((int) ((long) position * SEEK_MAX / duration));
        }
        if (b != null) {
            b.setText(formatTime(position));
        }
    }

    private void setPlayIcon(boolean playing) {
        if (ivPlay != null && !tvPlayer) {
            ivPlay.setSelected(playing);
        }
    }

    private void report(int code, int extra) {
        if (outsideInfoListener != null) {
            outsideInfoListener.onInfo(videoView, code, extra);
        }
    }

    private static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Seek bar listener: seeks the video when a drag ends and hands every event to the outside listener. */
    public class SeekBarHook implements SeekBar.OnSeekBarChangeListener {
        private SeekBar.OnSeekBarChangeListener outside;
        private boolean outsideOnly;

        /** Adds an outside listener; with outsideOnly the player leaves seeking to it. */
        public void a(SeekBar.OnSeekBarChangeListener listener, boolean outsideOnly) {
            this.outside = listener;
            this.outsideOnly = outsideOnly;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && !tvPlayer && !outsideOnly && b != null) {
                b.setText(formatTime((int) ((long) videoView.getDuration() * progress / SEEK_MAX)));
            }
            if (outside != null) {
                outside.onProgressChanged(seekBar, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            dragging = true;
            if (outside != null) {
                outside.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            dragging = false;
            int duration = videoView.getDuration();
            if (!tvPlayer && !outsideOnly && duration > 0 && state != 0 && state != STATE_PREPARING && state != STATE_ERROR) {
                i_3 = (int) ((long) duration * seekBar.getProgress() / SEEK_MAX);
                videoView.seekTo(i_3);
            }
            if (outside != null) {
                outside.onStopTrackingTouch(seekBar);
            }
        }
    }

    /** What the host is told. */
    public interface a_2 {
        /** Asks for fullscreen: the controller hid while playing. */
        void a();

        /** The video completed. */
        void b();

        /** The video started playing. */
        void c();

        /** Not sent by this player: no event of it maps to this call. */
        void d();

        /** The network went down. */
        void e();

        /** The video is prepared; its duration in ms. */
        void a(long duration);
    }
}
