package com.alsavia.aspire_entrance.Home.Practice;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.PracticeResult_Parentwise;
import com.alsavia.aspire_entrance.Model.PracticeSummeryResponse;
import com.alsavia.aspire_entrance.Model.PracticeSummery_Parent;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

/**
 * Expandable list of per-subject practice results; at most one row is open at a time, tracked by
 * currentPosition.
 */
public class Practice_3_Adapter extends RecyclerView.Adapter<Practice_3_Adapter.ViewHolder> {

    private ArrayList<PracticeResult_Parentwise> practiceResult_parentwises;

    private Context context;

    private String exam_id;

    /**
     * Only the result list and context are kept, and exam_id stays null until setListData is
     * called.
     */
    public Practice_3_Adapter(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, ArrayList<PracticeSummery_Parent> practiceSummery_parents, PracticeSummeryResponse practiceSummeryResponse, Context context) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.practice_summery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        String subjectName = practiceResult_parentwises.get(position).getSubject();
        holder.name.setText(subjectName);
        String level = null;
        // p_status 1 to 6 picks a header style and level label. Any other value leaves level null,
        // so the label is blank and the header gets the layout's background back.
        switch (practiceResult_parentwises.get(position).getP_status()) {
            case 1:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vpoor));
                level = "Very Weak";
                break;
            case 2:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_poor));
                level = "Weak";
                break;
            case 3:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_average));
                level = "Average";
                break;
            case 4:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_good));
                level = "Good";
                break;
            case 5:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vgood));
                level = "Very Good";
                break;
            case 6:
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_excellent));
                level = "Excellent";
                break;
            default:
                holder.header.setBackgroundColor(0xFFE0F2FE);
        }
        holder.level.setText(level);

        // Every bind collapses the row first, since holders are recycled and may still show an
        // earlier row's open state.
        holder.linearLayout.setVisibility(View.GONE);

        if (currentPosition == position) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.linearLayout.startAnimation(animation);
            holder.btn.setImageResource(R.drawable.arrow_24_down);
            // The open row's arrow turns to 180 degrees and a closed row's turns back to 0, so a
            // rebind or a recycled holder leaves it where it belongs.
            holder.btn.animate().rotation(180).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            holder.btn.animate().rotation(0).setInterpolator(new AccelerateDecelerateInterpolator());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the open row closes it, because -1 matches no position. Clicking any
                // other row opens it and closes the previous one.
                if (currentPosition == position) {
                    currentPosition = -1;
                } else {
                    currentPosition = position;
                }

                Log.e("TAG", "onClick: totalQ: " + practiceResult_parentwises.get(position).getTotal_qs());

                // A full refresh rebinds every row, which collapses the old row and replaces
                // listeners that hold stale positions.
                notifyDataSetChanged();

            }
        });

        holder.totalQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_qs()));
        holder.correctAnswer.setText(String.valueOf(practiceResult_parentwises.get(position).getCorrect()));
        holder.skippedQuest.setText(String.valueOf(practiceResult_parentwises.get(position).getSkip()));
        practiceResult_parentwises.get(position).getTime();
        holder.maxForeach.setText(String.valueOf(practiceResult_parentwises.get(position).getTotal_time())+" s");
        holder.wrongAns.setText(String.valueOf(practiceResult_parentwises.get(position).getWrong()));
        holder.markPro.setText(String.valueOf(practiceResult_parentwises.get(position).getMark()));
        holder.timePro.setText(String.valueOf(practiceResult_parentwises.get(position).getTime())+" s");


        // The id and subject are captured at bind time so the click sends this row's subject.
        final int parent_id = practiceResult_parentwises.get(position).getSub_id();

        final String subject = practiceResult_parentwises.get(position).getSubject();

        holder.bottomLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,PracticeSummerySub_Subwise.class);
                // exam_id comes from setListData; before that call this extra is null.
                intent.putExtra("exam_id", exam_id);
                intent.putExtra("parent_id", parent_id);
                intent.putExtra("subject", subject);

                Log.e("TAG", "3_adapter: pid: "+parent_id+"  eid: "+exam_id+"  sub: "+subject );


                context.startActivity(intent);
            }
        });

        

    }

    @Override
    public int getItemCount() {
        return practiceResult_parentwises.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, level, totalQuest, correctAnswer, skippedQuest,maxForeach, wrongAns, markPro, timePro;
        ImageButton btn;
        LinearLayout linearLayout, bottomLyt;
        RelativeLayout header, performance;

        public ViewHolder(View itemView) {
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
            bottomLyt = itemView.findViewById(R.id.bottomLyt);
        }
    }

    /**
     * Kept per adapter, so each list starts afresh. As an int it starts at 0, so the first row
     * binds expanded.
     */
    private int currentPosition;

    /**
     * The list reference is replaced, not copied, and the exam id set here is forwarded by the row
     * click.
     */
    public void setListData(ArrayList<PracticeResult_Parentwise> practiceResult_parentwises, String exam_id) {
        this.practiceResult_parentwises = practiceResult_parentwises;
        this.exam_id = exam_id;

        Log.e("TAG", "setListData: exam: "+exam_id);
        notifyDataSetChanged();
    }

}
