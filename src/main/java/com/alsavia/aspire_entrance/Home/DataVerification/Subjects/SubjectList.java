/*
 * Loads the subject list once when the activity is created, shows it through SubjectListAdapter,
 * and hides the circular progress bar when the result arrives. Tapping a subject records its id in
 * Home.SUBJECT_ID and opens a dialog with two choices. Each choice adds a standard_id to a shared
 * intent and starts ChapterList. A null subject list leads to PageNotFound and any request failure
 * leads to ConnectionFail, and both of these close this screen.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Subjects;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.DataVerification.Chapter.ChapterList;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Model.SubjectsResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectList extends AppCompatActivity implements SubjectListPresenter.SubjectListInterface, SubjectListAdapter.SubjectClickListener {
    SubjectListPresenter presenter;
    SubjectListAdapter adapter;
    CircularProgressBar circularProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.type_selection_top));
        }

        presenter = new SubjectListPresenter();
        circularProgressBar = findViewById(R.id.circularProgressBar);
        // Starts empty; setListData replaces the list once the presenter answers.
        adapter = new SubjectListAdapter(new ArrayList<>(), this);
        RecyclerView rv = findViewById(R.id.subjectsRV);
        rv.setLayoutManager(new LinearLayoutManager(SubjectList.this, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        // Asynchronous; the result arrives later in onSubjectSuccess or onSubjectFailure.
        presenter.getSubjects(this);
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onSubjectSuccess(List<SubjectsResult> subjectsResults) {
        // An empty but non-null list still shows an empty screen rather than PageNotFound.
        if (subjectsResults != null) {
            adapter.setListData(subjectsResults);
        } else {
            finish();
            startActivity(new Intent(SubjectList.this, PageNotFound.class));
        }
        // Hidden in both branches, although in the null branch the activity is already finishing.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSubjectFailure(String msg) {
        // finish() comes before startActivity so that Back from ConnectionFail skips this screen.
        finish();
        startActivity(new Intent(SubjectList.this, ConnectionFail.class));
    }

    @Override
    public void onClick(int subId, String subName) {
        // The static field is written before the dialog opens, so it stays set even if the dialog
        // is dismissed without a choice.
        Home.SUBJECT_ID = subId;
        // Both buttons share this one intent, and each click sets standard_id just before starting
        // it.
        Intent intent = new Intent(SubjectList.this, ChapterList.class);
        intent.putExtra("sub_id", subId);
        intent.putExtra("sub_name", subName);

        View v = LayoutInflater.from(SubjectList.this).inflate(R.layout.class_selection_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(SubjectList.this).create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(v);

        v.findViewById(R.id.plusOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // plusOne sends standard_id 2 and plusTwo sends 3.
                intent.putExtra("standard_id", 2);
                startActivity(intent);
                // The dialog is dismissed after ChapterList starts, and this activity stays on the
                // back stack.
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.plusTwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("standard_id", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the shown dialog's attributes so that only width and height change; on a 1080 by
        // 1920 screen the dialog becomes 648 by 1152 pixels.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (screenWidth * 0.6F);
        lp.height = (int) (screenHeight * 0.6F);
        // Tapping outside closes the dialog without starting anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(lp);

    }
}
