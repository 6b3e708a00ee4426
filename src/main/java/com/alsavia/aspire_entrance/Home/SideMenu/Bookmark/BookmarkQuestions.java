/*
 * Shows the user's saved questions, or saved assignment questions when the is_assignment extra is
 * true, one at a time with options, correct-answer ticks and solution. onCreate binds the views
 * and asks BookmarkQnPresenter for the list; onQuestSuccess stores it and renders the item at
 * currentPosition. Navigation, the number sheet and back all move currentPosition or toggle the
 * solution panel and re-render through displayQuestion. Saving sends a bookmark request, and a
 * successful reply reloads the whole list.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.QuestionNumber.QuestionNumSheetAdapter;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.OptionModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

public class BookmarkQuestions extends AppCompatActivity implements BookmarkQnPresenter.QAInterface {
    private ImageView option1Tick,option2Tick,option3Tick,option4Tick,bookmark;
    private LinearLayout option1Lyt,option2Lyt,option3Lyt,option4Lyt;
    private BookmarkQnPresenter presenter;
    MathView questionTV,option1TV,option2TV,option3TV,solutionTV,option4TV;
    private TextView questionNumber,bookmarkText,titleTV,questionNum,totalQns;
    /**
     * isSolutionVisible records whether the solution panel replaces the question panel;
     * onClickBack reads it to choose between closing the solution and leaving.
     */
    private boolean isLastPage,isAssignment,isSolutionVisible;
    /**
     * page is set to 0 here and again in onBookmarkSuccess, so the page*20 offset in the question
     * label adds nothing in the shown code.
     */
    private int currentPosition,userId,chapterId,subjectId,standardId,page=0;
    ArrayList<ModelQuestion> questions;
    ModelQuestion currentQuestion;
    CircularProgressBar circularProgressBar;
    LinearLayout qaLyt,solutionLyt;
    TextView solutionBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_explanation);

        // A missing extra defaults to false, which selects ordinary questions over assignments.
        isAssignment=getIntent().getBooleanExtra("is_assignment",false);
        currentPosition=0;
        isLastPage=false;
        questions=new ArrayList<>();

        SharedPreferences preferences=getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // Without a stored user_id the requests go out with user id 0.
        userId=preferences.getInt("user_id",0);

        findViewById(R.id.practiceBtn).setVisibility(View.GONE);
        circularProgressBar=findViewById(R.id.circularProgressBar);
        questionTV=findViewById(R.id.questionTV);
        option1TV=findViewById(R.id.option1TV);
        option2TV=findViewById(R.id.option2TV);
        option3TV=findViewById(R.id.option3TV);
        option4TV=findViewById(R.id.option4TV);
        solutionTV=findViewById(R.id.solutionTV);
        titleTV=findViewById(R.id.titleTV);
        questionNum=findViewById(R.id.questionNum);
        totalQns=findViewById(R.id.totalQns);
        option1Tick=findViewById(R.id.option1Tick);
        option2Tick=findViewById(R.id.option2Tick);
        option3Tick=findViewById(R.id.option3Tick);
        option4Tick=findViewById(R.id.option4Tick);
        option1Lyt=findViewById(R.id.option1Lyt);
        option2Lyt=findViewById(R.id.option2Lyt);
        option3Lyt=findViewById(R.id.option3Lyt);
        option4Lyt=findViewById(R.id.option4Lyt);
        questionNumber=findViewById(R.id.questionNumber);
        bookmarkText=findViewById(R.id.bookmarkText);
        bookmark=findViewById(R.id.bookmark);
        qaLyt=findViewById(R.id.qaLyt);
        solutionLyt=findViewById(R.id.solutionLyt);
        solutionTV=findViewById(R.id.solutionTV);
        solutionBtn=findViewById(R.id.solutionBtn);
        isSolutionVisible=false;

        if (isAssignment) titleTV.setText("Assignment Questions");

        // FLAG_SECURE blocks screenshots and screen capture of this window.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The presenter must exist before loadQuestion runs; its reply arrives later on
        // onQuestSuccess or onQuestFailure.
        presenter=new BookmarkQnPresenter();
        loadQuestion();
    }

    private void loadQuestion() {
        presenter.getQuestion(this,userId,isAssignment? Constants.TYPE_ASSIGNMENT:Constants.TYPE_QUESTION);
        // The spinner stays visible until onQuestSuccess hides it; on failure the activity
        // finishes instead.
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQuestSuccess(ArrayList<ModelQuestion> questions) {
        circularProgressBar.setVisibility(View.GONE);
        // A null list opens PageNotFound, while an empty list just closes the screen, so a reload
        // that returns no questions ends the activity.
        if (questions!=null) {
            if (questions.size() > 0) {
                // currentPosition is not reset, so after a reload the same index is shown; at
                // index 4 of 5, a reload returning 4 questions makes displayQuestion finish the
                // activity.
                this.questions = questions;
                displayQuestion();
            } else {
                finish();
            }
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    private void displayQuestion() {
        // Any index past the end closes the screen: with 5 questions, next at index 4 makes it 5,
        // the check 5 > 5 fails and finish runs.
        if (questions.size() > currentPosition) {
            currentQuestion = questions.get(currentPosition);
            // Only the question text has '+' replaced by the HTML reference &#43; before reaching
            // MathView. Options and solution are passed unchanged.
            questionTV.setText(currentQuestion.getQuestion().replace("+", "&#43;"));
            findViewById(R.id.questionLyt).setVisibility(View.VISIBLE);
            findViewById(R.id.bottomLyt).setVisibility(View.VISIBLE);
            // Each change of question returns to the question panel, so an open solution never
            // carries over to the next item.
            setQuestionVisible();
            // For index 2 of 5 questions the views read "3/" and "5", and questionNumber reads "Q
            // 3" while page is 0.
            questionNum.setText((currentPosition + 1) + "/");
            questionNumber.setText("Q " + ((page *20)+currentPosition + 1));
            totalQns.setText(String.valueOf(questions.size()));
            setBookmarkView();
            setOptionsView();
        } else finish();
    }

    /**
     * Always shows the saved label and orange icon without reading the question's bookmarkStatus,
     * so the toggle in onClickSaveQn leaves the view unchanged.
     */
    private void setBookmarkView() {
        bookmarkText.setText("Saved");
        bookmark.setImageResource(R.drawable.ic_baseline_bookmark_orange_24);
    }
    @Override
    public void onQuestFailure(boolean isNullBody) {
        // Null body, status false and transport error all land here and open ConnectionFail;
        // isNullBody is not read.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkSuccess(int status) {
        // A successful bookmark request refetches the whole list, replacing the status toggled
        // locally in onClickSaveQn with the server's copy.
        page=0;
        loadQuestion();
    }

    /**
     * Failures are ignored, so the locally toggled bookmarkStatus stays as onClickSaveQn set it.
     */
    @Override
    public void onBookmarkFailure(String msg) {
    }
    /**
     * No upper bound is checked here; displayQuestion closes the screen once currentPosition
     * passes the last question.
     */
    public void showNextQuestion(View view) {
        currentPosition++;
        displayQuestion();
    }

    public void showPrevQuestion(View view) {
        // At the first question the press does nothing, keeping currentPosition at zero or above.
        if (currentPosition > 0){
            currentPosition--;
            displayQuestion();
        }
    }

    /**
     * Shows up to four options in list order; any beyond four are ignored, and rows without an
     * option are hidden. answerStatus 1 tints the tick green, any other value grey.
     */
    private void setOptionsView() {
        // All four rows are hidden first so a row filled for an earlier question with more options
        // does not stay visible.
        option1Lyt.setVisibility(View.GONE);
        option2Lyt.setVisibility(View.GONE);
        option3Lyt.setVisibility(View.GONE);
        option4Lyt.setVisibility(View.GONE);
        if (currentQuestion.getOptions()!=null) {

            if (currentQuestion.getOptions().size() > 0) {
                OptionModel model = currentQuestion.getOptions().get(0);
                option1TV.setText(model.getOptions());
                option1Lyt.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(option1Tick, ColorStateList.valueOf(ContextCompat.getColor(this, model.getAnswerStatus() == 1 ? R.color.dark_green : R.color.greyy)));
            }

            if (currentQuestion.getOptions().size() > 1) {
                OptionModel model = currentQuestion.getOptions().get(1);
                option2TV.setText(model.getOptions());
                option2Lyt.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(option2Tick, ColorStateList.valueOf(ContextCompat.getColor(this, model.getAnswerStatus() == 1 ? R.color.dark_green : R.color.greyy)));
            }

            if (currentQuestion.getOptions().size() > 2) {
                OptionModel model = currentQuestion.getOptions().get(2);
                option3TV.setText(model.getOptions());
                option3Lyt.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(option3Tick, ColorStateList.valueOf(ContextCompat.getColor(this, model.getAnswerStatus() == 1 ? R.color.dark_green : R.color.greyy)));
            }

            if (currentQuestion.getOptions().size() > 3) {
                OptionModel model = currentQuestion.getOptions().get(3);
                option4TV.setText(model.getOptions());
                option4Lyt.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(option4Tick, ColorStateList.valueOf(ContextCompat.getColor(this, model.getAnswerStatus() == 1 ? R.color.dark_green : R.color.greyy)));
            }
        }
    }

    /**
     * The solution text is read from currentQuestion on each press, so it always matches the
     * question shown.
     */
    public void onClickSolution(View view){
        qaLyt.setVisibility(View.GONE);
        solutionLyt.setVisibility(View.VISIBLE);
        solutionTV.setText(currentQuestion.getSolution());
        isSolutionVisible=true;
    }
    void setQuestionVisible() {
        isSolutionVisible=false;
        qaLyt.setVisibility(View.VISIBLE);
        solutionLyt.setVisibility(View.GONE);
    }
    public void onClickBack(View view) {
        // The first back press closes an open solution; a press on the question panel finishes the
        // activity.
        if (isSolutionVisible) setQuestionVisible();
        else finish();
    }
    public void onClickSelectQn(View view) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        RecyclerView questionNumRV = bottomSheetDialog.findViewById(R.id.questionNumRV);
        QuestionNumSheetAdapter adapter=new QuestionNumSheetAdapter(questions,this, new QuestionNumSheetAdapter.QuestionNumberListener() {
            @Override
            public void onClickQnNumber(int position) {
                // The index is set directly; displayQuestion closes the screen if the position
                // lies past the end of the list.
                currentPosition=position;
                displayQuestion();
                bottomSheetDialog.dismiss();
            }
        },page);
        questionNumRV.setAdapter(adapter);
        bottomSheetDialog.show();
    }

    public void onClickSaveQn(View view){
        // The request goes out before the local toggle, which turns 0 into 1 and any other value
        // into 0; a successful reply then reloads the list through onBookmarkSuccess.
        presenter.setBookmarkStatus(this,userId,isAssignment? Constants.TYPE_ASSIGNMENT:Constants.TYPE_QUESTION,currentQuestion.getId());
        if (currentQuestion.getBookmarkStatus()==0) currentQuestion.setBookmarkStatus(1);
        else currentQuestion.setBookmarkStatus(0);
        setBookmarkView();
    }
}
