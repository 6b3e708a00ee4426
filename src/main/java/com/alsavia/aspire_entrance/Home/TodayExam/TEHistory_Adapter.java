/*
 * Shows one row per subject result in a list where at most one row is expanded at a time, driven
 * by the single index currentPosition. Each bind colours the header and sets a level word from
 * p_status, fills the counts and times, and opens or closes the row depending on whether its
 * position matches currentPosition. Tapping a row changes that index and redraws every row.
 * Tapping the performance area opens PracticeSummerySub_Subwise for that subject, carrying the
 * exam id given to setListData and the isToday flag given to the constructor.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class TEHistory_Adapter extends RecyclerView.Adapter<TEHistory_Adapter.ViewHolder>{

    /**
     * Replaced whole by setListData; every bind and getItemCount read from it by adapter position.
     */
    private ArrayList<PracticeResult_Parentwise> practiceResult_parentwises;
    /**
     * Kept per adapter, so each list starts afresh. It starts at 0, so the first row binds
     * expanded until a row is tapped. A value of -1 means no row is expanded.
     */
    private int currentPosition;
    private Context context;
    /**
     * Set only by setListData, so it stays null until that call, and a performance tap before then
     * sends a null exam_id extra.
     */
    private String exam_id;
    /**
     * Passed through unchanged as the is_today extra to the subject-wise screen.
     */
    private boolean isToday;

    public TEHistory_Adapter(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, Context context, boolean isToday) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.context = context;
        this.isToday = isToday;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params, while
        // RecyclerView adds the view itself.
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_summery_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final String subjectName = practiceResult_parentwises.get(position).getSubject();
        holder.name.setText(subjectName);

        // A p_status outside 1..6 leaves levelText null, so the level text is cleared, and the
        // header gets the layout's background back.
        String levelText = null;
        switch (practiceResult_parentwises.get(position).getP_status()){
            case 1:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vpoor));
                levelText= "Very Weak";
                break;
            case 2:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_poor));
                levelText= "Weak";
                break;
            case 3:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_average));
                levelText= "Average";
                break;
            case 4:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_good));
                levelText= "Good";
                break;
            case 5:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_vgood));
                levelText= "Very Good";
                break;
            case 6:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.practice_style_excellent));
                levelText= "Excellent";
                break;
            default:
                holder.header.setBackgroundColor(0xFFE0F2FE);
        }
        holder.level.setText(levelText);

        // Every bind hides the details first, so a recycled holder that last showed an open row
        // does not stay open for a different position.
        holder.linearLayout.setVisibility(View.GONE);
        if(currentPosition == position){
            // The slide-down animation runs on every bind of the open row, so any full redraw
            // replays it.
            Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_down);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.linearLayout.startAnimation(animation);
            holder.btn.setImageResource(R.drawable.arrow_24_down);
            // The open row's arrow turns to 180 degrees and a closed row's turns back to 0, so a
            // rebind or a recycled holder leaves it where it belongs.
            holder.btn.animate().rotation(180).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            holder.btn.animate().rotation(0).setInterpolator(new AccelerateDecelerateInterpolator());
        }

        // The listener keeps the position from bind time, which stays correct because each change
        // triggers a full rebind that sets fresh listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the open row sets -1 and closes all rows; tapping another row opens it
                // instead. Example: with row 2 open, tapping row 2 gives -1, and tapping row 4
                // gives 4, which closes row 2 and opens row 4.
                currentPosition = currentPosition == position ? -1 : position;
                Log.e("TAG", "onClick: totalQ: "+ practiceResult_parentwises.get(position).getTotal_qs());
                // A full redraw is needed because both the old and the new open rows must rebind.
                notifyDataSetChanged();
            }
        });

        holder.totalQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_qs()));

        holder.correctAnswer.setText(String.valueOf(practiceResult_parentwises.get(position).getCorrect()));

        holder.skippedQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getSkip()));

        practiceResult_parentwises.get(position).getTime();
        // total_time and time are shown as plain numbers followed by " s".
        holder.maxForeach.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_time())+" s");
        holder.wrongAns.setText(String.valueOf(practiceResult_parentwises.get(position).getWrong()));
        holder.markPro.setText(String.valueOf(practiceResult_parentwises.get(position).getMark()));
        holder.timePro.setText(String.valueOf(practiceResult_parentwises.get(position).getTime())+" s");

        // The subject's sub_id is what the subject-wise screen receives as parent_id.
        final int parent_id = practiceResult_parentwises.get(position).getSub_id();
        final String subject = practiceResult_parentwises.get(position).getSubject();

        holder.performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PracticeSummerySub_Subwise.class);
                intent.putExtra("exam_id",exam_id);
                intent.putExtra("parent_id",parent_id);
                intent.putExtra("subject",subject);
                intent.putExtra("is_today",isToday);
                Log.e("TAG", "3_adapter: pid: "+parent_id+"  eid: "+exam_id+"  sub: "+subject);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return practiceResult_parentwises.size();
    }

    /**
     * Replaces the list and the exam id, then redraws all rows. currentPosition is not reset, so
     * the same index stays expanded in the new list.
     */
    public void setListData(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, String exam_id) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.exam_id = exam_id;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binds only set values on stored
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, level, totalQuest, correctAnswer, skippedQuest, maxForeach, wrongAns, markPro, timePro;
        ImageButton btn;
        LinearLayout linearLayout;
        RelativeLayout header, performance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            level = itemView.findViewById(R.id.level);
            totalQuest = itemView.findViewById(R.id.totalQuest);
            correctAnswer = itemView.findViewById(R.id.correctAnswer);
            skippedQuest = itemView.findViewById(R.id.skippedQuest);
            maxForeach = itemView.findViewById(R.id.maxForeach);
            wrongAns = itemView.findViewById(R.id.wrongAns);
            markPro = itemView.findViewById(R.id.markPro);
            timePro = itemView.findViewById(R.id.timePro);

            btn = itemView.findViewById(R.id.btn);
            linearLayout = itemView.findViewById(R.id.expandable_layout);
            header = itemView.findViewById(R.id.header);

            performance = itemView.findViewById(R.id.performance);
        }
    }
}
