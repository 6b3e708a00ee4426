/*
 * Lists questions related to an answer string passed in the "answer" extra. The list starts empty
 * while Related_Presenter fetches results, and Related_Adapter fills it from the callback. A null
 * result list leads to PageNotFound, and a failed request opens ConnectionFail.
 */
package com.alsavia.aspire_entrance.Home.RelatedAnswers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.Related_Response;
import com.alsavia.aspire_entrance.Model.Pq_Questions_Result;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedAnswers extends AppCompatActivity implements Related_Presenter.RelatedAnswersInterface {
    CircularProgressBar circularProgressBar;
    String answer;
    Related_Presenter related_presenter;
    Related_Adapter related_adapter;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_answers);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        // The extra is read as is and may be null if the caller did not set it. It goes to the
        // request unchanged.
        answer = getIntent().getStringExtra("answer");
        Log.e("TAG", "onCreate: answer: "+answer );
        related_presenter = new Related_Presenter();
        related_adapter = new Related_Adapter(new ArrayList<>());
        recyclerView = findViewById(R.id.relatedRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // FLAG_SECURE blocks screenshots of the listed questions and answers.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        recyclerView.setAdapter(related_adapter);
        // Returns at once. The list fills only when onRelatedSuccess runs.
        related_presenter.getRelated(this, answer);


    }

    @Override
    public void onRelatedSuccess(List<Pq_Questions_Result> relatedResults, Related_Response related_response) {
        // Logs the whole response serialized as JSON at error level on every success.
        Log.e("TAG", "onCreate: response: "+new Gson().toJson(related_response));
        if (relatedResults != null) {
        // The cast works when the list is an ArrayList, which is what Gson builds for a List
        // field.
        related_adapter.setListData((ArrayList<Pq_Questions_Result>) relatedResults);
    } else{
        finish();
        startActivity(new Intent(this , PageNotFound.class));
    }
        circularProgressBar.setVisibility(View.GONE);
}

    @Override
    public void onRelatedFailure(String message) {
        // Unlike the null-list path, this does not finish the activity, so going back returns here
        // with the spinner still showing.
        startActivity(new Intent(this, ConnectionFail.class));

    }

    public void onClickBack(View view) {
        finish();
    }
}
