// Stand-in for Google Mobile Ads' banner view: a view group with no children; loading a banner gets
// no ad, so nothing is ever shown in it and it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Ad size and ad unit attributes in attrs are not read.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in ad service has no ad to give, and no listener is set on a banner here. */
    public void loadAd(AdRequest adRequest) {
    }
}
