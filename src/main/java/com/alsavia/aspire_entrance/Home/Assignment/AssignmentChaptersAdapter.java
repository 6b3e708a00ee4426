/*
 * Binds each ChapterListResult to a row showing its title and a two-digit chapter number, and
 * passes row taps to a ChapterListener. addListData appends to the current list, while setListData
 * adopts the caller's list as the current one, so later appends change that list.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class AssignmentChaptersAdapter extends RecyclerView.Adapter<AssignmentChaptersAdapter.ViewHolder> {
    private final Context context;
    ChapterListener listener;
    private List<ChapterListResult> chapterListArray;

    public AssignmentChaptersAdapter(ArrayList<ChapterListResult> chapterListArray, Context context,
                                     ChapterListener listener) {
        this.chapterListArray = chapterListArray;
        this.context = context;
        this.listener = listener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assignment_chapter_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssignmentChaptersAdapter.ViewHolder holder, int position) {
        ChapterListResult chapter = chapterListArray.get(position);
        holder.chapterName.setText(chapter.getChapterTitle());
        // A one-character chapter name gets a leading zero, so "7" shows as "07" while "12" stays
        // as it is.
        String chapterNumber = chapter.getChapterName().length() == 1 ? "0" + chapter.getChapterName() : chapter.getChapterName();
        holder.chapterNumber.setText(chapterNumber);

        // Each bind sets a new listener that captures this row's item, so a recycled row always
        // reports the chapter it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickChapter(chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterListArray.size();
    }

    /**
     * Appends to whatever list is current, which after setListData is the caller's own list, so
     * that list must be mutable.
     */
    public void addListData(List<ChapterListResult> result) {
        this.chapterListArray.addAll(result);
        // Redraws every row rather than only the inserted range.
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows.
     */
    public void setListData(List<ChapterListResult> results) {
        this.chapterListArray = results;
        notifyDataSetChanged();
    }

    public interface ChapterListener {
        void onClickChapter(ChapterListResult chapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterName, chapterNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            chapterNumber = itemView.findViewById(R.id.chapterNumber);
        }
    }
}
