/*
 * Requests questions related to an answer string through Retrofit and passes the result to a
 * listener. Success needs a non-null body with a true status. A false status, a null body and a
 * network error all reach the listener as the same failure message.
 */
package com.alsavia.aspire_entrance.Home.RelatedAnswers;

import android.util.Log;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Related_Response;
import com.alsavia.aspire_entrance.Model.Pq_Questions_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Related_Presenter {
    public Related_Presenter() {
    }

    /**
     * Enqueues the request and returns at once. The listener is called later.
     */
    public void getRelated(final RelatedAnswersInterface listener, String answer){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The API key from ApiClient and the answer string are sent unchanged.
        Call<Related_Response> call = apiInterface.getRelated(ApiClient.apiKey, answer);
        call.enqueue(new Callback<Related_Response>() {
            @Override
            public void onResponse(Call<Related_Response> call, Response<Related_Response> response) {
                Related_Response related_response = response.body();
                // A null body, as for a non-2xx reply, is reported as a failure.
                if(related_response!=null){
                    // A body with a false status fails with the same message as a missing body.
                    if(related_response.isStatus()){
                        // The listener receives both the extracted list, which may still be null,
                        // and the whole response.
                        listener.onRelatedSuccess(related_response.getRelated_results(), related_response);
                    }else{
                        listener.onRelatedFailure("Something wrong");
                    }
                }else{
                    listener.onRelatedFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Related_Response> call, Throwable t) {
                // Logs the error message before reporting failure.
                Log.e("TAG", "onFailure: "+ t.getMessage() );
                listener.onRelatedFailure("Something wrong");
            }
        });
    }
    public interface RelatedAnswersInterface{
        void onRelatedSuccess(List<Pq_Questions_Result> relatedResults, Related_Response relatedResponse);
        void onRelatedFailure(String message);
    }
}
