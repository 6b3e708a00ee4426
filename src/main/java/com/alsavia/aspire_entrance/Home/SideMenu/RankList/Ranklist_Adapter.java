/*
 * Binds rank entries to RecyclerView rows, each showing a rank, a name and a photo loaded by
 * Picasso from the upload path plus the entry's image name. RankList creates it with an empty list
 * and replaces the data through resetList when the response arrives. A null list passed to
 * resetList is ignored.
 */
package com.alsavia.aspire_entrance.Home.SideMenu.RankList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Ranklist_Adapter extends RecyclerView.Adapter<Ranklist_Adapter.ViewHolder> {
    /**
     * Typed as List so resetList can accept any list, although the constructor takes an ArrayList.
     */
    private List<Ranklist_Model> ranklistModels;
    public Ranklist_Adapter(ArrayList<Ranklist_Model> ranklistModels) {
        this.ranklistModels = ranklistModels;
    }
    @Override
   public Ranklist_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ranklist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
   public void onBindViewHolder(Ranklist_Adapter.ViewHolder holder, final int position) {

        // String.valueOf turns the rank into text; if the rank is numeric, passing it straight to
        // setText would be read as a string resource id.
        holder.text1.setText(String.valueOf(ranklistModels.get(position).getRank()));
        holder.text2.setText(ranklistModels.get(position).getName());
        String url ="https://institute-server.example/entrance/uploads/student_reg/"+ranklistModels.get(position).getImage();
        // Picasso loads asynchronously and cancels any earlier request for the same ImageView, so
        // a recycled row does not show a stale photo.
        Picasso.get().load(url).into(holder.image1);
    }
    @Override
   public int getItemCount() {
        return ranklistModels.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        ImageView image1;
        TextView text2;

        public ViewHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            image1 = itemView.findViewById(R.id.image1);
            text2 = itemView.findViewById(R.id.text2);
        }
    }
    /**
     * A null list is ignored, which keeps the previous rows and skips the redraw.
     */
    public void resetList(List<Ranklist_Model> ranklistModels) {
        if (ranklistModels != null) {
            this.ranklistModels = ranklistModels;
            notifyDataSetChanged();
        }
    }



}
