/*
 * Fetches one page of the expired-exam list through Retrofit and reports back through
 * TExamListInteface. The call is enqueued, so it runs asynchronously; on Android, Retrofit
 * delivers the callbacks on the main thread by default. Only a response body whose status is true
 * reaches onTEListSuccess, with the body's list passed as is, which may be null. A missing body, a
 * false status or a network failure all end in onTEListFailure with the same message.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExpiredExam;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.ExpiredExamListResponse;
import com.alsavia.aspire_entrance.Model.TExamListResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpiredExamPresenter {

    public interface TExamListInteface {
        void onTEListSuccess(List<TExamListResult> list);

        void onTEListFailure(String msg);
    }

    public void getTExamList(final TExamListInteface listener, int user_id, int institute_id, int page) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ExpiredExamListResponse> call = api.getExpiredExamList(ApiClient.apiKey, user_id, institute_id, page);
        call.enqueue(new Callback<ExpiredExamListResponse>() {
            @Override
            public void onResponse(Call<ExpiredExamListResponse> call, Response<ExpiredExamListResponse> response) {
                ExpiredExamListResponse examListResponse = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so server errors
                // also take this failure path.
                if (examListResponse != null) {
                    if (examListResponse.isStatus()) {
                        listener.onTEListSuccess(examListResponse.gettExamListResults());
                    } else {
                        listener.onTEListFailure("Something wrong");
                    }
                } else {
                    listener.onTEListFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<ExpiredExamListResponse> call, Throwable t) {
                listener.onTEListFailure("Something wrong");
            }
        });
    }
}
