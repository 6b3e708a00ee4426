/*
 * Binds course entries to rows that show a name and a cropped image loaded by Picasso. Tapping a
 * row opens News_2 with the course's title, image file name and description, plus an isCourse flag
 * that is always true. setListData replaces the backing list by reference and redraws every row.
 */
package com.alsavia.aspire_entrance.Home.Course;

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
import com.alsavia.aspire_entrance.Model.HomeCourse;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {

    private final Context context;
    /**
     * Not final because setListData swaps it out; it must stay non-null, since getItemCount reads
     * its size.
     */
    private List<HomeCourse> homeCourses;


    public HomeCourseAdapter(Context context, ArrayList<HomeCourse> homeCourses) {
        this.context = context;
        this.homeCourses = homeCourses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeCourse homeCourse = homeCourses.get(position);
        holder.name.setText(homeCourse.getName());
        // The image load is skipped when the name is null or empty, and a recycled holder then
        // keeps its previous image. TextUtils.isEmpty already returns true for null, so the first
        // check adds nothing to the result.
        if (homeCourse.getImage() != null && !TextUtils.isEmpty(homeCourse.getImage())) {
            Picasso.get().load("https://institute.example/entrance/uploads/course/crop/" + homeCourse.getImage()).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course is captured at bind time, so a tap sends that course's fields, and
                // isCourse is sent as true every time.
                Intent intent = new Intent(context, News_2.class);
                intent.putExtra("title",homeCourse.getName());
                intent.putExtra("image",homeCourse.getImage());
                intent.putExtra("description",homeCourse.getDescription());
                intent.putExtra("isCourse",true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeCourses.size();
    }

    /**
     * The new list is stored as given, not copied, and every row is rebound afterwards.
     */
    public void setListData(List<HomeCourse> homeCourses) {
        this.homeCourses = homeCourses;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView image;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);

        }
    }
}
