/*
 * Shows a grid of question numbers for one page of questions, colored by whether each question has
 * been answered. Only unanswered numbers respond to a tap. The tap reports the question's index
 * within this page's list to the listener.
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

public class QuestionNumSheetAdapter extends RecyclerView.Adapter<QuestionNumSheetAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<ModelQuestion> questions;
    private final QuestionNumberListener listener;
    /**
     * Zero-based page used only for the number shown, with 20 questions per page.
     */
    private final int page;

    public QuestionNumSheetAdapter(ArrayList<ModelQuestion> questions, Context context, QuestionNumberListener listener, int page) {
        this.questions = questions;
        this.context = context;
        this.listener = listener;
        this.page = page;
    }

    @NonNull
    @Override
    public QuestionNumSheetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_number_sheet_item, parent, false);
        return new QuestionNumSheetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionNumSheetAdapter.ViewHolder holder, final int position) {

        // Example: page 2, position 4 shows 2*20 + 4 + 1 = 45.
        Integer val = (page * 20) + position + 1;
        holder.questionNumTV.setText(String.valueOf(val));

        // Answered questions get a grey border and text; unanswered ones get green.
        holder.numberLyt.setBackgroundResource(questions.get(position).isAnswered()?R.drawable.grey_border:R.drawable.green_border);
        holder.questionNumTV.setTextColor(context.getResources().getColor(questions.get(position).isAnswered()?R.color.grey:R.color.scert_green));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on answered questions are ignored. The listener receives the position
                // within this list, not the displayed number.
                if (!questions.get(position).isAnswered())listener.onClickQnNumber(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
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
