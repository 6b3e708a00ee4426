/*
 * Fetches one page of sub-chapters for a chapter through the Retrofit ApiInterface and reports the
 * outcome to a ChapterListInterface listener. The call is enqueued, so getSubChapterList returns
 * at once, and the listener later receives either the result list or a failure.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.SubChapter;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.ChapterListResponse;
import com.alsavia.aspire_entrance.Model.ChapterListResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubChapterListPresenter {
    public void getSubChapterList(final ChapterListInterface listener, int chapterId, final int page, int type) {
        // A new service instance is created on every request from the client that
        // ApiClient.getClient returns.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ChapterListResponse> call = apiService.getVerificationSubChapterList(ApiClient.apiKey, chapterId, page, type);

        call.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ChapterListResponse> call, @NonNull Response<ChapterListResponse> response) {
                ChapterListResponse chapterListResponse = response.body();
                // A null body, a false status and a transport error all end in the same failure
                // message, so the listener cannot tell them apart.
                if (chapterListResponse != null) {
                    if (chapterListResponse.isStatus()) {
                        // The list passed on may itself be null, and the listener decides what
                        // that means.
                        listener.onChapterListSuccess(chapterListResponse.getChapterListResults());
                    } else {
                        listener.onChapterListFailure("Something wrong");
                    }
                } else {
                    listener.onChapterListFailure("Something wrong");
                }

            }

            @Override
            public void onFailure(@NonNull Call<ChapterListResponse> call, @NonNull Throwable t) {
                listener.onChapterListFailure("Something wrong");
            }
        });
    }

    /**
     * Exactly one of these two methods is called for each request.
     */
    public interface ChapterListInterface {
        void onChapterListSuccess(List<ChapterListResult> chapterListResults);

        void onChapterListFailure(String msg);
    }
}
