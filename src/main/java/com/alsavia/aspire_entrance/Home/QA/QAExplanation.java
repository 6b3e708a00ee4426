/*
 * Shows one page of questions from the server, one question at a time, with up to four options,
 * correct-answer ticks, a bookmark toggle and a separate solution pane. onCreate reads the intent
 * extras and the stored user id, binds the views, then asks QAPresenter for the page. The result
 * comes back through onQuestSuccess or onQuestFailure, which either show the question at
 * currentPosition or close this screen. Next, previous and the number sheet all change
 * currentPosition and then call displayQuestion, which closes the screen once the index passes the
 * end of the list. isSolutionVisible records which of the two panes is showing, and the back
 * handler reads it.
 */
package com.alsavia.aspire_entrance.Home.QA;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.AppUtils.Constants;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.ExamPopup;
import com.alsavia.aspire_entrance.Home.LearningMode.ModeSelection;
import com.alsavia.aspire_entrance.Home.QuestionNumber.QuestionNumSheetAdapter;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.OptionModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

public class QAExplanation extends AppCompatActivity implements QAPresenter.QAInterface{
    private int userId;

    /**
     * True while the solution pane replaces the question pane; onClickBack reads it to decide
     * whether back closes the screen.
     */
    private boolean isSolutionVisible;
    LinearLayout solutionLyt;
    LinearLayout qaLyt;
    TextView solutionBtn;
    ArrayList<ModelQuestion> questions;
    /**
     * Index within the current page's list, not the question's overall number.
     */
    private int currentPosition;
    ModelQuestion currentQuestion;
    private QAPresenter presenter;
    private TextView totalQns;
    private ImageButton more;
    private boolean isLastPage;

    /**
     * page is sent to the server and also offsets the displayed question number by 20 per page.
     */
    private int subjectId,chapterId,standardId,page;
    private boolean isAssignment;
    CircularProgressBar circularProgressBar;
    private TextView questionNum,titleTV,bookmarkText,questionNumber;
    MathView option1TV,option2TV ,option3TV,option4TV,solutionTV,questionTV;
    private LinearLayout option1Lyt,option2Lyt,option3Lyt,option4Lyt;
    private ImageView option1Tick,option2Tick ,option3Tick,option4Tick,bookmark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_explanation);

        // Missing extras fall back to 0 or false, and these values go to the request unchanged.
        chapterId = getIntent().getIntExtra("chapterId",0);
        subjectId = getIntent().getIntExtra("subjectId",0);
        standardId = getIntent().getIntExtra("standardId",0);
        isAssignment = getIntent().getBooleanExtra("is_assignment",false);
        page = getIntent().getIntExtra("page",0);
        currentPosition = 0;
        isLastPage = false;
        questions = new ArrayList<>();

        SharedPreferences pref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Defaults to 0 when no user id has been stored.
        userId = pref.getInt("user_id",0);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        questionTV =findViewById(R.id.questionTV);
        option1TV= findViewById(R.id.option1TV);
        option2TV= findViewById(R.id.option2TV);
        option3TV= findViewById(R.id.option3TV);
        option4TV= findViewById(R.id.option4TV);
        solutionTV = findViewById(R.id.solutionTV);
        titleTV = findViewById(R.id.titleTV);
        questionNum = findViewById(R.id.questionNum);
        totalQns = findViewById(R.id.totalQns);
        option1Tick = findViewById(R.id.option1Tick);
        option2Tick = findViewById(R.id.option2Tick);
        option3Tick = findViewById(R.id.option3Tick);
        option4Tick = findViewById(R.id.option4Tick);
        option1Lyt = findViewById(R.id.option1Lyt);
        option2Lyt = findViewById(R.id.option2Lyt);
        option3Lyt = findViewById(R.id.option3Lyt);
        option4Lyt = findViewById(R.id.option4Lyt);
        questionNumber = findViewById(R.id.questionNumber);
        bookmarkText = findViewById(R.id.bookmarkText);
        bookmark = findViewById(R.id.bookmark);
        qaLyt = findViewById(R.id.qaLyt);
        solutionLyt = findViewById(R.id.solutionLyt);
        solutionTV = findViewById(R.id.solutionTV);
        solutionBtn = findViewById(R.id.solutionBtn);
        more = findViewById(R.id.more);

        isSolutionVisible = false;

        if(isAssignment){
            titleTV.setText("Assignment Questions");
        }

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        presenter = new QAPresenter();
        // The request is asynchronous, so nothing is displayed until a presenter callback arrives.
        loadQuestion();
    }

    /**
     * The spinner shows while the request is pending, and onQuestSuccess hides it again.
     */
    private void loadQuestion(){
        presenter.getQuestion(this,subjectId,chapterId,standardId,isAssignment,page,userId);
        circularProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQuestSuccess(ArrayList<ModelQuestion> modelQuestions) {
        circularProgressBar.setVisibility(View.GONE);
        // A successful response with a null result list opens PageNotFound. The screen is finished
        // first, so back does not return to an empty question view.
        if(modelQuestions==null){
            finish();
            startActivity(new Intent(this,PageNotFound.class));
        }else {
            if(modelQuestions.size()>0){
                questions = modelQuestions;
                displayQuestion();
            }else{
                // An empty page closes the screen with no message.
                finish();
            }
            // The overflow menu listener is attached only after a non-null result arrives, so
            // tapping "more" before that does nothing.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(currentQuestion!=null){
                        // The id is a String in the model and is parsed here. A non-numeric id
                        // throws NumberFormatException when the menu button is tapped.
                        final int con_id = Integer.parseInt(currentQuestion.getId());
                        PopupMenu popupMenu = new PopupMenu(QAExplanation.this,more);
                        popupMenu.inflate(R.menu.pop_up_questions);
                        popupMenu. setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {

                                // Only menu3 is handled. It opens ExamPopup with the question id
                                // and type 4.
                                if(item.getItemId()==R.id.menu3){
                                    Intent intent = new Intent(QAExplanation.this, ExamPopup.class);
                                    intent.putExtra("con_id",con_id);
                                    intent.putExtra("type",4);
                                    startActivity(intent);
                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                }
            });
        }
    }


    private void displayQuestion(){
        // This bounds check ends the flow. For example, with 20 questions, pressing next at index
        // 19 gives 20, and 20 > 20 is false, so the activity finishes.
        if(questions.size()>currentPosition){
            currentQuestion = questions.get(currentPosition);
            // Only the question text gets the "+" to "&#43;" replacement; options and the solution
            // are set as they are.
            questionTV.setText(currentQuestion.getQuestion().replace("+","&#43;"));
            findViewById(R.id.questionLyt).setVisibility(View.VISIBLE);
            findViewById(R.id.bottomLyt).setVisibility(View.VISIBLE);
            // Each navigation returns to the question pane, even if the solution was open.
            setQuestionVisible();

            // For example, page 2 and index 4 show "5/" next to the page size, and "Q 45"
            // (2*20+4+1) as the overall number.
            questionNum.setText((currentPosition+1)+"/");
            questionNumber.setText("Q "+(page*20+currentPosition+1));
            totalQns.setText(String.valueOf(questions.size()));

            setBookmarkView();
            setOptionsView();
        }else{
            finish();
        }
    }

    private void setBookmarkView(){
        // Only a status of 1 counts as saved; any other value shows the unsaved text and icon.
        bookmarkText.setText(currentQuestion.getBookmarkStatus()==1? "Saved" : "Save");
        bookmark.setImageResource(currentQuestion.getBookmarkStatus()==1? R.drawable.ic_baseline_bookmark_orange_24: R.drawable.ic_baseline_bookmark_24);
    }

    @Override
    public void onQuestFailure(boolean bodyMissing) {
        finish();
        startActivity(new Intent(QAExplanation.this,ConnectionFail.class));
    }

    public void showNextQuestion(View view) {
        // No upper check is made here; displayQuestion finishes the activity when the index runs
        // past the end.
        currentPosition++;
        displayQuestion();
    }
    public void showPrevQuestion(View view) {
        // Pressing previous at index 0 does nothing.
        if(currentPosition>0){
            currentPosition--;
            displayQuestion();
        }
    }

    /**
     * At most four options are shown and any further entries are ignored. Rows without an option,
     * or all four for a null list, are hidden. The tick is green when answerStatus is 1 and grey
     * otherwise.
     */
    private void setOptionsView(){
        // Every row is hidden first so that rows left over from a question with more options do
        // not stay visible.
        option1Lyt.setVisibility(View.GONE);
        option2Lyt.setVisibility(View.GONE);
        option3Lyt.setVisibility(View.GONE);
        option4Lyt.setVisibility(View.GONE);
        if(currentQuestion.getOptions()!=null){
        if(currentQuestion.getOptions().size()>0){
            OptionModel optionModel = currentQuestion.getOptions().get(0);
            option1TV.setText(optionModel.getOptions());
            option1Lyt.setVisibility(View.VISIBLE);
            ImageViewCompat.setImageTintList(option1Tick, ColorStateList.valueOf(
                            ContextCompat.getColor(this, optionModel.getAnswerStatus()==1?R.color.dark_green:R.color.greyy)
                    ));
        }
        if(currentQuestion.getOptions().size()>1){
            OptionModel optionModel = currentQuestion.getOptions().get(1);
            option2TV.setText(optionModel.getOptions());
            option2Lyt.setVisibility(View.VISIBLE);
            ImageViewCompat.setImageTintList(option2Tick, ColorStateList.valueOf(
                    ContextCompat.getColor(this, optionModel.getAnswerStatus()==1?R.color.dark_green:R.color.greyy)
            ));
        }
        if(currentQuestion.getOptions().size()>2){
            OptionModel optionModel = currentQuestion.getOptions().get(2);
            option3TV.setText(optionModel.getOptions());
            option3Lyt.setVisibility(View.VISIBLE);
            ImageViewCompat.setImageTintList(option3Tick, ColorStateList.valueOf(
                    ContextCompat.getColor(this, optionModel.getAnswerStatus()==1?R.color.dark_green:R.color.greyy)
            ));
        }if(currentQuestion.getOptions().size()>3){
            OptionModel optionModel = currentQuestion.getOptions().get(3);
            option4TV.setText(optionModel.getOptions());
            option4Lyt.setVisibility(View.VISIBLE);
            ImageViewCompat.setImageTintList(option4Tick, ColorStateList.valueOf(
                    ContextCompat.getColor(this, optionModel.getAnswerStatus()==1?R.color.dark_green:R.color.greyy)
            ));
        }
        }
    }

    /**
     * The server's bookmark status is not used; onClickSaveQn has already toggled the local flag.
     */
    @Override
    public void onBookmarkSuccess(int status) {
    }

    /**
     * Failures are ignored, so a failed save leaves the local toggle in place.
     */
    @Override
    public void onBookmarkFailure(String error_message) {

    }

    /**
     * The same subject, chapter, standard, page and assignment flag are forwarded to
     * ModeSelection. This screen is not finished, so back returns here.
     */
    public void onClickPracticeMode(View view) {
        Intent intent = new Intent(this,ModeSelection.class);
        intent.putExtra("subjectId",subjectId);
        intent.putExtra("standardId",standardId);
        intent.putExtra("chapterId",chapterId);
        intent.putExtra("page",page);
        intent.putExtra("is_assignment",isAssignment);
        startActivity(intent);

    }

    /**
     * The solution text is read from currentQuestion each time the pane opens, so it always
     * matches the question shown.
     */
    public void onClickSolution(View view) {
        qaLyt.setVisibility(View.GONE);
        solutionLyt.setVisibility(View.VISIBLE);
        solutionTV.setText(currentQuestion.getSolution());
        isSolutionVisible = true;
    }

    void setQuestionVisible(){
        isSolutionVisible = false;
        qaLyt.setVisibility(View.VISIBLE);
        solutionLyt.setVisibility(View.GONE);
    }

    /**
     * Back closes the solution pane first; a second back closes the activity.
     */
    public void onClickBack(View view) {
        if(isSolutionVisible){
           setQuestionVisible();
        }else{
            finish();
        }
    }

    /**
     * A new sheet and adapter are built on every tap. The adapter gets page so it can number the
     * questions.
     */
    public void onClickSelectQn(View view) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        RecyclerView questionNumRV = bottomSheetDialog.findViewById(R.id.questionNumRV);
        QuestionNumSheetAdapter questionNumSheetAdapter = new QuestionNumSheetAdapter(questions, QAExplanation.this, new QuestionNumSheetAdapter.QuestionNumberListener() {
            @Override
            public void onClickQnNumber(int position) {
                // The chosen position is assigned directly, and displayQuestion's bounds check
                // still applies.
                currentPosition = position;
                displayQuestion();
                bottomSheetDialog.dismiss();
            }
        },page);
        questionNumRV.setAdapter(questionNumSheetAdapter);
        bottomSheetDialog.show();
    }

    public void onClickSaveQn(View view) {
        // The request is sent before the local toggle, and the view is updated without waiting for
        // the server's reply.
        presenter.setBookmarkStatus(this,userId,isAssignment? Constants.TYPE_ASSIGNMENT
                : Constants.TYPE_QUESTION,currentQuestion.getId());

        // Status 0 becomes 1, and any other value, not only 1, becomes 0.
        if(currentQuestion.getBookmarkStatus()==0){
            currentQuestion.setBookmarkStatus(1);
        }
        else{
            currentQuestion.setBookmarkStatus(0);
        }
        setBookmarkView();
    }
}
