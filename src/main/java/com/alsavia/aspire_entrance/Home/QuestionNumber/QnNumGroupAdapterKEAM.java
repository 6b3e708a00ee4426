/*
 * Renders a single group of question numbers: a title plus a nested grid made by
 * QuestionNumSheetOffsetAdapter. groupPosition selects which entry of countModels this adapter
 * shows. The summed counts of earlier groups give the starting index into the shared questions
 * list, so several instances can each cover their own slice of one list.
 */
package com.alsavia.aspire_entrance.Home.QuestionNumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.CountModel;
import com.alsavia.aspire_entrance.Model.ModelQuestion;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class QnNumGroupAdapterKEAM extends RecyclerView.Adapter<QnNumGroupAdapterKEAM.ViewHolder> {

    private final Context context;
    private final ArrayList<ModelQuestion> questions;
    private final QuestionNumSheetOffsetAdapter.QuestionNumberListener listener;
    private final ArrayList<CountModel> countModels;
    /**
     * The page value is kept but not used in any numbering here.
     */
    private final int groupPosition,page;

    /**
     * The listener type is QuestionNumSheetOffsetAdapter's interface, not the
     * QuestionNumberListener declared at the bottom of this class.
     */
    public QnNumGroupAdapterKEAM(ArrayList<ModelQuestion> questions, Context context, QuestionNumSheetOffsetAdapter.QuestionNumberListener listener, int page, ArrayList<CountModel> countModels, int groupPosition) {
        this.questions = questions;
        this.context = context;
        this.listener = listener;
        this.page = page;
        this.countModels = countModels;
        this.groupPosition = groupPosition;
    }

    @NonNull
    @Override
    public QnNumGroupAdapterKEAM.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_dialog_exam, parent, false);
        return new QnNumGroupAdapterKEAM.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QnNumGroupAdapterKEAM.ViewHolder holder, final int position) {

            // Reads the group picked by groupPosition, not by position; position is always 0
            // because there is only one item.
            CountModel countModel = countModels.get(groupPosition);

            if (countModel.getCount()>0){
                holder.title1.setVisibility(View.VISIBLE);
                holder.title1.setText(countModel.getSubject());
                // Example: counts [30, 20, 25] and groupPosition 2 give offset 50 and count 25, so
                // the grid shows numbers 51 to 75, taken from questions 50 to 74.
                holder.questionNumRV1.setAdapter(new QuestionNumSheetOffsetAdapter(questions, context, listener, 0, getOffset(groupPosition), countModel.getCount()));
            }
            else holder.title1.setVisibility(View.GONE);
    }

    // Number of questions in all groups before the given one
    private int getOffset(int groupPosition) {
        // Runs in time linear in groupPosition; groupPosition must be less than
        // countModels.size().
        int offset = 0;

        for (int i=0;i<groupPosition;i++){
            offset = offset + countModels.get(i).getCount();
        }

        return offset;
    }

    @Override
    public int getItemCount() {
        // One item per adapter: the whole group is a single row holding the nested grid.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title1;
        RecyclerView questionNumRV1;

        public ViewHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.title1);
            questionNumRV1 = itemView.findViewById(R.id.questionNumRV1);
        }
    }
    public interface QuestionNumberListener {
        void onClickQnNumber(int position);
    }
}
