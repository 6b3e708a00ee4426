/*
 * Binds chapter rows for ChapterList and turns a tap into a TypeSelection launch. Each row shows
 * the chapter title and a number taken from its position in the list. The click carries the
 * chapter's id, title and description plus the standard id given at construction. The list is
 * replaced as a whole through setListData.
 */
package com.alsavia.aspire_entrance.Home.ChapterList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.TypeSelection;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ViewHolder> {
    private final Context context;
    int type;
    private ArrayList<ChapterListResult> chapterListArray;
    private int sub_id;
    private String sub_name;
    private int sub;
    /**
     * Passed unchanged into every TypeSelection launch as the "standardId" extra.
     */
    private final int standardId;


    public ChapterListAdapter(ArrayList<ChapterListResult> chapterListArray, Context context, int standardId) {
        this.chapterListArray = chapterListArray;
        this.context = context;
        this.standardId = standardId;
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);

        return new ChapterListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterListAdapter.ViewHolder holder, int position) {
        // Held in a final local so the click listener created below refers to this row's chapter.
        final ChapterListResult chapter = chapterListArray.get(position);
        holder.chapterName.setText(chapterListArray.get(position).getChapterTitle());

        // Numbered from the position, not from the data: position 0 shows "Chapter 1", position 4
        // shows "Chapter 5".
        final String chapterNumber = "Chapter "+(position+1);

        holder.chapterNumber.setText(chapterNumber);

        // A new listener is set on every bind, replacing the one from the view's previous use, so
        // a recycled row opens the chapter it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,TypeSelection.class);
                intent.putExtra("chapter_id",chapter.getId());
                intent.putExtra("standardId",standardId);
                intent.putExtra("chapterNumber",chapterNumber);
                intent.putExtra("chapterName",chapter.getChapterTitle());
                intent.putExtra("description",chapter.getDescription());

                // Started from the context given to the constructor, which ChapterList passes as
                // itself.
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterListArray.size();
    }

    /**
     * Keeps the caller's list rather than copying it, then rebinds every row.
     */
    public void setListData(ArrayList<ChapterListResult> chapterListArray) {
        this.chapterListArray = chapterListArray;
        notifyDataSetChanged();
    }

}
