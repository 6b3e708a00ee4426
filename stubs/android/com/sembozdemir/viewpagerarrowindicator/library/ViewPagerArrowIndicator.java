// Stand-in for ViewPagerArrowIndicator: the app only declares a field of this type, so it is an empty View.
package com.sembozdemir.viewpagerarrowindicator.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerArrowIndicator extends View {

    public ViewPagerArrowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
