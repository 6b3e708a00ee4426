/*
 * Feeds RemoteMessage data straight into PscFirebaseMessagingService and checks the notification
 * it posts, the route its tap takes through Home, the token upload and the log-out push. posted
 * reads the system notification list kept by Robolectric. tapNotification replays the first
 * notification's content intent into Home and returns the screen Home starts for it. Nothing is
 * shown or uploaded until a user is signed in, so each test signs in before the parts that expect
 * output.
 */
package com.alsavia.aspire_entrance;

import static com.alsavia.aspire_entrance.HomeScreensTest.count;
import static com.alsavia.aspire_entrance.HomeScreensTest.next;
import static com.alsavia.aspire_entrance.HomeScreensTest.openHome;
import static com.alsavia.aspire_entrance.TestBackend.idleUntil;
import static com.alsavia.aspire_entrance.TestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alsavia.aspire_entrance.FCM.PscFirebaseMessagingService;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.News.News_2;
import com.alsavia.aspire_entrance.Home.Notifications.Notifications;
import com.alsavia.aspire_entrance.Login.Login;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Push messages: the notification, its tap through Home, the local "task" broadcast and the token upload. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * The recording backend, read here for the fcm_update and notifications_get requests.
     */
    private final BackendServer backend = TestBackend.get();

    /**
     * All notifications currently posted through the NotificationManager, as Robolectric's shadow
     * keeps them.
     */
    private static List<Notification> posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** The screen Home opens for the push whose notification is showing. */
    private static Intent tapNotification() {
        // Only the first notification is replayed; the size check after the second push shows that
        // at most one stays posted.
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(Home.class.getName(), tap.getComponent().getClassName());
        // Home is built from the saved tap intent, and the helper waits until Home starts a
        // screen. That screen's intent is returned without the screen being launched.
        Home home = Robolectric.buildActivity(Home.class, tap).setup().get();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aPushShowsItsNotificationWhoseTapOpensItsScreenThroughHome() throws Exception {
        PscFirebaseMessagingService service = Robolectric.setupService(PscFirebaseMessagingService.class);
        // A type 4 push with an id, a title and a message; it is sent again after sign-in.
        Map<String, String> general = Map.of("id", "7", "type", "4", "title", "Exam on Monday", "message", "Bring your hall ticket.");
        service.onMessageReceived(new RemoteMessage(general));
        service.onNewToken("token-before-sign-in");
        // Before any sign-in, the push posts nothing and the token is not uploaded.
        assertTrue(posted().isEmpty()); // nobody signed in: no notification and no upload
        assertTrue(backend.requests("Notification/fcm_update").stream().noneMatch(r -> "token-before-sign-in".equals(r.get("fcm"))));

        int userId = TestBackend.signIn("7000000010", "Gita");
        // With a user signed in, the new token goes up with that user's id; the wait ends when
        // such a request is recorded.
        service.onNewToken("token-7000000010");
        idleUntil(() -> backend.requests("Notification/fcm_update").stream().anyMatch(r ->
                String.valueOf(userId).equals(r.get("user_id")) && "token-7000000010".equals(r.get("fcm"))));

        Notifications open = Robolectric.buildActivity(Notifications.class).setup().get();
        // The list shows two notifications before the push. The load count is taken after that, so
        // the reload the push triggers can be counted.
        idleUntil(() -> count(open, R.id.notifRV) == 2);
        int loads = backend.requests("Notification/notifications_get").size();
        service.onMessageReceived(new RemoteMessage(general));
        assertEquals("Exam on Monday", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        // The push also raises the unread count kept in the "notif" preferences to 1.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("notif", 0).getInt("count", 0));
        // the "task" broadcast of type 4 makes the open list reload
        idleUntil(() -> backend.requests("Notification/notifications_get").size() == loads + 1);
        // Tapping a type 4 push's notification opens the Notifications list.
        assertEquals(Notifications.class.getName(), tapNotification().getComponent().getClassName());

        // A type 2 push with an author and an empty image replaces the earlier notification, so
        // only one stays posted.
        service.onMessageReceived(new RemoteMessage(Map.of("id", "8", "type", "2", "title", "Results out",
                "message", "KEAM results are published.", "author", "Exam cell", "image", "")));
        assertEquals(1, posted().size());
        assertEquals("Results out", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Its tap opens News_2 and passes on the push's title, its message as description, and its
        // author.
        Intent news = tapNotification();
        assertEquals(News_2.class.getName(), news.getComponent().getClassName());
        assertEquals("Results out", news.getStringExtra("title"));
        assertEquals("KEAM results are published.", news.getStringExtra("description"));
        assertEquals("Exam cell", news.getStringExtra("author"));
    }

    @Test
    public void anExpiredUserPushLogsTheOpenHomeOut() throws Exception {
        // openHome signs a user in and shows Home before the push arrives.
        Home home = openHome("7000000011", "Hari");
        PscFirebaseMessagingService service = Robolectric.setupService(PscFirebaseMessagingService.class);
        // A type 9 push arrives while Home is open.
        service.onMessageReceived(new RemoteMessage(Map.of("id", "9", "type", "9", "title", "Signed in elsewhere",
                "message", "Your account was opened on another phone.")));
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Home starts Login marked isExpiredUser and the stored user_id goes back to 0, which
        // signs the user out.
        assertTrue(next(home, Login.class).getBooleanExtra("isExpiredUser", false));
        assertEquals(0, prefs().getInt("user_id", 0));
    }
}
