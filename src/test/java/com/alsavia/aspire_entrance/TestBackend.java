/*
 * Gives every Robolectric test a running local backend and the tools to drive the app against it.
 * get starts the shared BackendServer once and resets per-process app state on every call. signIn
 * talks to that server synchronously through the app's own ApiInterface and leaves a session in
 * the shared preferences the screens read. withBackendDown and withBackendErrors swap ApiClient's
 * Retrofit for the length of a block and always put it back. Replies arrive on the main looper, so
 * tests wait with idleUntil and press buttons with click, which finds a view by its visible text.
 */
package com.alsavia.aspire_entrance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.Model.OtpResponse;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend replacement for the tests: one server per test JVM on a free port of 127.0.0.1, with
 * ApiClient pointed at it. Retrofit answers on the main looper (as on a device), so the tests idle
 * that looper until the answer has been handled.
 */
public final class TestBackend {
    /**
     * Shared by every test class in the JVM and never stopped here, so its request log holds all
     * tests' traffic: tests filter by their own user or compare counts taken before and after.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * The server, started on the first call. Each call (one a test) also starts the app as a new
     * process would: it creates the manifest's Picasso provider, which Robolectric leaves to the
     * test, and drops the LocalBroadcastManager that an earlier test's looper holds.
     */
    public static synchronized BackendServer get() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            // The library keeps its singleton in this private static field. Clearing it makes the
            // next getInstance build a manager bound to the current main looper. A missing field
            // fails the test at once instead of leaving a stale manager.
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            // Retrofit picks its Android platform, which posts callbacks to the main looper, when
            // the VM name reads Dalvik. It is set before the server and any client here, so
            // replies arrive where idleUntil idles.
            System.setProperty("java.vm.name", "Dalvik");
            server = new BackendServer(0);
            server.start();
            // Set once, after start; later calls skip this block, so every test in the JVM sees
            // the same base URL.
            System.setProperty("api.base_url", server.baseUrl());
        }
        return server;
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs the steps with the app's API client pointed at a port where nothing listens. */
    public static void withBackendDown(Step steps) throws Exception {
        int closed;
        // Binding port 0 lets the operating system pick a free port. Try-with-resources closes the
        // socket before the URL is used, so connections to that port are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        withBaseUrl("http://127.0.0.1:" + closed + "/", steps);
    }

    /** Runs the steps with the app's API client answered HTTP 404 (a null body) on every request. */
    public static void withBackendErrors(Step steps) throws Exception {
        // Every path now sits under a prefix the server does not serve. get is called first so
        // that a base URL exists even if no test has started the server yet.
        withBaseUrl(get().baseUrl() + "missing/", steps);
    }

    private static void withBaseUrl(String baseUrl, Step steps) throws Exception {
        // ApiClient keeps its Retrofit in a private static field, so the test swaps it directly
        // rather than through any setter.
        Field client = ApiClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        // Read through getClient before the swap, so the value restored afterwards is the client
        // the app was using.
        Object live = ApiClient.getClient();
        client.set(null, new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build());
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing step does not leave later tests pointed at a dead
            // or erroring URL.
            client.set(null, live);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is in real time. The 5 ms sleeps give the server's threads time to answer
        // between idles of the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the app");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs whatever the app posted in the same pass,
        // such as work that follows the reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
    }

    /**
     * Signs a number in through the backend as Otp and Details would (a new number is registered
     * with the given name) and stores the session in the prefs. Returns the user id.
     */
    public static int signIn(String phone, String name) throws Exception {
        get();
        // These calls use execute, so they finish synchronously without the main looper. The login
        // reply is not read. The OTP comes straight from the server through otpFor.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        String token = api.generateToken(ApiClient.apiKey, phone).execute().body().getToken();
        api.login(ApiClient.apiKey, phone, token, Constants.INSTITUTE_ID).execute();
        OtpResponse otp = api.verifyOtp(ApiClient.apiKey, server.otpFor(phone), phone, Constants.INSTITUTE_ID).execute().body();
        String session = otp.getToken();
        int instituteId = otp.getInstitute_id();
        // An institute id of -1 in the OTP reply marks a number with no account yet. The number is
        // then registered under the given name, and the register reply's token replaces the OTP
        // token.
        if (instituteId == -1) {
            session = api.register(ApiClient.apiKey, otp.getId(), name, "", "", null, "",
                    Constants.INSTITUTE_ID, Constants.INSTITUTE_ID).execute().body().getToken();
            instituteId = Constants.INSTITUTE_ID;
        }
        // commit writes synchronously, unlike apply, so an activity built right after signIn
        // already reads user_id, institute_id and token.
        prefs().edit().putInt("user_id", otp.getId()).putInt("institute_id", instituteId)
                .putString("token", session).commit();
        return otp.getId();
    }

    /** Clicks the view showing this text, as a user would (XML onClick handlers included). */
    public static void click(Activity activity, String text) {
        // Only the first shown match in depth-first order is clicked, so when text repeats on
        // screen the earliest one wins.
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\"");
        v.performClick();
    }

    static View find(View v, String text) {
        // isShown needs the view and all its ancestors to be visible and attached, so hidden
        // copies are skipped. contentEquals compares characters, so styled text still matches.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched in index order, depth first, and the first non-null result
            // ends the search. A leaf that does not match yields null.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
