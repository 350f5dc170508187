// Stand-in for XBanner (com.stx.xhb.xbanner), written from this app's calls; no registry serves it here.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one page per item. Each page is a view the caller gave, a view inflated from
 * the caller's layout, or a plain ImageView; the XBannerAdapter loads each page when it is made.
 * Auto-play moves to the next page every few seconds, wrapping to the first.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private List<?> models = new ArrayList<>();
    /** Pages given by the caller, or null. */
    private List<View> views;
    /** Layout to inflate for each page, or 0 for a plain ImageView. */
    private int layoutId;
    private Pages pages;
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlayAble = true;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1) {
                int item = (pager.getCurrentItem() + 1) % count;
                // Jumps from the last page back to the first with no slide; the library's XBanner
                // keeps sliding forward in a loop.
                pager.setCurrentItem(item, item != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One ImageView page per model. Tips (captions) are not shown. */
    public void setData(List<?> models, List<String> tips) {
        show(0, null, models);
    }

    /** One page per model, inflated from layoutResId. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        show(layoutResId, null, models);
    }

    /** The given views are the pages; models.get(i) goes with views.get(i). */
    public void setData(List<View> views, List<?> models, List<String> tips) {
        show(0, views, models);
    }

    /** Loads every page made so far, then each page as it is made. */
    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (pages != null) {
            for (int i = 0; i < pages.live.size(); i++) {
                load(pages.live.valueAt(i), pages.live.keyAt(i));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    /** Whether new data starts auto-play by itself. */
    public void setmAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    public void startAutoPlay() {
        playing = true;
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    private void show(int layoutId, List<View> views, List<?> models) {
        this.layoutId = layoutId;
        this.views = views;
        this.models = models != null ? models : new ArrayList<>();
        pages = new Pages();
        pager.setAdapter(pages);
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    private int pageCount() {
        return views != null ? views.size() : models.size();
    }

    private void load(View page, int position) {
        if (adapter != null) {
            adapter.loadBanner(this, position < models.size() ? models.get(position) : null, page, position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        /** Pages now in the pager, by position. */
        final SparseArray<View> live = new SparseArray<>();

        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page;
            if (views != null) {
                page = views.get(position);
            } else if (layoutId != 0) {
                page = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
            } else {
                ImageView img = new ImageView(getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = img;
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            container.addView(page);
            live.put(position, page);
            load(page, position);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            live.remove(position);
        }
    }
}
