/*
 * Supplies the home banner pages to a ViewPager. Each page inflates pager_item, loads the banner
 * image by file name, and on tap opens the banner link with an ACTION_VIEW intent, or shows a
 * toast when the link is empty. Pages are added to the container in instantiateItem and removed in
 * destroyItem. The page view itself is the key object, which isViewFromObject matches by identity.
 */
package com.alsavia.aspire_entrance.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.aspire_entrance.Model.HomeBanner;
import com.alsavia.aspire_entrance.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomePagerAdapter extends PagerAdapter {

    private ArrayList<HomeBanner> homeBanners;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    String path;

    public HomePagerAdapter(Context context, ArrayList<HomeBanner> homeBanners,String path) {
        mContext = context;
        this.homeBanners=homeBanners;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
this.path=path;
    }

    @Override
    public int getCount() {
        return homeBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        HomeBanner homeBanner=homeBanners.get(position);
        // The banner's image field is a file name appended to the banner uploads folder.
        Picasso.get().load("https://learning.example/entrance/uploads/banner/"+homeBanner.getImage()).into(imageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = homeBanner.getLink();
                Intent i = new Intent(Intent.ACTION_VIEW);
                // A null or empty link shows a toast instead of starting an activity.
                if (url!=null&&!url.isEmpty()){
                i.setData(Uri.parse(url));
                mContext.startActivity(i);
                }else {
                    Toast.makeText(mContext, "Empty Link", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // PagerAdapter leaves adding the page to this method; returning the same view makes it its
        // own key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires pager_item's root to be a LinearLayout, otherwise it throws
        // ClassCastException.
        container.removeView((LinearLayout) object);
    }


    public void setListData( ArrayList<HomeBanner> homeBanners) {
        // After this call getCount follows the new list's size.
        this.homeBanners = homeBanners;
        notifyDataSetChanged();
    }

}
