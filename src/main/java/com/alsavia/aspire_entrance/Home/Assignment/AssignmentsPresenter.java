/*
 * Picks one of four API calls from the item type and whether search text is present, and sends it
 * asynchronously through Retrofit. The outcome goes to an AssignmentsInterface. On success the
 * result list, which may be null, is passed on as it is; every failure path sends the same fixed
 * message.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.AssignmentModel;
import com.alsavia.aspire_entrance.Model.AssignmentResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the homeworks (type 1) or assignments (type 2) of one chapter, optionally filtered by a
 * search text, and reports back through AssignmentsInterface.
 */
public class AssignmentsPresenter {

    public interface AssignmentsInterface {
        void onAssignmentsSuccess(List<AssignmentModel> assignments);

        void onAssignmentsFailure(String message);
    }

    public void getAssignments(final AssignmentsInterface listener, int standardId, int subject, int chapterId, int userId,
                               int instituteId, int type, String search, boolean isToday) {
        // A new ApiInterface is created from the shared client on each request.
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);

        Call<AssignmentResponse> call;
        // Null and empty search text both take the unfiltered calls, so an empty query reloads the
        // full list.
        if (search != null && !search.isEmpty()) {
            // Only TYPE_HW picks the homework endpoints; every other type goes to the assignment
            // endpoints. isToday is sent as 1 or 0.
            if (type == AssignmentChapters.TYPE_HW)
                call = ai.getSearchHomeWorks(ApiClient.apiKey, standardId, subject, chapterId, userId, instituteId, search, isToday ? 1 : 0);
            else
                call = ai.getSearchAssignments(ApiClient.apiKey, standardId, subject, chapterId, userId, instituteId, search, isToday ? 1 : 0);
        } else {
            if (type == AssignmentChapters.TYPE_HW)
                call = ai.getHomeWorks(ApiClient.apiKey, standardId, subject, chapterId, userId, instituteId, isToday ? 1 : 0);
            else
                call = ai.getAssignments(ApiClient.apiKey, standardId, subject, chapterId, userId, instituteId, isToday ? 1 : 0);
        }
        call.enqueue(new Callback<AssignmentResponse>() {
            @Override
            public void onResponse(Call<AssignmentResponse> call, Response<AssignmentResponse> response) {
                // body() is null for a non-2xx reply or an empty body, so those count as failures,
                // like a false status.
                AssignmentResponse assignmentResponse = response.body();
                if (assignmentResponse != null) {
                    if (assignmentResponse.isStatus()) {
                        listener.onAssignmentsSuccess(assignmentResponse.getResult());
                    } else {
                        listener.onAssignmentsFailure("Something wrong");
                    }
                } else {
                    listener.onAssignmentsFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<AssignmentResponse> call, Throwable t) {
                // Retrofit calls this for network errors and for errors while building the request
                // or reading the reply.
                listener.onAssignmentsFailure("Something wrong");
            }
        });
    }
}
