/*
 * Lists ColorModel entries as rows, each showing the model's name beside a layout filled with its
 * colour. The list is kept by reference, and no method here replaces it, so whoever changes that
 * list must also call the RecyclerView notify methods.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.Performance.Daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.ColorModel;
import com.alsavia.aspire_entrance.R;

import java.util.List;

public class ColorLabelAdapter extends RecyclerView.Adapter<ColorLabelAdapter.ViewHolder>{
    private final List<ColorModel> models;
    private final Context context;

    public ColorLabelAdapter(Context context, List<ColorModel> models) {
        this.context = context;
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_label_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorLabelAdapter.ViewHolder holder, int position) {
        ColorModel model = models.get(position);

        holder.label.setText(model.getName());
        // setBackgroundColor takes a colour int, so getColor must return a colour value rather
        // than a resource id.
        holder.colorLyt.setBackgroundColor(model.getColor());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up both views once for each inflated row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView label;
        LinearLayout colorLyt;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            colorLyt = itemView.findViewById(R.id.colorLyt);
        }
    }
}
