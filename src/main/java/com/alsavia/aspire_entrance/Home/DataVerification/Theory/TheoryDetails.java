/*
 * Shows one theory entry for a subject, chapter and standard, displaying either its description or
 * its points according to the "type" extra. onCreate reads the four ids from the intent, binds the
 * views, sets the secure window flag, and then asks TheoryPresenter for the data. The presenter
 * answers through onTheorySuccess or onTheoryFailure. A non-null model fills the MathView and the
 * title and reveals theoryLyt; a null model opens PageNotFound. Any failure closes this screen and
 * opens ConnectionFail.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Theory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.TheoryModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

public class TheoryDetails extends AppCompatActivity implements TheoryPresenter.TheoryInterface {
    private TextView titleTV;
    CircularProgressBar circularProgressBar;
    private MathView theoryTV;
    private int chapterId, subjectId, standardId, type;
    private TheoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theory_details);

        /** Intent Get Extra */
        Intent intent = getIntent();
        // A missing extra becomes 0, and these values go into the request unchanged.
        chapterId = intent.getIntExtra("chapter_id",0);
        subjectId = intent.getIntExtra("subjectId",0);
        standardId = intent.getIntExtra("standardId",0);
        // Only 1 selects the theory request and the description text; any other value, including
        // the default 0, selects points.
        type = intent.getIntExtra("type",0);

        /** Find View*/
        circularProgressBar = findViewById(R.id.circularProgressBar);
        theoryTV = findViewById(R.id.theoryTV);
        titleTV = findViewById(R.id.titleTV);

        /** Secure Screen Shot */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        /** Object creation */
        presenter = new TheoryPresenter();

        /** Fetch Theory */
        loadData();
    }

    /** OnClick Events */
    public void onClickBack(View view) {
        finish();
    }

    private void loadData(){
        presenter.getTheory(this,subjectId,chapterId,standardId,type);
    }

    /** Interface response */
    @Override
    public void onTheorySuccess(TheoryModel theoryModel) {
        if (theoryModel != null){
            // This must match the type check in TheoryPresenter, so that the field shown is the
            // one the chosen endpoint filled.
            theoryTV.setText(type == 1 ? theoryModel.getDescription():theoryModel.getPoints());
            titleTV.setText(theoryModel.getTitle());
            findViewById(R.id.theoryLyt).setVisibility(View.VISIBLE);
        } else {
            startActivity(new Intent(TheoryDetails.this,PageNotFound.class));
        }
        // Runs in both branches, so the spinner is also hidden when PageNotFound is opened on top
        // of this activity.
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTheoryFailure(boolean isNull) {
        // Finishing first means Back from ConnectionFail does not return here; isNull is not
        // consulted.
        finish();
        startActivity(new Intent(TheoryDetails.this,ConnectionFail.class));
    }
}
