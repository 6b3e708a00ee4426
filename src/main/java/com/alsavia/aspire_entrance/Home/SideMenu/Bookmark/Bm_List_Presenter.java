/*
 * Defines the listener contract for delivering a list of ModelQuestion objects or a failure
 * message, and getBmList, which builds an ApiInterface from ApiClient's shared Retrofit client.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Bookmark;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.ModelQuestion;

import java.util.List;

public class Bm_List_Presenter {
    public interface BmListInterface{
        void onBmListSuccess(List<ModelQuestion> questionList);
        void onBmListFailure(String msg);
    }

    public void getBmList(BmListInterface listener, int user_id, int bm_type){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
    }
}
