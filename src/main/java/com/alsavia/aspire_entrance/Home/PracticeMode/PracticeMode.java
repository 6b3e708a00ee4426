/*
 * Runs a timed practice quiz with one question on screen at a time. onCreate reads the subject,
 * chapter, standard, assignment flag and page from the intent and the user id from shared
 * preferences, then asks QAPresenter for questions. Its success callback fills questionsModels and
 * shows the first question, while the failure paths close the screen for an error page. Each
 * question restarts a 30-second countdown, and timeout, Next, Previous, the question sheet or a
 * 10-second delay after picking an option moves currentPosition, with cancelTimer stopping stale
 * timers first. Running past the last question sends the correct, wrong and time totals to
 * PracticeModeSummary.
 */
package com.alsavia.aspire_entrance.Home.PracticeMode;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.QA.QAPresenter;
import com.alsavia.aspire_entrance.Home.QuestionNumber.QuestionNumSheetAdapter;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.OptionModel;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PracticeMode extends AppCompatActivity implements QAPresenter.QAInterface {
    private ArrayList<ModelQuestion> questionsModels;
    /**
     * page is the server page index and also offsets the shown question number by 20 per page.
     * secondsForCurrQn counts timer ticks for the question on screen and is folded into
     * secondsElapsed when the question changes.
     */
    private int currentPosition = 0, page = 0, secondsElapsed = 0, secondsForCurrQn = 0;
    private ProgressBar timeProgress;
    private TextView timerTV, option1Overlay, option2Overlay, option3Overlay, option4Overlay, questionNumber;
    private ImageView option1IV, option2IV, option3IV, option4IV;
    CircularProgressBar circularProgressBar;
    MathView option1, option2, option3, option4, question;
    RelativeLayout option1Lyt, option2Lyt, option3Lyt, option4Lyt;
    private int answered = 2; // 1 means correct, 0 means wrong, 2 (default) means unanswered
    private boolean isAssignment;
    CountDownTimer mCountDownTimer;
    private int chapterId, sub_id, standardId;
    private ModelQuestion currentQuestion;
    /**
     * Length in seconds of each question's countdown, and the divisor that turns the seconds left
     * into a progress percentage.
     */
    private final int avgTime = 30;
    int correct = 0, wrong = 0, userId, skipped = 0;
    private boolean hasPageTurned = false; // true when next or prev button is pressed

    Handler handler;
    LinearLayout qaLyt, solutionLyt;
    MathView solutionTV;
    private boolean isSolutionVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_mode);
        // FLAG_SECURE blocks screenshots and screen recording of the quiz.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        chapterId = getIntent().getIntExtra("chapterId", 0);
        sub_id = getIntent().getIntExtra("subjectId", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        isAssignment = getIntent().getBooleanExtra("is_assignment", false);
        page = getIntent().getIntExtra("page", 0);
        handler = new Handler();

        // The user id is sent with the question request and defaults to 0 when it was never
        // stored.
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = preferences.getInt("user_id", 0);

        timerTV = findViewById(R.id.timerTV);
        timeProgress = findViewById(R.id.timeProgress);
        circularProgressBar = findViewById(R.id.progress);
        question = findViewById(R.id.question);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);

        option1Overlay = findViewById(R.id.option1Overlay);
        option2Overlay = findViewById(R.id.option2Overlay);
        option3Overlay = findViewById(R.id.option3Overlay);
        option4Overlay = findViewById(R.id.option4Overlay);

        option1Lyt = findViewById(R.id.option1Lyt);
        option2Lyt = findViewById(R.id.option2Lyt);
        option3Lyt = findViewById(R.id.option3Lyt);
        option4Lyt = findViewById(R.id.option4Lyt);

        option1IV = findViewById(R.id.option1IV);
        option2IV = findViewById(R.id.option2IV);
        option3IV = findViewById(R.id.option3IV);
        option4IV = findViewById(R.id.option4IV);

        qaLyt = findViewById(R.id.qaLyt);
        solutionLyt = findViewById(R.id.solutionLyt);
        solutionTV = findViewById(R.id.solutionTV);
        questionNumber = findViewById(R.id.questionNumber);

        questionsModels = new ArrayList<>();
        isSolutionVisible = false;

        option1Overlay.setOnClickListener(onClickListener);
        option2Overlay.setOnClickListener(onClickListener);
        option3Overlay.setOnClickListener(onClickListener);
        option4Overlay.setOnClickListener(onClickListener);

        // Built once and restarted in displayQuestion for each question; start() on a running
        // CountDownTimer begins the count again from 30 s.
        mCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(avgTime), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each one-second tick shows the whole seconds left and adds one second to the
                // current question's time.
                timerTV.setText(String.format(Locale.getDefault(), "%d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                secondsForCurrQn++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Progress is the share of time left, for example 15 s left gives 15 * 100 /
                    // 30 = 50.
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / (avgTime), true);
                } else
                    timeProgress.setProgress((int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)) * 100 / (avgTime));

            }

            @Override
            public void onFinish() {

                timerTV.setText("");
                // A timeout advances as if Next were pressed; if no option was tapped, answered is
                // still 2 and showNextQuestion counts the question as skipped.
                showNextQuestion();
            }
        };
        getQuestions();

    }

    /**
     * The spinner stays up and the options stay disabled until onQuestSuccess or onQuestFailure
     * runs.
     */
    private void getQuestions() {
        circularProgressBar.setVisibility(View.VISIBLE);
        enableUI(false);
        new QAPresenter().getQuestion(PracticeMode.this, sub_id, chapterId, standardId, isAssignment, page, userId);
    }

    private void displayQuestion() {
        // Moving past the last loaded question ends the exam, so the last timeout or Next leads
        // straight to the summary.
        if (questionsModels.size() > currentPosition) {

            timerTV.setText(String.valueOf(avgTime));
            // Reset so the skip check in showNextQuestion and finishExam sees only taps made on
            // this question.
            answered = 2;
            // The time on the question left still counts in the exam total.
            secondsElapsed += secondsForCurrQn;
            secondsForCurrQn = 0;
            timeProgress.setProgress(100);
            mCountDownTimer.start();
            setQuestionVisible();

            // For example, page 1 and position 4 show "Question 25".
            questionNumber.setText("Question " + (page * 20 + currentPosition + 1));

            currentQuestion = questionsModels.get(currentPosition);
            // A plus sign is passed to MathView as its HTML character reference "&#43;" instead of
            // a literal '+'.
            question.setText(currentQuestion.getQuestion().replace("+", "&#43;"));
            // Each question must carry at least four options; a null entry shows an empty option.
            option1.setText(currentQuestion.getOptions().get(0) != null ? currentQuestion.getOptions().get(0).getOptions().replace("+", "&#43;") : "");
            option2.setText(currentQuestion.getOptions().get(1) != null ? currentQuestion.getOptions().get(1).getOptions().replace("+", "&#43;") : "");
            option3.setText(currentQuestion.getOptions().get(2) != null ? currentQuestion.getOptions().get(2).getOptions().replace("+", "&#43;") : "");
            option4.setText(currentQuestion.getOptions().get(3) != null ? currentQuestion.getOptions().get(3).getOptions().replace("+", "&#43;") : "");

            // A question answered earlier keeps its options disabled and its marks are redrawn
            // from the stored selection, so it cannot be scored twice.
            if(currentQuestion.isAnswered()){
                enableUI(false);
                for (OptionModel optionModel : currentQuestion.getOptions()
                ) {
                    if (optionModel.isSelected()) {
                        setSelectedAnswer(optionModel);
                        break;
                    }
                }
            } else {
                enableUI(true);
            }

        } else
            finishExam();
    }

    /**
     * One listener serves all four overlays. It first disables the options and stops the countdown
     * and any pending advance, so a tap leads to exactly one delayed move forward.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            enableUI(false);
            cancelTimer();

            // Cleared so the delayed advance set up below is allowed to run.
            hasPageTurned = false;

            switch (v.getId()) {
                case R.id.option1Overlay:

                    // The choice is stored on the model so that a later revisit can redraw it
                    // through setSelectedAnswer.
                    currentQuestion.getOptions().get(0).setSelected(true);
                    if (checkAnswer(currentQuestion.getOptions().get(0))) {
                        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    showNextQuestionWithDelay();
                    currentQuestion.setAnswered(true);
                    break;

                case R.id.option2Overlay:
                    currentQuestion.getOptions().get(1).setSelected(true);
                    if (checkAnswer(currentQuestion.getOptions().get(1))) {
                        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;

                case R.id.option3Overlay:
                    currentQuestion.getOptions().get(2).setSelected(true);
                    if (checkAnswer(currentQuestion.getOptions().get(2))) {
                        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;

                case R.id.option4Overlay:
                    currentQuestion.getOptions().get(3).setSelected(true);
                    if (checkAnswer(currentQuestion.getOptions().get(3))) {
                        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;

                default:
                    break;

            }


        }
    };

    /**
     * After 10 s the quiz moves on unless Next or Previous set hasPageTurned meanwhile.
     * cancelTimer also drops this runnable, since it removes every callback on the handler.
     */
    private void showNextQuestionWithDelay() {
        if (handler != null)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // advance only if the user hasn't moved to another question meanwhile
                    if(!hasPageTurned)
                        showNextQuestion();
                }
            }, 10000);
    }

    private void showNextQuestion() {
        // answered is 2 whenever no option was tapped since this question was displayed.
        if (answered == 2)
            skipped++;
        secondsElapsed += secondsForCurrQn;
        secondsForCurrQn = 0;
        currentPosition++;
        showQuestion();
    }

    /**
     * The four icons go back to plain outlines before the next question is drawn, so marks from
     * the previous one do not carry over.
     */
    private void showQuestion(){
        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        displayQuestion();
    }

    /**
     * The first selected option, checked in index order, is painted red, and then the option with
     * answer status 1 is painted green. A correct pick therefore ends green, and a wrong pick
     * shows red beside the green correct one.
     */
    private void setSelectedAnswer(OptionModel optionModel) {
        List<OptionModel> options = currentQuestion.getOptions();
        if (options.get(0).isSelected()) {
            option1IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
        } else if (options.get(1).isSelected()) {
            option2IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
        } else if (options.get(2).isSelected()) {
            option3IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
        } else if (options.get(3).isSelected()) {
            option4IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
        }

        if(options.get(0).getAnswerStatus() == 1){
           option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (options.get(1).getAnswerStatus() == 1) {
            option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (options.get(2).getAnswerStatus() == 1) {
            option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (options.get(3).getAnswerStatus() == 1) {
            option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        }
    }

    /**
     * Answer status 1 marks the correct option. On a wrong pick this also paints the correct
     * option green, and the caller then paints the picked option red.
     */
    private boolean checkAnswer(OptionModel optionModel) {
        if (optionModel.getAnswerStatus() == 1) {
            correct++;
            answered = 1;
            return true;
        } else {
            wrong++;
            answered = 0;
            List<OptionModel> options = currentQuestion.getOptions();
            if(options.get(0).getAnswerStatus() == 1){
                option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            } else if (options.get(1).getAnswerStatus() == 1) {
                option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            } else if (options.get(2).getAnswerStatus() == 1) {
                option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            } else if (options.get(3).getAnswerStatus() == 1) {
                option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            }
        }
        return false;
    }

    /**
     * Both the MathView and the clickable overlay above it are switched, because taps are handled
     * by the overlays.
     */
    private void enableUI(boolean isEnabled) {
        option1.setEnabled(isEnabled);
        option2.setEnabled(isEnabled);
        option3.setEnabled(isEnabled);
        option4.setEnabled(isEnabled);
        option1Overlay.setEnabled(isEnabled);
        option2Overlay.setEnabled(isEnabled);
        option3Overlay.setEnabled(isEnabled);
        option4Overlay.setEnabled(isEnabled);
    }

    /**
     * The back arrow shares the system back path, which closes an open solution or asks before
     * submitting.
     */
    public void onClickBack(View view) {
        onClickFinish(null);

    }

    public void onNextClick(View view) {

        cancelTimer();

        // The guard stops Next from working before any questions have loaded.
        if (questionsModels.size() > 0) {
            hasPageTurned = true;
            showNextQuestion();
        }

    }

    public void onPreviousClick(View view) {

        // The countdown is stopped even when no move follows, so on the first question the timer
        // stays stopped.
        cancelTimer();

        if (questionsModels.size() > 0) {
            hasPageTurned = true;
            showPrevQuestion();
        }

    }

    private void showPrevQuestion() {

        if (currentPosition > 0) {
            currentPosition--;
            showQuestion();
        }
    }

    /**
     * Stops the countdown and removes every pending runnable on the handler, including a delayed
     * advance.
     */
    private void cancelTimer() {
        mCountDownTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onClickFinish(View view) {

        // While a solution is shown, back only returns to the question and does not offer to
        // submit.
        if(isSolutionVisible) {
            setQuestionVisible();
        } else {
            new AlertDialog.Builder(this).setTitle("SUBMIT EXAM")
                    .setMessage("Do you want to submit this exam?").setNegativeButton("No", null)
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finishExam();
                        }
                    }).show();
        }

    }

    void setQuestionVisible() {
        isSolutionVisible = false;
        qaLyt.setVisibility(View.VISIBLE);
        solutionLyt.setVisibility(View.GONE);
    }

    /**
     * missed is the total minus the attempted questions, so questions never reached also count.
     * For example, 20 questions with 12 correct and 5 wrong send attend 17 and missed 3. The
     * skipped counter is not sent.
     */
    private void finishExam() {

        cancelTimer();
        if (answered == 2)
            skipped++;
        secondsElapsed += secondsForCurrQn;
        Intent intent = new Intent(PracticeMode.this, PracticeModeSummary.class);
        intent.putExtra("seconds", secondsElapsed);
        intent.putExtra("attend", wrong + correct);
        intent.putExtra("correct_ans", correct);
        intent.putExtra("missed", questionsModels.size()-wrong-correct);
        intent.putExtra("wrong", wrong);
        intent.putExtra("total", questionsModels.size());
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        onClickFinish(null);
    }

    @Override
    protected void onDestroy() {
        // Stops timer and handler callbacks so they do not advance a destroyed screen.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onQuestSuccess(ArrayList<ModelQuestion> questionsModels) {
        // A page that arrives after this screen is destroyed would start its timer again.
        if (isDestroyed()) return;
        circularProgressBar.setVisibility(View.GONE);
        // A null list opens PageNotFound, while an empty list just closes the quiz.
        if (questionsModels != null) {

            if (questionsModels.size() > 0) {
                enableUI(true);
                // The loaded page is appended to the list created in onCreate, and the display
                // then starts at currentPosition 0.
                this.questionsModels.addAll(questionsModels);
                displayQuestion();

            } else {
                cancelTimer();
                finish();
            }
        } else {
            cancelTimer();
            finish();
            startActivity(new Intent(PracticeMode.this, PageNotFound.class));
        }

    }

    @Override
    public void onQuestFailure(boolean bodyMissing) {
        // Every failure, missing body or not, leads to ConnectionFail.
        cancelTimer();
        finish();
        startActivity(new Intent(PracticeMode.this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String msg) {

    }

    /**
     * The question layout is swapped for the solution. The countdown is not cancelled, so it keeps
     * running while the solution is shown.
     */
    public void onClickSolution(View view) {
        if (currentQuestion == null) return;
        qaLyt.setVisibility(View.GONE);
        solutionLyt.setVisibility(View.VISIBLE);
        solutionTV.setText(currentQuestion.getSolution());
        isSolutionVisible = true;
    }

    public void onClickSelectQn(View view) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PracticeMode.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        RecyclerView questionNumRV = bottomSheetDialog.findViewById(R.id.questionNumRV);

        // The sheet lists the loaded questions, and page is passed for numbering. A chosen
        // position stops the timer and pending advance, then jumps straight to that question
        // without changing the counters.
        QuestionNumSheetAdapter adapter = new QuestionNumSheetAdapter(questionsModels, PracticeMode.this, new QuestionNumSheetAdapter.QuestionNumberListener() {
            @Override
            public void onClickQnNumber(int currentPosition) {
                cancelTimer();
                PracticeMode.this.currentPosition = currentPosition;
                showQuestion();
                bottomSheetDialog.dismiss();
            }
        }, page);
        questionNumRV.setAdapter(adapter);

        bottomSheetDialog.show();



    }
}
