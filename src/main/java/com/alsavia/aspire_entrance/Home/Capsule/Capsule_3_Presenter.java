/*
 * Requests one page of capsule results for a subject, chapter, standard, user and page number
 * through Retrofit, asynchronously. The outcome is reported to a CapsuleResultInterface. A reply
 * counts as success only when its body is non-null and its status is true. Every other outcome,
 * including a network error, calls onCapsuleResultFailure with the same message, so callers cannot
 * tell the cases apart.
 */
package com.alsavia.aspire_entrance.Home.Capsule;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.CapsuleResponse;
import com.alsavia.aspire_entrance.Model.CapsuleResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Capsule_3_Presenter {

    public void getCapsule(final CapsuleResultInterface capsuleResultInterface, int subId,int chapter_id,int standardId,int userId,int page)
    {
        // A fresh ApiInterface is created from ApiClient's client on every call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getCapsule(ApiClient.apiKey,subId,chapter_id,standardId,userId,page).enqueue(new Callback<CapsuleResponse>() {
            @Override
            public void onResponse(Call<CapsuleResponse> call, Response<CapsuleResponse> response) {

                CapsuleResponse capsuleResponse = response.body();
                // A null body, as Retrofit gives for non-2xx replies, is reported as a failure.
                if (capsuleResponse!=null)
                {
                    // A false status is reported as a failure even if the reply carries results.
                    if (capsuleResponse.getStatus())
                    {
                        // The list passed on may be null. The full response object is passed too.
                        capsuleResultInterface.onCapsuleResultSuccess(capsuleResponse.getCapsuleResults(),capsuleResponse);
                    }
                    else
                    {
                        capsuleResultInterface.onCapsuleResultFailure("Something wrong");
                    }
                }
                else
                {
                    capsuleResultInterface.onCapsuleResultFailure("Something wrong");
                }

            }

            @Override
            public void onFailure(Call<CapsuleResponse> call, Throwable t) {
                // Reached on network errors, or when the request or reply could not be processed.
                capsuleResultInterface.onCapsuleResultFailure("Something wrong");
            }
        });

    }

    /**
     * Implemented by the screen that asks for capsules, such as Capsule_3.
     */
    public interface CapsuleResultInterface
    {

        void onCapsuleResultSuccess(List<CapsuleResult> mainResponseList,CapsuleResponse capsuleResponse);
        void onCapsuleResultFailure(String error);
    }
}
