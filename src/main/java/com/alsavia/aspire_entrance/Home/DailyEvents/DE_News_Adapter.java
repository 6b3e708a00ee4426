package com.alsavia.aspire_entrance.Home.DailyEvents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.CA_Quest_Result;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

/**
 * Question and answer rows of one current-affairs item.
 */
public class DE_News_Adapter extends RecyclerView.Adapter<DE_News_Adapter.ViewHolder> {

    ArrayList<CA_Quest_Result> questions;

    public DE_News_Adapter(ArrayList<CA_Quest_Result> questions) {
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
        holder.question.setText(questions.get(position).getQuestion());
        holder.answer.setText(questions.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setListData(ArrayList<CA_Quest_Result> listItems) {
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
