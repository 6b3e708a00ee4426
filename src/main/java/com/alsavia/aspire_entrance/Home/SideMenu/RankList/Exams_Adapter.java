/*
 * Binds exam entries to rows of a RecyclerView. Each row shows the exam date, reformatted from
 * year-month-day to day, short month name and year, together with the exam name. Tapping the row's
 * status area starts RankList with the exam id. ExamList creates the adapter with an empty list
 * and later swaps in the fetched list through setListData, which redraws every row.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.RankList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.ExamListResult;
import com.alsavia.aspire_entrance.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Exams_Adapter extends RecyclerView.Adapter<Exams_Adapter.ViewHolder> {
    /**
     * Replaced as a whole by setListData; getItemCount reads its size directly.
     */
    private ArrayList<ExamListResult> examListResults;
    /**
     * Used to start RankList from a row; ExamList passes itself, so the start happens from an
     * Activity.
     */
    private Context context = null;
    /**
     * Reset to null at the start of every bind, so a failed parse never shows an earlier row's
     * date.
     */
    private Date parsedDate=null;

    public Exams_Adapter(ArrayList<ExamListResult> exams, Context context) {
        this.examListResults = exams;
        this.context=context;
    }
    @Override
   public Exams_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
   public void onBindViewHolder(Exams_Adapter.ViewHolder holder, final int position) {

        String date=examListResults.get(position).getDate();
        // A pair of formatters is made per bind; the month abbreviation follows the device's
        // default locale.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
        parsedDate = null;
        try {
            // A ParseException leaves parsedDate null, and the raw string is shown instead.
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // fall back to the raw value when the date could not be parsed
        String dateText = parsedDate != null ? targetFormat.format(parsedDate) : date;




        // Shows the reformatted date, or the server's raw text when parsing failed.
        holder.date.setText(dateText);
        holder.name.setText(examListResults.get(position).getName());
        // Only the status area responds to taps, not the whole row.
        holder.status_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,RankList.class);
                // RankList reads this extra as an int, with 0 as its default.
                intent.putExtra("exam_id",examListResults.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
   public int getItemCount() {
        return examListResults.size();
    }
    /**
     * Looks up each child view once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView date, rank, name, status;
        LinearLayout status_layout;
        RelativeLayout rankLayout;
        LinearLayout content;
        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            rank = itemView.findViewById(R.id.rank);
            name = itemView.findViewById(R.id.name);
            status_layout = itemView.findViewById(R.id.status_layout);
            status = itemView.findViewById(R.id.status);
            rankLayout = itemView.findViewById(R.id.rankLayout);
            content = itemView.findViewById(R.id.content);
        }
    }
    /**
     * Expects a non-null list, since getItemCount calls size() on it; notifyDataSetChanged redraws
     * every row.
     */
    public void setListData(ArrayList<ExamListResult> examListResults) {
        this.examListResults = examListResults;
        notifyDataSetChanged();
    }

}
