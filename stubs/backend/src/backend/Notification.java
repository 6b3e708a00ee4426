package backend;

import static backend.BackendServer.intField;
import static backend.BackendServer.obj;

import java.util.Map;

/** Notification/*: push tokens (no push is sent: there is no push server here). */
final class Notification {
    private final Data data;

    Notification(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Notification/fcm_update", this::fcmUpdate);
    }

    private Object fcmUpdate(Map<String, String> form) {
        User u = data.user(intField(form, "user_id", 0));
        if (u == null) return obj("status", "false", "result", "User not found");
        u.fcm = form.get("fcm");
        return obj("status", "true", "result", "FCM token updated");
    }
}
