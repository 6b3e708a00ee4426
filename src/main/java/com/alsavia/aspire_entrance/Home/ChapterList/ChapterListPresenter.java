/*
 * Sends chapter-list requests through Retrofit and reports the outcome to a ChapterListInterface.
 * Each public method builds a service from ApiClient, picks the endpoint and arguments, then
 * enqueues the call. All four share the same reply handling: a non-null body with a true status
 * passes its chapter list to onChapterListSuccess, and any other outcome calls
 * onChapterListFailure with the same fixed message. The presenter holds no state, so one instance
 * can serve any number of requests.
 */
package com.alsavia.aspire_entrance.Home.ChapterList;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Home.Assignment.AssignmentChapters;
import com.alsavia.aspire_entrance.Model.ChapterListResponse;
import com.alsavia.aspire_entrance.Model.ChapterListResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterListPresenter {

    /**
     * Each request ends in exactly one of these two calls, made from Retrofit's callback.
     */
    public interface ChapterListInterface{
        void onChapterListSuccess(List<ChapterListResult> chapterListResults);
        void onChapterListFailure(String message);
    }

    /**
     * Requests one page from the verification chapter endpoint by standard and subject;
     * ChapterList uses this overload.
     */
    public void getChapterList(final ChapterListInterface listener,int standardId, int subjectId, int page) {
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

        Call<ChapterListResponse> call = ai.getVerificationChapterList(ApiClient.apiKey, standardId, subjectId, page);
        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callback on the main thread, so listeners may touch views directly.
        call.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(Call<ChapterListResponse> call, Response<ChapterListResponse> response) {
                // body() is null for a non-2xx reply or an empty body; both are treated as failure
                // below.
                ChapterListResponse chapterListResponse = response.body();
                if (chapterListResponse != null) {

                    // A false status is a failure reported by the server. A true status may still
                    // carry a null list, which callers must handle themselves.
                    if (chapterListResponse.isStatus()) {
                        listener.onChapterListSuccess(chapterListResponse.getChapterListResults());
                    } else {
                        listener.onChapterListFailure("Something wrong");
                    }

                } else {
                    listener.onChapterListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<ChapterListResponse> call, Throwable t) {
                // Network and conversion errors land here. They get the same message as server
                // failures, so listeners cannot tell them apart.
                listener.onChapterListFailure("Something wrong");
            }
        });
    }

    /**
     * Same flow as the overload above, but against the general chapter endpoint, with a chapter
     * type and an institute id added; Chapters uses this one.
     */
    public void getChapterList(final ChapterListInterface listener,int standardId, int subjectId, int page, int chapterType, int instituteId) {
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

        Call<ChapterListResponse> call = ai.getChapterList(ApiClient.apiKey, standardId, subjectId, page, chapterType, instituteId);
        call.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(Call<ChapterListResponse> call, Response<ChapterListResponse> response) {
                ChapterListResponse chapterListResponse = response.body();
                if (chapterListResponse != null) {

                    if (chapterListResponse.isStatus()) {
                        listener.onChapterListSuccess(chapterListResponse.getChapterListResults());
                    } else {
                        listener.onChapterListFailure("Something wrong");
                    }

                } else {
                    listener.onChapterListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<ChapterListResponse> call, Throwable t) {
                listener.onChapterListFailure("Something wrong");
            }
        });
    }

    /**
     * Chooses the endpoint from type. The boolean homepage is sent as 1 or 0 to the calls that
     * take it.
     */
    public void getAssignmentChapters(final ChapterListInterface listener,int standardId, int subjectId, int page, int userId, int instituteId, int type, boolean homepage, int videoType) {
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

        Call<ChapterListResponse> call;

        switch (type){
            case AssignmentChapters.TYPE_HW:
                call = ai.getHomeWorkChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, homepage? 1: 0);
                break;
            case AssignmentChapters.TYPE_ASSIGNMENT:
                call = ai.getAssignmentChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, homepage? 1: 0);
                break;
            case AssignmentChapters.TYPE_TODAY_TOPIC:
                // The today-topic endpoint takes no homepage flag.
                call = ai.getTodayTopicChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId);
                break;
            case AssignmentChapters.TYPE_MATERIALS:
                call = ai.getMaterialChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, homepage? 1: 0);
                break;
            // Any type other than the four constants above falls to the video endpoints.
            default:
                    // Here homepage picks between the two video calls. In the else call it is
                    // always false, so 0 is sent, and only that call carries videoType.
                    if (homepage)
                        call = ai.getTodayVideoChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId);
                    else
                        call = ai.getVideoChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, homepage? 1: 0, videoType);

        }
        // Reply handling matches the other requests in this class.
        call.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(Call<ChapterListResponse> call, Response<ChapterListResponse> response) {
                ChapterListResponse chapterListResponse = response.body();
                if (chapterListResponse != null) {

                    if (chapterListResponse.isStatus()) {
                        listener.onChapterListSuccess(chapterListResponse.getChapterListResults());
                    } else {
                        listener.onChapterListFailure("Something wrong");
                    }

                } else {
                    listener.onChapterListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<ChapterListResponse> call, Throwable t) {
                listener.onChapterListFailure("Something wrong");
            }
        });
    }

    /**
     * Search counterpart of getAssignmentChapters: the same type routing, with searchText added to
     * every call.
     */
    public void getSearchChapters(final ChapterListInterface listener,int standardId, int subjectId, int page, int userId, int instituteId, int type, String searchText, boolean homepage, int videoType) {
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

        Call<ChapterListResponse> call;

        switch (type){
            case AssignmentChapters.TYPE_HW:
                call = ai.getHomeWorkSearchChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, searchText, homepage? 1: 0);
                break;
            case AssignmentChapters.TYPE_ASSIGNMENT:
                call = ai.getAssignmentSearchChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, searchText, homepage? 1: 0);
                break;
            case AssignmentChapters.TYPE_TODAY_TOPIC:
                call = ai.getTodayTopicSearchChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, searchText);
                break;
            case AssignmentChapters.TYPE_MATERIALS:
                call = ai.getMaterialSearchChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, searchText, homepage? 1: 0);
                break;
            default:
                    // As in getAssignmentChapters, homepage picks the today-video search, and the
                    // else branch always sends 0 along with videoType.
                    if (homepage)
                        call = ai.getTodayVideoSearchChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, searchText);
                    else
                        call = ai.getVideoSearchChapters(ApiClient.apiKey, standardId, subjectId, page, userId, instituteId, searchText, homepage? 1: 0, videoType);

        }
        // Reply handling matches the other requests in this class.
        call.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(Call<ChapterListResponse> call, Response<ChapterListResponse> response) {
                ChapterListResponse chapterListResponse = response.body();
                if (chapterListResponse != null) {

                    if (chapterListResponse.isStatus()) {
                        listener.onChapterListSuccess(chapterListResponse.getChapterListResults());
                    } else {
                        listener.onChapterListFailure("Something wrong");
                    }

                } else {
                    listener.onChapterListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<ChapterListResponse> call, Throwable t) {
                listener.onChapterListFailure("Something wrong");
            }
        });
    }
}
