/*
 * Shows today's exams in a RecyclerView, one row per TodayExamList entry, putting each row in one
 * of three states: a "No Exam" placeholder, a retry control for an exam that is stored locally, or
 * a live countdown. The adapter reads the list from the constructor or setListData and checks each
 * exam id against the local ExamDao on every bind. Countdown rows run two timers in turn: one
 * until the start time, then one from onExamStarted until the end time. Each row keeps its current
 * timer in its holder, and that timer is cancelled on rebind and on recycle. Start clicks and
 * reload requests go to the StartExamListener.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Practice.PracticeSummeryPresenter;
import com.alsavia.aspire_entrance.Model.Exam;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResult;
import com.alsavia.aspire_entrance.Model.PracticeSummery_Parent;
import com.alsavia.aspire_entrance.Model.TodayExamList;
import com.alsavia.aspire_entrance.R;
import com.alsavia.aspire_entrance.Room.DatabaseClient;
import com.alsavia.aspire_entrance.Room.ExamDao;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodayExamListAdapter extends RecyclerView.Adapter<TodayExamListAdapter.ViewHolder> {
    /**
     * The list is kept by reference, read by position in onBindViewHolder, and replaced whole by
     * setListData.
     */
    private List<TodayExamList> tExamListResults;
    private Context context = null;
    private StartExamListener listener;
    /**
     * One presenter serves the retry clicks of all rows.
     */
    PracticeSummeryPresenter presenter;


    /**
     * The context serves both the database lookups and the toasts, so it must outlive the list.
     */
    public TodayExamListAdapter(ArrayList<TodayExamList> tExamListResults,Context context,StartExamListener listener ){
        this.tExamListResults = tExamListResults;
        this.context = context;
        this.listener = listener;
        this.presenter = new PracticeSummeryPresenter();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.today_exams_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        final TodayExamList exam = tExamListResults.get(position);
        // A reused row stops the countdown it ran for the exam bound to it before.
        if (holder.timer != null) holder.timer.cancel();
        final String id = exam.getId();
        // The local database is queried here on each bind, on the thread that binds the row.
        ExamDao examDao = DatabaseClient.getInstance(context).getAppDatabase().examDao();
        // Rows whose exam id has a stored exam get the retry controls and every other row gets the
        // start button. The id check below can override this choice.
        if(examDao!=null && examDao.getCount(String.valueOf(exam.getId())) > 0){
            holder.start.setVisibility(View.GONE);
            holder.circle.setVisibility(View.GONE);
            holder.retryLyt.setVisibility(View.VISIBLE);
        }else {
            holder.start.setVisibility(View.VISIBLE);
            holder.circle.setVisibility(View.VISIBLE);
            holder.retryLyt.setVisibility(View.GONE);
        }
        // A null id or "0" marks the placeholder row. It restores the start button even when a
        // stored exam matched, and its click only shows a toast.
        if (id == null || id.equals("0")){
            holder.start.setVisibility(View.VISIBLE);
            holder.circle.setVisibility(View.VISIBLE);
            holder.retryLyt.setVisibility(View.GONE);
            holder.countDown.setText("No Exam");
            holder.date.setText("Wait for next exam");
            holder.start.setBackgroundResource(R.drawable.todayexamgrey);
            holder.start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "No Exam at this time", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            // A stored exam takes precedence over the countdown, so no timer is started for such a
            // row and its countdown texts are left as they were.
            if(examDao!=null && examDao.getCount(String.valueOf(exam.getId())) > 0){
                holder.start.setVisibility(View.GONE);
                holder.circle.setVisibility(View.GONE);
                holder.retryLyt.setVisibility(View.VISIBLE);
                // Resubmit the locally stored exam and drop it once the summary is accepted
                holder.retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The lookup, the submission and the delete all run on AsyncTask's shared
                        // executor, off the UI thread.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                final ExamDao examDao = DatabaseClient.getInstance(context).getAppDatabase().examDao();
                                final Exam localExam = examDao.getExam(String.valueOf(exam.getId()));
                                presenter.todayExamSummery(new PracticeSummeryPresenter.PracticeSummeryInterface() {
                                    @Override
                                    public void onPracticeSummerySuccess(List<PracticeResult_Parentwise> practiceResult_parentwiseList, List<PracticeSummery_Parent> practiceSummery_parentList, PracticeSummeryResult resultList, PracticeSummeryResponse response) {
                                        // Only a successful submission deletes the stored exam. On
                                        // failure nothing happens, the row keeps its retry state
                                        // and can be tapped again.
                                        examDao.delete(localExam);
                                        // The owner refetches the list, so the row is rebound
                                        // without the retry state.
                                        listener.reloadData();
                                    }
                                    @Override
                                    public void onPracticeSummeryFailure(String error) {
                                    }
                                },localExam);
                            }
                        });
                    }
                });

            }else{
                holder.start.setVisibility(View.VISIBLE);
                holder.circle.setVisibility(View.VISIBLE);
                holder.retryLyt.setVisibility(View.GONE);

                holder.examName.setText(exam.getName());
                // The pattern is day.month.year plus 24-hour time. Non-lenient parsing throws for
                // out-of-range fields such as month 13 instead of rolling them over, and millis
                // then stays 0.
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
                sdf.setLenient(false);
                String date = exam.getDateTime();
                long millis = 0;
                try {
                    millis = sdf.parse(date).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // This is a one-element array so the anonymous timer can change it. It drops by 1
                // ms per tick.
                final long[] nowMillis = {System.currentTimeMillis()};
                // The timer length is the start time's own epoch value, not a duration, so it
                // never ends on its own in practice. The seconds left are worked out on each tick
                // as (millisUntilFinished - nowMillis[0]) / 1000. For an exam 90 minutes after
                // binding, the first tick gives about 5400.
                holder.timer = new CountDownTimer(millis, 1000){
                    public void onTick(long millisUntilFinished) {
                        nowMillis[0] -= 1;
                        Long secondsLeft =
                                (millisUntilFinished - nowMillis[0]) / 1000;

                        // Whole days are dropped. 5400 seconds shows as "1h 30m " and "0s ", while
                        // 90000 seconds (25 hours) shows as "1h 0m ".
                        String hour = String.format("%d", secondsLeft % 86400 / 3600);
                        String minutesLeft = String.format("%d", ((secondsLeft % 86400) % 3600) / 60);
                        String seconds = String.format("%d", ((secondsLeft % 86400) % 3600) % 60);
                        holder.countDown.setText(hour + "h " + minutesLeft + "m " );
                        holder.seconds.setText(seconds + "s ");
                        // The start time has been reached. This includes an exam already under way
                        // at bind time, whose first tick is already negative. This timer stops and
                        // the row moves to the ongoing stage.
                        if(secondsLeft<=0){
                            cancel();
                            onFinish();
                        }else{
                            holder.start.setBackgroundResource(R.drawable.todayexamgrey);
                            holder.startText.setText("Exam not started yet");
                            // While waiting, the click listener is set again on every tick.
                            holder.start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(context, "Please wait till the exam starts...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                    // This runs when the timer's length elapses, at once when millis is 0, or by
                    // hand from onTick.
                    public void onFinish() {
                        onExamStarted(holder,exam);
                        // This listener holds only until the first tick of the ongoing timer,
                        // which sets its own listener that also cancels that timer.
                        holder.start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onClickStartExam(exam);
                            }
                        });

                    }
                };
                // Started after holder.timer is set: a start time that does not parse finishes at
                // once, and the ongoing countdown that onFinish puts in holder.timer must stay there.
                holder.timer.start();

                // getDate is read as year-month-day and shown as a two-digit day, a short month
                // name and the year.
                String examDate = exam.getDate();
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
                Date parsedDate = null;
                try {
                    parsedDate = originalFormat.parse(examDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate = targetFormat.format(parsedDate);
                holder.date.setText(formattedDate);
            }
        }

    }

    /**
     * Second stage of a countdown row: it counts down to getDateTime2 with the same arithmetic as
     * the first timer and stores its timer in holder.timer, so a rebind or recycle cancels it as
     * well.
     */
    public void onExamStarted(ViewHolder holder, TodayExamList exam){
        // This text shows until the first tick overwrites it.
        holder.countDown.setText("0");
        String endDateTime = exam.getDateTime2();
        SimpleDateFormat formater = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        formater.setLenient(false);
        long milis = 0;
        try{
            // If the end time does not parse, milis stays 0, the timer finishes immediately and
            // the row falls straight to "No Exam".
            milis = formater.parse(endDateTime).getTime();

        }catch (ParseException e){
            e.printStackTrace();
        }
        final long[] nowMillis = {System.currentTimeMillis()};
        // holder.timer gets the value that start() returns, which is this same timer.
        holder.timer = new CountDownTimer(milis, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                nowMillis[0] -= 1;
                Long secondsLeft =
                        (millisUntilFinished - nowMillis[0]) / 1000;
                String hour = String.format("%d", secondsLeft % 86400 / 3600);
                String minutesLeft = String.format("%d", ((secondsLeft % 86400) % 3600) / 60);
                String seconds = String.format("%d", ((secondsLeft % 86400) % 3600) % 60);
                holder.countDown.setText(hour + "h " + minutesLeft + "m " );
                holder.seconds.setText(seconds + "s ");

                // On every tick a new blink starts on both texts: alpha goes from 0 to 1 in 500
                // ms, then reverses, with no end.
                Animation animation = new AlphaAnimation(0, 1);
                animation.setDuration(500);
                animation.setStartOffset(0);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                holder.countDown.startAnimation(animation);
                holder.seconds.startAnimation(animation);

                // There is no cancel here because onFinish cancels the timer itself.
                if(secondsLeft<=0){
                    onFinish();
                }else{
                    holder.start.setBackgroundResource(R.drawable.todayexamgreen);
                    // round is the row's ProgressBar, and only its background changes to mark the
                    // exam as under way.
                    holder.round.setBackgroundResource(R.drawable.circle_exam_ongoing);
                    holder.startText.setText("Start Exam");
                    holder.start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling first stops this timer from updating the row after the
                            // exam has been opened.
                            cancel();
                            listener.onClickStartExam(exam);
                        }
                    });
                }
            }
            @Override
            public void onFinish() {
                // This does nothing when the library calls onFinish after the timer completes, and
                // it stops the ticks when onTick calls it.
                cancel();
                holder.countDown.setText("No Exam");
                holder.date.setText("Wait for next exam");
                holder.start.setBackgroundResource(R.drawable.todayexamgrey);
                holder.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "No Exam at this time", Toast.LENGTH_SHORT).show();
                    }
                });
                // Clearing the seconds and stopping the blink leaves only the placeholder texts.
                // examName keeps the exam's name.
                holder.seconds.setText("");
                holder.countDown.clearAnimation();
                holder.seconds.clearAnimation();

            }
        }.start();
    }

    /**
     * A row leaving the list, or the list's screen closing, stops its countdown.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return tExamListResults.size();
    }

    /**
     * The list reference is replaced and every visible row is rebound. Each rebind cancels that
     * row's old timer before any new one starts.
     */
    public void setListData(List<TodayExamList> examList){
        tExamListResults = examList;
        notifyDataSetChanged();
    }

    /**
     * onClickStartExam fires from a start button only when the click handler chosen for the row
     * leads to an exam. reloadData fires after a stored exam is resubmitted successfully.
     */
    public interface StartExamListener{
        void onClickStartExam(TodayExamList todayExamList);
        void reloadData();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearLayout1,start,retryLyt;
        TextView date,examName,countDown,startText,seconds,retry;
        ProgressBar round;
        RelativeLayout circle;
        /**
         * This is the row's current countdown: the start-time timer, then the end-time timer after
         * onExamStarted replaces it.
         */
        CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout1 = itemView.findViewById(R.id.linearlayout1);
            date = itemView.findViewById(R.id.date);
            examName = itemView.findViewById(R.id.examName);
            countDown = itemView.findViewById(R.id.countDown);
            start = itemView.findViewById(R.id.start);
            startText = itemView.findViewById(R.id.startText);
            seconds = itemView.findViewById(R.id.seconds);
            round = itemView.findViewById(R.id.round);
            retryLyt = itemView.findViewById(R.id.retryLyt);
            circle = itemView.findViewById(R.id.circle);
            retry = itemView.findViewById(R.id.retry);


        }
    }
}
