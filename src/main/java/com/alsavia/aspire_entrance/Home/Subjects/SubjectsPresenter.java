/*
 * Fetches subject lists from the server through Retrofit and reports the outcome to a callback
 * interface that the caller supplies. Each of the three methods builds an ApiInterface from
 * ApiClient, sends the shared apiKey with its own parameters, and enqueues the call so the request
 * does not block the calling thread. A reply counts as success only when it has a body whose
 * status flag is true. Every other outcome becomes onSubjectsFailure with a short message. The
 * presenter holds no state, so one instance can serve any number of requests.
 */
package com.alsavia.aspire_entrance.Home.Subjects;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.SubjectsResponse;
import com.alsavia.aspire_entrance.Model.SubjectsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsPresenter {
    /**
     * The caller implements this interface, and exactly one of its two methods is called per
     * request.
     */
    public interface SubjectsInterface {
        /**
         * Passes both the extracted list and the whole response, so callers can read other
         * response fields as well.
         */
        void onSubjectsSuccess(List<SubjectsResult> subjectsResults, SubjectsResponse subjectsResponse);
        void onSubjectsFailure(String message);
    }


    /**
     * Requests subjects filtered by subject, type, standard and course ids. All values are sent
     * exactly as given, with no checks.
     */
    public void getSubjects(SubjectsInterface subjectsInterface, int subjectId, int type, int standardId, int courseId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SubjectsResponse> call = apiInterface.getSubjects(ApiClient.apiKey,subjectId,type,standardId,courseId);
        call.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP replies, so the null check below
                // also covers server error codes.
                SubjectsResponse subjectsResponse = response.body();
                // Unlike the other two methods, a null body here reports "Something wrong" rather
                // than "No Data".
                if (subjectsResponse != null) {
                    if (subjectsResponse.getStatus()) {
                        subjectsInterface.onSubjectsSuccess(subjectsResponse.getSubjectsResults(), subjectsResponse);
                    } else {
                        subjectsInterface.onSubjectsFailure("Something wrong");
                    }
                } else {
                    subjectsInterface.onSubjectsFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                // Both network errors and conversion errors land here, and none of the Throwable's
                // detail is passed on.
                subjectsInterface.onSubjectsFailure("Something wrong");
            }
        });
    }

    /**
     * Follows the same flow as getSubjects but is keyed by user and course. A null body is
     * reported as "No Data", so callers can tell it apart from a false status.
     */
    public void getPublicSubjects(SubjectsInterface subjectsInterface, int userId,int courseId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SubjectsResponse> call = apiInterface.getPublicSubjects(ApiClient.apiKey,userId,courseId);
        call.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse subjectsResponse = response.body();
                if (subjectsResponse != null) {
                    if (subjectsResponse.getStatus()) {
                        subjectsInterface.onSubjectsSuccess(subjectsResponse.getSubjectsResults(), subjectsResponse);
                    } else {
                        subjectsInterface.onSubjectsFailure("Something wrong");
                    }
                } else {
                    subjectsInterface.onSubjectsFailure("No Data");
                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                subjectsInterface.onSubjectsFailure("Something wrong");
            }
        });
    }

    /**
     * Mirrors getPublicSubjects against the private-subjects endpoint, including the same two
     * failure messages.
     */
    public void getPrivateSubjects(SubjectsInterface subjectsInterface, int userId,int courseId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SubjectsResponse> call = apiInterface.getPrivateSubjects(ApiClient.apiKey,userId,courseId);
        call.enqueue(new Callback<SubjectsResponse>() {
            @Override
            public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse subjectsResponse = response.body();
                if (subjectsResponse != null) {
                    if (subjectsResponse.getStatus()) {
                        subjectsInterface.onSubjectsSuccess(subjectsResponse.getSubjectsResults(), subjectsResponse);
                    } else {
                        subjectsInterface.onSubjectsFailure("Something wrong");
                    }
                } else {
                    subjectsInterface.onSubjectsFailure("No Data");
                }
            }

            @Override
            public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                subjectsInterface.onSubjectsFailure("Something wrong");
            }
        });
    }

}
