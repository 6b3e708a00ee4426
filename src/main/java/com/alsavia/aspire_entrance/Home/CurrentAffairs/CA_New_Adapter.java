/*
 * RecyclerView adapter that shows each Current_Afairs_Questions item as a question text above its
 * answer text, using the current_qna_item layout. setListData swaps the shown list and redraws
 * every row.
 */
package com.alsavia.aspire_entrance.Home.CurrentAffairs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.Current_Afairs_Questions;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

/**
 * Question and answer rows of one current-affairs day.
 */
public class CA_New_Adapter extends RecyclerView.Adapter<CA_New_Adapter.ViewHolder> {

    ArrayList<Current_Afairs_Questions> questions;

    /**
     * The list must not be null, since getItemCount calls size on it; the reference is kept, not
     * copied.
     */
    public CA_New_Adapter(ArrayList<Current_Afairs_Questions> questions) {
        this.questions = questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_qna_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the item by position on every bind, so changes to the shared list appear after the
        // next notify.
        holder.question.setText(questions.get(position).getQuestion());
        holder.answer.setText(questions.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Replaces the list reference and redraws all rows, with no diffing or item animation.
     */
    public void setListData(ArrayList<Current_Afairs_Questions> listItems) {
        this.questions = listItems;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView question, answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
