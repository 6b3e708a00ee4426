/*
 * Shows a list of GridViewModel items as RecyclerView cells built from the grid_item layout. Each
 * cell shows the item's image tinted with the item's colour resource, plus its label. A tap
 * reports that item's id to the GridInterface listener. The adapter reads the list it was given
 * whenever it binds a cell or counts items, so later changes to that list appear only once the
 * adapter is notified.
 */
package com.alsavia.aspire_entrance.Home.Grid;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.GridViewModel;
import com.alsavia.aspire_entrance.R;

import java.util.ArrayList;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder> {

    ArrayList<GridViewModel> gridViewModels;
    GridInterface listener;
    Context context;

    public GridViewAdapter(Context context,ArrayList<GridViewModel> gridViewModels, GridInterface listener) {
        this.gridViewModels = gridViewModels;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; passing parent
        // still lets the layout's XML params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GridViewModel gridViewModel = gridViewModels.get(position);
        holder.images.setImageResource(gridViewModel.getImages());
        holder.labels.setText(gridViewModel.getLabels());
        int colorId = gridViewModel.getBg();
        // getBg holds a colour resource id, resolved here through the context. SRC_IN replaces the
        // drawable's colours with it but keeps the drawable's alpha shape.
        holder.images.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again when the tap happens, using the position from this bind,
                // so the listener gets the model's id rather than an adapter position.
                listener.onClickGridItem(gridViewModels.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gridViewModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView images;
        TextView labels;

        /**
         * The two child views are looked up once per holder, so binding does not search the view
         * tree each time.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.images);
            labels = itemView.findViewById(R.id.labels);
        }
    }

    public interface GridInterface {
        void onClickGridItem(int id);
    }
}
