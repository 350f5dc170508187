/*
 * Connects HomePointsActivity to its layout. The constructor looks up the refresh layout, the
 * empty-state LinearLayout and the recycler view by id under the given root and writes them into
 * the activity's fields. It then makes the back button call setBack. unbind undoes all of this and
 * is allowed once.
 */
package com.welriren.weiyu.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePointsActivity_ViewBinding implements Unbinder {
    private HomePointsActivity target;

    private View backView;

    /**
     * The decor view of the activity's window serves as the search root when none is given.
     */
    public HomePointsActivity_ViewBinding(HomePointsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomePointsActivity_ViewBinding(final HomePointsActivity target, View source) {
        this.target = target;

        View view;
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fanhui, "method 'setBack'");
        backView = view;
        // The debouncing listener ignores taps that come in quick succession, so a fast double tap
        // calls setBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBack();
            }
        });
    }

    @Override
    public void unbind() {
        HomePointsActivity target = this.target;
        // this.target is cleared below, so calling unbind twice throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smart = null;
        target.ll = null;
        target.recyclerview = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
