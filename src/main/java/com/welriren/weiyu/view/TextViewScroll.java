/*
 * Shows a list of notice titles one at a time in two stacked rows, sliding a new title up into
 * view every three seconds. The constructor styles both rows from layout attributes and builds a
 * runnable that reposts itself on a Handler. setList or setLists must supply the titles before
 * startScroll shows the first one and schedules the first tick, and stopScroll cancels it. The
 * first title is appended to the end of the list so the last-to-first step animates like any
 * other. The shared position field tracks the visible title for both the animation and tap
 * callbacks.
 */
package com.welriren.weiyu.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.bean.HomeIndexBean;
import com.welriren.weiyu.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页通知滚动效果
 */
public class TextViewScroll extends LinearLayout {

    /**
     * The two rows swap roles on each tick: one holds the title sliding out, the other the title
     * sliding in.
     */
    private TextView mBannerTV1, mBannerTV2;
    private View spot1;
    /**
     * Titles in display order; once it holds more than one entry, its last element repeats the
     * first.
     */
    private List<String>  list;
    /**
     * Flags read with the same position as list, so there must be one for every title, including
     * the appended copy.
     */
    private List<Boolean> spotList;
    private Handler       handler;
    private Runnable      runnable;
    private int endY1, endY2, startY1, startY2;
    /**
     * Flips on each tick: true means the first row leaves upward and the second enters from below,
     * false reverses the roles.
     */
    private boolean isShow = false;
    /**
     * Index in list of the title currently in view, advanced by one on each tick.
     */
    private int position = 0;
    /**
     * Distance in pixels that a row travels when it slides out or in.
     */
    private int offsetY = 100;
    /**
     * Set while a tick is pending, so a second startScroll does not post another self-repeating
     * runnable that would double the rate.
     */
    private boolean hasPostRunnable = false;//控制启动/停止滚动
    private ScrollTextClickListener listener;

    public TextViewScroll(Context context) {
        this(context, null);
    }

    public TextViewScroll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewScroll(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The second row falls back to the first row's value when its own attribute is unset (0 or
        // null); for example, scrollColor1 set and scrollColor2 absent gives both rows
        // scrollColor1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewScroll);
        int     cl1 = a.getColor(R.styleable.TextViewScroll_scrollColor1, 0);
        int     cl2 = a.getColor(R.styleable.TextViewScroll_scrollColor2, 0);
        // Read as whole pixels and passed through MyUtil.px2dip, because the one-argument
        // setTextSize takes scaled units, not pixels.
        float   ts1 = a.getDimensionPixelSize(R.styleable.TextViewScroll_scrollTextSize1, 0);
        float   ts2 = a.getDimensionPixelSize(R.styleable.TextViewScroll_scrollTextSize2, 0);
        int     gv1 = a.getInt(R.styleable.TextViewScroll_scrollGravity1, 0);
        int     gv2 = a.getInt(R.styleable.TextViewScroll_scrollGravity2, 0);
        Drawable bg1 = a.getDrawable(R.styleable.TextViewScroll_scrollBackground1);
        Drawable bg2 = a.getDrawable(R.styleable.TextViewScroll_scrollBackground2);
        a.recycle();
        // Inflating with this as the root returns this widget, so the click listener set below
        // covers the whole banner.
        View     view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout, this);
        mBannerTV1 = view.findViewById(R.id.tv_banner1);
        mBannerTV2 = view.findViewById(R.id.tv_banner2);
        LinearLayout ll1 = view.findViewById(R.id.ll1);
        LinearLayout ll2 = view.findViewById(R.id.ll2);
        spot1 = view.findViewById(R.id.spot1);
        final View spot2 = view.findViewById(R.id.spot2);
        // A color of 0 counts as unset, so a fully transparent color cannot be chosen through
        // these attributes.
        if (cl1 != 0) {
            mBannerTV1.setTextColor(cl1);
            if (cl2 != 0) {
                mBannerTV2.setTextColor(cl2);
            } else {
                mBannerTV2.setTextColor(cl1);
            }
        } else {
            if (cl2 != 0) {
                mBannerTV2.setTextColor(cl2);
            }
        }
        if (ts1 != 0) {
            mBannerTV1.setTextSize(MyUtil.px2dip(context, ts1));
            if (ts2 != 0) {
                mBannerTV2.setTextSize(MyUtil.px2dip(context, ts2));
            } else {
                mBannerTV2.setTextSize(MyUtil.px2dip(context, ts1));
            }
        } else {
            if (ts2 != 0) {
                mBannerTV2.setTextSize(MyUtil.px2dip(context, ts2));
            }
        }
        if (gv1 != 0) {
            ll1.setGravity(gv1);
            if (gv2 != 0) {
                ll2.setGravity(gv2);
            } else {
                ll2.setGravity(gv1);
            }
        } else {
            if (gv2 != 0) {
                ll2.setGravity(gv2);
            }
        }
        if (bg1 != null) {
            mBannerTV1.setBackground(bg1);
            if (bg2 != null) {
                mBannerTV2.setBackground(bg2);
            } else {
                mBannerTV2.setBackground(bg1);
            }
        } else {
            if (bg2 != null) {
                mBannerTV2.setBackground(bg2);
            }
        }
        // A Handler created this way is bound to the constructing thread's looper, normally the UI
        // thread, so the runnable may touch the views directly.
        handler = new Handler();
        //重复播放的线程
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                //重复滚动时从头开始
                if (position == list.size() - 1) {
                    position = 0;
                }
                if (isShow) {
                    // The post-increment gives the leaving row the old title and the entering row
                    // the next one, whose flag decides spot2.
                    mBannerTV1.setText(list.get(position++));
                    mBannerTV2.setText(list.get(position));
                    if (spotList != null && spotList.size() > 1) {
                        if (spotList.get(position)) {
                            spot2.setVisibility(VISIBLE);
                        } else {
                            spot2.setVisibility(GONE);
                        }
                    }
                } else {
                    // Same step with the rows reversed, because the first row is now the one
                    // entering.
                    mBannerTV2.setText(list.get(position++));
                    mBannerTV1.setText(list.get(position));
                    if (spotList != null && spotList.size() > 1) {
                        if (spotList.get(position)) {
                            spot1.setVisibility(VISIBLE);
                        } else {
                            spot1.setVisibility(GONE);
                        }
                    }
                }
                // For isShow true, ll1 moves from 0 to -100 (up and out) and ll2 from 100 to 0 (up
                // into place); false swaps these values.
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;

                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                // The second row only becomes visible on the first tick, so a single title that
                // never ticks leaves it as the layout defines it.
                if (ll2.getVisibility() != VISIBLE) {
                    ll2.setVisibility(VISIBLE);
                }
                ObjectAnimator.ofFloat(ll1, "translationY", startY1, endY1).setDuration(300).start();
                ObjectAnimator.ofFloat(ll2, "translationY", startY2, endY2).setDuration(300).start();
                // Reposts itself every 3000 ms, well after the 300 ms slide ends, until stopScroll
                // or a single-item startScroll removes it.
                handler.postDelayed(runnable, 3000);
            }
        };
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    //重复滚动时从头开始
                    if (position < list.size() - 1) {
                        listener.onClick(position);
                    } else {
                        listener.onClick(0);
                    }
                }
            }
        });
    }

    /**
     * Returns the live list, including the appended first entry when there are two or more titles.
     */
    public List<String> getList() {
        return list;
    }


    /**
     * Appends the first flag to the caller's list, mirroring the extra title; a list of fewer than
     * two flags leaves any earlier spotList in place.
     */
    public void setSpotList(List<Boolean> spotList) {
        if (spotList != null && spotList.size() > 1) {
            this.spotList = spotList;
            spotList.add(spotList.get(0));
        }

    }

    /**
     * Copies only the titles into an owned list, so the caller's list is never changed. Duplicate
     * titles are kept. Scrolling starts again from the first title.
     */
    public void setLists(List<HomeIndexBean.RollBean> list) {
        position = 0;
        if (this.list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i).getTitle());
        }
        //末尾追加第一条，用于循环滚动
        if (this.list.size() > 1) {
            // A single title gets no copy, and startScroll then shows it without ticking.
            this.list.add(this.list.get(0));
        }
    }

    /**
     * This keeps the caller's list and appends to it. Calling it again with the same list adds
     * another copy. Scrolling starts again from the first entry.
     */
    public void setList(List<String> list) {
        position = 0;
        this.list = list;
        if (this.list.size() > 1) {
            this.list.add(this.list.get(0));
        }
    }

    /**
     * Needs a non-empty list, because it reads entry 0 directly; it shows that entry in the first
     * row and schedules ticks only for two or more entries.
     */
    public void startScroll() {
        mBannerTV1.setText(list.get(0));
        if (spotList != null && spotList.size() > 1) {
            if (spotList.get(0)) {
                spot1.setVisibility(VISIBLE);
            } else {
                spot1.setVisibility(GONE);
            }
        }
        if (list.size() > 1) {
            if (!hasPostRunnable) {
                hasPostRunnable = true;
                handler.postDelayed(runnable, 3000);
            }
        } else {
            // A single item is shown statically with no rotation; a pending tick of a longer
            // list is dropped.
            handler.removeCallbacks(runnable);
            hasPostRunnable = false;
        }
    }

    /**
     * Cancels the pending tick and clears the flag so that a later startScroll can post again;
     * position is left as it is.
     */
    public void stopScroll() {
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }

    /**
     * Receives the index of the visible title in the list as given, with the appended copy mapped
     * to 0.
     */
    public interface ScrollTextClickListener {
        void onClick(int position);
    }

    public void setONScrollTextItemClick(ScrollTextClickListener listener) {
        this.listener = listener;
    }
}
