/*
 * Lists the institute's live classes by fetching them through LiveClass_Presenter and handing the
 * result to ClassNew_Adapter, whose rows run their own countdowns. A null list sends the user to
 * the not-found page and a failed request to the connection-failure page, and this screen closes
 * either way.
 */
package com.alsavia.aspire_entrance.Home.LiveClass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.LiveClassResponse;
import com.alsavia.aspire_entrance.Model.LiveClassResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class ClassNew extends AppCompatActivity implements LiveClass_Presenter.LiveClassInterface {

    RecyclerView videoClassRV;
    ClassNew_Adapter classNew_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_new);

        videoClassRV = findViewById(R.id.videoClassRV);
        // Reverse layout stacks item 0 at the bottom, so the last entry of the fetched list
        // appears at the top.
        videoClassRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        // The adapter starts empty and gets its rows from resetData once the request succeeds.
        classNew_adapter = new ClassNew_Adapter(this, new ArrayList<LiveClassResult>());
        videoClassRV.setAdapter(classNew_adapter);

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Defaults to 0 when no institute id was stored.
        int instituteId = prefs.getInt("institute_id", 0);


        LiveClass_Presenter presenter = new LiveClass_Presenter();
        // Asynchronous; the answer comes through onClassSuccess or onClassFailure.
        presenter.getLiveClass(this, instituteId);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the rows, which stops their countdowns.
        videoClassRV.setAdapter(null);
    }

    @Override
    public void onClassSuccess(List<LiveClassResult> liveClassResultList, LiveClassResponse response) {
        if (liveClassResultList != null) {
            classNew_adapter.resetData(liveClassResultList);
        } else {
            finish();
            startActivity(new Intent(ClassNew.this, PageNotFound.class));
        }
    }

    @Override
    public void onClassFailure(String message) {
        finish();
        startActivity(new Intent(ClassNew.this, ConnectionFail.class));
    }
}
