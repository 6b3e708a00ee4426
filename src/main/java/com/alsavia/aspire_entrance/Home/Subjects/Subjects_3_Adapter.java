/*
 * Binds notes into list rows. Each row has a bookmark toggle, a tap that opens the note's file in
 * Subjects_4, and an overflow menu that can open ExamPopup. The adapter keeps the list and only
 * appends to it, so a row's position stays tied to the same note. Bookmark taps call
 * BookmarkPresenter with the context cast to its callback interface, so the adapter must be
 * created with a Context that implements BookmarkPresenter.BookmarkInterface, as Subjects_3 does.
 * The bookmark icon flips locally without waiting for the server.
 */
package com.alsavia.aspire_entrance.Home.Subjects;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.ExamPopup;
import com.alsavia.aspire_entrance.Home.SideMenu.Bookmark.BookmarkPresenter;
import com.alsavia.aspire_entrance.Model.NotesResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class Subjects_3_Adapter extends RecyclerView.Adapter<Subjects_3_Adapter.ViewHolder> {
    /**
     * The caller passes this list in, and addListData changes it in place.
     */
    ArrayList<NotesResult> notesResultsMain;
    /**
     * Scratch fields, filled on each row tap just before the Intent is built.
     */
    private String file_name, heading;

    /**
     * One presenter instance is reused for every bookmark tap in every row.
     */
    BookmarkPresenter bookmarkPresenter = new BookmarkPresenter();
    private Context context;
    private int userId;

    /**
     * Holds the row's child views, found once when the row is created, so binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView heading;
        TextView description;
        ImageButton more;
        ImageButton bookmark;


        public ViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.image1);
            heading = view.findViewById(R.id.text1);
            description = view.findViewById(R.id.text2);
            more = view.findViewById(R.id.more);
            bookmark = view.findViewById(R.id.bookmark);

        }

    }

    public Subjects_3_Adapter(ArrayList<NotesResult> notesResultsMain,Context context, int userId) {
        this.notesResultsMain = notesResultsMain;
        this.context=context;
        this.userId=userId;
    }

    @Override
    public Subjects_3_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(R.drawable.notes_capsules);
        holder.heading.setText(notesResultsMain.get(position).getHeading());
        holder.description.setText(notesResultsMain.get(position).getDescription());
        // The content id that the bookmark request sends, converted to a string.
        int con_id =notesResultsMain.get(position).getNotes_id();
        NotesResult notesResult = notesResultsMain.get(position);

        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the request first, using the same type code 6 that the menu passes to
                // ExamPopup. The local status then flips between 0 and 1, and the row is rebound
                // so the icon changes. Any value other than 0 becomes 0.
                bookmarkPresenter.getBmStatus((BookmarkPresenter.BookmarkInterface) context, userId,6,String.valueOf(con_id));
               // notesResult is the same object as notesResultsMain.get(position), because the
               // list is only appended to, so the read and the write here agree.
               if (notesResult.getBookmark_status() == 0) {
                   notesResultsMain.get(position).setBookmark_status(1);
               } else {
                   notesResultsMain.get(position).setBookmark_status(0);
               }
               notifyItemChanged(position);
            }
        });
        // Only status 1 shows bookmark_24; any other value shows bookmark_first_24.
        if (notesResult.getBookmark_status() == 1) {
            Log.e("TAG", "onClick: book_1");
            holder.bookmark.setImageResource(R.drawable.bookmark_24);
        } else {
            Log.e("TAG", "onClick: book_0");
            holder.bookmark.setImageResource(R.drawable.bookmark_first_24);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subjects_4 is started without is_study, so it loads this file from the notes
                // folder.
                file_name=notesResultsMain.get(position).getFile_name();
                heading=notesResultsMain.get(position).getHeading();
                Log.e("TAG", "onClick: file_name: "+ file_name);
                Intent subjects4=new Intent(context, Subjects_4.class);
                subjects4.putExtra("file_name", file_name);
                subjects4.putExtra("heading",heading);
                context.startActivity(subjects4);
            }
        });
        ImageButton button = holder.more;
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so the popup uses the note currently at this
                // position.
                int notes_id = notesResultsMain.get(position).getNotes_id();
                PopupMenu popupMenu = new PopupMenu(context,button);
                popupMenu.inflate(R.menu.pop_up_questions);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only menu3 has an action. Returning false reports the click as not
                        // consumed for every item.
                        if (item.getItemId() == R.id.menu3) {
                            Intent examPopup=new Intent(context, ExamPopup.class);
                            examPopup.putExtra("con_id",notes_id);
                            examPopup.putExtra("type",6);
                            context.startActivity(examPopup);
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return notesResultsMain.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the rows just added.
     */
    public void addListData(ArrayList<NotesResult> data) {
        notesResultsMain.addAll(data);
        notifyDataSetChanged();
    }
}
