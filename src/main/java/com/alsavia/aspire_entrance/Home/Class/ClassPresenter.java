/*
 * Fetches class lists from the server through the shared Retrofit client and reports each outcome
 * to a ClassInterface listener. Both methods send the API key and the user, course and subject
 * ids. getPublicVideos also sends a row index for paging, and getPrivateVideos does not. Each call
 * is enqueued asynchronously, and the listener gets one callback per request. That callback is
 * success only when the reply has a body whose status is true; otherwise it is one of two fixed
 * failure messages.
 */
package com.alsavia.aspire_entrance.Home.Class;

import androidx.annotation.NonNull;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.ClassResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassPresenter {

    /**
     * Callback contract implemented by both list fragments. On Android, Retrofit delivers these on
     * the main thread, so implementations can update views directly.
     */
    public interface ClassInterface {
        void onClassSuccess(ClassResponse classResponse);
        void onClassFailure(String message);
    }

    /**
     * row is the page index kept by the caller, which starts it at 0 and raises it by one per
     * page.
     */
    public void getPublicVideos(final ClassInterface listener, int user_id, int course_id, int sub_id, int row)
    {
        ApiClient.getClient().create(ApiInterface.class)
                .getPublicVideos(ApiClient.apiKey,user_id,course_id,sub_id,row)
                .enqueue(new Callback<ClassResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ClassResponse> call,
                                           @NonNull Response<ClassResponse> response) {

                        ClassResponse classResponse = response.body();

                        // A null body, such as from an HTTP error response, is a failure too.
                        if (classResponse!= null) {
                            // A parsed body whose status is false gets the same message as a
                            // missing body, so listeners cannot tell the two apart.
                            if (classResponse.getStatus()) {
                                listener.onClassSuccess(classResponse);
                            } else {
                                listener.onClassFailure("Something wrong");
                            }
                        } else {
                            listener.onClassFailure("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ClassResponse> call,
                                          @NonNull Throwable t) {
                        // Reached when no HTTP response arrives, such as on a network error, or
                        // when the body cannot be converted.
                        listener.onClassFailure("Connection Fail");
                    }
                });

    }
    /**
     * Same flow and messages as getPublicVideos, but the request carries no row index.
     */
    public void getPrivateVideos(final ClassInterface listener, int user_id, int course_id, int sub_id)
    {
        ApiClient.getClient().create(ApiInterface.class)
                .getPrivateVideos(ApiClient.apiKey,user_id,course_id,sub_id)
                .enqueue(new Callback<ClassResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ClassResponse> call,
                                           @NonNull Response<ClassResponse> response) {

                        ClassResponse classResponse = response.body();

                        if (classResponse!= null) {
                            if (classResponse.getStatus()) {
                                listener.onClassSuccess(classResponse);
                            } else {
                                listener.onClassFailure("Something wrong");
                            }
                        } else {
                            listener.onClassFailure("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ClassResponse> call,
                                          @NonNull Throwable t) {
                        listener.onClassFailure("Connection Fail");
                    }
                });

    }

}
