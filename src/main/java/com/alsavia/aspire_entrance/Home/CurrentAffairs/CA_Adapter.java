/*
 * Feeds a ViewPager with one page per current-affairs result. Each page shows the result's date as
 * a day and short month, above a vertical RecyclerView of that result's questions. instantiateItem
 * inflates the page and adds it to the container, then returns the page view itself as the key
 * object, so isViewFromObject compares by identity and destroyItem removes that same view.
 * setListData swaps the result list.
 */
package com.alsavia.aspire_entrance.Home.CurrentAffairs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.aspire_entrance.Model.Current_Afairs_Questions;
import com.alsavia.aspire_entrance.Model.Current_Affairs_Result;
import com.alsavia.aspire_entrance.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CA_Adapter extends PagerAdapter {

    private Context context;
    /**
     * Fetched once from the system service in the constructor and reused for every page.
     */
    private LayoutInflater mLayoutInflater;
    private ArrayList<Current_Affairs_Result> current_affairs_results;
    private ArrayList<Current_Afairs_Questions> current_afairs_questions;
    int type;
    /**
     * Replaced on every page build, so it only ever refers to the adapter of the page built most
     * recently.
     */
    CA_New_Adapter ca_new_adapter = new CA_New_Adapter(new ArrayList<>());

    public CA_Adapter(ArrayList<Current_Affairs_Result> current_affairs_results, ArrayList<Current_Afairs_Questions> current_afairs_questions, Context context) {
        this.current_affairs_results = current_affairs_results;
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return current_affairs_results.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is attached explicitly by addView at the end of
        // this method.
        View itemView = mLayoutInflater.inflate(R.layout.ca_new_item, container, false);
        RecyclerView qnaRecyclerView = itemView.findViewById(R.id.ca_qnaRV);
        List<String> mColors = new ArrayList<>();
        mColors.add("#fffff0");
        mColors.add("#f5f5f5");
        mColors.add("#fdf5e6");
        mColors.add("#f8f8ff");
        mColors.add("#fdfcfa");
        mColors.add("#f8f9f5");
        mColors.add("#fffaf0");
        mColors.add("#f0ffff");
        mColors.add("#fffdd0");


        int a = 0;
        // With a at 0 this is nextInt(8), which gives an index from 0 to 7 into the nine-entry
        // colour list.
        int color = new Random().nextInt(a + 8) + a;

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(mColors.get(color)));




        TextView date = itemView.findViewById(R.id.time);

        String strDate = current_affairs_results.get(position).getDate();
        // Neither formatter is given a locale, so both use the default one; for example, a day of
        // 5 in March comes out as "05 Mar" in an English locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
        try {
            date1 = formatter.parse(strDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        date.setText(sdf.format(date1));
        ca_new_adapter = new CA_New_Adapter(new ArrayList<>());
        // The cast needs the result's question list to be an ArrayList at run time; any other List
        // type throws ClassCastException here.
        current_afairs_questions = (ArrayList<Current_Afairs_Questions>) current_affairs_results.get(position).getCurrent_afairs_questions();
        ca_new_adapter.setListData(current_afairs_questions);
        // Each page gets its own layout manager because a LinearLayoutManager can only be attached
        // to one RecyclerView.
        qnaRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        qnaRecyclerView.setAdapter(ca_new_adapter);
        Log.e("TAG", "instantiateItem: " + current_afairs_questions);


        // The page must be added to the container before it is returned, because the ViewPager
        // expects instantiateItem to attach the view it hands back.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is built again when the list is replaced.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * The list is stored by reference, and notifyDataSetChanged together with POSITION_NONE makes
     * the pager rebuild its pages from it.
     */
    public void setListData(ArrayList<Current_Affairs_Result> listItems) {
        this.current_affairs_results = listItems;
        notifyDataSetChanged();
    }

}
