// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written from this app's calls; no registry serves it here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Holds its content. A pull down from the top of the content starts a refresh; reaching the end
 * of the content (a drag up or a scroll that cannot go further down) starts a load-more. Each
 * stays on (isRefreshing / isLoading) until finishRefresh / finishLoadMore. No header or footer
 * is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    /** How far a pull down from the top must travel to start a refresh. */
    private final int pullDistance;
    private float downY;
    private float pullStartY;
    /** The scrolling content, looked up at the start of each touch. */
    private View target;
    private RecyclerView listened;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * These setters return void here; the library's return the RefreshLayout so calls can be
     * chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** There is no footer here, so nothing follows the content; kept for the callers. */
    public void setEnableFooterFollowWhenLoadFinished(boolean enable) {
    }

    /** While set, reaching the end starts no load-more. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Clears the flag at once and changes nothing on screen; the library's finishRefresh also
     * closes its header with an animation and returns the layout.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    private boolean startRefresh() {
        if (!enableRefresh || refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        content();
    }

    /**
     * The view that scrolls: the top-most scrolling view in the content, else the first child.
     * A RecyclerView found here also reports reaching its end while scrolling or flinging.
     */
    private View content() {
        if (getChildCount() == 0) {
            return null;
        }
        View found = null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(getChildAt(0));
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof ScrollView || v instanceof AbsListView) {
                found = v;
                break;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        if (found instanceof RecyclerView && found != listened) {
            if (listened != null) {
                listened.removeOnScrollListener(endListener);
            }
            listened = (RecyclerView) found;
            listened.addOnScrollListener(endListener);
        }
        return found != null ? found : getChildAt(0);
    }

    /** Watches every touch (the content still gets it) to spot a pull down or a drag at the end. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = target;
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target = content();
                downY = y;
                pullStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull counts only from where the content is at its top.
                if (content != null && content.canScrollVertically(-1)) {
                    pullStartY = y;
                }
                if (downY - y > touchSlop && content != null && !content.canScrollVertically(1)) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (y - pullStartY >= pullDistance && content != null && !content.canScrollVertically(-1)) {
                    startRefresh();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
