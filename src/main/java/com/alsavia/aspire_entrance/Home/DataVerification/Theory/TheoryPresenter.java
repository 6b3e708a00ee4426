/*
 * Fetches one theory record with Retrofit and reports the outcome to a TheoryInterface listener.
 * getTheory builds an ApiInterface from ApiClient on every call, picks the endpoint by type and
 * enqueues the call, so the callbacks arrive asynchronously. A body with status true passes its
 * result to onTheorySuccess. A false status or a transport error reports onTheoryFailure(false),
 * and a missing body reports onTheoryFailure(true).
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Theory;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.TheoryModel;
import com.alsavia.aspire_entrance.Model.TheoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TheoryPresenter {
    /** Interface callback */
    public interface TheoryInterface{
        void onTheorySuccess(TheoryModel theoryModel);
        void onTheoryFailure(boolean isNull);
    }

    public void getTheory(final TheoryInterface listener, int subjectId, int chapterId, int standardId,int type){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Type 1 calls getTheory and every other value calls getPoints; both take the same key and
        // ids.
        Call<TheoryResponse> theoryResponseCall = type == 1 ?
                apiInterface.getTheory(ApiClient.apiKey,subjectId,chapterId,standardId):
                apiInterface.getPoints(ApiClient.apiKey,subjectId,chapterId,standardId);
        theoryResponseCall.enqueue(new Callback<TheoryResponse>() {
            @Override
            public void onResponse(Call<TheoryResponse> call, Response<TheoryResponse> response) {
                // Retrofit's body() is null for a non-2xx response, and that null leads to the
                // isNull = true report.
                TheoryResponse theoryResponse = response.body();
                if (theoryResponse != null){
                    if (theoryResponse.isStatus()){
                        // The result can still be null here; TheoryDetails handles that by opening
                        // PageNotFound.
                        listener.onTheorySuccess(theoryResponse.getResult());
                    }else {
                        listener.onTheoryFailure(false);
                    }
                } else {
                    listener.onTheoryFailure(true);
                }
            }

            @Override
            public void onFailure(Call<TheoryResponse> call, Throwable t) {
                listener.onTheoryFailure(false);
            }
        });
    }
}
