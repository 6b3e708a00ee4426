/*
 * Binds class-video records to RecyclerView rows. Each row shows a reformatted date, a heading and
 * a thumbnail that Picasso loads from a fixed uploads path. Tapping a row opens Videos2 and passes
 * the record's fields as intent extras. The constructor keeps the caller's list by reference, and
 * addData appends to that same list before redrawing the rows.
 */
package com.alsavia.aspire_entrance.Home.Class;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class VideoClass_Adapter extends RecyclerView.Adapter<VideoClass_Adapter.ViewHolder> {

    /**
     * Used to start Videos2 from row taps, so it has to be a context that can start activities.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so entries that addData appends also show up in the caller's
     * list.
     */
    private List<Class_Model> classModels;


    public VideoClass_Adapter(Context context, ArrayList<Class_Model> classModels) {
        this.context = context;
        this.classModels = classModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Class_Model class_model = classModels.get(position);

        //date format converter
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM d", Locale.getDefault());
        try {

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = inputFormat.parse(class_model.getDate());
            holder.date.setText(outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.heading.setText(class_model.getHeading());
        // Only the stored file name is appended to the fixed uploads path; the record is looked up
        // again by position rather than through class_model.
        Picasso.get().load("https://institute.example/entrance/uploads/videos/" + classModels.get(position).getThumb()).into(holder.image);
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
                // This adapter always sends type as the constant 1.
                intent.putExtra("type", 1);
                intent.putExtra("end_time", class_model.getEndTime());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView countDown, date, heading;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            countDown = itemView.findViewById(R.id.countDown);
            date = itemView.findViewById(R.id.date);
            heading = itemView.findViewById(R.id.heading);
        }
    }

    /**
     * A null list is ignored. Otherwise the items are appended, and notifyDataSetChanged rebinds
     * every row, not just the newly added range.
     */
    public void addData(List<Class_Model> listItems) {
        if (listItems != null) {
            this.classModels.addAll(listItems);
            notifyDataSetChanged();
        }
    }
}
