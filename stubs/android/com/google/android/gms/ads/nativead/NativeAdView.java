// Stand-in for Google Mobile Ads' native ad container: a FrameLayout. The stand-in ad service never
// loads a native ad, so the asset views registered here are not bound to anything.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    /**
     * Drops the ad; the real view tracks its clicks and impressions.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
