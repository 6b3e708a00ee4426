/*
 * Shows a window of question numbers over a shared questions list, starting at offset and covering
 * count items. It lets several grids share one list. Numbers are shown as one-based and counted
 * through the whole list. Taps on unanswered questions report the absolute list index.
 */
package com.alsavia.aspire_entrance.Home.QuestionNumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class QuestionNumSheetOffsetAdapter extends RecyclerView.Adapter<QuestionNumSheetOffsetAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<ModelQuestion> questions;
    private final QuestionNumberListener listener;
    /**
     * offset + count must not go past questions.size(), or binding the last items goes out of
     * range.
     */
    private final int page,offset,count;

    public QuestionNumSheetOffsetAdapter(ArrayList<ModelQuestion> questions, Context context, QuestionNumberListener listener, int page, int offset, int count) {
        this.questions = questions;
        this.context = context;
        this.listener = listener;
        this.page = page;
        this.offset = offset;
        this.count = count;
    }

    @NonNull
    @Override
    public QuestionNumSheetOffsetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_number_sheet_item, parent, false);
        return new QuestionNumSheetOffsetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionNumSheetOffsetAdapter.ViewHolder holder, final int position) {

        // Example: offset 50, position 0 shows 51 and reads questions.get(50).
        Integer val = offset + position + 1;
        holder.questionNumTV.setText(String.valueOf(val));

        holder.numberLyt.setBackgroundResource(questions.get(offset+position).isAnswered()?R.drawable.grey_border:R.drawable.green_border);
        holder.questionNumTV.setTextColor(context.getResources().getColor(questions.get(offset+position).isAnswered()?R.color.grey:R.color.scert_green));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports offset + position, the index in the full list, so the caller can jump
                // straight to that question.
                if (!questions.get(offset+position).isAnswered())listener.onClickQnNumber(offset+position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count is the group's count, not the size of the questions list.
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionNumTV;
        LinearLayout numberLyt;

        public ViewHolder(View itemView) {
            super(itemView);
            questionNumTV = itemView.findViewById(R.id.qusetionNumTV);
            numberLyt = itemView.findViewById(R.id.numberLyt);
        }
    }
    public interface QuestionNumberListener {
        void onClickQnNumber(int position);
    }
}
