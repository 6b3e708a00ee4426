/*
 * Shows videos as rows with a thumbnail and an HTML-formatted heading and description, and opens
 * Videos2 for the tapped row. getItemCount and onBindViewHolder read whichever list was last
 * passed to the constructor or setListData. Each click copies the bound item's fields into the
 * intent extras that Videos2 reads in onCreate.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.VideosResult;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Videos2_Adapter extends RecyclerView.Adapter<Videos2_Adapter.ViewHolder> {
    private ArrayList<VideosResult> videos2_results;
    private Context context;
    public Videos2_Adapter(ArrayList<VideosResult> videos2_results, Context context) {
        this.videos2_results = videos2_results;
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_item, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Hold the last clicked item's values; they are only staged here on their way into the intent.
     */
    private int id_selected, sub_id_selected;
    private String thumbnail_selected, heading_selected, description_selected, video_url_selected;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener captures this bind's item; rebinding the holder installs a new
        // listener for the new item.
        final VideosResult videos2_result = videos2_results.get(position);
        Picasso.get()
                .load("https://media-host.example/entrance/uploads/videos/"+videos2_result.getThumbnail())
                .into(holder.image);

        // The two-argument Html.fromHtml needs API 24 (N); older releases use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.heading.setText(Html.fromHtml(videos2_results.get(position).getHeading(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.heading.setText(Html.fromHtml(videos2_results.get(position).getHeading()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description.setText(Html.fromHtml(videos2_results.get(position).getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.description.setText(Html.fromHtml(videos2_results.get(position).getDescription()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_selected = videos2_result.getId();
                sub_id_selected = videos2_result.getSub_id();
                thumbnail_selected = videos2_result.getThumbnail();
                heading_selected = videos2_result.getHeading();
                description_selected = videos2_result.getDescription();
                video_url_selected = videos2_result.getVideo_url();
                Log.e("TAG", "onClick: url: "+video_url_selected);
                // Keys must match the names Videos2 reads; bmStatus, end_time, type and
                // upload_time are not sent, so Videos2 falls back to its defaults for them.
                Intent intent = new Intent(context, Videos2.class);
                intent.putExtra("id",id_selected);
                intent.putExtra("sub_id",sub_id_selected);
                intent.putExtra("video_url",video_url_selected);
                intent.putExtra("heading",heading_selected);
                intent.putExtra("description",description_selected);
                intent.putExtra("thumbnail",thumbnail_selected);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return videos2_results.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView heading, description;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.videos_img);
            heading = itemView.findViewById(R.id.videos_text1);
            description = itemView.findViewById(R.id.videos_text2);
        }
    }
    /**
     * Swaps in the new list and redraws every row; the list is assigned, not copied, so later
     * changes to it show on the next bind.
     */
    public void setListData(ArrayList<VideosResult> videos2_results){
        this.videos2_results=videos2_results;
        notifyDataSetChanged();
    }
}
