/*
 * Runs a timed quiz that loads its questions page by page from QAPresenter, appends each page to
 * one list and shows one question at a time. Each question gets a 30-second countdown, and when it
 * runs out the quiz moves to the next question. Tapping an option stops the timer and marks the
 * choice green or red; a wrong choice also marks the correct option green. The tap also reveals
 * the solution button and queues the next question ten seconds later. When the position passes the
 * end of the loaded list, displayQuestion asks for the next page, or closes the screen once a
 * short page has marked the last. currentPosition, page, isLastPage and hasPageTurned are shared
 * by the timer, the delayed handler task and the click handlers.
 */
package com.alsavia.aspire_entrance.Home.LearningMode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class LearningMode extends AppCompatActivity implements QAPresenter.QAInterface {

    private TextView timerTV;
    TextView questionNumber;
    private ProgressBar timeProgress;
    private CircularProgressBar circularProgressBar;
    MathView question, option1, option2, option3, option4, solutionTV;
    private TextView option1Overlay, option2Overlay, option3Overlay, option4Overlay;
    TextView solutionBtn;
    /**
     * Seconds allowed per question; it sets both the countdown length and the scale of the
     * percentage shown on timeProgress.
     */
    private final int avgTime = 30;
    RelativeLayout option1Lyt, option2Lyt, option3Lyt, option4Lyt;
    private ImageView option1IV, option2IV, option3IV, option4IV;
    LinearLayout qaLyt, solutionLyt;
    private ArrayList<ModelQuestion> questionsResults;
    private ModelQuestion currentQuestion;
    /**
     * Index into questionsResults across every page loaded so far, not within a single page.
     */
    private int currentPosition = 0;
    private boolean isSolutionVisible;
    /**
     * page is the next page to request; displayQuestion increments it when the loaded list runs
     * out.
     */
    private int sub_id, page;
    /** The page the list began at; later pages are appended to it. */
    private int firstPage;
    int chapterId, standardId;
    Handler handler;
    CountDownTimer mCountDownTimer;
    int userId;
    /**
     * isLastPage turns true once a page comes back with fewer than 20 questions.
     */
    private boolean isLastPage = false, isAssignment;
    /**
     * Set true by Next and Previous and false when an option is tapped; the delayed advance skips
     * itself while it is true.
     */
    private boolean hasPageTurned = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_mode);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Any missing extra falls back to 0 or false and is sent to the request as is.
        chapterId = getIntent().getIntExtra("chapterId", 0);
        sub_id = getIntent().getIntExtra("subjectId", 0);
        standardId = getIntent().getIntExtra("standardId", 0);
        isAssignment = getIntent().getBooleanExtra("is_assignment", false);
        page = getIntent().getIntExtra("page", 0);
        firstPage = page;

        questionNumber = findViewById(R.id.questionNumber);

        // Created on the main thread, so its delayed tasks run there and may touch views.
        handler = new Handler();

        SharedPreferences pref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Falls back to 0 when no user id has been stored.
        userId = pref.getInt("user_id", 0);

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
        solutionBtn = findViewById(R.id.solutionBtn);

        questionsResults = new ArrayList<>();

        isSolutionVisible = false;
        option1Overlay.setOnClickListener(onClickListener);
        option2Overlay.setOnClickListener(onClickListener);
        option3Overlay.setOnClickListener(onClickListener);
        option4Overlay.setOnClickListener(onClickListener);

        // Built once; displayQuestion calls start() for every question, which runs the full 30
        // seconds again, ticking once per second.
        mCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(avgTime), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerTV.setText(String.format(Locale.getDefault(), "%d" /*this is number format*/,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // The cast applies to the seconds value before the integer maths. For example,
                    // 15000 ms left gives 15 s, and 15 * 100 / 30 = 50.
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / avgTime, true);
                } else {
                    timeProgress.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) * 100 / avgTime);
                }
            }

            @Override
            public void onFinish() {
                timerTV.setText("");
                // Running out of time moves on the same way as skipping, with no option marked.
                showNextQuestion();
            }
        };
        getQuestions();
    }

    private void getQuestions() {
        // The spinner stays up and the options stay disabled until onQuestSuccess or
        // onQuestFailure handles the reply.
        circularProgressBar.setVisibility(View.VISIBLE);
        enableUI(false);
        new QAPresenter().getQuestion(this, sub_id, chapterId, standardId, isAssignment, page, userId);
    }

    private void displayQuestion() {
        if (questionsResults.size() > currentPosition) {
            timerTV.setText(String.valueOf(avgTime));
            // Fills the bar before the countdown's first tick lowers it.
            timeProgress.setProgress(100);
            mCountDownTimer.start();

            solutionBtn.setVisibility(View.GONE);
            setQuestionVisible();
            // Numbering runs across pages of 20 from the page the list began at, e.g. starting at
            // page 2, position 4 gives "Question 45".
            questionNumber.setText("Question " + (((firstPage * 20) + currentPosition) + 1));
            currentQuestion = questionsResults.get(currentPosition);
            // Each plus sign is replaced with the HTML numeric character reference for plus before
            // the text reaches MathView.
            question.setText(currentQuestion.getQuestion().replace("+", "&#43;"));
            // Options are read at indices 0 to 3; a null slot shows as an empty option.
            option1.setText(currentQuestion.getOptions().get(0) != null ? currentQuestion.getOptions().get(0).getOptions().replace("+", "&#43;") : "");
            option2.setText(currentQuestion.getOptions().get(1) != null ? currentQuestion.getOptions().get(1).getOptions().replace("+", "&#43;") : "");
            option3.setText(currentQuestion.getOptions().get(2) != null ? currentQuestion.getOptions().get(2).getOptions().replace("+", "&#43;") : "");
            option4.setText(currentQuestion.getOptions().get(3) != null ? currentQuestion.getOptions().get(3).getOptions().replace("+", "&#43;") : "");
        } else {
            // onQuestSuccess appends the next page and calls displayQuestion again at the same
            // position, which now falls inside the list. Once isLastPage is set, moving past the
            // final question closes the screen.
            if (!isLastPage) {
                page++;
                getQuestions();
            } else {
                finish();
            }
        }
    }

    private void showNextQuestionWithDelay() {
        if (handler != null) {
            // The next question appears 10000 ms after an answer, leaving time to see the marks
            // and open the solution.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasPageTurned) {
                        showNextQuestion();
                    }
                }
            }, 10000);
        }
    }

    private void showNextQuestion() {
        // No upper bound is checked here; displayQuestion handles going past the end by paging.
        currentPosition = currentPosition + 1;
        showQuestion();
    }

    private void showPrevQuestion() {
        // At position 0 nothing changes.
        if (currentPosition > 0) {
            currentPosition = currentPosition - 1;
            showQuestion();
        }
    }

    /**
     * Resets all four marks to the neutral icon and re-enables the options before showing the
     * question. A page request started there disables them again until the page arrives.
     */
    private void showQuestion() {
        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_outline_24);
        enableUI(true);
        displayQuestion();
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Options are disabled first so a second tap cannot be scored. The countdown and any
            // queued advance are cancelled before the result is shown.
            enableUI(false);
            cancelTimer();
            // Cleared so the delayed advance queued below is allowed to run.
            hasPageTurned = false;
            switch (v.getId()) {
                case R.id.option1Overlay:
                    // If the choice is wrong, checkAnswer has already marked the correct option
                    // green; this line then marks the chosen one red.
                    if (checkAnswer(currentQuestion.getOptions().get(0))) {
                        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option1IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    showNextQuestionWithDelay();
                    break;

                case R.id.option2Overlay:
                    if (checkAnswer(currentQuestion.getOptions().get(1))) {
                        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option2IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    showNextQuestionWithDelay();
                    break;

                case R.id.option3Overlay:
                    if (checkAnswer(currentQuestion.getOptions().get(2))) {
                        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option3IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    showNextQuestionWithDelay();
                    break;

                case R.id.option4Overlay:
                    if (checkAnswer(currentQuestion.getOptions().get(3))) {
                        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
                    } else {
                        option4IV.setImageResource(R.drawable.ic_baseline_check_circle_red);
                    }
                    showNextQuestionWithDelay();
                    break;

            }
        }
    };

    /**
     * answerStatus 1 marks the correct option, and a null choice counts as wrong. On a wrong
     * answer, only the first option in slot order with status 1 is marked green. The solution
     * button is shown either way.
     */
    private boolean checkAnswer(OptionModel selectedOptionModel) {
        solutionBtn.setVisibility(View.VISIBLE);
        if (selectedOptionModel != null && selectedOptionModel.getAnswerStatus() == 1) {//correct
            return true;
        } else {
            List<OptionModel> options = currentQuestion.getOptions();
            if (options.get(0) != null && options.get(0).getAnswerStatus() == 1) {
                option1IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            } else if (options.get(1) != null && options.get(1).getAnswerStatus() == 1) {
                option2IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            } else if (options.get(2) != null && options.get(2).getAnswerStatus() == 1) {
                option3IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            } else if (options.get(3) != null && options.get(3).getAnswerStatus() == 1) {
                option4IV.setImageResource(R.drawable.ic_baseline_check_circle_green);
            }
            return false;
        }
    }

    /**
     * The overlays are what receive taps; the MathViews beneath them are toggled alongside.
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

    public void onClickBack(View view) {
        if (isSolutionVisible) {
            setQuestionVisible();
        } else {
            finish();
        }
    }

    void setQuestionVisible() {
        isSolutionVisible = false;
        qaLyt.setVisibility(View.VISIBLE);
        solutionLyt.setVisibility(View.GONE);
    }

    /**
     * Stops the countdown and any queued advance, so the question does not change while the
     * solution is on screen.
     */
    public void onClickSolution(View view) {
        qaLyt.setVisibility(View.GONE);
        solutionLyt.setVisibility(View.VISIBLE);
        solutionTV.setText(currentQuestion.getSolution());
        isSolutionVisible = true;
        cancelTimer();
    }

    public void onNextClick(View view) {
        cancelTimer();
        // Ignored while a page is loading, the first one included.
        if (questionsResults.size() > currentPosition) {
            hasPageTurned = true;
            showNextQuestion();
        }
    }

    public void onPreviousClick(View view) {
        cancelTimer();
        // The timer is cancelled even at position 0, where showPrevQuestion then leaves the
        // question as it is.
        if (questionsResults.size() > 0) {
            hasPageTurned = true;
            showPrevQuestion();
        }
    }


    private void cancelTimer() {
        mCountDownTimer.cancel();
        if (handler != null) {
            // Passing null removes every pending task on this handler, including the delayed
            // advance queued after an answer.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the countdown's onFinish could still call showNextQuestion after the
        // screen is gone.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onQuestSuccess(ArrayList<ModelQuestion> questionsResults) {
        circularProgressBar.setVisibility(View.GONE);
        if (questionsResults != null) {
            if (questionsResults.size() > 0) {
                // A short page such as 13 questions marks the end. A full page of exactly 20 leads
                // to one more request, and if that comes back empty the screen closes.
                if (questionsResults.size() < 20) {
                    isLastPage = true;
                }
                enableUI(true);
                // New questions are appended, so currentPosition keeps counting across pages.
                this.questionsResults.addAll(questionsResults);
                displayQuestion();
            } else {
                cancelTimer();
                finish();
            }
        } else {
            cancelTimer();
            finish();
            // finish() takes effect only after this method returns, so the PageNotFound screen
            // still opens.
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    @Override
    public void onQuestFailure(boolean bodyMissing) {
        // Every failure opens ConnectionFail, whatever bodyMissing says.
        cancelTimer();
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkSuccess(int status) {

    }

    @Override
    public void onBookmarkFailure(String message) {

    }

    public void onClickSelectQn(View view) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LearningMode.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        RecyclerView questionNumRV = bottomSheetDialog.findViewById(R.id.questionNumRV);

        // The sheet lists every question loaded so far and receives firstPage along with the list.
        // A chosen pos is an index into questionsResults, shown through showQuestion.
        QuestionNumSheetAdapter adapter = new QuestionNumSheetAdapter(questionsResults, this, new QuestionNumSheetAdapter.QuestionNumberListener() {
            @Override
            public void onClickQnNumber(int pos) {
                cancelTimer();
                currentPosition = pos;
                showQuestion();
                bottomSheetDialog.dismiss();
            }
        }, firstPage);
        questionNumRV.setAdapter(adapter);
        bottomSheetDialog.show();

    }
}
