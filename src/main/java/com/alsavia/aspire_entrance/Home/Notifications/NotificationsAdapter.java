/*
 * Binds NotificationModel items into notification rows: the title, the message, and an optional
 * image whose folder depends on the notification type. Tapping a row opens NotificationDetails
 * with the model and that folder URL, so the detail screen loads its image from the same place.
 * Notifications replaces the whole list through resetData after each fetch.
 */
package com.alsavia.aspire_entrance.Home.Notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.FCM.PscFirebaseMessagingService;
import com.alsavia.aspire_entrance.Model.NotificationModel;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private Context context;
    /**
     * The list passed in is stored as given; resetData swaps in a new reference rather than
     * changing this one.
     */
    private List<NotificationModel> notificationsModels;

    public NotificationsAdapter(Context context, List<NotificationModel> notificationsModels) {
        this.context = context;
        this.notificationsModels = notificationsModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NotificationModel nm = notificationsModels.get(position);
        holder.title.setText(nm.getTitle());
        holder.message.setText(nm.getMessage());
        // Status 0 gets a bold title and any other value a normal one; both cases set the
        // typeface, so a recycled row never keeps an earlier row's bold.
        holder.title.setTypeface(null, nm.getStatus()==0?Typeface.BOLD:Typeface.NORMAL);
        String url = getBaseUrl(nm.getType());
        // Visibility is set in both branches because a recycled holder may still show a previous
        // row's image.
        if (nm.getImage()!=null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(url+nm.getImage()).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // Each bind sets a new listener that captures this row's nm and url, so a recycled holder
        // opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NotificationDetails.class);
                intent.putExtra("notification", nm);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title,message;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.notif_proimg);
            title = itemView.findViewById(R.id.notif_text1);
            message = itemView.findViewById(R.id.notif_text2);
        }
    }

    /**
     * Replaces the list reference and redraws every row; with no diffing, every row is bound
     * again.
     */
    public void resetData(List<NotificationModel> notificationsModels) {
        this.notificationsModels = notificationsModels;
        notifyDataSetChanged();
    }

    /**
     * Maps a notification type to an upload folder: exam, notification, capsule, note and study
     * material share the institute crop folder, news uses the news folder, and video class uses
     * the videos folder. Any other type returns an empty string, so the image URL is then just the
     * image name.
     */
    private String getBaseUrl(int type) {
        String url = "";
        switch (type) {
            case PscFirebaseMessagingService.TYPE_EXAM:
            case PscFirebaseMessagingService.TYPE_NOTIFICATION:
            case PscFirebaseMessagingService.TYPE_CAPSULE:
            case PscFirebaseMessagingService.TYPE_NOTE:
            case PscFirebaseMessagingService.TYPE_STUDY_MATERIAL:
                url = "https://learning-site.example/entrance/" + "uploads/institute/crop/";
                break;
            case PscFirebaseMessagingService.TYPE_NEWS:
                url = "https://learning-site.example/entrance/" + "uploads/news/";
                break;
            case PscFirebaseMessagingService.TYPE_VIDEO_CLASS:
                url = "https://learning-site.example/entrance/" + "uploads/videos/";
                break;
        }
        return url;
    }

}
