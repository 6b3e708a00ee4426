/*
 * Fetches one page of achievements from the remote API and reports the outcome to a
 * caller-supplied listener. getAchievements builds a Retrofit service from ApiClient and enqueues
 * the request asynchronously. When Retrofit calls back, the listener gets onAchievementsSuccess
 * with the result list only if a body arrived and its status flag is true. Otherwise it gets
 * onAchievementsFailure with a generic message. The caller implements AchievementsInterface and
 * drives paging by choosing the page number.
 */
package com.alsavia.aspire_entrance.Home.Achievements;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.Model.AchievementsResponse;
import com.alsavia.aspire_entrance.Model.HomeAchievement;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AchievementsPresenter {
    /**
     * Callback contract for one request: each enqueued call ends in one of these two methods,
     * never both.
     */
    public interface AchievementsInterface {
        void onAchievementsSuccess(List<HomeAchievement> achievementsList);

        void onAchievementsFailure(String message);
    }

    /**
     * page is passed straight to the API along with the fixed Constants.INSTITUTE_ID. Unlike
     * HomePresenter, the institute is not a parameter here.
     */
    public void getAchievements(AchievementsInterface achievementsInterfaceListener, int page) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // ApiClient.apiKey is sent with every request, so an invalid key shows up here only as a
        // failure callback.
        Call<AchievementsResponse> call = apiInterface.getAchievements(ApiClient.apiKey, Constants.INSTITUTE_ID, page);
        call.enqueue(new Callback<AchievementsResponse>() {
            @Override
            public void onResponse(Call<AchievementsResponse> call, Response<AchievementsResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP codes, so server errors fall into
                // the outer else branch below.
                AchievementsResponse achievementsResponse = response.body();

                if (achievementsResponse != null) {
                    if (achievementsResponse.isStatus()) {
                        achievementsInterfaceListener.onAchievementsSuccess(achievementsResponse.getResult());
                    } else {
                        //for status false
                        achievementsInterfaceListener.onAchievementsFailure("Something wrong");
                    }
                } else {
                    achievementsInterfaceListener.onAchievementsFailure("Something wrong");

                }
            }

            // Network and parsing errors arrive here; the Throwable is not passed on, so the
            // listener sees the same message as for a false status.
            @Override
            public void onFailure(Call<AchievementsResponse> call, Throwable t) {
                achievementsInterfaceListener.onAchievementsFailure("Something wrong");
            }
        });
    }
}
