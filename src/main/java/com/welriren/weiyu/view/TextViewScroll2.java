/*
 * Rotates a list of orders through two stacked rows, sliding a new entry up every three seconds.
 * Each row shows a user name followed by a string resource, next to that user's avatar. setData
 * copies the orders and appends the first one. startScroll shows entry 0 and schedules a runnable
 * that reposts itself when there are two or more entries, and stopScroll cancels it. The isShow
 * and position fields, shared by the runnable and the tap handler, decide which row leaves, which
 * enters and which index a tap reports.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.bean.HomeIndexBean;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页通知滚动效果
 */
public class TextViewScroll2 extends LinearLayout {

    private TextView mBannerTV1, mBannerTV2;
    /**
     * Copy made by setData, with the first order repeated at the end when there are two or more.
     */
    private List<HomeIndexBean.OrderBean> list;
    private List<Boolean> spotList;
    private Handler handler;
    private Runnable runnable;
    private int endY1, endY2, startY1, startY2;
    /**
     * Flips on each tick: true slides the first row out upward and the second in from below, false
     * reverses them.
     */
    private boolean isShow = false;
    /**
     * Index of the order currently in view; each tick advances it by one.
     */
    private int position = 0;
    private int offsetY = 100;
    /**
     * Set while a tick is pending, so repeated startScroll calls cannot stack self-repeating
     * runnables.
     */
    private boolean hasPostRunnable = false;//控制启动/停止滚动
    private ScrollTextClickListener listener;
    /**
     * Kept for the string lookup and image loads that the runnable and startScroll perform.
     */
    private Context   context;
    /**
     * Avatar views paired with the two text rows; each row's avatar is loaded from the same order
     * as its name.
     */
    private ImageView img1;
    private ImageView img2;

    public TextViewScroll2(Context context) {
        this(context, null);
    }

    public TextViewScroll2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewScroll2(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Uses the TextViewScroll styleable; a second-row attribute that is unset falls back to
        // the first, so giving only scrollTextSize1 sizes both rows.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewScroll);
        int     cl1 = a.getColor(R.styleable.TextViewScroll_scrollColor1, 0);
        int     cl2 = a.getColor(R.styleable.TextViewScroll_scrollColor2, 0);
        float   ts1 = a.getDimensionPixelSize(R.styleable.TextViewScroll_scrollTextSize1, 0);
        float   ts2 = a.getDimensionPixelSize(R.styleable.TextViewScroll_scrollTextSize2, 0);
        int     gv1 = a.getInt(R.styleable.TextViewScroll_scrollGravity1, 0);
        int     gv2 = a.getInt(R.styleable.TextViewScroll_scrollGravity2, 0);
        Drawable bg1 = a.getDrawable(R.styleable.TextViewScroll_scrollBackground1);
        Drawable bg2 = a.getDrawable(R.styleable.TextViewScroll_scrollBackground2);
        a.recycle();
        // Inflating into this returns this widget, so the click listener below covers the whole
        // banner.
        View     view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout2, this);
        mBannerTV1 = view.findViewById(R.id.tv_banner1);
        mBannerTV2 = view.findViewById(R.id.tv_banner2);
        LinearLayout ll1 = view.findViewById(R.id.ll1);
        LinearLayout ll2 = view.findViewById(R.id.ll2);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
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
        // Bound to the constructing thread's looper, normally the UI thread, so the runnable can
        // update the views.
        handler = new Handler();
        //重复播放的线程
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                //重复滚动时从头开始
                if (position >= list.size() - 1) {
                    position = 0;
                }
                if (isShow) {
                    // Example with orders P,Q,R stored as P,Q,R,P: from position 0, P leaves and Q
                    // enters, leaving position at 1; at position 3, the reset makes the next tick
                    // go from P to Q again.
                    HomeIndexBean.OrderBean order1 = list.get(position++);
                    HomeIndexBean.OrderBean order2 = list.get(position);
                    mBannerTV1.setText(order1.getUser_name() + context.getString(R.string.scroll));
                    mBannerTV2.setText(order2.getUser_name() + context.getString(R.string.scroll));
                    // Both avatars are reloaded on every tick, because the rows swap the orders
                    // they show.
                    LoadImgUtil.loadImg(context, order1.getUser_avatar(), img1);
                    LoadImgUtil.loadImg(context, order2.getUser_avatar(), img2);
                } else {
                    // Rows reversed: the second row leaves with order1 and the first row enters
                    // with order2, each with its avatar.
                    HomeIndexBean.OrderBean order1 = list.get(position++);
                    HomeIndexBean.OrderBean order2 = list.get(position);
                    mBannerTV2.setText(order1.getUser_name() + context.getString(R.string.scroll));
                    mBannerTV1.setText(order2.getUser_name() + context.getString(R.string.scroll));
                    LoadImgUtil.loadImg(context, order1.getUser_avatar(), img2);
                    LoadImgUtil.loadImg(context, order2.getUser_avatar(), img1);
                }
                // For isShow true, ll1 moves from 0 to -100 and ll2 from 100 to 0; false swaps the
                // values, so the rows take turns leaving.
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;

                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                // The second row is shown on the first tick, so a single order never reveals it.
                if (ll2.getVisibility() != VISIBLE) {
                    ll2.setVisibility(VISIBLE);
                }
                ObjectAnimator.ofFloat(ll1, "translationY", startY1, endY1).setDuration(300).start();
                ObjectAnimator.ofFloat(ll2, "translationY", startY2, endY2).setDuration(300).start();
                // Repeats every 3000 ms until stopScroll, or startScroll with a single order,
                // removes the callback.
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


    public void setSpotList(List<Boolean> spotList) {
        if (spotList != null && spotList.size() > 1) {
            this.spotList = spotList;
            spotList.add(spotList.get(0));
        }

    }

    /**
     * Keeps a copy of the caller's list and appends its first order to the copy.
     */
    public void setData(List<HomeIndexBean.OrderBean> list) {
        this.list = new ArrayList<>(list);
        //末尾追加第一条，用于循环滚动
        if (this.list.size() > 1) {
            this.list.add(this.list.get(0));
        }
    }

    /**
     * Needs setData with at least one order first, because it reads entry 0 directly.
     */
    public void startScroll() {

        mBannerTV1.setText(list.get(0).getUser_name() + context.getString(R.string.scroll));
        LoadImgUtil.loadImg(context, list.get(0).getUser_avatar(), img1);
        if (list.size() > 1) {
            if (!hasPostRunnable) {
                hasPostRunnable = true;
                handler.postDelayed(runnable, 3000);
            }
        } else {
            // With a single order nothing rotates, and a tick still pending from an earlier,
            // longer list is cancelled.
            handler.removeCallbacks(runnable);
            hasPostRunnable = false;
        }
    }

    /**
     * Removes the pending tick and clears the flag so that startScroll can post again.
     */
    public void stopScroll() {
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }

    public interface ScrollTextClickListener {
        void onClick(int position);
    }

    public void setONScrollTextItemClick(ScrollTextClickListener listener) {
        this.listener = listener;
    }
}
