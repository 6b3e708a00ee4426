/*
 * Binds each sub-chapter result to a row that shows its title and a position-based chapter label,
 * and opens TheoryDetails when a row is tapped. The subject, standard and type values given to the
 * constructor are forwarded unchanged with every tap. The row's own id, name and description come
 * from the tapped ChapterListResult. Rows grow only through addListData, which the hosting
 * activity calls once per loaded page.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.SubChapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.AppUtils.CommonUtils;
import com.alsavia.aspire_entrance.Home.DataVerification.Theory.TheoryDetails;
import com.alsavia.aspire_entrance.Model.ChapterListResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class SubChapterListAdapter extends RecyclerView.Adapter<SubChapterListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so addListData changes the list that was passed to the constructor.
     */
    private ArrayList<ChapterListResult> chapterListArray;
    private int chapterId;
    private int standardId;
    private int subjectId;
    private int type;

    public SubChapterListAdapter(ArrayList<ChapterListResult> list, Context context, int chapterId, int standardId, int subjectId, int type) {
        this.chapterListArray = list;
        this.context = context;
        this.chapterId = chapterId;
        this.standardId = standardId;
        this.subjectId = subjectId;
        this.type = type;
    }

    @NonNull
    @Override
    public SubChapterListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);
        return new SubChapterListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubChapterListAdapter.ViewHolder holder, final int position) {
        final ChapterListResult chapter = chapterListArray.get(position);
        holder.chapterName.setText(chapterListArray.get(position).getChapterTitle());
        // The label comes from the row's position, not from the data: position 0 reads "Chapter 1"
        // and position 24 reads "Chapter 25".
        final String chapterNumber = "Chapter " + (position + 1);
        holder.chapterNumber.setText(chapterNumber);
        // The click handler captures this row's chapter and label, so a recycled holder gets a new
        // listener on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens unless CommonUtils.checkUserExpiry returns true for this context.
                if (CommonUtils.checkUserExpiry(context)) {
                    Intent intent = new Intent(context, TheoryDetails.class);
                    intent.putExtra("subjectId", subjectId);
                    intent.putExtra("standardId", standardId);
                    intent.putExtra("type", type);
                    intent.putExtra("chapter_id", chapter.getId());
                    intent.putExtra("chapterNumber", chapterNumber);
                    // This extra uses getChapterName, while the row text uses getChapterTitle.
                    intent.putExtra("chapterName", chapter.getChapterName());
                    intent.putExtra("description", chapter.getDescription());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterListArray.size();
    }

    public void addListData(ArrayList<ChapterListResult> list) {
        chapterListArray.addAll(list);
        // Refreshes every row rather than only the appended range, so existing rows are rebound
        // too.
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterName;
        TextView chapterNumber;

        /**
         * Looks up the two TextViews once per holder so that binding does not search the view tree
         * again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            chapterNumber = itemView.findViewById(R.id.chapterNumber);
        }
    }
}
