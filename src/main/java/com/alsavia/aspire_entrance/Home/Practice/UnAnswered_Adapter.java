package com.alsavia.aspire_entrance.Home.Practice;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ExamPopup;
import com.alsavia.aspire_entrance.Model.OptionModel;
import com.alsavia.aspire_entrance.Model.WrongAns_Result;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

/**
 * Shows each unanswered question with its four options and highlights the correct one, with hint
 * and menu actions per row.
 */
public class UnAnswered_Adapter extends RecyclerView.Adapter<UnAnswered_Adapter.ViewHolder> {

    private ArrayList<WrongAns_Result> unAnswered_results;
    private final Context context;

    public UnAnswered_Adapter(ArrayList<WrongAns_Result> unAnswered_results, Context context) {
        this.unAnswered_results = unAnswered_results;
        this.context = context;
    }


    @NonNull
    @Override
    public UnAnswered_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unanswered_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UnAnswered_Adapter.ViewHolder holder, int position) {

        final WrongAns_Result unAnswered_result = unAnswered_results.get(position);
        // Numbering is 1-based, so position 0 shows "Question 1. ".
        holder.q_no.setText("Question " + (position + 1) + ". ");

        // Each result must carry at least four options, or get throws IndexOutOfBoundsException.
        // Only the first four are shown.
        OptionModel option1 = unAnswered_result.getOptions().get(0);
        OptionModel option2 = unAnswered_result.getOptions().get(1);
        OptionModel option3 = unAnswered_result.getOptions().get(2);
        OptionModel option4 = unAnswered_result.getOptions().get(3);

        // MathView renders the text as HTML, so each "+" is written as the entity &#43; to appear
        // as a literal plus.
        holder.mathQuestion.setText( unAnswered_result.getQuestion().replace("+", "&#43;"));
        holder.mathOption1.setText( option1.getOptions().replace("+", "&#43;"));
        holder.mathOption2.setText( option2.getOptions().replace("+", "&#43;"));
        holder.mathOption3.setText( option3.getOptions().replace("+", "&#43;"));
        holder.mathOption4.setText( option4.getOptions().replace("+", "&#43;"));

        // Icons and grey tint are reset on every bind because a recycled holder may still carry
        // the previous question's highlight.
        holder.option1.setImageResource(R.drawable.ic_baseline_check_circle_24);
        holder.option2.setImageResource(R.drawable.ic_baseline_check_circle_24);
        holder.option3.setImageResource(R.drawable.ic_baseline_check_circle_24);
        holder.option4.setImageResource(R.drawable.ic_baseline_check_circle_24);

        ImageViewCompat.setImageTintList(holder.option1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));

        // Only the first option with answerStatus 1 turns green, and if none has it all four stay
        // grey.
        if (option1.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        } else if (option2.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        } else if (option3.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        } else if (option4.getAnswerStatus() == 1) {
            ImageViewCompat.setImageTintList(holder.option4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }

        // The hint entry appears only when the description is non-null and non-empty.
        holder.hintLyt.setVisibility(unAnswered_result.getDescription() != null && unAnswered_result.getDescription().length() > 0? View.VISIBLE:View.GONE);

        holder.hintLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // formula_status 1 is passed as the dialog's isMath flag.
                new ShowHintDialog(context, unAnswered_result.getDescription(), unAnswered_result.getHintImage(), unAnswered_result.getFormula_status() == 1).show();
            }
        });

        final ImageButton button = holder.more;

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read when the more button is tapped, from the result bound to this
                // row.
                final int con_id = unAnswered_result.getId();
                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, button);
                //inflating menu from xml resource
                popup.inflate(R.menu.pop_up_questions);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        int id = item.getItemId();

                        // Only menu3 is handled; it opens ExamPopup with the question id and type
                        // 4.
                        if (id == R.id.menu3) {
                            Intent intent = new Intent(context, ExamPopup.class);
                            intent.putExtra("con_id", con_id);
                            intent.putExtra("type", 4);
                            intent.putExtra("instituteStatus", unAnswered_result.getInstituteStatus());
                            context.startActivity(intent);
                        }

                        // Returning false reports the menu click as unhandled.
                        return false;
                    }

                });
                //displaying the popup
                popup.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return unAnswered_results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView q_no, repeated, right, wrong, skipped;

        ImageView option1, option2, option3, option4;
        RelativeLayout hintLyt;
        MathView mathQuestion;
        MathView mathOption1;
        MathView mathOption2;
        MathView mathOption3;
        MathView mathOption4;
        ImageButton more;

        public ViewHolder(@NonNull View itemView) {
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
            more = itemView.findViewById(R.id.more);
        }
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setListData(ArrayList<WrongAns_Result> unAnswered_results) {
        this.unAnswered_results = unAnswered_results;
        notifyDataSetChanged();
    }


}
