/*
 * Connects HomeFurnitureActivity to its layout. The constructor finds the refresh layout and the
 * recycler view by id under the given root and writes them into the activity's fields, then makes
 * the back button call setBack. unbind undoes all of this and may run only once.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFurnitureActivity_ViewBinding implements Unbinder {
    private HomeFurnitureActivity target;

    private View backView;

    /**
     * When no root is given, the decor view of the activity's window is searched, which holds the
     * whole inflated layout.
     */
    public HomeFurnitureActivity_ViewBinding(HomeFurnitureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeFurnitureActivity_ViewBinding(final HomeFurnitureActivity target, View source) {
        this.target = target;

        View view;
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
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
        HomeFurnitureActivity target = this.target;
        // this.target is nulled below, so a second call to unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smart = null;
        target.recyclerview = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
