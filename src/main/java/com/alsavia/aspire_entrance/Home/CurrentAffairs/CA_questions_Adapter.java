/*
 * Fills current_qna_item rows from the questions list, one row per question with its question and
 * answer text. Both the row count and the row contents come from questions. setListData replaces
 * both lists together and redraws every row.
 */
package com.alsavia.aspire_entrance.Home.CurrentAffairs;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.Current_Afairs_Questions;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

/**
 * Rows show each entry in questions with its own answer.
 */
public class CA_questions_Adapter extends RecyclerView.Adapter<CA_questions_Adapter.ViewHolder> {

    /**
     * Both lists are held by reference; questions must be non-null because getItemCount reads its
     * size.
     */
    ArrayList<Current_Affairs_Result> results;
    ArrayList<Current_Afairs_Questions> questions;

    public CA_questions_Adapter(ArrayList<Current_Affairs_Result> results, ArrayList<Current_Afairs_Questions> questions) {
        this.results = results;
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

        // position indexes the same list that getItemCount measures, so it stays in range as long
        // as that list only changes through setListData.
        holder.question.setText(questions.get(position).getQuestion());
        holder.answer.setText(questions.get(position).getAnswer());

        Log.e("TAG", "onBindViewHolder: quest: "+holder.question+"answer: "+holder.answer );
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Either argument may be the caller's live list, since neither is copied.
     */
    public void setListData(ArrayList<Current_Affairs_Result> listItems, ArrayList<Current_Afairs_Questions> questionItems) {
        this.results = listItems;
        this.questions = questionItems;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView question, answer;

        /**
         * The two views are looked up once per holder and then reused for every rebind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
