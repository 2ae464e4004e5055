/*
 * Supplies one page per drawable id for a ViewPager, and each page is an inflated activity_item
 * layout showing one picture. The pager calls instantiateItem for pages coming into range and
 * destroyItem for pages leaving it. The root view that instantiateItem returns is also the page
 * key that isViewFromObject compares.
 */
package com.lanvevel.ambulacesound;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImagePagerAdapter extends PagerAdapter {

    //simple image pager adapter for displaying the images

    Context context;
    int[] pictures;
    LayoutInflater inflater;


    public ImagePagerAdapter(Context c, int[] pics) {
        context = c;
        pictures = pics;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return pictures.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Items are the inflated root views of activity_item.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false and then adding the view by hand lets this same root
        // view be returned as the page key.
        View itemView = inflater.inflate(R.layout.activity_item, container,
                false);
        ImageView imageView = itemView.findViewById(R.id.imageView);


        imageView.setImageResource(pictures[position]);


        container.addView(itemView);
        imageView.setOnClickListener(new PageImageClickListener(this));

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of activity_item to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
