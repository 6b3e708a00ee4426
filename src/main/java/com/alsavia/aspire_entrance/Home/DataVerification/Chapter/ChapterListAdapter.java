/*
 * Shows chapter rows for ChapterList and sends taps to other screens. Rows only grow, through
 * addListData, which appends pages to the same list. Each bind shows the title and a number
 * derived from the row position, then sets three listeners. The row opens ChapterDetails, theoryTV
 * opens SubChapterList with type 1, and the view-more area opens it with type 2. Every launch also
 * carries the subject and standard given at construction, along with the row's chapter id and
 * title.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Chapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.DataVerification.SubChapter.SubChapterList;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ViewHolder>{

    /**
     * This is final: the adapter keeps the caller's list object and adds to it in place instead of
     * replacing it.
     */
    private final ArrayList<ChapterListResult> chapterListArray;
    private final Context context;
    private final int subject,standardId;
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView chapterName,chapterNumber,theoryTV,pointsTV;
        LinearLayout viewMoreLyt;

        @SuppressLint("SetTextI18n")
        public ViewHolder(View view) {
            super(view);
            chapterName = view.findViewById(R.id.chapterName);
            chapterNumber = view.findViewById(R.id.chapterNumber);
            theoryTV = view.findViewById(R.id.theoryTV);
            pointsTV = view.findViewById(R.id.pointsTV);
            viewMoreLyt = view.findViewById(R.id.viewMoreLyt);
            // The view-more area is made visible for every holder, whatever its default in the
            // item layout.
            viewMoreLyt.setVisibility(View.VISIBLE);
        }
    }
    public ChapterListAdapter(ArrayList<ChapterListResult> chapterListArray, Context context, int subject, int standardId) {
        this.chapterListArray = chapterListArray;
        this.context = context;
        this.subject = subject;
        this.standardId = standardId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder,final int position) {

        final ChapterListResult chapter = chapterListArray.get(position);
        holder.chapterName.setText(chapterListArray.get(position).getChapterTitle());
        // The number comes from the list position, not from the chapter data, so position 0 shows
        // "Chapter 1". The same text is passed to ChapterDetails, so both screens show the same
        // label.
        final String chapterNumber = "Chapter "+(position+1);
        holder.chapterNumber.setText(chapterNumber);
         // Listeners are set again on each bind, replacing those from the row the holder showed
         // before. Each captures this row's chapter, so a tap always refers to the chapter on
         // screen.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(context,ChapterDetails.class);
                 // These keys match what ChapterDetails reads: subject, standardId, chapter_id,
                 // chapterNumber, chapterName and description.
                 intent.putExtra("subject",subject);
                 intent.putExtra("standardId",standardId);
                 intent.putExtra("chapter_id",chapter.getId());
                 intent.putExtra("chapterNumber",chapterNumber);
                 intent.putExtra("chapterName",chapter.getChapterTitle());
                 intent.putExtra("description",chapter.getDescription());
                 context.startActivity(intent);

             }
         });
        holder.theoryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubChapterList.class);
                // SubChapterList gets different key names than ChapterDetails: subject_id,
                // standard_id and chapter_name.
                intent.putExtra("subject_id",subject);
                intent.putExtra("standard_id",standardId);
                intent.putExtra("chapter_id",chapter.getId());
                intent.putExtra("chapter_name",chapter.getChapterTitle());
                // Type 1 here and type 2 below are the only difference between the theory tap and
                // the view-more tap.
                intent.putExtra("type",1);
                context.startActivity(intent);
            }
        });
        holder.viewMoreLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubChapterList.class);
                intent.putExtra("subject_id",subject);
                intent.putExtra("standard_id",standardId);
                intent.putExtra("chapter_id",chapter.getId());
                intent.putExtra("chapter_name",chapter.getChapterTitle());
                intent.putExtra("type",2);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterListArray.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addListData(ArrayList<ChapterListResult> chapterListArray) {
        // The whole list is redrawn even though only the appended rows are new.
        this.chapterListArray.addAll(chapterListArray);
        notifyDataSetChanged();
    }
}
