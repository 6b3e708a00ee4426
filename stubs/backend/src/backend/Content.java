/*
 * Registers the content endpoints into the server's route map, each as a handler that reads form
 * fields through intField (0 when missing) and filters seed rows from data.rows. Type codes choose
 * the seed list through kind, and rows with type 5 skip the institute check. Matching rows become
 * reply maps through obj, which drops null fields. Whole lists go back through list, and paged
 * ones through page, so row 1 gives entries 20 to 39. Handlers run under the server's lock on
 * data, so submissions and viewStatus take no lock of their own. submit appends to submissions,
 * which BackendServer.submissions copies out, and answerUpdate rewrites answer_status on the seed
 * question's options in place, so later lookups see the new answer.
 */
package backend;

import static backend.BackendServer.PAGE;
import static backend.BackendServer.date;
import static backend.BackendServer.day;
import static backend.BackendServer.intField;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Content: today's tasks, homework and assignments (with answer uploads), study materials, videos
 * (with view status), class videos and the data-verification screens (question lookup and answer
 * correction). Subjects, chapters and questions are the seed's "subjects", "chapters" and
 * "questions". Dates in this part of the seed are days from today ("day", "from_day", "to_day": 0 is
 * today, -1 yesterday), so "today's" rows stay today's on any run. Lists are paged by "row", 20 a
 * page; an empty page has no "result", which the app reads as nothing found.
 */
final class Content {

    private final Data data;
    /** Answers sent to assignment_submit, oldest first. */
    final List<Map<String, Object>> submissions = new ArrayList<>();
    /** user id -> video id -> last view status sent (1 watching, 0 left). */
    private final Map<Integer, Map<Integer, Integer>> viewStatus = new HashMap<>();

    Content(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Today_task/get_today_task", this::todayTask);
        routes.put("Today_task/get_today_subjects", f -> todaySubjects(f, intField(f, "type", 0)));
        routes.put("Today_task/get_today_topic_subject", f -> todaySubjects(f, 6));
        routes.put("Today_task/get_today_topic_chapter", f -> chapters(f, 6, "standard", true));
        routes.put("Homework/get_chapter", f -> chapters(f, 1, "class", intField(f, "is_today", 0) == 1));
        routes.put("Assignment/get_chapter", f -> chapters(f, 2, "class", intField(f, "is_today", 0) == 1));
        routes.put("Material/get_chapter", f -> chapters(f, 14, "class", intField(f, "is_today", 0) == 1));
        routes.put("Video/get_videos_chapter", f -> chapters(f, 5, "standard_id", intField(f, "is_today", 0) == 1));
        routes.put("Video/get_videos_chapter_today", f -> chapters(f, 5, "standard_id", true));
        routes.put("Homework/get_homeworks", f -> works(f, "homeworks"));
        routes.put("Assignment/get_assignments", f -> works(f, "assignments"));
        routes.put("Assignment/assignment_submit", this::submit);
        routes.put("Material/get_material", this::materials);
        routes.put("Question/get_study_material", this::studyMaterials);
        routes.put("Video/get_videos", f -> videos(f, intField(f, "is_today", 0) == 1));
        routes.put("Video/get_videos_today", f -> videos(f, true));
        routes.put("Question/video_summary", this::videoSummary);
        routes.put("Question/get_public_videos", f -> classVideos(f, true));
        routes.put("Question/get_private_videos", f -> classVideos(f, false));
        routes.put("Question/question_subject_admin", this::allSubjects);
        routes.put("Question/get_question_admin", f -> questionByNumber(f, false));
        routes.put("Question/get_assignment_admin", f -> questionByNumber(f, true));
        routes.put("Question/get_answer_update", this::answerUpdate);
    }

    // ---- today's tasks ----

    /** form: user_id, standard, institute_id. Counts of today's rows per kind. */
    private Object todayTask(Map<String, String> form) {
        int standard = intField(form, "standard", 0);
        int institute = intField(form, "institute_id", 0);
        return obj("status", true,
                "today_exam", todayExams(institute),
                "homework", today(1, standard, institute).size(),
                "assignment", today(2, standard, institute).size(),
                "today_topic", today(6, standard, institute).size(),
                "material", today(14, standard, institute).size(),
                "videos", today(5, standard, institute).size());
    }

    /** The institute's exams of today (the exams part of the seed: "day" 0; exams are for every standard). */
    private int todayExams(int institute) {
        return filter(data.rows("exams"), e -> num(e, "institute_id") == institute && num(e, "day") == 0).size();
    }

    /** form: standard, user_id, institute_id (type for get_today_subjects). Subjects with today's rows of the type. */
    private Object todaySubjects(Map<String, String> form, int type) {
        int standard = intField(form, "standard", 0);
        List<JsonObject> todays = today(type, standard, intField(form, "institute_id", 0));
        List<Object> out = new ArrayList<>();
        for (JsonObject s : subjects(standard)) {
            int subId = num(s, "sub_id");
            if (todays.stream().anyMatch(r -> num(r, "sub_id") == subId)) out.add(subject(s));
        }
        return list(out);
    }

    /** Rows of a kind (1 homework, 2 assignment, 6 topic, 14 material, 5 video) that are today's. */
    private List<JsonObject> today(int type, int standard, int institute) {
        String key = kind(type);
        return filter(data.rows(key), r -> num(r, "standard") == standard
                && (type == 5 || num(r, "institute_id") == institute) && isToday(r));
    }

    private static String kind(int type) {
        switch (type) {
            case 1: return "homeworks";
            case 2: return "assignments";
            case 6: return "today_topics";
            case 14: return "materials";
            default: return "videos";
        }
    }

    /** Homework and assignments run from from_day to to_day; other rows are of their day. */
    private static boolean isToday(JsonObject r) {
        if (r.has("from_day")) return num(r, "from_day") <= 0 && num(r, "to_day") >= 0;
        return num(r, "day") == 0;
    }

    // ---- chapters by type ----

    /**
     * form: the standard under standardKey, sub_id, row, user_id, institute_id, optional search.
     * The chapters of the subject and standard (only those with today's rows of the type when
     * today), whose title holds the search text.
     */
    private Object chapters(Map<String, String> form, int type, String standardKey, boolean today) {
        int standard = intField(form, standardKey, 0);
        int subId = intField(form, "sub_id", 0);
        String search = form.get("search");
        List<JsonObject> todays = today ? today(type, standard, intField(form, "institute_id", 0)) : null;
        List<Object> out = new ArrayList<>();
        for (JsonObject c : data.rows("chapters")) {
            if (num(c, "sub_id") != subId || num(c, "standard") != standard) continue;
            if (!matches(str(c, "chapter_title"), search)) continue;
            if (todays != null && todays.stream().noneMatch(r -> num(r, "chapter_id") == num(c, "id"))) continue;
            out.add(obj("id", num(c, "id"), "chapter_title", str(c, "chapter_title"),
                    "chapter_name", str(c, "chapter_name"), "description", str(c, "description")));
        }
        return page(out, intField(form, "row", 0));
    }

    // ---- homework and assignments ----

    /** form: standard, subject, chapter, user_id, institute_id, is_today, optional search. */
    private Object works(Map<String, String> form, String key) {
        boolean today = intField(form, "is_today", 0) == 1;
        String search = form.get("search");
        List<Object> out = new ArrayList<>();
        for (JsonObject w : data.rows(key)) {
            if (num(w, "institute_id") != intField(form, "institute_id", 0) || num(w, "standard") != intField(form, "standard", 0)
                    || num(w, "sub_id") != intField(form, "subject", 0) || num(w, "chapter_id") != intField(form, "chapter", 0)) continue;
            if ((today && !isToday(w)) || !matches(str(w, "title"), search)) continue;
            out.add(obj("id", num(w, "id"), "sub_id", num(w, "sub_id"), "title", str(w, "title"),
                    "description", str(w, "description"), "file", str(w, "file"),
                    "from_date", date(w, "from_day"), "to_date", date(w, "to_day")));
        }
        return list(out);
    }

    /** Multipart: user_id, institute_id, assignment_id (a homework or an assignment), message, file, filename. */
    private Object submit(Map<String, String> form) {
        int id = intField(form, "assignment_id", 0);
        JsonObject work = data.byId("homeworks", id);
        if (work == null) work = data.byId("assignments", id);
        if (work == null || num(work, "institute_id") != intField(form, "institute_id", 0)) {
            return obj("status", false, "message", "No such assignment");
        }
        if (data.user(intField(form, "user_id", 0)) == null) return obj("status", false, "message", "User not found");
        if (form.get("file.content") == null) return obj("status", false, "message", "No file sent");
        submissions.add(obj("user_id", intField(form, "user_id", 0), "assignment_id", id,
                "file", form.get("file.content").getBytes(StandardCharsets.ISO_8859_1), "filename", form.get("filename"),
                "message", form.get("message")));
        return obj("status", true, "message", "Submitted " + form.get("filename") + " for " + str(work, "title"));
    }

    // ---- study materials ----

    /** form: standard, subject, chapter, user_id, institute_id, is_today, optional search. */
    private Object materials(Map<String, String> form) {
        boolean today = intField(form, "is_today", 0) == 1;
        String search = form.get("search");
        List<Object> out = new ArrayList<>();
        for (JsonObject m : data.rows("materials")) {
            if (num(m, "institute_id") != intField(form, "institute_id", 0) || num(m, "standard") != intField(form, "standard", 0)
                    || num(m, "sub_id") != intField(form, "subject", 0) || num(m, "chapter_id") != intField(form, "chapter", 0)) continue;
            if ((today && !isToday(m)) || !matches(str(m, "title"), search)) continue;
            out.add(material(m));
        }
        return list(out);
    }

    /**
     * form: course_id, date (yyyy-MM-dd), type, user_id, institute_id, sub_id, standard_id. The
     * institute's materials up to the date, newest first; sub_id and standard_id narrow it when set.
     */
    private Object studyMaterials(Map<String, String> form) {
        LocalDate until = LocalDate.parse(form.get("date"));
        int subId = intField(form, "sub_id", 0);
        int standard = intField(form, "standard_id", 0);
        List<JsonObject> found = filter(data.rows("materials"), m -> num(m, "institute_id") == intField(form, "institute_id", 0)
                && !day(m, "day").isAfter(until) && (subId == 0 || num(m, "sub_id") == subId)
                && (standard == 0 || num(m, "standard") == standard));
        found.sort(Comparator.comparing((JsonObject m) -> num(m, "day")).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject m : found) out.add(material(m));
        return list(out);
    }

    private static Object material(JsonObject m) {
        return obj("id", num(m, "id"), "institute_id", num(m, "institute_id"), "title", str(m, "title"),
                "date", date(m, "day"), "files", str(m, "files"));
    }

    // ---- videos ----

    /**
     * form: sub_id, chapter_id, standard_id, user_id, institute_id (is_today, video_type for
     * get_videos). The chapter's videos; subject, standard and video type narrow it when set.
     */
    private Object videos(Map<String, String> form, boolean today) {
        int subId = intField(form, "sub_id", 0);
        int standard = intField(form, "standard_id", 0);
        int videoType = intField(form, "video_type", 0);
        int userId = intField(form, "user_id", 0);
        List<Object> out = new ArrayList<>();
        for (JsonObject v : data.rows("videos")) {
            if (num(v, "chapter_id") != intField(form, "chapter_id", 0) || (subId != 0 && num(v, "sub_id") != subId)
                    || (standard != 0 && num(v, "standard") != standard) || (videoType != 0 && num(v, "video_type") != videoType)
                    || (today && !isToday(v))) continue;
            out.add(obj("id", num(v, "id"), "sub_id", num(v, "sub_id"), "thumbnail", str(v, "thumbnail"),
                    "video_url", str(v, "video_url"), "heading", str(v, "heading"), "description", str(v, "description"),
                    "time_stamp", date(v, "day"), "bookmark_status", data.isBookmarked(userId, 5, num(v, "id")) ? 1 : 0));
        }
        return list(out);
    }

    /** form: user_id, video_id, status (1 when the player screen shows, 0 when it leaves). */
    private Object videoSummary(Map<String, String> form) {
        int videoId = intField(form, "video_id", 0);
        if (data.byId("videos", videoId) == null && data.byId("class_videos", videoId) == null) {
            return obj("status", false, "message", "No such video");
        }
        viewStatus.computeIfAbsent(intField(form, "user_id", 0), k -> new LinkedHashMap<>())
                .put(videoId, intField(form, "status", 0));
        return obj("status", true);
    }

    /**
     * form: user_id, course_id, sub_id (and row for the public list). Public class videos (no
     * institute) are the course's, paged; private ones are those of the user's institute.
     */
    private Object classVideos(Map<String, String> form, boolean open) {
        User u = data.user(intField(form, "user_id", 0));
        if (u == null) return obj("status", false, "message", "User not found");
        int subId = intField(form, "sub_id", 0);
        List<JsonObject> found = filter(data.rows("class_videos"), v -> num(v, "course_id") == intField(form, "course_id", 0)
                && num(v, "institute_id") == (open ? 0 : u.instituteId) && (subId == 0 || num(v, "sub_id") == subId));
        found.sort(Comparator.comparing((JsonObject v) -> num(v, "day")).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject v : found) {
            String date = date(v, "day");
            out.add(obj("id", num(v, "id"), "sub_id", num(v, "sub_id"), "video_url", str(v, "video_url"),
                    "date", date, "heading", str(v, "heading"), "thumbnail", str(v, "thumbnail"),
                    "description", str(v, "description"), "start_time1", date + " " + str(v, "start_time"),
                    "end_time1", date + " " + str(v, "end_time")));
        }
        return open ? page(out, intField(form, "row", 0)) : list(out);
    }

    // ---- data verification ----

    /** form: user_id. Every subject, under the key "Subjects". */
    private Object allSubjects(Map<String, String> form) {
        List<Object> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject s : data.rows("subjects")) {
            if (seen.contains(num(s, "sub_id"))) continue;
            seen.add(num(s, "sub_id"));
            out.add(subject(s));
        }
        return obj("status", true, "Subjects", out.isEmpty() ? null : out);
    }

    /**
     * form: subject, chapter_id, standard_id, qus_no (1 is the chapter's first question), row. The
     * question of that number among the chapter's questions (or its assignment questions).
     */
    private Object questionByNumber(Map<String, String> form, boolean assignment) {
        int number = intField(form, "qus_no", 0);
        List<JsonObject> found = filter(data.rows("questions"), q -> num(q, "chapter_id") == intField(form, "chapter_id", 0)
                && bool(q, "assignment") == assignment);
        if (number < 1 || number > found.size()) return obj("status", true);
        JsonObject q = found.get(number - 1);
        List<Object> options = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            options.add(obj("id", String.valueOf(num(o, "id")), "options", str(o, "options"), "answer_status", num(o, "answer_status")));
        }
        return obj("status", true, "result", obj("id", String.valueOf(num(q, "id")), "question", str(q, "question"),
                "solution", str(q, "solution"), "options", options, "sub_id", String.valueOf(num(q, "sub_id")),
                "chapter_id", String.valueOf(num(q, "chapter_id")), "standard_id", String.valueOf(num(q, "standard"))));
    }

    /** form: qus_id, id. Makes option id the question's right answer. */
    private Object answerUpdate(Map<String, String> form) {
        JsonObject q = data.byId("questions", intField(form, "qus_id", 0));
        if (q == null) return obj("status", false, "message", "No such question");
        int optionId = intField(form, "id", 0);
        boolean known = false;
        for (JsonElement e : q.getAsJsonArray("options")) known |= num(e.getAsJsonObject(), "id") == optionId;
        if (!known) return obj("status", false, "message", "No such option");
        for (JsonElement e : q.getAsJsonArray("options")) {
            e.getAsJsonObject().addProperty("answer_status", num(e.getAsJsonObject(), "id") == optionId ? 1 : 0);
        }
        return obj("status", true, "message", "Answer updated");
    }

    // ---- helpers ----

    private List<JsonObject> subjects(int standard) {
        return filter(data.rows("subjects"), s -> !s.has("standard") || num(s, "standard") == standard);
    }

    private static Object subject(JsonObject s) {
        return obj("sub_id", num(s, "sub_id"), "sub_name", str(s, "sub_name"), "icon", str(s, "icon"));
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (keep.test(r)) out.add(r);
        }
        return out;
    }

    private static boolean matches(String text, String search) {
        return search == null || search.isEmpty() || (text != null && text.toLowerCase().contains(search.toLowerCase()));
    }

    /** A whole list as {status, result}; no rows leaves out the result. */
    private static Object list(List<Object> rows) {
        return obj("status", true, "result", rows.isEmpty() ? null : rows);
    }


    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}
