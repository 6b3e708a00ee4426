/*
 * Runs a timed multiple-choice exam: it asks a presenter for the questions, shows them one at a
 * time with four options rendered in MathView, records each choice in a parallel list of result
 * records, and hands the totals and records to a summary screen at the end. onCreate builds the
 * countdown but starts it only after onTodayExamSuccess has filled both lists, so each result
 * record sits at the same index as its question. The option listener, navigation methods and
 * finishExam share currentPosition, answered, secondsForCurrQn and the correct, wrong and skipped
 * counters. Tapping an option locks the options and schedules a move to the next question ten
 * seconds later, unless the user moves first.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.aspire_entrance.ConnectionFail;
import com.alsavia.aspire_entrance.Home.Practice.PracticeSummary;
import com.alsavia.aspire_entrance.Home.QuestionNumber.QuestionNumSheetOffsetAdapter;
import com.alsavia.aspire_entrance.Home.QuestionNumber.QuestionNumberGroupAdapter;
import com.alsavia.aspire_entrance.Model.CountModel;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.Model.OptionModel;
import com.alsavia.aspire_entrance.Model.ResultData_Model;
import com.alsavia.aspire_entrance.PageNotFound;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TodayExamPage extends AppCompatActivity implements TodayExamPresenter.TodayExamInterface, QuestionNumSheetOffsetAdapter.QuestionNumberListener {

    /**
     * check if timer had finished in background
     */
    public static boolean timerFinishedInBg = false;
    /**
     * basic details
     */
    String examId;
    /**
     * Exam length in minutes, converted with TimeUnit.MINUTES for the countdown and the progress
     * bar. It is 0 when the intent has no "duration" extra.
     */
    private int duration;
    int userId, instituteId;
    /**
     * checkAnswer raises correct or wrong. skipped rises in showNextQuestion and finishExam
     * whenever the question being left still has answered == 2.
     */
    int correct = 0, wrong = 0, skipped = 0;

    /**
     * UI
     */
    private Button nextBtn, prevBtn;
    private TextView timerTV, questionNumber, option1Overlay, option2Overlay, option3Overlay, option4Overlay;
    MathView question, option1, option2, option3, option4;
    private ImageView option1IV, option2IV, option3IV, option4IV;
    RelativeLayout option1Lyt, option2Lyt, option3Lyt, option4Lyt;
    private ProgressBar timeProgress;
    private CircularProgressBar circularProgressBar;

    /**
     * second UI
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * question
     */
    private ArrayList<ModelQuestion> questionsModels;
    private ArrayList<ResultData_Model> resultData_models;
    private ModelQuestion currentQuestion;
    /**
     * secondsForCurrQn gains one on each timer tick. It is added into secondsElapsed and reset to
     * 0 whenever a question is displayed or the user moves forward, so secondsElapsed holds the
     * running exam time.
     */
    private int currentPosition = 0, secondsElapsed = 0, secondsForCurrQn = 0;
    private int standardId;
    private ArrayList<CountModel> countModels;
    /**
     * State of the question on screen: 2 means no option chosen yet, 1 means a correct choice, 0
     * means a wrong one. checkAnswer sets it and displayQuestion resets it to 2.
     */
    private int answered = 2;

    /**
     * handler to turn page automatically
     */
    private boolean hasPageTurned = false;
    CountDownTimer mCountDownTimer;
    /**
     * Created in onCreate on the main thread, so the delayed auto-advance runnable also runs on
     * the UI thread and may touch views directly.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moke_test);

        /**
         * disable screenshot
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The exam id is sent to the presenter, stored in every result record and passed on to the
        // summary screen.
        examId = getIntent().getStringExtra("exam_id");
        duration = getIntent().getIntExtra("duration", 0);
        handler = new Handler();

        // When the keys are missing, both ids fall back to 0.
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        userId = preferences.getInt("user_id", 0);
        instituteId = preferences.getInt("institute_id", 0);

        /**
         * init
         */
        timerTV = findViewById(R.id.timerTV);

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

        questionNumber = findViewById(R.id.questionNumber);
        timeProgress = findViewById(R.id.timeProgress);
        prevBtn = findViewById(R.id.prevBtn);
        nextBtn = findViewById(R.id.nextBtn);
        View subject = findViewById(R.id.subject);

        // This screen shows no subject label.
        subject.setVisibility(View.GONE);
        questionsModels = new ArrayList<>();
        resultData_models = new ArrayList<>();
        countModels = new ArrayList<>();

        /**
         *  add event listeners
         */
        option1Overlay.setOnClickListener(onClickListener);
        option2Overlay.setOnClickListener(onClickListener);
        option3Overlay.setOnClickListener(onClickListener);
        option4Overlay.setOnClickListener(onClickListener);

        /**
         * exam countdown, started once the questions are loaded
         */
        mCountDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(duration), 1000) {
            // Fires every 1000 ms. Each tick adds one second to the time for the current question
            // and redraws the remaining time.
            @Override
            public void onTick(long millisUntilFinished) {
                // 1 h 5 min 9 s shows as "01:05:09".
                timerTV.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                secondsForCurrQn++;

                // Progress is the percentage of exam time still left. For a 30-minute exam (1800
                // s) with 900 s left it is 900 * 100 / 1800 = 50. The animated overload exists
                // only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                            * 100 / (int) TimeUnit.MINUTES.toSeconds(duration), true);
                } else {
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                            * 100 / (int) TimeUnit.MINUTES.toSeconds(duration));
                }
            }

            // When time runs out the exam is submitted at once, with no confirmation dialog.
            @Override
            public void onFinish() {

                timerTV.setText("");
                finishExam();
            }
        };

        getQuestions();
    }


    /**********************************************************************************************
     * LOAD QUESTIONS
     **********************************************************************************************/
    private void getQuestions() {
        // The spinner shows and the options stay disabled until the presenter calls
        // onTodayExamSuccess or onTodayExamFailure on this activity.
        circularProgressBar.setVisibility(View.VISIBLE);
        enableUI(false);

        TodayExamPresenter presenter = new TodayExamPresenter();
        presenter.getTExamQuestions(this, examId, userId, instituteId);
    }


    /**
     * Draws the question at currentPosition. If the position is past the end of the list, it opens
     * the submit dialog instead.
     */
    private void displayQuestion() {

        // With 5 questions at position 4, Previous shows and Next hides, because 5 > 5 is false.
        prevBtn.setVisibility(currentPosition > 0 ? View.VISIBLE : View.INVISIBLE);
        nextBtn.setVisibility(questionsModels.size() > currentPosition + 1 ? View.VISIBLE : View.INVISIBLE);

        if (questionsModels.size() > currentPosition) {
            answered = 2;
            // The time on the question left still counts in the exam total.
            secondsElapsed += secondsForCurrQn;
            secondsForCurrQn = 0;
            // Resets the bar to full for each question. The next timer tick writes the real
            // remaining percentage again.
            timeProgress.setProgress(100);
            questionNumber.setText("Question " + (currentPosition + 1));
            currentQuestion = questionsModels.get(currentPosition);

            // Every plus sign is passed to MathView as the HTML reference &#43;. Options get the
            // same replacement.
            question.setText(currentQuestion.getQuestion().replace("+", "&#43;"));

            // Indexes 0 to 3 are read, so each question's option list must hold at least four
            // entries. A null entry is shown as an empty string.
            option1.setText(currentQuestion.getOptions().get(0) != null ? currentQuestion.getOptions().get(0).getOptions().replace("+", "&#43;") : "");
            option2.setText(currentQuestion.getOptions().get(1) != null ? currentQuestion.getOptions().get(1).getOptions().replace("+", "&#43;") : "");
            option3.setText(currentQuestion.getOptions().get(2) != null ? currentQuestion.getOptions().get(2).getOptions().replace("+", "&#43;") : "");
            option4.setText(currentQuestion.getOptions().get(3) != null ? currentQuestion.getOptions().get(3).getOptions().replace("+", "&#43;") : "");

            // A question answered earlier stays locked. Only the first selected option found is
            // marked green, and the loop returns right after it.
            if (currentQuestion.isAnswered()) {
                enableUI(false);
                for (OptionModel model : currentQuestion.getOptions()) {
                    if (model != null && model.isSelected()) {
                        setSelectedAnswer(model);
                        return;
                    }
                }

            } else {
                // Turns all options on, then turns off any overlay whose option is null.
                enableUI(true);
                // An empty (null) option cannot be chosen.
                option1Overlay.setEnabled(currentQuestion.getOptions().get(0) != null);
                option2Overlay.setEnabled(currentQuestion.getOptions().get(1) != null);
                option3Overlay.setEnabled(currentQuestion.getOptions().get(2) != null);
                option4Overlay.setEnabled(currentQuestion.getOptions().get(3) != null);
            }

        } else {
            onClickFinish(null);
        }
    }


    /**
     * Schedules the auto-advance 10000 ms (ten seconds) after an answer is chosen.
     */
    private void showNextQuestionWithDelay() {
        /**
         * go to next question
         */
        if (handler != null) {
            // A move still pending from an earlier answer is dropped, so only one move is made.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // hasPageTurned is cleared when an option is tapped and set by the Previous
                    // and Next buttons and the number sheet. After a manual move, the pending
                    // auto-advance does nothing.
                    if (!hasPageTurned)
                        showNextQuestion();
                }
            }, 10000);
        }
    }


    /**
     * Leaving a question that has no answer counts it as skipped. The time spent on it is added to
     * the total even on the last question, where the position does not change.
     */
    private void showNextQuestion() {

        if (answered == 2) {
            skipped++;
        }

        secondsElapsed += secondsForCurrQn;
        secondsForCurrQn = 0;

        // On the last question nothing moves, so the auto-advance stops there and the user must
        // submit.
        if (currentPosition + 1 < questionsModels.size()) {
            currentPosition++;
            showQuestion();
        }
    }


    /**
     * Sets all four icons back to the outline image first, so a green mark from the previous
     * question does not carry over before displayQuestion marks the stored choice.
     */
    private void showQuestion() {
        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);

        displayQuestion();
    }


    /**
     * Does not use the model argument. It checks options 0 to 3 in order and marks only the first
     * selected one.
     */
    private void setSelectedAnswer(OptionModel model) {
        List<OptionModel> optionModels = currentQuestion.getOptions();

        if (optionModels.get(0) != null && optionModels.get(0).isSelected()) {
            option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (optionModels.get(1) != null && optionModels.get(1).isSelected()) {
            option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (optionModels.get(2) != null && optionModels.get(2).isSelected()) {
            option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (optionModels.get(3) != null && optionModels.get(3).isSelected()) {
            option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        }
    }

    /**********************************************************************************************
     * QUESTION ACTIONS
     **********************************************************************************************/
    /**
     * check answer
     *
     * @param model selected option
     * @return true if correct, else false
     */
    private boolean checkAnswer(OptionModel model) {

        // An option whose answer status is 1 counts as correct. The result record at
        // currentPosition gets the status and the seconds spent on this question. For example, a
        // tap after 12 ticks stores 12.
        if (model.getAnswerStatus() == 1) {
            correct++;
            answered = 1;

            resultData_models.get(currentPosition).setQ_status(1);
            resultData_models.get(currentPosition).setTime_taken(secondsForCurrQn);
            return true;
        } else {
            wrong++;
            answered = 0;

            resultData_models.get(currentPosition).setQ_status(0);
            resultData_models.get(currentPosition).setTime_taken(secondsForCurrQn);
            return false;
        }
    }


    /**
     * Turns both the MathView options and their overlays on or off. Taps are handled only through
     * the overlays.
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
     * move to next question
     *
     * @param view nextBtn button
     */
    public void onNextClick(View view) {

        // Does nothing until questions have loaded.
        if (questionsModels.size() > 0) {
            hasPageTurned = true;
            showNextQuestion();
        }
    }

    /**
     * move to previous question
     *
     * @param view prevBtn button
     */
    public void onPreviousClick(View view) {

        if (questionsModels.size() > 0) {
            // Marks a manual move so a pending auto-advance is dropped when it fires.
            hasPageTurned = true;
            showPrevQuestion();
        }
    }


    /**
     * Unlike moving forward, going back never counts a skip. The time for the question being left
     * is added by displayQuestion.
     */
    private void showPrevQuestion() {

        if (currentPosition > 0) {
            currentPosition--;
            showQuestion();
        }
    }


    /**
     * Handles a tap on any of the four option overlays. Correct and wrong choices get the same
     * green mark, so the screen does not show the result. checkAnswer does the scoring, and every
     * branch marks the question answered and stores the chosen option's id.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            enableUI(false);
            // Clearing the flag lets the ten-second auto-advance run unless the user moves before
            // it fires.
            hasPageTurned = false;

            switch (view.getId()) {
                case R.id.option1Overlay:

                    if (checkAnswer(currentQuestion.getOptions().get(0))) {
                        currentQuestion.getOptions().get(0).setSelected(true);
                        // The result record keeps the chosen option's id as a string.
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(0).getId()));
                        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                        showNextQuestionWithDelay();
                    } else {
                        currentQuestion.getOptions().get(0).setSelected(true);
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(0).getId()));
                        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                        showNextQuestionWithDelay();
                    }
                    // Once answered, the question stays locked when displayQuestion shows it
                    // again.
                    currentQuestion.setAnswered(true);
                    break;
                case R.id.option2Overlay:

                    if (checkAnswer(currentQuestion.getOptions().get(1))) {
                        currentQuestion.getOptions().get(1).setSelected(true);
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(1).getId()));
                        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        currentQuestion.getOptions().get(1).setSelected(true);
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(1).getId()));
                        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    }
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;
                case R.id.option3Overlay:

                    if (checkAnswer(currentQuestion.getOptions().get(2))) {
                        currentQuestion.getOptions().get(2).setSelected(true);
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(2).getId()));
                        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        currentQuestion.getOptions().get(2).setSelected(true);
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(2).getId()));
                        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    }
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;
                case R.id.option4Overlay:

                    if (checkAnswer(currentQuestion.getOptions().get(3))) {
                        currentQuestion.getOptions().get(3).setSelected(true);
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(3).getId()));
                        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        currentQuestion.getOptions().get(3).setSelected(true);
                        resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(3).getId()));
                        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    }
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;
            }
        }
    };

    /**
     * select question number
     *
     * @param view clicked view
     */
    public void onClickSelectQn(View view) {

        /**
         * get dialog
         */
        bottomSheetDialog = new BottomSheetDialog(this);

        /**
         * add layout
         */
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);

        // Builds a fresh bottom sheet on every tap. It lists question numbers grouped with
        // countModels, and a tap on a number comes back through onClickQnNumber.
        RecyclerView questionNumRv = bottomSheetDialog.findViewById(R.id.questionNumRV);
        questionNumRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        questionNumRv.setAdapter(new QuestionNumberGroupAdapter(questionsModels, this, this, 0, countModels));
        // Setting the pool size to 0 for view type 1 means rows of that type are never reused from
        // the pool and are always created new.
        questionNumRv.getRecycledViewPool().setMaxRecycledViews(1, 0);

        /**
         * show
         */
        bottomSheetDialog.show();
    }


    @Override
    public void onClickQnNumber(int pos) {
        // Jumps straight to the chosen question without counting a skip, and stops any pending
        // auto-advance.
        hasPageTurned = true;
        currentPosition = pos;
        showQuestion();

        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    public void onClickBack(View view) {
        onClickFinish(null);
    }

    /**
     * Stops the countdown and removes every pending runnable, so no auto-advance runs after submit
     * or teardown.
     */
    private void cancelTimer() {
        mCountDownTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancelling here keeps the timer from calling finishExam after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    /**
     * finish test
     *
     * @param view submit button
     */
    public void onClickFinish(View view) {
        // Asks before submitting. "No" only closes the dialog and the exam carries on.
        new AlertDialog.Builder(this)
                .setTitle("SUBMIT EXAM")
                .setMessage("Do you want to submit this exam?")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishExam();
                    }
                })
                .show();
    }


    /**
     * Stops the timer, counts the question on screen as skipped if it has no answer, adds its time
     * to the total, then opens PracticeSummary with the totals and the result list.
     */
    private void finishExam() {
        cancelTimer();

        if (answered == 2) {
            skipped++;
        }

        secondsElapsed += secondsForCurrQn;

        Intent intent = new Intent(TodayExamPage.this, PracticeSummary.class);

        //pass data
        intent.putExtra("seconds", secondsElapsed);
        //question
        intent.putExtra("attend", wrong + correct);
        intent.putExtra("correct_ans", correct);
        // Missed is the total minus the questions answered. For example, 20 questions with 12
        // correct and 5 wrong give attend 17 and missed 3.
        intent.putExtra("missed", questionsModels.size() - wrong - correct);
        intent.putExtra("result", resultData_models);
        intent.putExtra("wrong", wrong);
        intent.putExtra("total", questionsModels.size());

        //details
        intent.putExtra("exam_id", examId);

        // Marks the summary as a today-exam result, matching the type stored in each result
        // record.
        intent.putExtra("type", TodayExam_5.TYPE_TODAY_EXAM);
        intent.putExtra("isToday", true);
        startActivity(intent);
        // Finishing removes the exam from the back stack, so going back from the summary cannot
        // reopen it.
        finish();
    }


    /**
     * Pressing back asks to submit instead of leaving the exam.
     */
    @Override
    public void onBackPressed() {
        onClickFinish(null);
    }


    /***********************************************************************************************
     * RESULT HANDLER
     **********************************************************************************************/
    @Override
    public void onTodayExamSuccess(ArrayList<ModelQuestion> questions, ArrayList<CountModel> countModels) {
        // Hides the spinner whatever the presenter returned. A null list opens PageNotFound and an
        // empty list just closes the screen.
        circularProgressBar.setVisibility(View.GONE);

        if (questions != null) {

            if (questions.size() > 0) {
                enableUI(true);
                questionsModels.addAll(questions);

                // Keeps the presenter's count list for the question-number sheet.
                this.countModels = countModels;
                // Showing the first question before the records are built is fine, because a tap
                // can only be handled on the main thread after this method returns.
                displayQuestion();

                for (ModelQuestion model : questionsModels) {
                    // Builds one record per question, in question order, so index currentPosition
                    // always points at the current question's record. Each starts with status 2
                    // (unanswered), time 0 and an empty selection.
                    ResultData_Model resultData_model = new ResultData_Model(
                            model.getId(),
                            model.getSubId(),
                            model.getTopParent(),
                            0L,
                            2,
                            "",
                            null,
                            TodayExam_5.TYPE_TODAY_EXAM,
                            model.getqType(),
                            userId,
                            examId,
                            model.getStandardId(),
                            model.getChapterId(),
                            model.getGrade(),
                            "");

                    resultData_models.add(resultData_model);
                }

                // The countdown starts only here, once questions and records are ready.
                mCountDownTimer.start();

            } else {
                /**
                 * question count is zero
                 */
                finish();
            }

        } else {
            // A null list opens PageNotFound in place of this screen.
            finish();
            startActivity(new Intent(TodayExamPage.this, PageNotFound.class));
        }
    }

    @Override
    public void onTodayExamFailure(String message) {
        // On failure the screen closes and ConnectionFail opens. The message is not shown.
        finish();
        startActivity(new Intent(TodayExamPage.this, ConnectionFail.class));
    }
}
