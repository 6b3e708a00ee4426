/*
 * Runs a timed, two-part KEAM mock exam. The first CountModel's count marks the boundary between
 * Part 1 and Part 2. KEAMPresenter loads the questions and calls back onQuestSuccess or
 * onQuestFailure on this activity. Tapping an option grades it with checkAnswer, stores the choice
 * in a ResultData_Model at the same index, and moves on after half a second. Next, Prev and the
 * question-number sheet move directly, but each stays inside the current part. A per-part
 * CountDownTimer, or the part-end dialog, switches to Part 2. finishExam packs counters, elapsed
 * seconds and results into an Intent for PracticeSummary.
 */
package com.alsavia.aspire_entrance.Home.MockTest.KEAM;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.Practice.PracticeSummary;
import com.alsavia.aspire_entrance.Home.QuestionNumber.QnNumGroupAdapterKEAM;
import com.alsavia.aspire_entrance.Home.QuestionNumber.QuestionNumSheetOffsetAdapter;
import com.alsavia.aspire_entrance.Model.CountModel;
import com.alsavia.aspire_entrance.Model.DurationModel;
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
 * Implements QAInterface to receive the loaded questions and QuestionNumberListener to receive
 * jumps from the question-number sheet.
 */
public class KEAMExam extends AppCompatActivity implements KEAMPresenter.QAInterface, QuestionNumSheetOffsetAdapter.QuestionNumberListener {

    MathView question, option1, option2, option3, option4;
    private Button prevBtn, nextBtn;
    /**
     * Running totals for the summary. duration holds the minutes of the part now being timed,
     * switching from the Part 1 to the Part 2 value.
     */
    int correct = 0, wrong = 0, skipped = 0, duration = 0;
    String examId;
    /**
     * answered is 2 while the current question has no tap since it was shown, 1 after a correct
     * tap and 0 after a wrong one. secondsForCurrQn counts timer ticks and is folded into
     * secondsElapsed whenever the question changes.
     */
    private int currentPosition = 0, secondsElapsed = 0, secondsForCurrQn = 0, standardId, answered = 2;
    private CircularProgressBar circularProgressBar;
    /**
     * questionsModels and resultData_models are parallel lists, so index i in each refers to the
     * same question. countModels holds per-subject question counts in question order.
     */
    private ArrayList<ModelQuestion> questionsModels;
    private ArrayList<ResultData_Model> resultData_models;
    private ArrayList<CountModel> countModels;
    private ModelQuestion currentQuestion;
    private TextView timerTV, option1Overlay, option2Overlay, option3Overlay, option4Overlay;
    private ImageView option1IV, option2IV, option3IV, option4IV;
    private ProgressBar timeProgress;

    //Next question with delay
    Handler handler;
    /**
     * hasPageTurned is set by Next and Prev so that a pending delayed move is skipped, and cleared
     * on every option tap. isPart1 selects which part's position bounds apply.
     */
    private boolean hasPageTurned = false, isPart1 = true;

    BottomSheetDialog bottomSheetDialog;
    CountDownTimer mCountDownTimer;

    RelativeLayout option1Lyt, option2Lyt, option3Lyt, option4Lyt;
    /**
     * Shared handler for the four option overlays. The options are disabled first so a second tap
     * cannot grade the same question twice. Each case grades, marks the option selected, stores
     * its id as a string in the result entry and shows the green tick.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            enableUI(false);
            hasPageTurned = false;
            switch (v.getId()) {
                case R.id.option1Overlay:
                    checkAnswer(currentQuestion.getOptions().get(0));
                    currentQuestion.getOptions().get(0).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(0).getId()));
                    option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    // The move runs 500 ms later, so setAnswered on the next line still happens
                    // before the next question is drawn.
                    showNextQuestionWithDelay();
                    currentQuestion.setAnswered(true);
                    break;
                case R.id.option2Overlay:
                    checkAnswer(currentQuestion.getOptions().get(1));
                    currentQuestion.getOptions().get(1).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(1).getId()));
                    option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;
                case R.id.option3Overlay:
                    checkAnswer(currentQuestion.getOptions().get(2));
                    currentQuestion.getOptions().get(2).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(2).getId()));
                    option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;
                case R.id.option4Overlay:
                    checkAnswer(currentQuestion.getOptions().get(3));
                    currentQuestion.getOptions().get(3).setSelected(true);
                    resultData_models.get(currentPosition).setSelected(String.valueOf(currentQuestion.getOptions().get(3).getId()));
                    option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    currentQuestion.setAnswered(true);
                    showNextQuestionWithDelay();
                    break;
                default:
                    break;
            }
        }
    };
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    int userId;

    TextView questionNumber, subject, errorMessage;
    InterstitialAd mInterstitialAd;
    String courseType;

    DurationModel durationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moke_test);
        // FLAG_SECURE keeps the exam out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        standardId = getIntent().getIntExtra("standardId", 0);

        handler = new Handler();

        // Falls back to 0 when no user id is stored.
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

        // Starts the asynchronous load. The options stay disabled until onQuestSuccess enables
        // them.
        getQuestions();

        //Interstitial ad for unpaid users when ads are enabled
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // An ad is requested only when payment_status is not 1 and ad_status is 1.
        boolean paymentStatus = sharedPreferences.getInt("payment_status", 0) == 1;
        boolean adStatus = sharedPreferences.getInt("ad_status", 0) == 1;
        if (!paymentStatus && adStatus) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(KEAMExam.this, AD_UNIT_ID, adRequest,
                    new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    KEAMExam.this.mInterstitialAd = interstitialAd;
                    //Display ad
                    if (KEAMExam.this.mInterstitialAd != null) {
                        // The ad is shown over the exam as soon as it loads.
                        KEAMExam.this.mInterstitialAd.show(KEAMExam.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    KEAMExam.this.mInterstitialAd = null;
                }
            });
        }
    }

    /**
     * Starts a new timer for duration minutes that ticks each second. Each tick formats the
     * remaining time as hh:mm:ss, so 5,400,000 ms left shows 01:30:00.
     */
    private void setTimer() {
        mCountDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(duration), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerTV.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                // One tick is counted as one second spent on the current question.
                secondsForCurrQn++;

                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Progress is the percentage of the part's time left. With duration 90 (5400
                    // s) and 2700 s left, 2700 * 100 / 5400 = 50. duration must be above zero,
                    // because its seconds are the divisor.
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / (int) TimeUnit.MINUTES.toSeconds(duration), true);
                } else {
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / (int) TimeUnit.MINUTES.toSeconds(duration));
                }
            }

            @Override
            public void onFinish() {
                timerTV.setText("");

                // When the Part 1 timer runs out and a second part exists, the exam switches to
                // Part 2. isPart1 must be false before showNextQuestion, or the Part 1 bound stops
                // the move. Setting currentPosition to the Part 1 question count - 1 makes the
                // increment land on the first Part 2 question.
                if (isPart1 && countModels.size() > 1) {
                    //Show part 2
                    isPart1 = false;
                    duration = durationModel.getPart2();
                    setTimer();
                    currentPosition = countModels.get(0).getCount() - 1;
                    showNextQuestion();
                } else {
                    // When Part 2 expires, or the exam has a single part, the exam is submitted
                    // without the confirmation dialog.
                    finishExam();
                }
            }
        }.start();
    }

    /**
     * Shows the spinner and disables the options while the presenter fetches the questions. The
     * result arrives through onQuestSuccess or onQuestFailure.
     */
    private void getQuestions() {
        circularProgressBar.setVisibility(View.VISIBLE);
        enableUI(false);
        new KEAMPresenter().getKeamQuestions(this, standardId, userId, MockTest.TYPE_KEAM);
    }

    @SuppressLint("SetTextI18n")
    private void displayQuestion() {
        // In Part 2, Prev is hidden on the first Part 2 question, whose position equals the Part 1
        // question count, so navigation cannot return to Part 1.
        prevBtn.setVisibility((isPart1 && currentPosition > 0) || (!isPart1 && currentPosition > countModels.get(0).getCount()) ? View.VISIBLE : View.INVISIBLE);
        // Next is hidden on the last question overall and on the last Part 1 question. With a Part
        // 1 count of 60, it is hidden at position 59.
        nextBtn.setVisibility((questionsModels.size() > currentPosition + 1) && currentPosition + 1 != countModels.get(0).getCount() ? View.VISIBLE : View.INVISIBLE);
        errorMessage.setVisibility(View.GONE);

        // A position past the end of the list routes to onClickFinish instead of drawing anything.
        if (questionsModels.size() > currentPosition) {
            // answered is reset here, so the skip check in showNextQuestion and finishExam refers
            // only to taps made since this question was shown.
            answered = 2;
            secondsElapsed += secondsForCurrQn;
            secondsForCurrQn = 0;
            questionNumber.setText("Question " + (currentPosition + 1));
            currentQuestion = questionsModels.get(currentPosition);

            // Plus signs are escaped as the HTML entity &#43; before the text goes into the
            // MathView.
            question.setText(currentQuestion.getQuestion().replace("+", "&#43;"));
            // Each of the four option slots shows empty text when its entry is null. The list is
            // read by index up to 3.
            option1.setText(currentQuestion.getOptions().get(0) != null ? currentQuestion.getOptions().get(0).getOptions().replace("+", "&#43;") : "");
            option2.setText(currentQuestion.getOptions().get(1) != null ? currentQuestion.getOptions().get(1).getOptions().replace("+", "&#43;") : "");
            option3.setText(currentQuestion.getOptions().get(2) != null ? currentQuestion.getOptions().get(2).getOptions().replace("+", "&#43;") : "");
            option4.setText(currentQuestion.getOptions().get(3) != null ? currentQuestion.getOptions().get(3).getOptions().replace("+", "&#43;") : "");

            // The subject label comes from the cumulative per-subject counts.
            subject.setText(getSubjectName(currentPosition));

            // A question answered earlier is shown locked, with its stored choice highlighted.
            if (currentQuestion.isAnswered()) {
                enableUI(false);
                for (OptionModel m : currentQuestion.getOptions()) {
                    if (m.isSelected()) {
                        setSelectedAnswer(m);
                        break;
                    }
                }
            } else {
                enableUI(true);
            }
        } else {
            onClickFinish(null);
        }
    }

    /**
     * Schedules the move to the next question 500 ms after an answer, on the handler created in
     * onCreate.
     */
    private void showNextQuestionWithDelay() {
        if (handler != null) {
            // A move still pending from an earlier answer is dropped, so only one move is made.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If Next or Prev was pressed during the delay, the delayed move is dropped so
                    // the page does not turn twice.
                    if (!hasPageTurned) {
                        showNextQuestion();
                    }
                }
            }, 500);
        }
    }

    private void showNextQuestion() {
        // Moves forward only within the current part. In Part 2 it always advances. In Part 1 it
        // stops at the last Part 1 question (position Part 1 count - 1) unless that is also the
        // last question overall, so crossing into Part 2 needs the part-end dialog or the timer.
        // For example, with a Part 1 count of 60, Part 1 covers positions 0 to 59 and Part 2
        // starts at 60.
        if ((!isPart1 || currentPosition + 1 == questionsModels.size() || (currentPosition + 1 < countModels.get(0).getCount()))) {
            // If no option was tapped since this question was shown, leaving it counts as a skip.
            if (answered == 2)
                skipped++;
            secondsElapsed += secondsForCurrQn;
            secondsForCurrQn = 0;
            // On the last question, the time is still folded in but the position stays put.
            if (currentPosition + 1 < questionsModels.size()) {
                currentPosition++;
                showQuestion();
            }
        }
    }

    /**
     * Resets all four ticks to outlines before drawing, because displayQuestion only highlights a
     * stored choice.
     */
    private void showQuestion() {
        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        displayQuestion();
    }

    /**
     * Highlights the first option whose stored selected flag is set, checking them in order from
     * the first to the fourth.
     */
    private void setSelectedAnswer(OptionModel optionModel) {
        List<OptionModel> models = currentQuestion.getOptions();
        if (models.get(0).isSelected()) {
            option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (models.get(1).isSelected()) {
            option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (models.get(2).isSelected()) {
            option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        } else if (models.get(3).isSelected()) {
            option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
        }
    }

    /**
     * An answerStatus of 1 marks the correct option. Either branch records the status and the
     * seconds spent so far in the result entry at currentPosition, and sets answered so the skip
     * check does not count this question.
     */
    private boolean checkAnswer(OptionModel model) {
        boolean correct;
        if (model.getAnswerStatus() == 1) {
            correct = true;
            this.correct++;
            answered = 1;
            resultData_models.get(currentPosition).setQ_status(1);
            resultData_models.get(currentPosition).setTime_taken(secondsForCurrQn);
        } else {
            correct = false;
            wrong++;
            answered = 0;
            resultData_models.get(currentPosition).setQ_status(0);
            resultData_models.get(currentPosition).setTime_taken(secondsForCurrQn);
        }
        return correct;
    }

    /**
     * Disables or enables both the MathViews and the overlays that take the taps.
     */
    private void enableUI(boolean enable) {
        option1.setEnabled(enable);
        option2.setEnabled(enable);
        option3.setEnabled(enable);
        option4.setEnabled(enable);
        option1Overlay.setEnabled(enable);
        option2Overlay.setEnabled(enable);
        option3Overlay.setEnabled(enable);
        option4Overlay.setEnabled(enable);
    }

    /**
     * The layout's back control goes through the same finish flow as the hardware back key.
     */
    public void onClickBack(View view) {
        onClickFinish(null);
    }


    /**
     * Does nothing before questions load. Setting hasPageTurned makes any pending delayed move
     * give way to this one.
     */
    public void onNextClick(View view) {
        if (questionsModels.size() > 0) {
            hasPageTurned = true;
            showNextQuestion();
        }
    }

    public void onPreviousClick(View view) {
        if (questionsModels.size() > 0) {
            hasPageTurned = true;
            showPrevQuestion();
        }
    }

    private void showPrevQuestion() {
        // Refuses to step back from the first Part 2 question, keeping Part 2 from reaching Part 1
        // questions.
        if (currentPosition > 0 && currentPosition != countModels.get(0).getCount()) {
            currentPosition--;
            showQuestion();
        }
    }

    /**
     * Also clears the handler, so no delayed move fires after the exam ends or the activity is
     * destroyed.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onClickFinish(View view) {
        // In Part 2 the exam is submitted only after confirmation. In Part 1 the part-end dialog
        // opens with pos set to the Part 1 question count, so continuing lands on the first Part 2
        // question.
        if (!isPart1) {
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
        } else {
            if (countModels != null && !countModels.isEmpty())
                //open part 1 finish dialog
                showPartEndDialog(false, countModels.get(0).getCount());
        }
    }

    /**
     * Stops the timer and the pending moves, counts the current question as skipped if untouched,
     * and opens the summary.
     */
    private void finishExam() {
        cancelTimer();
        if (answered == 2)
            skipped++;

        // Finishing during Part 1 of a two-part exam submits only Part 1 results. With a Part 1
        // count of 60 out of 120, 60 entries are sent and missed is 60 - wrong - correct.
        if (isPart1 && countModels.size() > 1) {
            ArrayList<ResultData_Model> result_models = new ArrayList<>();
            for (int i = 0; i < countModels.get(0).getCount(); i++) {
                result_models.add(resultData_models.get(i));
            }
            resultData_models = result_models;
        }

        secondsElapsed += secondsForCurrQn;
        Intent intent = new Intent(KEAMExam.this, PracticeSummary.class);
        intent.putExtra("seconds", secondsElapsed);
        intent.putExtra("attend", wrong + correct);
        intent.putExtra("correct_ans", correct);
        // missed counts the submitted questions with neither a correct nor a wrong answer.
        intent.putExtra("missed", resultData_models.size() - wrong - correct);
        intent.putExtra("result", resultData_models);
        intent.putExtra("wrong", wrong);
        intent.putExtra("total", resultData_models.size());
        intent.putExtra("exam_id", examId);
        intent.putExtra("courseType", courseType);
        intent.putExtra("type", MockTest.TYPE_KEAM);
        // The reported duration is the Part 1 minutes if the exam ended in Part 1, otherwise the
        // sum of both parts.
        intent.putExtra("duration", isPart1 ? duration : durationModel.getPart1() + durationModel.getPart2());
        intent.putExtra("questionCount", resultData_models.size());
        startActivity(intent);
        // Closing this activity keeps back navigation from returning to a finished exam.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    /**
     * The hardware back key opens the part-end or submit dialog instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        onClickFinish(null);
    }

    /**
     * Walks the cumulative subject counts. With counts 20, 20 and 20, position 25 is below 40, so
     * it gets the second subject. A position past the total gets an empty string.
     */
    private String getSubjectName(int pos) {
        int count = 0;
        String subject = "";
        for (CountModel countModel : countModels) {
            count = count + countModel.getCount();
            if (pos < count) {
                subject = countModel.getSubject();
                break;
            }
        }
        return subject;
    }

    @Override
    public void onQuestSuccess(ArrayList<ModelQuestion> questionsModels, String examId, ArrayList<CountModel> countModels, String courseType, DurationModel durationModel) {
        circularProgressBar.setVisibility(View.GONE);
        if (questionsModels != null) {
            if (questionsModels.size() > 0) {
                enableUI(true);
                this.questionsModels.addAll(questionsModels);
                this.countModels = countModels;
                this.examId = examId;
                this.courseType = courseType;
                this.durationModel = durationModel;
                this.duration = durationModel.getPart1();
                setTimer();

                displayQuestion();

                // One result entry is built per question in question order, keeping the two lists
                // index-aligned. Unless an option is tapped, each entry keeps the status 2 it is
                // built with.
                for (ModelQuestion questionsModel : this.questionsModels) {
                    ResultData_Model resultData_model = new ResultData_Model(questionsModel.getId(), questionsModel.getSubId(),
                            questionsModel.getTopParent(), 0L, 2, "",
                            null, 4, questionsModel.getqType(), userId, String.valueOf(examId), questionsModel.getStandardId(),
                            questionsModel.getChapterId(), questionsModel.getGrade(), questionsModel.getPartType());
                    resultData_models.add(resultData_model);
                }
            } else {
                cancelTimer();
                finish();
            }
        } else {
            cancelTimer();
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onQuestFailure(boolean isNull) {
        cancelTimer();
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    /**
     * Opens the question-number sheet. The adapter gets 1 as its last argument in Part 2 and 0 in
     * Part 1. Recycling of view type 1 is turned off.
     */
    public void onClickSelectQn(View view) {
        bottomSheetDialog = new BottomSheetDialog(KEAMExam.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.questionNumRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new QnNumGroupAdapterKEAM(questionsModels, this,
                KEAMExam.this, 0, countModels,
                !isPart1 ? 1 : 0));
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        bottomSheetDialog.show();
    }

    @Override
    public void onClickQnNumber(int pos) {
        if ((isPart1 && pos < countModels.get(0).getCount())
                || (!isPart1 && pos >= countModels.get(0).getCount())) {
            currentPosition = pos;
            showQuestion();
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
        } else {
            if (isPart1) {
                //Show part 1 finish dialog
                showPartEndDialog(false, pos);
            } else {
                Toast.makeText(KEAMExam.this, "You cannot go back to Part 1", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Continuing stops the Part 1 timer, starts a timer with the Part 2 minutes and then moves to
     * pos, or simply advances when isNext is set. Finishing submits while still in Part 1, so only
     * Part 1 results are sent.
     */
    public void showPartEndDialog(boolean isNext, int pos) {
        PartEndDialog partEndDialog = new PartEndDialog(this, new PartEndDialog.PartEndListener() {
            @Override
            public void onClickNext() {
                cancelTimer();

                duration = durationModel.getPart2();
                setTimer();
                // isPart1 must be false before navigating, so that showNextQuestion and the Prev
                // and Next visibility checks apply the Part 2 bounds.
                isPart1 = false;
                if (isNext) {
                    showNextQuestion();
                } else {
                    currentPosition = pos;
                    showQuestion();
                    if (bottomSheetDialog != null)
                        bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onClickFinish() {
                if (bottomSheetDialog != null)
                    bottomSheetDialog.dismiss();
                finishExam();
            }
        });
        partEndDialog.show();
    }
}
