/*
 * Pages through an array of image resources in a ViewPager where each page takes a third of the
 * width, so three pages are visible at once. The page at centerPos shows the large image and every
 * other page shows the small one. When the primary page changes, setPrimaryItem moves centerPos to
 * the following position and calls notifyDataSetChanged. Because getItemPosition always returns
 * POSITION_NONE, the pager then rebuilds every page, so the large image follows the middle page.
 * Null entries render as empty transparent pages.
 */
package com.bribeno.morpheusmobile.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bribeno.morpheusmobile.R;

public class WorkoutAdapter extends PagerAdapter {

    private Integer[] images;
    private Activity activity;
    /**
     * Index of the page in the middle of the screen; it starts at 1, one past the initial primary
     * page 0.
     */
    private int centerPos = 1;

    public WorkoutAdapter(Integer[] images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.workout_type_page, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.workout_type_item);
        ImageView imageViewBig = (ImageView) view.findViewById(R.id.workout_type_item_big);
        // For a null entry both image views are cleared and made transparent, and their visibility
        // is left as the layout defines it.
        if (images[position] != null) {
            imageView.setImageResource(images[position]);
            imageViewBig.setImageResource(images[position]);
            if (position == centerPos) {
                imageViewBig.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                imageViewBig.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            imageView.setImageDrawable(null);
            imageView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));

            imageViewBig.setImageDrawable(null);
            imageViewBig.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        // first and last pages get a transparent background
        if (position == 0 || position == images.length - 1) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        // The page must be added to the container, because isViewFromObject identifies it by
        // comparing it with the returned view.
        container.addView(view);

        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // For example, primary position 3 gives centerPos 4. The comparison means the refresh
        // happens only when the primary page actually changes, not on every call.
        if (position + 1 != centerPos) {
            centerPos = position + 1;  // center item has 33% ratio, so position + 1 will always be in the center of screen
            notifyDataSetChanged(); // need to update new center position in instantiateItem() method to use big image resource
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    public int getCenterPos() {
        return centerPos;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and re-create every page on
        // notifyDataSetChanged, which is how the new center page gets its large image.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page uses 33 percent of the pager width.
        return 0.33f; // percentage per page
    }
}
