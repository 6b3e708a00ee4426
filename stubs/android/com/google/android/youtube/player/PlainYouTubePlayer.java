// Stand-in for the YouTube Android Player API's player: a plain player without media that keeps play
// state (cued video, playing or paused, position, duration) and calls the listeners as a player would.
// Every cued video lasts VIDEO_LENGTH_MILLIS; the position runs on the main looper's clock, and the end of
// the video is posted to the main looper.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * No buffering, ad or error events are ever sent, unlike the real player.
 */
class PlainYouTubePlayer implements YouTubePlayer {
    static final int VIDEO_LENGTH_MILLIS = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private String videoId;
    private int durationMillis;
    private int positionMillis;
    private long playStartedAt;
    private boolean playing;
    private boolean started;

    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            positionMillis = durationMillis;
            playing = false;
            if (playbackListener != null) playbackListener.onStopped();
            if (stateListener != null) stateListener.onVideoEnded();
        }
    };

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    /** No controls are drawn in any style. */
    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void cueVideo(String videoId) {
        handler.removeCallbacks(videoEnd);
        this.videoId = videoId;
        durationMillis = VIDEO_LENGTH_MILLIS;
        positionMillis = 0;
        playing = false;
        started = false;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    @Override
    public void play() {
        if (videoId == null || playing) return;
        if (positionMillis >= durationMillis) positionMillis = 0;
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        handler.postDelayed(videoEnd, durationMillis - positionMillis);
        if (!started) {
            started = true;
            if (stateListener != null) stateListener.onVideoStarted();
        }
        if (playbackListener != null) playbackListener.onPlaying();
    }

    @Override
    public void pause() {
        if (!playing) return;
        positionMillis = getCurrentTimeMillis();
        playing = false;
        handler.removeCallbacks(videoEnd);
        if (playbackListener != null) playbackListener.onPaused();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getDurationMillis() {
        return durationMillis;
    }

    @Override
    public int getCurrentTimeMillis() {
        if (!playing) return positionMillis;
        return (int) Math.min(durationMillis, positionMillis + SystemClock.uptimeMillis() - playStartedAt);
    }

    @Override
    public void seekToMillis(int milliSeconds) {
        positionMillis = Math.max(0, Math.min(durationMillis, milliSeconds));
        if (playing) {
            playStartedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(videoEnd);
            handler.postDelayed(videoEnd, durationMillis - positionMillis);
        }
        if (playbackListener != null) playbackListener.onSeekTo(positionMillis);
    }

    @Override
    public void seekRelativeMillis(int milliSeconds) {
        seekToMillis(getCurrentTimeMillis() + milliSeconds);
    }

    /**
     * Later calls still act on this player, only without listeners; the real player throws
     * IllegalStateException once released.
     */
    @Override
    public void release() {
        handler.removeCallbacks(videoEnd);
        playing = false;
        stateListener = null;
        playbackListener = null;
    }
}
