/*
 * Builds Splash, takes the activity it started next, builds that screen from the same intent, lets
 * pending work settle, then prints the screen's class name and every visible non-empty text in its
 * view tree.
 */
package com.alsavia.aspire_entrance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavia.aspire_entrance.Launcher.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host (not part of the test run; see the README):
 * Splash against the backend replacement, then the screen it routes to, printed with its texts.
 * -Dstart.phone=NUMBER signs that number in first (a new one is registered), so Splash opens Home.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starts the backend replacement before Splash makes any request.
        TestBackend.get();
        String phone = System.getProperty("start.phone");
        // Runs only when the property is set; without it Splash sees no signed-in user.
        if (phone != null) TestBackend.signIn(phone, "New user");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class named in the started intent, loaded as an Activity subclass so Robolectric can
        // build it.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        // The two idleUntil calls with an always-true condition sit around a one-second pause, so
        // work that completes during the pause is processed before the screen is printed.
        TestBackend.idleUntil(() -> true);
        Thread.sleep(1000);
        TestBackend.idleUntil(() -> true);
        System.out.println("Splash -> " + screen.getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    /**
     * Depth-first walk; a view that is not shown is skipped together with its children, which are
     * not shown either.
     */
    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
