/*
 * Shows performance rows as cards, one per Performance_ParentWise, with a header whose label and
 * background come from the row's status code. At most one card is open, tracked by
 * currentPosition. An open card fills in question counts, mark, time, three percentage bars and a
 * line graph of subject marks, while closed cards show only the header and arrow. Tapping a card
 * toggles it and rebinds every row. The chapter-wise link on a card opens ChapterWisePerformance
 * for that row's top parent; passing isSub as true hides the link, as ChapterWisePerformance does
 * for its own list.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.Daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.alsavia.aspire_entrance.Home.SideMenu.Performance.ChapterWise.ChapterWisePerformance;
import com.alsavia.aspire_entrance.Model.Performance_ParentWise;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class DailyFragmentAdapter extends RecyclerView.Adapter<DailyFragmentAdapter.ViewHolder> {

    /**
     * Kept per adapter. It starts at 0, which opens the first row; -1 means no row is open.
     */
    private int currentPosition;

    /**
     * Held by reference, not copied; setListData swaps in a new list and redraws every row.
     */
    private ArrayList<Performance_ParentWise> performance_parentWises;
    private Context context;
    /**
     * Read only in the ViewHolder constructor, so it must be set before any holder is created.
     */
    private boolean isSub;
    /**
     * Passed unchanged into the extras of the ChapterWisePerformance intent.
     */
    private int type,ptype;

    public DailyFragmentAdapter(ArrayList<Performance_ParentWise> performance_parentWises, Context context,boolean isSub,int type,int ptype) {
        this.performance_parentWises = performance_parentWises;
        this.context = context;
        this.isSub = isSub;
        this.type = type;
        this.ptype = ptype;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_summery_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyFragmentAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        String levelName = performance_parentWises.get(position).getParent_name();

        holder.name.setText(levelName);

        String levelStatus = performance_parentWises.get(position).getP_status();
        // Status codes "1" to "6" run from Very Weak to Excellent, each with its own header
        // drawable; for example, "4" sets Good with practice_style_good.
        switch (levelStatus) {
            case "6": {
                holder.level.setText("Excellent");
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_excellent));
                break;
            }
            case "5": {
                holder.level.setText("Very Good");
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vgood));
                break;
            }
            case "4": {
                holder.level.setText("Good");
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_good));
                break;
            }
            case "3": {
                holder.level.setText("Average");
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_average));
                break;
            }
            case "2": {
                holder.level.setText("Weak");
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_poor));
                break;
            }
            case "1": {
                holder.level.setText("Very Weak");
                holder.header.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.practice_style_vpoor));
                break;
            }
            // An unknown code clears the label and restores the layout's header background.
            default: {
                holder.level.setText(null);
                // Sets a fixed colour in place of any drawable that an earlier status left on this
                // recycled holder.
                holder.header.setBackgroundColor(0xFFE0F2FE);
                break;
            }
        }

        // Closed first because holders are reused; without this, a holder that was open would stay
        // open at its new position.
        holder.linearLayout.setVisibility(View.GONE);

        // Only the open row fills its details and graph, so closed rows skip this work.
        if (currentPosition == position) {
            Animation slide_down = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            holder.linearLayout.setVisibility(View.VISIBLE);
            // The slide animation plays each time the open row is bound, including the rebind that
            // follows any tap.
            holder.linearLayout.startAnimation(slide_down);
            holder.btn.setImageResource(R.drawable.arrow_24_down);

            String totalTime = performance_parentWises.get(position).getTotal_time();

            holder.totalQuest.setText(String.valueOf(performance_parentWises.get(position).getQuestion_count()));
            holder.correctAnswer.setText(String.valueOf(performance_parentWises.get(position).getCorrect_count()));
            holder.skippedQuest.setText(String.valueOf(performance_parentWises.get(position).getSkipped_count()));
            holder.maxForeach.setText( performance_parentWises.get(position).getTotal_allocated_time()+" s");
            holder.wrongAns.setText(String.valueOf(performance_parentWises.get(position).getWrong_count()));
            // The maximum mark is four per question: a total mark of 28 with a question count of
            // "10" shows 28/40.
            holder.markPro.setText(performance_parentWises.get(position).getTotal_mark()+"/"+((Integer.parseInt(performance_parentWises.get(position).getQuestion_count())) * 4));
            // A null total time is shown as 0 s.
            holder.timePro.setText((totalTime != null ? totalTime : "0") +" s");


            // Each bar is a count times 100 divided by the question count, so values of 7 and 10
            // give 70. When the question count is not above 0, the divisor becomes 1 and no
            // division by zero happens.
            holder.correctProgress.setProgress(Daily_Fragment.getFloatValue(performance_parentWises.get(position).getCorrect_count()) * 100 / (Daily_Fragment.getFloatValue(performance_parentWises.get(position).getQuestion_count()) > 0 ? Daily_Fragment.getFloatValue(performance_parentWises.get(position).getQuestion_count()) : 1));
            holder.skipProgress.setProgress(Daily_Fragment.getFloatValue(performance_parentWises.get(position).getSkipped_count()) * 100 / (Daily_Fragment.getFloatValue(performance_parentWises.get(position).getQuestion_count()) > 0 ? Daily_Fragment.getFloatValue(performance_parentWises.get(position).getQuestion_count()) : 1));
            holder.wrongProgress.setProgress(Daily_Fragment.getFloatValue(performance_parentWises.get(position).getWrong_count()) * 100 / (Daily_Fragment.getFloatValue(performance_parentWises.get(position).getQuestion_count()) > 0 ? Daily_Fragment.getFloatValue(performance_parentWises.get(position).getQuestion_count()) : 1));


            Performance_ParentWise parent = performance_parentWises.get(position);
            List<DataPoint> pointList = new ArrayList<>();
            DataPoint[] dataPoints;

            // Each subject mark becomes a point whose x is its index and whose y is its mark; an
            // empty list gives an empty series.
            for (int i = 0; i < parent.getSubjectMark().size(); i++) {
                pointList.add(new DataPoint(i, parent.getSubjectMark().get(i).getMark()));
            }
            // The array is the same size as pointList, so the loop fills every slot in order.
            dataPoints = new DataPoint[parent.getSubjectMark().size()];
            int i = 0;
            for (DataPoint dataPoint : pointList) {
                dataPoints[i] = dataPoint;
                i++;
            }

            LineGraphSeries<DataPoint> series = new LineGraphSeries<>(dataPoints);
            series.setColor(Daily_Fragment.getBarColor(position));
            // Old series are removed first; otherwise a recycled graph would also draw lines from
            // earlier rows.
            holder.graph1.removeAllSeries();
            holder.graph1.addSeries(series);
            // The x values are only list indexes, so their labels are hidden.
            holder.graph1.getGridLabelRenderer().setHorizontalLabelsVisible(false);


        } else {

            holder.btn.setImageResource(R.drawable.arrow_24_scert);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the open row closes it. Tapping any other row opens it, and rebinding
                // all rows closes the one that was open before.
                if (currentPosition == position) {
                    currentPosition = -1;
                } else {
                    currentPosition = position;
                }
                notifyDataSetChanged();

            }
        });

        // Opens the chapter view for this row; the link is hidden when isSub is true, so this runs
        // only on top-level lists.
        holder.chapterWiseLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChapterWisePerformance.class);
                intent.putExtra("type",type);
                intent.putExtra("ptype",ptype);
                // The row's top parent id becomes the parent that the chapter request sends.
                intent.putExtra("parent",performance_parentWises.get(position).getTop_parent());
                intent.putExtra("parentName",performance_parentWises.get(position).getParent_name());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return performance_parentWises.size();
    }

    /**
     * Replaces the list and redraws all rows; currentPosition is kept, so the same index stays
     * open.
     */
    public void setListData(ArrayList<Performance_ParentWise> performance_parentWises) {
        this.performance_parentWises = performance_parentWises;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, level, totalQuest, correctAnswer, skippedQuest, maxForeach, wrongAns, markPro, timePro;
        ImageButton btn;
        LinearLayout linearLayout;
        RelativeLayout header, performance;
        GraphView graph1;
        RoundCornerProgressBar correctProgress, skipProgress, wrongProgress;
        RelativeLayout chapterWiseLyt;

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
            graph1 = itemView.findViewById(R.id.graph1);

            correctProgress = itemView.findViewById(R.id.correctProgress);
            skipProgress = itemView.findViewById(R.id.skipProgress);
            wrongProgress = itemView.findViewById(R.id.wrongProgress);

            chapterWiseLyt = itemView.findViewById(R.id.chapterWiseLyt);
            // The bottom layout is hidden on every row this adapter creates.
            itemView.findViewById(R.id.bottomLyt).setVisibility(View.GONE);

            // Looks up the same view already held in chapterWiseLyt and hides it, so sub-level
            // rows offer no further drill-down.
            if (isSub){
                itemView.findViewById(R.id.chapterWiseLyt).setVisibility(View.GONE);
            }
        }
    }
}
