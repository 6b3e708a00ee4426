/*
 * Loads practice summary data for one exam and user in two shapes. getSubDetails returns a list of
 * grouped results, parent-wise when subject_id is 0 and for one subject otherwise.
 * getSummaryParentDetails returns a single grouped result from either a sub-detail or a
 * parent-detail endpoint. Both enqueue a Retrofit call and report only through their own callback
 * interface, using "Something wrong" for a missing body or a false status and "Connection Fail"
 * when the request itself fails.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.PrSummeryDetails_Response;
import com.alsavia.aspire_entrance.Model.PrSummerySubDetails_Response;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrSubSubDetails_Presenter {


    /**
     * subject_id 0 acts as a sentinel: it drops the subject from the request and asks for the
     * parent-wise summary, so a subject whose id is 0 cannot be requested through this method.
     */
    public void getSubDetails(PrSummerySubDetailsInterface practiceSubDetailsInterface,String exam_id,int subject_id,int user_id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PrSummerySubDetails_Response> call;

        if (subject_id == 0) {
            call = apiInterface.getSummaryParentWise(ApiClient.apiKey,exam_id,user_id);
        }else {
            call = apiInterface.getSummarySubWise(ApiClient.apiKey,exam_id,subject_id,user_id);
        }

        call.enqueue(new Callback<PrSummerySubDetails_Response>() {
            @Override
            public void onResponse(Call<PrSummerySubDetails_Response> call, Response<PrSummerySubDetails_Response> response) {
                // A null body covers non-2xx responses; the list passed on success is not checked
                // and may itself be null.
                final PrSummerySubDetails_Response prSummerySubDetails_response = response.body();
                if (prSummerySubDetails_response != null) {
                    if (prSummerySubDetails_response.isStatus()) {
                        practiceSubDetailsInterface.onPracticeSubDetailsSuccess(prSummerySubDetails_response.getSubwiseResults());
                    } else
                        practiceSubDetailsInterface.onPracticeSubDetailsFailure("Something wrong");
                }else  practiceSubDetailsInterface.onPracticeSubDetailsFailure("Something wrong");
            }

            @Override
            public void onFailure(Call<PrSummerySubDetails_Response> call, Throwable t) {
                // A message distinct from the bad-response case lets callers tell a transport
                // failure apart from a refused or empty reply.
                practiceSubDetailsInterface.onPracticeSubDetailsFailure("Connection Fail");
            }
        });
    }


    /**
     * pos goes straight into the request as the third argument. isSubDetail true selects the
     * sub-detail endpoint and false the parent-detail one, and both share one response type.
     */
    public void getSummaryParentDetails(PrSummerySubSubInterface practiceSubDetailsInterface,String exam_id,
                                        int pos,int user_id,boolean isSubDetail) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PrSummeryDetails_Response> call;
        if (isSubDetail) {
            call = apiInterface.getSummarySubDetails(ApiClient.apiKey,exam_id,pos,user_id);
        }else {
            call = apiInterface.getSummaryParentDetails(ApiClient.apiKey,exam_id,pos,user_id);
        }

        call.enqueue(new Callback<PrSummeryDetails_Response>() {
            @Override
            public void onResponse(Call<PrSummeryDetails_Response> call, Response<PrSummeryDetails_Response> response) {
                final PrSummeryDetails_Response prSummeryDetails_response = response.body();

                if (prSummeryDetails_response != null) {
                    if (prSummeryDetails_response.isStatus()) {
                        practiceSubDetailsInterface.onPracticeSubDetailsSuccess(prSummeryDetails_response.getSubwiseResult());
                    } else
                        practiceSubDetailsInterface.onPracticeSubDetailsFailure("Something wrong");
                }else
                    practiceSubDetailsInterface.onPracticeSubDetailsFailure("Something wrong");

            }

            @Override
            public void onFailure(Call<PrSummeryDetails_Response> call, Throwable t) {
                practiceSubDetailsInterface.onPracticeSubDetailsFailure("Connection Fail");
            }
        });
    }

    /**
     * The two interfaces reuse the same method names. A class implementing both gets two success
     * overloads, told apart by list versus single result, but only one shared failure method for
     * both.
     */
    public interface PrSummerySubDetailsInterface {
        void onPracticeSubDetailsSuccess(List<PracticeResult_Parentwise> subwiseResults);

        void onPracticeSubDetailsFailure(String msg);
    }

    public interface PrSummerySubSubInterface {
        void onPracticeSubDetailsSuccess(PracticeResult_Parentwise subwiseResult);

        void onPracticeSubDetailsFailure(String msg);
    }
}
