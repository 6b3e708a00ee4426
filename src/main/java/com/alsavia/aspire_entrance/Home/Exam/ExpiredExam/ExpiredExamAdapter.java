/*
 * Fills each row of the expired-exam list from a TExamListResult, with a formatted date, the rank,
 * the name and a status area. The Room exam table decides which action the row shows: when a copy
 * of the exam is stored there, a retry control replaces the status area. Retry reads that stored
 * Exam on a background thread and hands it to PracticeSummeryPresenter.todayExamSummery. On
 * success it deletes the stored copy and calls back through ExpiredExamListener so the owning
 * screen reloads. History rows open TodaysExam_History for that exam id.
 */
package com.alsavia.aspire_entrance.Home.Exam.ExpiredExam;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Practice.PracticeSummeryPresenter;
import com.alsavia.aspire_entrance.Home.TodayExam.TodaysExam_History;
import com.alsavia.aspire_entrance.Model.Exam;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResult;
import com.alsavia.aspire_entrance.Model.PracticeSummery_Parent;
import com.alsavia.aspire_entrance.Model.TExamListResult;
import com.alsavia.aspire_entrance.R;
import com.alsavia.aspire_entrance.Room.DatabaseClient;
import com.alsavia.aspire_entrance.Room.ExamDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExpiredExamAdapter extends RecyclerView.Adapter<ExpiredExamAdapter.ViewHolder> {
    private List<TExamListResult> tExamListResults;
    private Context context = null;
    /**
     * Shared by every bind, so it holds the last row's parse result until it is reset below.
     */
    private Date parsedDate = null;
    PracticeSummeryPresenter presenter;
    ExpiredExamAdapter.ExpiredExamListener listener;

    public ExpiredExamAdapter(List<TExamListResult> tExamListResults, Context context, ExpiredExamListener listener) {
        this.tExamListResults = tExamListResults;
        this.context = context;
        this.listener = listener;
        this.presenter = new PracticeSummeryPresenter();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expired_exam_list_item, parent, false);
        return new ExpiredExamAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TExamListResult exam = tExamListResults.get(position);

        String date = exam.getDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy");
        // Without this reset, a row whose date is null or fails to parse would show the previous
        // row's parsed date.
        parsedDate = null;
        try {
            // Parses "yyyy-MM-dd". A null date skips parsing and leaves parsedDate null, so the
            // raw value is shown.
            parsedDate = date != null ? dateFormat.parse(date) : null;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A missing or unreadable date is shown as it came.
        String dateText = parsedDate != null ? displayFormat.format(parsedDate) : date;

        holder.date.setText(dateText);
        holder.rank.setText(String.valueOf(exam.getRank()));
        holder.name.setText(exam.getName());

        // A locally stored exam means its result has not been submitted yet
        ExamDao dao = DatabaseClient.getInstance(context).getAppDatabase().examDao();

        // Looks the exam up by its id as a string. A count above zero switches the row to retry
        // mode, and any other case shows the normal status area.
        if (dao != null && dao.getCount(String.valueOf(exam.getId())) > 0) {
            holder.status_layout.setVisibility(View.GONE);
            holder.retryLyt.setVisibility(View.VISIBLE);
        } else {
            holder.status_layout.setVisibility(View.VISIBLE);
            holder.retryLyt.setVisibility(View.GONE);
        }

        // The content block is made visible only when both statuses are non-zero. This bind never
        // hides it.
        if (exam.getExpired_status() != 0 && exam.getAttend_status() != 0) {
            holder.content.setVisibility(View.VISIBLE);
        }

        String status;
        // Only an expired_status of 1 is treated as History, with the rank shown and a click that
        // opens the history screen. Any other value shows "Expired", hides the rank and clears the
        // click listener a recycled row may still hold.
        if (exam.getExpired_status() == 1) {
            status = "History";
            holder.status_layout.setBackgroundResource(R.drawable.todayexamblue);
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.status_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The history screen gets the id as a string, together with an is_today flag
                    // that is always true here.
                    Intent intent = new Intent(context, TodaysExam_History.class);
                    intent.putExtra("exam_id", String.valueOf(exam.getId()));
                    intent.putExtra("is_today", true);
                    context.startActivity(intent);
                }
            });
        } else {
            status = "Expired";
            holder.status_layout.setBackgroundResource(R.drawable.todayexam_orange_bg);
            holder.rankLayout.setVisibility(View.GONE);
            holder.status_layout.setOnClickListener(null);
        }

        // Set on every bind, replacing the listener a recycled row held for an earlier exam.
        holder.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AsyncTask.execute runs the Runnable on the shared background executor, so the
                // DAO reads below stay off the main thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {

                        ExamDao dao = DatabaseClient.getInstance(context).getAppDatabase().examDao();
                        // Fetches the same stored copy whose presence made the retry control
                        // visible.
                        Exam localExam = dao.getExam(String.valueOf(exam.getId()));
                        presenter.todayExamSummery(new PracticeSummeryPresenter.PracticeSummeryInterface() {
                            @Override
                            public void onPracticeSummerySuccess(List<PracticeResult_Parentwise> practiceResult_parentwises, List<PracticeSummery_Parent> practiceSummery_parent, PracticeSummeryResult summaryResult, PracticeSummeryResponse practiceSummeryResponse) {
                                // Removing the stored copy makes getCount return zero for this id,
                                // so after the reload the row shows its status again instead of
                                // retry.
                                dao.delete(localExam);
                                listener.reloadData();
                            }

                            @Override
                            public void onPracticeSummeryFailure(String msg) {

                            }
                        }, localExam);
                    }
                });
            }
        });

        holder.status.setText(status);
    }

    @Override
    public int getItemCount() {
        return tExamListResults.size();
    }

    /**
     * Replaces the backing list with the caller's list. Later addListData calls append into that
     * same object.
     */
    public void setListData(List<TExamListResult> list) {
        this.tExamListResults = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to whichever list is current, then redraws every row.
     */
    public void addListData(List<TExamListResult> list) {
        this.tExamListResults.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Resolves the row's views once per inflated row so binds only update them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, rank, name, status, retry;
        LinearLayout status_layout, content, retryLyt;
        RelativeLayout rankLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            rank = itemView.findViewById(R.id.rank);
            name = itemView.findViewById(R.id.name);
            status_layout = itemView.findViewById(R.id.status_layout);
            status = itemView.findViewById(R.id.status);
            rankLayout = itemView.findViewById(R.id.rankLayout);
            content = itemView.findViewById(R.id.content);
            retryLyt = itemView.findViewById(R.id.retryLyt);
            retry = itemView.findViewById(R.id.retry);
        }
    }

    /**
     * Implemented by the screen that owns the adapter, and called after a successful retry.
     */
    public interface ExpiredExamListener {
        void reloadData();
    }
}
