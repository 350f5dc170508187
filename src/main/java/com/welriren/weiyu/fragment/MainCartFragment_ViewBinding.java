/*
 * Binds MainCartFragment's annotated fields to views found in a given layout and to resource
 * strings, and clears the view fields again on unbind. The constructor does every lookup at once,
 * and unbind reverses them, so the fragment's view fields are usable only between the two.
 */
package com.welriren.weiyu.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainCartFragment_ViewBinding implements Unbinder {
    private MainCartFragment target;

    /**
     * Each lookup finds the view by id under source and casts it; Butterknife's
     * findRequiredViewAsType throws if the view is absent or of another type, and names the field
     * in the message.
     */
    public MainCartFragment_ViewBinding(MainCartFragment target, View source) {
        this.target = target;

        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'editTitle'", TextView.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", ImageView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Both strings come from the resources of the layout's own context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.banji = res.getString(R.string.edit);
        target.wancheng = res.getString(R.string.complete);
    }

    @Override
    public void unbind() {
        MainCartFragment target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; banji and wancheng keep their strings.
        target.nodata = null;
        target.ll = null;
        target.ll1 = null;
        target.ll2 = null;
        target.delete = null;
        target.editTitle = null;
        target.box = null;
        target.money = null;
        target.number = null;
        target.confirm = null;
        target.smart = null;
        target.recyclerview = null;
    }
}
