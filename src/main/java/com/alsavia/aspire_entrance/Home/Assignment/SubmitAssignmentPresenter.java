/*
 * Sends an assignment submission as a multipart request and reports the server's verdict to a
 * SubmitAssignmentInterface. The call is enqueued, so sendAssignment returns before any callback.
 * On success the server's own message is passed on. A false status, an empty body and a network
 * error each give the same fixed text.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CommonResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitAssignmentPresenter {

    /**
     * The caller builds file (the multipart file part) and fileNameBody, and this method forwards
     * them unchanged.
     */
    public void sendAssignment(SubmitAssignmentInterface listener, int userId, int instituteId, int assignmentId, MultipartBody.Part file, RequestBody fileNameBody, String message)
    {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The order here differs from this method's signature: message goes before the file part
        // and fileNameBody after it. Keep it matched to sendAssignment.
        Call<CommonResponse> request = apiInterface.sendAssignment(ApiClient.apiKey,userId,instituteId,assignmentId,message,file,fileNameBody);
        request.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {


                CommonResponse assignmentResponse = response.body();
                // Retrofit returns a null body for non-2xx responses, so HTTP errors land in the
                // outer else.
                if(assignmentResponse != null){

                    if(assignmentResponse.isStatus()){
                        // The server's message is forwarded as received and may be null if the
                        // response has none.
                        listener.onSubmitSuccess(assignmentResponse.getMessage());
                    }
                    else
                        listener.onSubmitFailure("Something wrong");
                }
                else
                    listener.onSubmitFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Covers requests that never got a usable response, such as network or parsing
                // errors.
                listener.onSubmitFailure("Something wrong");
            }
        });



    }

    /**
     * Exactly one of these methods is called per sendAssignment call.
     */
    public interface SubmitAssignmentInterface {
        void onSubmitSuccess(String msg);

        void onSubmitFailure(String msg);
    }
}
