/*
 * Fetches the question list for one daily-event item over Retrofit and reports the result through
 * the DEQuestInterface callbacks. getCAQuest builds the service from ApiClient, sends the API key
 * with the item id and enqueues the call, so the result arrives later on a callback instead of
 * being returned.
 */
package com.alsavia.aspire_entrance.Home.DailyEvents;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CA_Quest_Response;
import com.alsavia.aspire_entrance.Model.Current_Afairs_Questions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DE_Quest_Presenter {
    /**
     * Each request ends in exactly one of these two calls: onResponse leads to one of them and
     * onFailure leads to the other.
     */
    public interface DEQuestInterface {
        void onCAQuestResultSuccess(List<Current_Afairs_Questions> questions, CA_Quest_Response questResponse);
        void onCAQuestResultFailure(String message);
    }

    public void getCAQuest(DEQuestInterface questInterface, int id){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CA_Quest_Response> call=apiInterface.getCAQuest(ApiClient.apiKey,id);
        call.enqueue(new Callback<CA_Quest_Response>() {
            @Override
            public void onResponse(Call<CA_Quest_Response> call, Response<CA_Quest_Response> response) {
                final CA_Quest_Response questResponse=response.body();
                // A missing body (body() is null, as for an HTTP error status) and a body whose
                // status flag is false both become the same failure, so the caller cannot tell
                // them apart.
                if (questResponse != null && questResponse.isStatus()){
                    // The question list can still be null at this point, so the success handler
                    // must check it.
                    questInterface.onCAQuestResultSuccess(questResponse.getCa_quest_results(),questResponse);
                }
                else {
                    questInterface.onCAQuestResultFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<CA_Quest_Response> call, Throwable t) {
                // Network and conversion errors arrive here, and the Throwable is dropped.
                questInterface.onCAQuestResultFailure("Something wrong");
            }
        });
    }
}
