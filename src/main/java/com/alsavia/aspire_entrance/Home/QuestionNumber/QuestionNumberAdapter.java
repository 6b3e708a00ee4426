/*
 * Lists page ranges of questions as tappable rows, each with a one-based page label, a lower and
 * an upper limit, and an item count. A tap passes the row's zero-based limit value to the
 * listener. addListData appends more rows.
 */
package com.alsavia.aspire_entrance.Home.QuestionNumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.QuestionNumberModel;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class QuestionNumberAdapter extends RecyclerView.Adapter<QuestionNumberAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<QuestionNumberModel> numberModels;
    private final QuestionNumberListener listener;

    public QuestionNumberAdapter(ArrayList<QuestionNumberModel> numberModels, Context context, QuestionNumberListener listener) {
        this.numberModels = numberModels;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public QuestionNumberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_number_item, parent, false);
        return new QuestionNumberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionNumberAdapter.ViewHolder holder, final int position) {

        final QuestionNumberModel numberModel = numberModels.get(position);

        // getLimitValue is treated as zero-based, so a limit value of 0 is labelled PAGE 1.
        holder.pageTV.setText("PAGE "+(numberModel.getLimitValue()+1));
        holder.lowerLimitTV.setText(String.valueOf(numberModel.getLowerLimit()));
        holder.upperLimitTV.setText(String.valueOf(numberModel.getUpperLimit()));

        // Shows getCount() plus one as the number of pairs.
        holder.countTV.setText(String.valueOf(numberModel.getCount()+1)+" Que & Ans");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the model's limit value, not the adapter position.
                listener.onClickQnNumber(numberModel.getLimitValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return numberModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView lowerLimitTV,upperLimitTV,pageTV,countTV;

        public ViewHolder(View itemView) {
            super(itemView);
            lowerLimitTV = itemView.findViewById(R.id.lowerLimitTV);
            upperLimitTV = itemView.findViewById(R.id.upperLimitTV);
            pageTV = itemView.findViewById(R.id.pageTV);
            countTV = itemView.findViewById(R.id.countTV);
        }
    }
    /**
     * Appends and redraws every row.
     */
    public void addListData(ArrayList<QuestionNumberModel> response) {
        numberModels.addAll(response);
        notifyDataSetChanged();
    }

    public interface QuestionNumberListener {
        void onClickQnNumber(int position);
    }
}
