/*
 * RecyclerView adapter for AssignmentModel rows. It binds the title, the description and a from–to
 * date line, and forwards row taps and submit-button taps to an AssignmentListener, which
 * Assignments implements. setListData replaces the whole list and redraws every row.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.AssignmentModel;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows homeworks or assignments with their dates. A row tap opens the file, the submit button
 * starts an answer upload.
 */
public class AssignmentsAdapter extends RecyclerView.Adapter<AssignmentsAdapter.ViewHolder> {
    /**
     * Gets the item bound to the tapped row directly, so the item is not looked up again by
     * position.
     */
    AssignmentListener listener;
    private List<AssignmentModel> assignments;

    /**
     * Keeps the given list reference rather than a copy.
     */
    public AssignmentsAdapter(ArrayList<AssignmentModel> assignments, AssignmentListener listener) {
        this.assignments = assignments;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assignment_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the click listeners below refer to this row's item; a rebind sets fresh
        // listeners for the new item.
        final AssignmentModel assignment = assignments.get(position);
        holder.title.setText(assignment.getTitle());
        holder.description.setText(assignment.getDescription());
        // Built by string concatenation, so a null date shows as the text null.
        holder.date.setText(assignment.getFromDate() + " - " + assignment.getToDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickAssignment(assignment);
            }
        });
        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickSubmit(assignment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }

    /**
     * Takes the list as given and redraws all rows; Assignments passes a new empty list to clear
     * them.
     */
    public void setListData(List<AssignmentModel> assignments) {
        this.assignments = assignments;
        notifyDataSetChanged();
    }

    public interface AssignmentListener {
        void onClickAssignment(AssignmentModel assignment);

        void onClickSubmit(AssignmentModel assignment);
    }

    /**
     * Finds the four views once per inflated row, so binding only sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, date;
        Button submitBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            date = itemView.findViewById(R.id.date);
            submitBtn = itemView.findViewById(R.id.submitBtn);
        }
    }
}
