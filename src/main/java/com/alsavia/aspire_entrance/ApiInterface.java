/*
 * Declares the app's Retrofit service: each method maps to one POST request on a path relative to
 * the base URL of the Retrofit instance that implements it. Each method takes the x-api-key header
 * as its first argument and returns a Call that sends nothing until it is executed or enqueued;
 * the reply is then parsed into the declared model type. All methods but sendAssignment send their
 * other arguments as form fields, and sendAssignment sends multipart. The interface holds no state
 * and enforces no call order, so sequencing such as requesting an OTP before verifying it is left
 * to callers. Several methods share a name or a path, so the exact method and argument count
 * decide the URL, the keys sent and the parsed type.
 */
package com.alsavia.aspire_entrance;

import com.alsavia.aspire_entrance.Home.Exam.ExamHistory.ExamHistoryResponse;
import com.alsavia.aspire_entrance.Model.AchievementsResponse;
import com.alsavia.aspire_entrance.Model.AssignmentResponse;
import com.alsavia.aspire_entrance.Model.AttendanceDataResponse;
import com.alsavia.aspire_entrance.Model.AttendanceResponse;
import com.alsavia.aspire_entrance.Model.Bm_List_Response;
import com.alsavia.aspire_entrance.Model.Bookmark_Response;
import com.alsavia.aspire_entrance.Model.CA_Quest_Response;
import com.alsavia.aspire_entrance.Model.CapsuleResponse;
import com.alsavia.aspire_entrance.Model.ChapterListResponse;
import com.alsavia.aspire_entrance.Model.ClassResponse;
import com.alsavia.aspire_entrance.Model.CommonResponse;
import com.alsavia.aspire_entrance.Model.CorrectAns_Response;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Response;
import com.alsavia.aspire_entrance.Model.ExamListResponse;
import com.alsavia.aspire_entrance.Model.ExpiredExamListResponse;
import com.alsavia.aspire_entrance.Model.FcmUpdateResponse;
import com.alsavia.aspire_entrance.Model.HomeResponse;
import com.alsavia.aspire_entrance.Model.KEAMResponse;
import com.alsavia.aspire_entrance.Model.LiveClassResponse;
import com.alsavia.aspire_entrance.Model.LoginResponse;
import com.alsavia.aspire_entrance.Model.ModelQuestionResponse;
import com.alsavia.aspire_entrance.Model.MyInstiCapsuleResponse;
import com.alsavia.aspire_entrance.Model.MyInstiResponse;
import com.alsavia.aspire_entrance.Model.MyInsti_Album_Response;
import com.alsavia.aspire_entrance.Model.MyInsti_Gallery_Response;
import com.alsavia.aspire_entrance.Model.Myinsti_Notif_Response;
import com.alsavia.aspire_entrance.Model.NotesResponse;
import com.alsavia.aspire_entrance.Model.NotificationResponse;
import com.alsavia.aspire_entrance.Model.OtpResponse;
import com.alsavia.aspire_entrance.Model.Performance_Response;
import com.alsavia.aspire_entrance.Model.Pq_Districts_Response;
import com.alsavia.aspire_entrance.Model.Pq_Exam_Response;
import com.alsavia.aspire_entrance.Model.Pq_Questions_Response;
import com.alsavia.aspire_entrance.Model.Pq_Year_Response;
import com.alsavia.aspire_entrance.Model.PrSummeryDetails_Response;
import com.alsavia.aspire_entrance.Model.PrSummerySubDetails_Response;
import com.alsavia.aspire_entrance.Model.PracticeExamResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.QAResponse;
import com.alsavia.aspire_entrance.Model.Q_Issue_Response;
import com.alsavia.aspire_entrance.Model.QnAResponse;
import com.alsavia.aspire_entrance.Model.QuestionNumberResponse;
import com.alsavia.aspire_entrance.Model.RankListResponse;
import com.alsavia.aspire_entrance.Model.RegisterResponse;
import com.alsavia.aspire_entrance.Model.Related_Response;
import com.alsavia.aspire_entrance.Model.SCERTResponse;
import com.alsavia.aspire_entrance.Model.Search_Response;
import com.alsavia.aspire_entrance.Model.StudyMaterialResponse;
import com.alsavia.aspire_entrance.Model.SubjectListResponse;
import com.alsavia.aspire_entrance.Model.SubjectsResponse;
import com.alsavia.aspire_entrance.Model.TExamHistory_Response;
import com.alsavia.aspire_entrance.Model.TExamListResponse;
import com.alsavia.aspire_entrance.Model.TExamQuestResponse;
import com.alsavia.aspire_entrance.Model.TheoryResponse;
import com.alsavia.aspire_entrance.Model.TodayTaskResponse;
import com.alsavia.aspire_entrance.Model.TokenResponse;
import com.alsavia.aspire_entrance.Model.UnAnswered_Response;
import com.alsavia.aspire_entrance.Model.VideoStatusResponse;
import com.alsavia.aspire_entrance.Model.VideosResponse;
import com.alsavia.aspire_entrance.Model.Videos_2_Response;
import com.alsavia.aspire_entrance.Model.WrongAns_Response;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * Posts the mobile number as the only form field. A Call is single-use: running execute or
     * enqueue twice on the same object throws IllegalStateException, so retries need clone() or a
     * fresh call.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/generate_token")
    Call<TokenResponse> generateToken(
            @Header("x-api-key")String Key,
            @Field("mobile") String mobile);

    /**
     * The user id goes under the key id, not user_id. Latitude and longitude are Strings, so
     * callers choose their number format and it reaches the server as written. Retrofit drops a
     * form field whose String value is null instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/userReg")
    Call<RegisterResponse> register(
            @Header("x-api-key")String Key,
            @Field("id") int user_id,
            @Field("name") String name,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("pincode") String pincode,
            @Field("address") String address,
            @Field("institute_id") int institute_id,
            @Field("app_id") int app_id);

    /**
     * login and resendOTP below use the same path and send the same three fields, so the two build
     * identical requests. Only the Java name tells them apart at call sites.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/put_otp")
    Call<LoginResponse> login(
            @Header("x-api-key")String Key,
            @Field("mobile") String mobile,
            @Field("token") String token,
            @Field("app_id") int app_id);

    /**
     * The request is the same as login's. A change to either method's keys should be made in both,
     * or the two will no longer send the same request.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/put_otp")
    Call<LoginResponse> resendOTP(
            @Header("x-api-key")String Key,
            @Field("mobile") String mobile,
            @Field("token") String token,
            @Field("app_id") int app_id);

    /**
     * The fields match login, but the path is call_otp instead of put_otp, and the reply is parsed
     * into the same LoginResponse.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/call_otp")
    Call<LoginResponse> requestOTPCall(
            @Header("x-api-key")String Key,
            @Field("mobile") String mobile,
            @Field("token") String token,
            @Field("app_id") int app_id);

    /**
     * The mobile argument is sent under the key number, not mobile as in the OTP request calls. It
     * sits after otp, so swapping the two String arguments at a call site still compiles but sends
     * each value under the other's key.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/otp_check")
    Call<OtpResponse> verifyOtp(
            @Header("x-api-key")String Key,
            @Field("otp") String otp,
            @Field("number") String mobile,
            @Field("app_id") int app_id);

    /**
     * class_ is sent under the key standard, while getSubjects below sends its class under the key
     * class. All five ints are always sent; a 0 goes out as the text 0, not as a missing field.
     */
    @FormUrlEncoded
    @POST("Subject/get_subjects")
    Call<SubjectsResponse> getAllSubjects(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("type") int type,
            @Field("video_type") int video_type);

    /**
     * Overloaded with the two-argument getSubjects further down, which posts to
     * question_subject_admin and returns SubjectListResponse. Java chooses by argument count, so
     * adding or dropping arguments at a call site changes both the URL and the parsed type.
     */
    @FormUrlEncoded
    @POST("Question/get_sub_subjects")
    Call<SubjectsResponse> getSubjects(
            @Header("x-api-key") String Key,
            @Field("subject") int sub_id,
            @Field("type") int type,
            @Field("class") int class_,
            @Field("course_id") int course_id);

    /**
     * getPublicSubjects takes the same two keys on a different path. The private and public lists
     * are separate requests, not one call filtered by a flag.
     */
    @FormUrlEncoded
    @POST("Question/get_private_subjects")
    Call<SubjectsResponse> getPrivateSubjects(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("course_id") int course_id);

    /**
     * Unlike getPublicVideos, there is no row key.
     */
    @FormUrlEncoded
    @POST("Question/get_private_videos")
    Call<ClassResponse> getPrivateVideos(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("course_id") int course_id,
            @Field("sub_id") int sub_id);

    /**
     * The keys match getPrivateSubjects. Only the path differs, and the reply is parsed into the
     * same SubjectsResponse type.
     */
    @FormUrlEncoded
    @POST("Question/get_public_subjects")
    Call<SubjectsResponse> getPublicSubjects(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("course_id") int course_id);

    /**
     * Same keys as getPrivateVideos, plus row.
     */
    @FormUrlEncoded
    @POST("Question/get_public_videos")
    Call<ClassResponse> getPublicVideos(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("course_id") int course_id,
            @Field("sub_id") int sub_id,
            @Field("row") int row);


    /**
     * Overloaded with the five-argument getChapterList below, which posts to get_chapter_admin
     * instead. Java picks the endpoint from the argument count, so adding or dropping an argument
     * at a call site silently changes the URL.
     */
    @FormUrlEncoded
    @POST("Question/get_chapter")
    Call<ChapterListResponse> getChapterList(
            @Header("x-api-key") String Key,
            @Field("class") int class_,
            @Field("sub_id") int sub_id);

    /**
     * Same name as the three-argument getChapterList but a different path.
     */
    @FormUrlEncoded
    @POST("Question/get_chapter_admin")
    Call<ChapterListResponse> getChapterList(
            @Header("x-api-key") String Key,
            @Field("class") int standard_id,
            @Field("sub_id") int subject_id,
            @Field("row") int row,
            @Field("type") int type,
            @Field("institute_id") int institute_id);

    /**
     * Posts to the same path as the four-argument overload below and the five-argument
     * getChapterList, but this form omits the type key entirely rather than sending a default
     * value.
     */
    @FormUrlEncoded
    @POST("Question/get_chapter_admin")
    Call<ChapterListResponse> getVerificationChapterList(
            @Header("x-api-key") String Key,
            @Field("class") int standard_id,
            @Field("sub_id") int subject_id,
            @Field("row") int row);

    /**
     * This overload adds type, and the five-argument getChapterList also adds institute_id on the
     * same path. Java picks the overload by argument count, so a call site's argument count
     * decides which keys the server receives.
     */
    @FormUrlEncoded
    @POST("Question/get_chapter_admin")
    Call<ChapterListResponse> getVerificationChapterList(
            @Header("x-api-key") String Key,
            @Field("class") int standard_id,
            @Field("sub_id") int subject_id,
            @Field("row") int row,
            @Field("type") int type);

    /**
     * This call is keyed by chapter_id alone, with no class or subject keys, unlike the chapter
     * list calls above.
     */
    @FormUrlEncoded
    @POST("Question/get_sub_chapter_admin")
    Call<ChapterListResponse> getVerificationSubChapterList(
            @Header("x-api-key") String Key,
            @Field("chapter_id") int chapter_id,
            @Field("row") int row,
            @Field("type") int type);

    /**
     * Shares the path Exams/get_practice_question with getMockQuestions below, but sends only
     * course_id and parses the reply as PracticeExamResponse. The server receives different fields
     * from the two methods.
     */
    @FormUrlEncoded
    @POST("Exams/get_practice_question")
    Call<PracticeExamResponse> practiceExam(
            @Header("x-api-key") String Key,
            @Field("course_id") int course_id);

    /**
     * Posts to the same path as practiceExam but sends standard and user_id instead of course_id,
     * and parses the reply as QAResponse.
     */
    @FormUrlEncoded
    @POST("Exams/get_practice_question")
    Call<QAResponse> getMockQuestions(
            @Header("x-api-key") String Key,
            @Field("standard") int standard_id,
            @Field("user_id") int user_id);

    /**
     * The NEET, KEAM and JEE calls take the same two keys and differ only in path. NEET and JEE
     * parse into QAResponse.
     */
    @FormUrlEncoded
    @POST("Mock_exam/get_neet_practice_question")
    Call<QAResponse> getNeetQuestions(
            @Header("x-api-key") String Key,
            @Field("standard") int standard_id,
            @Field("user_id") int user_id);

    /**
     * Unlike the NEET and JEE calls beside it, this one parses the reply into KEAMResponse.
     * Callers must treat its result as a different type even though the request fields match.
     */
    @FormUrlEncoded
    @POST("Mock_exam/get_keam_practice_question")
    Call<KEAMResponse> getKeamQuestions(
            @Header("x-api-key") String Key,
            @Field("standard") int standard_id,
            @Field("user_id") int user_id);

    /**
     * The request shape is the same as getNeetQuestions, and the reply is parsed into the same
     * QAResponse type.
     */
    @FormUrlEncoded
    @POST("Mock_exam/get_jee_practice_question")
    Call<QAResponse> getJeeQuestions(
            @Header("x-api-key") String Key,
            @Field("standard") int standard_id,
            @Field("user_id") int user_id);

    /**
     * The user id is sent under the key id; todaysSummery does the same. time is a long, so its
     * full value is sent without narrowing.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_practice_exam")
    Call<PracticeSummeryResponse> practiceSummery(
            @Header("x-api-key") String Key,
            @Field("id") int user_id,
            @Field("time") long time,
            @Field("attend_qs") int attend,
            @Field("miss_qs") int skipped,
            @Field("correct_ans") int correct,
            @Field("wrong_ans") int wrong,
            @Field("result") String result,
            @Field("exam_type") int exam_type,
            @Field("exam_id") String exam_id,
            @Field("course_type") String course_type,
            @Field("duration") int duration,
            @Field("total_qus") int totalQus);

    /**
     * exam_id is a String here, as in most exam calls. getRankList is the exception and takes an
     * int exam_id. The wrong-answer and skipped calls below take the same keys.
     */
    @FormUrlEncoded
    @POST("Question/get_correct_ans_list")
    Call<CorrectAns_Response> getCorrect(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("exam_id") String exam_id);

    /**
     * This call takes the same keys as getCorrect on a different path, and its reply is parsed
     * into WrongAns_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_wrong_ans_list")
    Call<WrongAns_Response> getWrong(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("exam_id") String exam_id);

    /**
     * The keys match getCorrect and getWrong. getTodaySkipped has the same shape but posts under
     * Exams.
     */
    @FormUrlEncoded
    @POST("Question/get_skipped_list")
    Call<UnAnswered_Response> getSkipped(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("exam_id") String exam_id);

    /**
     * Four fields mixing Strings and ints. exam_id and subject are both Strings, and parent_id and
     * user_id are both ints, so a swapped pair at a call site still compiles.
     */
    @FormUrlEncoded
    @POST("Question/sub_subdetails")
    Call<PrSummerySubDetails_Response> getSubDetails(
            @Header("x-api-key") String Key,
            @Field("exam_id") String exam_id,
            @Field("parent_id") int parent_id,
            @Field("subject") String subject,
            @Field("user_id") int user_id);

    /**
     * Both arguments are Strings, so the compiler cannot catch qus_id and id passed in the wrong
     * order.
     */
    @FormUrlEncoded
    @POST("Question/get_answer_update")
    Call<CommonResponse> updateAnswer(
            @Header("x-api-key")String Key,
            @Field("qus_id") String qus_id,
            @Field("id") String id);

    /**
     * getAssignmentQA below sends the same five keys in the same order and differs only in path.
     */
    @FormUrlEncoded
    @POST("Question/get_questions")
    Call<QAResponse> getQA(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("standard") int standard,
            @Field("row") int row,
            @Field("user_id") int user_id);

    /**
     * The keys and order are the same as getQA. Only the path get_assignments differs, and both
     * replies parse into QAResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_assignments")
    Call<QAResponse> getAssignmentQA(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("standard") int standard,
            @Field("row") int row,
            @Field("user_id") int user_id);

    /**
     * Unlike getQA, the argument order here is subject, standard, chapter. Since all are ints,
     * copying a getQA call and only renaming the method would silently send chapter as standard
     * and standard as chapter.
     */
    @FormUrlEncoded
    @POST("Question/get_question_count")
    Call<QuestionNumberResponse> getQACount(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("standard") int standard,
            @Field("chapter") int chapter,
            @Field("type") int type);

    /**
     * con_id is a String here, while unBookmark and questionReport send con_id as an int. The
     * value on the wire is text either way, but callers hold it in different Java types.
     */
    @FormUrlEncoded
    @POST("Question/get_bookmark")
    Call<Bookmark_Response> getBmStatus(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") String con_id);

    /**
     * The keys match getBmStatus, but con_id is an int and the reply is parsed into
     * Bm_List_Response, not Bookmark_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_unbookmark")
    Call<Bm_List_Response> unBookmark(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id);

    /**
     * The fields are user_id and type only. The reply is parsed into the same QAResponse used by
     * the question calls.
     */
    @FormUrlEncoded
    @POST("Question/get_bookmark_list")
    Call<QAResponse> getBookmarkQns(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("type") int type);

    /**
     * The report carries the item by type and con_id plus free-text description. Retrofit
     * form-encodes the text, so spaces and symbols in the description need no escaping by callers.
     */
    @FormUrlEncoded
    @POST("Question/question_issue_report")
    Call<Q_Issue_Response> questionReport(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("con_id") int con_id,
            @Field("description") String description,
            @Field("institute_status") int institute_status,
            @Field("institute_id") int institute_id);

    /**
     * getQnAns below posts to the same path with the same keys in the same order but parses the
     * reply as Pq_Questions_Response. The choice of method only changes which model class the same
     * reply is read into.
     */
    @FormUrlEncoded
    @POST("Question/get_question")
    Call<QnAResponse> getQnA(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("user_id") int user_id,
            @Field("row") int row);

    /**
     * qus_no is a String, not an int, and there is no user_id. getAssignmentQuestions uses the
     * same keys on get_assignment_admin.
     */
    @FormUrlEncoded
    @POST("Question/get_question_admin")
    Call<ModelQuestionResponse> getModelQuestion(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("qus_no") String qus_no,
            @Field("row") int row);

    /**
     * The request shape is the same as getModelQuestion and the reply parses into the same
     * ModelQuestionResponse. Only the path differs.
     */
    @FormUrlEncoded
    @POST("Question/get_assignment_admin")
    Call<ModelQuestionResponse> getAssignmentQuestions(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("qus_no") String qus_no,
            @Field("row") int row);

    /**
     * This is the same request as getQnA, read into Pq_Questions_Response instead of QnAResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_question")
    Call<Pq_Questions_Response> getQnAns(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("user_id") int user_id,
            @Field("row") int row);

    /**
     * The keys and order are the same as getQnA, chapter as chapter_id and standard as
     * standard_id, but the path is get_notes and the reply type is NotesResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_notes")
    Call<NotesResponse> getNotes(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("user_id") int user_id,
            @Field("row") int row);

    /**
     * Same five keys as getNotes. The reply is parsed into CapsuleResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_capsule")
    Call<CapsuleResponse> getCapsule(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("user_id") int user_id,
            @Field("row") int row);

    /**
     * getTheory below sends the same three keys and parses into the same TheoryResponse. Only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("Question/get_points_admin")
    Call<TheoryResponse> getPoints(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard);

    /**
     * The request is identical to getPoints apart from the path get_theory_admin.
     */
    @FormUrlEncoded
    @POST("Question/get_theory_admin")
    Call<TheoryResponse> getTheory(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard);

    /**
     * getVideoSearchChapters has the same keys plus search, inserted between institute_id and
     * is_today. Both are ints here, so when adding search to a call site the later int arguments
     * must keep their order.
     */
    @FormUrlEncoded
    @POST("Video/get_videos_chapter")
    Call<ChapterListResponse> getVideoChapters(
            @Header("x-api-key") String Key,
            @Field("standard_id") int standard,
            @Field("sub_id") int subject,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today,
            @Field("video_type") int video_type);

    /**
     * An empty search String is still sent as an empty field value, whereas a null search is
     * dropped by Retrofit and the request then matches getVideoChapters.
     */
    @FormUrlEncoded
    @POST("Video/get_videos_chapter")
    Call<ChapterListResponse> getVideoSearchChapters(
            @Header("x-api-key") String Key,
            @Field("standard_id") int standard,
            @Field("sub_id") int subject,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search,
            @Field("is_today") int is_today,
            @Field("video_type") int video_type);

    /**
     * The subject is sent as sub_id here, while the Material, Homework and Assignment calls send
     * it as subject.
     */
    @FormUrlEncoded
    @POST("Video/get_videos")
    Call<VideosResponse> getVideos(
            @Header("x-api-key") String Key,
            @Field("sub_id") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today,
            @Field("video_type") int video_type);

    /**
     * getVideos with is_today and video_type removed, posted to get_videos_today. These two values
     * are never sent on this path.
     */
    @FormUrlEncoded
    @POST("Video/get_videos_today")
    Call<VideosResponse> getTodayVideos(
            @Header("x-api-key") String Key,
            @Field("sub_id") int subject,
            @Field("chapter_id") int chapter,
            @Field("standard_id") int standard,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * Only id and sub_id are sent, with no user or institute key.
     */
    @FormUrlEncoded
    @POST("Question/get_video_details")
    Call<Videos_2_Response> videosDetails(
            @Header("x-api-key") String Key,
            @Field("id") int id,
            @Field("sub_id") int sub_id);

    /**
     * subject is an int here, while getSubDetails sends subject as a String.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_chapter")
    Call<PrSummerySubDetails_Response> getSummarySubWise(
            @Header("x-api-key") String Key,
            @Field("exam_id") String exam_id,
            @Field("subject") int subject,
            @Field("user_id") int user_id);

    /**
     * This mirrors getCorrect with the same keys, but the path is under Exams, not Question.
     */
    @FormUrlEncoded
    @POST("Exams/get_correct_ans_today_list")
    Call<CorrectAns_Response> getTodayCorrect(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("exam_id") String exam_id);

    /**
     * This mirrors getWrong on the Exams path.
     */
    @FormUrlEncoded
    @POST("Exams/get_wrong_ans_today_list")
    Call<WrongAns_Response> getTodayWrong(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("exam_id") String exam_id);

    /**
     * This mirrors getSkipped on the Exams path.
     */
    @FormUrlEncoded
    @POST("Exams/get_skipped_today_list")
    Call<UnAnswered_Response> getTodaySkipped(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("exam_id") String exam_id);

    /**
     * This call takes user, institute and row. The reply is ExpiredExamListResponse, separate from
     * the TExamListResponse of getTExamList.
     */
    @FormUrlEncoded
    @POST("Exams/today_exam_list_over")
    Call<ExpiredExamListResponse> getExpiredExamList(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("row") int row);

    /**
     * Same exam_id and user_id keys as getSummarySubWise, but it takes chapter_id instead of
     * subject and parses into PrSummeryDetails_Response.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_chapter_details")
    Call<PrSummeryDetails_Response> getSummarySubDetails(
            @Header("x-api-key") String Key,
            @Field("exam_id") String exam_id,
            @Field("chapter_id") int chapter_id,
            @Field("user_id") int user_id);

    /**
     * getTExamQuestions takes the same user and institute keys plus an exam_id String.
     */
    @FormUrlEncoded
    @POST("Question/today_exam_list")
    Call<TExamListResponse> getTExamList(
            @Header("x-api-key")String Key,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * exam_id comes first here, before user_id, unlike most calls in this interface.
     */
    @FormUrlEncoded
    @POST("Question/today_exam")
    Call<TExamQuestResponse> getTExamQuestions(
            @Header("x-api-key")String Key,
            @Field("exam_id") String exam_id,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * The second key is id, not user_id or parent_id. The reply type is the same
     * PrSummerySubDetails_Response as getSummarySubWise.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_parent")
    Call<PrSummerySubDetails_Response> getSummaryParentWise(
            @Header("x-api-key") String Key,
            @Field("exam_id") String exam_id,
            @Field("id") int id);

    /**
     * top_parent and id are both ints, so their order at call sites is not checked by the
     * compiler.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_parent_details")
    Call<PrSummeryDetails_Response> getSummaryParentDetails(
            @Header("x-api-key") String Key,
            @Field("exam_id") String exam_id,
            @Field("top_parent") int top_parent,
            @Field("id") int id);

    /**
     * exam_id is not a field here. The list is selected by user_id, type, row and institute_id,
     * and the reply is parsed into the ExamHistoryResponse model from the Home.Exam.ExamHistory
     * package.
     */
    @FormUrlEncoded
    @POST("Exams/get_exam_list")
    Call<ExamHistoryResponse> getHistory(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("row") int row,
            @Field("institute_id") int institute_id);

    /**
     * getChapterwisePerformance adds parent_id as a String on a different path. Both parse into
     * Performance_Response.
     */
    @FormUrlEncoded
    @POST("Performance/performance")
    Call<Performance_Response> getPerformance(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("ptype") int ptype);

    /**
     * parent_id is a String even though other parent ids, as in getSubDetails, are ints.
     */
    @FormUrlEncoded
    @POST("Performance/get_chapter_wise")
    Call<Performance_Response> getChapterwisePerformance(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("ptype") int ptype,
            @Field("parent_id") String parent_id);

    /**
     * Sends fewer fields than practiceSummery: there is no course_type, duration or total_qus, and
     * exam_id comes before result here, not after it. Both exam_id and result are Strings, so
     * arguments copied across from a practiceSummery call in its order would send each under the
     * other's key.
     */
    @FormUrlEncoded
    @POST("Question/get_today_exam_summary")
    Call<PracticeSummeryResponse> todaysSummery(
            @Header("x-api-key") String Key,
            @Field("id") int user_id,
            @Field("time") long time,
            @Field("attend_qs") int attend,
            @Field("miss_qs") int skipped,
            @Field("correct_ans") int correct,
            @Field("wrong_ans") int wrong,
            @Field("exam_id") String exam_id,
            @Field("result") String result,
            @Field("exam_type") int exam_type);

    /**
     * exam_id comes before user_id, as in getTExamQuestions.
     */
    @FormUrlEncoded
    @POST("Question/get_today_exam_summary_test")
    Call<TExamHistory_Response> todaysHistory(
            @Header("x-api-key")String Key,
            @Field("exam_id") String exam_id,
            @Field("user_id") int user_id);

    /**
     * Only user and institute ids are sent. The reply is NotificationResponse, distinct from the
     * institute feed of getMyinstiNotifications.
     */
    @FormUrlEncoded
    @POST("Notification/notifications_get")
    Call<NotificationResponse> getNotifications(
            @Header("x-api-key")String Key,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * The first id is sent under the key id, not user_id.
     */
    @FormUrlEncoded
    @POST("Question/get_home_data")
    Call<HomeResponse> getHome(
            @Header("x-api-key")String Key,
            @Field("id") int id,
            @Field("institute_id") int institute_id);

    /**
     * date is a String passed through unchanged, so its format is whatever the caller builds.
     * Seven fields follow the key in a fixed order, and five of them are ints after the date.
     */
    @FormUrlEncoded
    @POST("Question/get_study_material")
    Call<StudyMaterialResponse> getStudyMaterials(
            @Header("x-api-key")String Key,
            @Field("course_id") int course_id,
            @Field("date") String date,
            @Field("type") int type,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int sub_id,
            @Field("standard_id") int standard_id);

    /**
     * Overload of the five-argument getSubjects above, with a different path and response type. A
     * call with only the key and one int resolves here.
     */
    @FormUrlEncoded
    @POST("Question/question_subject_admin")
    Call<SubjectListResponse> getSubjects(
            @Header("x-api-key")String Key,
            @Field("user_id") int user_id);

    /**
     * getModelQuestions below sends the same two keys and parses into the same
     * StudyMaterialResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_model_exam")
    Call<StudyMaterialResponse> getModelExam(
            @Header("x-api-key")String Key,
            @Field("course_id") int course_id,
            @Field("user_id") int user_id);

    /**
     * The request matches getModelExam apart from the path get_model_questions.
     */
    @FormUrlEncoded
    @POST("Question/get_model_questions")
    Call<StudyMaterialResponse> getModelQuestions(
            @Header("x-api-key")String Key,
            @Field("course_id") int course_id,
            @Field("user_id") int user_id);

    /**
     * Both dates are Strings sent as given. Their order decides which is sent as first_date and
     * which as second_date.
     */
    @FormUrlEncoded
    @POST("Question/get_current_affair_date")
    Call<Current_Affairs_Response> getCurrentAffairs(
            @Header("x-api-key")String Key,
            @Field("first_date") String first_date,
            @Field("second_date") String second_date);

    /**
     * This call takes the same two keys as getTExamList on a different path, and the reply type is
     * ExamListResponse.
     */
    @FormUrlEncoded
    @POST("Question/exams_list")
    Call<ExamListResponse> getExamList(
            @Header("x-api-key")String Key,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * A single id field, and no user key.
     */
    @FormUrlEncoded
    @POST("Question/get_current_affair_questions")
    Call<CA_Quest_Response> getCAQuest(
            @Header("x-api-key") String Key,
            @Field("id") int id);

    /**
     * getAttendanceData sends the same three keys to get_attendance_summary. from and to are
     * Strings passed through unchanged.
     */
    @FormUrlEncoded
    @POST("Performance/get_attendance")
    Call<AttendanceResponse> getAttendanceMonthly(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("from") String from,
            @Field("to") String to);

    /**
     * This call uses the same fields as getAttendanceMonthly, and the reply is parsed into
     * AttendanceDataResponse.
     */
    @FormUrlEncoded
    @POST("Performance/get_attendance_summary")
    Call<AttendanceDataResponse> getAttendanceData(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("from") String from,
            @Field("to") String to);


    /**
     * The homework and assignment chapter calls below take the same keys, and their search
     * variants add search before is_today.
     */
    @FormUrlEncoded
    @POST("Material/get_chapter")
    Call<ChapterListResponse> getMaterialChapters(
            @Header("x-api-key") String Key,
            @Field("class") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today);

    /**
     * The chapter calls send the class under the key class, but this content call sends it under
     * standard. Homework and assignment content calls do the same.
     */
    @FormUrlEncoded
    @POST("Material/get_material")
    Call<StudyMaterialResponse> getMaterials(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today);

    /**
     * The keys are the same as getMaterialChapters, on the Homework path.
     */
    @FormUrlEncoded
    @POST("Homework/get_chapter")
    Call<ChapterListResponse> getHomeWorkChapters(
            @Header("x-api-key") String Key,
            @Field("class") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today);

    /**
     * The keys are the same as getMaterials. The reply type is AssignmentResponse, shared with the
     * Assignment calls.
     */
    @FormUrlEncoded
    @POST("Homework/get_homeworks")
    Call<AssignmentResponse> getHomeWorks(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today);

    /**
     * This call matches getHomeWorkChapters but posts on the Assignment path.
     */
    @FormUrlEncoded
    @POST("Assignment/get_chapter")
    Call<ChapterListResponse> getAssignmentChapters(
            @Header("x-api-key") String Key,
            @Field("class") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today);

    /**
     * This call matches getHomeWorks but posts on the Assignment path.
     */
    @FormUrlEncoded
    @POST("Assignment/get_assignments")
    Call<AssignmentResponse> getAssignments(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("is_today") int is_today);

    /**
     * This is getMaterialChapters with search added before is_today. A null search is dropped by
     * Retrofit, which leaves the same fields as the non-search call.
     */
    @FormUrlEncoded
    @POST("Material/get_chapter")
    Call<ChapterListResponse> getMaterialSearchChapters(
            @Header("x-api-key") String Key,
            @Field("class") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search,
            @Field("is_today") int is_today);

    /**
     * This is getMaterials with search added before is_today.
     */
    @FormUrlEncoded
    @POST("Material/get_material")
    Call<StudyMaterialResponse> getSearchMaterials(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search,
            @Field("is_today") int is_today);

    /**
     * This is getHomeWorkChapters with search added before is_today.
     */
    @FormUrlEncoded
    @POST("Homework/get_chapter")
    Call<ChapterListResponse> getHomeWorkSearchChapters(
            @Header("x-api-key") String Key,
            @Field("class") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search,
            @Field("is_today") int is_today);

    /**
     * This is getAssignmentChapters with search added before is_today.
     */
    @FormUrlEncoded
    @POST("Assignment/get_chapter")
    Call<ChapterListResponse> getAssignmentSearchChapters(
            @Header("x-api-key") String Key,
            @Field("class") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search,
            @Field("is_today") int is_today);

    /**
     * This is getHomeWorks with search added before is_today.
     */
    @FormUrlEncoded
    @POST("Homework/get_homeworks")
    Call<AssignmentResponse> getSearchHomeWorks(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search,
            @Field("is_today") int is_today);

    /**
     * This is getAssignments with search added before is_today.
     */
    @FormUrlEncoded
    @POST("Assignment/get_assignments")
    Call<AssignmentResponse> getSearchAssignments(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("subject") int subject,
            @Field("chapter") int chapter,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search,
            @Field("is_today") int is_today);

    /**
     * getTodayVideoChapters uses the same path and keys, without search.
     */
    @FormUrlEncoded
    @POST("Video/get_videos_chapter_today")
    Call<ChapterListResponse> getTodayVideoSearchChapters(
            @Header("x-api-key") String Key,
            @Field("standard_id") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search);

    /**
     * The class is sent as standard here, while getTodayVideoChapters sends it as standard_id. The
     * two calls take the same Java arguments but do not send the same keys.
     */
    @FormUrlEncoded
    @POST("Today_task/get_today_topic_chapter")
    Call<ChapterListResponse> getTodayTopicChapters(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * Search is absent and there is no is_today or video_type key, unlike getVideoChapters.
     */
    @FormUrlEncoded
    @POST("Video/get_videos_chapter_today")
    Call<ChapterListResponse> getTodayVideoChapters(
            @Header("x-api-key") String Key,
            @Field("standard_id") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * This is getTodayTopicChapters with search appended last.
     */
    @FormUrlEncoded
    @POST("Today_task/get_today_topic_chapter")
    Call<ChapterListResponse> getTodayTopicSearchChapters(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("sub_id") int sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("search") String search);

    /**
     * getTodaySubjects below adds a type key on a different path.
     */
    @FormUrlEncoded
    @POST("Today_task/get_today_topic_subject")
    Call<SubjectsResponse> getTodayTopicSubjects(
            @Header("x-api-key") String Key,
            @Field("standard") int class_,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id);

    /**
     * Same as getTodayTopicSubjects plus type, parsed into the same SubjectsResponse.
     */
    @FormUrlEncoded
    @POST("Today_task/get_today_subjects")
    Call<SubjectsResponse> getTodaySubjects(
            @Header("x-api-key") String Key,
            @Field("standard") int standard,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("type") int type);

    /**
     * user_id comes first here, then standard, unlike getTodaySubjects where standard leads. All
     * three are ints, so the order at call sites is not checked.
     */
    @FormUrlEncoded
    @POST("Today_task/get_today_task")
    Call<TodayTaskResponse> getTodayTasks(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("standard") int standard,
            @Field("institute_id") int institute_id);

    /**
     * The id is sent under the key id. getMyinstiNotifications takes the same single key.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_home")
    Call<MyInstiResponse> getInstitute(
            @Header("x-api-key") String Key,
            @Field("id") int id);

    /**
     * This call has the same request shape as getInstitute, and the reply is parsed into
     * Myinsti_Notif_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_notification")
    Call<Myinsti_Notif_Response> getMyinstiNotifications(
            @Header("x-api-key") String Key,
            @Field("id") int id);

    /**
     * Selected by institute_id alone. getGallery takes an album_id instead.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_album")
    Call<MyInsti_Album_Response> getAlbum(
            @Header("x-api-key") String Key,
            @Field("institute_id") int institute_id);

    /**
     * album_id is the only field sent.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_gallery")
    Call<MyInsti_Gallery_Response> getGallery(
            @Header("x-api-key") String Key,
            @Field("album_id") int album_id);

    /**
     * id, institute_id and sub_id are all ints, so their order is not checked at call sites.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_capsule")
    Call<MyInstiCapsuleResponse> getMyInsti_Capsule(
            @Header("x-api-key") String Key,
            @Field("id") int id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int sub_id);

    /**
     * row is sent with institute_id. No user key is included.
     */
    @FormUrlEncoded
    @POST("Question/get_achievements_list")
    Call<AchievementsResponse> getAchievements(
            @Header("x-api-key") String Key,
            @Field("institute_id") int institute_id,
            @Field("row") int row);

    /**
     * Only institute_id is sent. The reply is parsed into LiveClassResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_today_link")
    Call<LiveClassResponse> getLiveClass(
            @Header("x-api-key") String Key,
            @Field("institute_id") int institute_id);

    /**
     * exam_id is an int here, while the other exam calls take it as a String. A String id from
     * those calls must be parsed to int first, and Integer.parseInt throws NumberFormatException
     * on text that is not a number.
     */
    @FormUrlEncoded
    @POST("Question/rank_list")
    Call<RankListResponse> getRankList(
            @Header("x-api-key") String Key,
            @Field("user_id") int user_id,
            @Field("exam_id") int exam_id);

    /**
     * The answer text goes in the answer field and Retrofit form-encodes it.
     */
    @FormUrlEncoded
    @POST("Question/answer_related")
    Call<Related_Response> getRelated(
            @Header("x-api-key") String Key,
            @Field("answer") String answer);

    /**
     * getSCERTQns posts to the same path without user_id and course_id, and parses into
     * Pq_Questions_Response instead of SCERTResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_scert")
    Call<SCERTResponse> getSCERT(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("class") int standard,
            @Field("row") int row,
            @Field("status") int status,
            @Field("user_id") int user_id,
            @Field("course_id") int course_id);

    /**
     * The same path as getSCERT, but it sends only the first four keys, so the server receives no
     * user or course.
     */
    @FormUrlEncoded
    @POST("Question/get_scert")
    Call<Pq_Questions_Response> getSCERTQns(
            @Header("x-api-key") String Key,
            @Field("subject") int subject,
            @Field("class") int standard,
            @Field("row") int row,
            @Field("status") int status);

    /**
     * search, row, type and course_id are sent. A null search is dropped by Retrofit rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("Search/search_result")
    Call<Search_Response> getSearch(
            @Header("x-api-key") String Key,
            @Field("search") String search,
            @Field("row") int row,
            @Field("type") int type,
            @Field("course_id") int course_id);

    /**
     * The only multipart call. Named parts built from int and String are turned into bodies by the
     * Retrofit instance's converter. The unnamed MultipartBody.Part must carry its own name and
     * content headers, and filename is sent as the given RequestBody unchanged.
     */
    @Multipart
    @POST("Assignment/assignment_submit")
    Call<CommonResponse> sendAssignment(
            @Header("x-api-key") String Key,
            @Part("user_id") int user_id,
            @Part("institute_id") int institute_id,
            @Part("assignment_id") int assignment_id,
            @Part("message") String message,
            @Part MultipartBody.Part image,
            @Part("filename") RequestBody requestBody);


    /**
     * The fcm String is sent with user_id. If the String is null, Retrofit omits the field.
     */
    @FormUrlEncoded
    @POST("Notification/fcm_update")
    Call<FcmUpdateResponse> updateFCMToken(
            @Header("x-api-key")String Key,
            @Field("user_id") int user_id,
            @Field("fcm") String fcm);

    /**
     * Three int fields. The meaning of status values is set by callers and the server.
     */
    @FormUrlEncoded
    @POST("Question/video_summary")
    Call<VideoStatusResponse> setVideoViewStatus(
            @Header("x-api-key")String Key,
            @Field("user_id") int user_id,
            @Field("video_id") int video_id,
            @Field("status") int status);

    /**
     * sub_id is a String in all the pq calls, unlike the int sub_id used elsewhere. course_id
     * stays an int.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_exam")
    Call<Pq_Exam_Response> getPqExam(
            @Header("x-api-key")String Key,
            @Field("sub_id") String sub_id,
            @Field("course_id") int course_id);

    /**
     * exam_id and sub_id are both Strings, so swapping them compiles but sends each under the
     * other's key.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_year")
    Call<Pq_Year_Response> getPqYear(
            @Header("x-api-key")String Key,
            @Field("exam_id") String exam_id,
            @Field("sub_id") String sub_id,
            @Field("course_id") int course_id);

    /**
     * Four String ids in a row, exam, year, dist and sub, so their order at call sites is not
     * checked by the compiler.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_subwise_questions")
    Call<Pq_Questions_Response> getPqSubQuestions(
            @Header("x-api-key")String Key,
            @Field("exam_id") String exam_id,
            @Field("year_id") String year_id,
            @Field("dist_id") String dist_id,
            @Field("sub_id") String sub_id,
            @Field("row") int row,
            @Field("user_id") int user_id);

    /**
     * This call uses the same ids as getPqSubQuestions but without sub_id, adds course_id last,
     * and posts to a different path.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_questions")
    Call<Pq_Questions_Response> getPqQuestions(
            @Header("x-api-key")String Key,
            @Field("exam_id") String exam_id,
            @Field("year_id") String year_id,
            @Field("dist_id") String dist_id,
            @Field("row") int row,
            @Field("user_id") int user_id,
            @Field("course_id") int course_id);

    /**
     * exam_id, year_id and sub_id are all Strings, so the compiler cannot catch them in the wrong
     * order. Unlike the question calls, no row or user_id is sent.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_district")
    Call<Pq_Districts_Response> getPqDistricts(
            @Header("x-api-key") String Key,
            @Field("exam_id") String exam_id,
            @Field("year_id") String year_id,
            @Field("sub_id") String sub_id,
            @Field("course_id") int course_id);


}
