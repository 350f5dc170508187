package com.welriren.weiyu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the home icon grid. With more than one page the count is endless and each position
 * shows page position % size, so MyViewPager can start in the middle and swipe both ways.
 */
public class HomeViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public HomeViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // With zero or one page the count is the real size, so there is no looping.
        return views.size() > 1 ? Integer.MAX_VALUE : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with 3 pages, position 7 shows page 1.
        View view = views.get(position % views.size());
        // Nearby positions can map to the same View, for example with 2 pages. The View is
        // detached first because addView rejects a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
