/*
 * Wraps the Retrofit calls that load a page of questions and toggle a question's bookmark,
 * reporting results through QAInterface. Both requests send ApiClient.apiKey and run
 * asynchronously with enqueue. Each outcome (missing body, status false, network failure) is
 * mapped to one of the interface's success or failure methods.
 */
package com.alsavia.aspire_entrance.Home.QA;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.Bookmark_Response;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.QAResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QAPresenter {
    public void getQuestion(final QAInterface callback, int sub_id, int chap_id, int std_id , boolean is_assignment,int page,int userId){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String key = ApiClient.apiKey;
        // The assignment flag only picks the endpoint; both endpoints take the same arguments and
        // return QAResponse.
        Call<QAResponse> call = is_assignment?
                apiService.getAssignmentQA(key,sub_id,chap_id,std_id,page,userId):
                apiService.getQA(key,sub_id,chap_id,std_id,page,userId);
        call.enqueue(new Callback<QAResponse>() {
            @Override
            public void onResponse(Call<QAResponse> call, Response<QAResponse> response) {
                // body() is null for non-2xx HTTP responses or an empty body, and that case is
                // reported as bodyMissing=true.
                QAResponse qaResponse = response.body();
                if(qaResponse!=null){
                    if(qaResponse.isStatus()){

                        callback.onQuestSuccess(qaResponse.getResult());
                    }else{
                        callback.onQuestFailure(false);
                    }
                }else{
                    callback.onQuestFailure(true);
                }
            }

            @Override
            public void onFailure(Call<QAResponse> call, Throwable t) {
                // A network or conversion failure is reported the same way as a status-false
                // reply.
                callback.onQuestFailure(false);
            }
        });
    }

    /**
     * The server decides the new bookmark state, and it is reported as an int through
     * onBookmarkSuccess.
     */
    public void setBookmarkStatus(QAInterface callback, int userId, int type, String id){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String key = ApiClient.apiKey;
        Call<Bookmark_Response> call = apiService.getBmStatus(key,userId,type,id);

        call.enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
                Bookmark_Response bmResponse = response.body();
                if(bmResponse!=null){
                    if(bmResponse.isStatus()){
                        callback.onBookmarkSuccess(bmResponse.getBookmark_result().getStatus());
                    }else{
                        callback.onBookmarkFailure("Something went wrong");
                    }
                }
                else{
                    callback.onBookmarkFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                callback.onBookmarkFailure("Connection failed");
            }
        });
    }

    /**
     * QAExplanation implements this interface to receive both the question results and the
     * bookmark results.
     */
    public interface QAInterface{
        void onQuestSuccess(ArrayList<ModelQuestion> questionModels);
        void onQuestFailure(boolean bodyMissing);

        void onBookmarkSuccess(int status);
        void onBookmarkFailure(String error_message);
    }
}
