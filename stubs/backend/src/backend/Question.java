package backend;

import static backend.BackendServer.intField;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Question/get_home_data: the home screen data. */
final class Question {
    private final Data data;

    Question(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Question/get_home_data", this::homeData);
    }

    /** form: id (user id), institute_id. Content follows the institute the user registered with. */
    private Object homeData(Map<String, String> form) {
        User u = data.user(intField(form, "id", 0));
        if (u == null) return obj("status", false, "message", "User not found");
        JsonObject app = data.app();
        JsonObject institute = data.institute(u.instituteId);
        String number = institute != null ? institute.get("number").getAsString() : null;

        List<JsonElement> achievements = new ArrayList<>();
        for (JsonElement e : data.array("achievements")) {
            if (e.getAsJsonObject().get("institute_id").getAsInt() == u.instituteId) achievements.add(e);
        }
        List<JsonElement> currentAffairs = new ArrayList<>();
        data.array("current_affairs").forEach(currentAffairs::add);
        currentAffairs.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get("date").getAsString()).reversed());
        List<Object> userCourses = new ArrayList<>();
        for (int courseId : u.courses) {
            for (JsonElement e : data.array("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsInt() == courseId) userCourses.add(obj("id", courseId, "name", c.get("name").getAsString()));
            }
        }
        // Paid or trial time ends after its last day: the user is answered as unpaid from then on.
        LocalDate expiry = u.paidOn == null ? null
                : u.paidOn.plusDays(app.get(u.paymentStatus == 2 ? "trial_days" : "subscription_days").getAsInt());
        String expDate = expiry == null ? null : expiry.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        int paymentStatus = expiry != null && expiry.isBefore(LocalDate.now()) ? 0 : u.paymentStatus;

        return obj(
                "status", true,
                "user", obj("id", String.valueOf(u.id), "user_name", u.name, "phone", u.phone,
                        "email", orEmpty(u.email), "address", orEmpty(u.address), "prof_image", orEmpty(u.profImage),
                        "auth_key", u.token, "institute_id", String.valueOf(u.instituteId)),
                "banner", data.array("banners"),
                "courses", data.array("courses"),
                "news", data.array("news"),
                "achievement", achievements,
                "currentaffair", currentAffairs,
                "standard", data.array("standards"),
                "user_course", userCourses,
                "plus_one", subjectCounts(2),
                "plus_two", subjectCounts(3),
                "admob", obj("entrance", app.get("admob_entrance").getAsInt()),
                "app_details", obj("app_name", app.get("app_name").getAsString(), "number", number),
                "number", number,
                "course", institute != null ? obj("course_id", institute.get("course_id").getAsInt()) : null,
                "y_key", app.get("y_key").getAsString(),
                "aspire_version", app.get("version").getAsInt(),
                "payment_status", paymentStatus,
                "subscription_status", u.paymentStatus == 1 ? 1 : 0,
                "exp_date", expDate);
    }

    /**
     * Per subject of the standard (subject: its id): its chapters, questions, assignment questions,
     * sub-chapters with theory and with important points, and videos.
     */
    private List<Object> subjectCounts(int standard) {
        List<Object> out = new ArrayList<>();
        for (JsonObject s : data.rows("subjects")) {
            int sub = num(s, "sub_id");
            Predicate<JsonObject> of = r -> num(r, "sub_id") == sub && num(r, "standard") == standard;
            if (!of.test(s)) continue;
            Predicate<JsonObject> inChapter = r -> {
                JsonObject c = data.byId("chapters", num(r, "chapter_id"));
                return c != null && of.test(c);
            };
            out.add(obj("subject", String.valueOf(sub), "chapter", count("chapters", of),
                    "question", count("questions", of.and(q -> !Learning.isAssignment(q))),
                    "assignment", count("questions", of.and(Learning::isAssignment)),
                    "theory", count("sub_chapters", inChapter.and(r -> r.has("theory"))),
                    "important", count("sub_chapters", inChapter.and(r -> r.has("points"))),
                    "videos", count("videos", of)));
        }
        return out;
    }

    private String count(String key, Predicate<JsonObject> which) {
        return String.valueOf(data.rows(key).stream().filter(which).count());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
