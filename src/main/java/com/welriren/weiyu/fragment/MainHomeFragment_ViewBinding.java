/*
 * ButterKnife binding for MainHomeFragment: the constructor looks up five views in source by id
 * and stores them in the fragment's fields, and unbind nulls those fields and the target, so a
 * second unbind throws.
 */
package com.welriren.weiyu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeFragment_ViewBinding implements Unbinder {
    private MainHomeFragment target;

    public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type, and names the field in its message.
        target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
        target.noNet = Utils.findRequiredViewAsType(source, R.id.noNet, "field 'noNet'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MainHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.returntop = null;
        target.nodata = null;
        target.noNet = null;
        target.recyclerview = null;
        target.smart = null;
    }
}
