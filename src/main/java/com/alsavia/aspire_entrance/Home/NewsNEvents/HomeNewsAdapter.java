/*
 * RecyclerView adapter for HomeNews rows. Each row shows the title and, when the item names an
 * image file, loads it with Picasso from the news upload folder. A tap starts News_2 with the
 * item's fields as extras, using the Context given at construction.
 */
package com.alsavia.aspire_entrance.Home.NewsNEvents;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.aspire_entrance.Home.News.News_2;
import com.alsavia.aspire_entrance.Model.HomeNews;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter listing news items. Tapping one opens News_2 with its title, image file name,
 * description and author.
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {

    /**
     * Used only to start News_2 when a row is tapped.
     */
    private final Context context;
    private ArrayList<HomeNews> homeNews;

    public HomeNewsAdapter(Context context, ArrayList<HomeNews> homeNews) {
        this.context = context;
        this.homeNews = homeNews;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeNews news = homeNews.get(position);
        holder.title.setText(news.getTitle());
        // Null or empty names skip the load; otherwise the file name is appended to the fixed
        // upload path.
        if (news.getImage() != null && !TextUtils.isEmpty(news.getImage())) {
            Picasso.get().load("https://learning-site.example/entrance/uploads/news/" + news.getImage()).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, News_2.class);
                intent.putExtra("title", news.getTitle());
                // Only the file name is passed, not the full address built above.
                intent.putExtra("image", news.getImage());
                intent.putExtra("description", news.getDescription());
                intent.putExtra("author", news.getAuthor());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeNews.size();
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setListData(ArrayList<HomeNews> homeNews) {
        this.homeNews = homeNews;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }
}
