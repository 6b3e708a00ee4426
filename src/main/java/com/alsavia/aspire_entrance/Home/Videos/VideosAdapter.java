/*
 * Binds a list of video records to RecyclerView rows. Each row shows a thumbnail, an HTML-rendered
 * heading and description, a timestamp, a bookmark toggle and a more menu. The row tap, the
 * bookmark button and the exam menu item each pass CommonUtils.checkUserExpiry first; only then do
 * they open Videos2 with the record's fields as extras, send a bookmark request through
 * BookmarkPresenter, or open ExamPopup. The bookmark toggle also flips the flag on the record in
 * the list and rebinds the row, so the icon follows the list, not the server reply.
 */
package com.alsavia.aspire_entrance.Home.Videos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.AppUtils.CommonUtils;
import com.alsavia.aspire_entrance.ExamPopup;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.VideosResult;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
    /**
     * Looks up each row's child views once, when the row is created, so that binding only has to
     * set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView heading,description;
        ImageButton bookmark,more;
        TextView timeTV ;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.videos_img);
            heading = itemView.findViewById(R.id.videos_text1);
            description=itemView.findViewById(R.id.videos_text2);
            bookmark=itemView.findViewById(R.id.videos_icon);
            more=itemView.findViewById(R.id.more);
            timeTV = itemView.findViewById(R.id.timeTV) ;
        }
    }

    /**
     * Held by reference, not copied, and read by getItemCount and every bind, so changes made to
     * the list elsewhere appear only after a notify call.
     */
    private ArrayList<VideosResult> videosResultsMain;
    Context context;
    /**
     * Written by the row click just before they are put into the launch intent, so they hold the
     * most recently tapped record.
     */
    int id,sub_id;
    String thumbnail,video_url,heading,description;

    public VideosAdapter(ArrayList<VideosResult> videosResultsMain, Context context) {
        this.videosResultsMain = videosResultsMain;
        this.context = context;
    }

    @Override
    public VideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params from the XML apply.
        View itemView = inflater.inflate(R.layout.videos_item, parent, false);

        return new VideosAdapter.ViewHolder(itemView);
    }

    /**
     * A single presenter serves the bookmark clicks of every row.
     */
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter() ;
    @Override
    public void onBindViewHolder(VideosAdapter.ViewHolder viewHolder, final int position) {
        final VideosResult videosResult = videosResultsMain.get(position);
        final int con_id = videosResult.getId() ;
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // A missing user_id reads as 0 and is passed to the bookmark call as it is.
        final int user_id = sharedPreferences.getInt("user_id", 0);

        viewHolder.timeTV.setText(videosResult.getTimeStamp());

        viewHolder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkUserExpiry(context)) {
                    // Sends type code 5 with the record id as a string; context is cast to
                    // BookmarkPresenter.BookmarkInterface, so the hosting screen must implement it
                    // or the tap throws ClassCastException.
                    bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context, user_id, 5, String.valueOf(con_id));
                    // Flips the flag locally without waiting for the server: 0 becomes 1, and any
                    // other value, including 1, becomes 0.
                    if (videosResult.getBookmark_status() == 0) {
                        videosResultsMain.get(position).setBookmark_status(1);
                    } else {
                        videosResultsMain.get(position).setBookmark_status(0);
                    }
                    // Rebinding the row reruns the icon choice below, so the new flag shows at
                    // once.
                    notifyItemChanged(position);
                }

            }
        });
        // Only status 1 gets the bookmark_24 drawable; 0 or any other value gets
        // bookmark_first_24.
        if (videosResult.getBookmark_status() == 1) {
            viewHolder.bookmark.setImageResource(R.drawable.bookmark_24);
        } else {
            viewHolder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }

        // The thumbnail field is a file name appended to a fixed base address; Picasso loads it
        // asynchronously into the recycled ImageView and replaces any earlier request for that
        // view.
        Picasso.get().load("https://cdn.example/entrance/uploads/videos/"+ videosResult.getThumbnail()).into(viewHolder.image);

        // Html.fromHtml with a flags argument exists from API 24 on; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.heading.setText(Html.fromHtml(videosResultsMain.get(position).getHeading(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolder.heading.setText(Html.fromHtml(videosResultsMain.get(position).getHeading()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.description.setText(Html.fromHtml(videosResultsMain.get(position).getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolder.description.setText(Html.fromHtml(videosResultsMain.get(position).getDescription()));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.checkUserExpiry(context)) {
                    // Copies the record into the shared fields, which then become intent extras
                    // under matching keys.
                    id=videosResult.getId();
                    sub_id=videosResult.getSub_id();
                    thumbnail=videosResult.getThumbnail();
                    video_url=videosResult.getVideo_url();
                    heading=videosResult.getHeading();
                    description=videosResult.getDescription();

                    Intent intent = new Intent(context, Videos2.class);
                    intent.putExtra("id", id);
                    intent.putExtra("sub_id", sub_id);
                    intent.putExtra("thumbnail", thumbnail);
                    intent.putExtra("video_url", video_url);
                    intent.putExtra("heading", heading);
                    intent.putExtra("description", description);
                    context.startActivity(intent);
                }

            }
        });

        // Captured so that the popup anchors to this row's more button.
        final ImageButton button=viewHolder.more;
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Shadows the id field, so the menu reads this local copy taken when the
                    // button is tapped.
                    final int id=videosResult.getId();

                    final PopupMenu popup = new PopupMenu(context,button);
                    //inflating menu from xml resource
                    popup.inflate(R.menu.pop_up_questions);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                // Only menu3 acts: it opens ExamPopup with the record id as con_id
                                // and type 5, and only for users who pass the expiry check.
                                case R.id.menu3:
                                    if (CommonUtils.checkUserExpiry(context)) {
                                        Intent startExam = new Intent(context, ExamPopup.class);
                                        startExam.putExtra("con_id",id);
                                        startExam.putExtra("type",5);
                                        context.startActivity(startExam);
                                    }
                                    break;
                            }
                            // Returns false for every item, so the click is reported as not
                            // consumed by this listener.
                            return false;
                        }
                    });
                    //displaying the popup
                    popup.show();

                }
        });
    }

    @Override
    public int getItemCount() {
        return videosResultsMain.size();
    }
    /**
     * Swaps the list reference and redraws all rows at once, with no per-item change animations.
     */
    public void setListData(ArrayList<VideosResult> videosResultsMain) {
        this.videosResultsMain = videosResultsMain;
        notifyDataSetChanged();
    }
}
