/*
 * Fetches one page of chapters for a standard and subject from the verification API, and reports
 * the result through a callback interface. The request runs asynchronously through Retrofit's
 * enqueue, so the method returns at once and the listener hears the outcome later through one of
 * its two methods.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Chapter;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.ChapterListResponse;
import com.alsavia.aspire_entrance.Model.ChapterListResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChapterListPresenter {

    /**
     * Each request ends in exactly one of these two calls.
     */
    public interface ChapterListInterface {
        void onChapterListSuccess(List<ChapterListResult> chapterList);
        void onChapterListFailure(String error);
    }

    /**
     * Builds a new service from the shared client on every call. The listener must stay usable
     * until the callback fires, and page goes to the server unchanged.
     */
    public void getChapterList(final ChapterListInterface listener, int standardId, int subjectId, int page){

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ChapterListResponse> call = apiService.getVerificationChapterList(ApiClient.apiKey, standardId, subjectId, page);
        call.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ChapterListResponse> call, @NonNull Response<ChapterListResponse> response) {
                ChapterListResponse chapters = response.body();

                // A null body, which Retrofit gives for a non-2xx HTTP status, and a body whose
                // status is false both end in the same generic message, so the listener cannot
                // tell them apart.
                if(chapters != null){
                    if(chapters.isStatus()) {
                        listener.onChapterListSuccess(chapters.getChapterListResults());
                    }
                    else {
                        listener.onChapterListFailure("Something wrong");
                    }
                }
                else {
                    listener.onChapterListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChapterListResponse> call, @NonNull Throwable t) {

                // Network and conversion errors arrive here, and the throwable is dropped.
                listener.onChapterListFailure("Something wrong");
            }
        });
    }

}
