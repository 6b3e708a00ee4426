/*
 * Fetches the subject list through the Retrofit API and reports the outcome to a
 * SubjectsInterface. The call is enqueued, so getSubjects returns at once and exactly one callback
 * method runs later. A false status, an empty body and a network error all give the same fixed
 * failure text.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.SubjectsResponse;
import com.alsavia.aspire_entrance.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsPresenter {

    public void getSubjects(SubjectsInterface listener, int standardId, int userId, int instituteId, int type, int videoType) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The ids and filters go in the order getAllSubjects declares them, after the shared
        // apiKey.
        Call<SubjectsResponse> request = apiInterface.getAllSubjects(ApiClient.apiKey,standardId,userId,instituteId,type,videoType);
        request.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {

                SubjectsResponse subjectsResponse = response.body();
                // Retrofit gives a null body for non-2xx responses, so HTTP errors take this else
                // path.
                if(subjectsResponse != null){

                    if(subjectsResponse.getStatus()){
                        // The list itself may still be null here, and listeners check for that.
                        listener.onSubjectSuccess(subjectsResponse.getSubjectsResults());
                    }
                    else
                        listener.onSubjectsFailure("Something wrong");
                }
                else
                    listener.onSubjectsFailure("Something wrong");

            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                listener.onSubjectsFailure("Something wrong");

            }
        });
    }

    /**
     * Implemented by the Subjects activity to receive the result.
     */
    public interface SubjectsInterface {
        void onSubjectSuccess(List<SubjectsResult> subjectsResults);

        void onSubjectsFailure(String msg);
    }
}
