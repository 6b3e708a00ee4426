/*
 * Runs the video screens against the shared BackendServer, using helpers from ContentTest. It
 * covers the chapter video list and its paid-only actions, the Videos2 player and its view-status
 * reports, and the Class screen's public, private, scheduled and video lists. A payment change
 * made on the server reaches the app only after Home stores payment_status in the prefs. Tests
 * that change it therefore rebuild Home and wait for the stored value. Playback time passes by
 * advancing the simulated main looper.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.ContentTest.choose;
import static com.alsavia.aspire_entrance.ContentTest.last;
import static com.alsavia.aspire_entrance.ContentTest.list;
import static com.alsavia.aspire_entrance.ContentTest.next;
import static com.alsavia.aspire_entrance.ContentTest.open;
import static com.alsavia.aspire_entrance.ContentTest.row;
import static com.alsavia.aspire_entrance.ContentTest.session;
import static com.alsavia.aspire_entrance.ContentTest.text;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Class.Class;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.Videos.Videos;
import com.alsavia.aspire_entrance.Home.Videos.Videos2;
import com.alsavia.aspire_entrance.Payment.PaymentAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;

import backend.BackendServer;

/** Videos, the player and class videos, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private final BackendServer backend = TestBackend.get();

    /**
     * The chapter list's extras. videoType 2 comes back as the video_type field the server
     * receives.
     */
    private static final Intent CHAPTER_VIDEOS = new Intent().putExtra("subject_id", 4).putExtra("standard_id", 2)
            .putExtra("chapter_id", 101).putExtra("chapter_name", "Units and Measurement").putExtra("type", 2)
            .putExtra("isToday", false).putExtra("videoType", 2);

    /**
     * The drawable's source resource id tells the two bookmark icons apart: bookmark_first_24
     * before saving and bookmark_24 after.
     */
    private static int icon(RecyclerView rows) {
        ImageButton bookmark = row(rows, 0).findViewById(R.id.videos_icon);
        return shadowOf(bookmark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videosOpenThePlayerAndKeepBookmarksOnlyForAPaidUser() throws Exception {
        int userId = session("7300000010");
        // An unpaid session still loads the list; only opening a video and bookmarking are held
        // back.
        Videos unpaid = open(Videos.class, CHAPTER_VIDEOS);
        RecyclerView rows = list(unpaid, R.id.videosRV);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2", last(backend, "Video/get_videos").get("video_type"));
        assertEquals("SI units in ten minutes", text(row(rows, 0), R.id.videos_text1));
        int bookmarks = backend.requests("Question/get_bookmark").size();
        row(rows, 0).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PaymentAlert && prompt.isShowing());
        prompt.dismiss();
        // Bookmarking while unpaid neither starts a screen nor sends a request, as the unchanged
        // bookmark count shows.
        row(rows, 0).findViewById(R.id.videos_icon).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(bookmarks, backend.requests("Question/get_bookmark").size());

        backend.setPaymentStatus(userId, 1);
        // Home is built so it reads the new status from the server and stores it. The wait on the
        // prefs makes the next list see a paid user.
        Robolectric.buildActivity(Home.class).setup();
        idleUntil(() -> prefs().getInt("payment_status", 0) == 1);
        Videos paid = open(Videos.class, CHAPTER_VIDEOS);
        RecyclerView paidRows = list(paid, R.id.videosRV);
        assertEquals(R.drawable.bookmark_first_24, icon(paidRows));
        row(paidRows, 0).findViewById(R.id.videos_icon).performClick();
        idleUntil(() -> backend.requests("Question/get_bookmark").size() == bookmarks + 1);
        assertEquals("901", last(backend, "Question/get_bookmark").get("con_id"));
        // A freshly opened list shows the saved icon, so the bookmark state comes back from the
        // server.
        assertEquals(R.drawable.bookmark_24, icon(list(open(Videos.class, CHAPTER_VIDEOS), R.id.videosRV)));

        row(paidRows, 0).performClick();
        // The row opens Videos2 with the video's id and its YouTube URL.
        Intent player = next(Videos2.class);
        assertEquals(901, player.getIntExtra("id", 0));
        assertEquals("https://www.youtube.com/watch?v=siUnits0101", player.getStringExtra("video_url"));
        // The overflow menu's Report item opens ExamPopup for this content with type 5.
        row(paidRows, 0).findViewById(R.id.more).performClick();
        choose("Report");
        Intent report = next(ExamPopup.class);
        assertEquals(901, report.getIntExtra("con_id", 0));
        assertEquals(5, report.getIntExtra("type", 0));
    }

    @Test
    public void thePlayerPlaysSeeksGoesFullScreenAndReportsTheViewStatus() throws Exception {
        int userId = session("7300000011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Videos2.class).putExtra("id", 901).putExtra("sub_id", 4)
                .putExtra("thumbnail", "v_si_units.jpg").putExtra("video_url", "https://www.youtube.com/watch?v=siUnits0101")
                .putExtra("heading", "SI units in ten minutes").putExtra("description", "The seven base units.");
        // The controller is kept so the configuration change and pause below act on this same
        // screen.
        ActivityController<Videos2> screen = Robolectric.buildActivity(Videos2.class, intent).setup();
        Videos2 player = screen.get();
        TextView duration = player.findViewById(R.id.durationTV);
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        // The duration shows once the player has loaded the one-minute video. Showing the player
        // also reports status 1 to video_summary.
        idleUntil(() -> "00:01:00".equals(duration.getText().toString()));
        Map<String, String> shown = last(backend, "Question/video_summary");
        assertEquals("901", shown.get("video_id"));
        assertEquals(String.valueOf(userId), shown.get("user_id"));
        assertEquals("1", shown.get("status"));

        player.findViewById(R.id.playBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Progress counts milliseconds: five simulated seconds of play land between 4000 and 5000.
        assertTrue(seekBar.getProgress() >= 4000 && seekBar.getProgress() <= 5000);
        TestBackend.click(player, "+10s");
        // Ten seconds on from about 4 to 5 s leaves progress at 14000 or more.
        assertTrue(seekBar.getProgress() >= 14000);
        TestBackend.click(player, "-10s");
        player.findViewById(R.id.playBtn).performClick();
        // After pausing, further looper time must not move the bar.
        int paused = seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(paused, seekBar.getProgress());

        // exitFullScreen requests landscape. A landscape configuration is then delivered to the
        // running controller.
        player.findViewById(R.id.exitFullScreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        Configuration turned = new Configuration(player.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(turned);
        assertSame(player, screen.get()); // turning keeps the screen, so playback goes on where it was
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Some seconds after turning, the screen hands orientation back to the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());

        player.findViewById(R.id.playBtn).performClick();
        // Sixty seconds of play reach the end of the one-minute video and show the end layout.
        // Pausing the screen then reports status 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, player.findViewById(R.id.videoEndLyt).getVisibility());
        screen.pause();
        idleUntil(() -> "0".equals(last(backend, "Question/video_summary").get("status")));

        // without the key from Home there is no player: the controls do nothing
        prefs().edit().remove("y_key").commit();
        Videos2 keyless = Robolectric.buildActivity(Videos2.class, intent).setup().get();
        keyless.findViewById(R.id.playBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The duration stays empty, as no player is made without the key.
        assertEquals("", ((TextView) keyless.findViewById(R.id.durationTV)).getText().toString());
    }

    /**
     * Class with its list fragment. The fragments show a reply only once their view is on screen;
     * on a device the first frame comes long before any reply, so here the window is shown and
     * drawn before the screen is created and the fragment's request goes out.
     */
    private static Class classes(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.class).putExtra("type", type).putExtra("sub_id", 4);
        ActivityController<Class> screen = Robolectric.buildActivity(Class.class, intent).visible();
        // Fifty simulated milliseconds let the already visible window draw its first frame before
        // onCreate runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // visible has already attached the window, so the remaining lifecycle steps are called one
        // by one instead of setup.
        return screen.create().start().postCreate(null).resume().get();
    }

    @Test
    public void classVideosListPublicAndPrivateClassesThatOpenThePlayer() throws Exception {
        int userId = session("7300000012");
        Class open = classes(Class.TYPE_PUBLIC);
        // Public classes: two rows, requested with course_id 1 and row 0.
        RecyclerView rows = list(open, R.id.allRV);
        assertEquals(2, rows.getAdapter().getItemCount());
        Map<String, String> sent = last(backend, "Question/get_public_videos");
        assertEquals("1", sent.get("course_id"));
        assertEquals("0", sent.get("row"));
        assertEquals("Vectors revision class", text(row(rows, 0), R.id.heading));
        row(rows, 0).performClick();
        Intent player = next(Videos2.class);
        assertEquals(951, player.getIntExtra("id", 0));
        // The end time travels as a date-time string, and the player shows its time with an AM/PM
        // marker.
        assertTrue(player.getStringExtra("end_time").endsWith(" 11:00:00"));
        Videos2 shown = Robolectric.buildActivity(Videos2.class, player).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.endTimeLyt).getVisibility());
        assertEquals("11:00:00 AM", ((TextView) shown.findViewById(R.id.endTimeTV)).getText().toString());
        // noon-hour times are read as noon: the end time shows its marker, the upload time how long ago it was
        LocalDateTime noon = LocalDate.now().atTime(12, 30);
        // When today's 12:30 is still ahead, yesterday's is used, so the upload time lies in the
        // past and reads as time ago.
        if (noon.isAfter(LocalDateTime.now())) noon = noon.minusDays(1);
        String at = noon.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Videos2 atNoon = Robolectric.buildActivity(Videos2.class, new Intent(player).putExtra("end_time", at)
                .putExtra("upload_time", at)).setup().get();
        assertEquals("12:30:00 PM", ((TextView) atNoon.findViewById(R.id.endTimeTV)).getText().toString());
        long uploaded = noon.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The expected text comes from the same DateUtils call with a minimum resolution of zero
        // and abbreviated units.
        assertEquals(DateUtils.getRelativeTimeSpanString(uploaded, new Date().getTime(), 0L, DateUtils.FORMAT_ABBREV_ALL).toString(),
                ((TextView) atNoon.findViewById(R.id.uploadTime)).getText().toString());

        Class own = classes(Class.TYPE_PRIVATE);
        RecyclerView ownRows = list(own, R.id.allRV);
        // Private classes: one row, requested with the signed-in user's id.
        assertEquals(1, ownRows.getAdapter().getItemCount());
        assertEquals(String.valueOf(userId), last(backend, "Question/get_private_videos").get("user_id"));
        assertEquals("Batch class: laws of motion", text(row(ownRows, 0), R.id.heading));
        row(ownRows, 0).performClick();
        assertEquals(954, next(Videos2.class).getIntExtra("id", 0));

        // scheduled classes (the screen's default) list the institute's own, video classes the public ones
        assertEquals(1, list(classes(Class.TYPE_SCHEDULED), R.id.allRV).getAdapter().getItemCount());
        assertEquals(2, list(classes(Class.TYPE_VIDEO), R.id.allRV).getAdapter().getItemCount());
        // an HTTP error on either list leads to the connection error screen
        TestBackend.withBackendErrors(() -> {
            // Each list type is built under the error backend. The screen must finish itself and
            // start ConnectionFail.
            for (int type : new int[]{Class.TYPE_PUBLIC, Class.TYPE_PRIVATE}) {
                Class failed = classes(type);
                idleUntil(failed::isFinishing);
                next(ConnectionFail.class);
            }
        });
    }
}
