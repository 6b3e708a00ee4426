/*
 * Shows one row per subject group in a count list. Each row gets a title and a nested grid of
 * question numbers over the one shared questions list. A group's numbers start after all the
 * questions of the groups before it, so the groups split that list into consecutive slices sized
 * by their counts. The caller's listener goes to every inner adapter, so a tap in any group
 * reaches the same callback.
 */
package com.alsavia.aspire_entrance.Home.QuestionNumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.CountModel;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class QuestionNumberGroupAdapter extends RecyclerView.Adapter<QuestionNumberGroupAdapter.ViewHolder> {

    private final ArrayList<CountModel> countModels;
    private final ArrayList<ModelQuestion> questions;
    private final QuestionNumSheetOffsetAdapter.QuestionNumberListener listener;
    private final Context context;
    private final int page;

    public QuestionNumberGroupAdapter(ArrayList<ModelQuestion> questions, Context context, QuestionNumSheetOffsetAdapter.QuestionNumberListener listener, int page, ArrayList<CountModel> countModels) {
        this.questions = questions;
        this.context = context;
        this.listener = listener;
        this.page = page;
        this.countModels = countModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_dialog_exam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountModel countModel = countModels.get(position);
        // A group with a count of zero or less shows no title, and its inner grid gets no adapter.
        if (countModel.getCount() > 0) {
            holder.title1.setVisibility(View.VISIBLE);
            holder.title1.setText(countModel.getSubject());
            // Each bind builds a new inner adapter from getOffset(position) and this group's
            // count, so a recycled row never keeps the previous group's grid.
            holder.questionNumRV1.setAdapter(new QuestionNumSheetOffsetAdapter(questions, context, listener, 0, getOffset(position), countModel.getCount()));
        } else {
            holder.title1.setVisibility(View.GONE);
            holder.questionNumRV1.setAdapter(null);
        }
    }

    /**
     * Sums the counts of every group before position, giving the index in questions where this
     * group starts. With counts [10, 0, 5], position 2 gives 10 + 0 = 10. Position 0 gives 0. The
     * loop runs position times on every bind.
     */
    private int getOffset(int position) {
        int offset = 0;
        for (int i=0;i<position;i++){
            offset+=countModels.get(i).getCount();
        }

        return offset;
    }

    @Override
    public int getItemCount() {
        return countModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Holds the group title and the nested grid found in the inflated bottom_sheet_dialog_exam
     * layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView questionNumRV1;
        TextView title1;

        public ViewHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.title1);
            questionNumRV1 = itemView.findViewById(R.id.questionNumRV1);


        }
    }

    /**
     * Callback carrying the position of a tapped question number.
     */
    public interface QuestionNumberListener {
        void onClickQnNumber(int position);
    }
}
