/*
 * Binds related question results to related_item rows. Each row shows its 1-based number, the
 * question, the answer in a fixed teal colour and a label chosen by the question type code. The
 * list starts as given and is replaced whole by setListData.
 */
package com.alsavia.aspire_entrance.Home.RelatedAnswers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.Pq_Questions_Result;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class Related_Adapter extends RecyclerView.Adapter<Related_Adapter.ViewHolder> {
    /**
     * Not final, because setListData swaps in a new list.
     */
    private ArrayList<Pq_Questions_Result> related_results;

    public Related_Adapter(ArrayList<Pq_Questions_Result> related_results) {
        this.related_results = related_results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.related_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Pq_Questions_Result related_result = related_results.get(position);
        // Numbers come from the row position, so they restart at 1 for each new list.
        holder.q_no.setText(String.valueOf(position+1));
        holder.question.setText(related_result.getQuestion());
        holder.answer.setText(related_result.getAnswer());
        // The colour string is parsed again on every bind.
        holder.answer.setTextColor(Color.parseColor("#1ba89f"));
        // Codes 1 to 4 each set a fixed label. Any other code leaves the type view's text
        // unchanged.
        switch (related_result.getQuestion_type()){
            case 1:
                holder.type.setText("SCERT");
                break;
            case 2:
                holder.type.setText("Previous Questions");
                break;
            case 3:
                holder.type.setText("Questions & Answers");
                break;
            case 4:
                holder.type.setText("Current Affairs");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return related_results.size();
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row through
     * notifyDataSetChanged.
     */
    public void setListData(ArrayList<Pq_Questions_Result> related_results){
        this.related_results = related_results;
        notifyDataSetChanged();
    }

    /**
     * Caches the four text views of a row so that binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView q_no, question, answer, type;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            q_no = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            type = itemView.findViewById(R.id.type);
        }
    }
}
