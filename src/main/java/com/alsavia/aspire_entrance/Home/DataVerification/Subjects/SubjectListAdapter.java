/*
 * Shows one row per subject name and hands the tapped subject's id and name to a
 * SubjectClickListener instead of navigating itself. setListData swaps the whole list, and every
 * bind reads from whichever list is current at that moment.
 */
package com.alsavia.aspire_entrance.Home.DataVerification.Subjects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.SubjectsResult;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ViewHolder> {
    SubjectClickListener listener;
    /**
     * Declared as a List so setListData can accept any List, while the constructor takes an
     * ArrayList.
     */
    private List<SubjectsResult> subjectsResults;

    public SubjectListAdapter(ArrayList<SubjectsResult> subjectsResults, SubjectClickListener listener) {
        this.subjectsResults = subjectsResults;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SubjectListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_item, parent, false);
        return new SubjectListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubjectListAdapter.ViewHolder holder, final int position) {
        // The listener captures this subject, so a recycled holder always reports the row it was
        // last bound to.
        final SubjectsResult subject = subjectsResults.get(position);
        holder.subjectName.setText(subject.getSub_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(subject.getSub_id(), subject.getSub_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectsResults.size();
    }

    public void setListData(List<SubjectsResult> subjectsResults) {
        // Keeps the caller's list by reference without copying it, then redraws every row.
        this.subjectsResults = subjectsResults;
        notifyDataSetChanged();
    }

    /**
     * SubjectList implements this interface and receives the taps for every row.
     */
    public interface SubjectClickListener {
        void onClick(int subId, String subName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The subject name is shown in the view with id chapterName inside subject_item.
            subjectName = itemView.findViewById(R.id.chapterName);
        }
    }
}
