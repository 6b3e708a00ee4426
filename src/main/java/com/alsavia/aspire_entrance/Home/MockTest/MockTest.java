/*
 * Runs a timed multiple-choice mock exam screen. onCreate asks MockTestPresenter for the question
 * set, and onQuestSuccess stores the questions, starts the countdown, shows the first question and
 * builds one result record per question in the same order, so one index addresses both lists.
 * Tapping an option overlay scores it, records it and moves on after one second unless the user
 * navigates first; previous, next and the number sheet change currentPosition and redraw through
 * showQuestion. On NEET papers some 15-question blocks lock once 10 of their questions are
 * answered. The exam ends when the countdown runs out or the user confirms submission, and
 * finishExam passes the totals and result records to PracticeSummary.
 */
package com.alsavia.aspire_entrance.Home.MockTest;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

/**
 * Receives the loaded question set through QAInterface and jumps chosen on the number sheet
 * through QuestionNumberListener.
 */
public class MockTest extends AppCompatActivity implements MockTestPresenter.QAInterface, QuestionNumSheetOffsetAdapter.QuestionNumberListener {

    Handler handler;
    String examId;
    String courseType;
    int userId;
    /**
     * correct and wrong rise by one per chosen option and skipped by one per visit left without a
     * choice; duration is in minutes, as the timer and progress bar read it.
     */
    int correct = 0, wrong = 0, skipped = 0, duration = 0;
    /**
     * answered is 2 while no option has been chosen on the current visit, 1 after a correct choice
     * and 0 after a wrong one; secondsForCurrQn counts timer ticks since the current question was
     * drawn and is folded into secondsElapsed on every move.
     */
    private int currentPosition = 0, secondsElapsed = 0, secondsForCurrQn = 0, answered = 2;
    /**
     * questionsModels and resultData_models are filled in the same order, so currentPosition
     * indexes both.
     */
    private ArrayList<ModelQuestion> questionsModels;
    private ArrayList<ResultData_Model> resultData_models;
    private ModelQuestion currentQuestion;
    private CircularProgressBar circularProgressBar;
    private TextView timerTV, option1Overlay, option2Overlay, option3Overlay, option4Overlay;
    private ProgressBar timeProgress;
    private ImageView option1IV, option2IV, option3IV, option4IV;
    private Button prevBtn, nextBtn;

    TextView questionNumber, subject, errorMessage;
    MathView question, option1, option2, option3, option4;
    RelativeLayout option1Lyt, option2Lyt, option3Lyt, option4Lyt;
    InterstitialAd mInterstitialAd;

    private ArrayList<CountModel> countModels;
    BottomSheetDialog bottomSheetDialog;

    private int standardId;
    private int type;

    /**
     * The type extra picks the request made in MockTestPresenter; only TYPE_NEET changes
     * navigation, through canShowQuestion.
     */
    public static final int TYPE_GENERAL = 4;
    public static final int TYPE_JEE = 5;
    public static final int TYPE_NEET = 6;
    public static final int TYPE_KEAM = 7;

    CountDownTimer mCountDownTimer;

    @SuppressLint({"SetTextI18n", "DefaultLocale", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moke_test);
        // FLAG_SECURE keeps the exam out of screenshots, screen recordings and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        standardId = getIntent().getIntExtra("standardId", 0);
        // Without extras the screen loads a general paper for standard 0.
        type = getIntent().getIntExtra("type", TYPE_GENERAL);
        handler = new Handler();
        // userId is 0 when no id has been saved.
        userId = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id", 0);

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
        subject = findViewById(R.id.subject);
        errorMessage = findViewById(R.id.errorMessage);
        questionsModels = new ArrayList<>();
        resultData_models = new ArrayList<>();
        countModels = new ArrayList<>();
        option1Overlay.setOnClickListener(onClickListener);
        option2Overlay.setOnClickListener(onClickListener);
        option3Overlay.setOnClickListener(onClickListener);
        option4Overlay.setOnClickListener(onClickListener);
        // Questions are requested before the ad check, so the request is already under way while
        // an interstitial loads.
        getQuestions();
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);

        int paymentStatus = sharedPreferences.getInt("payment_status", 0);
        int adStatus = sharedPreferences.getInt("ad_status", 0);
        // An interstitial is requested only when payment_status is not 1 and ad_status is 1, and
        // it is shown as soon as it loads.
        if (paymentStatus != 1) {
            if (adStatus == 1) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(MockTest.this);
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                mInterstitialAd = null;
                            }
                        });
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setTimer() {

        // Counts down duration minutes with one tick per second; each tick redraws the clock and
        // adds one second to the current question's time.
        mCountDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(duration), 1000) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onTick(long millisUntilFinished) {
                timerTV.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                secondsForCurrQn++;

                // The animated setProgress overload exists only from Android N, so older versions
                // set the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Shows the share of time left as a whole percent: with duration 180 (10800 s)
                    // and 5400 s left, 100 * 5400 / 10800 = 50. Multiplying first keeps integer
                    // division from rounding the ratio down to 0.
                    timeProgress.setProgress(100 * (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) /
                            (int) TimeUnit.MINUTES.toSeconds(duration), true);
                } else {
                    timeProgress.setProgress(100 * (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) /
                            (int) TimeUnit.MINUTES.toSeconds(duration));
                }
            }

            public void onFinish() {
                timerTV.setText("");
                // Running out of time submits straight away, without the confirmation dialog.
                finishExam();
            }
        }.start();
    }


    private void getQuestions() {
        // The spinner shows and the options stay disabled until the presenter calls back.
        circularProgressBar.setVisibility(View.VISIBLE);
        enableUI(false);
        new MockTestPresenter().getMockQuestions(this,
                standardId, userId, type);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetTextI18n")
    private void displayQuestion() {
        prevBtn.setVisibility(currentPosition > 0 ? View.VISIBLE : View.INVISIBLE);
        nextBtn.setVisibility(questionsModels.size() > currentPosition + 1 ? View.VISIBLE : View.INVISIBLE);
        errorMessage.setVisibility(View.GONE);
        // A position past the end of the list opens the submit dialog instead of drawing a
        // question.
        if (questionsModels.size() > currentPosition) {
            answered = 2;
            // The per-question time counts from when this question was last displayed, so a
            // revisit starts again from 0. The time on the question left still counts in the total.
            secondsElapsed += secondsForCurrQn;
            secondsForCurrQn = 0;
            questionNumber.setText("Question " + (currentPosition + 1));
            currentQuestion = questionsModels.get(currentPosition);
            // Every '+' is passed to the MathView as the HTML character reference &#43;, which
            // renders as the same sign.
            question.setText(currentQuestion.getQuestion().replace("+", "&#43;"));
            // Each question is read as having four option slots; a null slot is shown blank.
            option1.setText(currentQuestion.getOptions().get(0) != null ? currentQuestion.getOptions().get(0)
                    .getOptions().replace("+", "&#43;") : "");
            option2.setText(currentQuestion.getOptions().get(1) != null ? currentQuestion.getOptions().get(1)
                    .getOptions().replace("+", "&#43;") : "");
            option3.setText(currentQuestion.getOptions().get(2) != null ? currentQuestion.getOptions().get(2)
                    .getOptions().replace("+", "&#43;") : "");
            option4.setText(currentQuestion.getOptions().get(3) != null ? currentQuestion.getOptions().get(3)
                    .getOptions().replace("+", "&#43;") : "");
            subject.setText(getSubjectName(currentPosition));

            // An answered question opens with its options disabled and its earlier choice marked,
            // so each question adds at most one to correct or wrong.
            if (currentQuestion.isAnswered()) {
                enableUI(false);
                for (OptionModel model : currentQuestion.getOptions()) {
                    if (model.isSelected()) {
                        setSelectedAnswer(model);
                        break;
                    }
                }
            } else {
                // An unanswered question in a locked NEET block stays disabled and shows
                // errorMessage.
                if (canShowQuestion(currentPosition)) {
                    enableUI(true);
                } else {
                    enableUI(false);
                    errorMessage.setVisibility(View.VISIBLE);
                }
            }
        } else
            onClickFinish(null);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onClick(View view) {
            // Options are disabled at once so a second tap cannot score this question again during
            // the one-second delay.
            enableUI(false);
            // Clearing the flag lets the delayed move run unless next or previous is pressed
            // before it fires.
            hasPageTurned = false;
            switch (view.getId()) {
                case R.id.option1Overlay:
                    // Each case scores the tapped option, marks it selected, stores its id in this
                    // question's result record and puts the green check on it, whether the choice
                    // was right or wrong.
                    checkAnswer(currentQuestion.getOptions().get(0));
                    currentQuestion.getOptions().get(0).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(
                            currentQuestion.getOptions().get(0).getId()
                    ));
                    option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    // setAnswered runs in the same click, before the delayed move fires, so its
                    // order next to showNextQuestionWithDelay makes no difference.
                    showNextQuestionWithDelay();
                    currentQuestion.setAnswered(true);
                    break;

                case R.id.option2Overlay:
                    checkAnswer(currentQuestion.getOptions().get(1));
                    currentQuestion.getOptions().get(1).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(
                            currentQuestion.getOptions().get(1).getId()
                    ));
                    option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;

                case R.id.option3Overlay:
                    checkAnswer(currentQuestion.getOptions().get(2));
                    currentQuestion.getOptions().get(2).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(
                            currentQuestion.getOptions().get(2).getId()
                    ));
                    option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;

                case R.id.option4Overlay:
                    checkAnswer(currentQuestion.getOptions().get(3));
                    currentQuestion.getOptions().get(3).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(
                            currentQuestion.getOptions().get(3).getId()
                    ));
                    option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;
            }
        }
    };

    /**
     * Set by the next and previous buttons so a delayed move still pending from an answer does not
     * move a second time.
     */
    private boolean hasPageTurned = false;

    private void showNextQuestionWithDelay() {
        if (handler != null) {
            // A move still pending from an earlier answer is dropped, so only one move is made.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasPageTurned) showNextQuestion();
                }
            }, 1000);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showNextQuestion() {
        // answered is reset to 2 each time a question is drawn, so a visit with no choice adds one
        // to skipped, including a revisit of a question answered earlier.
        if (answered == 2) skipped++;
        // The time on the question being left is folded in even on the last question, where
        // nothing moves.
        secondsElapsed += secondsForCurrQn;
        secondsForCurrQn = 0;

        if (currentPosition + 1 < questionsModels.size()) {
            currentPosition++;
            // If the next position is in a locked NEET block, showNextPossibleQn skips ahead.
            if (canShowQuestion(currentPosition)) {
                showQuestion();
            } else {
                showNextPossibleQn();
            }
        }
    }

    private void showNextPossibleQn() {
        // Jumps to the first question after a locked block, so from 40 it goes to 50. For any
        // other position, including 185 to 199, it opens the submit dialog and still redraws
        // currentPosition behind it.
        if (currentPosition >= 35 && currentPosition <= 49) currentPosition = 50;
        else if (currentPosition >= 85 && currentPosition <= 99) currentPosition = 100;
        else if (currentPosition >= 135 && currentPosition <= 149) currentPosition = 150;
        else onClickFinish(null);
        showQuestion();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showQuestion() {
        // All four checks are cleared first; displayQuestion re-marks the chosen one only for an
        // answered question.
        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        displayQuestion();
    }

    /**
     * when question is already answered, this marks the option that was chosen
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setSelectedAnswer(OptionModel optionModel) {
        // Checks the four slots in order and marks the first one found selected.
        List<OptionModel> optionModels = currentQuestion.getOptions();
        if (optionModels.get(0).isSelected()) {
            option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (optionModels.get(1).isSelected()) {
            option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (optionModels.get(2).isSelected()) {
            option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (optionModels.get(3).isSelected()) {
            option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        }
    }

    /**
     * check right or wrong, count correct or wrong & record the result of the current question
     */

    private boolean checkAnswer(OptionModel optionModel) {
        // An answerStatus of 1 marks the right option and anything else counts as wrong; either
        // way the seconds since this question was drawn are stored as its time taken.
        if (optionModel.getAnswerStatus() == 1) {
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

    private void enableUI(boolean enable) {
        // Both the MathViews and their overlays are toggled, and the overlays carry the click
        // listener.
        option1.setEnabled(enable);
        option2.setEnabled(enable);
        option3.setEnabled(enable);
        option4.setEnabled(enable);
        option1Overlay.setEnabled(enable);
        option2Overlay.setEnabled(enable);
        option3Overlay.setEnabled(enable);
        option4Overlay.setEnabled(enable);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClickBack(View view) {
        // Leaving goes through the same confirmation as submitting.
        onClickFinish(null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNextClick(View view) {
        // Ignored until questions have loaded.
        if (questionsModels.size() > 0) {
            hasPageTurned = true;
            showNextQuestion();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onPreviousClick(View view) {
        if (questionsModels.size() > 0) {
            hasPageTurned = true;
            showPrevQuestion();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showPrevQuestion() {
        // Moving back adds nothing to skipped; displayQuestion still folds the time on the
        // question being left into the total.
        if (currentPosition > 0) {
            currentPosition--;
            showQuestion();
        }
    }


    private void cancelTimer() {
        // Stops the countdown and drops any pending delayed move, so neither can act after the
        // exam ends or the screen is destroyed.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public void onClickFinish(View view) {
        // Choosing No only closes the dialog, and the countdown keeps running.
        new AlertDialog.Builder(this).setTitle("SUBMIT EXAM")
                .setMessage("Do you want to submit this exam?")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishExam();
                    }
                }).show();
    }

    private void finishExam() {
        // Cancelling first stops onFinish or a pending move from running after submission.
        cancelTimer();
        // The question on screen counts as skipped if no option was chosen on this visit, and its
        // time goes into the total.
        if (answered == 2) skipped++;
        secondsElapsed += secondsForCurrQn;
        Intent intent = new Intent(this, PracticeSummary.class);
        intent.putExtra("seconds", secondsElapsed);
        // attend and missed both come from correct and wrong: with 180 questions, 100 correct and
        // 30 wrong, attend is 130 and missed is 50.
        intent.putExtra("attend", wrong + correct);
        intent.putExtra("correct_ans", correct);
        intent.putExtra("missed", questionsModels.size() - wrong - correct);
        intent.putExtra("result", resultData_models);
        intent.putExtra("wrong", wrong);
        intent.putExtra("total", questionsModels.size());
        intent.putExtra("exam_id", examId);
        intent.putExtra("courseType", courseType);
        intent.putExtra("type", type);
        intent.putExtra("duration", duration);
        intent.putExtra("questionCount", resultData_models.size());
        startActivity(intent);
        // Closing the exam means Back from the summary does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and delayed moves so they do not touch the views after the screen is
        // gone.
        cancelTimer();
    }

    @Override
    public void onBackPressed() {
        // Back asks for submission rather than leaving the exam directly.
        onClickFinish(null);
    }

    @Override
    public void onQuestSuccess(ArrayList<ModelQuestion> questionsList, String examId,
                               ArrayList<CountModel> count, String course_type, int duration) {
        circularProgressBar.setVisibility(View.GONE);
        // A null list opens PageNotFound, an empty one only closes the screen, and only a
        // non-empty one starts the exam.
        if (questionsList != null) {
            if (questionsList.size() > 0) {
                enableUI(true);
                questionsModels.addAll(questionsList);
                this.countModels = count;
                this.examId = examId;
                this.courseType = course_type;
                this.duration = duration;
                // The timer starts here, once duration is known, not in onCreate.
                setTimer();
                displayQuestion();
                //converting the ArrayList of ModelQuestions to ResultData model
                for (ModelQuestion model : questionsModels) {
                    // One record per question in list order, so
                    // resultData_models.get(currentPosition) in the click handler is the question
                    // on screen; the handler later sets its status, time taken and selected option
                    // id.
                    ResultData_Model resultData_model = new ResultData_Model(
                            model.getId(), model.getSubId(), model.getTopParent(),
                            0, 2, "", null, 4, model.getqType(), userId,
                            String.valueOf(examId), model.getStandardId(), model.getChapterId(), model.getGrade(),
                            model.getPartType());
                    resultData_models.add(resultData_model);
                }
            } else {
                cancelTimer();
                finish();
            }
        } else {
            cancelTimer();
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }
    }

    @Override
    public void onQuestFailure(boolean isBadResponse) {
        // Whether the body was missing or the call failed, the exam closes and ConnectionFail
        // opens.
        cancelTimer();
        finish();
        Intent intent = new Intent(MockTest.this, ConnectionFail.class);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    public void onClickSelectQn(View view) {
        // A new sheet is built on each open, and bottomSheetDialog keeps the latest so
        // onClickQnNumber can dismiss it.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        RecyclerView rv = bottomSheetDialog.findViewById(R.id.questionNumRV);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(new QuestionNumberGroupAdapter(questionsModels, this,
                this, 0, countModels));
        // Views of type 1 are not kept in the recycled pool, so each one is created fresh.
        rv.getRecycledViewPool().setMaxRecycledViews(1, 0);
        bottomSheetDialog.show();
    }

    @Override
    public void onClickQnNumber(int position) {
        // A jump from the sheet goes straight to the chosen position. It adds nothing to skipped,
        // and displayQuestion adds the time on the question left and resets its counter.
        currentPosition = position;
        // displayQuestion still applies the NEET block rule, so a locked question reached this way
        // opens disabled with the error shown.
        showQuestion();
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Counts answered questions from minPos to maxPos inclusive and reports whether there are
     * fewer than 10; every index up to maxPos must exist in questionsModels.
     */
    private boolean isAttendedLessThan10(int minPos, int maxPos, int position) {
        int count = 0;
        for (int i = minPos; i <= maxPos; i++) {
            if (questionsModels.get(i).isAnswered()) {
                count++;
            }
        }
        if (count < 10) {
            return true;
        }
        return false;
    }

    private boolean canShowQuestion(int position) {
        // Only NEET papers have these four 15-question blocks, 35–49, 85–99, 135–149 and 185–199;
        // once 10 questions in a block are answered, its unanswered ones return false, while
        // answered ones still open because displayQuestion checks isAnswered first.
        if (type == TYPE_NEET) {
            if (position >= 35 && position <= 49) {
                return isAttendedLessThan10(35, 49, position);
            } else if (position >= 85 && position <= 99) {
                return isAttendedLessThan10(85, 99, position);
            } else if (position >= 135 && position <= 149) {
                return isAttendedLessThan10(135, 149, position);
            } else if (position >= 185 && position <= 199) {
                return isAttendedLessThan10(185, 199, position);
            }
        }
        // Positions outside the blocks, and every position on other paper types, are always shown.
        return true;
    }

    /**
     * countModels lists subjects in question order with their question counts, so the subject is
     * the first whose running total passes the position: with counts 45 and 45, position 50 fails
     * 50 < 45, then passes 50 < 90 and gets the second subject. Past the total, or with no counts,
     * the result is an empty string.
     */
    private String getSubjectName(int currentPos) {
        int count = 0;
        for (CountModel model : countModels) {
            count += model.getCount();
            if (currentPos < count)
                return model.getSubject();
        }
        return "";
    }
}
