package backend;

import static backend.BackendServer.intField;
import static backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Exams and results: today's exams of an institute ("exams": windows in minutes and dates in days
 * relative to the server's start, so the seed never goes stale), mock papers drawn from
 * "exam_questions" by the patterns of "mock_tests", the results users submit (scored here from
 * the chosen options: 4 marks a correct answer, -1 a wrong one), answer reviews, subject- and
 * chapter-wise summaries, exam history, rank lists and performance. Lists are paged by "row", 20 a
 * page.
 */
final class Exams {
    private static final int PAGE = 20;
    private static final int TODAY = 1;
    private static final DateTimeFormatter WINDOW = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss");

    /** One submitted result: a today's exam (today) or a mock paper. */
    private static final class Attempt {
        int userId;
        boolean today;
        String examId;
        int type;
        String name;
        LocalDateTime at;
        int time;
        int duration;
        final List<Answer> answers = new ArrayList<>();
    }

    /** One question of a result: the bank row and the option id chosen ("" when skipped). */
    private static final class Answer {
        JsonObject q;
        String selected;
        int timeTaken;

        /** 1 correct, 0 wrong, 2 skipped. */
        int status() {
            if (selected == null || selected.isEmpty()) return 2;
            return selected.equals(optionId(q, q.get("answer").getAsInt())) ? 1 : 0;
        }
    }

    /** A mock paper handed out by a get_*_practice_question call. */
    private static final class Paper {
        String name;
        int type;
    }

    private final Data data;
    private final LocalDateTime start = LocalDateTime.now();
    private final List<Attempt> attempts = new ArrayList<>();
    private final Map<String, Paper> papers = new HashMap<>();
    private int nextPaperId = 5001;

    Exams(Data data) {
        this.data = data;
    }

    void addTo(Map<String, BackendServer.Handler> routes) {
        routes.put("Question/today_exam_list", this::todayExamList);
        routes.put("Question/today_exam", this::todayExam);
        routes.put("Question/get_today_exam_summary", f -> submit(f, true));
        routes.put("Exams/get_summary_practice_exam", f -> submit(f, false));
        routes.put("Question/get_today_exam_summary_test", this::result);
        routes.put("Question/exams_list", this::examsList);
        routes.put("Question/rank_list", this::rankList);
        routes.put("Exams/today_exam_list_over", this::expiredList);
        routes.put("Exams/get_exam_list", this::history);
        routes.put("Question/get_correct_ans_list", f -> review(f, false, 1));
        routes.put("Question/get_wrong_ans_list", f -> review(f, false, 0));
        routes.put("Question/get_skipped_list", f -> review(f, false, 2));
        routes.put("Exams/get_correct_ans_today_list", f -> review(f, true, 1));
        routes.put("Exams/get_wrong_ans_today_list", f -> review(f, true, 0));
        routes.put("Exams/get_skipped_today_list", f -> review(f, true, 2));
        routes.put("Exams/get_practice_question", f -> paper(f, 4));
        routes.put("Mock_exam/get_jee_practice_question", f -> paper(f, 5));
        routes.put("Mock_exam/get_neet_practice_question", f -> paper(f, 6));
        routes.put("Mock_exam/get_keam_practice_question", f -> paper(f, 7));
        routes.put("Exams/get_summary_parent", f -> summaryRows(f, "id", 0));
        routes.put("Exams/get_summary_chapter", f -> summaryRows(f, "user_id", intField(f, "subject", 0)));
        routes.put("Exams/get_summary_parent_details", f -> summaryRow(f, "id", "top_parent", false));
        routes.put("Exams/get_summary_chapter_details", f -> summaryRow(f, "user_id", "chapter_id", true));
        routes.put("Performance/performance", f -> performance(f, null));
        routes.put("Performance/get_chapter_wise", f -> performance(f, f.get("parent_id")));
    }

    // ---------------------------------------------------------------- exams of the institute

    private List<JsonObject> exams(int instituteId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.array("exams")) {
            if (e.getAsJsonObject().get("institute_id").getAsInt() == instituteId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject exam(String id) {
        for (JsonElement e : data.array("exams")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private LocalDateTime windowEnd(JsonObject exam) {
        if (exam.has("end")) return start.plusMinutes(exam.get("end").getAsInt());
        return start.plusDays(exam.get("day").getAsInt());
    }

    private LocalDateTime windowStart(JsonObject exam) {
        if (exam.has("start")) return start.plusMinutes(exam.get("start").getAsInt());
        return windowEnd(exam).minusMinutes(exam.get("duration").getAsInt());
    }

    private String date(JsonObject exam) {
        return start.toLocalDate().plusDays(exam.get("day").getAsInt()).toString();
    }

    /** form: user_id, institute_id. The institute's exams of today (day 0) with their windows. */
    private Object todayExamList(Map<String, String> form) {
        User u = data.user(intField(form, "user_id", 0));
        if (u == null) return obj("status", false, "message", "User not found");
        List<Object> out = new ArrayList<>();
        for (JsonObject e : exams(u.instituteId)) {
            if (e.get("day").getAsInt() != 0) continue;
            int n = e.getAsJsonArray("questions").size();
            out.add(obj("id", e.get("id").getAsString(), "name", e.get("name").getAsString(), "date", date(e),
                    "date_time", windowStart(e).format(WINDOW), "date_time2", windowEnd(e).format(WINDOW),
                    "duration", e.get("duration").getAsInt(), "total_ques", n, "total_mark", String.valueOf(4 * n),
                    "endtime", windowEnd(e).format(WINDOW)));
        }
        return obj("status", true, "today_exam", out);
    }

    /** form: exam_id, user_id, institute_id. The exam's questions, grouped by subject. */
    private Object todayExam(Map<String, String> form) {
        JsonObject e = exam(form.get("exam_id"));
        if (e == null) return obj("status", true);
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement id : e.getAsJsonArray("questions")) qs.add(bankQuestion(id.getAsString()));
        Map<Integer, List<JsonObject>> bySubject = new LinkedHashMap<>();
        for (JsonObject q : qs) bySubject.computeIfAbsent(q.get("sub_id").getAsInt(), k -> new ArrayList<>()).add(q);
        List<Object> result = new ArrayList<>();
        List<Object> count = new ArrayList<>();
        for (List<JsonObject> group : bySubject.values()) {
            for (JsonObject q : group) result.add(appQuestion(q, ""));
            count.add(obj("subject", group.get(0).get("subject").getAsString(), "count", group.size()));
        }
        return obj("status", true, "result", result, "count", count);
    }

    /** form: user_id, institute_id, row. Exams whose window has closed, latest first. */
    private Object expiredList(Map<String, String> form) {
        int userId = intField(form, "user_id", 0);
        User u = data.user(userId);
        if (u == null) return obj("status", false, "message", "User not found");
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> over = new ArrayList<>();
        for (JsonObject e : exams(u.instituteId)) {
            if (windowEnd(e).isBefore(now)) over.add(e);
        }
        over.sort(Comparator.comparing(this::windowEnd).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject e : page(over, intField(form, "row", 0))) {
            String id = e.get("id").getAsString();
            boolean attended = latest(userId, id, Boolean.TRUE) != null;
            out.add(obj("id", e.get("id").getAsInt(), "name", e.get("name").getAsString(), "date", date(e),
                    "rank", attended ? rankOf(id, userId) : 0, "expired_status", attended ? 1 : 0,
                    "attend_status", attended ? 1 : 0));
        }
        return obj("status", true, "result", out.isEmpty() ? null : out);
    }

    /** form: user_id, institute_id. Exams that have begun, latest first. */
    private Object examsList(Map<String, String> form) {
        User u = data.user(intField(form, "user_id", 0));
        if (u == null) return obj("status", false, "message", "User not found");
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> begun = new ArrayList<>();
        for (JsonObject e : exams(u.instituteId)) {
            if (!windowStart(e).isAfter(now)) begun.add(e);
        }
        begun.sort(Comparator.comparing(this::windowStart).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject e : begun) out.add(obj("id", e.get("id").getAsInt(), "name", e.get("name").getAsString(), "date", date(e)));
        return obj("status", true, "result", out);
    }

    // ---------------------------------------------------------------- mock papers

    /** form: standard, user_id. A new paper of the type's pattern, drawn from the question bank. */
    private Object paper(Map<String, String> form, int type) {
        JsonObject pattern = null;
        for (JsonElement e : data.array("mock_tests")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) pattern = e.getAsJsonObject();
        }
        int standard = intField(form, "standard", 0);
        List<Object> result = new ArrayList<>();
        List<Object> count = new ArrayList<>();
        for (JsonElement b : pattern.getAsJsonArray("blocks")) {
            JsonObject block = b.getAsJsonObject();
            List<JsonObject> pool = new ArrayList<>();
            for (JsonElement e : data.array("exam_questions")) {
                JsonObject q = e.getAsJsonObject();
                // The general mock test follows the standard; the entrance papers take both years.
                if (type == 4 && standard != 0 && q.get("standard").getAsInt() != standard) continue;
                for (JsonElement s : block.getAsJsonArray("subjects")) {
                    if (s.getAsInt() == q.get("sub_id").getAsInt()) pool.add(q);
                }
            }
            if (pool.isEmpty()) continue;
            int n = block.get("count").getAsInt();
            // A bank smaller than the block is drawn from again, in order.
            for (int i = 0; i < n; i++) {
                result.add(appQuestion(pool.get(i % pool.size()), block.has("part") ? block.get("part").getAsString() : ""));
            }
            count.add(obj("subject", block.get("subject").getAsString(), "count", n));
        }
        Paper p = new Paper();
        p.name = pattern.get("name").getAsString();
        p.type = type;
        String examId = String.valueOf(nextPaperId++);
        papers.put(examId, p);
        return obj("status", true, "result", result, "exam_id", examId, "count", count,
                "course_type", pattern.get("course_type").getAsString(), "duration", pattern.get("duration"));
    }

    // ---------------------------------------------------------------- results

    /**
     * form: id (user id), time, attend_qs, miss_qs, correct_ans, wrong_ans, exam_id, result (JSON
     * list of question_id, selected, time_taken), exam_type (+ course_type, duration, total_qus for
     * a mock paper). Scores the chosen options and keeps the result (a new one replaces the user's
     * earlier result of the same exam).
     */
    private Object submit(Map<String, String> form, boolean today) {
        int userId = intField(form, "id", 0);
        String examId = form.get("exam_id");
        Attempt a = new Attempt();
        if (today) {
            JsonObject e = exam(examId);
            if (data.user(userId) == null || e == null) return obj("status", false, "message", "Unknown exam");
            a.name = e.get("name").getAsString();
            a.duration = e.get("duration").getAsInt();
        } else {
            Paper p = papers.get(examId);
            if (data.user(userId) == null || p == null) return obj("status", false, "message", "Unknown exam");
            a.name = p.name;
            a.duration = intField(form, "duration", 0);
        }
        JsonArray sent;
        try {
            sent = JsonParser.parseString(form.get("result")).getAsJsonArray();
        } catch (RuntimeException ex) {
            return obj("status", false, "message", "No answers");
        }
        a.userId = userId;
        a.today = today;
        a.examId = examId;
        a.type = intField(form, "exam_type", today ? TODAY : 4);
        a.at = LocalDateTime.now();
        a.time = intField(form, "time", 0);
        for (JsonElement e : sent) {
            JsonObject r = e.getAsJsonObject();
            JsonObject q = bankQuestion(r.get("question_id").getAsString());
            if (q == null) continue;
            Answer ans = new Answer();
            ans.q = q;
            ans.selected = r.has("selected") ? r.get("selected").getAsString() : "";
            ans.timeTaken = r.has("time_taken") ? r.get("time_taken").getAsInt() : 0;
            a.answers.add(ans);
        }
        attempts.removeIf(o -> o.userId == userId && o.today == today && o.examId.equals(examId));
        attempts.add(a);
        return obj("status", true, "result", obj("score", score(a.answers), "avg_time", avgTime(a)),
                "result_status", level(a.answers), "parent_wise", rows(a.answers, q -> q.get("sub_id").getAsInt(), "subject"),
                "exam_id", examId);
    }

    /** form: exam_id, user_id. The user's stored result of the exam. */
    private Object result(Map<String, String> form) {
        Attempt a = latest(intField(form, "user_id", 0), form.get("exam_id"), null);
        if (a == null) return obj("status", true);
        int[] c = counts(a.answers);
        return obj("status", true,
                "result", obj("correct_ans", c[1], "wrong_ans", c[0], "miss_qs", c[2], "time", a.time,
                        "score", score(a.answers), "avg_time", avgTime(a)),
                "result_status", level(a.answers),
                "parent_wise", rows(a.answers, q -> q.get("sub_id").getAsInt(), "subject"),
                "exam_id", a.examId);
    }

    /** form: user_id, exam_id. The questions of the user's result with the given outcome. */
    private Object review(Map<String, String> form, boolean today, int status) {
        int userId = intField(form, "user_id", 0);
        Attempt a = latest(userId, form.get("exam_id"), today);
        if (a == null) return obj("status", true);
        List<Object> out = new ArrayList<>();
        for (Answer ans : a.answers) {
            if (ans.status() != status) continue;
            String qid = ans.q.get("id").getAsString();
            int[] seen = new int[3];
            for (Attempt o : attempts) {
                if (o.userId != userId) continue;
                for (Answer x : o.answers) {
                    if (x.q.get("id").getAsString().equals(qid)) seen[x.status()]++;
                }
            }
            out.add(obj("id", ans.q.get("id").getAsInt(), "question", ans.q.get("question").getAsString(),
                    "options", options(ans.q), "selected", ans.selected, "count", seen[0] + seen[1] + seen[2],
                    "correct", seen[1], "wrong", seen[0], "skip", seen[2],
                    "description", ans.q.has("hint") ? ans.q.get("hint").getAsString() : "",
                    "hint_image", "", "formula_status", 0, "institute_status", 1));
        }
        return obj("status", true, "result", out);
    }

    /** form: exam_id, the user under userKey, subject. Rows per subject (0) or per chapter of one subject. */
    private Object summaryRows(Map<String, String> form, String userKey, int subject) {
        Attempt a = latest(intField(form, userKey, 0), form.get("exam_id"), null);
        if (a == null) return obj("status", true);
        if (subject == 0) return obj("status", true, "result", rows(a.answers, q -> q.get("sub_id").getAsInt(), "subject"));
        List<Answer> of = new ArrayList<>();
        for (Answer ans : a.answers) {
            if (ans.q.get("sub_id").getAsInt() == subject) of.add(ans);
        }
        return obj("status", true, "parent_id", subject, "result", rows(of, q -> q.get("chapter_id").getAsInt(), "chapter"));
    }

    /** form: exam_id, the user under userKey, the subject or chapter under key. One row. */
    private Object summaryRow(Map<String, String> form, String userKey, String key, boolean chapter) {
        Attempt a = latest(intField(form, userKey, 0), form.get("exam_id"), null);
        if (a == null) return obj("status", true);
        int id = intField(form, key, 0);
        for (Map<String, Object> row : rows(a.answers, q -> q.get(chapter ? "chapter_id" : "sub_id").getAsInt(), chapter ? "chapter" : "subject")) {
            if (row.get("sub_id").equals(id)) return obj("status", true, "parent_wise", row);
        }
        return obj("status", true);
    }

    /** form: user_id, type (1 today, 2 the last 7 days, 3 the last 30), row. The user's results of an exam type. */
    private Object history(Map<String, String> form) {
        int userId = intField(form, "user_id", 0);
        int type = intField(form, "type", 0);
        List<Attempt> mine = new ArrayList<>();
        for (Attempt a : attempts) {
            if (a.userId == userId && a.type == type) mine.add(a);
        }
        mine.sort(Comparator.comparing((Attempt a) -> a.at).reversed());
        List<Object> out = new ArrayList<>();
        for (Attempt a : page(mine, intField(form, "row", 0))) {
            int[] c = counts(a.answers);
            out.add(obj("date", a.at.toLocalDate().toString(), "name", a.name, "total_qus", a.answers.size(),
                    "duration", a.duration, "score", score(a.answers), "correct", c[1], "wrong", c[0],
                    "unanswered", c[2], "total_time", a.time, "exam_id", a.examId));
        }
        return obj("status", true, "result", out.isEmpty() ? null : out);
    }

    /** form: user_id, exam_id. Everyone's results of a today's exam by score (then time). */
    private Object rankList(Map<String, String> form) {
        int userId = intField(form, "user_id", 0);
        String examId = form.get("exam_id");
        List<Object> list = new ArrayList<>();
        Object mine = null;
        int rank = 0;
        for (Attempt a : ranked(examId)) {
            User u = data.user(a.userId);
            Map<String, Object> row = obj("rank", ++rank, "name", u.name == null ? "" : u.name,
                    "image", u.profImage == null ? "" : u.profImage);
            list.add(row);
            if (a.userId == userId) mine = row;
        }
        return obj("status", true, "rank", mine, "rank_list", list);
    }

    private List<Attempt> ranked(String examId) {
        List<Attempt> of = new ArrayList<>();
        for (Attempt a : attempts) {
            if (a.today && a.examId.equals(examId)) of.add(a);
        }
        of.sort(Comparator.comparing((Attempt a) -> -score(a.answers)).thenComparingInt(a -> a.time));
        return of;
    }

    private int rankOf(String examId, int userId) {
        List<Attempt> of = ranked(examId);
        for (int i = 0; i < of.size(); i++) {
            if (of.get(i).userId == userId) return i + 1;
        }
        return 0;
    }

    // ---------------------------------------------------------------- performance

    /**
     * form: user_id, type (1 today, 2 the last 7 days, 3 the last 30 days), ptype (0 all, 1
     * today's exams, 4-7 a mock type), parent_id for the chapters of one subject. Totals of the
     * user's results with a row per subject (or chapter).
     */
    private Object performance(Map<String, String> form, String parentId) {
        int userId = intField(form, "user_id", 0);
        int type = intField(form, "type", 1);
        int ptype = intField(form, "ptype", 0);
        LocalDate from = LocalDate.now().minusDays(type == 1 ? 0 : type == 2 ? 6 : 29);
        Map<Integer, List<Attempt>> byUser = new LinkedHashMap<>();
        for (Attempt a : attempts) {
            if (a.at.toLocalDate().isBefore(from)) continue;
            if (ptype != 0 && (ptype == TODAY ? !a.today : a.today || a.type != ptype)) continue;
            byUser.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(a);
        }
        List<Attempt> mine = byUser.getOrDefault(userId, new ArrayList<>());
        List<Integer> totals = new ArrayList<>();
        for (List<Attempt> l : byUser.values()) totals.add(l.stream().mapToInt(a -> score(a.answers)).sum());
        int total = mine.stream().mapToInt(a -> score(a.answers)).sum();
        String rank = mine.isEmpty() ? "0" : String.valueOf(1 + totals.stream().filter(t -> t > total).count());

        boolean chapters = parentId != null;
        int parent = chapters ? Integer.parseInt(parentId.trim()) : 0;
        Function<JsonObject, Integer> key = q -> q.get(chapters ? "chapter_id" : "sub_id").getAsInt();
        Map<Integer, String> names = new LinkedHashMap<>();
        for (Attempt a : mine) {
            for (Answer ans : a.answers) {
                if (!chapters || ans.q.get("sub_id").getAsInt() == parent) {
                    names.putIfAbsent(key.apply(ans.q), ans.q.get(chapters ? "chapter" : "subject").getAsString());
                }
            }
        }
        List<Object> parentWise = new ArrayList<>();
        for (Map.Entry<Integer, String> n : names.entrySet()) {
            List<Answer> all = new ArrayList<>();
            List<Object> marks = new ArrayList<>();
            int allocated = 0, time = 0;
            for (Attempt a : mine) {
                List<Answer> of = new ArrayList<>();
                for (Answer ans : a.answers) {
                    if (key.apply(ans.q).equals(n.getKey()) && (!chapters || ans.q.get("sub_id").getAsInt() == parent)) of.add(ans);
                }
                if (of.isEmpty()) continue;
                all.addAll(of);
                marks.add(obj("date", a.at.toLocalDate().toString(), "score", score(of)));
                allocated += a.duration * 60 * of.size() / a.answers.size();
                for (Answer ans : of) time += ans.timeTaken;
            }
            int[] c = counts(all);
            parentWise.add(obj("top_parent", String.valueOf(n.getKey()), "parent_name", n.getValue(),
                    "question_count", String.valueOf(all.size()), "correct_count", String.valueOf(c[1]),
                    "skipped_count", String.valueOf(c[2]), "wrong_count", String.valueOf(c[0]),
                    "total_mark", String.valueOf(score(all)), "avg_mark", String.valueOf(score(all) / marks.size()),
                    "total_allocated_time", String.valueOf(allocated), "total_time", String.valueOf(time),
                    "current_rank", rank, "p_status", String.valueOf(level(all)), "subjectMark", marks));
        }
        if (chapters) return obj("status", true, "parent_wise", parentWise);

        List<Answer> all = new ArrayList<>();
        List<Object> marks = new ArrayList<>();
        int allocated = 0, time = 0, max = Integer.MIN_VALUE, min = Integer.MAX_VALUE, maxTime = 0, minTime = Integer.MAX_VALUE;
        for (Attempt a : mine) {
            all.addAll(a.answers);
            int s = score(a.answers);
            marks.add(obj("date", a.at.toLocalDate().toString(), "score", s));
            allocated += a.duration * 60;
            time += a.time;
            max = Math.max(max, s);
            min = Math.min(min, s);
            maxTime = Math.max(maxTime, a.time);
            minTime = Math.min(minTime, a.time);
        }
        int[] c = counts(all);
        int exams = mine.size();
        Map<String, Object> result = obj("question_count", String.valueOf(all.size()), "correct_count", String.valueOf(c[1]),
                "skipped_count", String.valueOf(c[2]), "wrong_count", String.valueOf(c[0]),
                "total_time", String.valueOf(time), "total_allocated_time", String.valueOf(allocated),
                "total_mark", String.valueOf(total), "max_mark", String.valueOf(exams == 0 ? 0 : max),
                "min_mark", String.valueOf(exams == 0 ? 0 : min), "avg_mark", String.valueOf(exams == 0 ? 0 : total / exams),
                "current_rank", rank, "total_exam", String.valueOf(exams),
                "avg_time", String.valueOf(exams == 0 ? 0 : time / exams), "max_time", String.valueOf(maxTime),
                "min_time", String.valueOf(exams == 0 ? 0 : minTime), "exam_mark", marks);
        return obj("status", true, "result", result, "parent_wise", parentWise);
    }

    // ---------------------------------------------------------------- scoring and rows

    /** The user's latest result of the exam; today null for either kind. */
    private Attempt latest(int userId, String examId, Boolean today) {
        Attempt found = null;
        for (Attempt a : attempts) {
            if (a.userId == userId && a.examId.equals(examId) && (today == null || a.today == today)) found = a;
        }
        return found;
    }

    /** {wrong, correct, skipped}. */
    private static int[] counts(List<Answer> answers) {
        int[] c = new int[3];
        for (Answer a : answers) c[a.status()]++;
        return c;
    }

    private static int score(List<Answer> answers) {
        int[] c = counts(answers);
        return 4 * c[1] - c[0];
    }

    /** 1 (very weak) to 6 (excellent) by the share of the full marks. */
    private static int level(List<Answer> answers) {
        if (answers.isEmpty()) return 1;
        int pct = score(answers) * 100 / (4 * answers.size());
        return pct < 20 ? 1 : pct < 35 ? 2 : pct < 50 ? 3 : pct < 65 ? 4 : pct < 80 ? 5 : 6;
    }

    /** Seconds per answered question. */
    private static float avgTime(Attempt a) {
        int[] c = counts(a.answers);
        return Math.round(a.time * 100f / Math.max(1, c[0] + c[1])) / 100f;
    }

    /** Summary rows (PracticeResult_Parentwise) of the answers grouped by key, named by nameKey. */
    private static List<Map<String, Object>> rows(List<Answer> answers, Function<JsonObject, Integer> key, String nameKey) {
        Map<Integer, List<Answer>> groups = new LinkedHashMap<>();
        for (Answer a : answers) groups.computeIfAbsent(key.apply(a.q), k -> new ArrayList<>()).add(a);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Answer>> g : groups.entrySet()) {
            int[] c = counts(g.getValue());
            int time = 0;
            for (Answer a : g.getValue()) time += a.timeTaken;
            out.add(obj("sub_id", g.getKey(), "subject", g.getValue().get(0).q.get(nameKey).getAsString(),
                    "p_status", level(g.getValue()), "total_qs", g.getValue().size(), "correct", c[1], "skip", c[2],
                    "wrong", c[0], "mark", score(g.getValue()), "time", time / Math.max(1, c[0] + c[1]), "total_time", time));
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, int row) {
        int from = Math.min(all.size(), row * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    // ---------------------------------------------------------------- the question bank

    private JsonObject bankQuestion(String id) {
        for (JsonElement e : data.array("exam_questions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String optionId(JsonObject q, int index) {
        return q.get("id").getAsString() + (index + 1);
    }

    private static List<Object> options(JsonObject q) {
        List<Object> out = new ArrayList<>();
        JsonArray texts = q.getAsJsonArray("options");
        for (int i = 0; i < texts.size(); i++) {
            out.add(obj("id", optionId(q, i), "options", texts.get(i).getAsString(),
                    "answer_status", i == q.get("answer").getAsInt() ? 1 : 0));
        }
        return out;
    }

    /** A bank question as the exam screens read it (ModelQuestion). */
    private static Map<String, Object> appQuestion(JsonObject q, String part) {
        return obj("id", q.get("id").getAsString(), "question", q.get("question").getAsString(),
                "solution", q.has("hint") ? q.get("hint").getAsString() : "", "bookmark_status", 0,
                "options", options(q), "sub_id", q.get("sub_id").getAsString(), "top_parent", q.get("sub_id").getAsString(),
                "standard_id", q.get("standard").getAsString(), "chapter_id", q.get("chapter_id").getAsString(),
                "grade", "1", "q_type", "1", "part_type", part);
    }
}
