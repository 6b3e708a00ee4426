/*
 * Binds class items into rows that count down to a class's start or end and change as the clock
 * passes them. Each bind parses the item's start and end times and picks one of three states:
 * upcoming (countdown to start, no click), running (countdown to end, tap opens Videos2) or
 * expired. Each holder keeps at most one CountDownTimer, which binding and recycling cancel. A
 * finished countdown calls notifyDataSetChanged, so every row is bound again and moves to its next
 * state.
 */
package com.alsavia.aspire_entrance.Home.Class;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.Videos.Videos2;
import com.alsavia.aspire_entrance.Model.Class_Model;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Scheduled_Adapter extends RecyclerView.Adapter<Scheduled_Adapter.ViewHolder> {

    /**
     * This is the list passed to the constructor itself, not a copy, and addData appends to it.
     */
    private List<Class_Model> classModels;
    private Context context;

    public Scheduled_Adapter(Context context, ArrayList<Class_Model> classModels) {
        this.classModels = classModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheduled_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Class_Model class_model = classModels.get(position);
        // Orange marks a running class. The upcoming and expired branches switch it to the
        // transparent white drawable.
        int backgroundDrawable = R.drawable.circlei_orange;

        holder.countDown.setText(class_model.getCountDown());


        // gives full month names e.g. "September" if you want short form change MMMM to MMM
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM d", Locale.getDefault());
        // Both formats use the device locale. If the date fails to parse, the date view keeps
        // whatever it showed before.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date date = myFormat.parse(class_model.getDate());
            holder.date.setText(outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.heading.setText(class_model.getHeading());
        // Thumbnails are loaded by file name from a fixed uploads path. Picasso fetches them off
        // the main thread and sets the image when done.
        Picasso.get().load("https://media-host.example/entrance/" +
                "uploads/videos/" + class_model.getThumb()).into(holder.image);


        // Times are read as device local time. setLenient(false) rejects out-of-range fields, such
        // as an hour of 25, instead of rolling them over.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inputFormat.setLenient(false);
        // Both stay 0 when there is no start time or the start time fails to parse, which sends
        // the row to the expired branch.
        long startMili = 0, endMili = 0;
        try {
            if(class_model.getStartTime() != null)
            {
                startMili = inputFormat.parse(class_model.getStartTime()).getTime();
                endMili = inputFormat.parse(class_model.getEndTime()).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A one-element array, so the timer's inner class can change this captured value on each
        // tick.
        long[] currentTime = {System.currentTimeMillis()};
        // A rebound or recycled holder drops the countdown of the item it showed before.
        if (holder.timer != null) holder.timer.cancel();

        // Upcoming class: count down to the start time
        if(startMili > currentTime[0])
        {
            holder.more.setVisibility(View.GONE);
            holder.timeLabel.setVisibility(View.VISIBLE);

            // millisInFuture is the absolute start time in epoch milliseconds, so onFinish is far
            // off. The countdown ends through the sec <= 0 check instead. Each tick takes the
            // seconds left as millisUntilFinished minus the captured clock value.
            holder.timer = new CountDownTimer(startMili, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentTime[0]=currentTime[0]-1;
                    // Example: sec 90061 gives 1 day, and 90061 % 86400 = 3661 gives 1 hour, 1
                    // minute and 1 second, shown as "01day 01h 01m 01s". Under one day the day
                    // part is dropped, and from 2 days it reads "days".
                    long sec = (millisUntilFinished-currentTime[0])/1000;
                    String days = String.format("%02d",TimeUnit.SECONDS.toDays(sec));
                    String hours = String.format("%02d",(sec%86400)/3600);
                    String minutes = String.format("%02d",((sec%86400)%3600)/60);
                    String seconds = String.format("%02d",((sec%86400)%3600)%60);
                    long days_long = TimeUnit.SECONDS.toDays(sec);

                    // Reaching the start rebinds every row, so this item moves to the running
                    // state with a fresh timer.
                    if(sec<=0){
                        cancel();
                        notifyDataSetChanged();
                    }
                    else {
                        holder.timeLabel.setText("Start Time:");
                        if(days_long>1)
                            holder.countDown.setText((days_long > 0 ? days+"days " :"") +hours+"h "+minutes+"m "+seconds+"s");
                        else holder.countDown.setText((days_long > 0 ? days+"day " :"") +hours+"h "+minutes+"m "+seconds+"s");
                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                    notifyDataSetChanged();
                }
            }.start();

            // Cleared because a recycled holder may still carry the click listener of a running
            // class.
            holder.itemView.setOnClickListener(null);
            backgroundDrawable = R.drawable.circlei_trans_white;
        }

        // Running class: count down to the end time
        else if(endMili > currentTime[0])
        {
            holder.more.setVisibility(View.GONE);
            holder.timeLabel.setVisibility(View.VISIBLE);

            // Same arithmetic as the start countdown, aimed at the end time. Reaching it rebinds
            // the list, so the row turns expired.
            holder.timer = new CountDownTimer(endMili, 1000) {
                public void onTick(long millisUntilFinished) {

                    currentTime[0]=currentTime[0]-1;
                    long sec = (millisUntilFinished-currentTime[0])/1000;
                    String days = String.format("%02d",TimeUnit.SECONDS.toDays(sec));
                    String hours = String.format("%02d",(sec%86400)/3600);
                    String minutes = String.format("%02d",((sec%86400)%3600)/60);
                    String seconds = String.format("%02d",((sec%86400)%3600)%60);
                    long days_long = TimeUnit.SECONDS.toDays(sec);

                    if(sec<=0){
                        cancel();
                        notifyDataSetChanged();
                    }
                    else{

                        holder.timeLabel.setText("End Time:");
                        if(days_long>1)
                            holder.countDown.setText((days_long > 0 ? days+"days " :"") +hours+"h "+minutes+"m "+seconds+"s");
                        else holder.countDown.setText((days_long > 0 ? days+"day " :"") +hours+"h "+minutes+"m "+seconds+"s");
                    }
                }
                public void onFinish() {
                    cancel();
                    notifyDataSetChanged();
                }
            }.start();

            // Only a running class can be opened. The extras carry the item's data and its end
            // time to Videos2.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, Videos2.class);
                    intent.putExtra("id", class_model.getId());
                    intent.putExtra("sub_id", class_model.getSubId());
                    intent.putExtra("thumbnail", class_model.getThumb());
                    intent.putExtra("video_url", class_model.getUrl());
                    intent.putExtra("heading", class_model.getHeading());
                    intent.putExtra("description", class_model.getDescription());
                    intent.putExtra("type", 1);
                    intent.putExtra("end_time", class_model.getEndTime());
                    context.startActivity(intent);


                }
            });

        }

        // Completed class
        else {
            holder.countDown.setText("Expired");
            holder.timeLabel.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            backgroundDrawable = R.drawable.circlei_trans_white;
        }


        // Applied after the branches, so the drawable matches whichever state was chosen.
        holder.playIcon.setBackgroundResource(backgroundDrawable);



    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Stops the countdown of a row leaving the screen, so it no longer writes into a holder
        // that is about to show another item.
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        return classModels.size();
    }

    public void addData(List<Class_Model> list){

        // A null list is ignored, and duplicates are not filtered.
        if(list != null){
            classModels.addAll(list);
            notifyDataSetChanged();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, playIcon;
        TextView countDown, date, heading, timeLabel;
        ImageButton more;
        /**
         * The countdown now driving this row, kept so a rebind or recycle can cancel it. It is
         * null until the first upcoming or running bind.
         */
        CountDownTimer timer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            countDown = itemView.findViewById(R.id.time);
            timeLabel = itemView.findViewById(R.id.timeLabel);
            date = itemView.findViewById(R.id.date);
            heading = itemView.findViewById(R.id.heading);
            more = itemView.findViewById(R.id.more);
            playIcon = itemView.findViewById(R.id.playIcon);

        }
    }
}
