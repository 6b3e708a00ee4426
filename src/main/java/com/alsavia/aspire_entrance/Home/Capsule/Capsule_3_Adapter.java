/*
 * Binds CapsuleResult items to list rows, showing a fixed thumbnail, the heading, the description
 * and a bookmark icon. Tapping a row opens Capsule_4 with that item's heading, description and
 * file name. The "more" button opens a popup whose menu3 item starts ExamPopup for that capsule.
 * The bookmark button sends a request through BookmarkPresenter and flips the stored status at
 * once, without waiting for the reply. The list belongs to this adapter and grows only through
 * addListData, which Capsule_3 calls once per page. The context must implement
 * BookmarkPresenter.BookmarkInterface, because the bookmark handler casts it to that type.
 */
package com.alsavia.aspire_entrance.Home.Capsule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ExamPopup;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.CapsuleResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class Capsule_3_Adapter extends RecyclerView.Adapter<Capsule_3_Adapter.ViewHolder>{


    /**
     * Holds every page received so far, in arrival order. Adapter positions index straight into
     * it.
     */
    private ArrayList<CapsuleResult> capsuleResults;
    /**
     * One presenter instance is shared by the bookmark buttons of all rows.
     */
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();
    private Context context;
    private int userId;
    /**
     * Scratch values written by the row click handler just before it builds the Capsule_4 intent.
     */
    private String description,heading,file_name;

    /**
     * The given list is kept and mutated in place by addListData.
     */
    public Capsule_3_Adapter(ArrayList<CapsuleResult> capsuleResults, Context context, int userId) {
        this.capsuleResults = capsuleResults;
        this.context =context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public Capsule_3_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_3_item,parent,false);
        return new Capsule_3_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Capsule_3_Adapter.ViewHolder holder, final int position) {

        // Every row gets the same drawable, whatever the item.
        holder.thumbnail.setImageResource(R.drawable.aspire_study_materials_icon);
        holder.heading.setText(capsuleResults.get(position).getHeading());
        holder.description.setText(capsuleResults.get(position).getDescription());

        // The handler reads the item at the position bound here, when the tap happens, so it
        // reflects any later changes to that item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                file_name = capsuleResults.get(position).getFile_name();
                heading = capsuleResults.get(position).getHeading();
                description = capsuleResults.get(position).getDescription();



                Intent intent = new Intent(context, Capsule_4.class);
                intent.putExtra("file_name",file_name);
                intent.putExtra("heading",heading);
                intent.putExtra("description",description);
                context.startActivity(intent);


            }
        });

        // Kept in a final local so the popup can be anchored to this row's button.
        final ImageButton more = holder.more;
        //pop up menu for capsule content
        holder.more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The capsule id is read when the button is tapped, and the menu listener uses it
                // later.
                int con_id = capsuleResults.get(position).getCapsules_id();

                PopupMenu popup = new PopupMenu(context, more);
                //Inflating the Popup using xml file
                popup.inflate(R.menu.pop_up_questions);

                //handling menu item click event
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        Intent intent;

                        // Only menu3 does anything; other menu items fall through.
                        if (item.getItemId() == R.id.menu3) {
                            //start exam popup activity
                            intent = new Intent(context, ExamPopup.class);
                            //pass id and type
                            intent.putExtra("con_id",con_id);
                            // Passes type 3, the same number the bookmark request sends for this
                            // screen's items.
                            intent.putExtra("type",3);

                            //start activity
                            context.startActivity(intent);
                        }

                        // Returning false reports the click as not consumed.
                        return false;
                    }
                });


                popup.show();
            }
        });

        //bookmark
        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            // The request is sent first, and then the local status flips regardless of the
            // server's answer. Status 0 becomes 1, and any other value becomes 0.
            @Override
            public void onClick(View view) {

                //bookmark
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context,userId,3,
                        String.valueOf(capsuleResults.get(position).getCapsules_id()));

                //then change image
                if (capsuleResults.get(position).getBookmark_status()==0)
                {
                    capsuleResults.get(position).setBookmark_status(1);
                }
                else {
                    capsuleResults.get(position).setBookmark_status(0);
                }

                // Rebinding this row runs the icon selection below with the new status.
                notifyItemChanged(position);
            }
        });


        //change bookmark image
        if (capsuleResults.get(position).getBookmark_status()==1)
        {
            // Status 1 shows bookmark_24; any other value shows bookmark_first_24.
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        }
        else
        {
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }
    }

    @Override
    public int getItemCount()
    {
        return capsuleResults.size();
    }

    public void addListData(ArrayList<CapsuleResult> newList)
    {
        // New pages go to the end. notifyDataSetChanged then rebinds all rows, not just the added
        // ones.
        this.capsuleResults.addAll(newList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView  thumbnail;
        TextView heading,description;
        ImageButton more,bookmark;
        /**
         * Looks up the row's child views once, when the row is inflated.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image1);
            heading = itemView.findViewById(R.id.text1);
            description = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);
        }
    }
}
