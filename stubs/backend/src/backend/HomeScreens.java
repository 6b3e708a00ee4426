package backend;

import static backend.BackendServer.date;
import static backend.BackendServer.intField;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The screens around Home: achievements, live classes, current affairs, attendance and issue
 * reports. A query that finds nothing answers status true with no result list, as the app expects
 * (it opens PageNotFound, or ends paging).
 */
final class HomeScreens {
    private static final int PAGE = 20;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Data data;
    /** Issue reports sent with question_issue_report, oldest first. */
    private final List<Map<String, Object>> reports = new ArrayList<>();

    HomeScreens(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Question/get_achievements_list", this::achievements);
        routes.put("Question/get_today_link", this::liveClasses);
        routes.put("Question/get_current_affair_questions", this::currentAffairQuestions);
        routes.put("Question/get_current_affair_date", this::currentAffairsByDate);
        routes.put("Performance/get_attendance", this::attendance);
        routes.put("Performance/get_attendance_summary", this::attendanceSummary);
        routes.put("Question/question_issue_report", this::issueReport);
    }

    /** form: institute_id, row (page number, 20 a page). */
    private Object achievements(Map<String, String> form) {
        int institute = intField(form, "institute_id", 0);
        int row = intField(form, "row", 0);
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : data.array("achievements")) {
            if (e.getAsJsonObject().get("institute_id").getAsInt() == institute) all.add(e);
        }
        int from = row * PAGE;
        List<JsonElement> page = from < all.size() ? all.subList(from, Math.min(all.size(), from + PAGE)) : List.of();
        return obj("status", true, "result", page.isEmpty() ? null : page);
    }

    /** form: institute_id. The institute's live classes of today, earliest first (seed "day" 0 is today). */
    private Object liveClasses(Map<String, String> form) {
        int institute = intField(form, "institute_id", 0);
        String today = LocalDate.now().toString();
        List<JsonElement> classes = new ArrayList<>();
        for (JsonElement e : data.array("live_classes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.has("day")) c.addProperty("date", date(c, "day"));
            if (num(c, "institute_id") == institute && c.get("date").getAsString().equals(today)) classes.add(c);
        }
        classes.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get("date").getAsString()
                + " " + e.getAsJsonObject().get("start_time").getAsString()));
        return obj("status", true, "result", classes.isEmpty() ? null : classes);
    }

    /** form: id (a current affair). Its questions and answers. */
    private Object currentAffairQuestions(Map<String, String> form) {
        JsonObject item = data.byId("current_affairs", intField(form, "id", 0));
        JsonArray questions = item != null && item.has("questions") ? item.getAsJsonArray("questions") : new JsonArray();
        return obj("status", true, "result", questions.size() == 0 ? null : questions);
    }

    /** form: first_date, second_date (d-M-yyyy, either may be missing). Items in range, with their questions. */
    private Object currentAffairsByDate(Map<String, String> form) {
        LocalDate first = dayMonthYear(form.get("first_date"));
        LocalDate second = dayMonthYear(form.get("second_date"));
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : data.array("current_affairs")) {
            LocalDate d = LocalDate.parse(e.getAsJsonObject().get("date").getAsString(), ISO);
            if ((first == null || !d.isBefore(first)) && (second == null || !d.isAfter(second))) items.add(e);
        }
        return obj("status", true, "result", items.isEmpty() ? null : items);
    }

    /** form: user_id, from, to (yyyy-MM-dd). The user's present and leave days in the range. */
    private Object attendance(Map<String, String> form) {
        LocalDate from = LocalDate.parse(form.get("from"), ISO);
        LocalDate to = LocalDate.parse(form.get("to"), ISO);
        List<Object> present = new ArrayList<>();
        List<Object> leave = new ArrayList<>();
        for (JsonObject a : attendanceOf(intField(form, "user_id", 0), from, to)) {
            ("present".equals(a.get("status").getAsString()) ? present : leave).add(obj("date", a.get("date").getAsString()));
        }
        return obj("status", true, "present", present, "leave", leave);
    }

    /** form: user_id, from, to (dd-MM-yyyy). Counts; holidays are the other days of the range. */
    private Object attendanceSummary(Map<String, String> form) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        LocalDate from = LocalDate.parse(form.get("from"), f);
        LocalDate to = LocalDate.parse(form.get("to"), f);
        int present = 0;
        int leave = 0;
        for (JsonObject a : attendanceOf(intField(form, "user_id", 0), from, to)) {
            if ("present".equals(a.get("status").getAsString())) present++;
            else leave++;
        }
        int days = (int) ChronoUnit.DAYS.between(from, to) + 1;
        return obj("status", true, "present", present, "leave", leave, "holiday", Math.max(0, days - present - leave));
    }

    /** form: user_id, type, con_id, description, institute_status, institute_id. */
    private Object issueReport(Map<String, String> form) {
        String description = form.get("description");
        if (data.user(intField(form, "user_id", 0)) == null) return obj("status", false, "result", "User not found");
        if (description == null || description.trim().isEmpty()) return obj("status", false, "result", "Description required");
        reports.add(obj("user_id", intField(form, "user_id", 0), "type", intField(form, "type", 0),
                "con_id", intField(form, "con_id", 0), "description", description,
                "institute_status", intField(form, "institute_status", 0), "institute_id", intField(form, "institute_id", 0)));
        return obj("status", true, "result", "Issue reported. Thank you");
    }

    /** The institute's register: marks a user present or on leave on a day (yyyy-MM-dd), replacing an earlier mark. */
    static void mark(Data data, int userId, String date, boolean present) {
        if (!data.seed.has("attendance")) data.seed.add("attendance", new JsonArray());
        JsonArray register = data.array("attendance");
        for (int i = register.size() - 1; i >= 0; i--) {
            JsonObject a = register.get(i).getAsJsonObject();
            if (a.get("user_id").getAsInt() == userId && a.get("date").getAsString().equals(date)) register.remove(i);
        }
        JsonObject a = new JsonObject();
        a.addProperty("user_id", userId);
        a.addProperty("date", date);
        a.addProperty("status", present ? "present" : "leave");
        register.add(a);
    }

    /** Adds a live class to the institute's schedule. */
    static void schedule(Data data, int instituteId, String title, String date, String startTime, String endTime, String link) {
        if (!data.seed.has("live_classes")) data.seed.add("live_classes", new JsonArray());
        JsonObject c = new JsonObject();
        c.addProperty("institute_id", instituteId);
        c.addProperty("title", title);
        c.addProperty("date", date);
        c.addProperty("start_time", startTime);
        c.addProperty("end_time", endTime);
        c.addProperty("link", link);
        data.array("live_classes").add(c);
    }

    private List<JsonObject> attendanceOf(int userId, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.array("attendance")) {
            JsonObject a = e.getAsJsonObject();
            LocalDate d = LocalDate.parse(a.get("date").getAsString(), ISO);
            if (a.get("user_id").getAsInt() == userId && !d.isBefore(from) && !d.isAfter(to)) out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> a.get("date").getAsString()));
        return out;
    }

    private static LocalDate dayMonthYear(String s) {
        return s == null || s.isEmpty() ? null : LocalDate.parse(s, DateTimeFormatter.ofPattern("d-M-yyyy"));
    }
}
