// Stand-in for the YouTube Android Player API's player view: an empty FrameLayout whose initialize(...)
// hands a PlainYouTubePlayer to the listener (posted to the main looper). There is no key check here.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /**
     * Any context is accepted; the real view requires a YouTubeBaseActivity and throws otherwise.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new PlainYouTubePlayer(), false);
            }
        });
    }
}
