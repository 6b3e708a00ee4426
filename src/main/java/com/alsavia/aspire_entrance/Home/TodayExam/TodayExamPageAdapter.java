/*
 * Binds a list of exam questions to recycled rows, numbering each row and putting its four option
 * buttons back to an unchecked, enabled, black-text state. A Timer started in the constructor adds
 * one to r_time_taken about once per second on its own background thread, and setListData swaps
 * the question list and sets that counter back to zero. The item count comes from the question
 * list, while each bind also reads the result entry at the same index from resultData_models.
 * Counters and result data are exposed through public fields and getters.
 */
package com.alsavia.aspire_entrance.Home.TodayExam;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.ResultData_Model;
import com.alsavia.aspire_entrance.Model.TExamQuestResult;
import com.alsavia.aspire_entrance.R;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TodayExamPageAdapter extends RecyclerView.Adapter<TodayExamPageAdapter.ViewHolder> {


    /**
     * Public counters that other code may read or set directly; getCorrect_ans returns
     * correct_ans.
     */
    public int attend_no =0;
    public int correct_ans=0;
    private ArrayList<TExamQuestResult>TExamQuestResults;
    /**
     * Looked up by the same index as the question list on every bind, so it must hold at least as
     * many entries as TExamQuestResults or get(position) throws.
     */
    private ArrayList<ResultData_Model> resultData_models = new ArrayList<>();
    private boolean isAll =true;
    private int userId;
    private ArrayList<TExamQuestResult> filterList;


    private ExamInterface examInterface;

    /**
     * Callback the host passes into the constructor; the adapter keeps it in examInterface.
     */
    public interface ExamInterface{
        public void onClickAnswer();
    }

    public TodayExamPageAdapter(ArrayList<TExamQuestResult>TExamQuestResults, int userId, ExamInterface examInterface)
    {
        this.TExamQuestResults = TExamQuestResults;
        this.filterList = new ArrayList<>();
        this.userId = userId;
        this.examInterface =examInterface;

        // The first tick comes after 1 ms and then one every 1000 ms at a fixed rate, so
        // r_time_taken is roughly the whole seconds since construction or since the last
        // setListData.
        this.timer= new Timer();
        this.timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                r_time_taken++;
            }
        },1,1000);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {




        TextView q_no, mathOpt4Overlay, mathOpt3Overlay, mathOpt2Overlay, mathOpt1Overlay;
        RadioButton option1, option2, option3, option4;
        MathView mathQuestion;
        ImageView  qnImage;
        LinearLayout option1Lyt, option2Lyt, option3Lyt, option4Lyt;
        MathView mathOption1, mathOption2, mathOption3, mathOption4;

        public ViewHolder(View view) {
            super(view);
            q_no = view.findViewById(R.id.q_no);
            option1 = view.findViewById(R.id.option1);
            option2 = view.findViewById(R.id.option2);
            option3 = view.findViewById(R.id.option3);
            option4 = view.findViewById(R.id.option4);
            mathQuestion = view.findViewById(R.id.mathQuestion);
            qnImage = view.findViewById(R.id.qnImage);
            option1Lyt = view.findViewById(R.id.option1Lyt);
            option2Lyt = view.findViewById(R.id.option2Lyt);
            option3Lyt = view.findViewById(R.id.option3Lyt);
            option4Lyt = view.findViewById(R.id.option4Lyt);
            mathOption1 = view.findViewById(R.id.mathOption1);
            mathOption2 = view.findViewById(R.id.mathOption2);
            mathOption3 = view.findViewById(R.id.mathOption3);
            mathOption4 = view.findViewById(R.id.mathOption4);
            mathOpt4Overlay = view.findViewById(R.id.mathOpt4Overlay);
            mathOpt3Overlay = view.findViewById(R.id.mathOpt3Overlay);
            mathOpt2Overlay = view.findViewById(R.id.mathOpt2Overlay);
            mathOpt1Overlay = view.findViewById(R.id.mathOpt1Overlay);

        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {



        // Shows a 1-based number, so position 0 is labelled "1".
        holder.q_no.setText(String.valueOf(position+1));
        TExamQuestResult practiceModel = TExamQuestResults.get(position);
        ResultData_Model resultData_model = resultData_models.get(position);


        // Holders are reused across rows, so every bind resets colour, checked and enabled state;
        // without this a recycled row would keep the previous question's selection.
        holder.option1.setTextColor(Color.parseColor("#000000"));
        holder.option2.setTextColor(Color.parseColor("#000000"));
        holder.option3.setTextColor(Color.parseColor("#000000"));
        holder.option4.setTextColor(Color.parseColor("#000000"));
        holder.option1.setChecked(false);
        holder.option2.setChecked(false);
        holder.option3.setChecked(false);
        holder.option4.setChecked(false);


        holder.option1Lyt.setClickable(true);
        holder.option2Lyt.setClickable(true);
        holder.option3Lyt.setClickable(true);
        holder.option4Lyt.setClickable(true);
        holder.option1.setEnabled(true);
        holder.option2.setEnabled(true);
        holder.option3.setEnabled(true);
        holder.option4.setEnabled(true);


    }
    @Override
    public int getItemCount() {
        return TExamQuestResults.size();
    }

    public void setListData(ArrayList<TExamQuestResult> tExamQuestResults, int type) {
        // Replaces the list reference itself, so the adapter then reads the caller's list; the
        // type argument is not read here.
        TExamQuestResults = tExamQuestResults;
        this.notifyDataSetChanged();

        // Restarts the elapsed-seconds count for the new list; the Timer keeps running and counts
        // up again from 0.
        this.r_time_taken=0;






    }


    /**
     * Returns the adapter's own list object, so changes made by the caller show up in later binds.
     */
    public ArrayList<ResultData_Model> getResultData_models() {
        return resultData_models;
    }

    public int getCorrect_ans() {
        return correct_ans;
    }



    private Timer timer;
    /**
     * Written from the Timer thread and reset from the caller's thread in setListData.
     */
    private long r_time_taken = 0;

}
