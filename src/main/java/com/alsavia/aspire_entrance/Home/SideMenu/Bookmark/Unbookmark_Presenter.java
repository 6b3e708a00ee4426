/*
 * Sends a request to remove a bookmarked item and reports the outcome through a callback supplied
 * by the caller. unBookmark builds a Retrofit service from ApiClient and enqueues a call carrying
 * the shared API key with the user, type and content ids. It then maps the reply onto one of the
 * two callback methods. The call is asynchronous, so the caller must not treat the item as removed
 * when unBookmark returns.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Bookmark;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Bm_List_Response;
import com.alsavia.aspire_entrance.Model.Bm_List_Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Unbookmark_Presenter {
    /**
     * Each unBookmark call ends in exactly one of these two methods.
     */
    public interface UnbookmarkInterfce
    {
        /**
         * This presenter always passes null for results, so implementers must read the response
         * instead.
         */
        public void onUnbookmarkSuccess(List<Bm_List_Result> results, Bm_List_Response response);
        public void onUnbookmarkFailure(String message);
    }
    /**
     * unbookmarkInterface is used only inside the callbacks, so it must be non-null for the reply
     * to be delivered.
     */
    public void unBookmark(final UnbookmarkInterfce unbookmarkInterface, int userId, int type, int conId)
    {
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<Bm_List_Response> call=apiInterface.unBookmark(ApiClient.apiKey,userId,type,conId);
        call.enqueue(new Callback<Bm_List_Response>() {
            @Override
            public void onResponse(Call<Bm_List_Response> call, Response<Bm_List_Response> response) {
                Bm_List_Response result=response.body();
                // A true status reports success; the reply carries no list. A false status or a
                // null body, as from a non-2xx reply, reports failure.
                if(result!=null)
                {
                    if(!result.isStatus())
                    {
                        unbookmarkInterface.onUnbookmarkFailure("Something wrong");
                    }
                    else
                    {
                        unbookmarkInterface.onUnbookmarkSuccess(null, result);
                    }

                }
                else
                {
                    unbookmarkInterface.onUnbookmarkFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Bm_List_Response> call, Throwable t) {
                // A transport error gives the same message as a false status, so the caller cannot
                // tell the two apart.
                unbookmarkInterface.onUnbookmarkFailure("Something wrong");
            }
        });

    }
}
