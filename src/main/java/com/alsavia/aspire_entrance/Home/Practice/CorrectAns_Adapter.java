/*
 * Binds a list of answered practice questions into rows of the unanswered_item layout, one row per
 * result. Each bind writes the question number, the four counters, and the math-rendered question
 * and options. It then resets all four option icons to a grey check and turns green the first
 * option whose answer status is 1. A hint row is shown only when the result carries a description,
 * and tapping it opens a hint dialog. The hosting screen swaps in data through setListData after
 * its network call returns.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.WrongAns_Result;
import com.alsavia.aspire_entrance.Model.OptionModel;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

public class CorrectAns_Adapter extends RecyclerView.Adapter<CorrectAns_Adapter.ViewHolder> {

    /**
     * Not final, because setListData replaces the whole list; the adapter reads this reference
     * directly, so the caller owns the list and any change to it shows only after a notify call.
     */
    private ArrayList<WrongAns_Result> correctAns_results;
    /**
     * Used to resolve tint colours and to build the hint dialog, so it needs to be a context able
     * to show a dialog, such as the hosting activity.
     */
    private final Context context;

    public CorrectAns_Adapter(ArrayList<WrongAns_Result> correctAns_results,Context context) {
        this.correctAns_results = correctAns_results;
        this.context = context;
    }

    /**
     * Looks up every child view once per inflated row so later binds can reuse them. It also hides
     * the more view, which this list never uses.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView q_no;
        ImageView option1,option2,option3,option4;
        RelativeLayout hintLyt;
        TextView repeated,right,wrong,skipped;
        MathView mathQuestion,mathOption1,mathOption2,mathOption3,mathOption4;


        public ViewHolder(View itemView) {
            super(itemView);
            q_no = itemView.findViewById(R.id.question_no);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            option4 = itemView.findViewById(R.id.option4);
            hintLyt = itemView.findViewById(R.id.hintLyt);
            repeated = itemView.findViewById(R.id.repeated);
            right = itemView.findViewById(R.id.right);
            wrong = itemView.findViewById(R.id.wrong);
            skipped = itemView.findViewById(R.id.skipped);
            mathQuestion = itemView.findViewById(R.id.mathQuestion);
            mathOption1 = itemView.findViewById(R.id.mathOption1);
            mathOption2 = itemView.findViewById(R.id.mathOption2);
            mathOption3 = itemView.findViewById(R.id.mathOption3);
            mathOption4 = itemView.findViewById(R.id.mathOption4);
            View more = itemView.findViewById(R.id.more);
            more.setVisibility(View.GONE);
        }
    }


    @Override
    public CorrectAns_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.unanswered_item, parent, false);

        return new ViewHolder(listItem);
    }


    @Override
    public void onBindViewHolder(CorrectAns_Adapter.ViewHolder holder, int position) {
        final WrongAns_Result correctAns_result = correctAns_results.get(position);

        // The number comes from the adapter position, not from the data: position 0 shows
        // "Question 1. ".
        holder.q_no.setText("Question "+(position+1)+". ");
        List<OptionModel> optionModels = correctAns_result.getOptions();
        // Assumes at least four options per result; fewer makes get(3) throw
        // IndexOutOfBoundsException, and any options past the fourth are ignored.
        OptionModel option1 = optionModels.get(0);
        OptionModel option2 = correctAns_result.getOptions().get(1);
        OptionModel option3 = correctAns_result.getOptions().get(2);
        OptionModel option4 = correctAns_result.getOptions().get(3);

        holder.wrong.setText(String.valueOf(correctAns_result.getWrong()));
        holder.right.setText(String.valueOf(correctAns_result.getCorrect()));
        holder.repeated.setText(String.valueOf(correctAns_result.getCount()));
        holder.skipped.setText(String.valueOf(correctAns_result.getSkip()));

        // '+' is HTML-escaped before the text goes into the MathView
        holder.mathQuestion.setText(correctAns_result.getQuestion().replace("+","&#43;"));
        holder.mathOption1.setText(option1.getOptions().replace("+","&#43;"));
        holder.mathOption2.setText(option2.getOptions().replace("+","&#43;"));
        holder.mathOption3.setText(option3.getOptions().replace("+","&#43;"));
        holder.mathOption4.setText(option4.getOptions().replace("+","&#43;"));

        // Every icon and tint is reset on each bind because rows are recycled; without the grey
        // pass, a reused row would keep the green mark from the question it showed before.
        holder.option1.setImageResource(R.drawable.ic_baseline_check_circle_24);
        holder.option2.setImageResource(R.drawable.ic_baseline_check_circle_24);
        holder.option3.setImageResource(R.drawable.ic_baseline_check_circle_24);
        holder.option4.setImageResource(R.drawable.ic_baseline_check_circle_24);

        ImageViewCompat.setImageTintList(holder.option1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));

        // The else-if chain marks only the first option with status 1. If options 2 and 4 both had
        // status 1, only option 2 turns green. With no such option, all four stay grey.
        if (option1.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }else if (option2.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }else if (option3.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }else if (option4.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }

        // A null description and an empty one both hide the hint row; a one-character description
        // shows it.
        holder.hintLyt.setVisibility(correctAns_result.getDescription() != null && correctAns_result.getDescription().length()>0 ? View.VISIBLE : View.GONE);

        holder.hintLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the captured final result at tap time; the last argument is true only when
                // the formula status equals 1.
                ShowHintDialog showHintDialog = new ShowHintDialog(context,correctAns_result.getDescription(),
                        correctAns_result.getHintImage(),correctAns_result.getFormula_status() == 1);
                showHintDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return correctAns_results.size();
    }

    /**
     * Replaces the list reference and rebinds every visible row, since no per-item change is
     * reported.
     */
    public void setListData(ArrayList<WrongAns_Result> correctAns_results) {
        this.correctAns_results = correctAns_results;
        notifyDataSetChanged();
    }
}
