/*
 * A FrameLayout that fires its own click when a finger lifts, seen in dispatchTouchEvent before
 * its children handle the event. Once an ACTION_DOWN has been seen, the flag stays set, so every
 * later ACTION_UP calls performClick.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyCustomFrameLayout extends FrameLayout {

    private boolean actionDownReceived = false;

    public MyCustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                actionDownReceived = true;
                break;
            case MotionEvent.ACTION_UP:
                if (actionDownReceived) {
                    // Execute the onClick functionality here
                    performClick();
                }
                break;
            default:
                break;
        }

        // Passing the event on lets child views keep receiving touches as usual.
        return super.dispatchTouchEvent(ev);
    }
}
