/*
 * Binds the fragment's view fields to views in the inflated layout and sends clicks on the refresh
 * view to setRefresh; unbind clears the fields and the click listener again.
 */
package com.welriren.weiyu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.weiyu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderTotalFragment_ViewBinding implements Unbinder {
  private OrderTotalFragment target;

  /**
   * Holds the refresh view so unbind can detach its click listener.
   */
  private View view7f090181;

  public OrderTotalFragment_ViewBinding(final OrderTotalFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws, naming the field, if the id is missing or the
    // view has the wrong type.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    target.noNet = Utils.findRequiredViewAsType(source, R.id.noNet, "field 'noNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'setRefresh'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    view7f090181 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers only one
    // setRefresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRefresh();
      }
    });
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderTotalFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodata = null;
    target.noNet = null;
    target.refresh = null;
    target.smart = null;
    target.recyclerView = null;

    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
