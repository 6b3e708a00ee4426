/*
 * Lists one text label per PerformanceMarkModel, showing each model's date rewritten from a
 * four-digit to a two-digit year. Each row inflates label_item and binds through
 * getShortYearString, which parses with one pattern and formats with another; the model list is
 * held as given, so item count and positions follow it directly.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.Daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.PerformanceMarkModel;
import com.alsavia.aspire_entrance.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GraphLabelAdapter extends RecyclerView.Adapter<GraphLabelAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, so changes to the caller's list reach the screen only after the adapter
     * is notified.
     */
    private final List<PerformanceMarkModel> models;

    public GraphLabelAdapter(Context context, List<PerformanceMarkModel> models) {
        this.context = context;
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final PerformanceMarkModel current = models.get(position);
        // A date that fails to parse leaves the label blank rather than showing the raw string.
        holder.label.setText(getShortYearString(current.getDate()));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
        }
    }

    /**
     * Parses strDate with the pattern dd-MM-yyyy and reformats it as dd-MM-yy; on ParseException
     * it prints the stack trace and returns the empty starting value of s. Both formatters are
     * built anew on each call.
     */
    private String getShortYearString(String strDate) {
        String s = "";
        SimpleDateFormat oldFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.CHINA);
        try {
            Date date = oldFormat.parse(strDate);

            SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yy", Locale.CHINA);
            s = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;
    }
}
