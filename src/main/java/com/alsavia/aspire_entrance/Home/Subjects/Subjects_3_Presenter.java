/*
 * Fetches one page of notes for a subject, chapter, standard and user, and reports the result
 * through NotesInterface. The call is enqueued so it does not block the caller. Success requires a
 * non-null body with a true status. Every other case (null body, false status, network or parse
 * error) calls onNotesFailure with the same message, so callers cannot tell these cases apart.
 */
package com.alsavia.aspire_entrance.Home.Subjects;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.NotesResponse;
import com.alsavia.aspire_entrance.Model.NotesResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Subjects_3_Presenter {
    public interface NotesInterface {
        void onNotesSuccess(List<NotesResult> notesResults, NotesResponse notesResponse);
        void onNotesFailure(String message);
    }


    /**
     * page is sent as given; Subjects_3 starts at 0 and counts up from there.
     */
    public void getNotes(NotesInterface notesInterface, int subject_id, int chapter, int standard_id, int user_id, int page) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NotesResponse> call = apiInterface.getNotes(ApiClient.apiKey,subject_id,chapter,standard_id,user_id,page);
        call.enqueue(new Callback<NotesResponse>() {
            @Override
            public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                NotesResponse apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus()) {
                        // The list inside a successful response may be null, and Subjects_3 treats
                        // that as the end of the notes.
                        notesInterface.onNotesSuccess(apiResponse.getNotesResults(), apiResponse);
                    } else {
                        notesInterface.onNotesFailure("Something wrong");
                    }
                } else {
                    notesInterface.onNotesFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<NotesResponse> call, Throwable t) {
                notesInterface.onNotesFailure("Something wrong");
            }
        });
    }

}
