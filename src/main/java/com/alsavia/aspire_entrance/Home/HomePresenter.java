/*
 * Loads all home-screen data for one user and institute in a single request and passes it to a
 * caller-supplied listener. On success the listener receives the current-affairs, banner, news and
 * user sections, plus the whole response for any other fields it needs. A missing body, a false
 * status or a transport error all produce onHomeFailure with the same generic message.
 */
package com.alsavia.aspire_entrance.Home;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.HomeBanner;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;
import com.alsavia.aspire_entrance.Model.HomeNews;
import com.alsavia.aspire_entrance.Model.HomeResponse;
import com.alsavia.aspire_entrance.Model.HomeUser;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter {
    public interface HomeInterface {
        /**
         * The full HomeResponse comes last, next to its parts, so listeners can read fields not
         * split out here.
         */
        void onHomeSuccess( List<Current_Affairs_Result> homeCurrentAffairResults,List<HomeBanner> homeBanners,
                            List<HomeNews> homeNews, HomeUser homeUser, HomeResponse homeResponse);

        void onHomeFailure(String message);
    }
    /**
     * Both ids go into the request unchanged; the caller decides which user and institute to load.
     */
    public void getHome(HomeInterface homeInterfaceListener, int userId, int instituteId){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<HomeResponse> call = apiInterface.getHome(ApiClient.apiKey,userId,instituteId);
        call.enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP codes, so those reach the outer
                // else branch.
                HomeResponse homeResponse = response.body();

                if (homeResponse!=null){
                    // A body with a false status is treated as a failure, even though the HTTP
                    // call succeeded.
                    if (homeResponse.getStatus()) {
                        homeInterfaceListener.onHomeSuccess(  homeResponse.getHomeCurrentAffairResults(),
                          homeResponse.getHomeBanners(),homeResponse.getHomeNews(),homeResponse.getHomeUser(),homeResponse);
                    }else{
                        //for status false
                        homeInterfaceListener.onHomeFailure("Something wrong");
                    }
                }else{
                    homeInterfaceListener.onHomeFailure("Something wrong");

                }
            }

            // Network and parsing errors land here; the Throwable is dropped, so they look the
            // same as a false status.
            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                homeInterfaceListener.onHomeFailure("Something wrong");
            }
        });
    }
}
