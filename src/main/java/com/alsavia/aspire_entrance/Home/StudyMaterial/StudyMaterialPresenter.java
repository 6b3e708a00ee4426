/*
 * Fetches study-material lists from the server in four ways: by chapter, by date and type, as
 * model questions, or as a model exam. Each method builds a Retrofit ApiInterface, enqueues one
 * asynchronous call carrying the shared apiKey, and reports back through the caller's
 * StudyInterface. All four handle the response identically: a non-null body with a true status
 * goes to onStudySuccess, and anything else, including network errors, goes to onStudyFailure with
 * the same fixed message, so callers cannot tell failure causes apart.
 */
package com.alsavia.aspire_entrance.Home.StudyMaterial;

import com.alsavia.aspire_entrance.ApiClient;
import com.alsavia.aspire_entrance.ApiInterface;
import com.alsavia.aspire_entrance.Model.StudyMaterialResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyMaterialPresenter {
    /**
     * Callback contract; for each request exactly one of these two methods is invoked, once
     * Retrofit delivers a response or a failure.
     */
    public interface StudyInterface{
        void onStudySuccess(StudyMaterialResponse studyMaterialResponse);
        void onStudyFailure(String message);
    }

    /**
     * Requests materials for one chapter; isToday is sent as the integer 1 when true and 0 when
     * false.
     */
    public void getChapterMaterials(StudyInterface studyInterface, int ch_id, int u_id, int i_id, int sub_id, int standardId, boolean isToday){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // The argument order differs from this method's parameters: standardId, subject, chapter,
        // user, institute, then the today flag.
        Call<StudyMaterialResponse> call = apiInterface.getMaterials(ApiClient.apiKey,standardId,sub_id,ch_id,u_id,i_id, (isToday)?1:0);
        call.enqueue(new Callback<StudyMaterialResponse>() {
            @Override
            public void onResponse(Call<StudyMaterialResponse> call, Response<StudyMaterialResponse> response) {
                StudyMaterialResponse studyMaterialResponse=response.body();
                // A null body arises for non-2xx responses and is routed to failure rather than
                // dereferenced.
                if(studyMaterialResponse!=null && studyMaterialResponse.getStatus()){
                    studyInterface.onStudySuccess(studyMaterialResponse);
                }
                else{
                    studyInterface.onStudyFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialResponse> call, Throwable t) {
                // onFailure covers transport problems such as no network or a timeout, and sends
                // the same message as a false status.
                studyInterface.onStudyFailure("Something wrong");
            }
        });
    }

    /**
     * Requests materials filtered by course id, a start date string and a type id; StudyMaterials
     * passes today's date formatted as yyyy-MM-dd.
     */
    public void getMaterials(StudyInterface studyInterface, int c_id, String start_date, int t_id, int u_id, int i_id, int sub_id, int standardId){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<StudyMaterialResponse> call = apiInterface.getStudyMaterials(ApiClient.apiKey,c_id,start_date,t_id,u_id,i_id,sub_id,standardId);
        call.enqueue(new Callback<StudyMaterialResponse>() {
            @Override
            public void onResponse(Call<StudyMaterialResponse> call, Response<StudyMaterialResponse> response) {
                StudyMaterialResponse studyMaterialResponse=response.body();
                if(studyMaterialResponse!=null && studyMaterialResponse.getStatus()){
                    studyInterface.onStudySuccess(studyMaterialResponse);
                }
                else{
                    studyInterface.onStudyFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialResponse> call, Throwable t) {
                studyInterface.onStudyFailure("Something wrong");
            }
        });
    }

    /**
     * Fetches model questions using only the course and user ids; subject, chapter and institute
     * are not sent.
     */
    public void getModelQuestions(StudyInterface studyInterface, int course_id, int user_id){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<StudyMaterialResponse> call = apiInterface.getModelQuestions(ApiClient.apiKey,course_id,user_id);
        call.enqueue(new Callback<StudyMaterialResponse>() {
            @Override
            public void onResponse(Call<StudyMaterialResponse> call, Response<StudyMaterialResponse> response) {
                StudyMaterialResponse studyMaterialResponse=response.body();
                if(studyMaterialResponse!=null && studyMaterialResponse.getStatus()){
                    studyInterface.onStudySuccess(studyMaterialResponse);
                }
                else{
                    studyInterface.onStudyFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialResponse> call, Throwable t) {
                studyInterface.onStudyFailure("Something wrong");
            }
        });
    }

    /**
     * Works like getModelQuestions but against the model exam endpoint, returning the same
     * StudyMaterialResponse type.
     */
    public void getModelExam(StudyInterface studyInterface, int course_id, int user_id){
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        Call<StudyMaterialResponse> call = apiInterface.getModelExam(ApiClient.apiKey,course_id,user_id);
        call.enqueue(new Callback<StudyMaterialResponse>() {
            @Override
            public void onResponse(Call<StudyMaterialResponse> call, Response<StudyMaterialResponse> response) {
                StudyMaterialResponse studyMaterialResponse=response.body();
                if(studyMaterialResponse!=null && studyMaterialResponse.getStatus()){
                    studyInterface.onStudySuccess(studyMaterialResponse);
                }
                else{
                    studyInterface.onStudyFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialResponse> call, Throwable t) {
                studyInterface.onStudyFailure("Something wrong");
            }
        });
    }
}
