/*
 * Loads a user's saved questions of one type, and sends one item's bookmark request, each through
 * an asynchronous Retrofit call whose outcome goes to a single QAInterface listener. The same
 * listener receives both question and bookmark callbacks, so a caller such as BookmarkQuestions
 * implements all four methods. Each enqueued call produces exactly one listener call.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Bookmark;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Bookmark_Response;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.QAResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkQnPresenter {
    public interface QAInterface{
        void onQuestSuccess(ArrayList<ModelQuestion> questions);
        /**
         * isNullBody is true only when the question request got a reply with no body; a server
         * status of false and a transport failure both pass false.
         */
        void onQuestFailure(boolean isNullBody);
        void onBookmarkSuccess(int status);
        void onBookmarkFailure(String msg);
    }

    public void getQuestion(QAInterface listener, int userId, int qnType){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);

        Call<QAResponse> call=apiInterface.getBookmarkQns(ApiClient.apiKey,userId,qnType);
        call.enqueue(new Callback<QAResponse>() {
            @Override
            public void onResponse(Call<QAResponse> call, Response<QAResponse> response) {
                QAResponse model=response.body();
                if (model!=null){
                    if (model.isStatus()){
                        listener.onQuestSuccess(model.getResult());
                    } else listener.onQuestFailure(false);
                } else listener.onQuestFailure(true);
            }

            @Override
            public void onFailure(Call<QAResponse> call, Throwable t) {
                listener.onQuestFailure(false);
            }
        });
    }

    /**
     * Sends the same getBmStatus request that BookmarkPresenter uses, with the question id as the
     * item id, and reports the returned status integer.
     */
    public void setBookmarkStatus(QAInterface listener, int userId, int qnType, String questionId){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);

        Call<Bookmark_Response> call=apiInterface.getBmStatus(ApiClient.apiKey,userId,qnType,questionId);
        call.enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
                Bookmark_Response bmRes=response.body();
                // A null body and a status of false both map to "Something went wrong"; only
                // onFailure yields "Connection failed".
                if (bmRes!=null){
                    if (bmRes.isStatus()) {
                        listener.onBookmarkSuccess(bmRes.getBookmark_result().getStatus());
                    }else {
                        listener.onBookmarkFailure("Something went wrong");
                    }
                } else {
                    listener.onBookmarkFailure("Something went wrong");
                }
            }
            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                listener.onBookmarkFailure("Connection failed");
            }
        });
    }
}
