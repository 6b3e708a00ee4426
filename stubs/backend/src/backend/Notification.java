package backend;

import static backend.BackendServer.intField;
import static backend.BackendServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Notification/*: push tokens (no push is sent: there is no push server here) and the notification list. */
final class Notification {
    private final Data data;
    /** user id -> ids of the notifications already listed to that user (shown as read afterwards). */
    private final Map<Integer, Set<Integer>> seen = new HashMap<>();

    Notification(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Notification/fcm_update", this::fcmUpdate);
        routes.put("Notification/notifications_get", this::notifications);
    }

    private Object fcmUpdate(Map<String, String> form) {
        User u = data.user(intField(form, "user_id", 0));
        if (u == null) return obj("status", "false", "result", "User not found");
        u.fcm = form.get("fcm");
        return obj("status", "true", "result", "FCM token updated");
    }

    /** form: user_id, institute_id. The institute's notifications, newest first; status 0 until listed once. */
    private Object notifications(Map<String, String> form) {
        int userId = intField(form, "user_id", 0);
        if (data.user(userId) == null) return obj("status", false, "message", "User not found");
        int institute = intField(form, "institute_id", 0);
        Set<Integer> read = seen.computeIfAbsent(userId, k -> new HashSet<>());
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.array("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("institute_id").getAsInt() != institute) continue;
            int id = n.get("id").getAsInt();
            list.add(0, obj("id", id, "image", n.has("image") ? n.get("image").getAsString() : null,
                    "title", n.get("title").getAsString(), "message", n.get("message").getAsString(),
                    "type", n.get("type").getAsInt(), "status", read.contains(id) ? 1 : 0,
                    "author", n.has("author") ? n.get("author").getAsString() : null));
        }
        for (JsonElement e : data.array("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("institute_id").getAsInt() == institute) read.add(n.get("id").getAsInt());
        }
        return obj("status", true, "result", list.isEmpty() ? null : list);
    }
}
