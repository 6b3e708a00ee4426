// Stand-in for Google Mobile Ads' banner view: an empty view; loading a banner gets no ad, so nothing
// is ever shown in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in ad service has no ad to give, and no listener is set on a banner here. */
    public void loadAd(AdRequest adRequest) {
    }
}
