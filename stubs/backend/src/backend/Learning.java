package backend;

import static backend.BackendServer.PAGE;
import static backend.BackendServer.intField;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Learning: subjects, chapters and sub-chapters, questions (and assignment questions) with their
 * options, Q&A, capsules, notes, theory and points, related answers and bookmarks. Content rows of
 * the seed ("questions", "sub_chapters", "capsules", "notes") belong to a chapter ("chapters"),
 * which belongs to a subject and a standard; a request's subject and standard narrow the rows when
 * they are sent non-zero. Lists are paged by "row", 20 a page. A page past the end of a question
 * list is an empty list (the screens close on it); for the other lists it has no "result".
 */
final class Learning {
    /** Bookmark types the app sends: 1 question, 2 assignment, 3 capsule, 5 video, 6 notes. */
    private static final int QUESTION = 1;
    private static final int ASSIGNMENT = 2;

    private final Data data;

    Learning(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Subject/get_subjects", this::subjects);
        routes.put("Question/get_chapter_admin", this::chapters);
        routes.put("Question/get_sub_chapter_admin", this::subChapters);
        routes.put("Question/get_question_count", this::questionCount);
        routes.put("Question/get_questions", f -> questions(f, false));
        routes.put("Question/get_assignments", f -> questions(f, true));
        routes.put("Question/get_question", this::questionAnswers);
        routes.put("Question/get_bookmark", this::bookmark);
        routes.put("Question/get_bookmark_list", this::bookmarkList);
        routes.put("Question/get_capsule", f -> chapterItems(f, "capsules", 3, "capsules_id"));
        routes.put("Question/get_notes", f -> chapterItems(f, "notes", 6, "notes_id"));
        routes.put("Question/get_theory_admin", f -> theory(f, "theory", "description"));
        routes.put("Question/get_points_admin", f -> theory(f, "points", "points"));
        routes.put("Question/answer_related", this::related);
    }

    /** form: standard, user_id, institute_id, type, video_type. The subjects of the standard. */
    private Object subjects(Map<String, String> form) {
        int standard = intField(form, "standard", 0);
        List<Object> out = new ArrayList<>();
        for (JsonObject s : data.rows("subjects")) {
            if (num(s, "standard") != standard) continue;
            out.add(obj("sub_id", num(s, "sub_id"), "sub_name", str(s, "sub_name"), "icon", str(s, "icon")));
        }
        return obj("status", true, "result", out.isEmpty() ? null : out);
    }

    /** form: class (standard), sub_id, row (type and institute_id in some forms). */
    private Object chapters(Map<String, String> form) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : data.rows("chapters")) {
            if (num(c, "standard") != intField(form, "class", 0) || num(c, "sub_id") != intField(form, "sub_id", 0)) continue;
            out.add(chapterRow(c));
        }
        return page(out, intField(form, "row", 0));
    }

    /** form: chapter_id, row, type (1 theory, 2 important points). The chapter's sub-chapters that have that text. */
    private Object subChapters(Map<String, String> form) {
        String text = intField(form, "type", 0) == 1 ? "theory" : "points";
        List<Object> out = new ArrayList<>();
        for (JsonObject s : data.rows("sub_chapters")) {
            if (num(s, "chapter_id") != intField(form, "chapter_id", 0) || str(s, text) == null) continue;
            out.add(chapterRow(s));
        }
        return page(out, intField(form, "row", 0));
    }

    /** form: subject, standard, chapter, type (2 questions, 1 assignment questions). */
    private Object questionCount(Map<String, String> form) {
        boolean assignment = intField(form, "type", 0) == 1;
        return obj("status", true, "result", chapterQuestions(intField(form, "chapter", 0),
                intField(form, "subject", 0), intField(form, "standard", 0), assignment).size());
    }

    /** form: subject, chapter, standard, row, user_id. One page of the chapter's questions. */
    private Object questions(Map<String, String> form, boolean assignment) {
        int userId = intField(form, "user_id", 0);
        List<JsonObject> found = chapterQuestions(intField(form, "chapter", 0), intField(form, "subject", 0),
                intField(form, "standard", 0), assignment);
        List<Object> out = new ArrayList<>();
        int from = intField(form, "row", 0) * PAGE;
        for (int i = Math.max(from, 0); i < found.size() && i < from + PAGE; i++) {
            out.add(question(found.get(i), userId));
        }
        return obj("status", true, "result", out);
    }

    /** form: subject, chapter_id, standard_id, user_id, row. The chapter's questions with their right answers. */
    private Object questionAnswers(Map<String, String> form) {
        List<Object> out = new ArrayList<>();
        for (JsonObject q : chapterQuestions(intField(form, "chapter_id", 0), intField(form, "subject", 0),
                intField(form, "standard_id", 0), false)) {
            out.add(obj("id", num(q, "id"), "question", str(q, "question"), "answer", answer(q),
                    "description", str(q, "hint"), "hint_image", str(q, "hint_image"), "formula_status", num(q, "formula_status")));
        }
        return page(out, intField(form, "row", 0));
    }

    /** form: user_id, type, con_id. Sets the bookmark, or clears it if set, and answers the new state. */
    private Object bookmark(Map<String, String> form) {
        int userId = intField(form, "user_id", 0);
        int type = intField(form, "type", 0);
        int conId = intField(form, "con_id", 0);
        if (data.user(userId) == null) return obj("status", false, "message", "User not found");
        if (bookmarkable(type, conId) == null) return obj("status", false, "message", "No such item");
        boolean set = data.toggleBookmark(userId, type, conId);
        return obj("status", true, "result", obj("id_of_con", conId, "status", set ? 1 : 0));
    }

    /** form: user_id, type (1 questions, 2 assignment questions). The questions the user saved. */
    private Object bookmarkList(Map<String, String> form) {
        int userId = intField(form, "user_id", 0);
        int type = intField(form, "type", 0);
        List<Object> out = new ArrayList<>();
        for (JsonObject q : data.rows("questions")) {
            if (isAssignment(q) == (type == ASSIGNMENT) && data.isBookmarked(userId, type, num(q, "id"))) {
                out.add(question(q, userId));
            }
        }
        return obj("status", true, "result", out);
    }

    /** form: subject, chapter_id, standard_id, user_id, row. One page of the chapter's capsules or notes. */
    private Object chapterItems(Map<String, String> form, String key, int type, String idKey) {
        int userId = intField(form, "user_id", 0);
        List<Object> out = new ArrayList<>();
        for (JsonObject r : data.rows(key)) {
            if (!inChapter(r, intField(form, "chapter_id", 0), intField(form, "subject", 0), intField(form, "standard_id", 0))) continue;
            out.add(obj(idKey, num(r, "id"), "heading", str(r, "heading"), "description", str(r, "description"),
                    "file_name", str(r, "file_name"), "bookmark_status", data.isBookmarked(userId, type, num(r, "id")) ? 1 : 0));
        }
        return page(out, intField(form, "row", 0));
    }

    /** form: subject, chapter_id (a sub-chapter), standard_id. Its title and theory or points text. */
    private Object theory(Map<String, String> form, String text, String key) {
        for (JsonObject s : data.rows("sub_chapters")) {
            if (num(s, "id") == intField(form, "chapter_id", 0) && str(s, text) != null
                    && inChapter(s, num(s, "chapter_id"), intField(form, "subject", 0), intField(form, "standard_id", 0))) {
                return obj("status", true, "result", obj("title", str(s, "chapter_title"), key, str(s, text)));
            }
        }
        return obj("status", true);
    }

    /** form: answer. Questions whose right answer holds the text, or is held in it (any case). */
    private Object related(Map<String, String> form) {
        String answer = form.get("answer") == null ? "" : form.get("answer").trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        for (JsonObject q : data.rows("questions")) {
            String right = answer(q);
            if (answer.isEmpty() || isAssignment(q) || right == null) continue;
            if (right.toLowerCase().contains(answer) || answer.contains(right.toLowerCase())) {
                out.add(obj("id", num(q, "id"), "question", str(q, "question"), "answer", right, "question_type", 3));
            }
        }
        return obj("status", true, "result", out.isEmpty() ? null : out);
    }

    // ---- helpers ----

    private List<JsonObject> chapterQuestions(int chapterId, int subject, int standard, boolean assignment) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : data.rows("questions")) {
            if (isAssignment(q) == assignment && inChapter(q, chapterId, subject, standard)) out.add(q);
        }
        return out;
    }

    /** The row is of the chapter, and the chapter of the subject and standard where those are non-zero. */
    private boolean inChapter(JsonObject r, int chapterId, int subject, int standard) {
        if (num(r, "chapter_id") != chapterId) return false;
        JsonObject c = data.byId("chapters", chapterId);
        return c != null && (subject == 0 || num(c, "sub_id") == subject) && (standard == 0 || num(c, "standard") == standard);
    }

    private Object question(JsonObject q, int userId) {
        List<Object> options = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            options.add(obj("id", String.valueOf(num(o, "id")), "options", str(o, "options"), "answer_status", num(o, "answer_status")));
        }
        int type = isAssignment(q) ? ASSIGNMENT : QUESTION;
        return obj("id", String.valueOf(num(q, "id")), "question", str(q, "question"), "solution", str(q, "solution"),
                "bookmark_status", data.isBookmarked(userId, type, num(q, "id")) ? 1 : 0, "options", options,
                "sub_id", String.valueOf(num(q, "sub_id")), "chapter_id", String.valueOf(num(q, "chapter_id")),
                "standard_id", String.valueOf(num(q, "standard")));
    }

    /** The text of the question's right option. */
    private static String answer(JsonObject q) {
        for (JsonElement e : q.getAsJsonArray("options")) {
            if (num(e.getAsJsonObject(), "answer_status") == 1) return str(e.getAsJsonObject(), "options");
        }
        return null;
    }

    private JsonObject bookmarkable(int type, int conId) {
        switch (type) {
            case QUESTION:
            case ASSIGNMENT:
                JsonObject q = data.byId("questions", conId);
                return q != null && isAssignment(q) == (type == ASSIGNMENT) ? q : null;
            case 3:
                return data.byId("capsules", conId);
            case 5:
                return data.byId("videos", conId);
            case 6:
                return data.byId("notes", conId);
            default:
                return null;
        }
    }

    private static Object chapterRow(JsonObject c) {
        return obj("id", num(c, "id"), "chapter_title", str(c, "chapter_title"),
                "chapter_name", str(c, "chapter_name"), "description", str(c, "description"));
    }

    static boolean isAssignment(JsonObject q) {
        return q.has("assignment") && q.get("assignment").getAsBoolean();
    }
}
