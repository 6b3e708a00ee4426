/*
 * Lets a user check model or assignment questions one at a time. The user types a question number,
 * and the screen loads that question through ModelQuestionPresenter and shows the question, up to
 * four options and an optional solution. The user can then pick an option and, after confirming,
 * send it as the answer. currentQuestion and selectedAnswerId are shared state: loading a question
 * clears the choice, option taps set it, and setOptionsView repaints every tick from both. After a
 * successful submit, the number in the field is raised by one and that question loads, so the
 * field also serves as the cursor through the questions.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.ModelQuestions;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.OptionModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

public class ModelQuestExplanation extends AppCompatActivity implements ModelQuestionPresenter.ModelQuestionsInterface{

    MathView questionTV, option1TV, option2TV, option3TV, option4TV, solutionTV;
    CircularProgressBar circularProgressBar;
    /**
     * Stays null until the first successful load.
     */
    ModelQuestion currentQuestion;
    /**
     * Holds the id of the option the user picked on this question. While it is null, the ticks
     * show the option the server marks as correct instead.
     */
    private String selectedAnswerId;
    private ImageView option1Tick, option2Tick, option3Tick, option4Tick;
    private CardView option1Lyt, option2Lyt, option3Lyt, option4Lyt;
    private EditText questionNumET;

    /**
     * Read once from the Intent in onCreate, defaulting to 0 when an extra is absent, and passed
     * unchanged with every question request.
     */
    private int chapterId, subjectId, standardId;
    /**
     * Chooses between the assignment endpoint and the model-question endpoint.
     */
    private boolean isAssignment;
    private ModelQuestionPresenter presenter;
    private TextView solutionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_quest_explanation);

        chapterId = getIntent().getIntExtra("chapter_id", 0);
        subjectId = getIntent().getIntExtra("subjectId", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        isAssignment = getIntent().getBooleanExtra("is_assignment", false);

        circularProgressBar = findViewById(R.id.circularProgressBar);
        questionTV = findViewById(R.id.questionTV);
        option1TV = findViewById(R.id.option1TV);
        option2TV = findViewById(R.id.option2TV);
        option3TV = findViewById(R.id.option3TV);
        option4TV = findViewById(R.id.option4TV);
        solutionTV = findViewById(R.id.solutionTV);
        questionNumET = findViewById(R.id.questionNumET);

        option1Tick = findViewById(R.id.option1Tick);
        option2Tick = findViewById(R.id.option2Tick);
        option3Tick = findViewById(R.id.option3Tick);
        option4Tick = findViewById(R.id.option4Tick);
        solutionTitle = findViewById(R.id.solutionTitle);

        option1Lyt = findViewById(R.id.option1Lyt);
        option2Lyt = findViewById(R.id.option2Lyt);
        option3Lyt = findViewById(R.id.option3Lyt);
        option4Lyt = findViewById(R.id.option4Lyt);

        selectedAnswerId = null;

        // FLAG_SECURE blocks screenshots and blanks this screen in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // No question loads here; the first request waits for the user to search.
        presenter = new ModelQuestionPresenter();
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * The number is sent as the typed text and is not parsed here.
     */
    private void loadQuestion(String questNum){

        presenter.getQuestion(this, subjectId, chapterId, standardId, questNum, isAssignment);
    }

    /**
     * An empty field is ignored, and any other text is sent as typed. The spinner stays visible
     * until a presenter callback hides it.
     */
    public void onClickSearch(View view) {
        if(questionNumET.getText().length() > 0) {
            loadQuestion(questionNumET.getText().toString());
            circularProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQuestSuccess(ModelQuestion question) {

        // A successful response whose result is null opens PageNotFound. The spinner is hidden in
        // both branches.
        if(question != null) {
            // The choice is cleared before setOptionsView runs, so the ticks start by showing the
            // server's marked answer.
            selectedAnswerId = null;
            currentQuestion = question;
            // Each plus is turned into its HTML entity before MathView renders it, e.g. "a+b"
            // becomes "a&#43;b".
            questionTV.setText(question.getQuestion().replace("+", "&#43;"));

            findViewById(R.id.questionLyt).setVisibility(View.VISIBLE);
            findViewById(R.id.submitLyt).setVisibility(View.VISIBLE);

            // Must come after currentQuestion is set, because setOptionsView reads it.
            setOptionsView();

            // A null or empty solution hides the title and clears the old text, so the previous
            // question's solution does not stay on screen.
            if (question.getSolution() != null && !question.getSolution().isEmpty()) {
                solutionTitle.setVisibility(View.VISIBLE);
                solutionTV.setText(question.getSolution().replace("+", "&#43;"));
            } else {
                solutionTitle.setVisibility(View.GONE);
                solutionTV.setText("");
            }
        }
        else {
            startActivity(new Intent(this, PageNotFound.class));
        }
        circularProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onQuestFailure(boolean isNullBody) {
        // finish() does not end this method, so ConnectionFail still starts, and this screen is
        // removed from the back stack. isNullBody is not used.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onQuestUpdateSuccess() {
        // Advances from the number still in the field: submitting question 5 loads question 6.
        showNextQuestion();
    }

    private void showNextQuestion() {
        // get the next question and show
        int currentQuest = questionNumET.getText().length() > 0 ? Integer.parseInt(questionNumET.getText().toString()) : 0;
        // Only positive numbers advance. For example, "5" becomes "6" and is searched at once,
        // while an empty field, zero or a negative number just hides the spinner.
        if(currentQuest > 0) {
            // The new number is written into the field before onClickSearch reads it back.
            questionNumET.setText(String.valueOf(currentQuest + 1));
            // A null view is passed, and onClickSearch does not use its argument.
            onClickSearch(null);
        }
        else {
            circularProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQuestUpdateFailure() {
        // The question and the chosen option are kept, so the user can submit again.
        circularProgressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Couldn't submit. Please try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each option handler chooses by position. A tap on a slot past the end of the list leaves the
     * choice unchanged but still repaints.
     */
    public void onClickOption1(View view) {
        if(currentQuestion != null && currentQuestion.getOptions() != null && currentQuestion.getOptions().size() > 0) {

            // Stores the option's id rather than its index, because setOptionsView matches options
            // by id.
            selectedAnswerId = currentQuestion.getOptions().get(0).getId();
        }
        setOptionsView();
    }

    public void onClickOption2(View view) {
        if(currentQuestion != null && currentQuestion.getOptions() != null && currentQuestion.getOptions().size() > 1) {

            selectedAnswerId = currentQuestion.getOptions().get(1).getId();
        }
        setOptionsView();
    }

    public void onClickOption3(View view) {
        if(currentQuestion != null && currentQuestion.getOptions() != null && currentQuestion.getOptions().size() > 2) {

            selectedAnswerId = currentQuestion.getOptions().get(2).getId();
        }
        setOptionsView();
    }

    public void onClickOption4(View view) {
        if(currentQuestion != null && currentQuestion.getOptions() != null && currentQuestion.getOptions().size() > 3) {
            selectedAnswerId = currentQuestion.getOptions().get(3).getId();
        }
        setOptionsView();
    }

    public void onClickSubmit(View view) {
        // Sends an answer only when a question is loaded and an option is chosen. Otherwise it
        // moves to the next number without any server call; for example, on question 5 with no
        // choice made, question 6 loads.
        if(currentQuestion != null && selectedAnswerId != null) {
            // store with server and show next question
            new AlertDialog.Builder(this)
                    .setMessage("Submit changes?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses ModelQuestExplanation.this because a plain this here would be
                            // the dialog listener.
                            presenter.submitQuestion(ModelQuestExplanation.this, currentQuestion.getId(), selectedAnswerId);
                            // The spinner stays up until onQuestUpdateSuccess loads the next
                            // question or onQuestUpdateFailure hides it.
                            circularProgressBar.setVisibility(View.VISIBLE);
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        }
        else {
            showNextQuestion();
            circularProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills up to four option slots from the list in order; slots past the list size are hidden.
     */
    private void setOptionsView() {
        // All four slots are hidden first so slots from an earlier, longer question do not linger.
        // For example, a two-option question shown after a four-option one shows only slots 1 and
        // 2.
        option1Lyt.setVisibility(View.GONE);
        option2Lyt.setVisibility(View.GONE);
        option3Lyt.setVisibility(View.GONE);
        option4Lyt.setVisibility(View.GONE);
        // A null option list leaves every slot hidden.
        if(currentQuestion.getOptions() != null) {

            if(currentQuestion.getOptions().size() > 0) {

                OptionModel option = currentQuestion.getOptions().get(0);
                option1TV.setText(option.getOptions());
                option1Lyt.setVisibility(View.VISIBLE);
                // The tick turns dark green when no choice is made and the server marks this
                // option correct (answerStatus 1), or when this option's id is the chosen one;
                // otherwise it is grey. Once the user chooses, the server's mark no longer colours
                // any tick.
                ImageViewCompat.setImageTintList(option1Tick, ColorStateList.valueOf(ContextCompat.getColor(this, (selectedAnswerId == null && option.getAnswerStatus() == 1)
                        || (option.getId() == selectedAnswerId) ? R.color.dark_green : R.color.greyy)));
            }

            if(currentQuestion.getOptions().size() > 1) {

                OptionModel option = currentQuestion.getOptions().get(1);
                option2TV.setText(option.getOptions());
                option2Lyt.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(option2Tick, ColorStateList.valueOf(ContextCompat.getColor(this, (selectedAnswerId == null && option.getAnswerStatus() == 1)
                        || (option.getId() == selectedAnswerId) ? R.color.dark_green : R.color.greyy)));
            }

            if(currentQuestion.getOptions().size() > 2) {

                OptionModel option = currentQuestion.getOptions().get(2);
                option3TV.setText(option.getOptions());
                option3Lyt.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(option3Tick, ColorStateList.valueOf(ContextCompat.getColor(this, (selectedAnswerId == null && option.getAnswerStatus() == 1)
                        || (option.getId() == selectedAnswerId) ? R.color.dark_green : R.color.greyy)));
            }

            if(currentQuestion.getOptions().size() > 3) {

                OptionModel option = currentQuestion.getOptions().get(3);
                option4TV.setText(option.getOptions());
                option4Lyt.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(option4Tick, ColorStateList.valueOf(ContextCompat.getColor(this, (selectedAnswerId == null && option.getAnswerStatus() == 1)
                        || (option.getId() == selectedAnswerId) ? R.color.dark_green : R.color.greyy)));
            }
        }
    }
}
