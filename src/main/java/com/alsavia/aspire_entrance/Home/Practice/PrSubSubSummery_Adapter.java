/*
 * Adapter for a results summary where each row is one subject's PracticeResult_Parentwise. Each
 * row has a coloured header and a level word chosen from p_status, plus an expandable block of
 * counts, marks and times. currentPosition holds the one expanded row; a tap toggles it and
 * redraws the list. Taps on the correct, wrong or skipped count send a type code to
 * SubWiseSummaryInterface. At the top level, a bottom link sends the row's sub_id so the caller
 * can open the next level.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.R;

import java.util.List;

/**
 * Expandable rows of a subject-wise exam summary, one open at a time. At the top level (isSub
 * false) a row's bottom link opens its subjects; the counts open the answer lists.
 */
public class PrSubSubSummery_Adapter extends RecyclerView.Adapter<PrSubSubSummery_Adapter.ViewHolder> {

    /**
     * Codes passed to onClickDetail to say which answer list was asked for.
     */
    public static final int CORRECT = 1;
    public static final int WRONG = 2;
    private static final int SKIPPED = 3;

    private List<PracticeResult_Parentwise> subwiseResults;
    private Context context;
    private boolean isSub;
    private SubWiseSummaryInterface listener;
    /**
     * Index of the expanded row, or -1 when all rows are collapsed. Only one index is kept, so
     * opening a row closes the one opened before.
     */
    private int currentPosition = -1;

    public PrSubSubSummery_Adapter(List<PracticeResult_Parentwise> subwiseResults, Context context, boolean isSub,
                                   SubWiseSummaryInterface listener, int userId, String examId) {
        this.subwiseResults = subwiseResults;
        this.context = context;
        // With isSub true, the bottom link is hidden on every row.
        this.isSub = isSub;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.practice_summery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PracticeResult_Parentwise result = subwiseResults.get(position);
        holder.name.setText(result.getSubject());
        // p_status runs from 1 (Very Weak) to 6 (Excellent). Any other value sets no background
        // and leaves level null, so the label shows empty.
        String level = null;
        switch (result.getP_status()) {
            case 1:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vpoor));
                level = "Very Weak";
                break;
            case 2:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_poor));
                level = "Weak";
                break;
            case 3:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_average));
                level = "Average";
                break;
            case 4:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_good));
                level = "Good";
                break;
            case 5:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vgood));
                level = "Very Good";
                break;
            case 6:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_excellent));
                level = "Excellent";
                break;
        }
        holder.level.setText(level);

        // Expansion comes from currentPosition at each bind rather than from the holder, so
        // recycled holders show the right state.
        holder.linearLayout.setVisibility(currentPosition == position ? View.VISIBLE : View.GONE);
        holder.btn.setImageResource(currentPosition == position ? R.drawable.arrow_24_down : R.drawable.arrow_24);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the open row sets -1 and closes it. Tapping another row, for example row
                // 2 while row 0 is open, sets 2, and the full redraw collapses row 0.
                currentPosition = currentPosition == position ? -1 : position;
                notifyDataSetChanged();
            }
        });

        holder.totalQuest.setText(String.valueOf(result.getTotal_qs()));
        holder.correctAnswer.setText(String.valueOf(result.getCorrect()));
        holder.skippedQuest.setText(String.valueOf(result.getSkip()));
        // Times are shown in seconds with an s suffix, for example 45 becomes "45 s".
        holder.maxForeach.setText(result.getTotal_time() + " s");
        holder.wrongAns.setText(String.valueOf(result.getWrong()));
        holder.markPro.setText(String.valueOf(result.getMark()));
        holder.timePro.setText(result.getTime() + " s");

        // The detail taps pass only the type code, not the row or subject, so the listener gets
        // the same call from every row.
        holder.correctAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickDetail(CORRECT);
            }
        });
        holder.wrongAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickDetail(WRONG);
            }
        });
        holder.skippedQuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickDetail(SKIPPED);
            }
        });

        // Read at bind time and captured, so the link reports the subject of the row as it was
        // last bound.
        final int parent_id = result.getSub_id();
        // The link shows only at the top level; sub-level rows cannot go deeper.
        holder.bottomLyt.setVisibility(isSub ? View.GONE : View.VISIBLE);
        holder.bottomLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickSubWise(parent_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subwiseResults.size();
    }

    /**
     * currentPosition is kept across the swap, so the same index stays expanded in the new data;
     * an index past the new size matches no row.
     */
    public void setListData(List<PracticeResult_Parentwise> subwiseResults) {
        this.subwiseResults = subwiseResults;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, level, totalQuest, correctAnswer, skippedQuest, maxForeach, wrongAns, markPro, timePro;
        ImageButton btn;
        LinearLayout linearLayout, bottomLyt;
        RelativeLayout header;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            level = itemView.findViewById(R.id.level);
            totalQuest = itemView.findViewById(R.id.totalQuest);
            correctAnswer = itemView.findViewById(R.id.correctAnswer);
            skippedQuest = itemView.findViewById(R.id.skippedQuest);
            maxForeach = itemView.findViewById(R.id.maxForeach);
            wrongAns = itemView.findViewById(R.id.wrongAns);
            markPro = itemView.findViewById(R.id.markPro);
            timePro = itemView.findViewById(R.id.timePro);
            btn = itemView.findViewById(R.id.btn);
            linearLayout = itemView.findViewById(R.id.expandable_layout);
            header = itemView.findViewById(R.id.header);
            bottomLyt = itemView.findViewById(R.id.bottomLyt);
        }
    }

    /**
     * Implemented by the hosting screen. onClickSubWise gets a sub_id; onClickDetail gets one of
     * CORRECT, WRONG or SKIPPED.
     */
    public interface SubWiseSummaryInterface {
        void onClickSubWise(int parent_id);

        void onClickDetail(int type);
    }
}
