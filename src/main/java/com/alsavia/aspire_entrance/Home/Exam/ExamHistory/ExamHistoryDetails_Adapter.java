/*
 * Binds ExamHistoryDetails_Model rows into exam_history_details_item views. The adapter keeps the
 * list it was given, the context used to launch screens, and the exam_type that decides row layout
 * and click extras. onBindViewHolder copies the text fields, converts the time taken from seconds
 * to minutes and seconds, reformats the date, and sets the progress bar to score out of total
 * questions. Tapping a row opens TodaysExam_History. ExamHistoryDetails grows the list through
 * addListData, which redraws every row.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExamHistory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.MockTest.MockTest;
import com.alsavia.aspire_entrance.Home.TodayExam.TodayExam_5;
import com.alsavia.aspire_entrance.Home.TodayExam.TodaysExam_History;
import com.alsavia.aspire_entrance.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExamHistoryDetails_Adapter extends RecyclerView.Adapter<ExamHistoryDetails_Adapter.ViewHolder> {

    /**
     * The caller's ArrayList object is kept as it is, so addListData grows that same list.
     */
    private ArrayList<ExamHistoryDetails_Model> examHistoryDetails_models;
    private Context context;
    private int exam_type;


    public ExamHistoryDetails_Adapter(ArrayList<ExamHistoryDetails_Model> examHistoryDetails_models, Context context, int exam_type) {
        this.examHistoryDetails_models = examHistoryDetails_models;
        this.context = context;
        this.exam_type = exam_type;
    }


    @Override
    public ExamHistoryDetails_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_history_details_item, parent, false);
        return new ExamHistoryDetails_Adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExamHistoryDetails_Adapter.ViewHolder holder, int position) {
        final ExamHistoryDetails_Model model = examHistoryDetails_models.get(position);

        // examName is never made visible again in this adapter. exam_type is fixed per adapter,
        // though, so every row has the same state.
        if (exam_type == MockTest.TYPE_GENERAL){
            holder.examName.setVisibility(View.GONE);
        }
        holder.examName.setText(model.getExam_name());
        holder.totalQuest.setText(model.getTotalQuest());
        holder.totalTime.setText(model.getTotalTime() + "M");
        holder.score.setText(model.getScore());
        holder.correct.setText(model.getCorrect());
        holder.wrong.setText(model.getWrong());
        holder.skipped.setText(model.getSkipped());

        int timeTakenInSeconds;
        try {
            // A null value or a non-integer value such as "90.5" throws NumberFormatException and
            // is shown as 0 seconds.
            timeTakenInSeconds = Integer.parseInt(model.getTimeTaken());
        } catch (NumberFormatException e) {
            timeTakenInSeconds = 0;
        }

        String formattedTime;
        // Example: 135 gives 2M 15S, exactly 60 gives 1M 0S, and 45 gives 45S.
        if (timeTakenInSeconds >= 60) {
            int timeTakenInMinutes = timeTakenInSeconds / 60;
            int remainingSeconds = timeTakenInSeconds % 60;
            formattedTime = timeTakenInMinutes + "M " + remainingSeconds + "S";
        } else {
            formattedTime = timeTakenInSeconds + "S";
        }

        holder.timeTaken.setText(formattedTime);

        String originalDate = model.getDate();
        // Turns year-month-day text into a two-digit day and an abbreviated month name, in the
        // device's default locale.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("dd MMM");
        Date date = null;
        try {
            date = originalDate != null ? inputFormat.parse(originalDate) : null;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A missing or unreadable date is shown as it came.
        String formattedDate = date != null ? outputFormat.format(date) : originalDate;
        holder.date.setText(formattedDate);

        // Parsed as a float so that decimal scores are accepted; a missing or unparsable score
        // leaves 0.
        float scoreFloat = 0;
        try {
            scoreFloat = Float.parseFloat(model.getScore());
        } catch (Exception ignore) {
        }

        // 100 stays the bar maximum when total_qus is missing or not an integer.
        int totalQuest = 100;
        try {
            totalQuest = Integer.parseInt(model.getTotalQuest());
        } catch (Exception ignore) {
            }

        holder.progressbar_timer.setMax(totalQuest);

        // The fraction is dropped; for example, score "37.5" with total "50" gives progress 37 of
        // 50.
        holder.progressbar_timer.setProgress((int) scoreFloat);

            // The listener is replaced on every bind, so a recycled view always opens the row it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TodaysExam_History.class);
                    intent.putExtra("exam_id", model.getExamId());
                    // True only for TYPE_TODAY_EXAM; every mock-test type sends false.
                    intent.putExtra("is_today", exam_type == TodayExam_5.TYPE_TODAY_EXAM);
                    context.startActivity(intent);
                }
            });


    }

    @Override
    public int getItemCount() {
        return examHistoryDetails_models.size();
    }

    /**
     * Replaces the list reference, and later addListData calls append to the new list.
     */
    public void setListData(ArrayList<ExamHistoryDetails_Model> examHistoryDetails_models) {
        this.examHistoryDetails_models = examHistoryDetails_models;
        notifyDataSetChanged();
    }

    /**
     * Appends the page to the existing rows; notifyDataSetChanged then rebinds all of them.
     */
    public void addListData(ArrayList<ExamHistoryDetails_Model> examHistoryDetails_model) {
        this.examHistoryDetails_models.addAll(examHistoryDetails_model);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once per inflated item, so rebinding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, examName, totalQuest, totalTime, score, correct, wrong, skipped, timeTaken;
        LinearLayout background;
        ProgressBar progressbar_timer;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            examName = itemView.findViewById(R.id.examName);
            totalQuest = itemView.findViewById(R.id.totalQuest);
            totalTime = itemView.findViewById(R.id.totalTime);
            score = itemView.findViewById(R.id.score);
            correct = itemView.findViewById(R.id.correct);
            wrong = itemView.findViewById(R.id.wrong);
            skipped = itemView.findViewById(R.id.skipped);
            timeTaken = itemView.findViewById(R.id.timeTaken);
            background = itemView.findViewById(R.id.background);
            progressbar_timer = itemView.findViewById(R.id.progressbar_timer);
        }
    }
}
