/*
 * Gson envelope for exam questions: a status flag, a ModelQuestion list under "result" and a
 * CountModel list under "count". Both lists are declared as ArrayList, so Gson creates that
 * concrete type.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TExamQuestResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("result")
    private ArrayList<ModelQuestion> tExamQuestResults;
    /**
     * Only a getter exists for count; status is the only field with a setter.
     */
    @SerializedName("count")
    private ArrayList<CountModel> count;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<ModelQuestion> gettExamQuestResults() {
        return tExamQuestResults;
    }

    public ArrayList<CountModel> getCount() {
        return count;
    }
}
