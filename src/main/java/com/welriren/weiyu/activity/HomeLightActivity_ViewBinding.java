/*
 * Connects HomeLightActivity to its layout. The constructor finds the refresh layout and the
 * recycler view by id under the given root, assigns them to the activity's fields, and makes the
 * back button call setBack. unbind clears these links and may be called only once.
 */
package com.welriren.weiyu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeLightActivity_ViewBinding implements Unbinder {
    private HomeLightActivity target;

    private View backView;

    /**
     * With no root given, the search starts at the decor view of the activity's window.
     */
    public HomeLightActivity_ViewBinding(HomeLightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeLightActivity_ViewBinding(final HomeLightActivity target, View source) {
        this.target = target;

        View view;
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fanhui, "method 'setBack'");
        backView = view;
        // The debouncing listener ignores taps in quick succession, so a fast double tap calls
        // setBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBack();
            }
        });
    }

    @Override
    public void unbind() {
        HomeLightActivity target = this.target;
        // this.target is nulled below, so a repeated unbind throws here.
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
