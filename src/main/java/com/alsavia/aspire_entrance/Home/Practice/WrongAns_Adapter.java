/*
 * Shows each wrong-answer record as one card with a numbered question, four options rendered as
 * math, attempt counts, an optional hint and an overflow menu. onBindViewHolder first resets all
 * four option icons to a grey check, then tints the first option whose answer status is 1 green,
 * then paints the option whose id equals the selected id red. The hint and menu click handlers
 * capture the record bound at that moment. setListData swaps in a whole new list and redraws every
 * row.
 */
package com.alsavia.aspire_entrance.Home.Practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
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

public class WrongAns_Adapter extends RecyclerView.Adapter <WrongAns_Adapter.ViewHolder> {

    /**
     * Not final, because setListData replaces it. The adapter reads the caller's list directly, so
     * changes the caller makes to that list are not seen until a notify call.
     */
    private ArrayList<WrongAns_Result> wrongAns_results;
    private final Context context;

    public WrongAns_Adapter(ArrayList<WrongAns_Result> wrongAns_results, Context context) {
        this.wrongAns_results = wrongAns_results;
        this.context = context;
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values and does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView question, q_no, wrong, right, repeated, skipped;
        MathView mathQuestion, mathOption1, mathOption2, mathOption3, mathOption4;
        RelativeLayout hintLyt;
        ImageView option1,option2,option3,option4;
        ImageButton more;
        public ViewHolder(View itemView) {
            super(itemView);
            q_no= itemView.findViewById(R.id.question_no);
            question= itemView.findViewById(R.id.question);
            option1= itemView.findViewById(R.id.option1);
            option2= itemView.findViewById(R.id.option2);
            option3= itemView.findViewById(R.id.option3);
            option4= itemView.findViewById(R.id.option4);
            hintLyt= itemView.findViewById(R.id.hintLyt);
            repeated= itemView.findViewById(R.id.repeated);
            right= itemView.findViewById(R.id.right);
            wrong= itemView.findViewById(R.id.wrong);
            skipped= itemView.findViewById(R.id.skipped);
            mathQuestion= itemView.findViewById(R.id.mathQuestion);
            mathOption1= itemView.findViewById(R.id.mathOption1);
            mathOption2= itemView.findViewById(R.id.mathOption2);
            mathOption3= itemView.findViewById(R.id.mathOption3);
            mathOption4= itemView.findViewById(R.id.mathOption4);
            more= itemView.findViewById(R.id.more);
        }
    }

    @NonNull
    @Override
    public WrongAns_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unanswered_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WrongAns_Result wrongAns_result= wrongAns_results.get(position);

        // Positions start at 0, so the first row reads "Question 1. ".
        holder.q_no.setText("Question "+(position+1)+". ");

        // Each record must hold at least four options or get throws IndexOutOfBoundsException. Any
        // options after the fourth are never shown.
        OptionModel option1= wrongAns_result.getOptions().get(0);
        OptionModel option2= wrongAns_result.getOptions().get(1);
        OptionModel option3= wrongAns_result.getOptions().get(2);
        OptionModel option4= wrongAns_result.getOptions().get(3);
        // Every "+" becomes the HTML entity "&#43;" before the text goes to the MathView. A null
        // question or option text throws here.
        holder.mathQuestion.setText(wrongAns_result.getQuestion().replace("+","&#43;"));
        holder.mathOption1.setText(option1.getOptions().replace("+","&#43;"));
        holder.mathOption2.setText(option2.getOptions().replace("+","&#43;"));
        holder.mathOption3.setText(option3.getOptions().replace("+","&#43;"));
        holder.mathOption4.setText(option4.getOptions().replace("+","&#43;"));

        // Rows are recycled, so every icon and tint is reset before the conditional marking.
        // Without this, a red or green mark from an earlier question would stay on a reused row.
        holder.option1.setImageResource(R.drawable.ic_baseline_check_circle_green);
        holder.option2.setImageResource(R.drawable.ic_baseline_check_circle_green);
        holder.option3.setImageResource(R.drawable.ic_baseline_check_circle_green);
        holder.option4.setImageResource(R.drawable.ic_baseline_check_circle_green);

        ImageViewCompat.setImageTintList(holder.option1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));
        ImageViewCompat.setImageTintList(holder.option4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightgrey)));


        // An else-if chain, so only the first option with answer status 1 turns green, even if
        // several have that status.
        if (option1.getAnswerStatus()==1)
        {
            ImageViewCompat.setImageTintList(holder.option1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }
        else if (option2.getAnswerStatus()==1)
        {
            ImageViewCompat.setImageTintList(holder.option2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }
        else if (option3.getAnswerStatus()==1)
        {
            ImageViewCompat.setImageTintList(holder.option3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }
        else if (option4.getAnswerStatus()==1)
        {
            ImageViewCompat.setImageTintList(holder.option4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_green)));
        }

        // The selected option gets the red icon and red tint. If it is also the correct option,
        // the red replaces the green set above. If no option id matches, for example a null
        // selected id, no option is marked red.
        String selectedId = wrongAns_result.getSelected();

        if (option1.getId().equals(selectedId))
        {
            holder.option1.setImageResource(R.drawable.ic_baseline_check_circle_red);
            ImageViewCompat.setImageTintList(holder.option1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
        } else if (option2.getId().equals(selectedId))
        {
            holder.option2.setImageResource(R.drawable.ic_baseline_check_circle_red);
            ImageViewCompat.setImageTintList(holder.option2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
        } else if (option3.getId().equals(selectedId))
        {
            holder.option3.setImageResource(R.drawable.ic_baseline_check_circle_red);
            ImageViewCompat.setImageTintList(holder.option3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
        } else if (option4.getId().equals(selectedId))
        {
            holder.option4.setImageResource(R.drawable.ic_baseline_check_circle_red);
            ImageViewCompat.setImageTintList(holder.option4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
        }


        // Each count is converted to a String first, because setText with a plain int would be
        // read as a string resource id.
        holder.wrong.setText(String.valueOf(wrongAns_result.getWrong()));
        holder.right.setText(String.valueOf(wrongAns_result.getCorrect()));
        holder.repeated.setText(String.valueOf(wrongAns_result.getCount()));
        holder.skipped.setText(String.valueOf(wrongAns_result.getSkip()));

        // The hint area is hidden when the description is null or empty, and shown otherwise,
        // including on a recycled row.
        holder.hintLyt.setVisibility(wrongAns_result.getDescription()==null||wrongAns_result.getDescription().length()<=0?View.GONE:View.VISIBLE);

        // A formula status of 1 is passed to the dialog as true. Any other value, including 0 or
        // 2, is passed as false.
        holder.hintLyt.setOnClickListener(v -> {
            ShowHintDialog showHintDialog = new ShowHintDialog(context,
                    wrongAns_result.getDescription(), wrongAns_result.getHintImage(),
                    wrongAns_result.getFormula_status()==1);
            showHintDialog.show();
        });

        // Kept in a local variable so the menu click handler can use the button as the popup's
        // anchor.
        ImageButton moreButton= holder.more;
        holder.more.setOnClickListener(v -> {
            int con_id= wrongAns_result.getId();
            PopupMenu popupMenu= new PopupMenu(context, moreButton);
            popupMenu.inflate(R.menu.pop_up_questions);

            // Only menu3 is handled. It opens ExamPopup with the record's id as con_id, type 4 and
            // the institute status. The listener returns false for every item, including menu3.
            popupMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId()==R.id.menu3){

                    Intent intent = new Intent(context,ExamPopup.class);
                    intent.putExtra("con_id",con_id);
                    intent.putExtra("type",4);
                    intent.putExtra("instituteStatus",
                            wrongAns_result.getInstituteStatus());
                    context.startActivity(intent);
                }
                return false;
            });
            popupMenu.show();
        });
    }

    @Override
    public int getItemCount() {
        return wrongAns_results.size();
    }

    /**
     * The whole list is replaced at once, so notifyDataSetChanged rebinds every visible row. The
     * lint warning for this is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setListData(ArrayList<WrongAns_Result> wrongAns_results){
        this.wrongAns_results = wrongAns_results;
        notifyDataSetChanged();
    }
}
