/*
 * Fetches the bookmark status of one item for a user through Retrofit and reports it on a
 * BookmarkInterface listener. getBmStatus builds the API service, enqueues one asynchronous
 * request, and turns each outcome into exactly one callback: the integer status on success, or a
 * fixed message on failure.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Bookmark;

import android.util.Log;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Bookmark_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkPresenter {

    public interface BookmarkInterface{
        void onBookmarkSuccess(int status);
        void onBookmarkFailure(String msg);
    }
    /**
     * Asks the server for one item's bookmark status. The result arrives later on the
     * listener, on the main thread with Retrofit's Android defaults.
     */
    public void getBmStatus(BookmarkInterface listener, int userId, int type, String conId){

        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);

        Call<Bookmark_Response> call=apiInterface.getBmStatus(ApiClient.apiKey,userId,type,conId);
        call.enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {

                Bookmark_Response bmRes=response.body();

                // A missing body (Retrofit leaves it null for non-2xx replies) and a server status
                // of false both end in the same "Something went wrong" message, so the listener
                // cannot tell them apart.
                if (bmRes != null && bmRes.isStatus()) {
                    int status = bmRes.getBookmark_result().getStatus();
                    listener.onBookmarkSuccess(bmRes.getBookmark_result().getStatus());
                    Log.e("TAG", "onResponse: bmstatus: "+status);
                }
                else {
                    listener.onBookmarkFailure("Something went wrong");
                }
            }
            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                // Reached when no usable response arrived, such as a network error, giving a
                // message distinct from the server-side failures above.
                listener.onBookmarkFailure("Connection failed");
            }
        });
    }
}
