/*
 * Shows current-affairs items in a RecyclerView with an image, a heading and a short date, and
 * opens DailyEventsNews for a tapped item. Each bind loads the image by appending the item's image
 * name to a fixed upload path. It then reformats the item's date and sets a click listener that
 * reads the stored payment status at tap time. Paid users can open any row, while other users can
 * open only row 0 and get a payment prompt for the rest. setListData replaces the whole list.
 */
package com.alsavia.aspire_entrance.Home.DailyEvents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;
import com.alsavia.aspire_entrance.Payment.PaymentAlert;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DailyEventsAdapter  extends RecyclerView.Adapter<DailyEventsAdapter.ViewHolder> {
    /**
     * This field is not final so that setListData can swap in a new list. The adapter keeps the
     * caller's list object rather than a copy.
     */
    private ArrayList<Current_Affairs_Result> homeCurrentAffairResults;
    private final Context context;
    private final String path;
    /**
     * Every allowed click overwrites these fields, and they only carry values into the Intent.
     * They are shared by all rows, not kept per row.
     */
    private String image,heading,description;
    private int id;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        ImageView imageView;
        TextView timeView;
        public ViewHolder(View view) {
            super(view);
            nameTV = view.findViewById(R.id.nameTV);
            imageView = view.findViewById(R.id.imgTV);
            timeView = view.findViewById(R.id.timeView);
        }
    }
    public DailyEventsAdapter(ArrayList<Current_Affairs_Result> homeCurrentAffairResults, Context context, String path) {
        this.homeCurrentAffairResults = homeCurrentAffairResults;
        this.context = context;
        this.path = path;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_events_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Current_Affairs_Result data = homeCurrentAffairResults.get(position);
        Picasso.get().load("https://coursehub.example/entrance/uploads/current_affair/"+data.getImage()).into(holder.imageView);
        holder.nameTV.setText(homeCurrentAffairResults.get(position).getHeading());
        // The date goes from yyyy-MM-dd to "dd MMM". For example, the fifth of March becomes "05
        // Mar", and the month name follows the device's default locale.
        String inputDateStr= data.getDate();
        @SuppressLint("SimpleDateFormat") DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        @SuppressLint("SimpleDateFormat") DateFormat outputFormat = new SimpleDateFormat("dd MMM");
        Date date = null;
        try {
            date = inputFormat.parse(inputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The click listener below also captures this text and passes it on as the "time" extra.
        String outputDateStr = outputFormat.format(date);
        holder.timeView.setText(outputDateStr);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment state is read when the row is tapped, not when it is bound, so a change
                // in preferences applies on the next tap without a rebind.
                SharedPreferences sp = context.getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE);
                int pay = sp.getInt("payment_status",0);
                // Only the first item is free for users who have not paid
                if (pay!=1){
                    if (position!=0){
                        // The stored institute number is null when the key is missing, and that
                        // null is handed to the prompt as is.
                        String number = sp.getString("insti_number",null);
                        PaymentAlert pa = new PaymentAlert(context,number);
                        pa.show();
                    }
                }
                // This is a separate check rather than an else, and it lets through exactly the
                // taps the block above did not stop. For example, pay 0 at position 3 only shows
                // the prompt, pay 0 at position 0 opens the item, and pay 1 opens any position.
                if (pay==1 || position==0){
                    id = homeCurrentAffairResults.get(position).getId();
                    heading = homeCurrentAffairResults.get(position).getHeading();
                    description = homeCurrentAffairResults.get(position).getDescription();
                    image = homeCurrentAffairResults.get(position).getImage();

                    // These extra keys must match what DailyEventsNews reads: id, image and time
                    // are read there.
                    Intent intent = new Intent(context,DailyEventsNews.class);
                    intent.putExtra("id",id);
                    intent.putExtra("heading",heading);
                    intent.putExtra("description",description);
                    intent.putExtra("image",image);
                    intent.putExtra("time",outputDateStr);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return homeCurrentAffairResults.size();
    }

    /**
     * A null argument is ignored and the current list stays. Any other list replaces the old one,
     * and every row is redrawn.
     */
    public void setListData(ArrayList<Current_Affairs_Result> homeCurrentAffairResults) {
        if (homeCurrentAffairResults!=null) {
            this.homeCurrentAffairResults = homeCurrentAffairResults;
            notifyDataSetChanged();
        }
    }
}
