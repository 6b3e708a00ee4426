/*
 * Sends one asynchronous Retrofit request for current affairs between the given date strings,
 * using the shared client and API key. The listener gets onCASuccess only when the body is
 * non-null and its status is true. Every other outcome, including network errors, calls
 * onCAFailure with the same fixed text. On success the questions argument is always a new empty
 * list.
 */
package com.alsavia.aspire_entrance.Home.CurrentAffairs;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Current_Afairs_Questions;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Response;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches current affairs for the date strings from and to and reports through CAQInterface.
 */
public class CA_Questions_Presenter {

    public interface CAQInterface {
        void onCASuccess(List<Current_Affairs_Result> currentAffairsResults, List<Current_Afairs_Questions> questions, Current_Affairs_Response current_affairs_response);

        void onCAFailure(String msg);
    }

    /**
     * The presenter keeps no state; each call builds a fresh service from ApiClient and returns
     * immediately, and the result arrives later through the listener.
     */
    public void getCAQuestion(CAQInterface listener, String from, String to) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Current_Affairs_Response> call = apiService.getCurrentAffairs(ApiClient.apiKey,from,to);
        call.enqueue(new Callback<Current_Affairs_Response>() {
            @Override
            public void onResponse(Call<Current_Affairs_Response> call, Response<Current_Affairs_Response> response) {
                final Current_Affairs_Response currentAffairsResponse = response.body();
                // Nothing is added to this list before it is passed on, so success callers receive
                // an empty questions list.
                List<Current_Afairs_Questions> questions = new ArrayList<>();
                // Retrofit returns a null body for non-2xx HTTP responses, so those take the
                // failure branch just as a false status does.
                if (currentAffairsResponse != null && currentAffairsResponse.isStatus()) {

                    listener.onCASuccess(currentAffairsResponse.getCurrent_affairs_results(),questions, currentAffairsResponse);
                } else {
                    listener.onCAFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Current_Affairs_Response> call, Throwable t) {
                listener.onCAFailure("Something wrong");
            }
        });
    }

}
