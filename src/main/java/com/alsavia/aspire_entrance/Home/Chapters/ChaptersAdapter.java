/*
 * Binds chapter rows for Chapters and hands each tap to a ChapterListener. Every row shows the
 * chapter title and "Chapter " followed by the item's chapter-name field. addListData grows the
 * list in place as pages arrive.
 */
package com.alsavia.aspire_entrance.Home.Chapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ChaptersAdapter extends RecyclerView.Adapter<ChaptersAdapter.ViewHolder> {
    private final Context context;
    /**
     * Receives each tap with the chapter of the row that was tapped.
     */
    ChapterListener listener;
    /**
     * The list given to the constructor is kept and later appended to, so that list grows with
     * every page.
     */
    private ArrayList<ChapterListResult> chapterListArray;

    public ChaptersAdapter(ArrayList<ChapterListResult> chapterListArray, Context context, ChapterListener listener) {
        this.chapterListArray = chapterListArray;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);

        return new ChaptersAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChaptersAdapter.ViewHolder holder, int position) {
        final ChapterListResult chapter = chapterListArray.get(position);
        holder.chapterName.setText(chapter.getChapterTitle());

        // The number comes from the item's own field, not from its position, so it stays correct
        // as pages are appended.
        String chapterNumber = "Chapter " + chapter.getChapterName();

        holder.chapterNumber.setText(chapterNumber);

        // Uses the chapter captured for this bind, so a recycled row reports the chapter it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onClickChapter(chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterListArray.size();
    }

    /**
     * Appends to the existing list and rebinds every row.
     */
    public void addListData(ArrayList<ChapterListResult> chapterListResults) {
        this.chapterListArray.addAll(chapterListResults);
        notifyDataSetChanged();
    }

    public interface ChapterListener {
        void onClickChapter(ChapterListResult chapterListResult);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterName;
        TextView chapterNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            chapterName = itemView.findViewById(R.id.chapterName);
            chapterNumber = itemView.findViewById(R.id.chapterNumber);
        }
    }

}
