/*
 * Sends two requests through the shared Retrofit ApiInterface: one fetches the video list for an
 * id and sub id and reports it to a listener, and the other records a user's view status for a
 * video. Both calls are enqueued asynchronously, so callers get results only through callbacks.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.VideoStatusResponse;
import com.alsavia.aspire_entrance.Model.VideosResult;
import com.alsavia.aspire_entrance.Model.Videos_2_Response;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Videos2_Presenter {

    /**
     * Callback contract for videosDetails; each request leads to exactly one of these two calls.
     */
    public interface VideosDetailsInterface{
        void onVideosDetailsSuccess(List<VideosResult> videosResultList, Videos_2_Response videosResponse);
        void onVideosDetailsFailure(String message);
    }

    public void videosDetails(final VideosDetailsInterface listener, int id, int subId){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Videos_2_Response> videos_2_responseCall = apiInterface.videosDetails(ApiClient.apiKey, id, subId);
        videos_2_responseCall.enqueue(new Callback<Videos_2_Response>() {
            @Override
            public void onResponse(Call<Videos_2_Response> call, Response<Videos_2_Response> response) {
                Videos_2_Response videosResponse = response.body();
                    // Success needs a parsed body whose status is true; a null body, such as from
                    // an HTTP error, and a false status both take the failure path with the same
                    // message as a network failure.
                    if (videosResponse != null && videosResponse.getStatus()) {
                        List<VideosResult> videosResultList = videosResponse.getVideos2_result();
                        listener.onVideosDetailsSuccess(videosResultList, videosResponse);
                    } else {
                        listener.onVideosDetailsFailure("Something wrong");
                    }
            }

            @Override
            public void onFailure(Call<Videos_2_Response> call, Throwable t) {
                listener.onVideosDetailsFailure("Something wrong");
            }
        });
    }

    /**
     * Callers pass id first, but the API receives user_id before id. Both callbacks are empty, so
     * the result is discarded.
     */
    public void setVideoViewStatus(int id, int user_id, int status){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<VideoStatusResponse> videoStatusResponseCall = apiInterface.setVideoViewStatus(ApiClient.apiKey, user_id, id, status);
        videoStatusResponseCall.enqueue(new Callback<VideoStatusResponse>() {
            @Override
            public void onResponse(Call<VideoStatusResponse> call, Response<VideoStatusResponse> response) {

            }

            @Override
            public void onFailure(Call<VideoStatusResponse> call, Throwable t) {
            }
        });

    }
}
