/*
 * Fetches a video list from the server with Retrofit and reports the outcome to a VideosInterface
 * callback. getVideos picks one of two endpoints by isToday, enqueues the call, and later calls
 * exactly one of onVideosSuccess or onVideosFailure.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.VideosResponse;
import com.alsavia.aspire_entrance.Model.VideosResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosPresenter {

    public void getVideos(final VideosInterface videosInterface, int subjectId, int chapterId, int standardId, int userId, int instituteId, boolean isToday, int videoType) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String apiKey = ApiClient.apiKey;
        Call<VideosResponse> call;
        // The today call takes no videoType. The other call sends a fixed 0 together with
        // videoType.
        if (isToday) {
            call = apiInterface.getTodayVideos(apiKey, subjectId, chapterId, standardId, userId,instituteId);
        } else {
            call = apiInterface.getVideos(apiKey, subjectId, chapterId, standardId, userId, instituteId,0,videoType);
        }
        call.enqueue(new Callback<VideosResponse>() {
            @Override
            public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                VideosResponse videosResponse = response.body();
                // A null body, as after an HTTP error status, and a body whose status is false are
                // both failures; success passes the result list and the whole response, so callers
                // can read its other fields.
                if (videosResponse != null && videosResponse.getStatus()) {
                    videosInterface.onVideosSuccess(videosResponse.getVideosResults(), videosResponse);
                } else {
                    videosInterface.onVideosFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<VideosResponse> call, Throwable t) {
                // Network errors give the same message as server-side failures, so the callback
                // cannot tell the two apart.
                videosInterface.onVideosFailure("Something wrong");
            }
        });
    }

    public interface VideosInterface {
        void onVideosSuccess(List<VideosResult> videoResult, VideosResponse videosResponse);
        void onVideosFailure(String message);
    }
}
