/*
 * Adds grid spacing around RecyclerView items, working only when a GridLayoutManager lays them
 * out. Each call reads the item's span index and size to choose side gaps, and compares its
 * adapter position with headerPosition to add a top gap to the first grid row. Items that fill a
 * whole row get no gap at all.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welriren.weiyu.util.MyUtil;

/**
 * 描述：网格间距。两边 10dp，列间 8dp（每格左右共 14dp），行间 8dp；占满一行的条目（头部）不加间距。
 */
public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int half;
    /**
     * Adapter position of the full-width header, -1 when the list has none; the grid row right
     * after it also gets a top space.
     */
    private final int headerPosition;

    /**
     * With the default header position 0, positions 1 to spanCount form the first row and get the
     * top gap.
     */
    public RecyclerGridDecoration(Context context) {
        this(context, 0);
    }

    public RecyclerGridDecoration(Context context, int headerPosition) {
        this.edge = MyUtil.dip2px(context, 10);
        // Half of the 8dp column gap goes on each side of a cell, so two neighbouring halves make
        // 8dp between columns.
        this.half = MyUtil.dip2px(context, 4);
        this.headerPosition = headerPosition;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any other layout manager, or items without grid layout params, leave the offsets at
        // zero.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        int column = params.getSpanIndex();
        outRect.left = column == 0 ? edge : half;
        // With two spans, column 0 gets left 10dp and right 4dp, and column 1 gets left 4dp and
        // right 10dp, so every cell has 14dp of side gap in total.
        outRect.right = column + params.getSpanSize() >= spanCount ? edge : half;
        int position = parent.getChildAdapterPosition(view);
        // Example with headerPosition 0 and spanCount 2: positions 1 and 2 give 0 and 1, which are
        // below 2, so both get the 8dp top gap; position 3 gives 2 and gets none.
        if (position != RecyclerView.NO_POSITION && position - headerPosition - 1 < spanCount) {
            outRect.top = 2 * half;
        }
        outRect.bottom = 2 * half;
    }
}
