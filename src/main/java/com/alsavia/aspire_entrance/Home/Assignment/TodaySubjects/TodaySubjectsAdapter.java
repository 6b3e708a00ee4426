/*
 * Shows one row per subject with its name and an icon loaded by Picasso from the server's subject
 * image folder. Tapping a row passes that subject's id and name to the listener. The activity
 * first supplies an empty list, then replaces it through setListData once the request returns.
 */
package com.alsavia.aspire_entrance.Home.Assignment.TodaySubjects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.SubjectsResult;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TodaySubjectsAdapter extends RecyclerView.Adapter<TodaySubjectsAdapter.ViewHolder> {
    /**
     * The list is held by reference, and setListData replaces it outright.
     */
    private List<SubjectsResult> subjectsResults;
    SubjectClickListener listener;

    public interface SubjectClickListener {
        void onClickSubject(int subCode, String subName);
    }

    /**
     * The constructor takes an ArrayList, while setListData accepts any List.
     */
    public TodaySubjectsAdapter(ArrayList<SubjectsResult> list, SubjectClickListener listener) {
        this.subjectsResults = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todays_subject_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SubjectsResult subjectsResult = subjectsResults.get(position);
        holder.subjectName.setText(subjectsResult.getSub_name());

        // A new click listener is set on every bind and captures the item bound at that moment. A
        // recycled row therefore reports the subject it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickSubject(subjectsResult.getSub_id(),subjectsResult.getSub_name());
            }
        });

        // The icon name is appended to the folder path as it is. Picasso loads the image in the
        // background and cancels an earlier request into the same ImageView when the row is
        // rebound.
        Picasso.get()
                .load("https://learning-host.example/entrance/uploads/subject/crop/"+subjectsResult.getIcon())
                .into(holder.icon);

    }


    @Override
    public int getItemCount() {

        // size() is called on whatever list was last set, so setListData must never receive null.
        // Both activities check for null first.
        return subjectsResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView subjectName;
        ImageView icon;

        public ViewHolder(View itemView) {

            super(itemView);

            subjectName = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    public void setListData(List<SubjectsResult> subjectsResults){
        this.subjectsResults = subjectsResults;
        // A full refresh: every visible row is rebound with no per-item change animations.
        this.notifyDataSetChanged();
    }
}
