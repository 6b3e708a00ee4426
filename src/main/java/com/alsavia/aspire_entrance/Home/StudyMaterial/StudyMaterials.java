/*
 * Lists study materials, choosing one of four server queries from the Intent extras and showing
 * the result through a StudyMaterialAdapter. onCreate reads the extras and the stored ids, shows a
 * spinner, attaches an empty adapter, then asks StudyMaterialPresenter for data. The presenter's
 * callback either fills the list or closes this screen and opens an error screen. The window is
 * marked secure.
 */
package com.alsavia.aspire_entrance.Home.StudyMaterial;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.StudyMaterialResponse;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class StudyMaterials extends AppCompatActivity implements StudyMaterialPresenter.StudyInterface{
    StudyMaterialPresenter presenter;
    StudyMaterialAdapter adapter;
    CircularProgressBar circularProgressBar;
    /**
     * Filled from Intent extras; missing ones default to 0 or false, which selects the date-based
     * query in onCreate.
     */
    int sub_id,standardId,type,chapterId;
    boolean isModelQuestions,isModelExam,isToday;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_materials);
        sub_id=getIntent().getIntExtra("sub_id",0);
        standardId=getIntent().getIntExtra("standardId",0);
        type=getIntent().getIntExtra("type",0);
        chapterId=getIntent().getIntExtra("chapterId",0);
        isModelQuestions=getIntent().getBooleanExtra("isModelQuestions",false);
        isModelExam=getIntent().getBooleanExtra("isModelExam",false);
        isToday=getIntent().getBooleanExtra("isToday",false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        LinearLayout examsLyt=findViewById(R.id.examsLyt);
        examsLyt.setVisibility(chapterId==0?View.VISIBLE:View.GONE);
        examsLyt.setVisibility(View.GONE);
        circularProgressBar=findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);
        // Starts empty so the RecyclerView has an adapter before data arrives; isModelExam is
        // passed so row clicks forward it.
        adapter=new StudyMaterialAdapter(new ArrayList<>(),this,isModelExam);
        RecyclerView recyclerView = findViewById(R.id.subjectsRV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Today's date in yyyy-MM-dd form, used only by the date-based query.
        String currentDate = format.format(new Date());

        SharedPreferences sharedPreferences = getSharedPreferences("laksya_course_id", MODE_PRIVATE);
        // Stored ids default to 0 when never saved, and that 0 is then sent to the server as is.
        int course_id = sharedPreferences.getInt("course_id", 0);

        SharedPreferences sharedPreferences1 = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int u_id = sharedPreferences1.getInt("user_id", 0);
        int i_id = sharedPreferences1.getInt("institute_id",0);
        presenter=new StudyMaterialPresenter();
        // Query priority is model questions first, then model exam, then a chapter query when
        // chapterId is positive, else the date and type query; for example, isModelExam true with
        // chapterId 5 still loads the model exam.
        if(isModelQuestions){
            presenter.getModelQuestions(this, course_id,u_id);
        }else if(isModelExam){
            presenter.getModelExam(this,course_id,u_id);
        }else if(chapterId>0){
            presenter.getChapterMaterials(this,chapterId,u_id,i_id,sub_id,standardId,isToday);
        }else{
            presenter.getMaterials(this,course_id,currentDate,type,u_id,i_id,sub_id,standardId);
        }
    }
    public void onClickSubjects_2(View view) {
        finish();
    }

    @Override
    public void onStudySuccess(StudyMaterialResponse studyMaterialResponse) {
        // A successful response with no materials list closes this screen and opens PageNotFound
        // instead.
        if(studyMaterialResponse.getMaterials()!= null) {
            adapter.setListData(studyMaterialResponse.getMaterials());
        }else{
            // finish runs before startActivity so this screen leaves the back stack, and pressing
            // back on the error page does not return here.
            finish();
            startActivity(new Intent(this,PageNotFound.class));
        }
        // The spinner is hidden on both branches; on failure it is left alone because the screen
        // is closed.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStudyFailure(String message) {
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }

    /**
     * Opens a new instance of this screen with type 1 and no other extras; chapterId is then 0 and
     * both flags are false, so it runs the date-based query.
     */
    public void onClickExams(View view) {
        Intent intent=new Intent(this,StudyMaterials.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }
}
