/*
 * Fetches the subject list for a today view, choosing between two API endpoints by type, and
 * reports the outcome through its own SubjectsInterface. The request is enqueued, so
 * getTodaySubjects returns at once and one callback follows. A false status, an empty body and a
 * network error all give the same fixed failure text.
 */
package com.alsavia.aspire_entrance.Home.Assignment.TodaySubjects;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Home.Assignment.AssignmentChapters;
import com.alsavia.aspire_entrance.Model.SubjectsResponse;
import com.alsavia.aspire_entrance.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodaySubjectsPresenter {

    public void getTodaySubjects(SubjectsInterface listener, int standardId, int userId, int instituteId, int type) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<SubjectsResponse> request;
        // TYPE_TODAY_TOPIC uses a separate endpoint that takes no type argument. Every other
        // value, including the default 0, goes to getTodaySubjects with type passed along.
        if(type == AssignmentChapters.TYPE_TODAY_TOPIC)
             request = apiInterface.getTodayTopicSubjects(ApiClient.apiKey,standardId,userId,instituteId);

        else
             request = apiInterface.getTodaySubjects(ApiClient.apiKey,standardId,userId,instituteId,type);

        request.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {

                SubjectsResponse subjectsResponse = response.body();
                // Retrofit yields a null body for non-2xx responses, so HTTP errors fall to the
                // outer else.
                if(subjectsResponse != null){

                    if(subjectsResponse.getStatus()){
                        // The list may itself be null, and TodaySubjects checks for that.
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
     * Has the same method shapes as SubjectsPresenter.SubjectsInterface but is a separate type.
     * TodaySubjects implements this one.
     */
    public interface SubjectsInterface {
        void onSubjectSuccess(List<SubjectsResult> subjectsResults);

        void onSubjectsFailure(String msg);
    }
}
