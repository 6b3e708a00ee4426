/*
 * Binds a list of video entries to rows that show a thumbnail and an HTML-formatted heading, and
 * opens Videos2 with the entry's details when a row is tapped. The list is held by reference and
 * is replaced as a whole through setListData, which redraws every row. Picasso loads the
 * thumbnails in the background.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.VideosResult;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeVideosAdapter extends RecyclerView.Adapter<HomeVideosAdapter.ViewHolder> {
    private ArrayList<VideosResult> videosResultsMain;
    /**
     * These fields are shared by every row. Each tap overwrites them with the tapped entry's
     * values just before the intent is built, so they only hold the last tapped entry.
     */
    int id, sub_id;
    String thumbnail, video_url, heading, description;
    Context context;

    public HomeVideosAdapter(ArrayList<VideosResult> videosResults, Context context) {
        this.videosResultsMain = videosResults;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_videos_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideosResult videosResult = videosResultsMain.get(position);
        Picasso.get().load(videosResult.getThumbnail()).into(holder.image);
        // The form of Html.fromHtml that takes a mode flag exists only from API 24 (N), so older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.heading.setText(Html.fromHtml(videosResultsMain.get(position).getHeading(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.heading.setText(Html.fromHtml(videosResultsMain.get(position).getHeading()));
        }
        // A new listener is set on every bind and captures the entry for this position, so a
        // recycled row opens the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id = videosResult.getId();
                sub_id = videosResult.getSub_id();
                thumbnail = videosResult.getThumbnail();
                video_url = videosResult.getVideo_url();
                heading = videosResult.getHeading();
                description = videosResult.getDescription();
                // Videos2 receives the entry as six separate extras, keyed by field name, not as
                // one object.
                Intent intent = new Intent(context, Videos2.class);
                intent.putExtra("id", id);
                intent.putExtra("sub_id", sub_id);
                intent.putExtra("thumbnail", thumbnail);
                intent.putExtra("video_url", video_url);
                intent.putExtra("heading", heading);
                intent.putExtra("description", description);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videosResultsMain.size();
    }

    public void setListData(ArrayList<VideosResult> videosResults) {
        // The given list is kept, not copied. notifyDataSetChanged rebinds every row because no
        // per-item change is reported.
        this.videosResultsMain = videosResults;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView heading, description;
        ImageButton bookmark, more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.videos_img);
            heading = itemView.findViewById(R.id.videos_text1);
            description = itemView.findViewById(R.id.videos_text2);
            bookmark = itemView.findViewById(R.id.videos_icon);
            more = itemView.findViewById(R.id.more);
        }
    }
}
