/*
 * Binds each live class to a row that shows its title and, depending on the current time, one of
 * three states: a countdown to its start, a "Start Now" button with a countdown to its end, or an
 * "Expired" label. Start and end are parsed from the class's date and time strings. Each bind
 * cancels the holder's previous CountDownTimer before starting a new one, and onViewRecycled
 * cancels it when the row is recycled. When a countdown reaches zero it calls
 * notifyDataSetChanged, which rebinds every row so that class moves into its next state.
 */
package com.alsavia.aspire_entrance.Home.LiveClass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.LiveClassResult;
import com.alsavia.aspire_entrance.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassNew_Adapter extends RecyclerView.Adapter<ClassNew_Adapter.ViewHolder> {
    private Context context;
    private List<LiveClassResult> classModels;

    public ClassNew_Adapter(Context context, ArrayList<LiveClassResult> classModels) {
        this.context = context;
        this.classModels = classModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LiveClassResult class_model = classModels.get(position);

        holder.name.setText(class_model.getTitle());

        // Parse the class start and end times
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setLenient(false);
        Date startDate, endDate;
        long startMillis = 0;
        long endMillis = 0;
        try {
            startDate = sdf.parse(class_model.getDate() + " " + class_model.getStart_time());
            startMillis = startDate.getTime();

            endDate = sdf.parse(class_model.getDate() + " " + class_model.getEnd_time());
            endMillis = endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A one-element array, so the anonymous timers below can update it; a plain captured local
        // could not be changed.
        final long[] currentTime = {System.currentTimeMillis()}; // calculate initial current time in milliseconds
        // A rebound or recycled holder drops the countdown of the class it showed before.
        if (holder.timer != null) holder.timer.cancel();

        // Three states: the start is in the future, the end has already passed, or the class is
        // running now.
        if (startMillis > currentTime[0]) {
            int drawableId = R.drawable.rounded_corner_green_bg;

            // The timer is given startMillis as its length, so the first tick's
            // millisUntilFinished is about startMillis and diffInTime is about the seconds from
            // now to the start. Each tick lowers millisUntilFinished by about 1000 and currentTime
            // by 1, so diffInTime falls by about one second per tick.
            holder.timer = new CountDownTimer(startMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentTime[0] = currentTime[0] - 1L; // update current time
                    long diffInTime = (millisUntilFinished - currentTime[0]) / 1000L;
                    // Whole days are dropped before formatting: 7265 seconds shows as 02h 01m 05s,
                    // and 90000 seconds as 01h 00m 00s.
                    String hh = String.format("%02d", (diffInTime % 86400) / 3600);
                    String mm = String.format("%02d", ((diffInTime % 86400) % 3600) / 60);
                    String ss = String.format("%02d", ((diffInTime % 86400) % 3600) % 60);
                    if (diffInTime > 0) {
                        holder.timeLeft.setText(hh + "h " + mm + "m " + ss + "s");
                    } else {
                        // At zero the timer stops and the whole list rebinds, which moves this row
                        // into its running or expired state.
                        cancel();
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                    notifyDataSetChanged();
                }
            }.start();

            // Before the start only the countdown area shows; the status button stays hidden.
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.status_layout.setVisibility(View.GONE);


            holder.status_layout.setBackgroundResource(drawableId);
        } else if (endMillis <= currentTime[0]) {
            int drawableId = R.drawable.bottom_round_yellow_bg;
            holder.rankLayout.setVisibility(View.GONE);
            holder.status_layout.setVisibility(View.VISIBLE);
            holder.status.setText("Expired");
            // Clears any link handler left on a reused holder by an earlier running class.
            holder.status_layout.setOnClickListener(null);

            holder.status_layout.setBackgroundResource(drawableId);
        } else {
            int drawableId = R.drawable.bottom_round_yellow_bg;

            // Same countdown scheme as above, measured to the end time instead of the start.
            holder.timer = new CountDownTimer(endMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentTime[0] = currentTime[0] - 1L; // update current time
                    long diffInTime = (millisUntilFinished - currentTime[0]) / 1000L;
                    String hh = String.format("%02d", (diffInTime % 86400) / 3600);
                    String mm = String.format("%02d", ((diffInTime % 86400) % 3600) / 60);
                    String ss = String.format("%02d", ((diffInTime % 86400) % 3600) % 60);
                    if (diffInTime > 0) {
                        holder.timeLeft.setText(hh + "h " + mm + "m " + ss + "s");
                    } else {
                        cancel();
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinish() {
                    cancel();
                    notifyDataSetChanged();
                }
            }.start();


            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.status_layout.setVisibility(View.VISIBLE);
            holder.status.setText("Start Now");

            // The running state ends with the blue background, replacing the yellow one chosen
            // above.
            drawableId = R.drawable.bottom_round_blue_bg;
            holder.status_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String scheme = class_model.getLink();
                    if (scheme != null && (scheme.startsWith("http://") || scheme.startsWith("https://"))) {
                        scheme = "";
                    } else {
                        scheme = "http://";
                    }
                    if (class_model.getLink() != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(scheme + class_model.getLink())));
                    }

                }
            });

            holder.status_layout.setBackgroundResource(drawableId);
        }

    }

    /**
     * A row leaving the list, or the list's screen closing, stops its countdown.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        return classModels.size();
    }

    /**
     * A null list keeps the current rows but still triggers a full rebind.
     */
    public void resetData(List<LiveClassResult> list) {
            if (list != null)
                classModels = list;
            notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        TextView name, timeLeft, status;
        ImageView image;
        LinearLayout status_layout;
        RelativeLayout rankLayout;
        ProgressBar progress;
        /**
         * The countdown running for the class this holder currently shows; it is replaced on every
         * bind.
         */
        CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);

            // get the reference of item view's
            status_layout = itemView.findViewById(R.id.status_layout);
            timeLeft = itemView.findViewById(R.id.timeLeft);
            status = itemView.findViewById(R.id.status);
            name = itemView.findViewById(R.id.name);
            rankLayout = itemView.findViewById(R.id.rankLayout);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
