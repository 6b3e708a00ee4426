/*
 * Renders achievement rows in a RecyclerView, using one of two row layouts chosen once by isHome.
 * Each bound row shows name, rank and exam and loads its picture with Picasso. Tapping a row opens
 * AchievementsView, carrying that row's fields as Intent extras. The list is replaced through
 * setListData or extended through addListData for paging, and both refresh every row.
 */
package com.alsavia.aspire_entrance.Home.Achievements;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Model.HomeAchievement;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeAchievementsAdapter extends RecyclerView.Adapter<HomeAchievementsAdapter.ViewHolder> {
    /**
     * Held by reference, so addListData also grows the list object the caller passed in.
     */
    private ArrayList<HomeAchievement> homeAchievements;
    private final Context context;
    /**
     * True selects the home row layout, false the full-list layout; it applies to every row
     * because there is only one view type.
     */
    private boolean isHome;

    public HomeAchievementsAdapter(Context context, ArrayList<HomeAchievement> homeAchievements, boolean isHome) {
        this.context = context;
        this.homeAchievements = homeAchievements;
        this.isHome = isHome;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(isHome?R.layout.home_achievements_item:R.layout.achievements_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(homeAchievements.get(position).getName());
        // String.valueOf keeps setText on its CharSequence overload whatever the getter's type,
        // and turns null into "null".
        holder.rank.setText(String.valueOf(homeAchievements.get(position).getRank()));
        holder.course.setText(String.valueOf(homeAchievements.get(position).getExam()));
        // Rows with no image skip Picasso and clear holder.image, which may hold a recycled row's picture.
        if (homeAchievements.get(position).getImage()!=null&&!TextUtils.isEmpty(homeAchievements.get(position).getImage())) {
            Picasso.get().load("https://learning.example/entrance/uploads/achievements/crop/" + homeAchievements.get(position).getImage()).into(holder.image);
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        // The extras mirror what AchievementsView reads; rank is sent as a String because that
        // screen reads it with getStringExtra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AchievementsView.class);
                intent.putExtra("id", homeAchievements.get(position).getId());
                intent.putExtra("name", homeAchievements.get(position).getName());
                intent.putExtra("exam", homeAchievements.get(position).getExam());
                intent.putExtra("image", homeAchievements.get(position).getImage());
                intent.putExtra("rank", String.valueOf(homeAchievements.get(position).getRank()));
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, since its size is read directly.
        return homeAchievements.size();
    }

    public void setListData(ArrayList<HomeAchievement> homeAchievements) {
        // Swaps the reference, so later addListData calls append to this new list.
        this.homeAchievements = homeAchievements;
        notifyDataSetChanged();
    }

    public void addListData(ArrayList<HomeAchievement> list) {
        // Appends in place and rebinds all rows. For example, a 10-item first page plus a 10-item
        // second page gives 20 rows.
        homeAchievements.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, course, rank;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            course = itemView.findViewById(R.id.course);
            image = itemView.findViewById(R.id.image);
            rank = itemView.findViewById(R.id.rank);
        }
    }

}
