/*
 * Requests the subject list through the Retrofit ApiInterface and forwards the result to a
 * SubjectListInterface. The call runs asynchronously, so getSubjects returns immediately, and the
 * listener later receives either onSubjectSuccess or onSubjectFailure.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Subjects;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.SubjectListResponse;
import com.alsavia.aspire_entrance.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectListPresenter {
    public void getSubjects(final SubjectListPresenter.SubjectListInterface listener) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The second argument is a fixed 0 for every request.
        Call<SubjectListResponse> call = apiService.getSubjects(ApiClient.apiKey, 0);

        call.enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubjectListResponse> call, @NonNull Response<SubjectListResponse> response) {
                SubjectListResponse subjectListResponse = response.body();
                // A missing body, a false status flag and a network failure all produce the same
                // "Something wrong" message.
                if (subjectListResponse != null) {
                    if (subjectListResponse.isStatus()) {
                        // The subjects list is passed on even when it is null, and SubjectList
                        // treats null as nothing found.
                        listener.onSubjectSuccess(subjectListResponse.getSubjects());
                    } else {
                        listener.onSubjectFailure("Something wrong");
                    }
                } else {
                    listener.onSubjectFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubjectListResponse> call, @NonNull Throwable t) {
                listener.onSubjectFailure("Something wrong");
            }
        });
    }

    public interface SubjectListInterface {
        void onSubjectSuccess(List<SubjectsResult> subjectsResults);

        void onSubjectFailure(String msg);
    }
}
