/*
 * Shows one chapter's capsules as a paged vertical list. The list data is fetched through
 * Capsule_3_Presenter and drawn by Capsule_3_Adapter. onCreate gathers the chapter, user and
 * standard ids, asks for page 0, and adds a scroll listener that asks for the next page once the
 * last row is on screen. onCapsuleResultSuccess appends each page and decides whether more pages
 * remain. The listener and that callback share isLoading and isLastPage, which decide whether
 * another request may be sent. Any failure closes this screen and opens ConnectionFail. The
 * activity also serves as the BookmarkInterface that the adapter casts its context to.
 */
package com.alsavia.aspire_entrance.Home.Capsule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Home;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.CapsuleResponse;
import com.alsavia.aspire_entrance.Model.CapsuleResult;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class Capsule_3 extends AppCompatActivity implements
        Capsule_3_Presenter.CapsuleResultInterface,
        BookmarkPresenter.BookmarkInterface{

    CircularProgressBar circularProgressBar;

    int status,chapter_id,course_id;
    int sub_id, standardId;

    //object of recyclerview
    Capsule_3_Adapter capsule_3_adapter;

    //presenter object
    Capsule_3_Presenter capsule_3_presenter;

    //paging state
    int page=0;
    /**
     * True from the moment a page request is sent until its success callback runs, so repeated
     * scroll events send only one request.
     */
    private boolean isLoading=false;
    /**
     * Set once a page comes back short or empty; after that, scrolling never requests again.
     */
    private boolean isLastPage=false;

    private LinearLayoutManager layoutManager;

    CapsuleResult capsuleResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_3);

        // Defaults to 0 when the launching intent has no chapter_id.
        chapter_id = getIntent().getIntExtra("chapter_id",0);

        //initialize progress bar
        circularProgressBar = findViewById(R.id.circularProgressBar);
        circularProgressBar.setVisibility(View.VISIBLE);

        //create object for CapsuleResult
        capsuleResult = new CapsuleResult();

        //get user and laksya id
        SharedPreferences userPrefs = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // Defaults to 0 if no user is stored. The scroll listener captures this local, so it must
        // stay effectively final.
        int user_id = userPrefs.getInt("user_id",0);

        SharedPreferences laksyaPrefs = getSharedPreferences("laksya_course_id",MODE_PRIVATE);
        course_id = laksyaPrefs.getInt("course_id",0);

        //create object for capsule_3_adapter
        capsule_3_adapter = new Capsule_3_Adapter(new ArrayList<CapsuleResult>(),this,user_id);

        //create object for capsule_3_presenter
        capsule_3_presenter = new Capsule_3_Presenter();

        // The adapter starts with an empty list, and every page is appended to it.
        RecyclerView capsule_3RV = findViewById(R.id.capsule_3RV);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        capsule_3RV.setLayoutManager(layoutManager);
        capsule_3RV.setAdapter(capsule_3_adapter);

        sub_id = getIntent().getIntExtra("sub_id",0);



        // The subject comes from Home's static field; the standard from this intent, else from Home.
        standardId = getIntent().getIntExtra("standardId", Home.STANDARD_ID);
        Log.e("cap3 start", "onCreate:  standard_id: "+standardId+" sub: "+Home.SUBJECT_ID );

        //disable screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        //check for last item and load another(another 20) from the list
        capsule_3RV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both flags must be false; otherwise a request is already pending or no pages
                // remain.
                if (!isLoading && !isLastPage)
                {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last visible row reaches the end of the loaded data. For
                    // example, 5 visible rows starting at position 15 with 20 loaded gives 5 + 15
                    // >= 20, so the next page is requested. The >= 0 check skips the -1 position
                    // reported while no row is laid out.
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount
                            && firstVisibleItemPosition >= 0)   )
                    {
                        // page is raised before the request, so the first scroll-triggered fetch
                        // asks for page 1 after the initial page 0.
                        page++;
                        capsule_3_presenter.getCapsule(Capsule_3.this,Home.SUBJECT_ID,chapter_id,standardId,user_id,page);
                        isLoading = true;
                        circularProgressBar.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        //get capsule 3 data
        capsule_3_presenter.getCapsule(this,Home.SUBJECT_ID,chapter_id,standardId,user_id,page);

    }

    /**
     * Finishing returns to whichever activity is below this one in the back stack.
     */
    public void onClickHome(View v)
    {
        finish();
    }

    @Override
    public void onCapsuleResultSuccess(List<CapsuleResult> capsuleResults,CapsuleResponse capsuleResponse) {

        String json = new Gson().toJson(capsuleResponse);

        Log.e("in caps_3", "onCreate: sub: "+capsuleResult.getSub_name()+"   respo: "+json);

        if (capsuleResults != null)
        {
            // A page with fewer than 20 items is taken as the final one. A full page of exactly 20
            // still lets one more request go out.
            if (capsuleResults.size()<20)
            {
                isLastPage = true;
            }
            capsule_3_adapter.addListData((ArrayList<CapsuleResult>) capsuleResults);
        }
        else
        {
            // A null list with nothing shown yet means the chapter has no content, so PageNotFound
            // replaces this screen. With rows already shown, it only ends paging.
            if (capsule_3_adapter.getItemCount() == 0)
            {
                finish();
                startActivity(new Intent(Capsule_3.this,PageNotFound.class));
            }
            else
                isLastPage = true;
        }
        // Reaching here clears isLoading, which allows the listener to request again.
        circularProgressBar.setVisibility(View.GONE);
        isLoading = false;

    }

    @Override
    public void onCapsuleResultFailure(String error) {
        // Any failure, including a reply with a false status, replaces this screen with
        // ConnectionFail.
        finish();
        startActivity(new Intent(Capsule_3.this,ConnectionFail.class));
    }

    /**
     * The bookmark replies are ignored, because the adapter has already flipped the icon locally.
     */
    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String message) {

    }
}
