/*
 * FrameLayout that shows a ViewPager of three-column menu grids, with a two-dot page indicator
 * over its bottom centre. setData splits a menu list into pages and initData builds one GridView
 * per page. initData also sets the pager's height from the first page and selects a starting item.
 * A page change lights the dot at position % 2, and a click on a grid item reaches the listener as
 * that item's index in the list given to setData. setData must be given a non-null list.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.welriren.weiyu.R;
import com.welriren.weiyu.adapter.HomeButtonAdapter;
import com.welriren.weiyu.adapter.HomeViewPagerAdapter;
import com.welriren.weiyu.bean.HomeIndexBean;
import com.welriren.weiyu.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyViewPager extends FrameLayout {
    private OnClickListener listener;
    private Context context;
    private LinearLayout layout_point;
    private ArrayList<ImageView> pointViews;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    /**
     * Each inner list is one page's items; a long menu uses the same two lists on alternating
     * pages.
     */
    private List<List<HomeIndexBean.MenusBean>> menuPages;
    private List<HomeButtonAdapter> pageAdapters;
    private int current = 0;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Takes this class's own listener type, so it overloads View.setOnClickListener rather than
     * registering a view click.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void click(int position);
    }

    private void init() {
        menuPages = new ArrayList<>();
        viewPager = new ViewPager(context);
        layout_point = new LinearLayout(context);
        // The indicator strip is 40dp by 6dp at the bottom centre. It is added after the pager, so
        // it is drawn on top of it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MyUtil.dip2px(context, 40), MyUtil.dip2px(context, 6));
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        layout_point.setLayoutParams(params);
        Init_Point();
        addView(viewPager);
        addView(layout_point);
    }
    public void setData(List<HomeIndexBean.MenusBean> list) {
        menuPages.clear();
        // Example: 9 items give a first page of items 0-5 and a second of items 6-8.
        if (list.size()>=7) {
            List<HomeIndexBean.MenusBean> p1 = new ArrayList<>();
            List<HomeIndexBean.MenusBean> p2 = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                p1.add(list.get(i));
            }
            // At most 12 items are shown: with 15 items the second page holds 6-11, and 12-14 are
            // not shown.
            int maxIndex=list.size()<12?list.size():12;
            for (int i = 6; i < maxIndex; i++) {
                p2.add(list.get(i));
            }
            // Four pages alternate the two groups: even pages hold items 0-5 and odd pages the
            // later items. The grid tags (i % 2) and the dot index (position % 2) rely on this
            // order.
            menuPages.add(p1);
            menuPages.add(p2);
            menuPages.add(p1);
            menuPages.add(p2);
        } else {
            // Fewer than 7 items go on a single page that uses the given list itself; an empty
            // list gives an empty page.
            menuPages.add(list);
            layout_point.setVisibility(GONE);
        }
        initData();
    }

    private void initData() {
        // New lists on every call, so calling setData again replaces all earlier pages and
        // adapters.
        pageViews = new ArrayList<View>();
        pageAdapters = new ArrayList<HomeButtonAdapter>();
        for (int i = 0; i < menuPages.size(); i++) {
            GridView view = new GridView(context);
            final HomeButtonAdapter adapter = new HomeButtonAdapter(context, menuPages.get(i));
            // The tag is 0 for pages built from the first 6 items and 1 for the second group.
            view.setTag(i%2);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The value is the item's index in the whole list: tag 1 and position 0 give 6.
                    setClick((Integer) parent.getTag() * 6 + position);
                }
            });

            view.setAdapter(adapter);
            pageAdapters.add(adapter);
            view.setNumColumns(3);
            view.setBackgroundColor(Color.TRANSPARENT);
            // 水平间距
            view.setHorizontalSpacing(1);
            // 垂直间距
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            // 设置按下时的背景，这里用了透明背景
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
            if (i == 0) {
                // A measure spec of 0 is UNSPECIFIED, and a GridView measured that way reports one
                // row's height. A first page with more than 3 items fills two rows of 3, so the
                // height is doubled.
                view.measure(0, 0);
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                if (menuPages.get(0).size() > 3) {
                    params.height = view.getMeasuredHeight() * 2;
                } else {
                    params.height = view.getMeasuredHeight();
                }
            }

        }
        viewPager.setAdapter(new HomeViewPagerAdapter(pageViews));
        if (menuPages.size() > 1) {
            // With several pages, the pager starts at 1073741824 (2 to the 30th). That index is
            // even, which position % 2 maps to the first dot.
            current = 1073741824;
        } else {
            current = 0;
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position - 1;
                // Even positions light the first dot and odd positions the second.
                draw_Point(position % 2);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(current);
    }

    /**
     * The dot at index 0 or 1 turns green and the other grey; any other index turns both grey.
     */
    public void draw_Point(int index) {
        for (int i = 0; i < 2; i++) {
            if (i == index) {
                pointViews.get(i).setBackgroundResource(R.color.color_green_1FDB10);
            } else {
                pointViews.get(i).setBackgroundResource(R.color.color_grey_DDDDDD);
            }
        }

    }

    /**
     * 初始化页码小圆点
     */
    private void Init_Point() {

        ImageView imageView;
        pointViews = new ArrayList<ImageView>();
        // Two dots, 10dp by 2dp, white until draw_Point first runs. Their 10 margins are raw
        // pixels, not dp.
        for (int i = 0; i < 2; i++) {
            imageView = new ImageView(context);
            imageView.setBackgroundResource(R.color.color_white);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.width = MyUtil.dip2px(context, 10);
            layoutParams.height = MyUtil.dip2px(context, 2);
            layout_point.addView(imageView, layoutParams);
            pointViews.add(imageView);
        }
    }

    /**
     * pos is the item's index in the list given to setData; nothing happens while no listener is
     * set.
     */
    private void setClick(int pos) {
        if (listener != null) {
            listener.click(pos);
        }
    }
}
